/*
 * Inflates R.layout.fragment_tool and binds its ConstraintLayout root plus eight required
 * descendants, among them an EditText, four Buttons and a TextInputLayout. bind visits the ids in
 * field order and stops at the first absent one with a NullPointerException carrying its resource
 * name. Otherwise the private constructor fills every public field, so callers never see a
 * partially bound screen.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrito.ndtspeedtest.R;

public final class FragmentToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editIpAddress;

  @NonNull
  public final Button pingButton;

  @NonNull
  public final Button portScanButton;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Button subnetDevicesButton;

  /**
   * Found under to_text_input_layout and typed as the Material TextInputLayout, so a plain layout
   * under that id would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextInputLayout toTextInputLayout;

  @NonNull
  public final Button wolButton;

  /**
   * Four parameters are Buttons. Their order must match the order bind passes them, or a button
   * field would silently point at another button.
   */
  private FragmentToolBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editIpAddress,
      @NonNull Button pingButton, @NonNull Button portScanButton, @NonNull TextView resultText,
      @NonNull ScrollView scrollView1, @NonNull Button subnetDevicesButton,
      @NonNull TextInputLayout toTextInputLayout, @NonNull Button wolButton) {
    this.rootView = rootView;
    this.editIpAddress = editIpAddress;
    this.pingButton = pingButton;
    this.portScanButton = portScanButton;
    this.resultText = resultText;
    this.scrollView1 = scrollView1;
    this.subnetDevicesButton = subnetDevicesButton;
    this.toTextInputLayout = toTextInputLayout;
    this.wolButton = wolButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Keeping attach false here makes the call
    // return the inflated ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_tool, parent, false);
    // A true flag with a null parent throws NullPointerException on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break always leaves the id of the view that was not found
    // for the message after the block.
    missingId: {
      id = R.id.editIpAddress;
      EditText editIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (editIpAddress == null) {
        break missingId;
      }

      id = R.id.pingButton;
      Button pingButton = ViewBindings.findChildViewById(rootView, id);
      if (pingButton == null) {
        break missingId;
      }

      id = R.id.portScanButton;
      Button portScanButton = ViewBindings.findChildViewById(rootView, id);
      if (portScanButton == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.subnetDevicesButton;
      Button subnetDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (subnetDevicesButton == null) {
        break missingId;
      }

      // The snake_case id to_text_input_layout maps to the camel-case field toTextInputLayout.
      id = R.id.to_text_input_layout;
      TextInputLayout toTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTextInputLayout == null) {
        break missingId;
      }

      id = R.id.wolButton;
      Button wolButton = ViewBindings.findChildViewById(rootView, id);
      if (wolButton == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A top element that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentToolBinding((ConstraintLayout) rootView, editIpAddress, pingButton,
          portScanButton, resultText, scrollView1, subnetDevicesButton, toTextInputLayout,
          wolButton);
    }
    // The message carries the package:type/name form of the missing id, which getResourceName
    // derives from the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

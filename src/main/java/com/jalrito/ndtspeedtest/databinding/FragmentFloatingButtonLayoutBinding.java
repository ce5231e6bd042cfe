/*
 * Binds the fragment_floating_button_layout layout: a RelativeLayout root holding an image, a
 * LinearLayout, and a SeekBar and TextView pair for each of button opacity and button size.
 * inflate inflates without attaching, adds the root to parent only when asked, and always returns
 * bind's result. bind searches the six children in field order and builds the object only when all
 * are found. Otherwise it throws, naming the first missing ID.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class FragmentFloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final SeekBar seekBarButtonOpacity;

  @NonNull
  public final SeekBar seekBarButtonSize;

  @NonNull
  public final TextView textButtonOpacity;

  @NonNull
  public final TextView textButtonSize;

  private FragmentFloatingButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout layout1,
      @NonNull SeekBar seekBarButtonOpacity, @NonNull SeekBar seekBarButtonSize,
      @NonNull TextView textButtonOpacity, @NonNull TextView textButtonSize) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.seekBarButtonOpacity = seekBarButtonOpacity;
    this.seekBarButtonSize = seekBarButtonSize;
    this.textButtonOpacity = textButtonOpacity;
    this.textButtonSize = textButtonSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, so the caller must set layout
    // params if it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attachToParent is applied by addView below, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloatingButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.imageView;
      // If the view with this ID is not an AppCompatImageView, this assignment throws
      // ClassCastException instead of reaching the missing-view path.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.seekBarButtonOpacity;
      SeekBar seekBarButtonOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarButtonOpacity == null) {
        break missingId;
      }

      id = R.id.seekBarButtonSize;
      SeekBar seekBarButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarButtonSize == null) {
        break missingId;
      }

      id = R.id.textButtonOpacity;
      TextView textButtonOpacity = ViewBindings.findChildViewById(rootView, id);
      if (textButtonOpacity == null) {
        break missingId;
      }

      id = R.id.textButtonSize;
      TextView textButtonSize = ViewBindings.findChildViewById(rootView, id);
      if (textButtonSize == null) {
        break missingId;
      }

      // Every field is set only here, after all six lookups succeed; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentFloatingButtonLayoutBinding((RelativeLayout) rootView, imageView, layout1,
          seekBarButtonOpacity, seekBarButtonSize, textButtonOpacity, textButtonSize);
    }
    // For example, a layout that lacks both seek bars reports seekBarButtonOpacity, the earlier of
    // the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

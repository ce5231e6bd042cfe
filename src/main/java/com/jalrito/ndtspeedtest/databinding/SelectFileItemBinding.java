/*
 * Wraps the select_file_item layout, whose LinearLayout root holds three text views and one image
 * view, and exposes each as a final field. Both inflate overloads turn the layout into a view and
 * pass it to bind, which is also the entry point for a view inflated elsewhere. bind looks up
 * every child by ID and only then builds the holder. Because construction stops at the first
 * missing child, a returned instance never has a null field.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class SelectFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView fileType;

  @NonNull
  public final TextView fullPath;

  @NonNull
  public final TextView rw;

  private SelectFileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fileName,
      @NonNull AppCompatImageView fileType, @NonNull TextView fullPath, @NonNull TextView rw) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.fileType = fileType;
    this.fullPath = fullPath;
    this.rw = rw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater build the root's layout
    // parameters from the parent, while attaching is left to the explicit addView below. A true
    // attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.select_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched, so the code after the block reports exactly that view; if fileName is found but
    // fileType is not, the message names R.id.fileType.
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileType;
      AppCompatImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.fullPath;
      TextView fullPath = ViewBindings.findChildViewById(rootView, id);
      if (fullPath == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView rw = ViewBindings.findChildViewById(rootView, id);
      if (rw == null) {
        break missingId;
      }

      return new SelectFileItemBinding((LinearLayout) rootView, fileName, fileType, fullPath, rw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

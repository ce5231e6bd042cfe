/*
 * Binds the slinding_handle layout, a LinearLayout root with one required AppCompatImageView, and
 * exposes that image view as viewMenu. Both inflate overloads end in bind, which does the single
 * ID lookup and fails before constructing anything if the view is absent.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class SlindingHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView viewMenu;

  private SlindingHandleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView viewMenu) {
    this.rootView = rootView;
    this.viewMenu = viewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlindingHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlindingHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater build layout parameters
    // for the root from the parent, while attaching is left to the explicit addView. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.slinding_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlindingHandleBinding bind(@NonNull View rootView) {
    int id = R.id.viewMenu;
    AppCompatImageView viewMenu = ViewBindings.findChildViewById(rootView, id);
    if (viewMenu == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SlindingHandleBinding((LinearLayout) rootView, viewMenu);
  }
}

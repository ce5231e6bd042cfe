/*
 * Binds the slinding_handle_top layout, a LinearLayout root around one ImageView named indicator,
 * into a holder whose only public view field is that image. Callers get an instance from either
 * inflate overload or from bind on an already inflated view.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class SlindingHandleTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicator;

  private SlindingHandleTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlindingHandleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlindingHandleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slinding_handle_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlindingHandleTopBinding bind(@NonNull View rootView) {
    int id = R.id.indicator;
    ImageView indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator == null) {
      // getResourceName turns the numeric ID into its full package:type/entry name, so the message
      // names the view rather than showing a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here, even though the indicator lookup succeeded.
    return new SlindingHandleTopBinding((LinearLayout) rootView, indicator);
  }
}

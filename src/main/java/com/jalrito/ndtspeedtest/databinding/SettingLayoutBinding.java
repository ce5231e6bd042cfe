/*
 * Binds the setting_layout layout, a LinearLayout root containing a FrameLayout, a
 * CoordinatorLayout and a RelativeLayout, to a holder with one final field per child. The inflate
 * overloads create the view tree and always route it through bind, so views from either source are
 * checked the same way. bind resolves the three IDs in field order and throws as soon as one is
 * absent, so callers can use every field without null checks.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class SettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout mainAdViewLayout;

  private SettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull CoordinatorLayout coordinator, @NonNull RelativeLayout mainAdViewLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.coordinator = coordinator;
    this.mainAdViewLayout = mainAdViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's layout_ attributes, because it
    // has no parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first, here
      // content_frame, appears in the exception message.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.mainAdViewLayout;
      RelativeLayout mainAdViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAdViewLayout == null) {
        break missingId;
      }

      return new SettingLayoutBinding((LinearLayout) rootView, contentFrame, coordinator,
          mainAdViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

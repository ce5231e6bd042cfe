/*
 * Binds the speedtest_int_layout layout, a ConstraintLayout root holding a project
 * ConnectionButton and a MaterialButton, and exposes them as pointerSpeedometer and serverConnect.
 * The inflate overloads produce the view tree and pass it to bind, which looks up both IDs in
 * order and builds the holder only when both are present.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.speedtest.ConnectionButton;

public final class SpeedtestIntLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionButton pointerSpeedometer;

  @NonNull
  public final MaterialButton serverConnect;

  private SpeedtestIntLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionButton pointerSpeedometer, @NonNull MaterialButton serverConnect) {
    this.rootView = rootView;
    this.pointerSpeedometer = pointerSpeedometer;
    this.serverConnect = serverConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedtestIntLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedtestIntLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speedtest_int_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedtestIntLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pointerSpeedometer;
      // The generic lookup result is cast to ConnectionButton on assignment, so the layout's view
      // with this ID must be that class or a subclass; otherwise ClassCastException is thrown.
      ConnectionButton pointerSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (pointerSpeedometer == null) {
        break missingId;
      }

      id = R.id.serverConnect;
      MaterialButton serverConnect = ViewBindings.findChildViewById(rootView, id);
      if (serverConnect == null) {
        break missingId;
      }

      return new SpeedtestIntLayoutBinding((ConstraintLayout) rootView, pointerSpeedometer,
          serverConnect);
    }
    // Only the first missing ID is reported: if neither view exists, the message names
    // R.id.pointerSpeedometer and serverConnect is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

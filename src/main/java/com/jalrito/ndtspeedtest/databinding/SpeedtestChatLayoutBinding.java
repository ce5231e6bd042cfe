/*
 * Binds the speedtest_chat_layout layout, a ConstraintLayout root holding one MPAndroidChart
 * LineChart, and exposes the chart as the chart field. Both inflate overloads end in bind, which
 * performs the one required lookup and returns a holder only when the chart exists.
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

import com.github.mikephil.charting.charts.LineChart;
import com.jalrito.ndtspeedtest.R;

public final class SpeedtestChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  private SpeedtestChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedtestChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedtestChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speedtest_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedtestChatLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.chart;
    // A view with this ID that is not a LineChart fails the implicit cast from the generic lookup
    // with ClassCastException, before the null check runs.
    LineChart chart = ViewBindings.findChildViewById(rootView, id);
    if (chart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SpeedtestChatLayoutBinding((ConstraintLayout) rootView, chart);
  }
}

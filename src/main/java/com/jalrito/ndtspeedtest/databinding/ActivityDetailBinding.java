/*
 * Gives typed access to the views of the activity_detail layout: a LineChart, a content
 * FrameLayout, a guideline and six pairs of text views such as ip and ipText. bind looks up the
 * fifteen children in a fixed order and returns a binding only when every one is found. Otherwise
 * it throws a NullPointerException with the resource name of the first absent id. The
 * CoordinatorLayout root is reused as the coordinator field. inflate always goes through bind, so
 * both entry points run the same checks.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.jalrito.ndtspeedtest.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Chart view from the MPAndroidChart library. The binding only finds it and leaves setting its
   * data to the caller.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final FrameLayout content;

  /**
   * Not looked up: it is the root cast to CoordinatorLayout, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ConstraintLayout Guideline, which positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView network;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final TextView ping;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView providerText;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView serverText;

  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull LineChart chart,
      @NonNull FrameLayout content, @NonNull CoordinatorLayout coordinator,
      @NonNull Guideline guideline3, @NonNull TextView ip, @NonNull TextView ipText,
      @NonNull TextView location, @NonNull TextView locationText, @NonNull TextView network,
      @NonNull TextView networkText, @NonNull TextView ping, @NonNull TextView pingText,
      @NonNull TextView provider, @NonNull TextView providerText, @NonNull TextView server,
      @NonNull TextView serverText) {
    this.rootView = rootView;
    this.chart = chart;
    this.content = content;
    this.coordinator = coordinator;
    this.guideline3 = guideline3;
    this.ip = ip;
    this.ipText = ipText;
    this.location = location;
    this.locationText = locationText;
    this.network = network;
    this.networkText = networkText;
    this.ping = ping;
    this.pingText = pingText;
    this.provider = provider;
    this.providerText = providerText;
    this.server = server;
    this.serverText = serverText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root instead of the parent. Adding
    // to the parent happens afterwards.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the missing id in place. For
      // example, if chart through ip are found but ipText is absent, id still holds R.id.ipText
      // and the message names that resource.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // A root of another type throws a ClassCastException here, not the missing-id exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ipText;
      TextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.network;
      TextView network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.networkText;
      TextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.pingText;
      TextView pingText = ViewBindings.findChildViewById(rootView, id);
      if (pingText == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providerText;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.server;
      TextView server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.serverText;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded. The root is passed twice, once as
      // rootView and once as coordinator.
      return new ActivityDetailBinding((CoordinatorLayout) rootView, chart, content, coordinator,
          guideline3, ip, ipText, location, locationText, network, networkText, ping, pingText,
          provider, providerText, server, serverText);
    }
    // Built only on the failure path; it turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

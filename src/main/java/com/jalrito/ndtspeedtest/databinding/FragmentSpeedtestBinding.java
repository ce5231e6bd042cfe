/*
 * Inflates R.layout.fragment_speedtest, whose root is a NestedScrollView, and resolves twenty-four
 * required descendants into final public fields, among them an MPAndroidChart LineChart. Control
 * flows from inflate to bind to the private constructor. bind looks up each id in turn inside a
 * labelled block and either returns a binding with every field set or throws a
 * NullPointerException naming the first id not found. Containers, dividers and guidelines get the
 * same required check as the text and image views, so removing any of them from the layout breaks
 * bind.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.jalrito.ndtspeedtest.R;

public final class FragmentSpeedtestBinding implements ViewBinding {
  /**
   * This scrolling container is returned by getRoot. bind casts the view it receives, so the
   * layout's top element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LineChart, so the view at R.id.chart must be a LineChart or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout contentAccessLayout;

  /**
   * Unlike the neighbouring FrameLayout containers, this one is typed as RelativeLayout, so the
   * contentAd view must be that class.
   */
  @NonNull
  public final RelativeLayout contentAd;

  @NonNull
  public final FrameLayout contentScoreLayout;

  @NonNull
  public final FrameLayout contentUserRatingLayout;

  /**
   * The three dividers are typed as plain View, so any widget class at those ids passes. Only
   * their presence is checked.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Guideline objects are required like any other view: deleting either guideline from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView latency;

  @NonNull
  public final TextView location;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView mlab;

  @NonNull
  public final TextView ping;

  @NonNull
  public final AppCompatImageView pingIcon;

  @NonNull
  public final TextView provider;

  @NonNull
  public final AppCompatImageView providerIcon;

  @NonNull
  public final TextView providerText;

  /**
   * Many parameters share a type (five TextViews, three FrameLayouts, three ImageViews). Swapping
   * two same-typed arguments here or in bind would compile but store the wrong view in a field.
   */
  private FragmentSpeedtestBinding(@NonNull NestedScrollView rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull FrameLayout content,
      @NonNull FrameLayout contentAccessLayout, @NonNull RelativeLayout contentAd,
      @NonNull FrameLayout contentScoreLayout, @NonNull FrameLayout contentUserRatingLayout,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull Guideline guideline4, @NonNull Guideline guideline6, @NonNull TextView latency,
      @NonNull TextView location, @NonNull AppCompatImageView locationIcon,
      @NonNull TextView locationText, @NonNull TextView mlab, @NonNull TextView ping,
      @NonNull AppCompatImageView pingIcon, @NonNull TextView provider,
      @NonNull AppCompatImageView providerIcon, @NonNull TextView providerText) {
    this.rootView = rootView;
    this.chart = chart;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.content = content;
    this.contentAccessLayout = contentAccessLayout;
    this.contentAd = contentAd;
    this.contentScoreLayout = contentScoreLayout;
    this.contentUserRatingLayout = contentUserRatingLayout;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.latency = latency;
    this.location = location;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.mlab = mlab;
    this.ping = ping;
    this.pingIcon = pingIcon;
    this.provider = provider;
    this.providerIcon = providerIcon;
    this.providerText = providerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedtestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file and it is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated NestedScrollView as the returned view. With true, LayoutInflater
    // would return the parent, and bind's root cast would fail.
    View root = inflater.inflate(R.layout.fragment_speedtest, parent, false);
    // Attaching needs a non-null parent. Passing true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedtestBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in field order. Any miss breaks out with id still set to the
    // failing resource, which the code after the block reports.
    missingId: {
      // chart is searched first, so whenever chart is among several missing views, the error names
      // chart.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentAccessLayout;
      FrameLayout contentAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentAccessLayout == null) {
        break missingId;
      }

      id = R.id.contentAd;
      RelativeLayout contentAd = ViewBindings.findChildViewById(rootView, id);
      if (contentAd == null) {
        break missingId;
      }

      id = R.id.contentScoreLayout;
      FrameLayout contentScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentScoreLayout == null) {
        break missingId;
      }

      id = R.id.contentUserRatingLayout;
      FrameLayout contentUserRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentUserRatingLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      // For a View-typed result, the generic lookup needs no narrowing cast, so whatever view
      // carries this id is accepted.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.latency;
      TextView latency = ViewBindings.findChildViewById(rootView, id);
      if (latency == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.mlab;
      TextView mlab = ViewBindings.findChildViewById(rootView, id);
      if (mlab == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.pingIcon;
      AppCompatImageView pingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pingIcon == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      AppCompatImageView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.providerText;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-four lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than a missing-id error.
      return new FragmentSpeedtestBinding((NestedScrollView) rootView, chart, constraintLayout5,
          constraintLayout6, constraintLayout7, content, contentAccessLayout, contentAd,
          contentScoreLayout, contentUserRatingLayout, divider2, divider3, divider4, guideline4,
          guideline6, latency, location, locationIcon, locationText, mlab, ping, pingIcon, provider,
          providerIcon, providerText);
    }
    // getResourceName gives the package:type/name form of the failed id. An id unknown to the
    // resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

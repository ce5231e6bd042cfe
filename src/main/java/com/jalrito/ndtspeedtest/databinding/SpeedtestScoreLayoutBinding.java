/*
 * Binds the speedtest_score_layout tree, whose root is a MaterialCardView, to ten typed view
 * fields. inflate creates the tree and passes its root to bind. bind resolves every required child
 * in a fixed order, and the first absent one stops the search and becomes an exception naming it.
 * The constructor is private and only bind calls it, after a null check on each view, so an
 * instance never holds a null view.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalrito.ndtspeedtest.R;

public final class SpeedtestScoreLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CircularProgressIndicator circularDeterminateDownload;

  @NonNull
  public final CircularProgressIndicator circularDeterminateUpload;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView uploadView;

  @NonNull
  public final TextView uploadtextView;

  private SpeedtestScoreLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button,
      @NonNull CircularProgressIndicator circularDeterminateDownload,
      @NonNull CircularProgressIndicator circularDeterminateUpload, @NonNull View divider,
      @NonNull TextView downloadTextView, @NonNull TextView downloadView, @NonNull TextView score,
      @NonNull TextView textView3, @NonNull TextView uploadView,
      @NonNull TextView uploadtextView) {
    this.rootView = rootView;
    this.button = button;
    this.circularDeterminateDownload = circularDeterminateDownload;
    this.circularDeterminateUpload = circularDeterminateUpload;
    this.divider = divider;
    this.downloadTextView = downloadTextView;
    this.downloadView = downloadView;
    this.score = score;
    this.textView3 = textView3;
    this.uploadView = uploadView;
    this.uploadtextView = uploadtextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedtestScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything and has no parent to
    // supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedtestScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attachToParent is true. The root is added by
    // hand afterwards, so bind always receives the layout's own root rather than the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.speedtest_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree already has these ids, such as one inflated elsewhere. Lookups
   * run from button to uploadtextView and only the first missing id is reported: if both score and
   * uploadView are absent, the message names score.
   */
  @NonNull
  public static SpeedtestScoreLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.button;
      // A view found under this id but of another type fails the implicit cast of the generic
      // result with ClassCastException, not with the missing-view exception.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.circular_determinate_download;
      CircularProgressIndicator circularDeterminateDownload = ViewBindings.findChildViewById(rootView, id);
      if (circularDeterminateDownload == null) {
        break missingId;
      }

      id = R.id.circular_determinate_upload;
      CircularProgressIndicator circularDeterminateUpload = ViewBindings.findChildViewById(rootView, id);
      if (circularDeterminateUpload == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadTextView;
      TextView downloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextView == null) {
        break missingId;
      }

      id = R.id.downloadView;
      TextView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.uploadView;
      TextView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.uploadtextView;
      TextView uploadtextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadtextView == null) {
        break missingId;
      }

      // The root itself is cast to MaterialCardView. A tree whose root has another type throws
      // ClassCastException here, only after all ten lookups have passed.
      return new SpeedtestScoreLayoutBinding((MaterialCardView) rootView, button,
          circularDeterminateDownload, circularDeterminateUpload, divider, downloadTextView,
          downloadView, score, textView3, uploadView, uploadtextView);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.jalrito.ndtspeedtest:id/divider when the divider lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

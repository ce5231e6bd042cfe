/*
 * Holds the views of the rating sheet once inflated, each looked up once by bind and kept in a
 * final field for the sheet's code to fill and attach listeners to. Both inflate methods end in
 * bind, so there is a single lookup path. A layout without one of the five ids fails in bind with
 * a NullPointerException naming the first missing id, in the order clear, editTextReview,
 * provider, rate, submit.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.speedtest.SvgRatingBar;

/**
 * Binding for R.layout.rate_bottomsheet_layout, the review sheet: the provider name, a rating bar,
 * the review text and the clear and submit buttons, under a LinearLayout root.
 */
public final class RateBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clear;

  @NonNull
  public final EditText editTextReview;

  @NonNull
  public final TextView provider;

  @NonNull
  public final SvgRatingBar rate;

  @NonNull
  public final MaterialButton submit;

  private RateBottomsheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton clear, @NonNull EditText editTextReview, @NonNull TextView provider,
      @NonNull SvgRatingBar rate, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.clear = clear;
    this.editTextReview = editTextReview;
    this.provider = provider;
    this.rate = rate;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and its layout attributes are dropped because no parent
    // supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root parent's LayoutParams while keeping the root as the
    // returned view; attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.rate_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the one view not found,
    // and the code after the block runs only on such a break.
    missingId: {
      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.editTextReview;
      EditText editTextReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReview == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.rate;
      // A view of another class under this id fails here with ClassCastException rather than with
      // the missing-view error.
      SvgRatingBar rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new RateBottomsheetLayoutBinding((LinearLayout) rootView, clear, editTextReview,
          provider, rate, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

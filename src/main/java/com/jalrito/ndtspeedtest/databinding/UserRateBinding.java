/*
 * Binds the user_rate layout, whose root is a CardView, to typed references for a more-vert
 * button, two SvgRatingBar views and three TextViews. The inflate overloads build the view tree
 * and pass its root to bind, which looks up each child by ID once so callers use the public fields
 * instead of repeated lookups.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;
import com.jalrito.ndtspeedtest.speedtest.SvgRatingBar;

public final class UserRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton moreVert;

  @NonNull
  public final SvgRatingBar rate;

  @NonNull
  public final SvgRatingBar rateSub;

  @NonNull
  public final TextView reviewMessage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded; each field
   * is therefore non-null.
   */
  private UserRateBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton moreVert,
      @NonNull SvgRatingBar rate, @NonNull SvgRatingBar rateSub,
      @NonNull TextView reviewMessage, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.moreVert = moreVert;
    this.rate = rate;
    this.rateSub = rateSub;
    this.reviewMessage = reviewMessage;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies LayoutParams; attaching happens
    // separately through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.user_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view; lookups run in a fixed order from more_vert to title.
    missingId: {
      id = R.id.more_vert;
      AppCompatImageButton moreVert = ViewBindings.findChildViewById(rootView, id);
      if (moreVert == null) {
        break missingId;
      }

      id = R.id.rate;
      SvgRatingBar rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_sub;
      SvgRatingBar rateSub = ViewBindings.findChildViewById(rootView, id);
      if (rateSub == null) {
        break missingId;
      }

      id = R.id.review_message;
      TextView reviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewMessage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type throws
      // ClassCastException.
      return new UserRateBinding((CardView) rootView, moreVert, rate, rateSub, reviewMessage, time,
          title);
    }
    // Reached only after a break; turns the numeric ID into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

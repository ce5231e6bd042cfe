/*
 * Binds the feedback layout: a CoordinatorLayout root with a logs checkbox, a text body, a spinner
 * named from, and a send label inside a card. inflate never attaches on its own and always
 * delegates to bind. bind checks the five children in field order and builds the object only when
 * all are present, so every public field is non-null afterward.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox checkboxLogs;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText feedbackBody;

  @NonNull
  public final Spinner from;

  @NonNull
  public final TextView send;

  @NonNull
  public final CardView sendBackground;

  private FeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox checkboxLogs,
      @NonNull CoordinatorLayout coordinator, @NonNull EditText feedbackBody, @NonNull Spinner from,
      @NonNull TextView send, @NonNull CardView sendBackground) {
    this.rootView = rootView;
    this.checkboxLogs = checkboxLogs;
    this.coordinator = coordinator;
    this.feedbackBody = feedbackBody;
    this.from = from;
    this.send = send;
    this.sendBackground = sendBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params for that
    // container. The add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.checkbox_logs;
      CheckBox checkboxLogs = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLogs == null) {
        break missingId;
      }

      // The coordinator is the root, not a child, so it is cast rather than searched. Because the
      // cast comes after the checkbox lookup, a root of the wrong type with no checkbox fails with
      // the missing-view exception, while one that has the checkbox fails here with
      // ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.feedback_body;
      EditText feedbackBody = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBody == null) {
        break missingId;
      }

      id = R.id.from;
      Spinner from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The layout ID send_background feeds the field sendBackground; checkbox_logs and
      // feedback_body are mapped the same way.
      id = R.id.send_background;
      CardView sendBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendBackground == null) {
        break missingId;
      }

      return new FeedbackBinding((CoordinatorLayout) rootView, checkboxLogs, coordinator,
          feedbackBody, from, send, sendBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

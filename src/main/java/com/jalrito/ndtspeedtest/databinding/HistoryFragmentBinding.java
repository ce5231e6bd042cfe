/*
 * View binding for the history screen. inflate inflates the layout unattached, optionally adds it
 * to the given parent, and hands the root to bind. bind finds myTableView and then viewEmpty by
 * id, stops at the first missing one, and throws a NullPointerException that names it. The root
 * must be a FrameLayout for the final cast to succeed.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

/**
 * Binding for R.layout.history_fragment: the history list and the text shown in its place while
 * there are no results, under a FrameLayout root.
 */
public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView myTableView;

  @NonNull
  public final TextView viewEmpty;

  private HistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView myTableView,
      @NonNull TextView viewEmpty) {
    this.rootView = rootView;
    this.myTableView = myTableView;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the inflater returns the layout root rather than
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // The list is looked up first, so when both views are missing the message names myTableView.
      id = R.id.myTableView;
      RecyclerView myTableView = ViewBindings.findChildViewById(rootView, id);
      if (myTableView == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      TextView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException, even
      // though both children were found.
      return new HistoryFragmentBinding((FrameLayout) rootView, myTableView, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

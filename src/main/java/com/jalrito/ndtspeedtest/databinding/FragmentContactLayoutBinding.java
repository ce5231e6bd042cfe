/*
 * Binds the fragment_contact_layout layout: a RelativeLayout root with a SwipeRefreshLayout, a
 * RecyclerView, a RecyclerViewFastScroller and an image for a scroll bar. inflate always routes
 * through bind. bind checks the four children in field order and throws with the first missing ID.
 * The object is constructed only after every lookup succeeds, so none of the public final fields
 * is null.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.view.RecyclerViewFastScroller;

public final class FragmentContactLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatImageView scrollBar;

  /**
   * Filled from the child whose ID is share_add_contact_recyclerview.
   */
  @NonNull
  public final RecyclerView shareAddContactRecyclerview;

  private FragmentContactLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewFastScroller fastscroller, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatImageView scrollBar, @NonNull RecyclerView shareAddContactRecyclerview) {
    this.rootView = rootView;
    this.fastscroller = fastscroller;
    this.refresh = refresh;
    this.scrollBar = scrollBar;
    this.shareAddContactRecyclerview = shareAddContactRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here, and it
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.fastscroller;
      RecyclerViewFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scroll_bar;
      AppCompatImageView scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      // Checked last, so if this view and the scroll bar are both absent the message names
      // scroll_bar.
      id = R.id.share_add_contact_recyclerview;
      RecyclerView shareAddContactRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shareAddContactRecyclerview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all four lookups and then fails here with
      // ClassCastException.
      return new FragmentContactLayoutBinding((RelativeLayout) rootView, fastscroller, refresh,
          scrollBar, shareAddContactRecyclerview);
    }
    // getResourceName turns the failing int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_app_layout layout, a RelativeLayout root holding a RecyclerView for apps, a
 * SwipeRefreshLayout, a RecyclerViewFastScroller and an image used as a scroll bar. Callers get
 * the binding from inflate, which always delegates to bind, or from bind on an existing view. bind
 * requires all four children and throws naming the first missing ID. Once built, the public final
 * fields are never null.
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

public final class FragmentAppLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type comes from the utilscommon library; a view with this ID of any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatImageView scrollBar;

  private FragmentAppLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerViewFastScroller fastscroller, @NonNull RecyclerView recyclerViewApps,
      @NonNull SwipeRefreshLayout refresh, @NonNull AppCompatImageView scrollBar) {
    this.rootView = rootView;
    this.fastscroller = fastscroller;
    this.recyclerViewApps = recyclerViewApps;
    this.refresh = refresh;
    this.scrollBar = scrollBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent only shapes its layout params, and
    // attaching, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.fastscroller;
      RecyclerViewFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      id = R.id.recyclerViewApps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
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

      // Reached only after all four lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here, even though its children were found.
      return new FragmentAppLayoutBinding((RelativeLayout) rootView, fastscroller, recyclerViewApps,
          refresh, scrollBar);
    }
    // With fastscroller present but recyclerViewApps absent, id is R.id.recyclerViewApps and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

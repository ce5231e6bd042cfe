/*
 * Gives typed access to the activity_image_result layout: a ContentLoadingProgressBar, a
 * BottomNavigationView and a RelativeLayout with id ucrop, all under a CoordinatorLayout root.
 * inflate always forwards to bind. bind first casts the root to serve as the coordinator field,
 * then looks up the three children in order. It throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrito.ndtspeedtest.R;

public final class ActivityImageResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RelativeLayout ucrop;

  private ActivityImageResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ContentLoadingProgressBar loading,
      @NonNull BottomNavigationView navigation, @NonNull RelativeLayout ucrop) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.loading = loading;
    this.navigation = navigation;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view itself is handed to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root of the wrong type fails with a
      // ClassCastException even when all children exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The same id variable is reused for each lookup, so on a break it still holds the id that
      // failed. For example, it holds R.id.navigation if loading exists but navigation does not.
      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.ucrop;
      RelativeLayout ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // Reached only after loading, navigation and ucrop have all been found.
      return new ActivityImageResultBinding((CoordinatorLayout) rootView, coordinator, loading,
          navigation, ucrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the about layout. inflate creates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order. It either returns a
 * binding that holds all of them or throws a NullPointerException naming the first id it could not
 * find. The root must be a CoordinatorLayout, and it serves as both rootView and coordinator.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView company;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final TextView googlePlus;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView twitter;

  @NonNull
  public final TextView version;

  private AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView company,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView facebook,
      @NonNull TextView googlePlus, @NonNull ScrollView scrollView, @NonNull TextView twitter,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.company = company;
    this.coordinator = coordinator;
    this.facebook = facebook;
    this.googlePlus = googlePlus;
    this.scrollView = scrollView;
    this.twitter = twitter;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root, which
    // bind expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.about, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // missing.
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException rather than
      // the missing-id exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.google_plus;
      TextView googlePlus = ViewBindings.findChildViewById(rootView, id);
      if (googlePlus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.twitter;
      TextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new AboutBinding((CoordinatorLayout) rootView, company, coordinator, facebook,
          googlePlus, scrollView, twitter, version);
    }
    // The resource name, such as "com.jalrito.ndtspeedtest:id/facebook", goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

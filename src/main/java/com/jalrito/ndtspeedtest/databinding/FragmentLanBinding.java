/*
 * Inflates R.layout.fragment_lan and resolves seven required descendants into final public fields
 * next to its ConstraintLayout root. Control runs from inflate to bind to the private constructor.
 * bind aborts with a NullPointerException carrying the resource name of the first absent id, so
 * once an instance exists every public field is non-null.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalrito.ndtspeedtest.R;

public final class FragmentLanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contentProcess;

  @NonNull
  public final AppCompatTextView guide;

  /**
   * Typed as the Material ExtendedFloatingActionButton, so the view under lan_scan must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton lanScan;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  private FragmentLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contentProcess,
      @NonNull AppCompatTextView guide, @NonNull ExtendedFloatingActionButton lanScan,
      @NonNull TextView percent, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentProcess = contentProcess;
    this.guide = guide;
    this.lanScan = lanScan;
    this.percent = percent;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout params to the layout defaults and
    // attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by hand below so that the
    // inflated root, not the parent, reaches bind. Passing true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each search, it always holds the id that failed.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentProcess;
      TextView contentProcess = ViewBindings.findChildViewById(rootView, id);
      if (contentProcess == null) {
        break missingId;
      }

      id = R.id.guide;
      AppCompatTextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The field name lanScan is the camel-cased form of the lan_scan resource id.
      id = R.id.lan_scan;
      ExtendedFloatingActionButton lanScan = ViewBindings.findChildViewById(rootView, id);
      if (lanScan == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a layout whose top element
      // is not a ConstraintLayout throws ClassCastException here, not the missing-id error.
      return new FragmentLanBinding((ConstraintLayout) rootView, constraintLayout, contentProcess,
          guide, lanScan, percent, progressBar, recycler);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

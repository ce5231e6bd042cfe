/*
 * Wraps table_view_row_header_layout: a RelativeLayout root, a row_header_container LinearLayout
 * and a row_header_textview TextView. inflate creates the tree and hands it to bind, which casts
 * the root, resolves both children in that order and builds the instance. The public root field
 * and getRoot hold the same RelativeLayout.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

public final class TableViewRowHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout rowHeaderContainer;

  @NonNull
  public final TextView rowHeaderTextview;

  private TableViewRowHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull LinearLayout rowHeaderContainer,
      @NonNull TextView rowHeaderTextview) {
    this.rootView = rootView;
    this.root = root;
    this.rowHeaderContainer = rowHeaderContainer;
    this.rowHeaderTextview = rowHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewRowHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the freshly inflated view, not the public root field.
    // attachToRoot is false so this view is the layout root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.table_view_row_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewRowHeaderLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      RelativeLayout root = (RelativeLayout) rootView;

      // The container is required as well. If it is missing, the search stops before the text view
      // is looked up.
      id = R.id.row_header_container;
      LinearLayout rowHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderContainer == null) {
        break missingId;
      }

      id = R.id.row_header_textview;
      TextView rowHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderTextview == null) {
        break missingId;
      }

      return new TableViewRowHeaderLayoutBinding((RelativeLayout) rootView, root,
          rowHeaderContainer, rowHeaderTextview);
    }
    // If both children are absent, the message names row_header_container, the first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one history row once inflated: inflate builds the layout and passes its root
 * to bind, which finds each child by id once and keeps it in a final field. An adapter can then
 * fill the texts and the icon with no further lookups. bind returns only when all five children
 * are found, so every field is non-null. Otherwise it throws, naming the first absent id in the
 * order download, ping, time, type, upload.
 */
package com.jalrito.ndtspeedtest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrito.ndtspeedtest.R;

/**
 * Binding for R.layout.history_item_recycler, one history row: the network type icon, then
 * download, upload, ping and time texts, under a LinearLayout root.
 */
public final class HistoryItemRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView ping;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatImageView type;

  @NonNull
  public final TextView upload;

  private HistoryItemRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView download,
      @NonNull TextView ping, @NonNull TextView time, @NonNull AppCompatImageView type,
      @NonNull TextView upload) {
    this.rootView = rootView;
    this.download = download;
    this.ping = ping;
    this.time = time;
    this.type = type;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes become no LayoutParams, so the caller sets
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here because inflate with attach true returns parent, not the row's
    // root, and bind needs the root; the add below takes its place. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.history_item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemRecyclerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new HistoryItemRecyclerBinding((LinearLayout) rootView, download, ping, time, type,
          upload);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

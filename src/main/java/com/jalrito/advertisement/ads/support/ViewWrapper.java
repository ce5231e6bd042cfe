/*
 * Keeps its item view under its own type V, so getView returns it without a cast; the same view is
 * the holder's itemView.
 */
package com.jalrito.advertisement.ads.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder that is just its item view, for adapters whose rows are custom views.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

	private final V view;

	public ViewWrapper(V itemView) {
		super(itemView);
		view = itemView;
	}

	public V getView() {
		return view;
	}
}

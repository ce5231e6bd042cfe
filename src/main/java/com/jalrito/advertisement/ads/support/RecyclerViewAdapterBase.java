/*
 * Generic adapter base whose onCreateViewHolder is final. Every row is made by onCreateItemView
 * and wrapped in a ViewWrapper, so subclasses bind through holder.getView() and expose their data
 * by position through getItem.
 */
package com.jalrito.advertisement.ads.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for adapters of items of type T whose rows are views of type V: subclasses make the row
 * view and bind it; the holder is a ViewWrapper around it.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

	@NonNull
	@Override
	public final ViewWrapper<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewWrapper<V>(onCreateItemView(parent, viewType));
	}

	protected abstract V onCreateItemView(ViewGroup parent, int viewType);

	public abstract T getItem(int position);
}

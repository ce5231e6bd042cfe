/*
 * Merges a wrapped adapter's rows with ad rows. NativeAdsAdapterCalculator decides whether a
 * position is an ad and maps content positions back to the wrapped adapter. The NativeAdsFetcher
 * owned here supplies ads by ad index. Its count listener and an observer on the wrapped adapter
 * both call notifyDataSetChanged, so every change redraws the whole list. Fetching starts once, on
 * the first attach to a RecyclerView.
 */
package com.jalrito.advertisement.ads.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrito.advertisement.ads.NativeAds;

/**
 * Wraps a RecyclerView adapter and places native ads among its items at the positions the
 * NativeAdsAdapterCalculator gives. Ad rows have the view type VIEW_TYPE_AD; an ad slot stays
 * empty until the fetcher has an ad for it, and the list is refreshed whenever one arrives.
 * Set the type, the adapter and the placement before handing the wrapper to the RecyclerView.
 */
public class NativeAdsRecyclerAdapterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsAdapterWrapperInterface {
	private static final String TAG = "NativeAdsRecyclerAdapterWrapper";
	/**
	 * A wrapped adapter that uses this value as one of its own view types gets an empty ad
	 * FrameLayout as the holder for those rows.
	 */
	public static final int VIEW_TYPE_AD = 1;

	private final Context mContext;
	private final NativeAdsFetcher adFetcher = new NativeAdsFetcher();
	/**
	 * The calculator receives this wrapper, whose getAdapterCount, required by
	 * NativeAdsAdapterWrapperInterface, reports the wrapped adapter's item count without ads.
	 */
	private final NativeAdsAdapterCalculator adapterCalculator = new NativeAdsAdapterCalculator(this);
	private T mAdapter;
	/**
	 * Stops a second prefetch when the wrapper is attached to a RecyclerView again.
	 */
	private boolean prefetched;

	public NativeAdsRecyclerAdapterWrapper(Context context) {
		mContext = context;
		adFetcher.addListener(new NativeAdsFetcherBase.AdsCountListener() {
			@Override
			public void onAdsCountChanged() {
				// Redraws all rows, so slots bound while still empty get their ad.
				notifyDataSetChanged();
			}
		});
	}

	public void setTypeAd(NativeAds.TYPEADS typeAd) {
		adFetcher.setTypeAds(typeAd);
	}

	/**
	 * Changes in the wrapped adapter's data refresh the whole list.
	 */
	public void setAdapter(T adapter) {
		mAdapter = adapter;
		// Every kind of change gets a full refresh, because inserting or removing a content row
		// also shifts where the ads fall.
		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				notifyDataSetChanged();
			}
		});
		notifyDataSetChanged();
	}

	/**
	 * At most this many ads are placed, and the fetcher keeps fetching until they are.
	 */
	public void setLimitOfAds(int limitOfAds) {
		adapterCalculator.setLimitOfAds(limitOfAds);
		adFetcher.setLimitOfAds(limitOfAds);
		notifyDataSetChanged();
	}

	public void setNoOfDataBetweenAds(int noOfDataBetweenAds) {
		adapterCalculator.setNoOfDataBetweenAds(noOfDataBetweenAds);
		notifyDataSetChanged();
	}

	public void setFirstAdIndex(int firstAdIndex) {
		adapterCalculator.setFirstAdIndex(firstAdIndex);
		notifyDataSetChanged();
	}

	/**
	 * Fetching starts once the list is shown, when the type is known.
	 */
	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (!prefetched) {
			prefetched = true;
			adFetcher.prefetchAds(mContext);
		}
	}

	@Override
	public int getAdapterCount() {
		return mAdapter == null ? 0 : mAdapter.getItemCount();
	}

	@Override
	public int getItemCount() {
		// Example: 20 content rows and a calculator reporting 3 ads to publish give 23 rows.
		return mAdapter == null ? 0 : mAdapter.getItemCount() + adapterCalculator.getAdsCountToPublish();
	}

	@Override
	public int getItemViewType(int position) {
		if (adapterCalculator.canShowAdAtPosition(position)) {
			return VIEW_TYPE_AD;
		}
		// The position is mapped back, so the wrapped adapter sees its own indexes and view types.
		return mAdapter.getItemViewType(adapterCalculator.getOriginalContentPosition(position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_AD) {
			FrameLayout adLayout = new FrameLayout(mContext);
			// With WRAP_CONTENT height, an empty slot has no height until an ad view is added.
			adLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ViewWrapper<>(adLayout);
		}
		return mAdapter.onCreateViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == VIEW_TYPE_AD) {
			FrameLayout adLayout = (FrameLayout) holder.itemView;
			// A recycled ad holder may still hold another slot's view, so it is emptied first.
			adLayout.removeAllViews();
			NativeAds ad = adFetcher.getAdForIndex(adapterCalculator.getAdIndex(position));
			if (ad != null) {
				View adView = ad.getView();
				if (adView != null) {
					adLayout.addView(adView);
				}
			}
			// Keeps the fetcher going, also after a failed load left this slot empty.
			adFetcher.ensurePrefetchAmount();
			return;
		}
		mAdapter.onBindViewHolder(holder, adapterCalculator.getOriginalContentPosition(position));
	}

	public void destroyAds() {
		adFetcher.destroyAllAds();
	}
}

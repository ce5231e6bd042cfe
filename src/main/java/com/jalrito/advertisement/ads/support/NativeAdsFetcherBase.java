/*
 * Base state for native ad fetchers. prefetchAds stores the context weakly, destroyAllAds zeroes
 * both counters, and notifyObserversOfAdSizeChange calls every registered listener in the order
 * they were added. Subclasses extend these calls rather than replace them. All of them lock on the
 * fetcher itself, so registering a listener and notifying listeners never interleave.
 */
package com.jalrito.advertisement.ads.support;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * What every native ads fetcher shares: the context it fetches with, its counters, and the
 * listeners told when the number of fetched ads changes.
 */
public abstract class NativeAdsFetcherBase {

	/**
	 * Weak, so that a fetcher kept by an adapter does not keep its activity alive.
	 */
	protected WeakReference<Context> mContext = new WeakReference<>(null);
	protected int mFetchFailCount;
	protected int mNoOfFetchedAds;

	private final List<AdsCountListener> mAdsCountListeners = new ArrayList<>();

	/**
	 * Subclasses start fetching after calling this.
	 */
	public synchronized void prefetchAds(Context context) {
		mContext = new WeakReference<>(context);
	}

	/**
	 * Subclasses destroy their ads, then call this.
	 */
	public synchronized void destroyAllAds() {
		mFetchFailCount = 0;
		mNoOfFetchedAds = 0;
	}

	public synchronized void addListener(AdsCountListener listener) {
		mAdsCountListeners.add(listener);
	}

	/**
	 * Listeners run inside this lock, on the caller's thread.
	 */
	protected synchronized void notifyObserversOfAdSizeChange() {
		for (AdsCountListener listener : mAdsCountListeners) {
			listener.onAdsCountChanged();
		}
	}

	public interface AdsCountListener {
		void onAdsCountChanged();
	}
}

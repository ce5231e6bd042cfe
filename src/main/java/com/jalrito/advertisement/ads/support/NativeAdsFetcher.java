package com.jalrito.advertisement.ads.support;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.jalrito.advertisement.ads.NativeAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Ads fetcher implementation for NativeAds
 */
public class NativeAdsFetcher extends NativeAdsFetcherBase {

	private final String TAG = NativeAdsFetcher.class.getCanonicalName();

	/**
	 * An index keeps the first ad it receives. A new index takes the oldest prefetched ad, which
	 * starts the fetch of the next one, or gets null if none is ready.
	 */
	public synchronized NativeAds getAdForIndex(int index) {
		NativeAds ad = adMapAtIndex.get(index);
		if (ad == null && mPrefetchedAdList.size() > 0) {
			ad = mPrefetchedAdList.remove(0);
			if (ad != null)
				adMapAtIndex.put(index, ad);
			ensurePrefetchAmount();
		}
		return ad;
	}

	@Override
	public synchronized void prefetchAds(Context context) {
		super.prefetchAds(context);
		fetchAd();
	}

	@Override
	public synchronized void destroyAllAds() {
		// Placed and prefetched ads are destroyed; one that throws does not stop the others.
		List<NativeAds> ads = new ArrayList<>(adMapAtIndex.values());
		ads.addAll(mPrefetchedAdList);
		for (NativeAds ad : ads) {
			try {
				ad.destroy();
			} catch (Exception e) {
				Timber.e(e);
			}
		}
		adMapAtIndex.clear();
		mPrefetchedAdList.clear();
		Timber.i("destroyAllAds adList " + adMapAtIndex.size() + " prefetched " + mPrefetchedAdList.size());
		super.destroyAllAds();
	}

	/**
	 * Forgets placements without destroying the ads.
	 */
	public synchronized void clearMapAds() {
		adMapAtIndex.clear();
	}

	private static final int PREFETCHED_ADS_SIZE = 1;
	private static final int MAX_FETCH_ATTEMPT = 4;

	private final List<NativeAds> mPrefetchedAdList = new ArrayList<NativeAds>();
	private final Map<Integer, NativeAds> adMapAtIndex = new HashMap<>();
	private AdLoader adLoader;

	/**
	 * Allows one load at a time. It is set when a fetch starts and cleared when the load ends.
	 */
	AtomicBoolean lockFetch = new AtomicBoolean();


	protected synchronized void fetchAd() {
		Context context = mContext.get();
		if (context != null) {
			if (lockFetch.getAndSet(true)) {
				return;
			}
			Timber.i( "Fetching Ad now");
			new NativeAds(context).setTypeAds(typeAds).setListenShowAd(new NativeAds.AdShowListen() {
				@Override
				public void AdShowFinish(NativeAds natives, boolean isSuccess) {
					// A failed load is counted and frees the lock, so a later fetch can try again.
					if (isSuccess) {
						onAdFetched(natives);
					} else {
						lockFetch.set(false);
						mFetchFailCount++;
					}
				}
			}).loadNative();
		} else {
			mFetchFailCount++;
			Timber.i( "Context is null, not fetching Ad");
		}
	}

	public void setTypeAds(NativeAds.TYPEADS typeAds) {
		this.typeAds = typeAds;
	}

	private NativeAds.TYPEADS typeAds = NativeAds.TYPEADS.FULL;

	protected synchronized void ensurePrefetchAmount() {
		// Keeps PREFETCHED_ADS_SIZE (1) ad ready and stops after MAX_FETCH_ATTEMPT failures in a
		// row. It fetches only while the placed ads do not exceed limitOfAds.
		if (mPrefetchedAdList.size() < PREFETCHED_ADS_SIZE && mFetchFailCount < MAX_FETCH_ATTEMPT && adMapAtIndex.size() <= limitOfAds) {
			fetchAd();
		}
	}

	private synchronized void onAdFetched(NativeAds ad) {
		Timber.i("onAdFetched");
		mPrefetchedAdList.add(ad);
		mNoOfFetchedAds++;
		// Released before ensurePrefetchAmount(), so the next fetch can start.
		lockFetch.set(false);
		mFetchFailCount = 0;
		ensurePrefetchAmount();
		notifyObserversOfAdSizeChange();
	}

	private int limitOfAds = PREFETCHED_ADS_SIZE;

	public void setLimitOfAds(int limitOfAds) {
		this.limitOfAds = limitOfAds;
	}

	public int getLimitOfAds() {
		return limitOfAds;
	}
}

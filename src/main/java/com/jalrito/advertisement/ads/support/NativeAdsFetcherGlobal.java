/*
 * Caches one ad per index and takes new ones from NativeAdsGlobal. getAdForIndex reuses the cached
 * ad when its type matches; otherwise it destroys that ad and asks the shared supply again. Ads
 * handed out here belong to this instance, and destroyAllAds releases all of them.
 */
package com.jalrito.advertisement.ads.support;

import android.content.Context;

import com.jalrito.advertisement.ads.NativeAds;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Places ads from the app-wide NativeAdsGlobal supply at indexes, such as a pager's pages. An
 * index keeps its ad while it is asked for the same type.
 */
public class NativeAdsFetcherGlobal {
	private static final String TAG = "NativeAdsFetcherGlobal";

	private final Context mContext;
	private final Map<Integer, NativeAds> adMapAtIndex = new HashMap<>();

	public NativeAdsFetcherGlobal(Context context) {
		mContext = context;
	}

	/**
	 * Null when no ad is to be had, as NativeAdsGlobal.getAd says.
	 */
	public synchronized NativeAds getAdForIndex(int index, NativeAds.TYPEADS typeAds) {
		NativeAds ad = adMapAtIndex.get(index);
		if (ad != null && ad.getTypeAds().equals(typeAds)) {
			return ad;
		}
		// Example: index 2 cached with type A but asked for type B destroys the A ad and drops the
		// entry before asking for a B ad.
		if (ad != null) {
			ad.destroy();
			adMapAtIndex.remove(index);
		}
		ad = NativeAdsGlobal.getInstance(mContext).getAd(typeAds);
		if (ad != null) {
			adMapAtIndex.put(index, ad);
		}
		return ad;
	}

	public synchronized void destroyAllAds() {
		for (NativeAds ad : adMapAtIndex.values()) {
			ad.destroy();
		}
		adMapAtIndex.clear();
		Timber.i("destroyAllAds");
	}
}

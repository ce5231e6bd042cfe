/*
 * Process-wide singleton that keeps at most one ready native ad per type in readyAds and tracks
 * pending loads in loadingTypes. getAd removes the ready ad and then calls fetchAd, so the next ad
 * starts loading. fetchAd's callback moves a successful result into readyAds under the same lock.
 * All of this state is guarded by the instance's monitor.
 */
package com.jalrito.advertisement.ads.support;

import android.content.Context;

import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * The app-wide supply of native ads: it keeps one loaded ad of each type ready for the screens
 * that ask for one, made with the application context.
 */
public class NativeAdsGlobal {
	private static final String TAG = "NativeAdsGlobal";
	private static NativeAdsGlobal instance;

	private final Context mContext;
	private final Map<NativeAds.TYPEADS, NativeAds> readyAds = new EnumMap<>(NativeAds.TYPEADS.class);
	private final Set<NativeAds.TYPEADS> loadingTypes = EnumSet.noneOf(NativeAds.TYPEADS.class);

	private NativeAdsGlobal(Context context) {
		// Only the application context is kept, so the singleton holds no activity, whatever
		// context the first caller passes.
		mContext = context.getApplicationContext();
	}

	public static synchronized NativeAdsGlobal getInstance(Context context) {
		if (instance == null) {
			instance = new NativeAdsGlobal(context);
		}
		return instance;
	}

	/**
	 * Hands out the ready ad of this type, which is the caller's from then on, and loads the next
	 * one. With none ready yet it gives the recommended-app ad, or null when there is none. Premium
	 * users get null.
	 */
	public synchronized NativeAds getAd(NativeAds.TYPEADS typeAds) {
		if (new SharedPreferencesApplication(mContext).getPremium()) {
			return null;
		}
		NativeAds ad = readyAds.remove(typeAds);
		// Called after the removal, so readyAds no longer has this type, and a new load starts
		// unless one is already pending.
		fetchAd(typeAds);
		if (ad == null) {
			ad = new NativeAds(mContext).setTypeAds(typeAds).loadLocalAd();
		}
		return ad;
	}

	/**
	 * One load per type at a time, until NativeAds reports its result.
	 */
	private void fetchAd(final NativeAds.TYPEADS typeAds) {
		// EnumSet.add returns false when the type is already loading, so the check and the marking
		// happen in one step.
		if (readyAds.containsKey(typeAds) || !loadingTypes.add(typeAds)) {
			return;
		}
		Timber.v("fetch native " + typeAds);
		new NativeAds(mContext).setTypeAds(typeAds).setListenShowAd(new NativeAds.AdShowListen() {
			@Override
			public void AdShowFinish(NativeAds nativeAds, boolean success) {
				synchronized (NativeAdsGlobal.this) {
					loadingTypes.remove(typeAds);
					if (success) {
						readyAds.put(typeAds, nativeAds);
					}
				}
			}
		}).loadNative();
	}
}

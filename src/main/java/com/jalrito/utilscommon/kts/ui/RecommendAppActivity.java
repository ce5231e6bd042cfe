/*
 * Shows a screen of recommended apps read from stored JSON, with native banner ads mixed into the
 * list. Entries for this app, installed apps and apps grouped with other apps are left out.
 * onCreate binds the views and picks a layout manager by orientation, then calls updateContent.
 * updateContent parses the stored recommendation and related-app lists, builds the set of ids to
 * hide and attaches an ad-wrapping adapter. The grid's span lookup and onDestroy both use
 * adapterWrapper, which is assigned only when updateContent parses a non-null recommendation list.
 */
package com.jalrito.utilscommon.kts.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrito.advertisement.ads.NativeAds;
import com.jalrito.advertisement.ads.support.NativeAdsRecyclerAdapterWrapper;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.BaseActivity;
import com.jalrito.utilscommon.kts.Api;
import com.jalrito.utilscommon.kts.model.RecommendApp;
import com.jalrito.utilscommon.kts.model.RelateApp;
import com.jalrito.utilscommon.kts.ui.view.RecyclerViewRecommendAppAdapter;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class RecommendAppActivity extends BaseActivity {
	private static final String TAG = "RecommendAppActivity";
	private CoordinatorLayout coordinatorLayout;
	private RecyclerView recyclerView;
	private ProgressBar progressRecommendApp;
	private RecyclerViewRecommendAppAdapter adapter;
	/**
	 * Wraps adapter and inserts ad rows; it stays null when updateContent never reaches its
	 * assignment.
	 */
	private NativeAdsRecyclerAdapterWrapper adapterWrapper;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_app_activity);
		setThemeCommon(getResources().getString(R.string.recommend_app));
		if (toolbar != null) {
			if (getSupportActionBar() != null) {
				getSupportActionBar().setElevation(20);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		sharedPreferenceApplication = new SharedPreferencesApplication(this);
		coordinatorLayout = findViewById(R.id.coordinator);
		recyclerView = findViewById(R.id.recycler);
		progressRecommendApp = findViewById(R.id.progress_recommend_app);
		// Landscape gets a two-column grid and portrait a list; any other value leaves the layout
		// manager unset.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
			// The lookup asks adapterWrapper for each position's view type, so it relies on the
			// wrapper existing when rows are laid out; the wrapper is attached to the RecyclerView
			// in the same step that assigns it.
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				public int getSpanSize(int position) {
					// ad rows span the full width
					if (adapterWrapper.getItemViewType(position) != NativeAdsRecyclerAdapterWrapper.VIEW_TYPE_AD) {
						return 1;
					}
					return 2;
				}
			});
			recyclerView.setLayoutManager(gridLayoutManager);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
		}
		updateContent();
	}

	/**
	 * Returns true only when the stored recommendation JSON parses to a non-null list and the
	 * adapter is attached. Any exception is logged and gives false. In both failure cases the
	 * progress bar is not hidden and no adapter is set.
	 */
	private boolean updateContent() {
		try {
			boolean result = false;
			List<RecommendApp> recommendApps = new Gson().fromJson(sharedPreferenceApplication.getRecommendApp(), new TypeToken<ArrayList<RecommendApp>>() {
			}.getType());
			List<RelateApp> relateApps = new Gson().fromJson(sharedPreferenceApplication.getRelateApp(), new TypeToken<ArrayList<RelateApp>>() {
			}.getType());
			// Package ids of related apps to hide from the recommendations.
			final List<String> filters = new ArrayList<>();
			if (relateApps != null) {
				for (RelateApp relateApp : relateApps) {
					// When this app belongs to a group, every member of that group is hidden.
					if (relateApp.getApps().contains(getPackageName())) {
						filters.addAll(relateApp.getApps());
					} else {
						// Otherwise one randomly drawn member stays eligible and the rest are
						// hidden: for a group [a, b, c] with index 1 drawn, b is removed and a and
						// c go into filters. A group of one app hides nothing.
						if (relateApp.getApps().size() > 1) {
							Random rand = new Random();
							int index = rand.nextInt(relateApp.getApps().size());
							List<String> apps = relateApp.getApps();
							apps.remove(index);
							filters.addAll(apps);
						}
					}
				}
			}
			if (recommendApps != null) {
				List<RecommendApp> apps = new ArrayList<>();
				for (RecommendApp recommendApp : recommendApps) {
					// Skips this app itself and any filtered id before the more costly
					// installed-package check.
					if (recommendApp.getId().equals(getApplicationContext().getPackageName()) || filters.contains(recommendApp.getId())) continue;
					if (Api.instant().isPackageInstalled(recommendApp.getId(), this)) continue;
					apps.add(recommendApp);
				}
				adapter = new RecyclerViewRecommendAppAdapter(apps, this);
				// Ads are banner type, capped at three, with four data items between ads and the
				// first ad index set to 0.
				adapterWrapper = new NativeAdsRecyclerAdapterWrapper<>(this);
				adapterWrapper.setTypeAd(NativeAds.TYPEADS.BANNER2);
				adapterWrapper.setAdapter(adapter);
				adapterWrapper.setLimitOfAds(3);
				adapterWrapper.setNoOfDataBetweenAds(4);
				adapterWrapper.setFirstAdIndex(0);
				recyclerView.setAdapter(adapterWrapper);
				recyclerView.setVisibility(View.VISIBLE);
				progressRecommendApp.setVisibility(View.GONE);
				result = true;
			}
			return result;
		} catch (Exception e) {
			Timber.e(e);
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow, enabled in onCreate, behaves like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ads are released only if updateContent created the wrapper.
		if (adapterWrapper != null) {
			adapterWrapper.destroyAds();
		}
	}
}

/*
 * Binds a list of RecommendApp entries to card views and opens each app's store page when a card
 * or its install button is tapped. onCreateItemView builds a RecyclerViewItem and registers the
 * adapter as the card's click listener. onBindViewHolder fills the text, loads the banner and icon
 * with Glide, and stores the RecommendApp as the tag on both the card and the install button. Both
 * click paths end in click, which reads that tag back, sends a click event and starts a view
 * intent.
 */
package com.jalrito.utilscommon.kts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.jalrito.advertisement.ads.support.RecyclerViewAdapterBase;
import com.jalrito.advertisement.ads.support.ViewWrapper;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.kts.model.RecommendApp;
import com.jalrito.utilscommon.view.HelpView;

import java.util.List;

public class RecyclerViewRecommendAppAdapter extends RecyclerViewAdapterBase<RecommendApp, RecyclerViewRecommendAppAdapter.RecyclerViewItem> implements View.OnClickListener {
	private static final String TAG = "RecyclerViewRecommendAppAdapter";
	private final Context mContext;

	/**
	 * Held by reference from the constructor; getItemCount and getItem read it directly.
	 */
	private List<RecommendApp> items;

	public RecyclerViewRecommendAppAdapter(List<RecommendApp> recommendApp, Context mContext) {
		this.mContext = mContext;
		this.items = recommendApp;
	}

	@Override
	public void onBindViewHolder(ViewWrapper<RecyclerViewItem> viewHolder, int position) {
		RecyclerViewItem recyclerViewItem = viewHolder.getView();
		final RecommendApp recommendApp = getItem(position);
		recyclerViewItem.title.setText(recommendApp.getTitle());
		recyclerViewItem.description.setText(recommendApp.getDescription());
		Glide.with(mContext).load(recommendApp.getUrlBanner()).into(recyclerViewItem.banner);
		Glide.with(mContext).load(recommendApp.getUrlIcon()).into(recyclerViewItem.icon);
		// A new listener is set on every bind, replacing the previous one when a view is recycled.
		recyclerViewItem.install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecyclerViewRecommendAppAdapter.this.click(v);
			}
		});
		// click reads these tags, so they must be reset on every bind for a recycled view to open
		// the app it now shows.
		recyclerViewItem.install.setTag(recommendApp);
		recyclerViewItem.setTag(recommendApp);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	protected RecyclerViewItem onCreateItemView(ViewGroup parent, int viewType) {
		RecyclerViewItem recyclerViewItem = new RecyclerViewItem(mContext);
		recyclerViewItem.setOnClickListener(this);
		return recyclerViewItem;
	}

	/**
	 * Item view that inflates its layout into itself and keeps direct references to the child
	 * views for binding.
	 */
	protected class RecyclerViewItem extends FrameLayout {
		public ImageView icon, banner;
		public TextView title, description;
		public CardView install_layout;
		public TextView install;

		public RecyclerViewItem(Context context) {
			super(context);
			inflate(context, R.layout.recommend_app_item_recycler, this);
			icon = findViewById(R.id.icon);
			banner = findViewById(R.id.banner);
			title = findViewById(R.id.title);
			description = findViewById(R.id.description);
			install_layout = findViewById(R.id.install_layout);
			install = findViewById(R.id.install);
			HelpView.createRippleViewBorderless(RecyclerViewRecommendAppAdapter.this.mContext, install);
		}
	}

	@Override
	public RecommendApp getItem(final int position) {
		return items.get(position);
	}

	@Override
	public void onClick(View v) {
		click(v);
	}

	public void click(View v) {
		// The tag is the RecommendApp stored on this view in onBindViewHolder.
		RecommendApp recommendApp = (RecommendApp) v.getTag();
		// The event is sent before either launch is tried, so it is recorded whichever intent ends
		// up starting.
		MainApplication.sendEventHomeAdsClick(recommendApp.getId(), mContext.getClass().getSimpleName());
		try {
			// The market URI is tried first; if starting it throws, as when no app handles that
			// scheme, the same id is opened as a web URL instead.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recommendApp.getId())));
		} catch (Exception anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.getId())));
		}
	}
}

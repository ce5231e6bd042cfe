/*
 * Supplies the pages of a ViewPager, each page a FrameLayout wrapping one native ad view fetched
 * by index. The constructor clears the ad ids saved in shared preferences; destroyItem clears the
 * id of each page it removes, using the tag the page copied from its ad view. Pages take 96% of
 * the pager width, so part of the next page stays visible.
 */
package com.jalrito.advertisement.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrito.advertisement.ads.support.NativeAdsFetcherGlobal;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import timber.log.Timber;

public class AdapterAds extends PagerAdapter {
    private static final String TAG = "AdapterAds";

    /**
     * Read in instantiateItem, so a change through setTypeAd applies only to pages built
     * afterwards.
     */
    private NativeAds.TYPEADS typeAd = NativeAds.TYPEADS.FULL;

    private final Context mContext;
    private final LayoutInflater inflater;
    private final SharedPreferencesApplication sharedPreferencesApplication;
    private final NativeAdsFetcherGlobal adFetcher;
    private int count;
    /**
     * Upper bound for built pages; set once from the constructor's size.
     */
    private int maxPosition;

    public void setTypeAd(NativeAds.TYPEADS typeAd) {
        this.typeAd = typeAd;
    }

    public AdapterAds(Context context, int size) {
        this.mContext = context;
        this.sharedPreferencesApplication = new SharedPreferencesApplication(context);
        this.adFetcher = new NativeAdsFetcherGlobal(mContext.getApplicationContext());

        this.count = size;
        this.maxPosition = size;
        this.inflater = LayoutInflater.from(context);
        // Stored ids are wiped before any page is created.
        this.sharedPreferencesApplication.clearAdIds();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(object != null) {
            final View view = (View) object;
            Timber.v("destroyItem"+view.getTag());
            // The tag set in instantiateItem is cast to String, so the ad view's tag must be a
            // String or null.
            sharedPreferencesApplication.clearAdId((String) view.getTag());
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int pos) {

        Timber.v("instantiateItem"+pos);

        // Past maxPosition no page is built. The count is moved to pos and null is returned, and
        // destroyItem tolerates that null.
        if(pos > maxPosition) {
            this.count = pos;
            notifyDataSetChanged();
            return null;
        }

        FrameLayout viewRoot = new FrameLayout(mContext);
        viewRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Timber.v("container.getChildAt(pos)"+container.getChildAt(pos));
        NativeAds nativeAds = adFetcher.getAdForIndex(pos,typeAd);
        // If the fetcher returns no ad or its view fails to attach, the error is only logged and
        // an empty frame is still added.
        try {
            viewRoot.removeAllViews();
            View adNative = nativeAds.getView();
            viewRoot.addView(adNative);
            // The root carries the ad's tag so destroyItem can find the stored id to clear.
            viewRoot.setTag(adNative.getTag());
        }catch (Exception e){
            Timber.e("viewRoot.addView(adNative)"+e.getMessage());
        }


        // add all layout to parent
        container.addView(viewRoot);


        return viewRoot;
    }

    @Override
    public int getCount() {
        return count;
    }

    public synchronized void destroyAllAds() {
        this.adFetcher.destroyAllAds();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are never recreated or dropped on notifyDataSetChanged; only the page count
        // changes.
        return POSITION_UNCHANGED;
    }

    @Override
    public float getPageWidth(int position) {
        // For example, on a 1000-pixel pager each page is 960 pixels wide and the next page shows
        // 40 pixels.
        return 0.96f;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

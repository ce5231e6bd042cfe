/*
 * Loads one native ad through a waterfall of sources and later builds a view for whichever source
 * succeeded: AdMob, the Facebook audience SDK (full native or native banner), or a locally
 * recommended app. loadNative picks an order from a stored preference and resets step, then
 * chooseAd advances one step at a time, and each loader's failure calls chooseAd again to try the
 * next source. A success stores the ad object, sets showAdApi and reports through AdShowListen,
 * and the caller then calls getView. Call setTypeAds and setListenShowAd before loadNative,
 * because typeNative picks which Facebook ad kind is requested and the network ads are kept only
 * while a listener is set. Premium users get no loading and a null view.
 */
package com.jalrito.advertisement.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrito.advertisement.helper.ConsentSDKHelper;
import com.jalrito.ndtspeedtest.R;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.kts.Api;
import com.jalrito.utilscommon.kts.model.RecommendApp;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;
import com.jalrito.utilscommon.utils.Utils;
import com.jalrito.utilscommon.view.HelpView;

import java.util.Random;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class NativeAds {
    /**
     * Literal values of the constants below are also written out in getView's switch labels, so
     * they must stay in step.
     */
    private static final String TAG = "NativeAds";
    public final String NATIVE_DEFAULT;
    /**
     * Event label for AdMob and also the showAdApi value that makes getView render nativeAdmobAd.
     */
    private final String NATIVE_ADMOB;
    /**
     * Event label for the Facebook SDK and the showAdApi value that makes getView render
     * nativeFacebookAds or, failing that, nativeBannerFacebookAds.
     */
    private final String NATIVE_FACEBOOK;
    private final SharedPreferencesApplication sharedPreferencesApplication;
    private final Context mContext;
    private NativeAd nativeAdmobAd;
    private com.facebook.ads.NativeAd nativeFacebookAds;
    private com.facebook.ads.NativeBannerAd nativeBannerFacebookAds;
    private AdShowListen adShowListen;
    private RecommendApp recommendApp;
    /**
     * Holds one of the three constant strings; it starts as NATIVE_DEFAULT and only a network
     * success or loadLocalAd changes it.
     */
    private String showAdApi;
    /**
     * Set true by the first network success and never reset by loadNative, so one instance accepts
     * at most one AdMob or Facebook ad; later success callbacks are ignored.
     */
    public boolean is_load;
    private AdClick adClickListen;
    /**
     * Derived from typeAds in setTypeAds: MINI and NOBANNER give NATIVE_NO_BANNER, the other types
     * give NATIVE_BANNER.
     */
    private TYPE_NATIVE typeNative;
    private TYPEADS typeAds;
    /**
     * 1-based position in the waterfall; loadNative sets it to 0 and chooseAd increments it before
     * each dispatch.
     */
    private int step;
    /**
     * Either an order code of 100, 200 or 300, or a six-digit number whose digits name the source
     * to try at each step; it defaults to 100.
     */
    private int choose;

    public TYPEADS getTypeAds() {
        return typeAds;
    }

    /**
     * Checks that a view type matches the ad kind chosen at setTypeAds time, so a small layout is
     * never given a full native ad or the reverse; for example typeNative NATIVE_BANNER with MINI
     * returns false.
     */
    public boolean isSupportTypeAd(TYPEADS typeAds) {
        if (typeAds.equals(TYPEADS.MINI) || typeAds.equals(TYPEADS.NOBANNER)) {
            return typeNative.equals(TYPE_NATIVE.NATIVE_NO_BANNER);
        } else {
            return typeNative.equals(TYPE_NATIVE.NATIVE_BANNER);
        }
    }

    public NativeAds setListenClick(AdClick adClickListen) {
        this.adClickListen = adClickListen;
        return this;
    }

    /**
     * Sets defaults of FULL and NATIVE_BANNER with order 100 (AdMob first). Preferences are opened
     * on the application context, while the given context is kept for inflating views, posting
     * handlers and starting activities.
     */
    public NativeAds(Context mContext) {
        NATIVE_ADMOB = "NATIVE_ADMOB";
        NATIVE_FACEBOOK = "NATIVE_FACEBOOK";
        NATIVE_DEFAULT = "NATIVE_DEFAULT";
        showAdApi = NATIVE_DEFAULT;
        is_load = false;
        typeNative = TYPE_NATIVE.NATIVE_BANNER;
        typeAds = TYPEADS.FULL;
        choose = 100;
        sharedPreferencesApplication = new SharedPreferencesApplication(mContext.getApplicationContext());
        this.mContext = mContext;
    }

    /**
     * Must run before loadNative for the Facebook request kind to match, since facebookAd reads
     * typeNative at load time.
     */
    public NativeAds setTypeAds(TYPEADS typeAds) {
        this.typeAds = typeAds;
        if (typeAds.equals(TYPEADS.MINI) || typeAds.equals(TYPEADS.NOBANNER)) {
            typeNative = TYPE_NATIVE.NATIVE_NO_BANNER;
        } else {
            typeNative = TYPE_NATIVE.NATIVE_BANNER;
        }
        return this;
    }

    /**
     * Releases every ad object held; the Facebook ads are unregistered from their views before
     * being destroyed.
     */
    public void destroy() {
        if (nativeAdmobAd != null)
            nativeAdmobAd.destroy();
        if (nativeFacebookAds != null) {
            nativeFacebookAds.unregisterView();
            nativeFacebookAds.destroy();
        }

        if (nativeBannerFacebookAds != null) {
            nativeBannerFacebookAds.unregisterView();
            nativeBannerFacebookAds.destroy();
        }

    }

    /**
     * Changes only typeAds, not typeNative, so a type from the other group than the one given to
     * setTypeAds fails isSupportTypeAd and yields null.
     */
    public View getView(TYPEADS typeAds) {
        this.typeAds = typeAds;
        return getView();
    }

    /**
     * Returns the view for the loaded ad, or null for premium users, a type mismatch, no loaded
     * ad, or any error, since every Throwable is caught and logged.
     */
    public View getView() {
        if (!sharedPreferencesApplication.getPremium())
            try {
                Timber.v("showAdApi" + showAdApi);
                // The thrown exception is caught by the catch below, so a mismatch is only logged
                // and the method returns null.
                if (!isSupportTypeAd(typeAds)) {
                    throw new IllegalArgumentException("chon sai type ads và type native");
                }

                // Cases fall through on purpose: an AdMob choice with no AdMob ad moves on to the
                // Facebook checks, then to the recommended app; the Facebook event is logged even
                // when reached by fall-through.
                switch (showAdApi) {
                    case "NATIVE_ADMOB":
                        MainApplication.sendEventAds(NATIVE_ADMOB, mContext.getClass().getSimpleName());
                        if (nativeAdmobAd != null)
                            return getAdmobView(nativeAdmobAd);
                    case "NATIVE_FACEBOOK":

                        MainApplication.sendEventAds(NATIVE_FACEBOOK, mContext.getClass().getSimpleName());
                        if (nativeFacebookAds != null)
                            return getFacebookView(nativeFacebookAds);
                        // Only one of the two Facebook fields is set per load, chosen by
                        // typeNative, so the full native ad is checked first and the banner
                        // second.
                        if (nativeBannerFacebookAds != null) {
                            return getBannerFacebookView(nativeBannerFacebookAds);
                        }
                    default:
                        // Reached when showAdApi is NATIVE_DEFAULT or no network ad is stored;
                        // recommendApp is filled by localAd or loadLocalAd.
                        if (recommendApp != null) {
                            MainApplication.sendEventHomeAds(NATIVE_DEFAULT + recommendApp.getId(), mContext.getClass().getSimpleName());
                            return getHomeAds(recommendApp);
                        }
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        return null;
    }

    /**
     * Builds an AdMob view from the small layout for the no-banner kind, else the full layout.
     */
    private View getAdmobView(NativeAd mNativeAd) {
        CardView adView = (CardView) ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                typeNative.equals(TYPE_NATIVE.NATIVE_NO_BANNER) ? R.layout.ad_admob_small : R.layout.ad_admob, null, false);
        NativeAdView nativeAdLayout = adView.findViewById(R.id.native_ad_view);
        MediaView mediaView = nativeAdLayout.findViewById(R.id.media_view);
        // Every asset view is registered with NativeAdView so the SDK can track clicks on it.
        nativeAdLayout.setMediaView(mediaView);

        // Map view elements from NativeAdView to the assets in your native ad.
        nativeAdLayout.setHeadlineView(nativeAdLayout.findViewById(R.id.primary));
        nativeAdLayout.setBodyView(nativeAdLayout.findViewById(R.id.body));
        nativeAdLayout.setCallToActionView(nativeAdLayout.findViewById(R.id.cta));
        nativeAdLayout.setIconView(nativeAdLayout.findViewById(R.id.icon));
        nativeAdLayout.setStarRatingView(nativeAdLayout.findViewById(R.id.rating_bar));
        nativeAdLayout.setAdvertiserView(nativeAdLayout.findViewById(R.id.secondary));

        // Fill the asset views and hide the ones the ad does not provide.
        ((TextView) nativeAdLayout.getHeadlineView()).setText(mNativeAd.getHeadline());

        // Only the body view is null-checked, so a layout may omit it; the headline,
        // call-to-action, icon, rating and advertiser views are used unchecked and must exist in
        // both layouts.
        if (nativeAdLayout.getBodyView() != null)
            ((TextView) nativeAdLayout.getBodyView()).setText(mNativeAd.getBody());
        ((Button) nativeAdLayout.getCallToActionView()).setText(
                mNativeAd.getCallToAction());

        NativeAd.Image icon = mNativeAd.getIcon();

        if (icon == null) {
            nativeAdLayout.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdLayout.getIconView()).setImageDrawable(
                    icon.getDrawable());
            nativeAdLayout.getIconView().setVisibility(View.VISIBLE);
        }

        if (mNativeAd.getStarRating() == null) {
            nativeAdLayout.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdLayout.getStarRatingView())
                    .setRating(mNativeAd.getStarRating().floatValue());
            nativeAdLayout.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (mNativeAd.getAdvertiser() == null) {
            nativeAdLayout.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdLayout.getAdvertiserView()).setText(mNativeAd.getAdvertiser());
            nativeAdLayout.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binding the ad comes last, after all asset views are filled.
        nativeAdLayout.setNativeAd(mNativeAd);
        return adView;
    }

    /**
     * Renders the Facebook banner template at the fixed HEIGHT_100 size inside a full-width,
     * wrap-height NativeAdLayout, using the app's colour resources.
     */
    private View getBannerFacebookView(com.facebook.ads.NativeBannerAd mNativeAd) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdViewAttributes attributes = new NativeAdViewAttributes(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_for_ad))
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.primary_text))
                .setDescriptionTextColor(ContextCompat.getColor(mContext, R.color.secondary_text))
                .setButtonColor(ContextCompat.getColor(mContext, R.color.primary_text_white))
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.google_play_color));
        com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        nativeAdLayout.setLayoutParams(lp);
        View adView = com.facebook.ads.NativeBannerAdView.render(mContext, mNativeAd, com.facebook.ads.NativeBannerAdView.Type.HEIGHT_100, attributes);
        nativeAdLayout.addView(adView);
        return nativeAdLayout;
    }


    /**
     * Renders the Facebook full native template with the same colours as the banner; the container
     * is full width and 180 dp tall in landscape or 280 dp otherwise.
     */
    private View getFacebookView(com.facebook.ads.NativeAd mNativeAd) {
        NativeAdViewAttributes attributes = new NativeAdViewAttributes(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_for_ad))
                .setTitleTextColor(ContextCompat.getColor(mContext, R.color.primary_text))
                .setDescriptionTextColor(ContextCompat.getColor(mContext, R.color.secondary_text))
                .setButtonColor(ContextCompat.getColor(mContext, R.color.primary_text_white))
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.google_play_color));
        com.facebook.ads.NativeAdLayout nativeAdLayout = new com.facebook.ads.NativeAdLayout(mContext);
        FrameLayout.LayoutParams lp = null;
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, Utils.convertDpToPixel(180, mContext));
        } else {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, Utils.convertDpToPixel(280, mContext));
        }
        nativeAdLayout.setLayoutParams(lp);
        View adView = com.facebook.ads.NativeAdView.render(mContext, mNativeAd, attributes);
        nativeAdLayout.addView(adView);
        return nativeAdLayout;
    }

    /**
     * Builds the view for a recommended app; clicks on the root and on the install button both
     * open the app's store page and notify adClickListen.
     */
    public View getHomeAds(final RecommendApp recommendApp) {
        View v;
        ViewHolder viewHolder;
        // The layout comes from typeAds via getLayout, so the same RecommendApp can be shown in
        // any of the five forms.
        v = LayoutInflater.from(mContext).inflate(getLayout(), null, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.sendEventHomeAdsClick(recommendApp.getId(), mContext.getClass().getSimpleName());
                try {
                    // The market scheme is tried first; if no activity handles it and
                    // startActivity throws, the web store page is opened instead, and a failure
                    // there is ignored. FLAG_ACTIVITY_NEW_TASK allows starting from a context that
                    // is not an Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recommendApp.getId()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.getId()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception j) {

                    }
                }
                if (adClickListen != null) {
                    adClickListen.onClick();
                }
            }
        });
        // Layouts differ in which views they contain, so every holder field except title is
        // null-checked before use.
        viewHolder = new ViewHolder(v);
        Timber.v("recommendApp.getTitle()" + recommendApp.getTitle());
        viewHolder.title.setText(recommendApp.getTitle());
        if (viewHolder.description != null)
            viewHolder.description.setText(recommendApp.getDescription());
        // Image loading errors are logged and leave the text content in place.
        try {
            if (viewHolder.icon != null)
                Glide.with(mContext).load(recommendApp.getUrlIcon()).into(viewHolder.icon);
            if (viewHolder.banner != null)
                Glide.with(mContext).load(recommendApp.getUrlBanner()).into(viewHolder.banner);
        } catch (Exception e) {
            Timber.e(Utils.getStackTrace(e));
        }

        if (viewHolder.install != null) {
            viewHolder.install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainApplication.sendEventHomeAdsClick(recommendApp.getId(), mContext.getClass().getSimpleName());
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recommendApp.getId()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.getId()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (Exception j) {

                        }
                    }
                    if (adClickListen != null) {
                        adClickListen.onClick();
                    }
                }
            });
        }

        // Adds the ad marker icon at index 0 so it sits before any children the layout already has
        // in that container.
        LinearLayout adChoicesLinearLayout = v.findViewById(R.id.adChoicesLayout);
        if (adChoicesLinearLayout != null) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.ic_ad);
            adChoicesLinearLayout.addView(imageView, 0);
        }

        // Records the shown app id in preferences, as the network paths do with the advertiser
        // name.
        if (recommendApp.getId() != null) {
            sharedPreferencesApplication.addAdId(recommendApp.getId());
        }

        return v;
    }

    /**
     * Maps typeAds to a layout; a type that matches no branch falls back to the full layout.
     */
    private int getLayout() {
        if (typeAds.equals(TYPEADS.MINI)) {
            return R.layout.ad_native_mini;
        } else if (typeAds.equals(TYPEADS.BANNER)) {
            return R.layout.ad_native_banner;
        } else if (typeAds.equals(TYPEADS.BANNER2)) {
            return R.layout.ad_native_banner2;
        } else if (typeAds.equals(TYPEADS.NOBANNER)) {
            return R.layout.ad_native_nobanner;
        } else if (typeAds.equals(TYPEADS.FULL)) {
            return R.layout.ad_native_full;
        }
        return R.layout.ad_native_full;
    }

    /**
     * Runs one waterfall step on the main looper, so the SDK calls and handler posts in the
     * loaders start from the main thread whichever callback thread triggered the step.
     */
    private void chooseAd() {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                    step++;
                    // Six-digit mode: digit number step picks the source, 1 AdMob, 2 Facebook, 3
                    // skip, 4 local app, 5 end. For example 214500 tries Facebook, then AdMob,
                    // then the local app, then ends. A digit of 0 or 6 to 9 matches no case and
                    // the chain stops there.
                    if (choose > 100000 && choose < 999999) {
                        try {
                            Timber.v("chooseAdNative" + step + " vs " + String.valueOf(choose).charAt(
                                    step - 1));
                            // At step 7 charAt throws because the number has exactly six digits;
                            // the catch then ends the chain through finish.
                            switch (Integer.parseInt(String.valueOf(String.valueOf(choose).charAt(step - 1)))) {
                                case 1:
                                    admobAd();
                                    break;
                                case 2:
                                    facebookAd();
                                    break;
                                case 3:
                                    mopubAd();
                                    break;
                                case 4:
                                    localAd();
                                    break;
                                case 5:
                                    finish();
                                    break;
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                            finish();
                        }
                        return;
                    }
                    // Fixed orders: 100 is AdMob, Facebook, skip, local, end; 200 puts Facebook
                    // first; 300 starts with the skip step, then AdMob and Facebook. Any other
                    // value uses the 100 order, and a step above 5 matches nothing, so the chain
                    // stops.
                    switch (choose) {
                    case 100:
                        switch (step) {
                            case 1:
                                admobAd();
                                break;
                            case 2:
                                facebookAd();
                                break;
                            case 3:
                                mopubAd();
                                break;
                            case 4:
                                localAd();
                                break;
                            case 5:
                                finish();
                                break;
                        }
                        break;
                    case 200:
                        switch (step) {
                            case 1:
                                facebookAd();
                                break;
                            case 2:
                                admobAd();
                                break;
                            case 3:
                                mopubAd();
                                break;
                            case 4:
                                localAd();
                                break;
                            case 5:
                                finish();
                                break;
                        }
                        break;
                    case 300:
                        switch (step) {
                            case 1:
                                mopubAd();
                                break;
                            case 2:
                                admobAd();
                                break;
                            case 3:
                                facebookAd();
                                break;
                            case 4:
                                localAd();
                                break;
                            case 5:
                                finish();
                                break;
                        }
                        break;
                    default:
                        switch (step) {
                            case 1:
                                admobAd();
                                break;
                            case 2:
                                facebookAd();
                                break;
                            case 3:
                                mopubAd();
                                break;
                            case 4:
                                localAd();
                                break;
                            case 5:
                                finish();
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Marks the end of the waterfall by logging that no native ad was shown; it does not call the
     * listener.
     */
    private void finish() {
        MainApplication.sendEventAds("NATIVE_NOTHING", mContext.getClass().getSimpleName());
    }

    /**
     * Loads nothing and goes straight to the next step, so a 3 in the order only moves the chain
     * forward.
     */
    private void mopubAd() {
        chooseAd();
    }

    /**
     * Starts a new waterfall from step 1; the stored choice is read on every call, so a changed
     * preference takes effect on the next load.
     */
    public void loadNative() {
        if (!sharedPreferencesApplication.getPremium()) {
            Timber.v("loadNative");
            step = 0;
            int chooseNative = (int) sharedPreferencesApplication.getChooseNative();
            // Values 1 to 999 other than 100, 200 and 300 act as odds: nextInt(n + 1) returns 0 to
            // n, and only 0 gives Facebook first. For example n = 4 gives a 1 in 5 chance of order
            // 200 and 4 in 5 of order 100.
            if (chooseNative > 0 && chooseNative < 1000) {
                switch (chooseNative) {
                    case 100:
                    case 200:
                    case 300:
                        choose = chooseNative;
                        break;
                    default:
                        Random random = new Random();
                        int i = random.nextInt(chooseNative + 1);
                        if (i <= 0) {
                            choose = 200;
                        } else {
                            choose = 100;
                        }
                        break;
                }
            } else if (chooseNative > 100000 && chooseNative < 999999) {
                // Each digit is the network to try at that step
                choose = chooseNative;
            } else {
                // Zero, negative, 1000 to 100000 and larger values all use the default AdMob-first
                // order.
                choose = 100;
            }
            chooseAd();
        }
    }

    /**
     * Requests one AdMob native ad with the unit id from preferences; the stored value "banned"
     * skips AdMob and moves to the next step.
     */
    private void admobAd() {
        if (!sharedPreferencesApplication.getAdmobNative().equals("banned")) {
            Timber.v("load admobAd");
            AdLoader adLoader = new AdLoader.Builder(mContext, sharedPreferencesApplication.getAdmobNative())
                    .forNativeAd(nativeAd -> {
                        Timber.v("onNativeAdLoaded Admob");
                        // Only the first success is used. The ad is stored and reported only when
                        // a listener is set, but is_load is set either way, so an ad that arrives
                        // without a listener is dropped and blocks later ones.
                        if (!is_load) {
                            if (adShowListen != null) {
                                showAdApi = NATIVE_ADMOB;
                                nativeAdmobAd = nativeAd;
                                // The advertiser name is recorded as the ad id, the same
                                // preference the recommended-app path fills with the app id.
                                sharedPreferencesApplication.addAdId(nativeAdmobAd.getAdvertiser());
                                adShowListen.AdShowFinish(NativeAds.this, true);
                            }
                            is_load = true;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Timber.v(String.format("Not display Native Admob%s", loadAdError.getMessage()));
                            MainApplication.sendEventFailAds(NATIVE_ADMOB, mContext.getClass().getSimpleName() + loadAdError.getMessage());
                            // A failed load continues the waterfall with the next step.
                            chooseAd();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            MainApplication.sendEventAdsClick(NATIVE_ADMOB, mContext.getClass().getSimpleName());
                            if (adClickListen != null)
                                adClickListen.onClick();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Timber.v("onAdLoaded Admob");
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();

            adLoader.loadAd(ConsentSDKHelper.Companion.getAdRequestNativeAd());
        } else {
            Timber.v("banned display Native Admob");
            chooseAd();
        }
    }

    /**
     * Requests a Facebook native banner for the no-banner kind, or a full native ad otherwise,
     * each with its own placement id; the "banned" check reads the full native preference for both
     * kinds.
     */
    private void facebookAd() {
        if (!sharedPreferencesApplication.getFacebookNative().equals("banned")) {
            Timber.v("load facebookAd");
            try {
                if (typeNative.equals(TYPE_NATIVE.NATIVE_NO_BANNER)) {
                    com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(mContext, sharedPreferencesApplication.getFacebookNativeBanner());
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Timber.v("Not display Native banner facebookAd" + adError.getErrorMessage());
                            MainApplication.sendEventFailAds(NATIVE_FACEBOOK, mContext.getClass().getSimpleName() + adError.getErrorMessage());
                            chooseAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Timber.v("onAdLoaded facebookAd");
                            if (!is_load) {
                                // A load event for a different ad object counts as a failure and
                                // advances the waterfall instead of storing it.
                                if (ad != nativeBannerAd) {
                                    chooseAd();
                                    return;
                                }

                                if (adShowListen != null) {
                                    showAdApi = NATIVE_FACEBOOK;
                                    nativeBannerFacebookAds = nativeBannerAd;
                                    sharedPreferencesApplication.addAdId(nativeBannerFacebookAds.getAdvertiserName());
                                    adShowListen.AdShowFinish(NativeAds.this, true);
                                }
                                // Set even without a listener, matching the AdMob path, so only
                                // one network ad is ever accepted per instance.
                                is_load = true;
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            MainApplication.sendEventAdsClick(NATIVE_FACEBOOK, mContext.getClass().getSimpleName());
                            if (adClickListen != null)
                                adClickListen.onClick();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    })
                            .build());
                } else {
                    // Full native ads are stored in nativeFacebookAds, which getView checks before
                    // the banner field.
                    com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(mContext, sharedPreferencesApplication.getFacebookNative());
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            Timber.v("onMediaDownloaded");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Timber.v("Not display Native facebookAd" + adError.getErrorMessage());
                            MainApplication.sendEventFailAds(NATIVE_FACEBOOK, mContext.getClass().getSimpleName() + adError.getErrorMessage());
                            chooseAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Timber.v("onAdLoaded facebookAd");
                            if (!is_load) {
                                if (ad != nativeAd) {
                                    chooseAd();
                                    return;
                                }
                                if (adShowListen != null) {
                                    showAdApi = NATIVE_FACEBOOK;
                                    nativeFacebookAds = nativeAd;
                                    sharedPreferencesApplication.addAdId(nativeFacebookAds.getAdvertiserName());
                                    adShowListen.AdShowFinish(NativeAds.this, true);
                                }
                                is_load = true;
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            MainApplication.sendEventAdsClick(NATIVE_FACEBOOK, mContext.getClass().getSimpleName());
                            if (adClickListen != null)
                                adClickListen.onClick();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    })
                            .build());

                }
            } catch (Throwable e) {
                Timber.e(e);
                Timber.v("Exception display Native facebookAd");
                chooseAd();
            }
        } else {
            Timber.v("banned display Native facebookAd");
            chooseAd();
        }
    }

    /**
     * Looks up a recommended app and reports the result after 300 ms through a Handler on the
     * current thread, which is the main thread when reached from chooseAd. Success does not set
     * is_load or showAdApi, so getView shows it through its default branch unless a network ad is
     * stored.
     */
    private void localAd() {
        try {
            Timber.v("load localAd");
            recommendApp = Api.instant().getRecommendApp(mContext, false);
            if (recommendApp != null) {
                if (adShowListen != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adShowListen.AdShowFinish(NativeAds.this, true);
                        }
                    }, 300);
                }
            } else {
                // With no app the listener gets a failure with a null instance, and the waterfall
                // still advances, so a later step in a six-digit order can still report success
                // afterwards.
                if (adShowListen != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adShowListen.AdShowFinish(null, false);
                        }
                    }, 300);
                }
                chooseAd();
            }
        } catch (Exception e) {
            Timber.e(e);
            chooseAd();
        }
    }

    /**
     * Synchronous variant that skips the networks: it returns this with showAdApi set to
     * NATIVE_DEFAULT when an app is found, or null for premium users, no app, or an error, without
     * calling the listener.
     */
    public NativeAds loadLocalAd() {
        if (!sharedPreferencesApplication.getPremium())
            try {
                Timber.v("load localAd");
                recommendApp = Api.instant().getRecommendApp(mContext, false);
                if (recommendApp != null) {
                    MainApplication.sendEventAds("NATIVE ADS DEFAULT", mContext.getClass().getSimpleName());
                    showAdApi = NATIVE_DEFAULT;
                    return this;
                } else {
                    return null;
                }
            } catch (Exception e) {
                Timber.e(e);
                return null;
            }
        else
            return null;
    }

    /**
     * Needed before loadNative for network ads to be kept; see the success callbacks.
     */
    public NativeAds setListenShowAd(AdShowListen listen) {
        this.adShowListen = listen;
        return this;
    }

    /**
     * Receives the instance and true when an ad is ready for getView, or null and false when the
     * local app lookup finds nothing.
     */
    public interface AdShowListen {
        void AdShowFinish(NativeAds nativeAds, boolean success);
    }

    private enum TYPE_NATIVE {
        NATIVE_NO_BANNER, NATIVE_BANNER
    }

    /**
     * MINI and NOBANNER pair with the banner-less ad kinds; FULL, BANNER and BANNER2 pair with the
     * full ones.
     */
    public enum TYPEADS {
        FULL, NOBANNER, MINI, BANNER, BANNER2
    }

    /**
     * Looks up every known child id of a recommended-app layout; any field is null when the
     * inflated layout lacks that id.
     */
    public class ViewHolder {
        public ImageView icon;
        public ImageView banner;
        public RatingBar ratingBar;
        public TextView description;
        public TextView install;
        public TextView title;
        public TextView subtitle;
        public CardView install_layout;

        public ViewHolder(View view) {
            icon = view.findViewById(R.id.icon);
            banner = view.findViewById(R.id.banner);
            ratingBar = view.findViewById(R.id.rating);
            description = view.findViewById(R.id.description);
            install_layout = view.findViewById(R.id.install_layout);
            install = view.findViewById(R.id.install);
            // The install text view gets a borderless ripple so it shows touch feedback.
            if (install != null)
                HelpView.createRippleViewBorderless(mContext, install);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subTitle);
        }
    }

    /**
     * Called after any click on a shown ad, whether network or recommended app, after the click
     * event is logged.
     */
    public interface AdClick {
        void onClick();
    }
}

/*
 * Shows one banner at the bottom of a host RelativeLayout by trying ad sources in a configured
 * order until one succeeds. loadBanner reads the order code from preferences and resets the step
 * counter. chooseAd then moves forward one step per call on the UI thread and calls a provider
 * method. A provider that is banned, fails to load or has nothing to show calls chooseAd again, so
 * failures walk the chain. A successful load fills mainLayout, notifies the optional AdShowListen
 * and sets is_load, and the slot-size helpers also rewrite mainLayout's height to match the chosen
 * banner.
 */
package com.jalrito.advertisement.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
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

public class BannerAds {
    private static final String TAG = "BannerAds";
    /**
     * Set once any banner is placed in mainLayout. The loaded callbacks and homeAd check it so
     * that only the first success is shown. Nothing in this class resets it, loadBanner included.
     */
    public boolean is_load = false;
    private final SharedPreferencesApplication sharedPreferencesApplication;
    private final RelativeLayout mainLayout;

    private final Activity mContext;

    /**
     * Holds the last AdMob view created. admobAd replaces it on each call, and pause, resume and
     * destroy act only on the current one.
     */
    private com.google.android.gms.ads.AdView mAdView;
    private AdShowListen adShowListen;
    private RecommendApp recommendApp;
    /**
     * Created by loadBanner. The AdMob and Facebook loaded callbacks add their view with these
     * params, so those providers rely on loadBanner having run first.
     */
    private RelativeLayout.LayoutParams bannerParameters;
    private com.facebook.ads.AdView adViewFacebook;


    /**
     * The Activity is used to post to the UI thread, inflate layouts and start store intents. view
     * is the container whose children and height this class replaces.
     */
    public BannerAds(final Activity context, RelativeLayout view) {
        this.sharedPreferencesApplication = new SharedPreferencesApplication(context.getApplicationContext());
        mainLayout = view;
        this.mContext = context;
    }


    /**
     * Meant to be forwarded from the host's lifecycle. Only the AdMob view gets pause and resume
     * here, while destroy releases both network views.
     */
    public void pause() {
        if (mAdView != null) mAdView.pause();
    }

    public void resume() {
        if (mAdView != null) mAdView.resume();
    }

    public void destroy() {
        if (mAdView != null) mAdView.destroy();
        if (adViewFacebook != null) adViewFacebook.destroy();
    }

    private int choose = 100;// provider order: 100 admob, 200 facebook, 300 mopub, or a digit sequence

    /**
     * One-based position in the fallback chain. chooseAd increments it before choosing, and
     * loadBanner resets it to 0.
     */
    private int step;

    /**
     * Every call posts to the UI thread, so callbacks from any thread may use it. With order 100
     * the chain is AdMob, Facebook, the mopub step, the recommended-app banner, then finish.
     * Orders 200 and 300 only reorder the first three. Past step 5 nothing runs, so the chain ends
     * silently.
     */
    private void chooseAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                step++;

                // With choose 214500, step 1 reads '2' (Facebook), step 2 reads '1' (AdMob), step
                // 3 reads '4' (home banner) and step 4 reads '5', which finishes. A digit with no
                // case, such as 0, does nothing and so stops the chain.
                if (choose > 100000 && choose < 999999) {
                    // each digit of choose names the network to try at this step
                    try {
                        Timber.v("chooseAd" + (step) + " vs " + String.valueOf(choose).charAt(step - 1));
                        // charAt(step - 1) throws once step runs past the six digits, which lands
                        // in the catch and calls finish.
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
                                homeAd();
                                break;
                            case 5:
                                finish();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                        finish();
                    }
                } else {
                    Timber.v("chooseAd" + (step));
                    // Any code other than 200 or 300 uses the AdMob-first order through the shared
                    // default label.
                    switch (choose) {
                        case 100:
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
                                    homeAd();
                                    break;
                                case 5:
                                    finish();
                                    break;
                                default:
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
                                    homeAd();
                                    break;
                                case 5:
                                    finish();
                                    break;
                                default:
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
                                    homeAd();
                                    break;
                                case 5:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }



    /**
     * Does nothing for premium users. Otherwise it builds the layout params shared by the network
     * banners (full width, bottom, centred), normalises the stored order code and starts the chain
     * at step 1.
     */
    public void loadBanner() {
        if (!sharedPreferencesApplication.getPremium()) {
            bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            /** Set tỉ lệ active cho từng ứng dụng, ứng dụng có lớn hơn nhiều thì ưu tiên hơn */
            step = 0;
            choose = (int) sharedPreferencesApplication.getChooseBanner();

            // Codes 1 to 999 other than 100, 200 and 300 act as a weight. nextInt(choose + 1)
            // returns 0 with chance 1/(choose + 1), which picks Facebook, and otherwise AdMob is
            // picked; for example choose 50 gives Facebook about once in 51. Six-digit codes are
            // kept as they are. Every other value, including 0, negatives and 1000 to 100000,
            // becomes 100.
            if (choose > 0 && choose < 1000)
                switch (choose) {
                    case 100://admob
                    case 200://facebook
                    case 300://mopub
                        break;
                    default:
                        choose = new Random().nextInt(choose + 1) > 0 ? 100 : 200;
                        break;
                }
            else if (choose > 100000 && choose < 999999) {
                // digit sequence is used as it is
            } else choose = 100;
            chooseAd();
        }
    }

    /**
     * Skips to the next step when the stored AdMob unit id equals the "banned" marker. Otherwise
     * it creates a fresh view sized by getOptimalSlotSize, which also resizes mainLayout, and
     * requests an ad; a load failure moves the chain on.
     */
    private void admobAd() {
        if (!sharedPreferencesApplication.getAdmobBanner().equals("banned")) {
            mAdView = new com.google.android.gms.ads.AdView(mContext);
            mAdView.setAdUnitId(sharedPreferencesApplication.getAdmobBanner());
            mAdView.setAdSize(getOptimalSlotSize());
            mAdView.loadAd(ConsentSDKHelper.Companion.getAdRequest());
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Timber.v("Not display banner Admob " + loadAdError.getMessage());
                    chooseAd();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Premium and ban state are read again when the callback runs. A
                                // premium user gets nothing and the chain stops there, while a ban
                                // set by now moves to the next step.
                                if (!sharedPreferencesApplication.getPremium()) {
                                    if (!sharedPreferencesApplication.getAdmobBanner().equals("banned")) {
                                        if (!is_load) {
                                            MainApplication.sendEventAds("banner admob", mContext.getClass().getSimpleName());
                                            // Existing children are cleared first so the container
                                            // holds only this banner. The listener hears true
                                            // before the view is added.
                                            mainLayout.removeAllViews();
                                            mainLayout.setVisibility(View.VISIBLE);
                                            if (adShowListen != null)
                                                adShowListen.AdShowFinish(true);
                                            mainLayout.addView(mAdView, bannerParameters);
                                            Timber.v("Display banner Admob");
                                            is_load = true;
                                        }
                                    } else {
                                        chooseAd();
                                    }
                                }

                            }
                        });
                    }
                }

                @Override
                public void onAdClicked() {
                    MainApplication.sendEventAdsClick("banner admob", mContext.getClass().getSimpleName());
                    super.onAdClicked();
                }
            });
        } else {
            Timber.v("banned display banner admob");
            chooseAd();
        }
    }

    /**
     * Follows the same pattern as admobAd for Facebook. The banned marker skips ahead, an error
     * moves the chain on, and getOptimalSlotSizeFacebook both picks the size and resizes
     * mainLayout.
     */
    private void facebookAd() {
        if (!sharedPreferencesApplication.getFacebookBanner().equals("banned")) {
            adViewFacebook = new com.facebook.ads.AdView(mContext, sharedPreferencesApplication.getFacebookBanner(), getOptimalSlotSizeFacebook());
            // Create an ad listener to get lifecycle events
            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Timber.v("Not display banner Facebook " + adError.getErrorMessage());
                    chooseAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!sharedPreferencesApplication.getPremium()) {
                                    if (!sharedPreferencesApplication.getFacebookBanner().equals("banned")) {
                                        if (!is_load) {
                                            MainApplication.sendEventAds("banner Facebook", mContext.getClass().getSimpleName());
                                            mainLayout.removeAllViews();
                                            mainLayout.setVisibility(View.VISIBLE);
                                            if (adShowListen != null)
                                                adShowListen.AdShowFinish(true);
                                            mainLayout.addView(adViewFacebook, bannerParameters);
                                            Timber.v("Display banner Facebook");
                                            is_load = true;
                                        }
                                    } else {
                                        chooseAd();
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    MainApplication.sendEventAdsClick("banner facebook", mContext.getClass().getSimpleName());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFacebook.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build();
            adViewFacebook.loadAd(loadAdConfig);
        } else {
            Timber.v("banned display banner facebook" + mContext.getClass().getSimpleName());
            chooseAd();
        }
    }

    /**
     * Has no network of its own, so calling chooseAd passes straight to the next step of the
     * order.
     */
    private void mopubAd() {
        chooseAd();
    }

    /**
     * Last step of the chain. It only records a no-banner event and leaves mainLayout as it is.
     */
    private void finish() {
        MainApplication.sendEventAds("banner NoThing", mContext.getClass().getSimpleName());
    }

    /**
     * Binds the recommended-app layout's views by id. Any of them is null if the inflated layout
     * lacks that id, so homeAd null-checks subtitle, icon, banner and install. As an inner class
     * it reaches mContext for the install ripple.
     */
    public class ViewHolder {
        public ImageView icon;
        public ImageView banner;
        public TextView title;
        public TextView subtitle;
        public TextView description;
        public TextView install;
        public CardView install_layout;

        public ViewHolder(View view) {
            icon = view.findViewById(R.id.icon);
            banner = view.findViewById(R.id.banner);
            description = view.findViewById(R.id.description);
            install_layout = view.findViewById(R.id.install_layout);
            install = view.findViewById(R.id.install);
            if (install != null) {
                HelpView.createRippleViewBorderless(mContext, install);
            }
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subTitle);
        }
    }

    /**
     * Fallback banner promoting an app fetched by Api.instant().getRecommendApp. It runs only for
     * non-premium users while nothing is shown yet, and a null app moves the chain on. On success
     * it inflates R.layout.ad_banner, fills in the title, description, icon and banner image, adds
     * the ad icon and fills mainLayout.
     */
    public void homeAd() {

        if (!sharedPreferencesApplication.getPremium() && !is_load) {
            Timber.v("homeAd");
            recommendApp = Api.instant().getRecommendApp(mContext, false);
            if (recommendApp != null) {
                mainLayout.removeAllViews();
                mainLayout.setVisibility(View.VISIBLE);
                if (adShowListen != null)
                    adShowListen.AdShowFinish(true);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                FrameLayout adView =
                        (FrameLayout)
                                inflater.inflate(
                                        R.layout.ad_banner,
                                        null,
                                        false);
                // resizes mainLayout to the slot height
                getOptimalSlotSizeOther();
                // Tapping anywhere on the banner logs a click with the app id. The install button
                // does the same store launch without logging.
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainApplication.sendEventHomeAdsClick(recommendApp.getId(), mContext.getClass().getSimpleName());
                        // Opens the store app's details page. If the market URI throws, it falls
                        // back to the web store URL, and a failure there is ignored.
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recommendApp.getId())));
                        } catch (Exception ignore) {
                            try {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.getId())));
                            } catch (Exception e1) {

                            }
                        }
                    }
                });

                ViewHolder holder = new ViewHolder(adView);
                Timber.v("recommendApp.getTitle()" + recommendApp.getTitle());
                holder.title.setText(recommendApp.getTitle());
                if (holder.subtitle != null) {
                    holder.subtitle.setText(recommendApp.getDescription());
                    holder.subtitle.setVisibility(View.VISIBLE);
                }
                try {
                    if (holder.icon != null) {
                        Glide.with(mContext)
                                .load(recommendApp.getUrlIcon())
                                .into(holder.icon);
                    }
                    if (holder.banner != null) {
                        Glide.with(mContext)
                                .load(recommendApp.getUrlBanner())
                                .into(holder.banner);
                    }
                } catch (Exception e) {
                    Timber.e(Utils.getStackTrace(e));
                }
                // adChoicesLayout must exist in the layout. The icon goes in at index 0 so it
                // comes before any existing children.
                LinearLayout adChoicesLayout = adView.findViewById(R.id.adChoicesLayout);
                ImageView adChoicesIcon = new ImageView(mContext);
                adChoicesIcon.setImageResource(R.drawable.ic_ad);
                adChoicesLayout.addView(adChoicesIcon, 0);
                if (holder.install != null) {
                    holder.install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + recommendApp.getId())));
                            } catch (Exception ignore) {
                                try {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + recommendApp.getId())));
                                } catch (Exception e1) {

                                }
                            }
                        }
                    });
                }
                // The network banners use bannerParameters, but this view fills the whole
                // container that the slot-size call has already resized.
                RelativeLayout.LayoutParams mainParams =
                        new RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mainParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mainLayout.addView(adView, mainParams);
                Timber.v("Display banner Home");
                is_load = true;
            } else {
                chooseAd();
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor. Set the listener before
     * loadBanner to hear the first display.
     */
    public BannerAds setListenShowAd(AdShowListen adShowListen) {
        this.adShowListen = adShowListen;
        return this;
    }

    /**
     * Called with true just before a banner is added. The code here never passes false.
     */
    public interface AdShowListen {
        void AdShowFinish(boolean isShow);
    }

    /**
     * Picks the AdMob size from the shorter screen side in dp, so orientation does not change the
     * result, and sets mainLayout's height in pixels to match. For example, 1080 x 2340 px at
     * density 2.75 gives 392.7 and 850.9 dp, min 392.7, so BANNER with height (int)(50 x 2.75) =
     * 137 px. Over 720 dp gives LEADERBOARD at 90 dp, and over 600 dp gives FULL_BANNER at 60 dp.
     * mainLayout must already have layout params.
     */
    public AdSize getOptimalSlotSize() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

        float x = screenWidth / xdpi;
        float y = screenHeight / ydpi;
        double diagonalInches = Math.sqrt(x * x + y * y);
        Timber.v("diagonalInches: " + diagonalInches);

        float dpWidth = Math.min(screenWidth / density, screenHeight / density);

        if (dpWidth > 720) {
            Timber.v("//Device is a 10 tablet: " + dpWidth);
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (90 * density);
            return AdSize.LEADERBOARD;
        } else if (dpWidth > 600) {
            Timber.v("//Device is a 7 tablet: " + dpWidth);
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (60 * density);
            return AdSize.FULL_BANNER;
        } else {
            Timber.v("//Device is a <7  tablet: " + dpWidth);
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (50 * density);
            return AdSize.BANNER;
        }
    }

    /**
     * Uses the same thresholds as getOptimalSlotSize, mapped onto Facebook's height-based sizes.
     * The 600 to 720 dp band sets the container to 60 dp while requesting BANNER_HEIGHT_50.
     */
    public com.facebook.ads.AdSize getOptimalSlotSizeFacebook() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

        float x = screenWidth / xdpi;
        float y = screenHeight / ydpi;
        double diagonalInches = Math.sqrt(x * x + y * y);

        float dpWidth = Math.min(screenWidth / density, screenHeight / density);

        if (dpWidth > 720) {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (90 * density);
            return com.facebook.ads.AdSize.BANNER_HEIGHT_90;
        } else if (dpWidth > 600) {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (60 * density);
            return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        } else {

            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (50 * density);
            return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        }
    }

    /**
     * Uses the same thresholds for the recommended-app banner. It resizes mainLayout and returns
     * the slot height in dp: 90, 60 or 50.
     */
    public int getOptimalSlotSizeOther() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

        float x = screenWidth / xdpi;
        float y = screenHeight / ydpi;
        double diagonalInches = Math.sqrt(x * x + y * y);

        float dpWidth = Math.min(screenWidth / density, screenHeight / density);

        if (dpWidth > 720) {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (90 * density);
            return 90;
        } else if (dpWidth > 600) {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (60 * density);
            return 60;
        } else {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = (int) (50 * density);
            return 50;
        }
    }

}

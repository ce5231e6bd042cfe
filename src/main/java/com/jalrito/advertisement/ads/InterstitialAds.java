/*
 * Loads one interstitial ad by trying ad networks in a configured order, then shows it on request
 * unless the user is premium. loadAds resets step, puts an order code into choose from
 * preferences, and calls chooseAd, which advances step and starts the network for that step. A
 * network's load failure or "banned" id calls chooseAd again, so the chain walks the order until
 * an ad loads or the last step reports that nothing was found. A successful load sets is_load,
 * records the network in showAdApi and fires AdListen.AdLoaded; showAd then displays through that
 * network and clears is_load.
 */
package com.jalrito.advertisement.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalrito.advertisement.helper.ConsentSDKHelper;
import com.jalrito.utilscommon.MainApplication;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import java.util.Random;

import timber.log.Timber;

public class InterstitialAds {
    private static final String TAG = "InterstitialAds";
    private final String INTERSTITIAL_ADMOB = "INTERSTITIAL_ADMOB";
    private final String INTERSTITIAL_FACEBOOK = "INTERSTITIAL_FACEBOOK";
    private final Activity mContext;
    private final SharedPreferencesApplication sharedPreferencesApplication;
    /**
     * is_load is true from a successful load until showAd; while it is true, a later load callback
     * keeps the ad already held. reload makes showAd start a new load right after showing.
     */
    private boolean is_load = false, reload = false;
    private AdListen adCloseListen;
    /**
     * Network that produced the ready ad; showAd picks its show call from this, and the starting
     * value matches neither network.
     */
    private String showAdApi = "INTERSTITIAL_NO_THING";
    /**
     * Order code: 100, 200 or 300 for a fixed four-step order, or a six-digit number whose digits
     * give the order. loadAds sets it before each chain.
     */
    private int choose = 100;
    /**
     * Position in the current order, counted from 1 after chooseAd's first increment; loadAds
     * resets it to 0.
     */
    private int step;


    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    public InterstitialAds(Activity context) {
        mContext = context;
        sharedPreferencesApplication = new SharedPreferencesApplication(context);
    }

    @Deprecated
    public InterstitialAds auto_reload(boolean reload) {
        // Sets the flag read by showAd and returns this for chaining.
        this.reload = reload;
        return this;
    }

    public boolean checkShowAd() {
        // True only when checkTimeAdsShow() returns false, an ad is loaded and the user is not
        // premium; callers can test this before showAd.
        return !sharedPreferencesApplication.checkTimeAdsShow() && is_load && !sharedPreferencesApplication.getPremium();

    }
    public boolean is_load() {
        return is_load;
    }

    public void showAd() {
        if (!sharedPreferencesApplication.getPremium()) {
            try {
                // The show event is reported before the network check, so it is sent even when
                // showAdApi names no network.
                MainApplication.sendEventAds(showAdApi, mContext.getClass().getSimpleName());

                if (INTERSTITIAL_ADMOB.equals(showAdApi)) {
                    admobInterstitial.show(mContext);
                } else if (INTERSTITIAL_FACEBOOK.equals(showAdApi)) {
                    facebookInterstitial.show();
                }
                // Cleared once the show call returns without an exception, so checkShowAd stays
                // false until a new load succeeds.
                is_load = false;
                // With reload on, a fresh chain starts at step 1 at once, before the shown ad is
                // dismissed.
                if (reload) {
                    loadAds();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public InterstitialAds setListenAd(AdListen listen) {
        adCloseListen = listen;
        return this;
    }

    private void chooseAd() {
        // Steps run on the UI thread; network callbacks re-enter here, and each call moves step
        // forward exactly once.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                step += 1;
                // Six-digit codes (100001 to 999998) are read digit by digit; other values use the
                // fixed orders below.
                if (choose > 100000 && choose < 999999) {
                    // Each digit of choose names the network to try at that step
                    try {

                        Timber.v("chooseAd" + step + " vs " + String.valueOf(choose).charAt(step - 1));
                        // The digit at index step - 1 picks the network. For 213400, step 1 reads
                        // 2 (facebookAd), step 2 reads 1 (admobAd), step 3 reads 3 and passes on,
                        // and step 4 reads 4 and ends. A step beyond the sixth digit throws, and
                        // the catch ends the chain with finish().
                        int adsName = Integer.parseInt(String.valueOf(String.valueOf(choose).charAt(step - 1)));
                        // Digits 0 and 5 to 9 match no case, so the chain stops without calling
                        // finish().
                        switch (adsName) {
                            case 4:
                                finish();
                                break;
                            case 3:
                                mopubAd();
                                break;
                            case 2:
                                facebookAd();
                                break;
                            case 1:
                                admobAd();
                                break;
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                        finish();
                    }
                } else {
                    Timber.v("choose" + choose + "step" + step);
                    // Fixed orders: 100 is admob, facebook, mopub; 200 is facebook, admob, mopub;
                    // 300 is mopub, admob, facebook. Step 4 ends with finish() in each.
                    switch (choose) {
                        case 300:
                            switch (step) {
                                // Steps other than 1 to 4 do nothing.
                                default:
                                    break;
                                case 4:
                                    finish();
                                    break;
                                case 3:
                                    facebookAd();
                                    break;
                                case 2:
                                    admobAd();
                                    break;
                                case 1:
                                    mopubAd();
                                    break;
                            }
                            break;
                        case 200:
                            switch (step) {
                                default:
                                    break;
                                case 4:
                                    finish();
                                    break;
                                case 3:
                                    mopubAd();
                                    break;
                                case 2:
                                    admobAd();
                                    break;
                                case 1:
                                    facebookAd();
                                    break;
                            }
                            break;
                        case 100:
                            switch (step) {
                                default:
                                    break;
                                case 4:
                                    finish();
                                    break;
                                case 3:
                                    mopubAd();
                                    break;
                                case 2:
                                    facebookAd();
                                    break;
                                case 1:
                                    admobAd();
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }


    public void loadAdsWithCheckTime() {
        // Starts a chain only when checkTimeAds() returns false and no ad is already held, so
        // repeated calls don't replace a ready ad.
        if (!sharedPreferencesApplication.checkTimeAds() && !is_load)
            loadAds();
    }

    public void loadAds() {
        if (!sharedPreferencesApplication.getPremium()) {
            // step must restart at 0 so that the first chooseAd reads the first entry of the new
            // order.
            step = 0;
            int chooseInterstitial = (int) sharedPreferencesApplication.getChooseInterstitial();
            // Values 1 to 999 are either a fixed order or a weight for a random pick between 100
            // and 200.
            if (chooseInterstitial > 0 && chooseInterstitial < 1000) {
                if (chooseInterstitial == 100 || chooseInterstitial == 200 || chooseInterstitial == 300) {
                    choose = chooseInterstitial;
                } else {
                    // nextInt(chooseInterstitial + 1) is 0 with chance 1/(chooseInterstitial + 1),
                    // which gives 200, otherwise 100. With chooseInterstitial 9, order 200 is used
                    // one time in ten.
                    Random rand = new Random();
                    choose = rand.nextInt(chooseInterstitial + 1) > 0 ? 100 : 200;
                }
            } else if (chooseInterstitial > 100000 && chooseInterstitial < 999999) {
                // A six-digit custom order is kept as is.
                choose = chooseInterstitial;
            } else {
                // Any other value, such as 0 or 5000, falls back to order 100.
                choose = 100;
            }
            chooseAd();
        }
    }

    private void admobAd() {
        // An id equal to "banned" skips this network and moves straight to the next step.
        if (!sharedPreferencesApplication.getAdmobInterstitial().equals("banned")) {
            Timber.v("load admobAd");
            // The request comes from ConsentSDKHelper, and the result arrives in the callback
            // below rather than here.
            InterstitialAd.load(mContext, sharedPreferencesApplication.getAdmobInterstitial(), ConsentSDKHelper.Companion.getAdRequest(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // The id is checked again when the load ends; if it has become
                            // "banned", the loaded ad is dropped and the chain moves on.
                            if (!sharedPreferencesApplication.getAdmobInterstitial().equals("banned")) {
                                // If an ad is already held, this one is ignored and the chain does
                                // not advance.
                                if (!is_load) {
                                    Timber.v("Display interstitial Admob ");
                                    showAdApi = INTERSTITIAL_ADMOB;
                                    admobInterstitial = interstitialAd;
                                    // Dismissal is forwarded to AdListen.AdClose; a failed show is
                                    // only reported.
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            MainApplication.sendEventFailAds("FAILED_FullScreen_ADMOD", mContext.getClass().getSimpleName() + adError.getMessage());
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                            if (adCloseListen != null) {
                                                Timber.v("close interstitial Admob ");
                                                adCloseListen.AdClose();
                                            }
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }
                                    });
                                    // is_load is set before AdLoaded, so a listener that calls
                                    // showAd or checkShowAd sees the ad as ready.
                                    is_load = true;

                                    if (adCloseListen != null) {
                                        adCloseListen.AdLoaded();
                                    }
                                }
                            } else {
                                chooseAd();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Timber.v("Not  Display interstitial Admob " + loadAdError.getMessage());
                            MainApplication.sendEventFailAds(INTERSTITIAL_ADMOB, mContext.getClass().getSimpleName() + loadAdError.getMessage());
                            // A failed load advances to the next network in the order.
                            chooseAd();
                        }
                    }
            );
        } else {
            Timber.v("banned  Display interstitial admob ");
            chooseAd();
        }
    }


    private void facebookAd() {
        if (!sharedPreferencesApplication.getFacebookInterstitial().equals("banned")) {
            Timber.v("load facebookAd");
            // the one loaded before is released before it is replaced
            destroy();
            // Each call builds a new ad object with the stored id; the listener below drives the
            // chain the same way admobAd's callbacks do.
            facebookInterstitial = new com.facebook.ads.InterstitialAd(mContext, sharedPreferencesApplication.getFacebookInterstitial());
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (adCloseListen != null) {
                                Timber.v("close interstitial facebook ");
                                adCloseListen.AdClose();
                            }
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {

                            Timber.v("Not  Display interstitial facebook " + adError.getErrorMessage());
                            // Errors also advance the chain.
                            chooseAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            if (!sharedPreferencesApplication.getFacebookInterstitial().equals("banned")) {
                                // Unlike admobAd, the ad object already sits in
                                // facebookInterstitial, so only the flags and the listener call
                                // are needed.
                                if (!is_load) {
                                    Timber.v("Display interstitial Facebook ");
                                    showAdApi = INTERSTITIAL_FACEBOOK;
                                    is_load = true;

                                    if (adCloseListen != null) {
                                        adCloseListen.AdLoaded();
                                    }
                                }
                            } else {
                                chooseAd();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Only clicks are reported here; display and impression callbacks do
                            // nothing.
                            MainApplication.sendEventAdsClick(INTERSTITIAL_FACEBOOK, mContext.getClass().getSimpleName());
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }
                    ).build();
            // Load the interstitial
            facebookInterstitial.loadAd(loadAdConfig);
        } else {
            Timber.v("banned  Display interstitial facebook ");
            chooseAd();
        }
    }



    /**
     * Loads nothing and only advances to the next step, so its slot in any order is passed over.
     */
    public void mopubAd() {
        chooseAd();
    }


    private void finish() {
        // Last step of every order: it only reports that no ad was found and leaves is_load and
        // the listener untouched.
        MainApplication.sendEventAds("Interstitial NoThing", mContext.getClass().getSimpleName());
    }

    public void destroy() {
        // Releases only the facebook ad; admobInterstitial is left as it is.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
    }


    public void resume() {

    }

    public void pause() {

    }

    /**
     * Callbacks for the owner: AdLoaded when an ad becomes ready, and AdClose when a shown ad from
     * either network is dismissed.
     */
    public interface AdListen {
        void AdClose();

        void AdLoaded();
    }
}

/*
 * Picks one app to recommend from JSON lists held in shared preferences, and keeps the Firebase
 * Remote Config values up to date. getRecommendApp first checks isNetworkAvailable, then parses
 * the recommend list and the related-app groups with Gson. It drops this app and any installed,
 * banned or grouped apps, then either returns early on a priority or new-app rule or picks at
 * random from what remains. One lazily created instance is shared through instant().
 */
package com.jalrito.utilscommon.kts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrito.utilscommon.kts.model.RecommendApp;
import com.jalrito.utilscommon.kts.model.RelateApp;
import com.jalrito.utilscommon.sharedpreferences.SharedPreferencesApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class Api {
    public static final String URL = "https://links.example/" + "1";
    public static final String URL2 = "http://api-host.example/api/";

    /**
     * Created by instant() on its first call and null until then.
     */
    private static Api api;

    public Api() {
    }

    private static final String TAG = "Api";

    public void syncOptimizeRecommendApp() {
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // fetch runs asynchronously. New values are activated only when it succeeds, so a
            // failed fetch leaves the previously active config in place.
            firebaseRemoteConfig.fetch().addOnCompleteListener(
                    task -> {
                        if (task.isSuccessful()) {
                            Timber.v("FirebaseRemoteConfig activateFetched");
                            FirebaseRemoteConfig.getInstance().activate();
                        }
                    });

        } catch (Exception e) {
            // Only exceptions thrown while starting the fetch reach this catch. A failure inside
            // the async fetch shows up only as an unsuccessful task.
            Timber.e(e, "api", "syncOptimizeRecommendApp");
        }


    }

    public RecommendApp getRecommendApp(Context context) {
        return getRecommendApp(context, false);
    }

    /**
     * @param excludeApp true to skip apps whose id is listed in the stored ad ids
     */
    public RecommendApp getRecommendApp(Context context, boolean excludeApp) {
        // Returns null when offline, when the stored JSON parses to null, when no candidate passes
        // the filters, or when any step throws.
        if (isNetworkAvailable(context)) {
            try {
                SharedPreferencesApplication sharedPreferencesApplication = new SharedPreferencesApplication(context);
                String recommendJson = sharedPreferencesApplication.getRecommendApp();
                Type typeRecommend = new TypeToken<ArrayList<RecommendApp>>() {
                }.getType();
                List<RecommendApp> list = new Gson().fromJson(recommendJson, typeRecommend);
                if (list != null) {
                    // The shuffle makes the early returns below follow a random order, so among
                    // several priority or new apps the same one is not always hit first.
                    Collections.shuffle(list);
                    String relateApps = sharedPreferencesApplication.getRelateApp();
                    Type relateType = new TypeToken<ArrayList<RelateApp>>() {
                    }.getType();
                    List<RelateApp> relateAppList = new Gson().fromJson(relateApps, relateType);
                    List<String> excludeRelateapp = new ArrayList<>();
                    if (relateAppList != null) {
                        for (RelateApp relateApp : relateAppList) {
                            // If this app belongs to a group, every member of that group is
                            // excluded. A group of one that does not contain this app excludes
                            // nothing.
                            if (relateApp.getApps().contains(context.getPackageName())) {
                                excludeRelateapp.addAll(relateApp.getApps());
                            } else if (relateApp.getApps().size() > 1) {
                                // keep one random app of the group, exclude the rest
                                Random rand = new Random();
                                // nextInt picks an index from 0 to size-1. For the group [a, b, c]
                                // with index 1, b is removed and stays eligible, while a and c are
                                // excluded.
                                int index = rand.nextInt(relateApp.getApps().size());
                                List<String> exRelate = relateApp.getApps();
                                exRelate.remove(index);
                                excludeRelateapp.addAll(exRelate);
                            }
                        }
                    }
                    List<RecommendApp> recommendApps = new ArrayList<>();
                    for (RecommendApp recommendApp : list) {

                        // A missing banned flag counts as not banned.
                        boolean isAppBan = recommendApp.getBannedApp() == null ? false : recommendApp.getBannedApp();
                        // A candidate must not be this app, an excluded group member, an installed
                        // package or a banned app. With excludeApp set, it also must not be in the
                        // stored ad ids.
                        if (!recommendApp.getId().equals(context.getPackageName()) && !excludeRelateapp.contains(recommendApp.getId())
                                && !isPackageInstalled(recommendApp.getId(), context) && !isAppBan) {
                            Boolean isAdsApp = false;
                            if (excludeApp) {
                                if (sharedPreferencesApplication.getAdIds().contains(recommendApp.getId()))
                                    isAdsApp = true;
                            }
                            if (!isAdsApp) {
                                recommendApps.add(recommendApp);
                                Timber.v("recommendApp" + recommendApp.getId());

                                // The app is added to the fallback list before these checks, so a
                                // candidate that loses its draw can still be picked at the end.
                                // Priority 1 returns at once. A priority p above 1 returns with a
                                // chance of 1 in p, because nextInt(p) yields 0 to p-1 and only a
                                // draw of 1 wins; for example, p of 4 gives 25 percent. A null,
                                // zero or negative priority skips this step.
                                if (recommendApp.getAppPriority() != null) {
                                    if (recommendApp.getAppPriority() > 1) {
                                        Random rand = new Random();
                                        int draw = rand.nextInt(recommendApp.getAppPriority());
                                        Timber.v("i1" + draw);
                                        if (draw == 1)
                                            return recommendApp;
                                    } else if (recommendApp.getAppPriority() == 1) {
                                        return recommendApp;
                                    }
                                }


                                // An app flagged as new is returned as soon as it is reached in
                                // the shuffled order.
                                if (recommendApp.getNewApp() != null && recommendApp.getNewApp()) {
                                    Timber.v("recommendApp.getNewApp()" + recommendApp.getNewApp());
                                    return recommendApp;
                                }

                            }
                        }
                    }

                    // Fallback: a uniformly random pick from all the candidates collected above.
                    if (recommendApps.size() > 1) {
                        Random rand = new Random();
                        return recommendApps.get(rand.nextInt(recommendApps.size()));
                    } else if (recommendApps.size() == 1) {
                        return recommendApps.get(0);
                    }

                }


            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * getPackageInfo throws when no such package is found. Any exception is treated as not
     * installed.
     */
    public boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Below API 23 the legacy NetworkInfo must be connected and of type ethernet,
                // Wi-Fi, mobile or VPN. From API 23 only the transport types of the active network
                // are tested.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        return (activeNetworkInfo.isConnected() && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET || activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE || activeNetworkInfo.getType() == ConnectivityManager.TYPE_VPN));
                    }
                } else {
                    Network n = connectivityManager.getActiveNetwork();
                    if (n != null) {
                        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
                        // If getNetworkCapabilities returns null, the resulting exception is
                        // caught below and the method returns false.
                        return (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                    }
                }
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Lazy singleton accessor: every call after the first returns the same instance.
     */
    public static Api instant() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }


}

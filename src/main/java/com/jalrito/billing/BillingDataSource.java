/*
 * Singleton around one BillingClient. The constructor stores the three SKU lists and opens the
 * connection, and the same instance receives both connection state and purchase updates. Every
 * callback only logs its result code, so connection state and purchases leave no mark on the app's
 * state.
 */
package com.jalrito.billing;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * The app's one connection to Google Play Billing, for the SKUs it is given. It grants nothing:
 * no purchase changes any setting, so the app stays unpaid (premium off).
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BillingDataSource instance;

    private final BillingClient billingClient;
    private final List<String> knownInappSKUs;
    private final List<String> knownSubscriptionSKUs;
    private final List<String> knownAutoConsumeSKUs;

    private BillingDataSource(Application application, String[] knownInappSKUs,
                              String[] knownSubscriptionSKUs, String[] autoConsumeSKUs) {
        // Arrays.asList gives fixed-size lists backed by the given arrays; a null array fails here
        // with a NullPointerException.
        this.knownInappSKUs = Arrays.asList(knownInappSKUs);
        this.knownSubscriptionSKUs = Arrays.asList(knownSubscriptionSKUs);
        this.knownAutoConsumeSKUs = Arrays.asList(autoConsumeSKUs);
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // The connection is opened only here, once per process, and its result arrives later in
        // onBillingSetupFinished.
        billingClient.startConnection(this);
    }

    /**
     * The first call creates the instance and starts connecting; later calls return it and ignore
     * their arguments.
     */
    public static BillingDataSource getInstance(Application application, String[] knownInappSKUs,
                                                String[] knownSubscriptionSKUs, String[] autoConsumeSKUs) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (BillingDataSource.class) {
                if (instance == null) {
                    instance = new BillingDataSource(application, knownInappSKUs,
                            knownSubscriptionSKUs, autoConsumeSKUs);
                }
            }
        }
        return instance;
    }

    /**
     * Without a Play Store the setup ends with an error code, which is only logged.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Timber.v("onBillingSetupFinished " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Timber.v("onBillingServiceDisconnected");
    }

    /**
     * Logged only; nothing is granted.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Timber.v("onPurchasesUpdated " + billingResult.getResponseCode());
    }
}

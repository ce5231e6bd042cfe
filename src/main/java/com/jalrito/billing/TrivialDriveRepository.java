/*
 * Holds a BillingDataSource and a GameStateModel supplied by the caller. The static arrays are the
 * SKU lists in the order BillingDataSource.getInstance takes them: in-app, subscription,
 * auto-consume.
 */
package com.jalrito.billing;

/**
 * Joins the billing source and the purchase state, and names the SKUs the app sells: one
 * one-time "premium" product, no subscriptions, nothing consumed automatically.
 */
public class TrivialDriveRepository {
    public static final String SKU_PREMIUM = "premium";
    public static final String[] INAPP_SKUS = new String[]{SKU_PREMIUM};
    /**
     * Empty arrays rather than null, because Arrays.asList in BillingDataSource fails on null.
     */
    public static final String[] SUBSCRIPTION_SKUS = new String[]{};
    public static final String[] AUTO_CONSUME_SKUS = new String[]{};

    private final BillingDataSource billingDataSource;
    private final GameStateModel gameStateModel;

    public TrivialDriveRepository(BillingDataSource billingDataSource, GameStateModel gameStateModel) {
        this.billingDataSource = billingDataSource;
        this.gameStateModel = gameStateModel;
    }
}

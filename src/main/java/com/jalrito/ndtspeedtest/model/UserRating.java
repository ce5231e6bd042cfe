/*
 * A plain record of one rating, holding the app id, the star count, the review text and a time, in
 * the shape Firestore reads and writes.
 */
package com.jalrito.ndtspeedtest.model;

/**
 * One install's rating of a provider, stored in Firestore at USER_RATE/{provider-networkType}/
 * USER/{idApp}. Firestore maps it through the no-argument constructor and the getters and setters.
 */
public class UserRating {
    /**
     * The same value names the document under USER, so one install has one document per provider
     * and network type.
     */
    private String idApp;
    private int rate;
    private String review;
    private long time;

    public UserRating() {
    }

    public UserRating(String idApp, int rate, String review, long time) {
        this.idApp = idApp;
        this.rate = rate;
        this.review = review;
        this.time = time;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Time of the last change, in milliseconds since the epoch.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * A plain record of one provider's speed figures for a city and network type, read and written
 * through Firestore and turned into JSON by Gson. The nine-argument constructor starts a record
 * from a first test and fills the key fields with UtilsLocal.normalizer, so lookups compare "Ha
 * Noi" even when a user's city reads "Hà Nội". The empty constructor and the setters are how a
 * stored record is rebuilt. They store values as given, without normalizing.
 */
package com.jalrito.ndtspeedtest.model;

import com.google.gson.Gson;
import com.jalrito.utilscommon.utils.UtilsLocal;

/**
 * Running speed figures of one provider and network type in one city, stored in the Firestore
 * collection PROVIDER. Firestore maps it through the no-argument constructor and the getters and
 * setters, so renaming one renames the stored field. The provider is looked up by country and
 * cityKey, and matched by providerKey and networkType.
 */
public class DataProvider {
    /**
     * city and provider keep the text as shown; country is kept only in key form, so no display
     * form of it exists here.
     */
    private String city, cityKey, country, provider, providerKey, networkType;
    private int numUser;
    private long download, upload, downloadMAX, uploadMAX, time;

    public DataProvider() {
    }

    /**
     * The first test of a provider: one user, whose speeds are both the averages and the maxima.
     * country, cityKey and providerKey are the normalized forms that the lookups compare.
     */
    public DataProvider(String city, String country, String provider, String networkType,
                        long download, long upload, long downloadMAX, long uploadMAX, long time) {
        this.city = city;
        // normalizer turns null into "", so a null city gives cityKey "" while city stays null.
        this.cityKey = UtilsLocal.normalizer(city);
        this.country = UtilsLocal.normalizer(country);
        this.provider = provider;
        this.providerKey = UtilsLocal.normalizer(provider);
        this.networkType = networkType;
        this.numUser = 1;
        this.download = download;
        this.upload = upload;
        this.downloadMAX = downloadMAX;
        this.uploadMAX = uploadMAX;
        this.time = time;
    }

    /**
     * Gson writes each field under its Java name and, by default, leaves out fields that are null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderKey() {
        return providerKey;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getNumUser() {
        return numUser;
    }

    public void setNumUser(int numUser) {
        this.numUser = numUser;
    }

    /**
     * Average download of all users, in the unit the test reports.
     */
    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public long getDownloadMAX() {
        return downloadMAX;
    }

    public void setDownloadMAX(long downloadMAX) {
        this.downloadMAX = downloadMAX;
    }

    public long getUploadMAX() {
        return uploadMAX;
    }

    public void setUploadMAX(long uploadMAX) {
        this.uploadMAX = uploadMAX;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

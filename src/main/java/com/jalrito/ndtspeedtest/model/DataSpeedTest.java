/*
 * Holds one speed-test result (identity, network, location, ping, download and upload totals with
 * their series and measurement strings, and a timestamp) as a Serializable bean. The full
 * constructor fills it in one step and derives provider_location from provider, country and city;
 * the no-arg constructor plus setters cover piecemeal filling. toJson serializes the current field
 * values with Gson, so field names become the JSON keys.
 */
package com.jalrito.ndtspeedtest.model;

import com.google.gson.Gson;
import com.jalrito.utilscommon.utils.UtilsLocal;

import java.io.Serializable;

import javax.annotation.Nullable;

public class DataSpeedTest implements Serializable{

    /**
     * Field names are used as the JSON keys by toJson, so renaming a field changes the serialized
     * output.
     */
    private String idApp, ip, city, country, provider;
    private float ping;
    private long download,upload,time;
    private String downloadList,uploadList, measurementDownload, measurementUpload, networkType,locationServer;
    private String provider_location;
    /**
     * Left null by both constructors; it is set only through setId.
     */
    @Nullable
    private String id;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvider_location() {
        return provider_location;
    }

    public void setProvider_location(String provider_location) {
        this.provider_location = provider_location;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Leaves every field at its default (null or zero) for filling through setters or by a
     * deserializer.
     */
    public DataSpeedTest() {

    }
    /**
     * ping, download and upload arrive boxed and are unboxed into primitive fields, so passing
     * null for any of them throws NullPointerException.
     */
    public DataSpeedTest(String idApp,
                         String ip,
                         String city,
                         String country,
                         Float ping,
                         String locationServer,
                         String provider,
                         String networkType,
                         Long download,
                         Long upload,
                         String downloadList,
                         String uploadList,
                         String measurementDownload,
                         String measurementUpload,
                         long time) {
        this.idApp = idApp;
        this.ip = ip;
        this.city = city;
        this.country = country;
        this.ping = ping;
        this.locationServer = locationServer;
        this.provider = provider;
        this.networkType = networkType;
        this.download = download;
        this.downloadList = downloadList;
        this.upload = upload;
        this.uploadList = uploadList;
        this.measurementDownload = measurementDownload;
        this.measurementUpload = measurementUpload;
        // Joins the normalized provider, country and city with hyphens, e.g. provider A, country
        // B, city C gives normalizer(A)-normalizer(B)-normalizer(C). It is derived only here:
        // later calls to setProvider, setCountry or setCity do not recompute it.
        this.provider_location =UtilsLocal.normalizer(provider) + "-"+UtilsLocal.normalizer(country)+"-"+UtilsLocal.normalizer(city);
        this.time = time;
    }

    public String toJson(){
       // Creates a new Gson per call and serializes every non-transient field; Gson's default
       // settings omit null fields such as an unset id.
       return new Gson().toJson(this);
    }

    public float getPing() {
        return ping;
    }

    public void setPing(float ping) {
        this.ping = ping;
    }

    public String getLocationServer() {
        return locationServer;
    }

    public void setLocationServer(String locationServer) {
        this.locationServer = locationServer;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDownloadList() {
        return downloadList;
    }
    public String getUploadList() {
        return uploadList;
    }
    public long getDownload() {
        return download;
    }
    public long getUpload() {
        return upload;
    }
    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public void setDownload(long download) {
        this.download = download;
    }
    public void setDownloadList(String downloadList) {
        this.downloadList = downloadList;
    }
    public void setUpload(long upload) {
        this.upload = upload;
    }
    public void setUploadList(String uploadList) {
        this.uploadList = uploadList;
    }
    public String getMeasurementUpload() {
        return measurementUpload;
    }
    public void setMeasurementUpload(String measurementUpload) {
        this.measurementUpload = measurementUpload;
    }
    public String getMeasurementDownload() {
        return measurementDownload;
    }
    public void setMeasurementDownload(String measurementDownload) {
        this.measurementDownload = measurementDownload;
    }
    public String getIdApp() {
        return idApp;
    }
    public String getNetworkType() {
        return networkType;
    }
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
    /**
     * Null until setId is called, including on objects built by either constructor.
     */
    @Nullable
    public String getId() {
        return id;
    }
    public void setId(@Nullable String id) {
        this.id = id;
    }
}

/*
 * Plain holder that Gson fills by field name, so renaming a field breaks its link to the JSON key.
 * A key missing from the JSON leaves its field null. Only org can be rewritten after parsing.
 */
package com.jalrito.ndtspeedtest.Control;

/**
 * The IP lookup's answer, filled by Gson from its JSON keys: ip, city, country (a two-letter
 * code), loc ("latitude,longitude") and org (the provider, with a leading AS number that ISP
 * strips).
 */
public class IpInfo {
    private String ip;
    private String city;
    private String country;
    private String loc;
    private String org;

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getLoc() {
        return loc;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }
}

// Part of the stand-in for the ndt7 Android client library (see NDTTest), which no registry here serves.
package net.measurementlab.ndt7.android.models;

import java.util.List;
import java.util.Map;

/** The locate service's answer (M-Lab locate v2 "nearest"), as Gson reads it. */
public class HostnameResponse {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String machine;
        private Location location;
        /** Keyed by scheme and path, e.g. "ws:///ndt/v7/download". */
        private Map<String, String> urls;

        public String getMachine() {
            return machine;
        }

        public Location getLocation() {
            return location;
        }

        public Map<String, String> getUrls() {
            return urls;
        }
    }

    public static class Location {
        private String city;
        private String country;

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }
    }
}

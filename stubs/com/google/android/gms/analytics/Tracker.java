/*
 * Stand-in for a Google Analytics tracker (an analytics service, not served to this build). A sent
 * hit is logged under TAG with its fields and the tracking id (&tid), instead of being uploaded.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    public static final String TAG = "GoogleAnalytics";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(params);
        hit.put("&tid", trackingId);
        Log.i(TAG, hit.toString());
    }
}

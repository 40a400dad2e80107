/*
 * Stand-in for what Facebook Audience Network's ad formats share (an ad service, not served to
 * this build): a placement is filled from the stand-in inventory (ads.AdInventory), and every
 * answer reaches the listener later, on the main Looper.
 */
package com.facebook.ads;

import java.util.Properties;

import ads.AdInventory;

abstract class PlacementAd<L extends AdListener> implements Ad {

    private final String placementId;
    protected L listener;
    /** The loaded ad's content; null while no ad is loaded. */
    protected Properties content;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Properties fill = AdInventory.find(placementId);
        AdInventory.post(() -> {
            if (fill == null) {
                listener.onError(this, new AdError("No fill"));
            } else {
                content = fill;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return content != null;
    }

    public void destroy() {
        content = null;
    }

    /** Takes the loaded ad, which is then no longer loaded, and plays its events through. */
    boolean play(Runnable events) {
        if (content == null) {
            return false;
        }
        content = null;
        AdInventory.post(events);
        return true;
    }
}

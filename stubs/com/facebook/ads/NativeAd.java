/*
 * Stand-in for Facebook Audience Network's native ad (an ad service, not served to this build).
 * Its content is the placement's inventory properties. The non-public methods are the ones that
 * FacebookNativeAd reaches by reflection.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

import ads.AdInventory;

public class NativeAd extends PlacementAd<AdListener> {

    private final String id = UUID.randomUUID().toString();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getId() {
        return id;
    }

    public String getAdTitle() {
        return text("title");
    }

    public String getAdSubtitle() {
        return text("subtitle");
    }

    public String getAdBody() {
        return text("body");
    }

    public String getAdCallToAction() {
        return text("callToAction");
    }

    public String getAdSocialContext() {
        return text("socialContext");
    }

    public String getAdChoicesLinkUrl() {
        return text("choicesLinkUrl");
    }

    public Image getAdIcon() {
        return image("icon");
    }

    public Image getAdCoverImage() {
        return image("coverImage");
    }

    public Image getAdChoicesIcon() {
        return image("choicesIcon");
    }

    private String text(String key) {
        return content == null ? null : content.getProperty(key);
    }

    private Image image(String key) {
        String url = text(key);
        return url == null ? null : new Image(url);
    }

    private void registerExternalLogReceiver(String source) {
    }

    private int getMinViewabilityPercentage() {
        String percentage = text("minViewabilityPercentage");
        return percentage == null ? 0 : Integer.parseInt(percentage.trim());
    }

    private void logExternalImpression() {
        AdInventory.post(() -> listener.onLoggingImpression(this));
    }

    private void logExternalClick(String source) {
        AdInventory.post(() -> listener.onAdClicked(this));
    }

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Checks the Facebook interstitial and rewarded video managers. Showing takes the loaded ad, so
 * the ad stops being loaded, and the close event loads the next one. A placement the inventory
 * does not serve shows its error as a toast and is never shown.
 */
package org.cocos2dx.javascript.facebookAds;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookFullScreenAdsTest {

    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @Test
    public void interstitialShowIsDismissedAndTheNextOneLoads() {
        // Right after show the ad is gone, so the first check is false; only once the Looper has
        // run the dismissal and the new load is it true again.
        FacebookInterstitialAd.show();
        FacebookInterstitialAd.isLoaded();
        Script.settle();
        FacebookInterstitialAd.isLoaded();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(false);",
                "window.isFacebookInterstitialLoaded(true);"), Script.lines());
    }

    @Test
    public void rewardedVideoShowRewardsClosesAndLoadsTheNextOne() {
        FacebookRewardedVideoAd.showRewardedVideo();
        Script.settle();
        // The reward and close calls come from the show's posted events, and the next load
        // completes within the same settle.
        FacebookRewardedVideoAd.isLoadedRewardedVideo();
        assertEquals(Arrays.asList("window.onFacebookRewarded();", "window.onFacebookRewardedVideoAdClosed();",
                "window.facebookVideoIsLoad(true);"), Script.lines());
    }

    @Test
    public void anUnservedPlacementShowsTheErrorAndIsNeverShown() {
        FacebookInterstitialAd.init(activity, "unlisted-placement");
        FacebookRewardedVideoAd.init(activity, "unlisted-placement");
        // Clearing settles the Looper, so both failed loads have run and shown their toast before
        // it is read.
        Script.clear();
        assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());

        FacebookInterstitialAd.show();
        FacebookRewardedVideoAd.showRewardedVideo();
        FacebookInterstitialAd.isLoaded();
        FacebookRewardedVideoAd.isLoadedRewardedVideo();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(false);", "window.facebookVideoIsLoad(false);"),
                Script.lines());
    }
}

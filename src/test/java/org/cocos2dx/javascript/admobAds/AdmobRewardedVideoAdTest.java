/*
 * Checks the AdMob rewarded video manager by the JavaScript it sends. A served unit loads, shows,
 * rewards, closes and loads again. A unit the inventory does not serve never loads, and showing it
 * sends nothing.
 */
package org.cocos2dx.javascript.admobAds;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobRewardedVideoAdTest {

    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @Test
    public void showRewardsClosesAndLoadsTheNextAd() {
        AdmobRewardedVideoAd.isLoadedRewardedVideo();
        // Settling between calls lets the load, and then the show's events, arrive before the next
        // call reads the state.
        Script.settle();
        AdmobRewardedVideoAd.showRewardedVideo();
        Script.settle();
        AdmobRewardedVideoAd.isLoadedRewardedVideo();
        // The close event starts the next load, so the final check reports true again.
        assertEquals(Arrays.asList("window.admobVideoIsLoad(true);", "window.onAdmobRewarded();",
                "window.onAdmobRewardedVideoAdClosed();", "window.admobVideoIsLoad(true);"), Script.lines());
    }

    @Test
    public void anUnservedUnitIsNeverLoadedNorShown() {
        // Re-initialising replaces the unit set by onCreate; clearing then settles its failed load
        // away, so only the false answer remains.
        AdmobRewardedVideoAd.init(activity, "unlisted-unit");
        Script.clear();
        AdmobRewardedVideoAd.showRewardedVideo();
        AdmobRewardedVideoAd.isLoadedRewardedVideo();
        assertEquals(Arrays.asList("window.admobVideoIsLoad(false);"), Script.lines());
    }
}

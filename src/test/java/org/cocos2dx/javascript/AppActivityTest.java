/*
 * Drives AppActivity through Robolectric's lifecycle and checks, through the script log, three
 * things: that launching initialises the managers, that pause and resume reach the AdMob rewarded
 * video, and that destroy unloads both Facebook full-screen ads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Arrays;

import org.cocos2dx.javascript.facebookAds.FacebookInterstitialAd;
import org.cocos2dx.javascript.facebookAds.FacebookRewardedVideoAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchSetsManagersGoingAndLifecycleReachesTheAds() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        FacebookInterstitialAd.isLoaded();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(true);"), Script.lines());

        controller.pause().resume();
        // setup already resumed the activity once, so the log reads that first resume, then pause
        // and resume.
        assertEquals(Arrays.asList("resume", "pause", "resume"), Script.logs(RewardedVideoAd.TAG));

        // Clearing drops the earlier lines, so only the two answers given after destroy are
        // compared.
        Script.clear();
        controller.destroy();
        FacebookInterstitialAd.isLoaded();
        FacebookRewardedVideoAd.isLoadedRewardedVideo();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(false);", "window.facebookVideoIsLoad(false);"),
                Script.lines());
    }
}

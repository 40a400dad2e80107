package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.facebookAds.FacebookInterstitialAd;
import org.cocos2dx.javascript.facebookAds.FacebookRewardedVideoAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchSetsManagersGoingAndLifecycleReachesTheAds() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        FacebookInterstitialAd.isLoaded();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(true);"), Script.lines());

        controller.pause().resume();
        List<ShadowLog.LogItem> admob = ShadowLog.getLogsForTag(RewardedVideoAd.TAG);
        assertEquals("resume", admob.get(0).msg);
        assertEquals("pause", admob.get(1).msg);
        assertEquals("resume", admob.get(2).msg);

        Script.clear();
        controller.destroy();
        FacebookInterstitialAd.isLoaded();
        FacebookRewardedVideoAd.isLoadedRewardedVideo();
        assertEquals(Arrays.asList("window.isFacebookInterstitialLoaded(false);", "window.facebookVideoIsLoad(false);"),
                Script.lines());
    }
}

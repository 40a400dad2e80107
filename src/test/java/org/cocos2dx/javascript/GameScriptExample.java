/*
 * Plays one whole session the way the game's script would, asserting nothing and only printing.
 * After each call, step runs the main Looper's queue so posted answers land in the log. It then
 * prints the call's label, followed by just the new log items under the three tags. The printed
 * field is the cursor that step shares across calls, so each log item is shown once, under the
 * call that caused it. Calls go in session order: launch, two shares, an analytics hit, the three
 * full-screen ads, one native ad, then pause, resume and destroy.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.admobAds.AdmobRewardedVideoAd;
import org.cocos2dx.javascript.facebookAds.FacebookInterstitialAd;
import org.cocos2dx.javascript.facebookAds.FacebookNativeAd;
import org.cocos2dx.javascript.facebookAds.FacebookRewardedVideoAd;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example, run with: mvn -q test -Dtest=GameScriptExample
 * It does the host's part: Android (Robolectric) launches AppActivity, then it makes the calls that
 * the game's script makes and prints, under each, every line of JavaScript that reaches evalString
 * (and what the stand-in analytics and AdMob log).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {

    /**
     * Bridge lines carry the JavaScript sent to the game, Tracker lines the analytics hits and
     * RewardedVideoAd lines the AdMob lifecycle calls; every other tag is skipped.
     */
    private static final List<String> TAGS = Arrays.asList(Cocos2dxJavascriptJavaBridge.TAG, Tracker.TAG, RewardedVideoAd.TAG);
    /**
     * The native ad's id, passed unchanged to every FacebookNativeAd call below.
     */
    private static final String NATIVE_AD = "000000000000001_000000000000004";

    /**
     * How many log items have already been printed.
     */
    private int printed;

    private void step(String call) {
        // Settling first puts the answers posted by the call just made into the log before
        // anything is printed.
        Script.settle();
        System.out.println(call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // For example, with 5 items already printed and 8 now logged, only items 5 to 7 are
        // checked against TAGS.
        for (ShadowLog.LogItem item : logs.subList(printed, logs.size())) {
            if (TAGS.contains(item.tag)) {
                System.out.println("    " + item.tag + ": " + item.msg);
            }
        }
        printed = logs.size();
    }

    @Test
    public void playTheGameScript() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowActivity activity = shadowOf(controller.get());
        // The first step prints what the managers logged while onCreate initialised them.
        step("Android launches AppActivity");

        FaceBookShareManager.shareAppGooglePlayPage();
        step("FaceBookShareManager.shareAppGooglePlayPage()");
        // The dialog's result is returned by hand; AppActivity forwards it to the share manager,
        // which answers the script with call 1.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        step("  the share dialog returns RESULT_OK");

        // screenshotShare reads the image from a path, so a real 8 by 8 PNG goes into a temporary
        // file that is removed when the JVM exits.
        File screenshot = File.createTempFile("screenshot", ".png");
        screenshot.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FaceBookShareManager.screenshotShare(screenshot.getPath());
        step("FaceBookShareManager.screenshotShare(\"" + screenshot + "\")");
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        step("  the share dialog returns RESULT_CANCELED");

        GoogleAnalyticsManager.send("level", "clear", "stage 3", 120);
        step("GoogleAnalyticsManager.send(\"level\", \"clear\", \"stage 3\", 120)");

        // Checking before showing prints whether the ad is ready; the show step then prints the
        // reward and close calls and the next load.
        AdmobRewardedVideoAd.isLoadedRewardedVideo();
        step("AdmobRewardedVideoAd.isLoadedRewardedVideo()");
        AdmobRewardedVideoAd.showRewardedVideo();
        step("AdmobRewardedVideoAd.showRewardedVideo()");

        FacebookInterstitialAd.isLoaded();
        step("FacebookInterstitialAd.isLoaded()");
        FacebookInterstitialAd.show();
        step("FacebookInterstitialAd.show()");

        FacebookRewardedVideoAd.isLoadedRewardedVideo();
        step("FacebookRewardedVideoAd.isLoadedRewardedVideo()");
        FacebookRewardedVideoAd.showRewardedVideo();
        step("FacebookRewardedVideoAd.showRewardedVideo()");

        // The load's answers arrive on the main Looper, so this step prints them before the five
        // queries run; those queries are then settled and printed together.
        FacebookNativeAd.createNativeAd(NATIVE_AD);
        step("FacebookNativeAd.createNativeAd(\"" + NATIVE_AD + "\")");
        FacebookNativeAd.isAdLoaded(NATIVE_AD);
        FacebookNativeAd.getId(NATIVE_AD);
        FacebookNativeAd.getMinViewabilityPercentage(NATIVE_AD);
        FacebookNativeAd.logExternalImpression(NATIVE_AD);
        FacebookNativeAd.logExternalClick(NATIVE_AD);
        step("FacebookNativeAd isAdLoaded, getId, getMinViewabilityPercentage, logExternalImpression, logExternalClick");
        FacebookNativeAd.jumpToChoicesLink(NATIVE_AD);
        // getNextStartedActivity is read while the label is built, so the printed text names the
        // link the choices call opened.
        step("FacebookNativeAd.jumpToChoicesLink(...) opens " + activity.getNextStartedActivity().getDataString());
        // Removing destroys the ad and drops it from the manager's map, as FacebookNativeAdTest
        // checks.
        FacebookNativeAd.removeNativeAd(NATIVE_AD);
        step("FacebookNativeAd.removeNativeAd(...)");

        controller.pause().resume();
        step("Android pauses and resumes AppActivity");
        controller.destroy();
        FacebookInterstitialAd.isLoaded();
        // After destroy the interstitial is expected to answer false, as AppActivityTest asserts.
        step("Android destroys AppActivity; FacebookInterstitialAd.isLoaded()");
    }
}

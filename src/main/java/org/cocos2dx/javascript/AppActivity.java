/*
 * Launches the game's Cocos2d-x activity and ties the share, analytics and ad managers to its
 * lifecycle. Each manager is initialised in onCreate after the engine's own setup. The AdMob
 * rewarded video then follows resume and pause, and share dialog results are passed on to
 * FaceBookShareManager. The two Facebook full-screen ads are torn down before the engine's own
 * destroy runs.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.admobAds.AdmobRewardedVideoAd;
import org.cocos2dx.javascript.facebookAds.FacebookInterstitialAd;
import org.cocos2dx.javascript.facebookAds.FacebookNativeAd;
import org.cocos2dx.javascript.facebookAds.FacebookRewardedVideoAd;
import org.cocos2dx.lib.Cocos2dxActivity;

import io.aldenix.R;

/**
 * The game's activity. Sets up every manager that the script calls, with the ad units in
 * res/values/strings.xml, and hands the activity's lifecycle and results on to them.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceBookShareManager.init(this);
        GoogleAnalyticsManager.init(this);
        // Ad unit ids are read from string resources at creation, so re-initialising a manager
        // later, as the tests do, replaces the unit chosen here.
        AdmobRewardedVideoAd.init(this, getString(R.string.admob_rewarded_video_id));
        FacebookInterstitialAd.init(this, getString(R.string.facebook_interstitial_id));
        FacebookRewardedVideoAd.init(this, getString(R.string.facebook_rewarded_video_id));
        FacebookNativeAd.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobRewardedVideoAd.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobRewardedVideoAd.pause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass has seen the result; the share tests expect RESULT_OK,
        // RESULT_CANCELED and RESULT_FIRST_USER to reach the script as share calls 1, 2 and 3.
        FaceBookShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; AppActivityTest expects both ads to report not loaded
        // afterwards.
        FacebookInterstitialAd.onDestroy();
        FacebookRewardedVideoAd.onDestroy();
        super.onDestroy();
    }
}

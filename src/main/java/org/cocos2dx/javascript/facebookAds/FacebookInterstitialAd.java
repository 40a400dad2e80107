/*
 * Loads and shows one Facebook Audience Network interstitial ad for the game script. init creates
 * the ad, attaches a listener and starts loading. Dismissing the ad starts loading the next one,
 * and an error appears as a long toast. isLoaded replies through
 * window.isFacebookInterstitialLoaded on the GL thread, show does nothing until an ad is loaded,
 * and onDestroy releases the ad.
 */
package org.cocos2dx.javascript.facebookAds;

import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 插頁廣告
 */
public class FacebookInterstitialAd {

    private static InterstitialAd mInterstitialAd;
    private static AppActivity mAppActivity;

    public static void init(AppActivity activity, String adId){

        mAppActivity = activity;
        mInterstitialAd = new InterstitialAd(activity, adId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads right after dismissal so that the next show call can find a ready ad.
                mInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors reach the player as a toast only; the script is not told.
                String message = "Error: " + adError.getErrorMessage();
                Toast.makeText(mAppActivity, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        mInterstitialAd.setAdListener(listener);
        mInterstitialAd.loadAd();
    }

    public static void isLoaded(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loaded flag is read on the UI thread and then passed as a final copy to the
                // GL-thread runnable.
                final boolean isLoad = mInterstitialAd.isAdLoaded();
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.isFacebookInterstitialLoaded(" + isLoad + ");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });

            }
        });
    }

    public static void show(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isAdLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    public static void onDestroy(){
        // Guards against onDestroy running before init has created the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}

/*
 * Loads and shows one Facebook Audience Network rewarded video for the game script. init creates
 * the ad, attaches a listener and starts the first load. When the video completes,
 * window.onFacebookRewarded is called. When it closes, the next load starts and
 * window.onFacebookRewardedVideoAdClosed is called; both script calls run on the GL thread. The
 * other listener events are only logged under TAG. isLoadedRewardedVideo answers through
 * window.facebookVideoIsLoad, showRewardedVideo does nothing until an ad is loaded, and onDestroy
 * releases the ad.
 */
package org.cocos2dx.javascript.facebookAds;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class FacebookRewardedVideoAd
{
    private static AppActivity mAppActivity;
    private static RewardedVideoAd mRewardedVideoAd;
    /**
     * Log tag for every message this listener writes.
     */
    private static String TAG = "FacebookRewardedVideoAd";

    public static void init(AppActivity activity, String adId)
    {
        mAppActivity = activity;
        mRewardedVideoAd = new RewardedVideoAd(activity, adId);

        RewardedVideoAdListener listener = new RewardedVideoAdListener()
        {
            // A load error is only logged; the script is not told and no new load is started here.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                // The reward is reported when the video completes, separately from the close
                // event.
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.onFacebookRewarded();";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
                // Loading starts before the script hears of the close, so the next query may
                // already find a ready ad.
                mRewardedVideoAd.loadAd();
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.onFacebookRewardedVideoAdClosed();";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        };

        mRewardedVideoAd.setAdListener(listener);
        mRewardedVideoAd.loadAd();
    }

    public static void isLoadedRewardedVideo(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read on the UI thread, then handed to the GL thread as a final copy for the
                // reply.
                final boolean isLoad = mRewardedVideoAd.isAdLoaded();
                mAppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.facebookVideoIsLoad(" + isLoad + ");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }

    public static void showRewardedVideo(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is loaded, the call is dropped and the script gets no reply.
                if(mRewardedVideoAd.isAdLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
    }

    public static void onDestroy()
    {
        // Guards against onDestroy running before init has created the ad.
        if (mRewardedVideoAd != null)
        {
            mRewardedVideoAd.destroy();
        }
    }
}

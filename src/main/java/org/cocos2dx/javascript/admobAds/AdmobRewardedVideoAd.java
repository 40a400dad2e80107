/*
 * Drives one AdMob rewarded video ad for the game script. init stores the activity and unit id,
 * attaches a listener and starts the first load. The listener reports a reward and a close to the
 * script on the GL thread, and a close also starts loading the next ad. show and the loaded query
 * touch the ad on the UI thread, and the query answers through window.admobVideoIsLoad, so init
 * must run before any other call.
 */
package org.cocos2dx.javascript.admobAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobRewardedVideoAd
{
    private static AppActivity mActivity;
    private static String ADMOB_AD_UNIT_ID;
    private static RewardedVideoAd mRewardedVideoAd;

    public static void init(AppActivity activity, String adUnitId){
        mActivity = activity;
        ADMOB_AD_UNIT_ID = adUnitId;

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The next ad is requested before the script hears about the close, so it can
                // already be loading when the script asks again.
                loadRewardedVideoAd();

                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.onAdmobRewardedVideoAdClosed();";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.onAdmobRewarded();";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            // A failed load sends nothing to the script and starts no new load here.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }
        });

        loadRewardedVideoAd();
    }

    private static void loadRewardedVideoAd() {
        // Skips the request while an ad is already loaded, so calls made while an ad is ready
        // issue no new request.
        if(!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(ADMOB_AD_UNIT_ID, new AdRequest.Builder().build());
        }
    }

    /**
     * resume and pause forward the activity lifecycle to the ad and need init to have run.
     */
    public static void resume(AppActivity activity) {
        mRewardedVideoAd.resume(activity);
    }

    public static void pause(AppActivity activity) {
        mRewardedVideoAd.pause(activity);
    }

    public static void showRewardedVideo(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing is skipped when no ad is loaded, and in that case the script gets no
                // reply.
                if(mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
    }

    public static void isLoadedRewardedVideo(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean isLoad = mRewardedVideoAd.isLoaded();
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The boolean concatenates as true or false, so the script receives, for
                        // example, window.admobVideoIsLoad(false); when no ad is ready.
                        final String cmd = "window.admobVideoIsLoad(" + isLoad + ");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }
}

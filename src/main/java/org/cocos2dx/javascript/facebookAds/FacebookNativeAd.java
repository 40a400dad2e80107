/*
 * Manages any number of Facebook native ads for the game script, keyed by the ad id that the
 * script supplies. createNativeAd builds an ad with a listener, stores it in the shared table and
 * loads it. The listener forwards error, load, click and impression events to
 * window.facebookNativeAd, and a load also sends the ad's texts and image URLs through
 * getAdShowContent. Each public call works on the UI thread and answers, if at all, by evaluating
 * a script call on the GL thread. Some calls reach non-public NativeAd methods by reflection,
 * passing the source label that init builds. init must run first, because it sets the activity and
 * the table.
 */
package org.cocos2dx.javascript.facebookAds;

import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 原生廣告
 *
 * 自定義原生廣告 (Native Ads)
 */
public class FacebookNativeAd {

    private static AppActivity mActivity;
    /**
     * Table from the script's ad id to its ad. init replaces it with an empty table, so ads
     * created earlier are no longer reachable.
     */
    private static Hashtable<String, NativeAd> mNativeAds;
    /**
     * Source label handed to the reflective log methods, built once in init from two constant
     * version strings.
     */
    private static String mSource;

    public static void init(AppActivity activity){
        mActivity = activity;
        final String audienceNetworkVersion = "4.23.0";
        final String unityVersion = "5.6.2f1";
        mSource = String.format("AudienceNetworkUnityBridge %s (Unity %s)", audienceNetworkVersion, unityVersion);
        initNativeAd();
    }

    private static void initNativeAd()
    {
        mNativeAds = new Hashtable<String, NativeAd>();
    }

    // escapes text for use inside a double-quoted JS string literal
    private static String escapeJs(String value)
    {
        // Null becomes the text null, which callers wrap in quotes, so the script sees the string
        // "null" rather than a null value.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; for example, a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    //create native ad listener
    public static void createNativeAd(final String adId)
    {

        // Construction, storage and loading run on the UI thread, like the other table accesses
        // after init.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                NativeAd nativeAd = new NativeAd(mActivity, adId);

                AdListener adListener = new AdListener() {

                    @Override
                    public void onError(final Ad ad, final AdError error) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The error message is escaped because it is free text placed
                                // inside a quoted script argument.
                                final String cmd = "window.facebookNativeAd.onNativeAdError(\"" + ad.getPlacementId() + "\",\"" + escapeJs(error.getErrorMessage()) + "\");";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }

                    @Override
                    public void onAdLoaded(final Ad ad)
                    {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                final String cmd = "window.facebookNativeAd.onNativeAdLoaded(\"" + ad.getPlacementId() + "\");";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                        // After the loaded event is posted, the ad's display content is fetched
                        // and sent as a separate script call, looked up by the ad's placement id.
                        getAdShowContent(ad.getPlacementId());
                    }

                    @Override
                    public void onAdClicked(final Ad ad) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                final String cmd = "window.facebookNativeAd.onNativeAdClicked(\"" + ad.getPlacementId() + "\");";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }

                    @Override
                    public void onLoggingImpression(final Ad ad) {
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                final String cmd = "window.facebookNativeAd.onNativeLoggingImpression(\"" + ad.getPlacementId() + "\");";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }
                };

                nativeAd.setAdListener(adListener);

                // Storing under the same id again replaces the earlier entry in the table.
                mNativeAds.put(adId, nativeAd);
                // loadAd posts its own UI-thread task, so loading starts after this runnable has
                // finished and the ad is already in the table.
                loadAd(adId);
            }
        });
    }

    public static void removeNativeAd(final String adId)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unknown id is ignored; a known ad is destroyed before it leaves the table.
                if(mNativeAds.containsKey(adId)){
                    NativeAd nativeAd = mNativeAds.get(adId);
                    nativeAd.destroy();
                    mNativeAds.remove(adId);
                }
            }
        });
    }

    /**
     * Gathers five text fields and three image URLs and escapes each one. It passes them with the
     * id as nine quoted arguments to getAdShowContentCall. A missing image yields an empty string
     * and a missing text yields "null".
     */
    public static void getAdShowContent(final String adId)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAd nativeAd = mNativeAds.get(adId);

                final String title = escapeJs(nativeAd.getAdTitle()); //mainTitle
                final String subtitle = escapeJs(nativeAd.getAdSubtitle()); //subtitle
                final String body = escapeJs(nativeAd.getAdBody()); //常說的 mainText, 主文本
                final String callToAction = escapeJs(nativeAd.getAdCallToAction());
                final String socialContext = escapeJs(nativeAd.getAdSocialContext()); //secondaryText, 附加文本

                final String iconUrl = escapeJs(getImageUrl(nativeAd.getAdIcon()));
                final String coverImageUrl = escapeJs(getImageUrl(nativeAd.getAdCoverImage()));
                final String choicesIconUrl = escapeJs(getImageUrl(nativeAd.getAdChoicesIcon()));

                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.facebookNativeAd.getAdShowContentCall(\"" + adId + "\",\"" + title + "\",\"" + subtitle + "\",\""
                            + body + "\",\"" + callToAction + "\",\"" + socialContext + "\",\"" + iconUrl + "\",\"" + coverImageUrl + "\",\"" + choicesIconUrl + "\");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }

    /**
     * Returns the image's URL, or an empty string when the ad has no such image.
     */
    private static String getImageUrl(NativeAd.Image image)
    {
        String url = "";
        if (image != null){
            url = image.getUrl();
        }
        return url;
    }


    /**
     * Looks up a method of that name with one String parameter declared on the ad's own runtime
     * class, not its superclasses. It opens access to that method and calls it with mSource. Any
     * failure, including a missing method or an unknown id, is printed and otherwise ignored.
     */
    private static void registerExternalLogReceiver(String adId){
        try
        {
            NativeAd nativeAd = mNativeAds.get(adId);
            Method method = nativeAd.getClass().getDeclaredMethod("registerExternalLogReceiver", String.class);
            method.setAccessible(true);
            method.invoke(nativeAd, mSource);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //load ads
    public static void loadAd(final String adId)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // The log receiver is registered before every load, not only the first.
                registerExternalLogReceiver(adId);
                NativeAd nativeAd = mNativeAds.get(adId);
                nativeAd.loadAd();
            }
        });
    }

    //is ads loaded
    public static void isAdLoaded(final String adId)
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Replies with the id and true or false through isAdLoadedCall.
                final boolean isAdLoad = mNativeAds.get(adId).isAdLoaded();
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        final String cmd = "window.facebookNativeAd.isAdLoadedCall(\"" + adId + "\"," + isAdLoad + ");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }


    //私有方法
    public static void getMinViewabilityPercentage(final String adId) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Stays 0 when the reflective call fails, so the script then receives 0 as the
                // percentage.
                int data = 0;
                try
                {
                    NativeAd nativeAd = mNativeAds.get(adId);
                    Method method = nativeAd.getClass().getDeclaredMethod("getMinViewabilityPercentage");
                    method.setAccessible(true);
                    data = (Integer) method.invoke(nativeAd);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // data is reassigned, so the inner runnable cannot capture it; this final copy can
                // be captured.
                final int data2 = data;
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        final String cmd = "window.facebookNativeAd.getMinViewabilityPercentageCall(\"" + adId + "\"," + data2 + ");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }


    public static void getId(final String adId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad's id is sent back as a quoted string next to the requested key, through
                // getIdCall.
                final String data = mNativeAds.get(adId).getId();
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        final String cmd = "window.facebookNativeAd.getIdCall(\"" + adId + "\",\"" + data + "\");";
                        Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    }
                });
            }
        });
    }

    public static void logExternalImpression(final String adId) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    NativeAd nativeAd = mNativeAds.get(adId);
                    // Calls a no-argument method found the same way as in
                    // registerExternalLogReceiver. Nothing is reported to the script, and failures
                    // are only printed.
                    Method method = nativeAd.getClass().getDeclaredMethod("logExternalImpression");
                    method.setAccessible(true);
                    method.invoke(nativeAd);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void logExternalClick(final String adId) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    NativeAd nativeAd = mNativeAds.get(adId);
                    // Works like logExternalImpression, but the method takes one String and
                    // receives mSource.
                    Method method = nativeAd.getClass().getDeclaredMethod("logExternalClick", String.class);
                    method.setAccessible(true);
                    method.invoke(nativeAd, mSource);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    //鏈結
    public static void jumpToChoicesLink(final String adId){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the ad's choices link with an ACTION_VIEW intent, which lets the system
                // pick an app such as a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mNativeAds.get(adId).getAdChoicesLinkUrl()));
                mActivity.startActivity(intent);
            }
        });
    }
}

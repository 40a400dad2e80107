/*
 * Sends event hits to a single Analytics tracker, which init creates once from the bundled tracker
 * configuration.
 */
package org.cocos2dx.javascript;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.aldenix.R;

public class GoogleAnalyticsManager {

    private static Tracker mTracker;

    public static void init(final AppActivity activity){
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
    }

    /**
     * Fields are set in order, each only if all earlier ones are non-empty, so ("ui", "", "x", 5)
     * sends category "ui" alone. A zero value is left unset and an empty category sends nothing. A
     * null argument throws an exception that is caught and printed, and nothing is sent.
     */
    public static void send(String category, String action, String label, int value){
        try{
            HitBuilders.EventBuilder dataObj = new HitBuilders.EventBuilder();
            if (category.length() > 0) {
                dataObj = dataObj.setCategory(category);
                if(action.length() > 0){
                    dataObj = dataObj.setAction(action);
                    if(label.length() > 0){
                        dataObj = dataObj.setLabel(label);
                        if(value != 0) {
                            dataObj = dataObj.setValue(value);
                        }
                    }
                }
                mTracker.send(dataObj.build());
            }
        }catch (Exception e){
            if(e != null){
                e.printStackTrace();
            }
        }
    }
}

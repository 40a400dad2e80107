/*
 * Checks the analytics hits that GoogleAnalyticsManager.send builds. Each hit is read back as its
 * map from the Tracker log. AppActivity is launched before each test so that the manager is
 * initialised.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsManagerTest {

    @Before
    public void launch() {
        Robolectric.setupActivity(AppActivity.class);
    }

    @Test
    public void sendsOneEventHitWithTheConfiguredTrackingId() {
        GoogleAnalyticsManager.send("level", "clear", "stage 3", 120);
        // Category, action, label and value appear under &ec, &ea, &el and &ev, next to the hit
        // type and the tracking id from configuration.
        assertEquals(Arrays.asList("{&ea=clear, &ec=level, &el=stage 3, &ev=120, &t=event, &tid=UA-00000000-1}"), Script.logs(Tracker.TAG));
    }

    @Test
    public void emptyFieldsAndZeroValueAreLeftOut() {
        GoogleAnalyticsManager.send("level", "", "stage 3", 120);
        GoogleAnalyticsManager.send("level", "clear", "stage 3", 0);
        GoogleAnalyticsManager.send("", "clear", "stage 3", 120);
        // Of the three sends, an empty action drops the action, label and value; a zero value
        // drops only &ev; an empty category sends no hit at all.
        assertEquals(Arrays.asList("{&ec=level, &t=event, &tid=UA-00000000-1}",
                "{&ea=clear, &ec=level, &el=stage 3, &t=event, &tid=UA-00000000-1}"), Script.logs(Tracker.TAG));
    }
}

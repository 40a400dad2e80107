package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsManagerTest {

    @Before
    public void launch() {
        Robolectric.setupActivity(AppActivity.class);
    }

    private static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
            hits.add(item.msg);
        }
        return hits;
    }

    @Test
    public void sendsOneEventHitWithTheConfiguredTrackingId() {
        GoogleAnalyticsManager.send("level", "clear", "stage 3", 120);
        assertEquals(Arrays.asList("{&ea=clear, &ec=level, &el=stage 3, &ev=120, &t=event, &tid=UA-00000000-1}"), hits());
    }

    @Test
    public void emptyFieldsAndZeroValueAreLeftOut() {
        GoogleAnalyticsManager.send("level", "", "stage 3", 120);
        GoogleAnalyticsManager.send("level", "clear", "stage 3", 0);
        GoogleAnalyticsManager.send("", "clear", "stage 3", 120);
        assertEquals(Arrays.asList("{&ec=level, &t=event, &tid=UA-00000000-1}",
                "{&ea=clear, &ec=level, &el=stage 3, &t=event, &tid=UA-00000000-1}"), hits());
    }
}

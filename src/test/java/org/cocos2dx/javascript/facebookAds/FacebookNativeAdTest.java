/*
 * Tests the native ad manager, which keeps ads under the script's id and uses that id as the
 * placement. Creating an ad loads it and sends its content to the script as one escaped JavaScript
 * call. Queries answer with calls carrying the same id. Some calls reach private NativeAd methods
 * by reflection, and remove destroys the ad and forgets it. The create helper leaves a loaded ad
 * and an empty log for tests that only look at later calls.
 */
package org.cocos2dx.javascript.facebookAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.ads.NativeAd;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Script;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeAdTest {

    /**
     * Also the placement id, so its inventory supplies the content and numbers checked below.
     */
    private static final String ID = "native-test";

    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    private void create() {
        FacebookNativeAd.createNativeAd(ID);
        // Clearing settles the load first, so its loaded and content calls are dropped before the
        // test's own calls.
        Script.clear();
    }

    @Test
    public void createdAdLoadsAndSendsItsEscapedContent() {
        FacebookNativeAd.createNativeAd(ID);
        Script.settle();
        FacebookNativeAd.isAdLoaded(ID);
        FacebookNativeAd.getId(ID);
        List<String> lines = Script.lines();
        // Each text is sent escaped inside double quotes: a quote becomes backslash-quote, a
        // backslash is doubled and a newline becomes backslash-n, as the first three texts show.
        assertEquals(Arrays.asList("window.facebookNativeAd.onNativeAdLoaded(\"native-test\");",
                "window.facebookNativeAd.getAdShowContentCall(\"native-test\",\"Say \\\"hi\\\"\",\"C:\\\\games\","
                        + "\"First line\\nsecond line\",\"Play\",\"Friends play it\",\"https://ads.example/icon.png\",\"\","
                        + "\"https://ads.example/choices.png\");",
                "window.facebookNativeAd.isAdLoadedCall(\"native-test\",true);"), lines.subList(0, 3));
        // The id is a fresh random UUID for each ad, so only its 36-character shape is checked.
        assertTrue(lines.get(3), lines.get(3).matches("window\\.facebookNativeAd\\.getIdCall\\(\"native-test\",\"[0-9a-f-]{36}\"\\);"));
    }

    @Test
    public void anUnservedPlacementReportsNoFill() {
        FacebookNativeAd.createNativeAd("unlisted-native");
        assertEquals(Arrays.asList("window.facebookNativeAd.onNativeAdError(\"unlisted-native\",\"No fill\");"), Script.lines());
    }

    @Test
    public void reflectiveCallsReachTheAd() throws Exception {
        create();
        FacebookNativeAd.getMinViewabilityPercentage(ID);
        FacebookNativeAd.logExternalImpression(ID);
        FacebookNativeAd.logExternalClick(ID);
        // 65 comes from the placement's inventory; the impression and click reach the script only
        // after the Looper runs the posted listener calls, which lines() settles first.
        assertEquals(Arrays.asList("window.facebookNativeAd.getMinViewabilityPercentageCall(\"native-test\",65);",
                "window.facebookNativeAd.onNativeLoggingImpression(\"native-test\");",
                "window.facebookNativeAd.onNativeAdClicked(\"native-test\");"), Script.lines());
    }

    @Test
    public void choicesLinkOpensInAViewer() {
        create();
        FacebookNativeAd.jumpToChoicesLink(ID);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The choices link from the inventory is opened as an ACTION_VIEW intent started from the
        // game's activity.
        assertEquals("https://ads.example/why", intent.getDataString());
    }

    @Test
    public void removeDestroysAndDropsTheAd() {
        create();
        // The private static map is read by reflection so the ad object itself can be checked
        // after removal.
        Map<String, NativeAd> ads = ReflectionHelpers.getStaticField(FacebookNativeAd.class, "mNativeAds");
        NativeAd ad = ads.get(ID);
        FacebookNativeAd.removeNativeAd(ID);
        // Removing an id that was never created is expected to pass without an exception.
        FacebookNativeAd.removeNativeAd("unknown");
        // destroy clears the ad's content, so isAdLoaded turns false even though the test still
        // holds the object.
        assertFalse(ad.isAdLoaded());
        assertFalse(ads.containsKey(ID));
    }
}

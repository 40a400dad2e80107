/*
 * Tests the Facebook share flow against a live AppActivity. A share call starts the share dialog
 * for a result. Feeding that result back through the activity makes AppActivity hand it to
 * FaceBookShareManager, which reports a numbered outcome to the script. OK gives 1, cancel gives 2
 * and RESULT_FIRST_USER gives 3. Screenshot sharing reads a PNG from disk into one photo, and a
 * missing file starts no dialog at all.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FaceBookShareManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each test gets a freshly created activity, whose onCreate initialises FaceBookShareManager;
     * the shadow lets the test read the started intents and return their results.
     */
    private final ShadowActivity activity = shadowOf(Robolectric.setupActivity(AppActivity.class));

    @Test
    public void sharesThePlayPageAndTellsScriptTheResult() {
        FaceBookShareManager.shareAppGooglePlayPage();
        ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
        assertEquals("https://play.google.com/store/apps/details?id=io.aldenix",
                share.intent.getStringExtra(ShareDialog.EXTRA_LINK));

        // receiveResult looks up the request code this intent was started with and routes through
        // AppActivity.onActivityResult, which is how the registered callback is found.
        activity.receiveResult(share.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("window.facebookShareCall(1);"), Script.lines());
    }

    @Test
    public void eachResultCodeReachesItsScriptCall() {
        // Three shares in a row, each answered before the next starts, so the script calls arrive
        // as 1, 2 and 3 in the same order.
        for (int resultCode : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER}) {
            FaceBookShareManager.shareAppGooglePlayPage();
            activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, null);
        }
        assertEquals(Arrays.asList("window.facebookShareCall(1);", "window.facebookShareCall(2);",
                "window.facebookShareCall(3);"), Script.lines());
    }

    @Test
    public void sharesTheScreenshotFile() throws Exception {
        // A real 4 by 3 PNG is written, so the photo decoded from the path can be checked for
        // those sizes.
        File screenshot = folder.newFile("screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FaceBookShareManager.screenshotShare(screenshot.getPath());

        ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
        List<Bitmap> photos = share.intent.getParcelableArrayListExtra(ShareDialog.EXTRA_PHOTOS);
        assertEquals(1, photos.size());
        assertEquals(4, photos.get(0).getWidth());
        assertEquals(3, photos.get(0).getHeight());
        // The bitmap must stay usable while the dialog is open; it is recycled only once the
        // result arrives, and a cancel counts as a result.
        assertFalse(photos.get(0).isRecycled());
        activity.receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("window.facebookShareCall(2);"), Script.lines());
        assertTrue(photos.get(0).isRecycled());
    }

    @Test
    public void aMissingScreenshotSharesNothing() {
        // A path to a file that does not exist: no dialog starts and nothing reaches the script,
        // not even an error call.
        FaceBookShareManager.screenshotShare(new File(folder.getRoot(), "missing.png").getPath());
        assertNull(activity.getNextStartedActivityForResult());
        assertEquals(Arrays.asList(), Script.lines());
    }
}

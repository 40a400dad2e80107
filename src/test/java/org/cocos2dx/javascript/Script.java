package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: the game's side of the bridge. */
public final class Script {

    /** Runs what is queued on the main Looper: the GL thread's work and the ad networks' answers. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles, then gives every line of JavaScript that has reached evalString, in order. */
    public static List<String> lines() {
        settle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Settles, then forgets the lines so far. */
    public static void clear() {
        settle();
        ShadowLog.clear();
    }
}

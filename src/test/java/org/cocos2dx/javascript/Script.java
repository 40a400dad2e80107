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
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** Settles, then gives every message logged under tag, in order. */
    public static List<String> logs(String tag) {
        settle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Settles, then forgets the lines so far. */
    public static void clear() {
        settle();
        ShadowLog.clear();
    }
}

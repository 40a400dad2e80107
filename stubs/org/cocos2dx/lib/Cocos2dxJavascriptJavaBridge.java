/*
 * Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here). Instead of
 * running a line of JavaScript in the game's script engine, it logs the line under TAG.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascript";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}

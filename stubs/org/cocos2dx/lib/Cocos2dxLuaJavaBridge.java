// Stand-in for the Cocos2d-x engine's Lua bridge (native code into Lua, which can't be had here):
// each call logs what Lua would receive, under the tag Cocos2dxLuaJavaBridge.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * The engine's native version returns an int; this stub only logs.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "handle " + luaFunctionId + " <- " + value);
    }

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, "global " + luaFunctionName + " <- " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release handle " + luaFunctionId);
    }
}

// Stand-in for the platform SDK's lifecycle plug-in hub (the real SDK can't be had here): each
// event is logged by name, so a run sees which ones reached the SDK.
package com.sy.framework;

import android.content.Intent;
import android.util.Log;

public class SPluginWrapper {
    private static final String TAG = "SPluginWrapper";

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}

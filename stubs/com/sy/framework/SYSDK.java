// Stand-in for the platform SDK's entry point (the real SDK can't be had here): it keeps what init
// got and answers through the listener that SYSDKPlatform took.
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

public class SYSDK {
    private static final String TAG = "SYSDK";
    private static SYSDK instance;

    private Activity activity;
    private Map<String, String> appInfo;

    public static synchronized SYSDK getInstance() {
        if (instance == null) {
            instance = new SYSDK();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Activity activity, Map<String, String> appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
        Log.i(TAG, "init " + appInfo);
        SYSDKPlatform.getInstance().answer(1, new HashMap<String, String>());
    }

    public void release() {
        SYSDKPlatform.getInstance().signOut();
        Log.i(TAG, "released");
    }
}

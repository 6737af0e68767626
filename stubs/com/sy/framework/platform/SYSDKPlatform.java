// Stand-in for the platform SDK's sign-in, payment, role and exit service (the real SDK and its
// servers can't be had here). The account to sign in comes from the system property sysdk.userId;
// payments are never paid unless a test sets it. It answers only through the listener it took, on
// the calling thread.
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SYSDKPlatform {
    private static final String TAG = "SYSDKPlatform";
    private static SYSDKPlatform instance;
    /** Set only by a test's own call: no start, setting or project code makes a payment paid. */
    private static boolean answerPaid = false;

    private SYSDKListener listener;
    private Map<String, String> user;

    public static synchronized SYSDKPlatform getInstance() {
        if (instance == null) {
            instance = new SYSDKPlatform();
        }
        return instance;
    }

    /** For tests only. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void setListener(SYSDKListener listener) {
        this.listener = listener;
    }

    public boolean isLogined() {
        return user != null;
    }

    public Map<String, String> getUser() {
        return new HashMap<String, String>(user);
    }

    public void doLogin() {
        String userId = System.getProperty("sysdk.userId");
        if (userId == null || userId.isEmpty()) {
            user = null;
            answer(4, error("1001", "no account to sign in (sysdk.userId is not set)"));
            return;
        }
        user = new HashMap<String, String>();
        user.put("userId", userId);
        user.put("token", UUID.randomUUID().toString());
        user.put("platformId", System.getProperty("sysdk.platformId"));
        user.put("isHoliday", System.getProperty("sysdk.isHoliday"));
        answer(3, getUser());
    }

    public void doAccountSwitch() {
        if (user == null) {
            answer(6, error("1002", "nobody is signed in"));
            return;
        }
        signOut();
        answer(5, new HashMap<String, String>());
    }

    public void doPay(Map<String, String> order) {
        Log.i(TAG, "doPay " + order);
        if (answerPaid) {
            answer(7, new HashMap<String, String>());
        } else {
            answer(8, error("1003", "not paid"));
        }
    }

    public void onRoleLevelUpgrade(int level) {
        Log.i(TAG, "onRoleLevelUpgrade " + level);
    }

    public void setRoleInfo(Map<String, String> role) {
        Log.i(TAG, "setRoleInfo " + role);
    }

    public void doExit() {
        answer(10, new HashMap<String, String>());
    }

    /** Signs the current account out; SYSDK.release() calls it too. */
    public void signOut() {
        user = null;
    }

    /** Reports to the listener; SYSDK.init answers through it too. */
    public void answer(int action, Map<String, String> extra) {
        Log.i(TAG, "answer " + action + " " + extra);
        if (listener != null) {
            listener.onCallBack(action, extra);
        }
    }

    private static Map<String, String> error(String code, String message) {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("code", code);
        extra.put("message", message);
        return extra;
    }
}

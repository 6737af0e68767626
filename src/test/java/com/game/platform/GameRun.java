/*
 * Test helper shared by the Robolectric tests. launch starts whatever activity the manifest names
 * as launcher. reset clears the static state that outlives a test in PlatformBT, the SDK stubs,
 * system properties and the log. log and lua read back what the stubs logged, so assertions work
 * on plain strings.
 */
package com.game.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a launcher does, and reads what reached Lua and the SDK from the log. */
public class GameRun {

    /** Resolves the MAIN/LAUNCHER intent from the manifest and sets the activity up. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This goes by the manifest rather than naming AppActivity. With no launcher entry,
        // getLaunchIntentForPackage gives null and getComponent throws NullPointerException here.
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible. So PlatformBT.initPlatform,
        // onStart and onResume have all run when this returns.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * PlatformBT and the stand-ins keep static state: signs out, answers unpaid, no switch pending,
     * no sysdk.* property, log empty.
     */
    public static void reset() throws Exception {
        SYSDK.getInstance().release();
        SYSDKPlatform.setAnswerPaidForTest(false);
        // The field is private and static, hence setAccessible and the null target. It must be an
        // int field, or setInt throws IllegalArgumentException.
        Field flag = PlatformBT.class.getDeclaredField("_switchAccountFlag");
        flag.setAccessible(true);
        flag.setInt(null, 0);
        for (String name : new String[] {"sysdk.userId", "sysdk.platformId", "sysdk.isHoliday"}) {
            System.clearProperty(name);
        }
        // This is cleared last because release above also logs, since the SYSDK stub logs
        // "released".
        ShadowLog.clear();
    }

    /** The messages logged under tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What reached Lua through the engine's bridge. */
    public static List<String> lua() {
        return log("Cocos2dxLuaJavaBridge");
    }
}

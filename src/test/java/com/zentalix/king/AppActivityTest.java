/*
 * Checks that the manifest's launcher is AppActivity, and that creating it hands the activity to
 * PlatformBT and runs SDK init with the app's name. It also checks that every forwarded lifecycle
 * call reaches SPluginWrapper, which logs each one by name.
 */
package com.zentalix.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.platform.GameRun;
import com.game.platform.PlatformBT;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void setUp() throws Exception {
        GameRun.reset();
    }

    @Test
    public void launcherStartsAppActivityWhichInitialisesTheSdk() throws Exception {
        Activity activity = GameRun.launch().get();

        assertTrue(activity instanceof AppActivity);
        assertSame(activity, PlatformBT.getGameActivity());
        assertTrue(GameRun.log("SYSDK").get(0).matches("init \\{.*name=兴唐情缘BT3.*\\}"));
        // SYSDK.init answers action 1 through the listener, so this JNI_king line shows that
        // PlatformBT's listener was set before init.
        assertTrue(GameRun.log("JNI_king").contains(" action ===1"));
    }

    @Test
    public void everyLifecycleEventReachesTheSdk() throws Exception {
        ActivityController<Activity> app = GameRun.launch();
        Intent request = new Intent("pick");
        app.get().startActivityForResult(request, 42);
        // Request code 42, RESULT_OK (-1) and no data give the line "onActivityResult 42 -1 null".
        shadowOf(app.get()).receiveResult(request, Activity.RESULT_OK, null);
        app.newIntent(new Intent("again")).pause().stop().restart().destroy();

        // contains checks only that each event is present, not their order. Only onDestroy's place
        // as the last line is checked.
        List<String> reached = GameRun.log("SPluginWrapper");
        for (String event : Arrays.asList("onStart", "onResume", "onActivityResult 42 -1 null",
                "onNewIntent Intent { act=again }", "onPause", "onStop", "onRestart", "onDestroy")) {
            assertTrue(event + " in " + reached, reached.contains(event));
        }
        assertEquals("onDestroy", reached.get(reached.size() - 1));
    }
}

/*
 * Runs one session in the order Lua would: log in, report entering the server and a level-up, pay,
 * use the clipboard, log out, then ask to exit and cancel. ShadowLog streams to standard output,
 * so every line the bridge and SDK stubs log shows up as it happens.
 */
package com.game.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the part of the game's Lua scripts, which are not in the project: starts the app as a
 * launcher would and calls PlatformBT and AppUtils as Lua does, printing the log. Asserts nothing;
 * run it with `mvn -q test -Dtest=LuaSideExample -Dsysdk.userId=player1`.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaSideExample {

    @Test
    public void play() throws Exception {
        // This must be set before launch, or the SDK init lines are not printed.
        ShadowLog.stream = System.out;
        GameRun.launch();

        PlatformBT.login(1);
        PlatformBT.submitLoginInfo("enterServer", "r1", "hero", "s1", "一区", "12", 3, "500", "guild", "", "");
        PlatformBT.submitLoginInfo("levelUp", "r1", "hero", "s1", "一区", "13", 3, "500", "guild", "", "");
        // This pay answers failed, because nothing here turns answerPaid on.
        PlatformBT.pay(2, "order-1", 6, "60元宝", 60, "r1", "hero", 13, "s1", "一区", "3", "guild", "", "", "0");
        AppUtils.setClipText("邀请码 abc");
        System.out.println("clipboard: " + AppUtils.getClipText());
        PlatformBT.logout(3);

        // Without -Dsysdk.userId the login above answered failed, but these later calls still run
        // and print.
        PlatformBT.exitGame(4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        System.out.println("pressing 取消");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }
}

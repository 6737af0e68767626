/*
 * Checks what PlatformBT sends to Lua and to the SDK for each call Lua makes, by reading the log
 * that the bridge and SDK stubs write. Each test starts from reset state and a freshly launched
 * AppActivity. It then clears the log, so the launch's own lines don't shift the indexes the
 * assertions read. The sysdk.* system properties choose the account the SDK stub signs in, and
 * setAnswerPaidForTest decides whether a payment succeeds.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformBTTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GameRun.reset();
        activity = GameRun.launch().get();
        ShadowLog.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Reset runs again afterwards because system properties and the stub's static answerPaid
        // would otherwise carry into later test classes in the same JVM.
        GameRun.reset();
    }

    /**
     * These are the values that SYSDKPlatform.doLogin reads. platformId 7 and isHoliday 0 come
     * back as the last two fields of the success reply.
     */
    private static void signInAs(String userId) {
        System.setProperty("sysdk.userId", userId);
        System.setProperty("sysdk.platformId", "7");
        System.setProperty("sysdk.isHoliday", "0");
    }

    /**
     * Only handle, orderId and goodsId vary between calls. The price stays 6, which the unpaid
     * test expects to see as productId.
     */
    private static void pay(int handle, String orderId, String goodsId) {
        PlatformBT.pay(handle, orderId, 6, "60元宝", 60, "r1", "hero", 12, "s1", "一区", "3", "guild",
                "", "", goodsId);
    }

    // log in

    @Test
    public void loginAnswersLuaAndASecondLoginReusesTheSession() {
        signInAs("player1");
        PlatformBT.login(3);
        String reply = GameRun.lua().get(0);
        // The third field changes per login, because the stub's token is a random UUID, so the
        // pattern takes any text without a pipe there.
        assertTrue(reply, reply.matches("handle 3 <- success\\|player1\\|[^|]+\\|7\\|0"));
        // The handle is released right after its one reply, so Lua gets exactly one answer per
        // call.
        assertEquals("release handle 3", GameRun.lua().get(1));

        PlatformBT.login(4);
        // The reply is the same with only the handle changed, token included, so the second login
        // reuses the first session instead of signing in again.
        assertEquals(reply.replace("handle 3", "handle 4"), GameRun.lua().get(2));
    }

    @Test
    public void loginWithoutAnAccountAnswersFailed() {
        PlatformBT.login(3);
        // With no sysdk.userId the stub answers action 4, and Lua gets a bare "failed" with no
        // fields.
        assertEquals(Arrays.asList("handle 3 <- failed", "release handle 3"), GameRun.lua());
    }

    // log out / switch account

    @Test
    public void logoutCallsFloatSwitchAccountAndAbsorbsTheNextLogin() {
        signInAs("player1");
        PlatformBT.login(1);
        // This clears the login's lines, so the checks below see only what logout causes.
        ShadowLog.clear();

        PlatformBT.logout(2);
        // Handle 2 gets no reply; Lua hears only the floatSwitchAccount global, with an empty
        // value.
        assertEquals(Collections.singletonList("global floatSwitchAccount <- "), GameRun.lua());

        ShadowLog.clear();
        // The first login after a switch is absorbed: nothing reaches Lua, and the stub stays
        // signed out because doAccountSwitch signed it out.
        PlatformBT.login(3);
        assertTrue(GameRun.lua().isEmpty());
        assertFalse(SYSDKPlatform.getInstance().isLogined());

        // The pending switch is used up, so this login signs in normally.
        PlatformBT.login(4);
        assertTrue(GameRun.lua().get(0).startsWith("handle 4 <- success|player1|"));
    }

    @Test
    public void switchingWithNobodySignedInFailsWithoutTellingLua() {
        // Nobody is signed in, so the stub answers action 6 with code 1002, and PlatformBT only
        // logs it under JNI_king.
        PlatformBT.logout(2);
        assertTrue(GameRun.lua().isEmpty());
        assertTrue(GameRun.log("JNI_king").contains("帐号切换失败回调:code = 1002   errMsg=nobody is signed in"));
    }

    // pay

    @Test
    public void unpaidOrderSendsThePriceAsProductIdAndAnswersFailed() {
        // goodsId "0" makes PlatformBT send the price 6 as productId. This can't depend on
        // answerPaid, because doPay logs the order before it answers.
        pay(5, "order-1", "0");
        String order = GameRun.log("SYSDKPlatform").get(0);
        // The [,}] after a value ends the match at the map's separator, so productId=60 or
        // extendInfo=order-10 would not pass.
        assertTrue(order, order.matches("doPay \\{.*\\bproductId=6[,}].*"));
        assertTrue(order, order.matches(".*\\bextendInfo=order-1[,}].*"));
        // The unpaid reply is "failed|" with a trailing pipe, unlike login's bare "failed".
        assertEquals(Arrays.asList("handle 5 <- failed|", "release handle 5"), GameRun.lua());
    }

    @Test
    public void paidOrderSendsTheGoodsIdAndAnswersSuccess() {
        // This must come before pay, because the stub answers on the calling thread, inside doPay.
        SYSDKPlatform.setAnswerPaidForTest(true);
        pay(5, "order-2", "g42");
        assertTrue(GameRun.log("SYSDKPlatform").get(0).matches(".*\\bproductId=g42[,}].*"));
        assertEquals("handle 5 <- success|", GameRun.lua().get(0));
    }

    // role report

    @Test
    public void roleReportMarksOnlyCreateRoleAsNew() {
        PlatformBT.submitLoginInfo("createRole", "r1", "hero", "s1", "一区", "1", 0, "0", "", "", "");
        PlatformBT.submitLoginInfo("enterServer", "r1", "hero", "s1", "一区", "1", 0, "0", "", "", "");
        // Neither call is levelUp, so each logs exactly one setRoleInfo, and log indexes 0 and 1
        // follow the call order.
        assertTrue(GameRun.log("SYSDKPlatform").get(0).matches("setRoleInfo \\{.*\\bisNewRole=1[,}].*"));
        assertTrue(GameRun.log("SYSDKPlatform").get(1).matches("setRoleInfo \\{.*\\bisNewRole=0[,}].*"));
    }

    @Test
    public void levelUpSendsOnlyANumericLevel() {
        PlatformBT.submitLoginInfo("levelUp", "r1", "hero", "s1", "一区", "12", 0, "0", "", "", "");
        PlatformBT.submitLoginInfo("levelUp", "r1", "hero", "s1", "一区", "x", 0, "0", "", "", "");
        // "x" is not a number, so that call sends nothing. Neither call logs setRoleInfo, so
        // levelUp reports only through onRoleLevelUpgrade.
        assertEquals(Collections.singletonList("onRoleLevelUpgrade 12"), GameRun.log("SYSDKPlatform"));
    }

    // exit

    @Test
    public void exitAsksFirstAndCancelKeepsTheGameRunning() {
        PlatformBT.exitGame(9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click posts the dismiss to the main looper, so the looper is idled before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel never calls finish, so the game keeps running.
        assertFalse(activity.isFinishing());
    }

    // call a Lua global

    @Test
    public void javaCallLuaFuncCallsTheLuaGlobal() {
        // The name and value reach Lua unchanged, through the bridge's global-function call.
        PlatformBT.javaCallLuaFunc("f", "v");
        assertEquals(Collections.singletonList("global f <- v"), GameRun.lua());
    }
}

/*
 * Checks that AppUtils clipboard text reads back unchanged, including non-ASCII characters. It
 * also checks that an empty clipboard reads as an empty string rather than null. Each test
 * launches the app first.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void clipTextRoundTripsThroughTheSystemClipboard() throws Exception {
        GameRun.launch();
        AppUtils.setClipText("邀请码 abc");
        assertEquals("邀请码 abc", AppUtils.getClipText());
    }

    @Test
    public void anEmptyClipboardReadsAsEmptyText() throws Exception {
        GameRun.launch();
        assertEquals("", AppUtils.getClipText());
    }
}

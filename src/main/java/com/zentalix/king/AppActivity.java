/*
 * Launcher activity of the game: it runs the Cocos2d-x engine's activity and forwards each Android
 * lifecycle event, new intent and activity result to PlatformBT, always after the engine's own
 * handling of the same event.
 */
package com.zentalix.king;

import android.content.Intent;
import android.os.Bundle;

import com.game.platform.PlatformBT;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs once per activity instance, after the engine's onCreate has made its GL view.
        // PlatformBT keeps this activity, and getGameActivity returns it later.
        PlatformBT.initPlatform(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformBT.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformBT.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformBT.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformBT.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformBT.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformBT.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformBT.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformBT.onActivityResult(requestCode, resultCode, data);
    }
}

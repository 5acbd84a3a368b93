/*
 * Each lifecycle override runs the superclass first and then the NSDK hook of the same name, so
 * NSDK acts on an activity already in that state. Two small helpers serve the game directly.
 */
package com.tencent.tmgp.wbbuyu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.wb.ztx.NSDK;

/**
 * The game's activity: starts NSDK and hands it every lifecycle callback.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Holds the most recently created instance. NApp, NVibrator and ZFB reach a Context through
     * it, and it stays null until the first onCreate.
     */
    public static MainActivity I;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before NSDK.onCreate, so startup code that reaches for MainActivity.I finds this
        // activity.
        I = this;
        NSDK.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        NSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NSDK.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NSDK.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NSDK.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void QQChat(String qq) {
        // The number goes into the URI unencoded; "12345" gives uin=12345 in the query.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    public String GetMobileModel() {
        return Build.MODEL;
    }
}

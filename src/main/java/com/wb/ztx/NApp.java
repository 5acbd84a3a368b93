/*
 * Helpers for the native layer. They send messages to Unity's NSDK object, read the device id,
 * signal init success and parse number lists.
 */
package com.wb.ztx;

import android.provider.Settings;

import com.qk.NTip;
import com.tencent.tmgp.wbbuyu.MainActivity;
import com.unity3d.player.UnityPlayer;

public class NApp {
    // Unity 中接收消息的 GameObject
    public static String GameObject = "NSDK";
    public static String IMEI = "";

    public static void UnitySendMsg(String event, String json) {
        // Unity calls the method named event on GameObject with json; the test's stub logs this as
        // "NSDK onInitSuccess {}".
        UnityPlayer.UnitySendMessage(GameObject, event, json);
    }

    public static void InitIMEI() {
        // Reads ANDROID_ID; MainActivity.I must already be set.
        IMEI = Settings.Secure.getString(MainActivity.I.getContentResolver(), Settings.Secure.ANDROID_ID);
        NTip.Log("IMEI:" + IMEI);
    }

    public static void sdkInit_AddFlag() {
        NSDK.sdk_onInitSuccess();
    }

    public static long[] Split_Long(String s, String separator) {
        // The separator is a regular expression. Each part is trimmed, so "100, 200,300" gives
        // {100, 200, 300}, and a part that is not a number throws NumberFormatException.
        String[] parts = s.split(separator);
        long[] r = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            r[i] = Long.parseLong(parts[i].trim());
        }
        return r;
    }
}

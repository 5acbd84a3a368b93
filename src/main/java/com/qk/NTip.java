/*
 * Sends messages to Android's log under the single tag "MyLog", at debug, info or error level.
 */
package com.qk;

public class NTip {
    static String Tag = "MyLog";

    public static void Log(String msg) {
        android.util.Log.d(Tag, msg);
    }

    public static void Log0(String msg) {
        android.util.Log.i(Tag, msg);
    }

    public static void LogError(String msg) {
        android.util.Log.e(Tag, msg);
    }
}

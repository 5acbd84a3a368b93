/*
 * Plays a vibration pattern through MainActivity.I's system vibrator; repeat -1 plays it once, as
 * the Vibrator command does.
 */
package com.wb.ztx;

import android.content.Context;
import android.os.Vibrator;

import com.tencent.tmgp.wbbuyu.MainActivity;

public class NVibrator {
    public static void Run(long[] pattern, int repeat) {
        ((Vibrator) MainActivity.I.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, repeat);
    }
}

package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (the engine is not rebuilt here): each message meant for the game
 * is logged under the tag "Unity" as object, method and JSON, so a run can read it.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}

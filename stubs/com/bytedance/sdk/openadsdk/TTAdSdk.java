package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle ad SDK (not served): keeps the config it is given and logs its app id
 * and name; it shows no ads.
 */
public class TTAdSdk {
    static TTAdConfig _config;

    public static void init(Context context, TTAdConfig config) {
        _config = config;
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }
}

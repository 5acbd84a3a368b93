package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ Connect SDK (not served): starts QQ's share activity for a result and hands
 * QQ's answer to the listener.
 */
public class Tencent {
    public static final int REQUEST_SHARE = 0x5151;
    public String _appId;

    public static Tencent createInstance(String appId, Context context) {
        Tencent tencent = new Tencent();
        tencent._appId = appId;
        return tencent;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq")
                .putExtras(params).putExtra("appId", _appId);
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The QQ SDK gives onComplete its parsed JSON answer; this stub passes QQ's raw result
            // Intent.
            listener.onComplete(data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode));
        }
        return true;
    }
}

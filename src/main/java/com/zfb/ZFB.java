/*
 * Starts an Alipay payment with the order's signed string and maps Alipay's status into NLogin's
 * pay callbacks under platform "1". It also checks whether the Alipay app is installed.
 */
package com.zfb;

import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;
import com.qk.NLogin;
import com.tencent.tmgp.wbbuyu.MainActivity;
import com.wb.entity.GameRoleInfo;
import com.wb.entity.OrderInfo;

import java.util.Map;

/**
 * Alipay: payV2 blocks until Alipay answers, so it runs on a worker thread.
 */
public class ZFB {
    public static void Pay(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        // The callback runs on this worker thread, not on the main thread. The true asks the SDK
        // to show its loading view.
        new Thread(() -> OnResult(new PayTask(MainActivity.I).payV2(orderInfo.PayData, true), orderInfo)).start();
    }

    public static void OnResult(Map<String, String> result, OrderInfo o) {
        String status = result.get("resultStatus");
        // "9000" is success and "6001" is cancel; any other status, or none, reports failure.
        if ("9000".equals(status)) {
            NLogin.Pay_onSuccess("1", o.OrderID, o.CpOrderID, o.ExtrasParams);
        } else if ("6001".equals(status)) {
            NLogin.Pay_onCancel("1", o.OrderID, o.CpOrderID, o.ExtrasParams);
        } else {
            NLogin.Pay_onFailed("1", o.OrderID, o.CpOrderID, o.ExtrasParams);
        }
    }

    public static boolean IsInstalled_AliPay() {
        try {
            // Throws NameNotFoundException when Alipay's package is absent.
            MainActivity.I.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

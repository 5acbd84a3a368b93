/*
 * Holds the WeChat, TongLian and QQ helpers, initialises all three against one activity, and
 * relays login, logout and payment outcomes to NSDK. The static _plat remembers the platform of
 * the last login, and Logout uses it to decide whether to report success itself.
 */
package com.qk;

import android.app.Activity;
import android.content.Intent;

import com.wb.ztx.NSDK;

public class NLogin {
    /**
     * Set to this on the first Init, so later Init calls on the same instance do nothing;
     * NSDK.onCreate tests it to run setup once.
     */
    public NLogin I;
    public Activity _mainActivity;
    public NWeiXin _weixin = new NWeiXin();
    public NTongLian _tongLian = new NTongLian();
    public NTXQQ _txqq = new NTXQQ();

    public void Init(Activity mainActivity) {
        if (I == null) {
            I = this;
            _mainActivity = mainActivity;
            NTip.Log("开始初始化");

            _weixin.Init(_mainActivity);
            _tongLian.Init(_mainActivity);
            _txqq.Init(_mainActivity);

        }
    }

    /**
     * Forwards activity results to the WeChat and QQ helpers only; the TongLian helper receives
     * none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _weixin.onActivityResult(requestCode, resultCode, data);
        _txqq.onActivityResult(requestCode, resultCode, data);
    }


    public static String _plat = "";

    public static void LoginOK(String plat, String name, String token) {
        _plat = plat;
        NSDK.LoginOK(plat, name, token);
    }

    public static void LoginFalse(String plat, String msg) {
        NSDK.Login_onFailed(msg);
    }

    /**
     * Reports logout success at once unless the last login was platform "1" or "2", in which case
     * nothing is reported here. Either way _plat is cleared, so a second call does report success.
     */
    public void Logout() {
        if (!"1".equals(_plat) && !"2".equals(_plat)) {
            LogoutOK("0");
        }
        _plat = "";
    }

    public static void LogoutOK(String plat) {
        NSDK.Logout_onSuccess();
    }

    public static void Pay_onSuccess(String plat, String orderId, String cpOrderId, String extrasParams) {
        NSDK.Pay_onSuccess(orderId, cpOrderId, extrasParams);
    }

    public static void Pay_onCancel(String plat, String orderId, String cpOrderId, String extrasParams) {
        NSDK.Pay_onCancel(orderId, cpOrderId, extrasParams);
    }

    public static void Pay_onFailed(String plat, String orderId, String cpOrderId, String extrasParams) {
        NSDK.Pay_onFailed(orderId, cpOrderId, extrasParams);
    }
}

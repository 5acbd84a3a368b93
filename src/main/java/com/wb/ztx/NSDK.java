/*
 * Acts as the static bridge between the game and the platform modules. Game calls for login, pay,
 * commands and lifecycle go to the single NLogin in _login or directly to the payment and WeChat
 * helpers. Each outcome comes back as an event name plus a JSON string passed to
 * NApp.UnitySendMsg. onCreate must run first, because it sets up ads, the WeChat app ID and every
 * helper in _login.
 */
package com.wb.ztx;

import android.content.Intent;

import com.qk.NDownload;
import com.qk.NLogin;
import com.qk.NMetaData;
import com.qk.NTip;
import com.qk.NWeiXin;
import com.tencent.tmgp.wbbuyu.AppConst;
import com.tencent.tmgp.wbbuyu.MainActivity;
import com.tencent.tmgp.wbbuyu.NApplication;
import com.wb.entity.GameRoleInfo;
import com.wb.entity.OrderInfo;
import com.wb.entity.UserInfo;
import com.zfb.ZFB;

import org.json.JSONObject;

public class NSDK {
    static NLogin _login = new NLogin();

    public static void Login() {

    }
    /**
     * Only p equal to 1 starts a WeChat login; any other value does nothing and sends no event.
     */
    public static void LoginPlat(int p) {
        if(p==1)
            _login._weixin.Login();
    }
    public static void Logout() {
        _login.Logout();

    }

    public static void UpdateRole(GameRoleInfo gameRoleInfo, boolean isCreateRole) {
    }


    public static void Pay(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        // 支付类型取 PayType 的后两位
        int payT = orderInfo.PayType % 100;
        // The switch works on payT. For example, 102 gives 2 and goes to WeChat, 104 gives 4 and
        // goes to TongLian, and 120 gives 20 and starts a mini-program payment. Remainders 3, 5, 7
        // and 8 do nothing and raise no event. Any other remainder, such as 106 giving 6 or a
        // negative PayType giving a negative value, falls through to TongLian's PayUrl.
        switch (payT) {
            case 1:// 支付宝
                ZFB.Pay(gameRoleInfo, orderInfo);
                break;
            case 2:
                _login._weixin.Pay(gameRoleInfo, orderInfo);
                break;
            case 3:
            case 5:
            case 7:
            case 8:
                break;
            case 4:
                _login._tongLian.Pay(gameRoleInfo, orderInfo);
                break;
            case 20://小程序支付
                NWeiXin.I.PayMiniApp(gameRoleInfo, orderInfo);
                break;
            default:
                _login._tongLian.PayUrl(gameRoleInfo, orderInfo);
                break;
        }
    }

    // 退出游戏弹窗判断，false-游戏自带弹窗，true-SDK自带弹窗
    public static boolean isChannelHasExitDialog() {
        return false;
    }

    /**
     * Reports exit success at once, showing nothing.
     */
    public static void Exit() {
        Exit_onSuccess();

    }

    public static void onCreate() {
        // Guarded by _login.I, so setup runs only once. The WeChat app ID is stored before
        // _login.Init runs each helper's Init. MainActivity.I must already be set, because it
        // becomes the activity those helpers use.
        if (_login.I == null) {
            NApplication.InitTTAd();
            AppConst.WEIXIN_APP_ID = NMetaData.GetApplicationMetaData("WEIXIN_APP_ID");
            _login.Init(MainActivity.I);
            NApp.InitIMEI();
            NApp.sdkInit_AddFlag();

        }

    }

    /**
     * The hooks from onStart through onNewIntent do nothing; among the lifecycle calls only
     * onCreate and onActivityResult forward any work.
     */
    public static void onStart() {

    }

    public static void onRestart() {

    }

    public static void onPause() {

    }



    public static void onResume() {

    }

    public static void onStop() {

    }

    public static void onDestroy() {

    }

    public static void onNewIntent(Intent intent) {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        _login.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both getters return static fields that stay null until the activity and the application have
     * been created.
     */
    public static MainActivity GetMainActivity() {
        return MainActivity.I;
    }

    public static NApplication GetApplication() {
        return NApplication.I;
    }


    // ---------------------------------------------------------------------------------------------

    public static int getChannelType() {
        return 0;
    }

    public static void sdk_onInitSuccess() {
        NApp.UnitySendMsg("onInitSuccess", new JSONObject().toString());
    }

    public static void sdk_onInitFailed() {
        NApp.UnitySendMsg("onInitFailed", new JSONObject().toString());
    }

    /**
     * Builds a UserInfo with name as the UID plus the token, leaving UserName and ChannelToken
     * unset here, then sends it as a login success.
     */
    public static void LoginOK(String plat, String name, String token) {
        UserInfo u = new UserInfo();
        u.setToken(token);
        u.setUID(name);
        Login_onSuccess(u, plat);
    }

    /**
     * org.json drops a key whose value is null, so unset UserInfo fields are simply absent. If a
     * put throws, the trace is printed and whatever was added so far is still sent.
     */
    public static void Login_onSuccess(UserInfo userInfo, String plat) {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userInfo.UserName);
            json.put("userId", userInfo.UID);
            json.put("userToken", userInfo.Token);
            json.put("channelToken", userInfo.ChannelToken);
            json.put("plat", plat);
            json.put("msg", "success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NApp.UnitySendMsg("onLoginSuccess", json.toString());
    }

    public static void Login_onFailed(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg", msg);
        } catch (Exception e) {
        }
        NApp.UnitySendMsg("onLoginFailed", json.toString());
    }

    public static void Logout_onSuccess() {
        NApp.UnitySendMsg("onLogoutSuccess", new JSONObject().toString());
    }

    /**
     * The three payment callbacks send the same orderId, cpOrderId and extraParam keys and differ
     * only in the event name.
     */
    public static void Pay_onSuccess(String orderId, String cpOrderId, String extrasParams) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("cpOrderId", cpOrderId);
            json.put("extraParam", extrasParams);
        } catch (Exception e) {
        }
        NApp.UnitySendMsg("onPaySuccess", json.toString());
    }

    public static void Pay_onCancel(String orderId, String cpOrderId, String extrasParams) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("cpOrderId", cpOrderId);
            json.put("extraParam", extrasParams);
        } catch (Exception e) {
        }
        NApp.UnitySendMsg("onPayCancel", json.toString());
    }

    public static void Pay_onFailed(String orderId, String cpOrderId, String extrasParams) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("cpOrderId", cpOrderId);
            json.put("extraParam", extrasParams);
        } catch (Exception e) {
        }
        NApp.UnitySendMsg("onPayFailed", json.toString());
    }

    public static void SwitchAccount_onSuccess(UserInfo userInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userInfo.UserName);
            json.put("userId", userInfo.UID);
            json.put("userToken", userInfo.Token);
            json.put("channelToken", userInfo.ChannelToken);
            json.put("msg", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NApp.UnitySendMsg("onSwitchAccountSuccess", json.toString());
    }

    public static void Exit_onSuccess() {
        NApp.UnitySendMsg("onExitSuccess", new JSONObject().toString());
    }

    /**
     * Wraps an arbitrary command and its payload into a single onMsg0 event.
     */
    public static void Unity_onMsg(String cmd, String e) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("e", e);
        } catch (Exception ex) {
        }
        NApp.UnitySendMsg("onMsg0", json.toString());
    }

    // ------------------------------------------------------
    // <editor-fold desc="透传">
    public static void Run(String cmd, String e) {
        // Any exception, including invalid JSON in e or a key missing for getString, is caught and
        // logged, so nothing runs and the caller gets no signal. An unknown cmd is ignored.
        NTip.Log("Run:" + cmd + "  " + e);
        // 参数 e 为 JSON 字符串
        try {
            JSONObject js = new JSONObject(e);
            // optString turns a missing key into an empty string, so WX_Shared, Download, MiniApp
            // and QQ_Shared still run with blanks, while Vibrator and QQChat need their keys
            // present.
            if (cmd.equals("WX_Shared")) {
                _login._weixin.SdkInvitation(js.optString("url"), js.optString("name"), js.optString("des"));
                NTip.Log("Run:WX_Shared");
            } else if (cmd.equals("Vibrator")) {
                // time is a comma-separated list, for example "100,200", split into longs, with -1
                // passed as the second argument.
                NVibrator.Run(NApp.Split_Long(js.getString("time"), ","), -1);
                NTip.Log("Run:Vibrator");
            } else if (cmd.equals("QQChat")) {
                String qq = js.getString("qq");
                MainActivity.I.QQChat(qq);
                NTip.Log("Run:QQChat:" + qq);
            } else if (cmd.equals("Download")) {
                String fileName = js.optString("fileName");
                String url = js.optString("url");

                NDownload.DownLoad(MainActivity.I, "", "", fileName, url);
                NTip.Log("Run:Download:" + fileName + "  " + url);
            } else if (cmd.equals("MiniApp")) {
                String miniAppID = js.optString("appID");
                String path = js.optString("path");
                int miniprogramType = js.optInt("type", 0);
                NWeiXin.I.LaunchMiniProgram(miniAppID, path, miniprogramType);
                NTip.Log("Run:MiniApp: " + miniAppID + "  " + path + "  " + miniprogramType);

            } else if (cmd.equals("QQ_Shared")) {
                _login._txqq.ShareQQ(js.optString("title"), js.optString("url"), js.optString("des"), js.optString("imgUrl"));
                NTip.Log("Run:QQ_Shared");
            }
        } catch (Exception ex) {
            NTip.LogError(ex.toString());
        }
    }

    /**
     * Returns 1 only for IsInstalled when app is 1 and Alipay is installed, or app is 2 and WeChat
     * is installed. Every other command, app value, failure or bad JSON returns 0, so 0 does not
     * tell "not installed" apart from "not understood".
     */
    public static int RunN(String cmd, String e) {
        NTip.Log("RunN:" + cmd + "  " + e);
        JSONObject js;
        try {
            js = new JSONObject(e);
            if (cmd.equals("IsInstalled")) {
                int n = js.optInt("app");
                boolean r = false;
                if (n == 1) {
                    r = ZFB.IsInstalled_AliPay();
                } else if (n == 2) {
                    r = NWeiXin.IsInstalled_WeiXin();
                }
                return r ? 1 : 0;
            }
        } catch (Exception ex) {
            NTip.LogError(ex.toString());
        }
        return 0;
    }

    /**
     * e must parse as JSON even though its contents are unused. If it does not, the error is
     * logged and "" is returned without reading the model. Unknown commands also return "".
     */
    public static String RunS(String cmd, String e) {
        NTip.Log("RunS:" + cmd + "  " + e);
        try {
            new JSONObject(e);
            if (cmd.equals("GetMobileModel")) {
                return MainActivity.I.GetMobileModel();
            }
        } catch (Exception ex) {
            NTip.LogError(ex.toString());
        }
        return "";
    }
    // </editor-fold>
}

/*
 * Talks to WeChat through its open SDK. Init builds and registers the shared api, which every
 * request method and the wxapi entry activities use, so Init must run before any of them. Each
 * request method builds one request and hands it to api without waiting for the answer. Both pay
 * methods record the order in _order before sending.
 */
package com.qk;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tmgp.wbbuyu.AppConst;
import com.wb.entity.GameRoleInfo;
import com.wb.entity.OrderInfo;

import org.json.JSONObject;

/**
 * WeChat's answers arrive at the wxapi activities, which read api and the order being paid here.
 */
public class NWeiXin {
    /**
     * Set by Init; NTongLian reaches PayMiniApp through it.
     */
    public static NWeiXin I;
    public static IWXAPI api;
    /**
     * Holds only the latest order, so a second payment started before WeChat answers the first
     * replaces it.
     */
    public static OrderInfo _order;

    public void Init(Activity mainActivity) {
        I = this;
        // The false turns off the SDK's signature check of the WeChat app.
        api = WXAPIFactory.createWXAPI(mainActivity, AppConst.WEIXIN_APP_ID, false);
        api.registerApp(AppConst.WEIXIN_APP_ID);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 微信的回调到达 wxapi 下的 Activity，这里无需处理
    }

    public void Login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wbbuyu";
        api.sendReq(req);
    }

    public void Pay(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        try {
            // Bad JSON throws here and is logged, and nothing is sent. Missing keys become ""
            // through optString, so a partial prepay JSON is still sent.
            JSONObject js = new JSONObject(orderInfo.PayData);
            PayReq req = new PayReq();
            req.appId = js.optString("appid");
            req.partnerId = js.optString("partnerid");
            req.prepayId = js.optString("prepayid");
            req.packageValue = js.optString("package");
            req.nonceStr = js.optString("noncestr");
            req.timeStamp = js.optString("timestamp");
            req.sign = js.optString("sign");
            // Stored only once parsing has succeeded, just before the request goes out.
            _order = orderInfo;
            api.sendReq(req);
        } catch (Exception ex) {
            NTip.LogError(ex.toString());
        }
    }

    public void PayMiniApp(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        try {
            JSONObject js = new JSONObject(orderInfo.PayData);
            _order = orderInfo;
            // Reads appID, path and type, with type defaulting to 0. The test's
            // {"appID":"gh_pay","path":"pages/pay?o=O1","type":2} launches gh_pay at that path as
            // type 2.
            LaunchMiniProgram(js.optString("appID"), js.optString("path"), js.optInt("type", 0));
        } catch (Exception ex) {
            NTip.LogError(ex.toString());
        }
    }

    public void SdkInvitation(String url, String name, String des) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = name;
        msg.description = des;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the link to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void LaunchMiniProgram(String appID, String path, int type) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appID;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    public static boolean IsInstalled_WeiXin() {
        return api.isWXAppInstalled();
    }
}

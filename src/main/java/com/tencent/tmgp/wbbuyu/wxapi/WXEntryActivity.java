/*
 * Turns WeChat's answers into calls on NLogin, NSDK or the log, then closes itself.
 * WXPayEntryActivity extends it for pay answers.
 */
package com.tencent.tmgp.wbbuyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qk.NLogin;
import com.qk.NTip;
import com.qk.NWeiXin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wb.ztx.NSDK;

/**
 * WeChat opens this activity with its answer to a login, share or mini program request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NWeiXin.api is static and is set only by NWeiXin.Init, so that must have run first.
        // handleIntent calls onReq or onResp.
        NWeiXin.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer.
        setIntent(intent);
        NWeiXin.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success, the one-time auth code goes up as the token under platform "1".
                NLogin.LoginOK("1", "", ((SendAuth.Resp) resp).code);
            } else {
                // errStr may be null, and then the code is reported instead: ERR_AUTH_DENIED gives
                // "errCode -4".
                NLogin.LoginFalse("1", resp.errStr != null ? resp.errStr : "errCode " + resp.errCode);
            }
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            NSDK.Unity_onMsg("MiniApp", ((WXLaunchMiniProgram.Resp) resp).extMsg);
        } else {
            NTip.Log("WeiXin onResp type " + resp.getType() + " errCode " + resp.errCode);
        }
        // Every answer closes the activity, so it never stays over the game.
        finish();
    }
}

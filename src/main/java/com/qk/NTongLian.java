package com.qk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wb.entity.GameRoleInfo;
import com.wb.entity.OrderInfo;

/**
 * TongLian's cashier: its app payment runs as a WeChat mini program, its other channels as a URL.
 */
public class NTongLian {
    public Activity _mainActivity;

    public void Init(Activity mainActivity) {
        _mainActivity = mainActivity;
    }

    public void Pay(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        NWeiXin.I.PayMiniApp(gameRoleInfo, orderInfo);
    }

    public void PayUrl(GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        _mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo.PayData)));
    }
}

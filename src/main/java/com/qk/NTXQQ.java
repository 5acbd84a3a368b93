/*
 * Wraps the QQ SDK for link sharing. Init reads the app ID from manifest meta-data and creates one
 * shared Tencent instance. ShareQQ sends a share request through that instance. onActivityResult
 * hands the returned result back to the SDK so it reaches the same listener. Init must run before
 * ShareQQ, since both the instance and the activity used for sharing are set there.
 */
package com.qk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tmgp.wbbuyu.AppConst;

public class NTXQQ {
    public static NTXQQ I;
    public static Tencent mTencent;
    public Activity _mainActivity;// 上下文


    static String Tag = "MyLog";

    public void Init(Activity mainActivity) {
        I = this;
        _mainActivity = mainActivity;

        AppConst.TXQQ_APP_ID = NMetaData.GetApplicationMetaData_intS("TXQQ_APP_ID");
        Log.d(Tag, "开始初始化QQ:" + AppConst.TXQQ_APP_ID);
        // The instance is static and built once, so a later Init updates AppConst.TXQQ_APP_ID but
        // keeps the instance created with the first ID.
        if (mTencent == null) {
            // 初始化 Tencent 的实例对象
            mTencent = Tencent.createInstance(AppConst.TXQQ_APP_ID, _mainActivity);
            Log.d(Tag, "初始化QQ完成TXQQ_APP_ID====" + AppConst.TXQQ_APP_ID);
        }
    }


    public void ShareQQ(String title, String url, String des, String ImgUrl) {
        Log.d(Tag, "开始分享给QQ   title==" + title +
                "   url===" + url + "  des===" + des + "    ImgUrl===" + ImgUrl);

        Bundle params = new Bundle();

        // 分享的标题
        params.putString("title", title);
        // 这条分享消息被好友点击后的跳转URL
        params.putString("targetUrl",url);
        // 分享的消息摘要
        params.putString("summary", des);
        // 分享图片的URL或者本地路径
        params.putString("imageUrl", ImgUrl);
        mTencent.shareToQQ(_mainActivity, params, qqShareListener);

    }

    /**
     * ShareQQ and onActivityResult both use this listener; it only logs the outcome and reports
     * nothing to the game.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.d(Tag, "分享取消");
        }

        @Override
        public void onComplete(Object response) {
            Log.d(Tag, "分享完成");
        }

        @Override
        public void onError(UiError e) {
            Log.d(Tag, "分享错误");
        }
    };


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

}

package com.tencent.tmgp.wbbuyu;

import android.app.ActivityManager;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qk.NMetaData;
import com.qk.NTip;

public class NApplication extends Application {
    public static NApplication I;

    @Override
    public void onCreate() {
        super.onCreate();
        I = this;
    }


    //穿山甲
    public static void InitTTAd() {
        String TTID = NMetaData.GetApplicationMetaData_intS("Ad_id");
        String TTName = NMetaData.GetApplicationMetaData("Ad_name");

        // Setup is skipped when Ad_name is empty or Ad_id is "0", so ads can be switched off
        // through meta-data alone.
        if (!TextUtils.isEmpty(TTName) && !"0".equals(TTID)) {
            TTAdSdk.init(I, new TTAdConfig.Builder()
                    .appId(TTID)
                    .appName(TTName)
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .titleBarTheme(1)
                    .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true)//是否在锁屏场景支持展示广告落地页
                    //允许直接下载的网络状态集合
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true)
                    .build()
            );
            NTip.Log0("TTAdSdk初始化-------------------");
        }


    }


    /**
     * Finds this process by pid among the running processes and returns true only when that
     * entry's name equals the package name; returns false if no entry matches.
     */
    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

}

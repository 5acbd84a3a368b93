/*
 * Drives the native layer through NSDK's entry points and checks what reaches Unity, other apps
 * and system services. Launch runs before each test: it installs a fake WeChat, resets NSDK's
 * static login state and starts MainActivity, so startup has already sent onInitSuccess. Unity()
 * joins the stub's log lines, LastLog() reads NTip's tag, NextStarted() pops the next started
 * intent, and miniProgram holds the last provider query. Answer plays WeChat's reply by calling
 * onResp on a freshly created entry activity.
 */
package com.wb.ztx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import com.qk.NLogin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.tmgp.wbbuyu.AppConst;
import com.tencent.tmgp.wbbuyu.MainActivity;
import com.tencent.tmgp.wbbuyu.wxapi.WXEntryActivity;
import com.tencent.tmgp.wbbuyu.wxapi.WXPayEntryActivity;
import com.wb.entity.OrderInfo;
import com.zfb.ZFB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game's calls through NSDK, with the app started as Android does and WeChat on the device.
 * The test plays WeChat, QQ and Alipay's part; what reaches Unity is read from its stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class NSDKTest {
    /**
     * Expected tail of every pay report. The stub logs "NSDK method json", so the JSON follows a
     * space and ends the line.
     */
    static final String IDS = " {\"orderId\":\"O1\",\"cpOrderId\":\"C1\",\"extraParam\":\"E1\"}\n";
    // The last mini program request that reached WeChat's provider.
    static String miniProgram;
    MainActivity activity;

    @Before
    public void Launch() {
        // WeChat must be installed, with its meta-data, before the activity starts, since the
        // WeChat SDK checks for it.
        InstallPackage("com.tencent.mm");
        // Registered at the authority the WeChat SDK queries to launch a mini program, so that
        // query lands in WeChatProvider.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        miniProgram = null;
        // NSDK's statics outlive one test here, so each test starts from a new NLogin.
        NSDK._login = new NLogin();
        // _plat is static too and would otherwise carry a login platform into the next test.
        NLogin._plat = "";
        // setup runs create, start and resume, so NSDK's startup has run and sent onInitSuccess
        // before the test body.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // WeChat's SDK reads the open SDK version and the pay entry from WeChat's meta-data.
    void InstallPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 2000;
        info.signatures = new Signature[]{new Signature("0102")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "Pay");
        // Only the shadow package manager learns of the package; no app is actually installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Plays WeChat's content provider: each query records its path followed by its selection
     * arguments, as in "/launchWXMiniprogram[wx0000000000000000, gh_1, pages/index, 0, ]".
     */
    public static class WeChatProvider extends ContentProvider {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            miniProgram = uri.getPath() + Arrays.toString(args);
            // A null cursor is all the SDK gets back.
            return null;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Joins every message the UnityPlayer stub logged, one per line, oldest first.
     */
    static String Unity() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    static String LastLog() {
        // This is NTip's tag; with no such log, the get below throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyLog");
        return logs.get(logs.size() - 1).msg;
    }

    Intent NextStarted() {
        // Each call removes the intent it returns and gives null once none is left.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Ids O1, C1 and E1 match IDS.
     */
    static OrderInfo Order(int payType, String payData) {
        OrderInfo o = new OrderInfo();
        o.PayType = payType;
        o.OrderID = "O1";
        o.CpOrderID = "C1";
        o.ExtrasParams = "E1";
        o.PayData = payData;
        return o;
    }

    static void Answer(Class<? extends WXEntryActivity> entry, BaseResp resp) {
        // create runs handleIntent on a launch intent holding no WeChat data; then onResp gets the
        // reply directly, and the activity must finish after it.
        WXEntryActivity wx = Robolectric.buildActivity(entry).create().get();
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
    }

    // ---- start, logout, exit, queries

    @Test
    public void Start_InitialisesOnceAndTellsGameItIsReady() {
        // onCreate published this activity as MainActivity.I.
        assertSame(activity, MainActivity.I);
        assertEquals("wx0000000000000000", AppConst.WEIXIN_APP_ID);
        assertEquals("1100000000", AppConst.TXQQ_APP_ID);
        // The ad SDK stub logs the id and name from the config it got at startup.
        assertEquals("init appId=5000000 appName=wbbuyu", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        // A second launch with the same NLogin sends no second onInitSuccess: the log still holds
        // one line.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("NSDK onInitSuccess {}\n", Unity());
    }

    /**
     * Ad_id set to 0 in the manifest meta-data must keep the ad SDK from starting, while init
     * success still reaches Unity.
     */
    @Test
    public void Start_SkipsAdSdkWhenAdIdIsZero() {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("Ad_id", 0);
        // Clearing the logs and giving NSDK a new NLogin makes the next launch's output the only
        // output.
        ShadowLog.clear();
        NSDK._login = new NLogin();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").isEmpty());
        assertEquals("NSDK onInitSuccess {}\n", Unity());
    }

    /**
     * After a WeChat login ("1"), the first Logout reports nothing. The second, with no WeChat
     * login left, reports success.
     */
    @Test
    public void Logout_ReportsOnlyWhenLastLoginWasNotWeChat() {
        NLogin.LoginOK("1", "", "CODE");
        NSDK.Logout();
        assertFalse(Unity().contains("onLogoutSuccess"));
        NSDK.Logout();
        assertTrue(Unity().endsWith("NSDK onLogoutSuccess {}\n"));
    }

    @Test
    public void Exit_ReportsSuccessWithoutOwnDialog() {
        NSDK.Exit();
        assertFalse(NSDK.isChannelHasExitDialog());
        assertTrue(Unity().endsWith("NSDK onExitSuccess {}\n"));
    }

    @Test
    public void IsInstalled_AnswersForAlipayAndWeChat() {
        assertEquals(1, NSDK.RunN("IsInstalled", "{\"app\":2}"));
        assertEquals(0, NSDK.RunN("IsInstalled", "{\"app\":1}"));
        InstallPackage("com.eg.android.AlipayGphone");
        assertEquals(1, NSDK.RunN("IsInstalled", "{\"app\":1}"));
        shadowOf(activity.getPackageManager()).deletePackage("com.tencent.mm");
        assertEquals(0, NSDK.RunN("IsInstalled", "{\"app\":2}"));
        assertEquals(0, NSDK.RunN("IsInstalled", "app 1"));
    }

    @Test
    public void GetMobileModel_ReturnsDeviceModel() {
        assertEquals(Build.MODEL, NSDK.RunS("GetMobileModel", "{}"));
        // Input that is not JSON gives "".
        assertEquals("", NSDK.RunS("GetMobileModel", "model"));
    }

    // ---- WeChat

    @Test
    public void Login_SendsAuthRequestAndReportsWeChatsAnswer() {
        // LoginPlat(2) starts nothing. LoginPlat(1) sends WeChat's auth request, whose scope rides
        // in the intent.
        NSDK.LoginPlat(2);
        assertNull(NextStarted());
        NSDK.LoginPlat(1);
        assertEquals("snsapi_userinfo", NextStarted().getStringExtra("_wxapi_sendauth_req_scope"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE1";
        Answer(WXEntryActivity.class, resp);
        assertTrue(Unity().endsWith(
                "NSDK onLoginSuccess {\"userId\":\"\",\"userToken\":\"CODE1\",\"plat\":\"1\",\"msg\":\"success\"}\n"));
        // errStr stays null, so the failure message falls back to the error code.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Answer(WXEntryActivity.class, resp);
        assertTrue(Unity().endsWith("NSDK onLoginFailed {\"msg\":\"errCode -4\"}\n"));
    }

    @Test
    public void WeChatPay_SendsPrepayAndReportsEachAnswerWithOrderIds() {
        // Pay type 2 is WeChat Pay: the prepay JSON becomes a PayReq whose fields ride in the
        // intent WeChat receives.
        NSDK.Pay(null, Order(2, "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"P1\",\"prepayid\":\"PP1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"N1\",\"timestamp\":\"1700000000\",\"sign\":\"S1\"}"));
        Intent req = NextStarted();
        assertEquals("PP1", req.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", req.getStringExtra("_wxapi_payreq_packagevalue"));
        // WeChat codes 0, -2 and -1 map to success, cancel and failure in turn, each naming the
        // stored order.
        for (int errCode : new int[]{0, -2, -1}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            Answer(WXPayEntryActivity.class, resp);
        }
        assertTrue(Unity().endsWith("NSDK onPaySuccess" + IDS + "NSDK onPayCancel" + IDS + "NSDK onPayFailed" + IDS));
    }

    @Test
    public void MiniProgramPay_LaunchesOrdersProgramAndPassesItsAnswer() {
        // Pay type 20 launches the mini program named in PayData.
        NSDK.Pay(null, Order(20, "{\"appID\":\"gh_pay\",\"path\":\"pages/pay?o=O1\",\"type\":2}"));
        assertEquals("/launchWXMiniprogram[wx0000000000000000, gh_pay, pages/pay?o=O1, 2, ]", miniProgram);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "paid";
        // A mini program answer at the pay entry falls through to WXEntryActivity, which sends
        // extMsg to Unity as a MiniApp message.
        Answer(WXPayEntryActivity.class, resp);
        assertTrue(Unity().endsWith("NSDK onMsg0 {\"cmd\":\"MiniApp\",\"e\":\"paid\"}\n"));
    }

    @Test
    public void Share_SendsWebpageToChat() {
        // Without INTERNET the SDK's share check asks no server of WeChat's.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .requestedPermissions = new String[0];
        // WX_Shared maps url, name and des to the webpage URL, title and description.
        NSDK.Run("WX_Shared", "{\"url\":\"https://game/invite\",\"name\":\"Fish\",\"des\":\"Come\"}");
        Intent req = NextStarted();
        assertEquals("https://game/invite", req.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("Fish", req.getStringExtra("_wxobject_title"));
        assertEquals("Come", req.getStringExtra("_wxobject_description"));
    }

    @Test
    public void MiniApp_LaunchesNamedProgramWithTypeZeroByDefault() {
        // With no type in the JSON, the program is launched as type 0.
        NSDK.Run("MiniApp", "{\"appID\":\"gh_1\",\"path\":\"pages/index\"}");
        assertEquals("/launchWXMiniprogram[wx0000000000000000, gh_1, pages/index, 0, ]", miniProgram);
    }

    // ---- Alipay, TongLian and the pay-type routing

    @Test
    public void Alipay_ReportsSdksAnswerWithOrderIds() throws Exception {
        // Pay type 101 is Alipay; this order string must come back as a failure.
        NSDK.Pay(null, Order(101, "app_id=1&biz_content=%7B%7D&sign=s"));
        // payV2 answers on a worker thread, so the test polls up to 200 times at 50 ms, 10 seconds
        // in all, for the report.
        for (int i = 0; i < 200 && !Unity().contains("onPay"); i++) {
            Thread.sleep(50);
        }
        assertTrue(Unity().endsWith("NSDK onPayFailed" + IDS));
    }

    @Test
    public void Alipay_MapsSuccessAndCancelStatuses() {
        // Calls the status mapping directly, without the SDK or the thread.
        ZFB.OnResult(Collections.singletonMap("resultStatus", "9000"), Order(1, ""));
        ZFB.OnResult(Collections.singletonMap("resultStatus", "6001"), Order(1, ""));
        assertTrue(Unity().endsWith("NSDK onPaySuccess" + IDS + "NSDK onPayCancel" + IDS));
    }

    @Test
    public void TongLian_OpensCashierMiniProgram() {
        // Pay type 4 is TongLian, whose app payment opens the cashier mini program.
        NSDK.Pay(null, Order(4, "{\"appID\":\"gh_tl\",\"path\":\"pages/cashier?o=O1\",\"type\":0}"));
        assertEquals("/launchWXMiniprogram[wx0000000000000000, gh_tl, pages/cashier?o=O1, 0, ]", miniProgram);
    }

    @Test
    public void PayUrl_OpensCashierInBrowser() {
        // Pay type 0 opens PayData as a URL in a viewer.
        NSDK.Pay(null, Order(0, "https://cashier/pay?o=O1"));
        Intent view = NextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://cashier/pay?o=O1"), view.getData());
    }

    @Test
    public void Pay_TypesWithoutChannelStartNothingAndOthersGoToUrl() {
        // Types 3, 5, 7 and 8 start no activity and send Unity nothing beyond the launch's
        // onInitSuccess.
        for (int type : new int[]{3, 5, 7, 8}) {
            NSDK.Pay(null, Order(type, "https://cashier/pay"));
        }
        assertNull(NextStarted());
        assertEquals("NSDK onInitSuccess {}\n", Unity());
        // Types 6 and 119, like 0, open PayData as a URL.
        for (int type : new int[]{6, 119}) {
            NSDK.Pay(null, Order(type, "https://cashier/pay"));
            assertEquals(Intent.ACTION_VIEW, NextStarted().getAction());
        }
    }

    // ---- device commands

    @Test
    public void Vibrator_PlaysPatternOnce() {
        // The time string becomes the pattern {100, 200, 300}, played once with repeat -1.
        NSDK.Run("Vibrator", "{\"time\":\"100,200,300\"}");
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertArrayEquals(new long[]{100, 200, 300}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void QQChat_OpensChatWithNumber() {
        NSDK.Run("QQChat", "{\"qq\":\"12345\"}");
        Intent chat = NextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("12345", chat.getData().getQueryParameter("uin"));
    }

    @Test
    public void Download_EnqueuesRequestSavedInDownloads() {
        // The shadow DownloadManager keeps the queued request, so a query finds its URL and a
        // local path in the Downloads folder.
        NSDK.Run("Download", "{\"fileName\":\"fish.apk\",\"url\":\"https://cdn/fish.apk\"}");
        Cursor download = activity.getSystemService(DownloadManager.class).query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("https://cdn/fish.apk", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/Download/fish.apk"));
    }

    @Test
    public void QQShare_StartsShareAndListenerGetsQQsAnswer() {
        // QQ_Shared maps title, url, des and imgUrl to the share extras title, targetUrl, summary
        // and imageUrl.
        NSDK.Run("QQ_Shared", "{\"title\":\"T\",\"url\":\"https://u\",\"des\":\"D\",\"imgUrl\":\"https://i\"}");
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        Bundle extras = share.intent.getExtras();
        assertEquals("T https://u D https://i", extras.getString("title") + " " + extras.getString("targetUrl")
                + " " + extras.getString("summary") + " " + extras.getString("imageUrl"));
        // A RESULT_OK answer goes through MainActivity.onActivityResult to the share listener,
        // which logs its completion message.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals("分享完成", LastLog());
    }

    @Test
    public void Run_WithBadInputLogsErrorAndRunsNothing() {
        // Non-JSON input, and JSON without the needed key, each log a JSONException instead of
        // running the command.
        NSDK.Run("QQChat", "qq 12345");
        assertTrue(LastLog().startsWith("org.json.JSONException"));
        NSDK.Run("Vibrator", "{}");
        assertTrue(LastLog().startsWith("org.json.JSONException"));
        assertNull(NextStarted());
        assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }
}

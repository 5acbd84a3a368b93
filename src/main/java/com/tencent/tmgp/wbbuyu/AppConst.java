/*
 * App ids kept in mutable statics; NWeiXin.Init registers with WEIXIN_APP_ID.
 */
package com.tencent.tmgp.wbbuyu;

public class AppConst {
    public static String WEIXIN_APP_ID = "";
    public static String TXQQ_APP_ID = "";
}

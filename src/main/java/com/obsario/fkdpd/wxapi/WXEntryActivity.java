/*
 * Subclasses the shared WeChat entry activity under this package, adding no behaviour.
 */
package com.obsario.fkdpd.wxapi;

public class WXEntryActivity extends com.tencent.tmgp.wbbuyu.wxapi.WXEntryActivity {
}

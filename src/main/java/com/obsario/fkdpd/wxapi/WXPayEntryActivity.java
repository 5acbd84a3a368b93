/*
 * Subclasses the shared WeChat pay entry activity here, adding no behaviour.
 */
package com.obsario.fkdpd.wxapi;

public class WXPayEntryActivity extends com.tencent.tmgp.wbbuyu.wxapi.WXPayEntryActivity {
}

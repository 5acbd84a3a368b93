/*
 * Reports WeChat Pay answers for the order NWeiXin stored. Any other answer, such as a mini
 * program's, goes to WXEntryActivity.
 */
package com.tencent.tmgp.wbbuyu.wxapi;

import com.qk.NLogin;
import com.qk.NWeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.wb.entity.OrderInfo;

/**
 * WeChat opens this activity with its answer to a WeChat Pay request.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            super.onResp(resp);
            return;
        }
        OrderInfo o = NWeiXin._order;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 0 means paid, -2 means cancelled, and any other code, such as -1, means failed. Each
            // report carries the stored order's ids under platform "2".
            NLogin.Pay_onSuccess("2", o.OrderID, o.CpOrderID, o.ExtrasParams);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            NLogin.Pay_onCancel("2", o.OrderID, o.CpOrderID, o.ExtrasParams);
        } else {
            NLogin.Pay_onFailed("2", o.OrderID, o.CpOrderID, o.ExtrasParams);
        }
        finish();
    }
}

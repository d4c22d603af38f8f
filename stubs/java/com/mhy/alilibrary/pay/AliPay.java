// Stand-in for the mhy Alipay library: AliPay. There is no Alipay SDK in this build, so no payment
// can be made: doPay always answers onPayFail (Alipay's "4000", order payment failed) on the main
// thread and never onPayOk.
package com.mhy.alilibrary.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mhy.alilibrary.bean.AliPayContent;
import com.mhy.socialcommon.PayApi;

public class AliPay extends PayApi {

    private static final String STATUS_FAILED = "4000";

    public AliPay(Activity activity, OnPayListener listener) {
        super(activity, listener);
    }

    public void doPay(final AliPayContent content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayFail(content.getOrderInfo(), STATUS_FAILED);
            }
        });
    }
}

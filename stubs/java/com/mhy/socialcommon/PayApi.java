// Stand-in for the mhy social/pay library: PayApi, base of the pay clients, with the listener told
// whether a payment went through.
package com.mhy.socialcommon;

import android.app.Activity;

public abstract class PayApi {

    public interface OnPayListener {
        void onPayOk();

        void onPayFail(String orderInfo, String status);
    }

    protected final OnPayListener listener;

    protected PayApi(Activity activity, OnPayListener listener) {
        this.listener = listener;
    }
}

/*
 * Interface pair for package tracking. Both lookups answer through the same single callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.LogisticsInfo;

/**
 * 物流详情：订单的包裹或售后退回的包裹
 */
public interface LogisticsContact {
    interface view extends BaseView {
        /**
         * The one callback serves both lookups, so a view that issues both has to remember which
         * one it asked for.
         */
        void getLogisticsSuccess(LogisticsInfo info);
    }

    interface presenter extends BasePresenter {
        void getOrderLogistics(String orderNumber);

        void getReturnLogistics(String returnNumber);
    }
}

/*
 * Declares the view and presenter pair for after-sale requests: list, apply, detail, cancel and
 * return-logistics. Each presenter request method has a view callback with a matching name, which
 * carries the list, the detail or no data.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;

import java.util.List;

/**
 * 售后：列表、申请、详情、撤销、填写退货物流
 */
public interface AfterSaleContact {
    interface view extends BaseView {
        void return_apply_list_success(List<AfterSaleListInfo> data);

        void return_apply_info_success(AfterSaleDetailInfo data);

        /**
         * These three callbacks carry no data, so any state the action changed has to be fetched
         * again to be shown.
         */
        void return_applySuccess();

        void cancel_return_applySuccess();

        void return_submit_logisticsSuccess();
    }

    interface presenter extends BasePresenter {
        /**
         * type: "1" all, "2" in progress, "3" closed.
         */
        void return_apply_list(String type);

        void return_apply_info(String returnNumber);

        /**
         * Keyed by order number, while the later calls take a return number such as the one in the
         * list or detail data.
         */
        void return_apply(String orderNumber, String reason, String remark);

        void cancel_return_apply(String returnNumber);

        /**
         * Sends the carrier name and way-bill number together with a free-text remark for the
         * given return.
         */
        void return_submit_logistics(String returnNumber, String logisticsName, String logisticsNumber, String remark);
    }
}

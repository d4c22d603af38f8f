/*
 * Covers order screens: paged and filtered order lists, detail, confirming receipt, cancelling,
 * uploading and attaching a payment image, re-ordering with a prior check, company payment info
 * and order remarks. Both interfaces lack the public modifier, yet as members of an interface they
 * are implicitly public and static.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.activity.order.CompanyPayInfoBean;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public interface OrderContact {
    interface view extends BaseView {
        void getOrderInfoSuccess(OrderDetailInfo orderDetailInfo);

        void confirm_goodsSuccess();

        void cancel_orderSuccess();

        void upLoadImageSuccess(String imageUrl);

        void order_pay_imageSuccess();

        void zailaiyidanSuccess(String orderId);

        void zailaiyidanCheckSuccess(String orderId, BuyAgainCheckInfo buyAgainCheckInfo);

        void getOrderListSuccess(List<OrderListInfo> data);

        void getOrderPageListSuccess(List<OrderListInfo> data);

        void on_get_company_pay_info(CompanyPayInfoBean companyPayInfoBean);

        /**
         * Takes no arguments, so a failure reaches the view without code or message.
         */
        void on_get_company_pay_info_failed();

        void updateOrderRemarkSuccess(final CustomDialog dialog, String msg);
    }

    interface presenter extends BasePresenter {

        /**
         * getOrderList takes an int page, while getOrderPageList takes its page as a string along
         * with an int status and string dates, keyword and is_download flag.
         */
        void getOrderList(int page);

        void getOrderPageList(int status, String start_time, String end_time, String keyword, String is_download, String page);

        void getOrderInfo(String id);

        void confirm_goods(String id);

        void cancel_order(String id);

        void upLoadImage(String imgUrl, RetrofitCallback<String> callback);

        void order_pay_image(String id, String imageUrl);

        void zailaiyidan(String orderId);

        void zailaiyidanCheck(String orderId);

        void getCompanyPayInfo();

        /**
         * The dialog passed here matches the CustomDialog argument of updateOrderRemarkSuccess,
         * letting the dialog travel with the result.
         */
        void updateOrderRemark(CustomDialog dialog, String order_id, String remark);
    }


}

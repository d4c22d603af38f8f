/*
 * Declares two payment requests, one taking an order ID and amount and one taking an order ID and
 * a from value, plus image upload, attaching a payment image and company payment info. Each
 * payment request has a success and a no-argument failure callback, and the second succeeds with a
 * WXPayBean.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.ui.activity.order.CompanyPayInfoBean;

public interface PayContact {
    interface view extends BaseView {
        void alipaySuccess(String msg);

        void alipayFailed();

        void app_wx_order_paySuccess(WXPayBean wxPayBean);

        void app_wx_order_payFailed();

        void upLoadImageSuccess(String imageUrl);

        void order_pay_imageSuccess();

        void on_get_company_pay_info(CompanyPayInfoBean companyPayInfoBean);

        void on_get_company_pay_info_failed();
    }

    interface presenter extends BasePresenter {

        /**
         * money is a string, so the caller formats the amount as text.
         */
        void alipay(String orderId, String money);

        void app_wx_order_pay(String orderId, String from);

        void upLoadImage(String imgUrl, RetrofitCallback<String> callback);

        void order_pay_image(String id, String imageUrl);

        void getCompanyPayInfo();
    }


}

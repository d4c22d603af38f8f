/*
 * Makes payment requests for the PayContact view: alipay_order_pay and app_wx_order_pay for an
 * order, company payment info, an image upload, and a payment-proof string for an order. Each
 * method pairs a Consumer with a Flowable from the Api singleton and hands both to
 * unifiedGetDataRequest. The consumer acts only while isViewAttached() is true and dismisses the
 * loading dialog first. The two payment calls also notify the view through a failure callback
 * before showErrorMsg. The last three methods handle requests and responses the same way as their
 * namesakes in OrderPresenter.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.PayContact;
import com.example.yao12345.mvp.ui.activity.order.CompanyPayInfoBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenterImpl<PayContact.view> implements PayContact.presenter{

    public PayPresenter(PayContact.view view) {
        super(view);
    }

    @Override
    public void alipay(String orderNumber, String describe) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The payment result is read as one string with getStringData and no key,
                        // whereas upLoadImage reads the "url" key.
                        view.alipaySuccess(getStringData(responseModel));
                    } else {
                        // alipayFailed is called before showErrorMsg, so the view is told of the
                        // failure in addition to the error message being shown.
                        view.alipayFailed();
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        // Both payment methods send the same two fields, order_number and describe. They differ
        // only in the Api method and in how the result is parsed.
        parameter.put("describe", describe);
        Flowable<ResponseModel> flowableData = Api.getInstance().alipay_order_pay(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }



    @Override
    public void app_wx_order_pay(String orderNumber, String describe) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Here the result is parsed into a WXPayBean object, where alipay receives
                        // a plain string.
                        view.app_wx_order_paySuccess(getModelData(responseModel,WXPayBean.class));
                    } else {
                        // As in alipay, the failure callback comes first, then the error message.
                        view.app_wx_order_payFailed();
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        parameter.put("describe", describe);
        Flowable<ResponseModel> flowableData = Api.getInstance().app_wx_order_pay(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void getCompanyPayInfo() {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.on_get_company_pay_info(getModelData(responseModel,CompanyPayInfoBean.class));

                    } else {
                        // Failure goes only to on_get_company_pay_info_failed; showErrorMsg is not
                        // called.
                        view.on_get_company_pay_info_failed();
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);

        // The request carries just the header map; no parameters are built or formatted.
        Flowable<ResponseModel> flowableData = Api.getInstance().get_pay_company_info(header);
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void upLoadImage(String filePath, RetrofitCallback<String> callback) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs on every response, before the success test, so
                    // failed uploads are checked too.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.upLoadImageSuccess(getStringData(responseModel,"url"));
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("type","stores");
        // A null filePath makes new File throw NullPointerException before any request. The file
        // is sent under the "image" part with type "stores".
        Flowable<ResponseModel> flowableData = Api.getInstance().uploadImage("user/upload-image",header, requestUploadImageParameter(parameter, "image", new File(filePath)));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    /**
     * 线下付款上传支付凭证
     * @param orderNumber
     * @param payImage
     */
    @Override
    public void order_pay_image(String orderNumber, String payImage) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.order_pay_imageSuccess();

                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        // Both values go as plain string fields; payImage is text, not a file.
        parameter.put("pay_image", payImage);
        Flowable<ResponseModel> flowableData = Api.getInstance().order_pay_image(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }
}

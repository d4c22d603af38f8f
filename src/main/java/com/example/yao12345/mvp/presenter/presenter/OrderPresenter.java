/*
 * Sends order requests for the OrderContact view, most of them keyed by order_number: lists, paged
 * lists, details, status changes, the zailaiyidanCheck and zailaiyidan calls, remarks, company
 * payment info, image upload and payment proof. Every method builds a Consumer that acts only
 * while isViewAttached() is true and dismisses the loading dialog first. It then forwards the
 * result to a view callback on success and, in all but getCompanyPayInfo, calls showErrorMsg on
 * failure. Requests take headers from PublicParameterUtil. Most also take a HashMap of string
 * parameters wrapped by formatBaseRequestParameter. Each Flowable from the Api singleton goes with
 * its consumer to unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.ui.activity.order.CompanyPayInfoBean;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends BasePresenterImpl<OrderContact.view> implements OrderContact.presenter {
    public OrderPresenter(OrderContact.view view) {
        super(view);
    }
    //订单列表
    @Override
    public void getOrderList(int status) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getOrderListSuccess(getListData(responseModel, OrderListInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        // The int status becomes its decimal text because the parameter map holds only strings;
        // for example, 3 becomes "3".
        parameter.put("status", status +"");
        Flowable<ResponseModel> flowableData = Api.getInstance().order_list(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    //分页订单列表
    @Override
    public void getOrderPageList(int order_status, String search_content, String start_time, String end_time, String page, String limit) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Only this method and upLoadImage run checkResponseLoginState. Both run it
                    // before the success test, so failed responses are checked too.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Items come from the "list" key of the response, whereas getOrderList
                        // reads OrderListInfo items through getListData with no key.
                        view.getOrderPageListSuccess(getListData(responseModel,"list",OrderListInfo.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        // String.valueOf gives the same text as status + "" in getOrderList; for example, 0
        // becomes "0". The search text, dates, page and limit are sent exactly as given, and
        // HashMap keeps any null among them as a null entry.
        parameter.put("status",String.valueOf(order_status));
        parameter.put("search",search_content);
        parameter.put("start_time",start_time);
        parameter.put("end_time",end_time);
        parameter.put("page",page);
        parameter.put("limit",limit);

        Flowable<ResponseModel> flowableData = Api.getInstance().order_page_list(header,formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    //订单详情
    @Override
    public void getOrderInfo(String orderNumber) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The details are parsed as one OrderDetailInfo object with getModelData,
                        // not as a list.
                        view.getOrderInfoSuccess(getModelData(responseModel, OrderDetailInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        Flowable<ResponseModel> flowableData = Api.getInstance().order_info(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void confirm_goods(String orderNumber) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Success carries no data back; the view learns only that the request
                        // succeeded and must refresh any order state itself.
                        view.confirm_goodsSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        Flowable<ResponseModel> flowableData = Api.getInstance().confirmGOods(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    /**
     * 取消订单
     *
     * @param orderNumber
     */
    @Override
    public void cancel_order(String orderNumber) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // As with confirm_goods, the response body is not parsed on success; only
                        // the callback is fired.
                        view.cancel_orderSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        Flowable<ResponseModel> flowableData = Api.getInstance().cancelOrder(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void zailaiyidanCheck(String order_number) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // order_number is passed back with the parsed BuyAgainCheckInfo, so the
                        // view gets the order it asked about without keeping it elsewhere.
                        view.zailaiyidanCheckSuccess(order_number,getModelData(responseModel ,BuyAgainCheckInfo.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", order_number);
        Flowable<ResponseModel> flowableData = Api.getInstance().zailaiyidanCheck(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void zailaiyidan(String order_number) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // On success only the order number is returned to the view; nothing in the
                        // response body is read.
                        view.zailaiyidanSuccess(order_number);
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", order_number);
        Flowable<ResponseModel> flowableData = Api.getInstance().zailaiyidan(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    /**
     * The CustomDialog plays no part in the request. It is handed back untouched, with the remark
     * that was sent, in updateOrderRemarkSuccess, so the view can act on the dialog it opened.
     */
    @Override
    public void updateOrderRemark(CustomDialog customDialog,String orderNumber, String order_remark) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {

                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The remark given to the view is the one this call sent, not a value read
                        // from the response.
                        view.updateOrderRemarkSuccess(customDialog,order_remark);

                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        parameter.put("order_remark", order_remark);
        Flowable<ResponseModel> flowableData = Api.getInstance().updateMallOrderRemark(header, formatBaseRequestParameter(parameter));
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
                        // Failure here is reported only through on_get_company_pay_info_failed,
                        // and showErrorMsg is not called, unlike every other method in this class.
                        view.on_get_company_pay_info_failed();
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);

        // No parameter map is built, so formatBaseRequestParameter is not applied; the request
        // carries only the header map.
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
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The result is the string under the "url" key of the response, given to
                        // upLoadImageSuccess.
                        view.upLoadImageSuccess(getStringData(responseModel,"url"));
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        // type is always "stores". The file goes under the "image" part through
        // requestUploadImageParameter rather than formatBaseRequestParameter.
        parameter.put("type","stores");
        // new File throws NullPointerException for a null filePath, so a null path fails before
        // any request exists. The endpoint path is given to Api.uploadImage directly.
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
        // payImage is sent as a plain string field, not as a file; any file upload happens
        // separately through upLoadImage.
        parameter.put("pay_image", payImage);
        Flowable<ResponseModel> flowableData = Api.getInstance().order_pay_image(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }
}

/*
 * Loads three kinds of data for the MyContact view: the user profile, mall advertisements for one
 * location, and a page of footprint goods. Each request builds headers from mContext with
 * PublicParameterUtil, gets a Flowable<ResponseModel> from the Api singleton, and passes it with a
 * Consumer to unifiedGetDataRequest. Each consumer touches the view only while isViewAttached() is
 * true. It dismisses the loading dialog first, then forwards parsed data to a view callback on
 * success.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyContact;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MyPresenter extends BasePresenterImpl<MyContact.view>
        implements MyContact.presenter {
    public MyPresenter(MyContact.view view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        // Without a login the method returns before any request is built, so the view gets no
        // callback at all, not even dismissLoadingDialog.
        if (!UserServiceUtil.isLogin()) {
            return;
        }
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs on every response before the success test. There
                    // is no else branch here, so a failed response shows no error message.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getUserInfoSuccess(getModelData(responseModel, UserModel.class));
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        // toFlowable with BackpressureStrategy.BUFFER turns the Api result into the
        // Flowable<ResponseModel> that unifiedGetDataRequest takes, queuing items rather than
        // dropping them.
        Flowable<ResponseModel> flowableData = Api.getInstance().getUserInfo(header).toFlowable(BackpressureStrategy.BUFFER);
        unifiedGetDataRequest(flowableData, responseConsumer);
    }

    @Override
    public void orderStatusList() {

    }

    @Override
    public void getMallAdList(String locate_id, String companyId) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // locate_id goes back with the list so the view can match the
                        // advertisements to the location it asked for.
                        view.getMallAdListSuccess(locate_id, getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }

                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("locate_id", locate_id);
        parameter.put("company_id", companyId);
        // platform is fixed, while locate_id and company_id vary per call. HashMap keeps a null
        // argument as a null entry.
        parameter.put("platform", "android");
        Flowable<ResponseModel> flowableData = Api.getInstance().getMallAdListV2(header, formatBaseRequestParameter(parameter)).toFlowable(BackpressureStrategy.BUFFER);
        unifiedGetDataRequest(flowableData, responseConsumer);
    }
    /**
     * 获取我的足迹
     * @param page
     * @param limit
     */
    @Override
    public void getMineFooterMarkList(String page, String limit) {
        Consumer responseConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // onRefreshFinish runs before the result test, so the refresh ends on success
                    // and on failure alike.
                    view.onRefreshFinish();
                    if (isReturnOk(responseModel)) {
                        // Passing "list" selects a named field of the response for the
                        // GoodsResponseModel items, while getMallAdList calls getListData with no
                        // key.
                        view.getMineFooterMarkListSuccess(getListData(responseModel, "list", GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", page);
        parameter.put("limit", limit);
        Flowable<ResponseModel> flowableData = Api.getInstance().getMineFooterMarkList(header, formatBaseRequestParameter(parameter));
        unifiedGetDataRequest(flowableData, responseConsumer);
    }
}

/*
 * Drives the store-certification screen, with one server request per public method. Each method
 * builds a header map with PublicParameterUtil and a parameter map, then hands the matching Api
 * call to unifiedGetDataRequest. It also supplies a Consumer that reports the result back to the
 * view. Every consumer keeps the same order: do nothing if the view is detached, dismiss the
 * loading dialog, run checkResponseLoginState, then call the success callback when isReturnOk
 * passes or showErrorMsg when it fails. No state is kept between calls; each request carries its
 * own freshly built maps.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

/**
 *  Home认证的Presenter
 */
public class HomeAuthPresenter extends BasePresenterImpl<HomeAuthInfoContact.view> implements HomeAuthInfoContact.presenter {
    public HomeAuthPresenter(HomeAuthInfoContact.view view) {
        super(view);

    }
    /**
     * Uploads one local file as the multipart "image" part with type "stores", and on success
     * gives the view the string found under "url" in the response data. The RetrofitCallback goes
     * into requestParameter together with the text and file maps.
     */
    @Override
    public void upLoadImage(String filePath, RetrofitCallback<String> callback) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                // The isViewAttached guard stops a response that arrives after the view is gone
                // from touching it. In that case the dialog dismissal and the login check are
                // skipped too.
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)){
                        view.upLoadImageSuccess(getStringData(response,"url"));
                    }else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("type","stores");

        HashMap<String, File> fileMap = new HashMap<>();
        // If fileIsExists returns false, the file map stays empty and the upload request is still
        // sent, just without an "image" part.
        if (fileIsExists(filePath)){
            L.i("文件大小："+ FileSizeUtil.getAutoFileOrFilesSize(filePath));
            fileMap.put("image", new File(filePath));
        }
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image", headerMap,requestParameter(params,fileMap,callback)),consumer);
    }

    /**
     * Sends the six certification fields under their own names through formatBaseRequestParameter.
     * The success callback receives the response data as a string via getStringData.
     */
    @Override
    public void createStore(String apply_type, String business_license, String industry_license, String purchase_name, String purchase_phone, String salesman_phone) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)){
                        view.createStoreSuccess(getStringData(response));
                    }else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("apply_type", apply_type);
        requestMap.put("purchase_phone", purchase_phone);
        requestMap.put("salesman_phone", salesman_phone);
        requestMap.put("business_license", business_license);
        requestMap.put("industry_license", industry_license);
        requestMap.put("purchase_name", purchase_name);
        unifiedGetDataRequest(Api.getInstance().homeCreateStore(headerMap,formatBaseRequestParameter(requestMap)),consumer);
    }

    /**
     * Takes the same fields as createStore plus shop_id, which selects the store to change.
     * HashMap accepts nulls, so a null argument is stored as a null value rather than rejected
     * here.
     */
    @Override
    public void updateStore(String shop_id, String apply_type, String business_license, String industry_license, String purchase_name, String purchase_phone, String salesman_phone) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)){
                        view.updateStoreSuccess(getStringData(response));
                    }else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("shop_id", shop_id);
        requestMap.put("apply_type", apply_type);
        requestMap.put("purchase_phone", purchase_phone);
        requestMap.put("salesman_phone", salesman_phone);
        requestMap.put("business_license", business_license);
        requestMap.put("industry_license", industry_license);
        requestMap.put("purchase_name", purchase_name);
        unifiedGetDataRequest(Api.getInstance().homeUpdateStore(headerMap,formatBaseRequestParameter(requestMap)),consumer);
    }

    /**
     * Fetches the current store record, and getModelData parses the response data into a
     * StoreModel for the view.
     */
    @Override
    public void getHomeStoreInfo() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)){
                        view.getHomeStoreInfoSuccess(getModelData(response, StoreModel.class));
                    }else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        // The map is empty, so formatBaseRequestParameter alone decides which parameters this
        // request carries.
        unifiedGetDataRequest(Api.getInstance().getHomeStoreInfo(headerMap,formatBaseRequestParameter(requestMap)),consumer);
    }
}

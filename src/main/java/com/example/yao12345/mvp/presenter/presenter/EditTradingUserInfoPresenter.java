/*
 * Backs a trading-profile edit screen with four requests: image upload, a single-field profile
 * edit, privacy flags for buying and selling, and a profile fetch. Each builds a header map from
 * mContext and hands an Api call and a callback to unifiedGetDataRequest. The callback acts only
 * while the view is attached, and it first dismisses the loading dialog. Only the upload and the
 * profile fetch pass the response to checkResponseLoginState. The methods keep no shared state, so
 * their order does not matter, except that getUserInfo does nothing before login.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.presenter.contact.EditTradingUserInfoContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

public class EditTradingUserInfoPresenter extends BasePresenterImpl<EditTradingUserInfoContact.view> implements EditTradingUserInfoContact.presenter {

    public EditTradingUserInfoPresenter(EditTradingUserInfoContact.view view) {
        super(view);
    }

    /**
     * 上传照片
     */
    @Override
    public void upLoadImage(String filePath, RetrofitCallback<String> callback) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseData);
                    if (isReturnOk(responseData)) {
                        // The uploaded image's address is read from the response under the url key
                        // and passed on as a string.
                        view.upLoadImageSuccess(getStringData(responseData, "url"));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> mPartMap = new HashMap<String, String>();
        // The fixed type value stores is sent as a text part with every upload, alongside the
        // optional image part.
        mPartMap.put("type", "stores");
        HashMap<String, File> fileMap = new HashMap<>();
        // 文件存在时才附带图片
        if (fileIsExists(filePath)) {
            L.i("文件大小：" + FileSizeUtil.getAutoFileOrFilesSize(filePath));
            File file = new File(filePath);
            fileMap.put("image", file);
        }
        // A missing file does not stop the request: it is still sent with only the type part and
        // no image. The callback goes into requestParameter together with both maps, separate from
        // the news consumer that handles the response. The upload path is fixed to
        // user/upload-image.
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image", headMap, requestParameter(mPartMap, fileMap, callback)), news);
    }

    /**
     * 编辑用户信息
     *
     * @param type    类型
     * @param content 内容
     */
    @Override
    public void editTradingUserInfo(String type, String content) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseData)) {
                        view.editTradingUserInfoSuccess(getStringData(responseData));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // Both values are sent unchanged under their own names, and on success the response data
        // is read as a plain string for the view.
        map.put("type", type);
        map.put("content", content);
        unifiedGetDataRequest(Api.getInstance().editTradingUserInfo(headMap, formatBaseRequestParameter(map)), news);
    }

    /**
     * 更新隐私设置
     */
    @Override
    public void updateTradingUserPrivacy(String is_forbid_buy, String is_forbid_sell) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseData)) {
                        view.updateTradingUserPrivacySuccess(getStringData(responseData));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // Both flags are sent on every call, so changing one means passing the current value of
        // the other as well.
        map.put("is_forbid_buy", is_forbid_buy);
        map.put("is_forbid_sell", is_forbid_sell);
        unifiedGetDataRequest(Api.getInstance().updateTradingUserPrivacyInfo(headMap, formatBaseRequestParameter(map)), news);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // Without a login this returns before building any request, so no callback ever reaches
        // the view.
        if (!UserServiceUtil.isLogin()) {
            return;
        }
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseData);
                    // A non-OK response is dropped: no error message is shown and the view gets no
                    // call.
                    if (isReturnOk(responseData)) {
                        view.getUserInfoSuccess(getModelData(responseData, UserModel.class));
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getUserInfo(headMap), news);
    }
}

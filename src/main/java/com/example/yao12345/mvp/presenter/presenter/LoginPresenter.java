/*
 * Runs the login flows on top of GetCodePresenter, which supplies sendSms for the codes used by
 * loginBySms and bindMobile. Three paths end in the view's loginSuccess with a UserModel: SMS
 * code, password, and binding a mobile to a union_id. wechatLogin reports through
 * wxLoginInfoSuccess instead, which leaves the next step to the view. getUserInfo fetches the
 * profile separately with only the header map.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

/**
 * Login by SMS code, password or WeChat code, binding a mobile after a first WeChat login, and the
 * user info fetched after a login; the code-sending request comes from GetCodePresenter.
 */
public class LoginPresenter extends GetCodePresenter implements LoginContact.presenter {

    public LoginPresenter(LoginContact.view view) {
        super(view);
    }

    @Override
    public void loginBySms(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code goes under sms_code, the same key bindMobile uses.
        map.put("sms_code", code);
        request(Api.getInstance().loginBySms(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((LoginContact.view) view).loginSuccess(getModelData(response, UserModel.class)));
    }

    @Override
    public void loginByPassword(String mobile, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // The password is put into the map as given; this class does no hashing.
        request(Api.getInstance().loginByPwd(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((LoginContact.view) view).loginSuccess(getModelData(response, UserModel.class)));
    }

    @Override
    public void wechatLogin(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        // The WeChat code from the caller is sent under the key code, and the reply goes to a
        // different view method than the other logins.
        request(Api.getInstance().loginByWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((LoginContact.view) view).wxLoginInfoSuccess(getModelData(response, UserModel.class)));
    }

    @Override
    public void bindMobile(String union_id, String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        // A successful bind ends in loginSuccess, like the SMS and password logins.
        map.put("union_id", union_id);
        map.put("mobile", mobile);
        map.put("sms_code", code);
        request(Api.getInstance().loginBindMobile(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((LoginContact.view) view).loginSuccess(getModelData(response, UserModel.class)));
    }

    @Override
    public void getUserInfo() {
        // Unlike the logins, this call sends no parameter map, only the headers built from
        // mContext.
        request(Api.getInstance().getUserInfo(PublicParameterUtil.getHeaderMap(mContext)),
                response -> ((LoginContact.view) view).getUserInfoSuccess(getModelData(response, UserModel.class)));
    }
}

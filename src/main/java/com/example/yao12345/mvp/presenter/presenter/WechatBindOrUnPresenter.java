/*
 * Sends the WeChat bind steps, the unbind request and the user-info fetch. Each request carries
 * the header map, and each one except getUserInfo also carries a map formatted by
 * formatBaseRequestParameter. The presenter extends GetCodePresenter, so one instance also sends
 * the SMS code the bind check needs. The calls do not check the order of the steps; the screen
 * decides it.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

/**
 * Binding WeChat to the account (verify mobile, password and SMS code, then bind the WeChat auth
 * code), unbinding it, and the user info fetched afterwards; the code-sending request comes from
 * GetCodePresenter.
 */
public class WechatBindOrUnPresenter extends GetCodePresenter implements WechatBindOrUnContact.presenter {

    /**
     * The view is stored by GetCodePresenter, so every callback below casts the inherited field
     * back to the WechatBindOrUnContact.view this constructor was given.
     */
    public WechatBindOrUnPresenter(WechatBindOrUnContact.view view) {
        super(view);
    }

    @Override
    public void bindVerify(String mobile, String pass_word, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pass_word);
        map.put("sms_code", code);
        // The fields are renamed on the way out: pass_word is sent as "password" and code as
        // "sms_code". The answer's string data goes to bindVerifySuccess.
        request(Api.getInstance().bundleWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((WechatBindOrUnContact.view) view).bindVerifySuccess(getStringData(response)));
    }

    @Override
    public void bindWechat(String code, String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("mobile", mobile);
        // Here code is sent under the key "code" together with the mobile, and the success
        // callback gets no data from the answer.
        request(Api.getInstance().bindWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((WechatBindOrUnContact.view) view).bindSuccess());
    }

    @Override
    public void unBindWechat() {
        // Unbinding sends no fields of its own; only an empty map goes through
        // formatBaseRequestParameter.
        request(Api.getInstance().unBundleWechat(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(new HashMap<>())),
                response -> ((WechatBindOrUnContact.view) view).unBindSuccess(getStringData(response)));
    }

    @Override
    public void getUserInfo() {
        // The user info call takes only the header map, and the answer is parsed into a single
        // UserModel.
        request(Api.getInstance().getUserInfo(PublicParameterUtil.getHeaderMap(mContext)),
                response -> ((WechatBindOrUnContact.view) view).getUserInfoSuccess(getModelData(response, UserModel.class)));
    }
}

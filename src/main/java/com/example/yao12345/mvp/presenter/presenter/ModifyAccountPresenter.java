package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.ModifyAccountContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

/**
 * Changes the logged-in user's mobile (checked by a code sent to the new mobile) or password
 * (checked by a code sent to the current mobile); the code-sending request comes from
 * GetCodePresenter.
 */
public class ModifyAccountPresenter extends GetCodePresenter implements ModifyAccountContact.presenter {

    public ModifyAccountPresenter(ModifyAccountContact.view view) {
        super(view);
    }

    @Override
    public void modifyMobile(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", code);
        request(Api.getInstance().modifyMobile(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((ModifyAccountContact.view) view).modifyMobileSuccess(mobile));
    }

    @Override
    public void modifyPassWord(String code, String pass_word) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sms_code", code);
        map.put("password", pass_word);
        request(Api.getInstance().modifyPwd(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> ((ModifyAccountContact.view) view).modifyPassWordSuccess(getStringData(response)));
    }
}

/*
 * Fetches the platform information, stores it in UserServiceUtil and then passes the same object
 * to the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.PlatformInfoContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;


/**
 * The platform information (mall/sys_info); kept in UserServiceUtil as well, where the service
 * phone entries read it.
 */
public class PlatformInfoPresenter extends BasePresenterImpl<PlatformInfoContact.view> implements PlatformInfoContact.presenter {

    public PlatformInfoPresenter(PlatformInfoContact.view view) {
        super(view);
    }

    @Override
    public void getPlatformInfo() {
        // This call sends only the header map, with no parameter map, and goes through
        // requestWithoutLoginCheck rather than request.
        requestWithoutLoginCheck(Api.getInstance().getPlatformInfo(PublicParameterUtil.getHeaderMap(mContext)),
                response -> {
                PlatformModel platform = getModelData(response, PlatformModel.class);
                // The model is stored before the view is told, so code run from
                // getPlatformInfoSuccess already reads the new value from UserServiceUtil.
                UserServiceUtil.setPlatform(platform);
                view.getPlatformInfoSuccess(platform);
            });
    }
}

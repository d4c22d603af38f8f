package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface LoginContact {

    public interface view extends GetCodeContact.view {
        void loginSuccess(UserModel userModel);

        void wxLoginInfoSuccess(UserModel userModel);

        void getUserInfoSuccess(UserModel userModel);
    }

    public interface presenter extends GetCodeContact.presenter {
        void loginBySms(String mobile, String code);

        void loginByPassword(String mobile, String password);

        void wechatLogin(String code);

        /**
         * Binds a mobile to the WeChat account of a first WeChat login; answers as a login does.
         */
        void bindMobile(String union_id, String mobile, String code);

        void getUserInfo();
    }
}

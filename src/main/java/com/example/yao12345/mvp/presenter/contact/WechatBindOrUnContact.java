/*
 * Interface pair for binding or unbinding WeChat on the account. Through GetCodeContact it also
 * sends the SMS code that bindVerify needs.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;

public interface WechatBindOrUnContact {

    public interface view extends GetCodeContact.view {
        void bindVerifySuccess(String msg);

        void bindSuccess();

        void unBindSuccess(String msg);

        void getUserInfoSuccess(UserModel userModel);
    }

    public interface presenter extends GetCodeContact.presenter {
        /**
         * Takes mobile, password and code; the code comes from the inherited sendSms.
         */
        void bindVerify(String mobile, String pass_word, String code);

        /**
         * Takes a code and the mobile.
         */
        void bindWechat(String code, String mobile);

        void unBindWechat();

        /**
         * Answers through getUserInfoSuccess.
         */
        void getUserInfo();
    }
}

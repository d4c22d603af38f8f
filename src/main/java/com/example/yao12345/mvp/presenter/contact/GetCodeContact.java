/*
 * Interface pair for sending an SMS code. LoginContact, ModifyAccountContact and
 * WechatBindOrUnContact build their interfaces on it.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface GetCodeContact {

    public interface view extends BaseView {
        void sendSmsSuccess(String msg);
    }

    public interface presenter extends BasePresenter {
        void sendSms(String mobile, String type);
    }
}

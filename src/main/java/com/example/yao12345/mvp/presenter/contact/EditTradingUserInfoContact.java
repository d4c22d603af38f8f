/*
 * Lists a profile screen's requests and callbacks: load a UserModel, edit one field, upload an
 * image, and update a privacy setting.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface EditTradingUserInfoContact {

    public interface view extends BaseView {

        void getUserInfoSuccess(UserModel userModel);

        void editTradingUserInfoSuccess(String msg);

        void upLoadImageSuccess(String imagePath);

        void updateTradingUserPrivacySuccess(String msg);
    }

    public interface presenter extends BasePresenter {

        void getUserInfo();

        /**
         * Takes one field name and one value per call, so changing several fields takes several
         * calls.
         */
        void editTradingUserInfo(String field, String value);

        /**
         * Takes its own RetrofitCallback alongside the view's upLoadImageSuccess.
         */
        void upLoadImage(String imagePath, RetrofitCallback<String> callback);

        void updateTradingUserPrivacy(String type, String privacy_status);
    }
}

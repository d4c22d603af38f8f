/*
 * Interface pair for reading the platform's own information. It has one request that takes no
 * arguments and one callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;

/**
 * The platform's own information (about text, licences, service phones).
 */
public interface PlatformInfoContact {

    public interface view extends BaseView {
        /**
         * Delivers a PlatformModel.
         */
        void getPlatformInfoSuccess(PlatformModel platform);
    }

    public interface presenter extends BasePresenter {
        void getPlatformInfo();
    }
}

/*
 * Interface pair for checking for a newer app version. The registration_id is passed in, and the
 * answer comes back as a VersionModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.VersionModel;

public interface UpdateContact {

    public interface view extends BaseView {
        void checkUpdateSuccess(VersionModel versionModel);
    }

    public interface presenter extends BasePresenter {
        /**
         * The registration_id is the only argument sent.
         */
        void checkUpdate(String registration_id);
    }
}

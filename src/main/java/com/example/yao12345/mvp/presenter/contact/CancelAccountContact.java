/*
 * Adds account cancellation by phone and code, and an update check answered with a VersionModel,
 * on top of GetCodeContact's view and presenter.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.VersionModel;

public interface CancelAccountContact {

    public interface view extends GetCodeContact.view {
        void cancelAccountSuccess(String msg);

        void checkUpdateSuccess(VersionModel versionModel);
    }

    public interface presenter extends GetCodeContact.presenter {
        void cancelAccount(String phone, String code);

        void checkUpdate(String phone);
    }

}

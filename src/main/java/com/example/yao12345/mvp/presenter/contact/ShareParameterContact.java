/*
 * Interface pair that turns share texts, an image and a link into a ShareModel for the share
 * popup.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.ShareModel;

/**
 * Builds what a share popup shares (ShareOperationParameter) for the screen that shares.
 */
public interface ShareParameterContact {

    interface view extends BaseView {
        void splicingParameterSuccess(ShareModel shareModel);
    }

    interface presenter extends BasePresenter {
        /**
         * Title, image, description, moments title and link all go as String, so their order must
         * be kept.
         */
        void splicingParameter(String shareTitle, String imageUrl, String description, String wechatMomentsTitle,
                               String shareUrl, boolean distributionTipText);
    }
}

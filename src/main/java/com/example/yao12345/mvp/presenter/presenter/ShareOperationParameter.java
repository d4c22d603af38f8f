package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.ShareModel;

/**
 * Puts a share's link, titles and description into a ShareModel and hands it to the screen, which
 * opens the share popup with it. The image URL is not fetched: the popup's thumbnail stays empty.
 */
public class ShareOperationParameter extends BasePresenterImpl<ShareParameterContact.view> implements ShareParameterContact.presenter {

    public ShareOperationParameter(ShareParameterContact.view view) {
        super(view);
    }

    @Override
    public void splicingParameter(String shareTitle, String imageUrl, String description, String wechatMomentsTitle,
                                  String shareUrl, boolean distributionTipText) {
        if (!isViewAttached()) {
            return;
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setShareTitle(shareTitle);
        shareModel.setDescription(description);
        shareModel.setShareWechatMoments(wechatMomentsTitle);
        shareModel.setShareUrl(shareUrl);
        shareModel.setDistributionTipText(distributionTipText);
        view.splicingParameterSuccess(shareModel);
    }

    /** The screen is going away: later calls do nothing. */
    public void detach() {
        view = null;
    }
}

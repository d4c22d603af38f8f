/*
 * Hands an ad tap straight to AssistUtils.adClickJump. It makes no network request and sends
 * nothing back to the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.content.Context;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;

/**
 * The tap on an ad: the jump by its url_type (AssistUtils.adClickJump).
 */
public class ClickAdvertisementHandlePresenter extends BasePresenterImpl<ClickAdvertisementHandleContact.view>
        implements ClickAdvertisementHandleContact.presenter {

    public ClickAdvertisementHandlePresenter(ClickAdvertisementHandleContact.view view) {
        super(view);
    }

    @Override
    public void clickAdvertisementHandle(Context context, AdvertisementModel model) {
        // Uses the Context the caller passes in, not mContext, so the jump starts from the screen
        // that reported the tap.
        AssistUtils.adClickJump(context, model);
    }
}

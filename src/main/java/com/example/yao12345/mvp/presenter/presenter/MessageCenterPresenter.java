/*
 * Makes one request with only the header map, through request rather than
 * requestWithoutLoginCheck. The reply, parsed as a MessageCenterResponseModel, goes to
 * getMessageCenterSuccess.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

/**
 * The message centre (mall/msg_center).
 */
public class MessageCenterPresenter extends BasePresenterImpl<MessageCenterContact.view> implements MessageCenterContact.presenter {

    public MessageCenterPresenter(MessageCenterContact.view view) {
        super(view);
    }

    @Override
    public void getMessageCenter() {
        // No parameter map is built; nothing beyond the headers from mContext is sent.
        request(Api.getInstance().getMessageCenter(PublicParameterUtil.getHeaderMap(mContext)),
                response -> view.getMessageCenterSuccess(getModelData(response, MessageCenterResponseModel.class)));
    }
}

package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;

/**
 * The message centre (mall/msg_center), through TradingAreaMinePresenter's request of it.
 */
public class MessageCenterPresenter extends BasePresenterImpl<MessageCenterContact.view> implements MessageCenterContact.presenter {

    private final TradingAreaMinePresenter centre;

    public MessageCenterPresenter(MessageCenterContact.view view) {
        super(view);
        centre = new TradingAreaMinePresenter(ViewRelay.of(TradingAreaMineContact.view.class, view));
        centre.setContext(mContext);
    }

    @Override
    public void getMessageCenter() {
        centre.getMessageCenter();
    }
}

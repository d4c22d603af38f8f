package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.HomeVisitorContact;
import com.example.yao12345.mvp.presenter.contact.MessageMallHeadLineContact;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;

/**
 * The mall headlines (business_circle/news/flash_list), through HomeVisitorPresenter's request of
 * them.
 */
public class MessageMallHeadLinePresenter extends BasePresenterImpl<MessageMallHeadLineContact.view> implements MessageMallHeadLineContact.presenter {

    private final HomeVisitorPresenter headlines;

    public MessageMallHeadLinePresenter(MessageMallHeadLineContact.view view) {
        super(view);
        headlines = new HomeVisitorPresenter(ViewRelay.of(HomeVisitorContact.view.class, view));
        headlines.setContext(mContext);
    }

    @Override
    public void getMessageMallHeadLineList(String page, String pageSize) {
        headlines.getMessageMallHeadLineList(page, pageSize);
    }
}

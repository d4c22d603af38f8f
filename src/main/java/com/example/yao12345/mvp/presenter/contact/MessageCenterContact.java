package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;

/**
 * The message centre: the latest message and unread count of each category.
 */
public interface MessageCenterContact {

    public interface view extends BaseView {
        void getMessageCenterSuccess(MessageCenterResponseModel model);
    }

    public interface presenter extends BasePresenter {
        void getMessageCenter();
    }
}

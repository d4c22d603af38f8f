/*
 * Interface pair for the paged list of mall headlines.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

/**
 * The mall headlines, page by page.
 */
public interface MessageMallHeadLineContact {

    public interface view extends BaseView {
        /**
         * Headlines arrive as AdvertisementModel, the same type as ads, so a tapped one can be
         * handed to ClickAdvertisementHandleContact.presenter.
         */
        void getMessageMallHeadLineSuccess(List<AdvertisementModel> data);
    }

    public interface presenter extends BasePresenter {
        void getMessageMallHeadLineList(String page, String pageSize);
    }
}

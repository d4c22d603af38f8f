package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.PayListModel;

import java.util.List;

/**
 * The wallet's fund details, page by page.
 */
public interface WalletMingXiContact {

    public interface view extends BaseView {
        void getWalletMingXiListSuccess(List<PayListModel> data);
    }

    public interface presenter extends BasePresenter {
        /**
         * type "" = all records; page and limit as strings.
         */
        void getWalletMingXiList(String type, String page, String limit);
    }
}

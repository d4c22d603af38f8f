package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

import java.util.List;

/**
 * My stores (identities): the list and switching the current one.
 */
public interface MyAuthContact {

    public interface view extends BaseView {
        void getUserStoreListSuccess(List<StoreModel> data);

        /**
         * pos is the row that was switched to, as passed to switchStore.
         */
        void switchStoreSuccess(int pos, String result);
    }

    public interface presenter extends BasePresenter {
        void getUserStoreList();

        void switchStore(String stores_id, int pos);
    }
}

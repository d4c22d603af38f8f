package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

import java.util.Map;

/**
 * One store (identity): creating it and reading it.
 */
public interface AuthStoreContact {

    public interface view extends BaseView {
        void createStoreSuccess(String message);

        void getStoreInfoSuccess(StoreModel store);
    }

    public interface presenter extends BasePresenter {
        /**
         * fields: stores_name, apply_type, purchase_name, purchase_phone, location.
         */
        void createStore(Map<String, String> fields);

        void getStoreInfo(String stores_id);
    }
}

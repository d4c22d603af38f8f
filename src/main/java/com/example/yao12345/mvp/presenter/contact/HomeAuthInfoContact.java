/*
 * Declares calls to load a StoreModel, create or update a store and upload an image, with one view
 * callback for each.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface HomeAuthInfoContact {

    public interface view extends BaseView {

        void getHomeStoreInfoSuccess(StoreModel mStoreModel);

        void createStoreSuccess(String msg);

        void updateStoreSuccess(String msg);

        void upLoadImageSuccess(String imageUrl);
    }

    public interface presenter extends BasePresenter {

        void getHomeStoreInfo();

        /**
         * store_images is one string rather than a list; updateStore takes these same six fields
         * after a leading store_id, so argument order differs between the two.
         */
        void createStore(String store_name, String address, String manager_name, String contact_phone, String business_sector, String store_images);

        void updateStore(String store_id, String store_name, String address, String manager_name, String contact_phone, String business_sector, String store_images);

        void upLoadImage(String imgUrl, RetrofitCallback<String> callback);
    }
}

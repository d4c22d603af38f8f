/*
 * Interface pair for the user's collected goods. It has a paged list and a cancel request.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

/**
 * The goods the user collected, page by page; cancelling one.
 */
public interface MyCollectContact {

    public interface view extends BaseView {
        void getGoodsCollectionListSuccess(List<GoodsResponseModel> data);

        /**
         * Carries only a String, not the item, so the view has to remember which row it asked to
         * cancel.
         */
        void cancelGoodsCollectionSuccess(String s);
    }

    public interface presenter extends BasePresenter {
        void getGoodsCollectionList(String page, String limit);

        /**
         * Takes the store and product, not a collection id.
         */
        void cancelGoodsCollection(String storeId, String productId);
    }
}

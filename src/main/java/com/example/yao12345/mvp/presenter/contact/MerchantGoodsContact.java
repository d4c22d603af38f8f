/*
 * Interface pair for a merchant's goods. It fetches the merchant's own categories, then one
 * category's goods page by page through a second request.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;

import java.util.List;

/**
 * A merchant's goods: its own categories, and the goods of one category page by page.
 */
public interface MerchantGoodsContact {

    public interface view extends BaseView {
        /**
         * Answers getMerchantGoodsSortList; the merchant's own categories, not the platform's.
         */
        void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> sorts);

        void getMerchantGoodsValueListSuccess(List<GoodsModel> goods);
    }

    public interface presenter extends BasePresenter {
        void getMerchantGoodsSortList(String company_id);

        /**
         * company_id picks the merchant and type_id the category; page and limit are strings.
         */
        void getMerchantGoodsValueList(String company_id, String type_id, String page, String limit);
    }
}

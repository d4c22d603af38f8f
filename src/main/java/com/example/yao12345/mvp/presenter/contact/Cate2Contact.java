/*
 * Interface pair for the Cate2 category page. The presenter fetches banner ads, the system
 * category list and a filtered goods page, and each request has its own view callback.
 * CateContact.view extends this view and turns the goods callback into a no-op.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;

import java.util.List;

public interface Cate2Contact {

    public interface view extends BaseView {
        void getMallAdListSuccess(String position, List<AdvertisementModel> ads);

        void getSystemCateListSuccess(List<SystemCateBean> data);

        /**
         * CateContact.view gives this an empty default, so only screens built on Cate2 itself need
         * to handle the goods page.
         */
        void getSystemCate2ListSuccess(SearchGoodsResultModel data);
    }

    public interface presenter extends BasePresenter {
        void getMallAdList(String locate_id, String company_id);

        void getSystemCateList();

        /**
         * All thirteen filters go as String in a fixed order, and page and limit come last;
         * because every argument has the same type, swapped arguments still compile.
         */
        void getSystemCate2List(String product_type_id, String search, String price_order,
                                String sold_number_order, String min_price, String max_price,
                                String activity_type, String stock_status, String product_enterprise,
                                String company_ids, String fast_sort_ids, String page, String limit);
    }
}

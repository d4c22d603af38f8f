package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;

/**
 * Older category page (CateFragment). Its presenter is Cate2Presenter's two requests
 * (CatePresenter), which answer through Cate2Contact.view; the goods list of Cate2 has no use here.
 */
public interface CateContact {

    public interface view extends Cate2Contact.view {
        @Override
        default void getSystemCate2ListSuccess(SearchGoodsResultModel data) {
        }
    }

    public interface presenter extends BasePresenter {
        void getMallAdList(String locate_id, String company_id);

        void getSystemCateList();
    }
}

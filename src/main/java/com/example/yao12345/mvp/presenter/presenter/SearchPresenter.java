/*
 * Loads the hot search terms and the search history for the search page. Both calls send the
 * header map and an empty parameter map through requestWithoutLoginCheck. Each passes its parsed
 * list to its own success callback on the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;

/**
 * Goods search page: mall/hot_title_list and mall/shop_search_list.
 */
public class SearchPresenter extends BasePresenterImpl<SearchContact.view> implements SearchContact.presenter {

    public SearchPresenter(SearchContact.view view) {
        super(view);
    }

    @Override
    public void getSearchHotList() {
        // The hot list is parsed as SearchHotModel from the top level of the answer, with no
        // "list" key.
        requestWithoutLoginCheck(Api.getInstance().getSearchHotList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(new HashMap<>())),
                response -> view.getSearchHotListSuccess(getListData(response, SearchHotModel.class)));
    }

    @Override
    public void getSearchHistoryList() {
        // The history goes through requestWithoutLoginCheck like the hot list and is parsed into
        // SearchRecordModel.
        requestWithoutLoginCheck(Api.getInstance().getSearchHistoryList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(new HashMap<>())),
                response -> view.getSearchHistoryListSuccess(getListData(response, SearchRecordModel.class)));
    }
}

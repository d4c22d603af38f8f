package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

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
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getSearchHotListSuccess(getListData(response, SearchHotModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        unifiedGetDataRequest(Api.getInstance().getSearchHotList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(new HashMap<>())), consumer);
    }

    @Override
    public void getSearchHistoryList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getSearchHistoryListSuccess(getListData(response, SearchRecordModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        unifiedGetDataRequest(Api.getInstance().getSearchHistoryList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(new HashMap<>())), consumer);
    }
}

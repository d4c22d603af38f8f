/*
 * Interface pair for the search page. Hot words and search history are two separate requests, each
 * with its own callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;

import java.util.List;

/**
 * Goods search page: the hot search words and the user's own search history.
 */
public interface SearchContact {

    public interface view extends BaseView {
        /**
         * Answers getSearchHotList with the hot search words.
         */
        void getSearchHotListSuccess(List<SearchHotModel> hots);

        void getSearchHistoryListSuccess(List<SearchRecordModel> records);
    }

    public interface presenter extends BasePresenter {
        void getSearchHotList();

        /**
         * Takes no arguments.
         */
        void getSearchHistoryList();
    }
}

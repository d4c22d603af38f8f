/*
 * Declares five requests, for sign data, signing today, a notice by sign type, tasks, and records
 * for a year and month, each paired with a view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;

import java.util.List;

public interface SignContact {

    public interface view extends BaseView {

        void getSignDataListSuccess(List<SignDateModel> data);

        /**
         * signToday takes no arguments, yet its callback receives a list of SignTodayModel entries
         * rather than a single one.
         */
        void signTodaySuccess(List<SignTodayModel> data);

        void signNoticeSuccess(String mag);

        void getSignTaskListSuccess(List<SignTaskModel> data);

        void getSignRecordListSuccess(List<SignTakeRecordModel> data);
    }

    public interface presenter extends BasePresenter {

        void getSignDataList();

        void signToday();

        void signNotice(String signType);

        void getSignTaskList();

        /**
         * year and month are strings, so callers convert numeric values to text first.
         */
        void getSignRecordList(String year, String month);
    }
}

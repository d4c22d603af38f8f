/*
 * Sends the requests behind the sign-in screen and hands each parsed result to the attached
 * SignContact.view: today's check-in, the reminder switch, the task list, the sign-date list and
 * the paged record history. Every public method runs the same steps in order: build a Consumer for
 * the response, get headers from PublicParameterUtil using mContext, put any request keys into a
 * parameter map, pass that map through formatBaseRequestParameter, then hand the Api call and the
 * consumer to unifiedGetDataRequest. Each consumer checks that the view is still attached, closes
 * the loading dialog, runs checkResponseLoginState, and then either delivers the parsed data or
 * shows the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;
import com.example.yao12345.mvp.presenter.contact.SignContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 */

public class SignPresenter extends BasePresenterImpl<SignContact.view> implements SignContact.presenter {

    /**
     * The view given here is the one that every response callback in this class reports to,
     * through the inherited view field.
     */
    public SignPresenter(SignContact.view view) {
        super(view);
    }

    @Override
    public void signToday() {
        // Runs when the response arrives; if the view has detached by then nothing happens at all,
        // not even dismissing the loading dialog.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login check runs on every response, failed or not, before the result is
                    // split into success and error.
                    checkResponseLoginState(value);
                    if (isReturnOk(value)) {
                        // Today's check-in result is parsed as a list of SignTodayModel rather
                        // than as a single object.
                        view.signTodaySuccess(getListData(value, SignTodayModel.class));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // The map returned here replaces parmMap and is the one that gets sent; this request adds
        // no keys of its own, so only what formatBaseRequestParameter supplies goes out.
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().signToday(headerMap, parmMap), consumer);
    }

    @Override
    public void signNotice(String isOpen) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(value);
                    if (isReturnOk(value)) {
                        view.signNoticeSuccess(getStringData(value));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // isOpen is forwarded unchanged as "is_open", and the success callback receives the
        // response data as a plain string rather than a model.
        parmMap.put("is_open", isOpen);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().signNotice(headerMap, parmMap), consumer);
    }

    @Override
    public void getSignTaskList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(value);
                    if (isReturnOk(value)) {
                        view.getSignTaskListSuccess(getListData(value, SignTaskModel.class));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().getSignTaskList(headerMap, parmMap), consumer);
    }

    @Override
    public void getSignDataList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(value);
                    if (isReturnOk(value)) {
                        // Each entry of the returned list is parsed into a SignDateModel for the
                        // sign-date view.
                        view.getSignDataListSuccess(getListData(value, SignDateModel.class));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().getSignDataList(headerMap, parmMap), consumer);
    }

    @Override
    public void getSignRecordList(String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(value);
                    if (isReturnOk(value)) {
                        // Unlike the other lists in this class, the records are read with the
                        // extra key "list" passed to getListData.
                        view.getSignRecordListSuccess(getListData(value, "list", SignTakeRecordModel.class));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // page and limit arrive as strings and are sent as given, with no range check, so the
        // caller picks the paging, for example page "1" with limit "10".
        parmMap.put("page", page);
        parmMap.put("limit", limit);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().getSignRecordList(headerMap, parmMap), consumer);
    }
}

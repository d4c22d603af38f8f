/*
 * Lists the messages of one type, marks a single message as read, and marks all messages of a type
 * as read. Each call sends its raw HashMap, without formatBaseRequestParameter, through
 * unifiedGetDataRequest. Its Consumer, only while the view is attached, dismisses the loading
 * dialog, runs checkResponseLoginState, then calls the matching success method or showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MessageSortPresenter extends BasePresenterImpl<MessageSortContact.view>
        implements MessageSortContact.presenter {

    public MessageSortPresenter(MessageSortContact.view view) {
        super(view);
    }

    /**
     * Sends msg_type, keyword, page and limit exactly as given. The messages are read from the
     * "list" entry inside the response data, not from the data itself.
     */
    @Override
    public void getMessageSortList(String msg_type, final String keyword, final String page, final String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getMessageSortListSuccess(getListData(response, "list", AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("msg_type", msg_type);
        requestMap.put("keyword", keyword);
        requestMap.put("page", page);
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getMessageSortList(headerMap, requestMap), consumer);
    }

    /**
     * msg_id and position are not read back from the response. They are echoed to
     * readMessageSuccess so the view can update the row it already shows at that position.
     */
    @Override
    public void readMessage(String msg_id, final int position) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.readMessageSuccess(msg_id, position);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("msg_id", msg_id);
        unifiedGetDataRequest(Api.getInstance().readMessage(headerMap, requestMap), consumer);
    }

    /**
     * Sends only msg_type, and passes the response data on to the view as a string via
     * getStringData.
     */
    @Override
    public void readAllMessage(String msg_type) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.readAllMessageSuccess(getStringData(response));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("msg_type", msg_type);
        unifiedGetDataRequest(Api.getInstance().readAllMessage(headerMap, requestMap), consumer);
    }
}

package com.example.yao12345.mvp.presenter.contact;

import android.text.TextUtils;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

public interface MessageSortContact {

    public interface view extends BaseView {
        /**
         * readMessage hands its msg_id and the tapped row's position on to this callback.
         */
        void readMessageSuccess(String msg_id, int position);

        /**
         * The row of the list that holds msg_id, or -1; the list may have changed since the tap.
         */
        default int indexOfMessage(List<AdvertisementModel> data, String msg_id) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(msg_id, data.get(i).getMsg_id())) {
                    return i;
                }
            }
            return -1;
        }

        void readAllMessageSuccess(String message_type);

        void getMessageSortListSuccess(List<AdvertisementModel> list);
    }

    public interface presenter extends BasePresenter {
        void readMessage(String msg_id, int position);

        void readAllMessage(String message_type);

        /**
         * All filters and the page are strings, and there is no page-size argument.
         */
        void getMessageSortList(String message_type, String message_status, String keyword, String page);
    }
}

/*
 * Adds to UpdateContact's view and presenter a dynamic read-status request, answered with a
 * TradingDynamicMessageStatusResponseModel, and an ad list request whose callback also returns the
 * ad position.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingDynamicMessageStatusResponseModel;

import java.util.List;

public interface MainContact {

    public interface view extends UpdateContact.view {
        void getDynamicReadStatusSuccess(TradingDynamicMessageStatusResponseModel data);

        void getMallAdListSuccess(String ad_position, List<AdvertisementModel> ads);
    }

    public interface presenter extends UpdateContact.presenter {
        void getDynamicReadStatus();

        void getMallAdList(String positionId, String ad_type);
    }
}

/*
 * Interface pair for opening the target of a tapped ad. The view side has no callbacks of its own.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

public interface ClickAdvertisementHandleContact {

    /**
     * Declares nothing beyond BaseView, so any screen that shows ads can serve as this view
     * without extra methods.
     */
    interface view extends BaseView {
    }

    interface presenter extends BasePresenter {
        /**
         * Opens what the ad (banner, news or message) points to.
         */
        void clickAdvertisementHandle(Context context, AdvertisementModel model);
    }
}

/*
 * Contract for publishing a trading-area post. Media is uploaded first (a video, or several
 * images), and goods specifications can be looked up. The post is then saved as a draft, read back
 * or deleted, or published as a new dynamic or an update of one. Every step reports back through
 * its own view callback; only reading the draft has a failure callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.MoreImageModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDraftResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

import java.util.List;

public interface TradingAreaPublicContact {

    public interface view extends BaseView {
        /**
         * Receives the URL of the uploaded video.
         */
        void uploadVideoSuccess(String url);

        /**
         * One MoreImageModel per uploaded image; the list is built from the paths passed to
         * uploadMoreImages.
         */
        void uploadMoreImagesSuccess(List<MoreImageModel> images);

        void getChooseTradingAreaGoodsDetailSuccess(TradingGoodsSpecificationsResponseModel data);

        void saveBusinessCircleSuccess();

        void getBusinessCircleDetailSuccess(TradingAreaDraftResponseModel data);

        /**
         * The only failure callback here, so a view can tell when there is no draft to read back.
         */
        void getBusinessCircleDetailFail(String msg);

        void deleteBusinessCircleSuccess();

        void createBusinessCircleDynamicSuccess();

        void updateBusinessCircleDynamicSuccess();
    }

    public interface presenter extends BasePresenter {
        /**
         * Besides the view callback, this takes a RetrofitCallback typed on String.
         */
        void uploadVideo(String videoPath, RetrofitCallback<String> callback);

        void uploadMoreImages(List<String> images);

        /**
         * Answers through getChooseTradingAreaGoodsDetailSuccess with the goods' specifications.
         */
        void getChooseTradingAreaGoodsDetail(String goodsId);

        /**
         * Takes the same fifteen String fields, in the same order, as createBusinessCircleDynamic;
         * since every field is a String, a swapped argument still compiles.
         */
        void saveBusinessCircle(String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price);

        /**
         * Takes no id and answers through getBusinessCircleDetailSuccess or
         * getBusinessCircleDetailFail.
         */
        void getBusinessCircleDetail();

        /**
         * Takes no id either.
         */
        void deleteBusinessCircle();

        void createBusinessCircleDynamic(String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price);

        /**
         * The same fifteen fields as createBusinessCircleDynamic, with dynamic_id in front to name
         * the post being updated.
         */
        void updateBusinessCircleDynamic(String dynamic_id, String content, String upload_type, String img, String video, String dynamic_type, String way_bill_type, String way_bill_id, String goods_id, String specifications, String unit, String invoice, String other_parameters, String goods_number, String min_number, String per_price);
    }
}

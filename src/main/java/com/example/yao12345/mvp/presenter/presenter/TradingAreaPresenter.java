/*
 * Loads the data behind the trading-area screen: ads for a location, a paged list from
 * getHomeNewsFlashList, hot buy and sell lists for a waybill, frequently traded goods, waybill
 * tabs with their first list, and per-type lists. It also checks whether another user's order may
 * be viewed. Each method builds a Consumer for the reply and takes headers from
 * PublicParameterUtil.getHeaderMap(mContext). It then fills a String map, obtains an Observable
 * from the shared Api instance and passes both to unifiedGetDataRequest. Callbacks act only while
 * isViewAttached() is true, dismiss the loading dialog before isReturnOk is checked, and never
 * call checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsOftenResponse;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class TradingAreaPresenter extends BasePresenterImpl<TradingAreaContact.view> implements TradingAreaContact.presenter {

    public TradingAreaPresenter(TradingAreaContact.view view) {
        super(view);
    }

    @Override
    public void getMallAdList(String locate_id, String companyId) {
        // locate_id is captured and passed back with the parsed AdvertisementModel list. When
        // several ad locations are requested, the view can therefore tell which location each
        // reply belongs to.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getMallAdListSuccess(locate_id, getListData(response,AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("locate_id",locate_id);
        map.put("company_id",companyId);
        // platform is always the literal "android". It is sent with locate_id and company_id
        // through formatBaseRequestParameter to getMallAdListV2.
        map.put("platform","android");
        Observable observable = Api.getInstance().getMallAdListV2(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getTradingAreaGoodsList(String page, String limit) {
        // Parses the reply as a list of AdvertisementModel, the same type the ad list uses, and
        // hands it to getTradingAreaGoodsListSuccess.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getTradingAreaGoodsListSuccess(getListData(response,AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        // page and limit go to getHomeNewsFlashList without formatBaseRequestParameter. This is
        // the only map in this class sent unwrapped.
        map.put("page", page);
        map.put("limit",limit);
        Observable observable = Api.getInstance().getHomeNewsFlashList(headersMap,map);
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getGoodsTradingBuyList(String wayBillId, String limit) {
        // The buy and sell lists send the same fields and both parse to
        // TradingAreaGoodsResponseModel. They differ only in the endpoint, getHotBuy or
        // getHotSell, and in the view callback.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getGoodsTradingBuyListSuccess(getListData(response,TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        map.put("limit",limit);
        Observable observable = Api.getInstance().getHotBuy(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getGoodsTradingSellList(String wayBillId, String limit) {
        // Mirrors getGoodsTradingBuyList, but requests getHotSell and reports to
        // getGoodsTradingSellListSuccess.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getGoodsTradingSellListSuccess(getListData(response,TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        map.put("limit",limit);
        Observable observable = Api.getInstance().getHotSell(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getBusinessCircleOftenGoods() {
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getBusinessCircleOftenGoodsSuccess(getListData(response,TradingAreaGoodsOftenResponse.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        // The limit is fixed at "6" here, so callers of this method cannot change how many items
        // are requested.
        map.put("limit","6");
        Observable observable = Api.getInstance().getBusinessCircleOftenGoods(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getHomeWayBillTabAndFirstList() {
        // Parses a single TradingHomeRecommendResponseModel with getModelData. Every other fetch
        // in this class parses a list.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getHomeWayBillTabAndFirstListSuccess(getModelData(response,TradingHomeRecommendResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        // The map stays empty but is still passed through formatBaseRequestParameter, as in every
        // other wrapped call.
        HashMap<String,String> map = new HashMap<String,String>();
        Observable observable = Api.getInstance().getHomeWayBillTabAndFirstList(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getHomeWayBillTypeList(String wayBillId, String type, String goodsId, String limit) {
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getHomeWayBillTypeListSuccess(getListData(response,TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        // All four fields, goods_id included, are put into the map as given. A null argument
        // becomes a null value rather than being left out.
        map.put("way_bill_id", wayBillId);
        map.put("type",type);
        map.put("goods_id",goodsId);
        map.put("limit",limit);
        Observable observable = Api.getInstance().getHomeWayBillTypeList(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void judgeOtherOrderCanSee(String wayBillId, TradingAreaGoodsResponseModel item) {
        // Has the same three-way outcome as the waybill checks in TradingAreaOtherPresenter, but
        // the item here is a TradingAreaGoodsResponseModel. An ok reply returns the item
        // unchanged, and errcode 0 falls back to showErrorMsg. Any other code, such as 2, is sent
        // with its errmsg to judgeOtherOrderCanSeeExpectFail.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.judgeOtherOrderCanSeeSuccess(item);
                    } else {
                        if (response.getErrcode() == 0){
                            showErrorMsg(response);
                        }else {
                            view.judgeOtherOrderCanSeeExpectFail(response.getErrcode(),response.getErrmsg());
                        }

                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        Observable observable = Api.getInstance().judgeOtherOrderCanSee(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }
}

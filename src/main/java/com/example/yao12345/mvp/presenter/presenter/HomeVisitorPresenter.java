/*
 * Loads the data behind the visitor home page: advertisements, a headline list, hot buy and sell
 * lists, way-bill tabs with per-type lists, and a check whether another order may be viewed. Each
 * method fills a HashMap, wraps an Api call and passes it with a Consumer to
 * unifiedGetDataRequest. While the view is attached, the consumer dismisses the loading dialog and
 * sends an isReturnOk response to a success callback, or passes the failure to showErrorMsg.
 * Unlike HomeAuthPresenter, none of these consumers call checkResponseLoginState. The inherited
 * view field is cast to HomeVisitorContact.view before each success callback, since the class
 * extends GetCodePresenter. judgeOtherOrderCanSee is the one method that splits failures further
 * by error code.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;
import com.example.yao12345.mvp.presenter.contact.HomeVisitorContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类功能描述:Home页游客Presenter
 */
public class HomeVisitorPresenter extends GetCodePresenter implements HomeVisitorContact.presenter {

    public HomeVisitorPresenter(HomeVisitorContact.view view) {
        super(view);
    }

    /**
     * locate_id is final because the consumer captures it and hands it back with the parsed
     * AdvertisementModel list, so the view can tell which slot a list belongs to when several
     * requests overlap. "platform" is always sent as "android".
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getMallAdListSuccess(locate_id, getListData(response, AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("locate_id", locate_id);
        requestMap.put("company_id", company_id);
        requestMap.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    /**
     * Only limit is put in the map, and the raw map is passed without formatBaseRequestParameter.
     * The result is parsed as a list of AdvertisementModel for the headline callback.
     */
    @Override
    public void getMessageMallHeadLineList(String company_id, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getMessageMallHeadLineSuccess(getListData(response, AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getHomeNewsFlashList(headerMap, requestMap), consumer);
    }

    /**
     * The goods_id argument is sent under the key "way_bill_id" together with limit, and the
     * result is parsed as a list of TradingAreaGoodsResponseModel.
     */
    @Override
    public void getGoodsTradingBuyList(String goods_id, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getGoodsTradingBuyListSuccess(getListData(response, TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("way_bill_id", goods_id);
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getHotBuy(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    /**
     * Mirrors getGoodsTradingBuyList with the same two keys, but calls getHotSell and reports
     * through the sell-list callback.
     */
    @Override
    public void getGoodsTradingSellList(String goods_id, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getGoodsTradingSellListSuccess(getListData(response, TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("way_bill_id", goods_id);
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getHotSell(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    /**
     * Sends no parameters of its own and parses the response data as a single
     * TradingHomeRecommendResponseModel holding the tabs and the first list.
     */
    @Override
    public void getHomeWayBillTabAndFirstList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getHomeWayBillTabAndFirstListSuccess(getModelData(response, TradingHomeRecommendResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        unifiedGetDataRequest(Api.getInstance().getHomeWayBillTabAndFirstList(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    /**
     * Forwards all four arguments under their own names; the result is parsed into a list of
     * TradingAreaGoodsResponseModel.
     */
    @Override
    public void getHomeWayBillTypeList(String way_bill_id, String type, String goods_id, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).getHomeWayBillTypeListSuccess(getListData(response, TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("way_bill_id", way_bill_id);
        requestMap.put("type", type);
        requestMap.put("goods_id", goods_id);
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getHomeWayBillTypeList(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }


    /**
     * The item is never sent to the server. It is captured and passed back on success, so the view
     * acts on exactly the entry that was checked.
     */
    @Override
    public void judgeOtherOrderCanSee(String way_bill_id, TradingAreaGoodsResponseModel item) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((HomeVisitorContact.view) view).judgeOtherOrderCanSeeSuccess(item);
                    } else {
                        // A failed response whose errcode is 0 gets the generic error message. Any
                        // other errcode is passed with errmsg to judgeOtherOrderCanSeeExpectFail,
                        // so the view can react per code.
                        if(response.getErrcode()==0){
                            showErrorMsg(response);
                        }else {
                            ((HomeVisitorContact.view) view).judgeOtherOrderCanSeeExpectFail(response.getErrcode(), response.getErrmsg());
                        }
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("way_bill_id",way_bill_id);
        unifiedGetDataRequest(Api.getInstance().judgeOtherOrderCanSee(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }
}

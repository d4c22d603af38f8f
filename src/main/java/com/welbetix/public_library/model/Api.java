package com.welbetix.public_library.model;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit over RetrofitService. Each method sends the request of the RetrofitService
 * method of the same name and maps its String answer to a ResponseModel.
 */
public class Api {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static String baseUrl = HttpUrl.BASE_URL;
    private static Api instance;
    private final RetrofitService service;

    private Api(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public static synchronized Api getInstance() {
        if (instance == null) instance = new Api(baseUrl);
        return instance;
    }

    /**
     * Points every later request at another server address.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The envelope of an answer; an array in data becomes a List, anything else stays a JsonElement.
     */
    static ResponseModel toResponse(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        ResponseModel model = new ResponseModel();
        model.setErrcode(json.has("errcode") ? json.get("errcode").getAsInt() : 0);
        model.setErrmsg(json.has("errmsg") && !json.get("errmsg").isJsonNull() ? json.get("errmsg").getAsString() : "");
        JsonElement data = json.get("data");
        if (data != null && data.isJsonArray()) {
            model.setData(GSON.fromJson(data, List.class));
        } else if (data != null && !data.isJsonNull()) {
            model.setData(data);
        }
        return model;
    }

    public Flowable<ResponseModel> alipay_order_pay(Map<String, String> headers, Map<String, String> params) {
        return service.alipay_order_pay(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<ResponseModel> app_wx_order_pay(Map<String, String> headers, Map<String, String> params) {
        return service.app_wx_order_pay(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> sms(Map<String, String> headers, Map<String, String> params) {
        return service.sms(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> cancelAccount(Map<String, String> headers, Map<String, String> params) {
        return service.cancelAccount(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> cancelOrder(Map<String, String> headers, Map<String, String> params) {
        return service.cancelOrder(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> checkUpdate(Map<String, String> headers, Map<String, String> params) {
        return service.checkUpdate(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> closeTradingOrder(Map<String, String> headers, Map<String, String> params) {
        return service.closeTradingOrder(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> confirmGOods(Map<String, String> headers, Map<String, String> params) {
        return service.confirmGOods(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> createBusinessCircleDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.createBusinessCircleDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> deleteBusinessCircle(Map<String, String> headers, Map<String, String> params) {
        return service.deleteBusinessCircle(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> deleteDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.deleteDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> deleteTradingHistorySearchList(Map<String, String> headers, Map<String, String> params) {
        return service.deleteTradingHistorySearchList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> deleteTradingHistorySearchTag(Map<String, String> headers, Map<String, String> params) {
        return service.deleteTradingHistorySearchTag(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> editTradingUserInfo(Map<String, String> headers, Map<String, String> params) {
        return service.editTradingUserInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> focusDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.focusDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getBusinessCircleDetail(Map<String, String> headers, Map<String, String> params) {
        return service.getBusinessCircleDetail(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getBusinessCircleOftenGoods(Map<String, String> headers, Map<String, String> params) {
        return service.getBusinessCircleOftenGoods(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getChooseTradingGoodsList(Map<String, String> headers, Map<String, String> params) {
        return service.getChooseTradingGoodsList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getChooseTradingMineOrdersList(Map<String, String> headers, Map<String, String> params) {
        return service.getChooseTradingMineOrdersList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getDynamicDetailInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getDynamicDetailInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getDynamicList(Map<String, String> headers, Map<String, String> params) {
        return service.getDynamicList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getDynamicReadStatus(Map<String, String> headers, Map<String, String> params) {
        return service.getDynamicReadStatus(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHomeNewsFlashList(Map<String, String> headers, Map<String, String> params) {
        return service.getHomeNewsFlashList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHomeStoreInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getHomeStoreInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHomeWayBillTabAndFirstList(Map<String, String> headers, Map<String, String> params) {
        return service.getHomeWayBillTabAndFirstList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHomeWayBillTypeList(Map<String, String> headers, Map<String, String> params) {
        return service.getHomeWayBillTypeList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHotBuy(Map<String, String> headers, Map<String, String> params) {
        return service.getHotBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getHotSell(Map<String, String> headers, Map<String, String> params) {
        return service.getHotSell(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMallAdListV2(Map<String, String> headers, Map<String, String> params) {
        return service.getMallAdListV2(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantCanSell(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantCanSell(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMessageCenter(Map<String, String> headers) {
        return service.getMessageCenter(new HashMap<>(headers)).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMessageSortList(Map<String, String> headers, Map<String, String> params) {
        return service.getMessageSortList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMineDynamicList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineDynamicList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMineFansList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineFansList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMineFocusList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineFocusList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> getMineFooterMarkList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineFooterMarkList(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> getMineLikeList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineLikeList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMinePrivateTradingOrder(Map<String, String> headers, Map<String, String> params) {
        return service.getMinePrivateTradingOrder(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMineWayBillDynamicList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineWayBillDynamicList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getOtherDynamicLikeList(Map<String, String> headers, Map<String, String> params) {
        return service.getOtherDynamicLikeList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getOtherDynamicList(Map<String, String> headers, Map<String, String> params) {
        return service.getOtherDynamicList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getOtherInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getOtherInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSignDataList(Map<String, String> headers, Map<String, String> params) {
        return service.getSignDataList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSignRecordList(Map<String, String> headers, Map<String, String> params) {
        return service.getSignRecordList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSignTaskList(Map<String, String> headers, Map<String, String> params) {
        return service.getSignTaskList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSystemCate2List(Map<String, String> headers, Map<String, String> params) {
        return service.getSystemCate2List(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSystemCateList(Map<String, String> headers) {
        return service.getSystemCateList(new HashMap<>(headers)).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTopOrderList(Map<String, String> headers, Map<String, String> params) {
        return service.getTopOrderList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingGoodsDetail(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingGoodsDetail(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingHistorySearchList(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingHistorySearchList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingHotHistorySearchList(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingHotHistorySearchList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingHotSearchList(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingHotSearchList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingOrderDetail(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingOrderDetail(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getTradingSearchResultList(Map<String, String> headers, Map<String, String> params) {
        return service.getTradingSearchResultList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getUserInfo(Map<String, String> headers) {
        return service.getUserInfo(new HashMap<>(headers)).map(Api::toResponse);
    }

    public Flowable<ResponseModel> get_pay_company_info(Map<String, String> headers) {
        return service.get_pay_company_info(new HashMap<>(headers)).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> homeCreateStore(Map<String, String> headers, Map<String, String> params) {
        return service.homeCreateStore(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> homeUpdateStore(Map<String, String> headers, Map<String, String> params) {
        return service.homeUpdateStore(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> judgeOtherOrderCanSee(Map<String, String> headers, Map<String, String> params) {
        return service.judgeOtherOrderCanSee(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> judgeTradingOrderCanClose(Map<String, String> headers, Map<String, String> params) {
        return service.judgeTradingOrderCanClose(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> likeDynamicLike(Map<String, String> headers, Map<String, String> params) {
        return service.likeDynamicLike(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> merchantAgreePrice(Map<String, String> headers, Map<String, String> params) {
        return service.merchantAgreePrice(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> merchantCancelSell(Map<String, String> headers, Map<String, String> params) {
        return service.merchantCancelSell(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> merchantDealBuy(Map<String, String> headers, Map<String, String> params) {
        return service.merchantDealBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> merchantSecondSell(Map<String, String> headers, Map<String, String> params) {
        return service.merchantSecondSell(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> merchantSell(Map<String, String> headers, Map<String, String> params) {
        return service.merchantSell(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> order_info(Map<String, String> headers, Map<String, String> params) {
        return service.order_info(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<ResponseModel> order_list(Map<String, String> headers, Map<String, String> params) {
        return service.order_list(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<ResponseModel> order_page_list(Map<String, String> headers, Map<String, String> params) {
        return service.order_page_list(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<ResponseModel> order_pay_image(Map<String, String> headers, Map<String, String> params) {
        return service.order_pay_image(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> readAllMessage(Map<String, String> headers, Map<String, String> params) {
        return service.readAllMessage(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> readMessage(Map<String, String> headers, Map<String, String> params) {
        return service.readMessage(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> reportDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.reportDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> saveBusinessCircle(Map<String, String> headers, Map<String, String> params) {
        return service.saveBusinessCircle(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> shareDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.shareDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> signNotice(Map<String, String> headers, Map<String, String> params) {
        return service.signNotice(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> signToday(Map<String, String> headers, Map<String, String> params) {
        return service.signToday(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> tradingAreOrderDetail(Map<String, String> headers, Map<String, String> params) {
        return service.tradingAreOrderDetail(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> updateDynamic(Map<String, String> headers, Map<String, String> params) {
        return service.updateDynamic(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> updateMallOrderRemark(Map<String, String> headers, Map<String, String> params) {
        return service.updateMallOrderRemark(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> updateTradingUserPrivacyInfo(Map<String, String> headers, Map<String, String> params) {
        return service.updateTradingUserPrivacyInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> uploadImage(String url, Map<String, String> headers, List<MultipartBody.Part> parts) {
        return service.uploadImage(url, new HashMap<>(headers), parts).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Observable<ResponseModel> uploadMoreImage(String url, Map<String, String> headers, List<MultipartBody.Part> parts) {
        return service.uploadMoreImage(url, new HashMap<>(headers), parts).map(Api::toResponse);
    }

    public Observable<ResponseModel> uploadVideo(String url, Map<String, String> headers, List<MultipartBody.Part> parts) {
        return service.uploadVideo(url, new HashMap<>(headers), parts).map(Api::toResponse);
    }

    public Observable<ResponseModel> userAgreeBuy(Map<String, String> headers, Map<String, String> params) {
        return service.userAgreeBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> userBuy(Map<String, String> headers, Map<String, String> params) {
        return service.userBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> userCanBuy(Map<String, String> headers, Map<String, String> params) {
        return service.userCanBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> userCancelBuy(Map<String, String> headers, Map<String, String> params) {
        return service.userCancelBuy(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> userDealSellOrder(Map<String, String> headers, Map<String, String> params) {
        return service.userDealSellOrder(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Flowable<ResponseModel> zailaiyidan(Map<String, String> headers, Map<String, String> params) {
        return service.zailaiyidan(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<ResponseModel> zailaiyidanCheck(Map<String, String> headers, Map<String, String> params) {
        return service.zailaiyidanCheck(new HashMap<>(headers), params).map(Api::toResponse).toFlowable(BackpressureStrategy.BUFFER);
    }
    public Observable<ResponseModel> pay_ming_xi_list(Map<String, String> headers, Map<String, String> params) {
        return service.pay_ming_xi_list(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> loginBySms(Map<String, String> headers, Map<String, String> params) {
        return service.loginBySms(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> loginByPwd(Map<String, String> headers, Map<String, String> params) {
        return service.loginByPwd(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> loginByWechat(Map<String, String> headers, Map<String, String> params) {
        return service.loginByWechat(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> loginBindMobile(Map<String, String> headers, Map<String, String> params) {
        return service.loginBindMobile(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getCateProductList(Map<String, String> headers, Map<String, String> params) {
        return service.getCateProductList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getGoodsDetailInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getGoodsDetailInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> modifyMobile(Map<String, String> headers, Map<String, String> params) {
        return service.modifyMobile(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> modifyPwd(Map<String, String> headers, Map<String, String> params) {
        return service.modifyPwd(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> bundleWechat(Map<String, String> headers, Map<String, String> params) {
        return service.bundleWechat(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> bindWechat(Map<String, String> headers, Map<String, String> params) {
        return service.bindWechat(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> unBundleWechat(Map<String, String> headers, Map<String, String> params) {
        return service.unBundleWechat(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> update_shopping_car(Map<String, String> headers, Map<String, String> params) {
        return service.update_shopping_car(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> deleteCart(Map<String, String> headers, Map<String, String> params) {
        return service.deleteCart(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getCartList(Map<String, String> headers, Map<String, String> params) {
        return service.getCartList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMallHaoHuoRecommendList(Map<String, String> headers, Map<String, String> params) {
        return service.getMallHaoHuoRecommendList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSystemZoneList(Map<String, String> headers, Map<String, String> params) {
        return service.getSystemZoneList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSystemZoneProductList(Map<String, String> headers, Map<String, String> params) {
        return service.getSystemZoneProductList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> return_apply_info(Map<String, String> headers, Map<String, String> params) {
        return service.return_apply_info(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> return_apply(Map<String, String> headers, Map<String, String> params) {
        return service.return_apply(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> cancel_return_apply(Map<String, String> headers, Map<String, String> params) {
        return service.cancel_return_apply(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> return_apply_list(Map<String, String> headers, Map<String, String> params) {
        return service.return_apply_list(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> return_order_logistics_info(Map<String, String> headers, Map<String, String> params) {
        return service.return_order_logistics_info(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> return_submit_logistics(Map<String, String> headers, Map<String, String> params) {
        return service.return_submit_logistics(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getPlatformInfo(Map<String, String> headers) {
        return service.getPlatformInfo(new HashMap<>(headers)).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantList(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantZoneProductList(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantZoneProductList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantProductSortKeyList(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantProductSortKeyList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantProductSortValueList(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantProductSortValueList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMerchantDetailInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getMerchantDetailInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getGoodsCoupon(Map<String, String> headers, Map<String, String> params) {
        return service.getGoodsCoupon(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getAllMerchantCoupon(Map<String, String> headers, Map<String, String> params) {
        return service.getAllMerchantCoupon(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getAllPlatformCoupon(Map<String, String> headers, Map<String, String> params) {
        return service.getAllPlatformCoupon(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getPlatformCoupon(Map<String, String> headers, Map<String, String> params) {
        return service.getPlatformCoupon(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMineCouponList(Map<String, String> headers, Map<String, String> params) {
        return service.getMineCouponList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSearchHistoryList(Map<String, String> headers, Map<String, String> params) {
        return service.getSearchHistoryList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSearchHotList(Map<String, String> headers, Map<String, String> params) {
        return service.getSearchHotList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getSearchResultList(Map<String, String> headers, Map<String, String> params) {
        return service.getSearchResultList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getMessageReadStatus(Map<String, String> headers) {
        return service.getMessageReadStatus(new HashMap<>(headers)).map(Api::toResponse);
    }

    public Observable<ResponseModel> addGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return service.addGoodsCollection(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> cancelGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return service.cancelGoodsCollection(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> addShoppingCart(Map<String, String> headers, Map<String, String> params) {
        return service.addShoppingCart(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return service.getGoodsCollection(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> submitOrder(Map<String, String> headers, Map<String, String> params) {
        return service.submitOrder(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getStoreList(Map<String, String> headers, Map<String, String> params) {
        return service.getStoreList(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> switchStore(Map<String, String> headers, Map<String, String> params) {
        return service.switchStore(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getStoreInfo(Map<String, String> headers, Map<String, String> params) {
        return service.getStoreInfo(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> createStore(Map<String, String> headers, Map<String, String> params) {
        return service.createStore(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> goodsSettleOrder(Map<String, String> headers, Map<String, String> params) {
        return service.goodsSettleOrder(new HashMap<>(headers), params).map(Api::toResponse);
    }

    public Observable<ResponseModel> getOrderLogistics(Map<String, String> headers, Map<String, String> params) {
        return service.getOrderLogistics(new HashMap<>(headers), params).map(Api::toResponse);
    }
}

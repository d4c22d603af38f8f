/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit generates an implementation in
 * which each method builds one request from its annotations and returns an RxJava 2 Observable
 * that sends the request when subscribed. Fixed endpoints use relative paths that are joined onto
 * the client's base URL, while the upload and download methods take their URL at call time. Every
 * method except the download takes the caller's header map. Parameters travel in one of three
 * ways: as a URL query string (@QueryMap, used on many POSTs as well as GETs), as a form-encoded
 * body (@FieldMap with @FormUrlEncoded), or as multipart parts. Every response except the download
 * is delivered as the raw body String, so interpreting it is left to the subscriber.
 */
package com.welbetix.public_library.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * Multipart POST to a URL supplied per call: a full URL replaces the base URL, and a relative
     * one resolves against it. Each element of parts becomes one part, in list order. An empty
     * list leaves OkHttp with no parts, and it refuses to build a multipart body with none, so the
     * call fails before anything is sent.
     */
    @Multipart
    @POST
    Observable<String> uploadImage(@Url String Url, @HeaderMap HashMap<String, String> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * Carries the same annotations and parameter types as uploadImage, so both build identical
     * requests for identical arguments. Only the URL the caller passes separates them.
     */
    @Multipart
    @POST
    Observable<String> uploadMoreImage(@Url String Url, @HeaderMap HashMap<String, String> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * Identical in form to uploadImage. The content type of each part comes from the
     * MultipartBody.Part the caller built, not from this method, so video parts must be created
     * with their own media type.
     */
    @Multipart
    @POST
    Observable<String> uploadVideo(@Url String Url, @HeaderMap HashMap<String, String> hashMap, @Part List<MultipartBody.Part> parts);

    @POST
    Observable<String> uploadSingleImage(@Url String Url, @HeaderMap HashMap<String, String> hashMap, @Body RequestBody files);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. With a base path of
     * /api/, the request goes to /api/user/ali-app-pay, whereas "/user/ali-app-pay" would drop
     * /api. Although this is a POST, the params go into the query string and Retrofit sends an
     * empty body; a map {"k": "v"} becomes ?k=v.
     */
    @POST("user/ali-app-pay")
    Observable<String> ali_app_pay(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);
    /**
     * Same request shape as ali_app_pay, sent to a different path. Query order follows the map's
     * iteration order, which a HashMap does not fix, so the server cannot rely on parameter
     * position.
     */
    @POST("user/wx-app-pay")
    Observable<String> wx_app_pay(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 图片sku支付订单支付宝支付
     * @param headers
     * @param params
     * @return
     */
    @POST("mall/alipay_order_pay")
    Observable<String> alipay_order_pay(@HeaderMap HashMap<String, String>  headers, @QueryMap Map<String,String> params);

    /**
     * 图片sku支付订单微信支付
     * @param headers
     * @param params
     * @return
     */
    @POST("mall/app_wx_order_pay")
    Observable<String> app_wx_order_pay(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 图片sku支付名细列表
     * @param headers
     * @param params
     * @return
     */
    @GET("user/pay-list")
    Observable<String> pay_list(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 图片sku支付名细列表新
     * @param headers
     * @param params
     * @return
     */
    @GET("user/pay-list-v2")
    Observable<String> pay_ming_xi_list(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 图片sku支付提交积分订单
     * @param headers
     * @param params
     * @return
     */
    @POST("mall/pay_order")
    Observable<String> pay_order(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 图片sku支付提交定单
     * @param headers
     * @param params
     * @return
     */
    @POST("mall/order_pay_image")
    Observable<String> order_pay_image(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String, String> params);


    /**
     * 图片sku支付获取积分公司信息
     * @param headers
     * @return
     */
    @GET("user/sys_pay_info")
    Observable<String> get_pay_company_info(@HeaderMap HashMap<String, String> headers);

    @FormUrlEncoded
    @POST("login/handset-code")
    Observable<String> loginBySms(@HeaderMap HashMap<String, String> map, @FieldMap Map<String, String> params);

    /**
     * Uses the same form encoding as loginBySms. Field values therefore travel in the request
     * body, not in the URL, and so do not appear in the request line or in URL logs.
     */
    @FormUrlEncoded
    @POST("login/account")
    Observable<String> loginByPwd(@HeaderMap HashMap<String, String> map, @FieldMap Map<String, String> params);

    /**
     * A form-encoded POST to login/wx_app. Its header and field maps follow the same null rules as
     * loginBySms.
     */
    @FormUrlEncoded
    @POST("login/wx_app")
    Observable<String> loginByWechat(@HeaderMap HashMap<String, String> map, @FieldMap Map<String, String> params);

    /**
     * A form-encoded POST under the login/ prefix. Its path differs from loginByWechat's only by
     * the _phone suffix, so mixing the two up sends the fields to the wrong handler.
     */
    @FormUrlEncoded
    @POST("login/wx_app_phone")
    Observable<String> loginBindMobile(@HeaderMap HashMap<String, String> map, @FieldMap Map<String, String> params);


    /**
     * 设置语音通知
     * @param headers
     * @param map
     * @return
     */
    @POST("user/set_notice")
    Observable<String> signNotice(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * 签到
     * @param headers
     * @param map
     * @return
     */
    @POST("user/sign_today")
    Observable<String> signToday(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * 获取签到任务列表
     * @param headers
     * @param map
     * @return
     */
    @GET("user/sign_task_list")
    Observable<String> getSignTaskList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * 获取年月日日历
     * @param headers
     * @param map
     * @return
     */
    @GET("user/date_sign_list")
    Observable<String> getSignDataList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * 获取签到记录
     * @param headers
     * @param map
     * @return
     */
    @GET("user/sign_record_list")
    Observable<String> getSignRecordList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);


    /**
     * 获取分类商品列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/system_type_product_list_app")
    Observable<String> getCateProductList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);


    /**
     * 获取商品分类
     * @param headers
     * @return
     */
    @GET("mall/system_type_list")
    Observable<String> getSystemCateList(@HeaderMap HashMap<String, String> headers);


    /**
     * A GET whose params become the query string. Its path differs from getCateProductList's only
     * by the _app suffix, so the two calls are not interchangeable even when given the same map.
     */
    @GET("mall/system_type_product_list")
    Observable<String> getSystemCate2List(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    @GET("mall/similar_product_list")
    Observable<String> getGoodsDetailSimilarList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * A GET with the product lookup parameters in the query string. Repeated subscriptions
     * refetch, because nothing is cached at this layer.
     */
    @GET("mall/product_info")
    Observable<String> getGoodsDetailInfo(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * A form-encoded POST to login/get-code. Its fields go in the body, with the same null rules
     * as the login calls.
     */
    @FormUrlEncoded
    @POST("login/get-code")
    Observable<String> sms(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     * @param headers
     * @return
     */
    @GET("user/person-info")
    Observable<String> getUserInfo(@HeaderMap HashMap<String, String> headers);

    /**
     * A form-encoded POST. Unlike the user/ account changes below, its path sits under login/, so
     * a base-path or routing change has to cover both prefixes.
     */
    @FormUrlEncoded
    @POST("login/handset_cancel")
    Observable<String> cancelAccount(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);


    /**
     * A form-encoded POST under user/. Its fields travel in the body, and a null field value
     * aborts the call with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("user/change-phone")
    Observable<String> modifyMobile(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The same shape as modifyMobile, sent to user/change-password. Field values stay out of the
     * URL because this method is form-encoded.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Observable<String> modifyPwd(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Posts to user/bundle_wx. The similarly named bindWechat posts to login/wx_bundle_phone
     * instead, so the two hit different server paths.
     */
    @FormUrlEncoded
    @POST("user/bundle_wx")
    Observable<String> bundleWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A form-encoded POST to login/wx_bundle_phone. Compare bundleWechat, which uses a user/ path
     * despite the near-identical name.
     */
    @FormUrlEncoded
    @POST("login/wx_bundle_phone")
    Observable<String> bindWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A form-encoded POST to user/un_bundle_wx, using the same encoding as bundleWechat.
     */
    @FormUrlEncoded
    @POST("user/un_bundle_wx")
    Observable<String> unBundleWechat(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A GET with the list parameters in the query string. For example, a map {"page": "1", "size":
     * "10"} yields ?page=1&size=10, in the HashMap's iteration order.
     */
    @GET("user/like_list")
    Observable<String> getUserLikeProductList(@HeaderMap HashMap<String, String> headers, @QueryMap Map<String,String> map);

    /**
     * 添加商品到购物车
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mall/join_shopping_car")
    Observable<String> addShoppingCart(@HeaderMap HashMap<String, String> headers, @FieldMap Map<String, String> map);

    /**
     * 修改购物车商品数量
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/update_shopping_car")
    Observable<String> update_shopping_car(@HeaderMap HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 删除购物车
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/rid_shopping_car")
    Observable<String> deleteCart(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 购物车列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/shopping_car_list")
    Observable<String> getCartList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * t图片sku首页广告列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/ad_list")
    Observable<String> getMallAdList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 图片sku首页广告列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/ad_list_v2")
    Observable<String> getMallAdListV2(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 好货推荐接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/system_good_product_list")
    Observable<String> getMallHaoHuoRecommendList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 好物专区接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/sys_index_zone_product_list")
    Observable<String> getSystemZoneList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 好物专区商品列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/system_zone_product_list_app")
    Observable<String> getSystemZoneProductList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 快报接口
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/news/flash_list")
    Observable<String> getHomeNewsFlashList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 商家信息接口
     * @param headers
     * @param map
     * @return
     */
    @GET("user/shop_apply_info")
    Observable<String> getHomeStoreInfo(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 我的订单接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/order_list_v2")
    Observable<String> order_page_list(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);
    /**
     * 我的订单老接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/order_list")
    Observable<String> order_list(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 售后易接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/return_apply_info")
    Observable<String> return_apply_info(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A POST whose params sit in the query string, with an empty body. Any long text put in the
     * map therefore lengthens the URL rather than the body.
     */
    @POST("mall/return_apply")
    Observable<String> return_apply(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * The same query-string POST shape as return_apply, sent to mall/cancel_return_apply.
     */
    @POST("mall/cancel_return_apply")
    Observable<String> cancel_return_apply(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under mall/ whose list parameters are encoded into the query string.
     */
    @GET("mall/return_apply_list")
    Observable<String> return_apply_list(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 订单详情接口
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/order_info")
    Observable<String> order_info(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * The method name and the path mall/mall_news differ; the path decides which server handler
     * answers.
     */
    @GET("mall/mall_news")
    Observable<String> getMallList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 图片sku售后易订单确认快递
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/return_order_logistics_info")
    Observable<String> return_order_logistics_info(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 图片sku售后易订单提交快递
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/return_submit_logistics")
    Observable<String> return_submit_logistics(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A header-only GET. With no map parameter, the URL carries no query string at all.
     */
    @GET("mall/sys_info")
    Observable<String> getPlatformInfo(@HeaderMap  HashMap<String, String>  headers);

    /**
     * 商家列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_list")
    Observable<String> getMerchantList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家首页广告
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_index_zone_product_list")
    Observable<String> getMerchantZoneList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家首页和专属推荐
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_good_product_list")
    Observable<String> getMerchantRecommendList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 商家首页和专区列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_zone_product_list")
    Observable<String> getMerchantZoneProductList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家首页排序分类名称
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_type_list")
    Observable<String> getMerchantProductSortKeyList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家首页排序分类商品列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/company_type_product_list")
    Observable<String> getMerchantProductSortValueList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    @GET("mall/company_info")
    Observable<String> getMerchantDetailInfo(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家信息
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/edit_shop_sq_info")
    Observable<String> editTradingUserInfo(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * 商家隐私设置
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/update_shop_sq_privacy_settings")
    Observable<String> updateTradingUserPrivacyInfo(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * 后台图片列表
     * @param headers
     * @param map
     * @return
     */
    @GET("user/image-list")
    Observable<String> getUploadImageList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 获取商家优惠券
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mall/get_company_coupons")
    Observable<String> getGoodsCoupon(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * A form-encoded POST to mall/gain_all_coupons_product. The similarly named getAllGoodsCoupon
     * targets the company path instead.
     */
    @FormUrlEncoded
    @POST("mall/gain_all_coupons_product")
    Observable<String> getAllGoodsCouponByGoods(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);


    /**
     * A form-encoded POST to mall/gain_all_coupons_company. Despite its name, it is not the
     * product-scoped call; that is getAllGoodsCouponByGoods.
     */
    @FormUrlEncoded
    @POST("mall/gain_all_coupons_company")
    Observable<String> getAllGoodsCoupon(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * Builds exactly the same request as getCouponListForMerchant, which names the same path and
     * parameters, so a path change has to be made in both places.
     */
    @GET("mall/single_company_provide_coupons_list")
    Observable<String> singlecompanycoupon(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * Builds exactly the same request as getAllPlatformCoupon, since both name
     * mall/sys_provide_coupons_list.
     */
    @GET("mall/sys_provide_coupons_list")
    Observable<String> syscoupon(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * Identical to singlecompanycoupon: same verb, path and parameter types.
     */
    @GET("mall/single_company_provide_coupons_list")
    Observable<String> getCouponListForMerchant(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET over the all-companies coupon list, where singlecompanycoupon covers a
     * single company.
     */
    @GET("mall/all_company_provide_coupons_list")
    Observable<String> getAllMerchantCoupon(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * Identical to syscoupon: same verb, path and parameter types.
     */
    @GET("mall/sys_provide_coupons_list")
    Observable<String> getAllPlatformCoupon(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * Unlike getGoodsCoupon, which sends form fields, this POST puts its params in the query
     * string with an empty body. Swapping the two encodings changes where the server finds the
     * values.
     */
    @POST("mall/get_sys_coupons")
    Observable<String> getPlatformCoupon(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under mall/ with the list filters encoded as query parameters.
     */
    @GET("mall/my_coupons_list")
    Observable<String> getMineCouponList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * A query-string GET. Search text placed in the map is URL-encoded by Retrofit, so it must be
     * passed unencoded.
     */
    @GET("mall/system_search_product_list_app")
    Observable<String> getSearchGoodsAndMerchantList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET for stored search entries. Its parameters travel in the query string.
     */
    @GET("mall/shop_search_list")
    Observable<String> getSearchHistoryList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET under mall/. As with every method here, the returned Observable emits the
     * raw body String once and then completes.
     */
    @GET("mall/hot_title_list")
    Observable<String> getSearchHotList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET to mall/sys_product_list_by_search, which is a separate path from
     * getSearchGoodsAndMerchantList's.
     */
    @GET("mall/sys_product_list_by_search")
    Observable<String> getSearchResultList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET whose list parameters are encoded into the query string.
     */
    @GET("mall/msg_center_list")
    Observable<String> getMessageSortList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * A header-only GET, so the request carries no parameters apart from the headers.
     */
    @GET("mall/read_status")
    Observable<String> getMessageReadStatus(@HeaderMap  HashMap<String, String>  headers);

    /**
     * A header-only GET to mall/msg_center. Whatever the server needs to identify the caller must
     * come from the header map.
     */
    @GET("mall/msg_center")
    Observable<String> getMessageCenter(@HeaderMap  HashMap<String, String>  headers);

    /**
     * A form-encoded POST. Its fields go in the body, and null values abort the request before it
     * is sent.
     */
    @FormUrlEncoded
    @POST("mall/read_type_msg")
    Observable<String> readAllMessage(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * The same form shape as readAllMessage, sent to mall/read_msg instead of mall/read_type_msg.
     */
    @FormUrlEncoded
    @POST("mall/read_msg")
    Observable<String> readMessage(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);


    /**
     * 收藏商品
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mall/add_collect")
    Observable<String> addGoodsCollection(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * 收藏商品列表
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/collect_list")
    Observable<String> getGoodsCollection(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 取消收藏商品
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mall/cancel_collect")
    Observable<String> cancelGoodsCollection(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

    /**
     * 取消订单
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/cancel_order")
    Observable<String> cancelOrder(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 提交订单
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/submit_order")
    Observable<String> submitOrder(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * The params go into the URL query string of a POST with an empty body. Remark text is
     * therefore percent-encoded into the URL, and its length adds directly to the URL length.
     */
    @POST("mall/update_order_remark")
    Observable<String> updateMallOrderRemark(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 确认收货
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/confirm_goods")
    Observable<String> confirmGOods(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 再来一单检查
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/buy_again_check_info")
    Observable<String> zailaiyidanCheck(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 再来一单
     * @param headers
     * @param map
     * @return
     */
    @POST("mall/buy_again")
    Observable<String> zailaiyidan(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 生意圈首页
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/index_all_list")
    Observable<String> getHomeWayBillTabAndFirstList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 生意圈首页
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/kind_of_list")
    Observable<String> getHomeWayBillTypeList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 选择商品的搜索列表
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/goods_list")
    Observable<String> getChooseTradingGoodsList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈议价界面
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/way_bill/over")
    Observable<String> closeTradingOrder(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈议价界面
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/judge_over")
    Observable<String> judgeTradingOrderCanClose(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 经常购买的商品
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/often_goods_name_list")
    Observable<String> getBusinessCircleOftenGoods(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈生意圈发布
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/draft/create")
    Observable<String> saveBusinessCircle(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string POST to business_circle/dynamic/create. The update call below uses the
     * sibling path dynamic/update with the same shape.
     */
    @POST("business_circle/dynamic/create")
    Observable<String> createBusinessCircleDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);


    /**
     * 商圈动态发布
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/dynamic/update")
    Observable<String> updateDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈草稿详情
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/draft/detail")
    Observable<String> getBusinessCircleDetail(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 删除商圈草稿
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/draft/delete")
    Observable<String> deleteBusinessCircle(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈热卖商品
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/hot_sell")
    Observable<String> getHotSell(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈热买商品
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/hot_buy")
    Observable<String> getHotBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈头部运单
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/news/head_way_bill_list")
    Observable<String> getTopOrderList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈搜索规格
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/goods_detail")
    Observable<String> getTradingGoodsDetail(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈搜索热词
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/search/hot_word_list")
    Observable<String> getTradingHotSearchList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈搜索历史词
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/search/history_word_list")
    Observable<String> getTradingHistorySearchList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET to search/all_word_list, which is a separate path from both the hot-word and
     * history-word lists above.
     */
    @GET("business_circle/search/all_word_list")
    Observable<String> getTradingHotHistorySearchList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 删除商圈全部搜索记录
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/search/delete_history_all")
    Observable<String> deleteTradingHistorySearchList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 删除商圈单个历史搜索
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/search/delete_history_one")
    Observable<String> deleteTradingHistorySearchTag(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈搜索结果
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/search/result_list")
    Observable<String> getTradingSearchResultList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈订单详情
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/detail")
    Observable<String> tradingAreOrderDetail(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈商家查看详情
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/offer_cargo_info")
    Observable<String> getTradingOrderDetail(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈商家是否可以出售
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/judge")
    Observable<String> getMerchantCanSell(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈我的运单列表(公开/自己)
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/list")
    Observable<String> getChooseTradingMineOrdersList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈选择私有运单列表(私有可选)
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/private_list")
    Observable<String> getMinePrivateTradingOrder(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商圈判断是否可以查看他人运单
     * @param headers
     * @param map
     * @return
     */
    @GET("business_circle/way_bill/judge_detail")
    Observable<String> judgeOtherOrderCanSee(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 可出售报价详情
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/create")
    Observable<String> merchantSell(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 可出售报价再次报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/twice")
    Observable<String> merchantSecondSell(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 可出售取消报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/cancel")
    Observable<String> merchantCancelSell(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 弹窗同意价格
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/agree")
    Observable<String> merchantAgreePrice(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 可出售拒绝价格
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/offer/deal")
    Observable<String> userDealSellOrder(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * c求购是否可购买
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/cargo/judge")
    Observable<String> userCanBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 求购报价商家可以报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/cargo/create")
    Observable<String> userBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 求购取消报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/cargo/cancel")
    Observable<String> userCancelBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 求购弹窗拒绝报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/cargo/deal")
    Observable<String> merchantDealBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 求购弹窗同意报价
     * @param headers
     * @param map
     * @return
     */
    @POST("business_circle/cargo/agree")
    Observable<String> userAgreeBuy(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 商家店铺列表
     * @param headers
     * @return
     */
    @GET("user/stores-list")
    Observable<String> getStoreList(@HeaderMap  HashMap<String, String>  headers,@QueryMap Map<String, String> map);

    /**
     * 切换商家店铺
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/switch-stores")
    Observable<String> switchStore(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * 获取商家店铺信息
     * @param headers
     * @return
     */
    @GET("user/stores-info")
    Observable<String> getStoreInfo(@HeaderMap  HashMap<String, String>  headers,@QueryMap Map<String, String> map);

    /**
     * 创建商家入驻
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/create-stores")
    Observable<String> createStore(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * 商品结算订单
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mall/settle_order")
    Observable<String> goodsSettleOrder(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * 下载文件
     * @param url
     * @return
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 更新商家入驻
     * @param headers
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/update-stores")
    Observable<String> updateStore(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * A form-encoded POST to user/shop_apply_create. createStore posts to user/create-stores, a
     * different server path.
     */
    @FormUrlEncoded
    @POST("user/shop_apply_create")
    Observable<String> homeCreateStore(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * A form-encoded POST to user/shop_apply_update, which pairs with homeCreateStore rather than
     * with updateStore.
     */
    @FormUrlEncoded
    @POST("user/shop_apply_update")
    Observable<String> homeUpdateStore(@HeaderMap  HashMap<String, String>  headers, @FieldMap  Map<String, String> map);

    /**
     * A query-string POST under the friends_circle/dynamic prefix, with an empty request body.
     */
    @POST("business_circle/friends_circle/dynamic/focus")
    Observable<String> focusDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap  Map<String, String> map);

    /**
     * A GET whose paging or filter parameters become the query string, in the map's iteration
     * order.
     */
    @GET("business_circle/friends_circle/dynamic/list")
    Observable<String> getDynamicList(@HeaderMap  HashMap<String, String>  headers, @QueryMap  Map<String, String> map);

    /**
     * A query-string GET under friends_circle/dynamic, returning the raw body String.
     */
    @GET("business_circle/friends_circle/dynamic/read_status")
    Observable<String> getDynamicReadStatus(@HeaderMap  HashMap<String, String>  headers, @QueryMap  Map<String, String> map);

    /**
     * A query-string POST under friends_circle/dynamic. Any report text in the map ends up
     * percent-encoded in the URL.
     */
    @POST("business_circle/friends_circle/dynamic/impeach")
    Observable<String> reportDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap  Map<String, String> map);

    /**
     * Its path is business_circle/dynamic/delete, without the friends_circle segment that the
     * neighbouring dynamic calls use.
     */
    @POST("business_circle/dynamic/delete")
    Observable<String> deleteDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap  Map<String, String> map);

    /**
     * A query-string POST with an empty body under friends_circle/dynamic.
     */
    @POST("business_circle/friends_circle/dynamic/like")
    Observable<String> likeDynamicLike(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * The same shape as likeDynamicLike, sent to friends_circle/dynamic/share.
     */
    @POST("business_circle/friends_circle/dynamic/share")
    Observable<String> shareDynamic(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * 获取订单物流信息
     * @param headers
     * @param map
     * @return
     */
    @GET("mall/order_logistics_info")
    Observable<String> getOrderLogistics(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under business_circle/person/ whose parameters are encoded into the query string.
     */
    @GET("business_circle/person/my_dynamic_list")
    Observable<String> getMineDynamicList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under person/ for the way-bill dynamic list, separate from the plain my_dynamic_list
     * path.
     */
    @GET("business_circle/person/my_way_bill_dynamic_list")
    Observable<String> getMineWayBillDynamicList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET under person/.
     */
    @GET("business_circle/person/my_dynamic_like_list")
    Observable<String> getMineLikeList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET under person/, with the same header and map rules as its neighbours.
     */
    @GET("business_circle/person/my_focus_list")
    Observable<String> getMineFocusList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET under person/.
     */
    @GET("business_circle/person/my_fans_list")
    Observable<String> getMineFansList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under person/ for another user's liked dynamics. The target is identified only by what
     * the map carries.
     */
    @GET("business_circle/person/others_dynamic_like_list")
    Observable<String> getOtherDynamicLikeList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET under person/ that lists another user's dynamics.
     */
    @GET("business_circle/person/others_dynamic_list")
    Observable<String> getOtherDynamicList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A query-string GET to person/others_home.
     */
    @GET("business_circle/person/others_home")
    Observable<String> getOtherInfo(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET to business_circle/dynamic/detail, without the friends_circle segment.
     */
    @GET("business_circle/dynamic/detail")
    Observable<String> getDynamicDetailInfo(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A GET under user/ with its list parameters in the query string.
     */
    @GET("user/footprint_list")
    Observable<String> getMineFooterMarkList(@HeaderMap  HashMap<String, String>  headers, @QueryMap Map<String, String> map);

    /**
     * A form-encoded POST. Its fields go in the body, so version data sent here does not appear in
     * the URL.
     */
    @FormUrlEncoded
    @POST("user/check-version")
    Observable<String> checkUpdate(@HeaderMap  HashMap<String, String>  headers, @FieldMap Map<String, String> map);

}

/*
 * Loads data for a second-level product category screen: the category list, banner ads for one
 * slot, and a filtered, paged product list. Each method pairs a request from Api.getInstance()
 * with a callback. While the view is attached, that callback dismisses the loading dialog and then
 * either hands parsed data to the view or shows the error. None of these callbacks call
 * checkResponseLoginState. The methods share no state beyond the view and mContext, so they can be
 * called in any order and their requests may overlap.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.data.bean.search.SearchGoodsResultModel;
import com.example.yao12345.mvp.presenter.contact.Cate2Contact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 商品二级分类
 */
public class Cate2Presenter extends BasePresenterImpl<Cate2Contact.view> implements Cate2Contact.presenter {

    public Cate2Presenter(Cate2Contact.view view) {
        super(view);
    }

    /**
     * 获取商品分类列表
     */
    @Override
    public void getSystemCateList() {
        // The response is parsed as a list of SystemCateBean, and the request carries only the
        // header map, with no parameters.
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseData)) {
                        view.getSystemCateListSuccess(getListData(responseData, SystemCateBean.class));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getSystemCateList(headMap), news);
    }

    /**
     * 获取商城广告banner
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        // locate_id is final because this callback captures it and passes it back, so the view
        // can tell which ad slot a result belongs to when several requests are in flight.
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseData)) {
                        view.getMallAdListSuccess(locate_id, getListData(responseData, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("locate_id", locate_id);
        map.put("company_id", company_id);
        // The platform value is fixed to android, so only the slot and company vary between calls.
        // This map goes through formatBaseRequestParameter before it is sent.
        map.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headMap, formatBaseRequestParameter(map)), news);
    }

    /**
     * 获取二级分类商品列表
     */
    @Override
    public void getSystemCate2List(String product_type_id, String search, String price_order,
                                   String sold_number_order, String min_price, String max_price,
                                   String activity_type, String stock_status, String product_enterprise,
                                   String company_ids, String fast_sort_ids,String page,String limit) {
        // The result is parsed as one SearchGoodsResultModel object rather than as a list.
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseData)) {
                        view.getSystemCate2ListSuccess(getModelData(responseData, SearchGoodsResultModel.class));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        // Each of the thirteen arguments is put under its own name with no filtering, so null or
        // empty values stay in the map rather than being dropped.
        HashMap<String, String> map = new HashMap<>();
        map.put("product_type_id", product_type_id);//商品分类id
        map.put("search", search);//搜索的关键字
        map.put("price_order", price_order);//价格排序
        map.put("sold_number_order", sold_number_order);//销量排序
        map.put("min_price", min_price);//筛选最小价格
        map.put("max_price", max_price);//筛选最大价格
        map.put("activity_type", activity_type);
        map.put("stock_status", stock_status);
        map.put("product_enterprise", product_enterprise);
        map.put("company_ids", company_ids);
        map.put("fast_sort_ids", fast_sort_ids);
        // Paging values arrive as strings, so the caller formats the numbers, for example page "2"
        // with limit "20".
        map.put("page", page);
        map.put("limit", limit);
        // This map is passed to the API as built, without formatBaseRequestParameter, so whatever
        // that method adds to the other requests is not added here.
        unifiedGetDataRequest(Api.getInstance().getSystemCate2List(headMap, map), news);
    }
}

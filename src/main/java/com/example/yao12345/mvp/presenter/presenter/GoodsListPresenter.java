/*
 * Fetches one page of goods for four kinds of list and reports each page the same way. Each public
 * method builds a fresh map with pageMap, adds the one or two keys its endpoint needs, and hands
 * the Observable to the private request overload. That overload sends it without a login check and
 * parses the list as GoodsResponseModel for getGoodsListSuccess. The callback does not say which
 * list answered, so a view that calls more than one must track which it asked for.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsListContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Goods lists: platform zone (mall/system_zone_product_list_app), merchant zone
 * (mall/company_zone_product_list), platform category (mall/system_type_product_list_app) and
 * search (mall/sys_product_list_by_search); each answers one page through getGoodsListSuccess.
 */
public class GoodsListPresenter extends BasePresenterImpl<GoodsListContact.view> implements GoodsListContact.presenter {

    public GoodsListPresenter(GoodsListContact.view view) {
        super(view);
    }

    @Override
    public void getPlatformZoneGoodsList(String zone_id, String page, String limit) {
        // page and limit go in as given, with no parsing or range check, so an empty or
        // non-numeric value reaches the server unchanged.
        HashMap<String, String> map = pageMap(page, limit);
        map.put("zone_id", zone_id);
        request(Api.getInstance().getSystemZoneProductList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)));
    }

    @Override
    public void getMerchantZoneGoodsList(String company_id, String zone_id, String page, String limit) {
        HashMap<String, String> map = pageMap(page, limit);
        map.put("company_id", company_id);
        map.put("zone_id", zone_id);
        request(Api.getInstance().getMerchantZoneProductList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)));
    }

    @Override
    public void getCateGoodsList(String product_type_id, String page, String limit) {
        HashMap<String, String> map = pageMap(page, limit);
        map.put("product_type_id", product_type_id);
        request(Api.getInstance().getCateProductList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)));
    }

    @Override
    public void getSearchGoodsList(String search, String page, String limit) {
        HashMap<String, String> map = pageMap(page, limit);
        map.put("search", search);
        request(Api.getInstance().getSearchResultList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)));
    }

    /**
     * Builds a new map on every call, so keys from one list request never carry over into another.
     */
    private static HashMap<String, String> pageMap(String page, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        return map;
    }

    /**
     * All four lists share this single callback, so changing the parsed type or the view method
     * here changes it for every list.
     */
    private void request(Observable<ResponseModel> observable) {
        requestWithoutLoginCheck(observable, response -> view.getGoodsListSuccess(getListData(response, GoodsResponseModel.class)));
    }
}

/*
 * Backs the goods detail screen with one fetch and three actions on a product. getGoodsDetail
 * reads a GoodsResponseModel without a login check. Adding to the cart and adding or cancelling
 * the collection go through request. Both collection calls report to the same view method, with
 * true after adding and false after cancelling, so the view can set its collected state from that
 * flag alone.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.Map;

/**
 * Goods detail (mall/product_info), adding it to the cart (mall/join_shopping_car) and collecting it
 * (mall/add_collect, mall/cancel_collect).
 */
public class GoodsDetailPresenter extends BasePresenterImpl<GoodsDetailContact.view> implements GoodsDetailContact.presenter {

    public GoodsDetailPresenter(GoodsDetailContact.view view) {
        super(view);
    }

    @Override
    public void getGoodsDetail(String product_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        // Viewing a product uses requestWithoutLoginCheck, while the three actions below use
        // request.
        requestWithoutLoginCheck(Api.getInstance().getGoodsDetailInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> view.getGoodsDetailSuccess(getModelData(response, GoodsResponseModel.class)));
    }

    @Override
    public void addShoppingCart(String storeId, String companyId, String productId, String specifications, String num) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        parameter.put("company_id", companyId);
        parameter.put("product_id", productId);
        parameter.put("specifications", specifications);
        // The quantity arrives as a string and is sent under the key car_number. specifications is
        // passed through unchanged.
        parameter.put("car_number", num);
        request(Api.getInstance().addShoppingCart(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.addShoppingCartSuccess(getStringData(response)));
    }

    @Override
    public void addGoodsCollection(String storeId, String productId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        parameter.put("product_id", productId);
        // The reply body is not read; a successful reply alone reports true.
        request(Api.getInstance().addGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.addOrCancelGoodsCollectionSuccess(true));
    }

    @Override
    public void cancelGoodsCollection(String storeId, String productId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        parameter.put("product_id", productId);
        // Uses the same two keys as addGoodsCollection, but a different API method, and a
        // successful reply reports false.
        request(Api.getInstance().cancelGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.addOrCancelGoodsCollectionSuccess(false));
    }
}

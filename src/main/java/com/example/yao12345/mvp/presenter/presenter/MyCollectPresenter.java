/*
 * Pages through the user's collected goods and cancels one collection. Each method builds its
 * parameter map and sends it with the PublicParameterUtil headers. The parsed answer is handed to
 * the view's matching success callback.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyCollectContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.Map;

/**
 * The user's collected goods (mall/collect_list), one page per call; the goods are under "list". Cancelling
 * one: mall/cancel_collect.
 */
public class MyCollectPresenter extends BasePresenterImpl<MyCollectContact.view> implements MyCollectContact.presenter {

    public MyCollectPresenter(MyCollectContact.view view) {
        super(view);
    }

    @Override
    public void getGoodsCollectionList(String page, String limit) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        // page and limit go out as the strings the caller gives, so the caller keeps the page
        // count and size; nothing is checked or converted here.
        parameter.put("page", page);
        parameter.put("limit", limit);
        request(Api.getInstance().getGoodsCollection(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getGoodsCollectionListSuccess(getListData(response, "list", GoodsResponseModel.class)));
    }

    @Override
    public void cancelGoodsCollection(String storeId, String productId) {
        Map<String, String> parameter = new HashMap<>();
        // The store id is sent under the key shop_id, while the product id goes under product_id.
        parameter.put("shop_id", storeId);
        parameter.put("product_id", productId);
        request(Api.getInstance().cancelGoodsCollection(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.cancelGoodsCollectionSuccess(getStringData(response)));
    }
}

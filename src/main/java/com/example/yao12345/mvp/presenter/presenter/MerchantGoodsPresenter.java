/*
 * Loads a merchant's goods in two steps. getMerchantGoodsSortList returns the merchant's
 * categories as MerchantGoodsSortModel. getMerchantGoodsValueList then asks for one page of
 * GoodsModel in a chosen category, with the same company_id. Both go through
 * requestWithoutLoginCheck.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;

/**
 * 商家 - 商品: the merchant's categories (mall/company_type_list) and the goods of one of them
 * (mall/company_type_product_list).
 */
public class MerchantGoodsPresenter extends BasePresenterImpl<MerchantGoodsContact.view> implements MerchantGoodsContact.presenter {

    public MerchantGoodsPresenter(MerchantGoodsContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantGoodsSortList(String company_id) {
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("company_id", company_id);
        // The category list is requested whole, with no page or limit.
        requestWithoutLoginCheck(Api.getInstance().getMerchantProductSortKeyList(headerMap, formatBaseRequestParameter(requestMap)),
                response -> view.getMerchantGoodsSortListSuccess(getListData(response, MerchantGoodsSortModel.class)));
    }

    @Override
    public void getMerchantGoodsValueList(String company_id, String type_id, String page, String limit) {
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("company_id", company_id);
        // type_id picks the category, and page and limit then page through its goods; all four
        // values are sent as given.
        requestMap.put("type_id", type_id);
        requestMap.put("page", page);
        requestMap.put("limit", limit);
        requestWithoutLoginCheck(Api.getInstance().getMerchantProductSortValueList(headerMap, formatBaseRequestParameter(requestMap)),
                response -> view.getMerchantGoodsValueListSuccess(getListData(response, GoodsModel.class)));
    }
}

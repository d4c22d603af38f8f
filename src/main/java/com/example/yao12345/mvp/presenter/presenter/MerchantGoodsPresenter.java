package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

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
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getMerchantGoodsSortListSuccess(getListData(response, MerchantGoodsSortModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("company_id", company_id);
        unifiedGetDataRequest(Api.getInstance().getMerchantProductSortKeyList(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    @Override
    public void getMerchantGoodsValueList(String company_id, String type_id, String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getMerchantGoodsValueListSuccess(getListData(response, GoodsModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("company_id", company_id);
        requestMap.put("type_id", type_id);
        requestMap.put("page", page);
        requestMap.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getMerchantProductSortValueList(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }
}

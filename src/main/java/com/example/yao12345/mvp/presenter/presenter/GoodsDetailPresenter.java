package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;

/**
 * Goods detail (mall/product_info).
 */
public class GoodsDetailPresenter extends BasePresenterImpl<GoodsDetailContact.view> implements GoodsDetailContact.presenter {

    public GoodsDetailPresenter(GoodsDetailContact.view view) {
        super(view);
    }

    @Override
    public void getGoodsDetail(String product_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        requestWithoutLoginCheck(Api.getInstance().getGoodsDetailInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> view.getGoodsDetailSuccess(getModelData(response, GoodsResponseModel.class)));
    }
}

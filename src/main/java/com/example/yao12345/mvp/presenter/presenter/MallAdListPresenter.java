package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the presenters whose screens show the mall's banner ads (CouponMerchantPresenter,
 * CouponPlatformPresenter, MerchantPresenter): getMallAdList asks for the ads of a slot
 * (mall/ad_list_v2, as MyPresenter does), and showMallAds hands them to the screen's
 * getMallAdListSuccess.
 */
abstract class MallAdListPresenter<V extends BaseView> extends BasePresenterImpl<V> {

    MallAdListPresenter(V view) {
        super(view);
    }

    public void getMallAdList(String locate_id, String company_id) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("locate_id", locate_id);
        parameter.put("company_id", company_id);
        parameter.put("platform", "android");
        requestWithoutLoginCheck(Api.getInstance().getMallAdListV2(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> showMallAds(locate_id, getListData(response, AdvertisementModel.class)));
    }

    abstract void showMallAds(String locate_id, List<AdvertisementModel> ads);
}

/*
 * Serves merchant screens. getMerchantInfo reads one MerchantModel by company_id, getMerchantList
 * reads a page of MerchantModel, and the inherited getMallAdList fetches ads that
 * MallAdListPresenter returns through showMallAds. All three requests go through
 * requestWithoutLoginCheck.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.List;

/**
 * Merchants: mall/company_info and mall/company_list. The merchant's ads come from
 * MallAdListPresenter.
 */
public class MerchantPresenter extends MallAdListPresenter<MerchantContact.view> implements MerchantContact.presenter {

    public MerchantPresenter(MerchantContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantInfo(String company_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_id", company_id);
        // The reply is parsed as a single MerchantModel for the given company_id.
        requestWithoutLoginCheck(Api.getInstance().getMerchantDetailInfo(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> view.getMerchantInfoSuccess(getModelData(response, MerchantModel.class)));
    }

    @Override
    public void getMerchantList(String page, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // The same MerchantModel type as the detail call, but read as a list for one page.
        requestWithoutLoginCheck(Api.getInstance().getMerchantList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(map)),
                response -> view.getMerchantListSuccess(getListData(response, MerchantModel.class)));
    }

    @Override
    void showMallAds(String locate_id, List<AdvertisementModel> ads) {
        // locate_id is passed along so the view can match the ads to their slot.
        view.getMallAdListSuccess(locate_id, ads);
    }
}

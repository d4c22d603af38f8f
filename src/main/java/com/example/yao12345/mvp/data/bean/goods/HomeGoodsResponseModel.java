package com.example.yao12345.mvp.data.bean.goods;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

/**
 * Entry of the home "good goods" list: a product with its merchant, or an ad placed among them.
 */
public class HomeGoodsResponseModel {
    private GoodsModel product_info;
    private MerchantModel company_info;
    private AdvertisementModel ad;

    public GoodsModel getProduct_info() {
        return product_info;
    }

    public MerchantModel getCompany_info() {
        return company_info;
    }

    public AdvertisementModel getAd() {
        return ad;
    }

    public void setAd(AdvertisementModel ad) {
        this.ad = ad;
    }
}

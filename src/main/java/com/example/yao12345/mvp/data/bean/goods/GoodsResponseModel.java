/*
 * Pairs a product with the merchant that sells it. Only product_info has a setter, so it can be
 * replaced. company_info is read-only here and null on a fresh instance.
 */
package com.example.yao12345.mvp.data.bean.goods;

import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

/**
 * A product with its merchant, as goods lists return them.
 */
public class GoodsResponseModel {
    private GoodsModel product_info;
    private MerchantModel company_info;

    public GoodsModel getProduct_info() {
        return product_info;
    }

    public void setProduct_info(GoodsModel product_info) {
        this.product_info = product_info;
    }

    public MerchantModel getCompany_info() {
        return company_info;
    }
}

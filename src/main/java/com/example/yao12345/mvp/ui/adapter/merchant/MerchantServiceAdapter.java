/*
 * Binds the name of each CompanyService entry into the single text view of item_merchant_service;
 * no clicks are handled.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

/**
 * A merchant's service promises, one line each.
 */
public class MerchantServiceAdapter extends BaseQuickAdapter<MerchantModel.CompanyService, BaseViewHolder> {

    public MerchantServiceAdapter() {
        super(R.layout.item_merchant_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantModel.CompanyService item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}

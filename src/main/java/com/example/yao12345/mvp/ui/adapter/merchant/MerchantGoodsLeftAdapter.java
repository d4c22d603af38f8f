/*
 * Draws each category's name and mirrors the model's isSelected flag onto the text view's selected
 * state. The highlight comes from the models, not from an index kept in the adapter.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;

/**
 * A merchant's goods categories; the selected one is highlighted.
 */
public class MerchantGoodsLeftAdapter extends BaseQuickAdapter<MerchantGoodsSortModel, BaseViewHolder> {

    public MerchantGoodsLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantGoodsSortModel item) {
        helper.setText(R.id.tv_name, item.getName());
        // To move the highlight, update the models' flags and refresh the adapter; convert only
        // reads the flag.
        helper.getView(R.id.tv_name).setSelected(item.isSelected());
    }
}

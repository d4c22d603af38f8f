/*
 * Copies a PayListModel's title, time and amount strings straight into the row. The amount is
 * shown exactly as received, so any sign must already be part of that string.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;

/**
 * One fund record a row: what it was, when, and the signed amount.
 */
public class MyFundDetailItemAdapter extends BaseQuickAdapter<PayListModel, BaseViewHolder> {

    public MyFundDetailItemAdapter() {
        super(R.layout.item_fund_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_amount, item.getAmount());
    }
}

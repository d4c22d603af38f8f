package com.example.yao12345.mvp.ui.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

/**
 * The platform's service phone numbers, one row each, in the call dialog.
 */
public class ServicePhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServicePhoneAdapter() {
        super(R.layout.item_service_phone);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone, item);
    }
}

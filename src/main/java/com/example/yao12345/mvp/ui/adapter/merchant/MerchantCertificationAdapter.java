/*
 * Shows one image per String entry by passing it to GlideImgManager with the row's
 * iv_certification view. Rows carry no text and handle no clicks here.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;

/**
 * A merchant's licence images (urls).
 */
public class MerchantCertificationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MerchantCertificationAdapter() {
        super(R.layout.item_merchant_certification);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideImgManager.glideLoader(mContext, item, (ImageView) helper.getView(R.id.iv_certification));
    }
}

/*
 * Shows a list of plain text lines, one TextView per row. CommonCouponAdapter creates one for each
 * coupon card and fills it with that coupon's rule lines.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

public class MerchantGoodsCouponDialogShowAdapter extends BaseQuickAdapter<String, MerchantGoodsCouponDialogShowAdapter.ViewHolder> {

    private boolean isShowEnable = false;


    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    public MerchantGoodsCouponDialogShowAdapter() {
        super(R.layout.item_merchant_goods_coupon_dialog_show);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {

        // Only non-empty strings are written; a null or empty entry clears the row's existing
        // text.
        if (ObjectUtils.isNotEmpty(item)) {
            helper.tv_content.setText(item);

        } else {
            helper.tv_content.setText("");
        }
    }

    /**
     * Looks up the single text view once per inflated row, so each bind writes straight to
     * tv_content.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_content;

        public ViewHolder(View rootView) {
            super(rootView);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        }
    }
}

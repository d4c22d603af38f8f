/*
 * Binds today's sign-in rewards to dialog rows. Each row has two alternative panels, one for a
 * plain amount award and one for a coupon. convert hides both panels first and then, for a
 * non-null item, shows the one chosen by the award type. For coupons, the coupon type chooses
 * between a reduction amount in yuan and a discount figure, and also sets the matching type label
 * and unit.
 */
package com.example.yao12345.mvp.ui.adapter.sign;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;

public class SignDialogAdapter extends BaseQuickAdapter<SignTodayModel, SignDialogAdapter.ViewHolder> {

    public SignDialogAdapter() {
        super(R.layout.item_sign_dialog);
    }

    @Override
    protected void convert(ViewHolder helper, SignTodayModel item) {
        // Hiding both panels up front means a null item leaves an empty row instead of a stale
        // panel from a recycled holder.
        helper.mRlAward1.setVisibility(View.GONE);
        helper.mRlAward2.setVisibility(View.GONE);
        if(item!=null){
            // Only the exact string "1" selects the amount panel. Any other award type, null
            // included, falls through to the coupon panel.
            if ("1".equals(item.getAward_type())) {
                helper.mRlAward1.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.mTvTitle1,item.getTitle());
                ViewSetTextUtils.setTextViewText(helper.mTvAward1,item.getAmount());
            } else {
                String type="";
                // Coupon type "1" shows the reduction amount with the yuan unit. Any other value
                // is treated as a discount coupon and shows the discount figure with the discount
                // unit.
                if("1".equals(item.getCoupons_type())){
                    type="满减券";
                    ViewSetTextUtils.setTextViewText(helper.mTvAwardUnit2,"元");
                    ViewSetTextUtils.setTextViewText(helper.mTvAward2,item.getCoupons_reduce_amount());
                }else{
                    type="折扣券";
                    ViewSetTextUtils.setTextViewText(helper.mTvAwardUnit2,"折");
                    ViewSetTextUtils.setTextViewText(helper.mTvAward2,item.getCoupons_discount());
                }
                helper.mRlAward2.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.mTvTitle2,item.getTitle());
                ViewSetTextUtils.setTextViewText(helper.mTvTypeName2,type);
                // The spend threshold is passed between a fixed prefix and suffix in a single
                // ViewSetTextUtils call, and this line is written for both coupon kinds.
                ViewSetTextUtils.setTextViewText(helper.mTvCanUse2,"满",item.getCoupons_full_amount(),"元可用");
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        private RelativeLayout mRlAward1;

        private TextView mTvTitle1;

        private TextView mTvAward1;

        private RelativeLayout mRlAward2;

        private TextView mTvTitle2;

        private TextView mTvAward2;

        private TextView mTvTypeName2;

        private TextView mTvCanUse2;

        private TextView mTvAwardUnit2;

        public ViewHolder(View view) {
            super(view);
            mRlAward1 = (RelativeLayout) view.findViewById(R.id.mRlAward1);
            mTvTitle1 = (TextView) view.findViewById(R.id.mTvTitle1);
            mTvAward1 = (TextView) view.findViewById(R.id.mTvAward1);
            mRlAward2 = (RelativeLayout) view.findViewById(R.id.mRlAward2);
            mTvTitle2 = (TextView) view.findViewById(R.id.mTvTitle2);
            mTvAward2 = (TextView) view.findViewById(R.id.mTvAward2);
            mTvTypeName2 = (TextView) view.findViewById(R.id.mTvTypeName2);
            mTvCanUse2 = (TextView) view.findViewById(R.id.mTvCanUse2);
            mTvAwardUnit2 = (TextView) view.findViewById(R.id.mTvAwardUnit2);
        }
    }
}

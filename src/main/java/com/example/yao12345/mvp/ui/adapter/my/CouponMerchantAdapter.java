/*
 * Each merchant row hosts a nested vertical list of that merchant's coupons. convert reuses the
 * CommonCouponAdapter already attached to a recycled row, or builds, configures and attaches one
 * the first time, then swaps in the merchant's coupon list. Claim taps from every nested list are
 * filtered here and forwarded through the callback the caller sets.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;

/**
 * Merchant coupons, one row per merchant: its name over its coupons (CommonCouponAdapter). Taking
 * a coupon that is still "未领取" goes to the MerchantCouponCallBack.
 */
public class CouponMerchantAdapter extends BaseQuickAdapter<CouponMerchantResponse, BaseViewHolder> {

    /**
     * Asked to claim a merchant's coupon.
     */
    public interface MerchantCouponCallBack {
        /**
         * Receives the coupon's company id and coupon id exactly as they are read from the
         * CouponModel.
         */
        void getMerchantCoupon(String company_id, String coupons_id);
    }

    /**
     * Read at tap time, so it may be set after rows are bound; while it is null, claim taps are
     * dropped.
     */
    private MerchantCouponCallBack merchantCouponCallBack;

    public CouponMerchantAdapter() {
        super(R.layout.item_coupon_merchant);
    }

    public void setMerchantCouponCallBack(MerchantCouponCallBack merchantCouponCallBack) {
        this.merchantCouponCallBack = merchantCouponCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponMerchantResponse item) {
        helper.setText(R.id.tv_merchant_name, item.getShort_name());
        RecyclerView rvCoupons = helper.getView(R.id.rv_coupons);
        CommonCouponAdapter coupons;
        // A recycled row keeps its coupon adapter (and its one countdown timer).
        if (rvCoupons.getAdapter() instanceof CommonCouponAdapter) {
            coupons = (CommonCouponAdapter) rvCoupons.getAdapter();
        } else {
            coupons = new CommonCouponAdapter();
            coupons.setShowTime(true);
            // Attached once per nested adapter. It reads the coupon from the adapter passed in, so
            // it stays correct after setNewData swaps the data.
            coupons.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponModel coupon = (CouponModel) adapter.getItem(position);
                    // Only the take button of an unclaimed coupon triggers a claim; taps on other
                    // child views, or on coupons in any other status, are ignored.
                    if (view.getId() == R.id.ll_take && "未领取".equals(coupon.getCoupons_status())
                            && merchantCouponCallBack != null) {
                        merchantCouponCallBack.getMerchantCoupon(coupon.getCompany_id(), coupon.getCoupons_id());
                    }
                }
            });
            rvCoupons.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off, so the inner list does not scroll on its own inside the
            // outer one.
            rvCoupons.setNestedScrollingEnabled(false);
            rvCoupons.setAdapter(coupons);
        }
        // Replaces the nested data on every bind, reuse included, so a recycled row never shows
        // the previous merchant's coupons.
        coupons.setNewData(item.getCoupons_list());
    }
}

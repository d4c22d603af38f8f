/*
 * Shows one tab of the user's own coupons. The list is pushed in through updateUI instead of being
 * loaded here: loadData, firstLoad and the presenter are all empty, and pull-to-refresh and
 * load-more are turned off. The "index" argument decides whether the adapter shows coupons as
 * enabled. Tapping the take button on a usable coupon opens the system home page, a product, a
 * zone listing or a merchant's goods, depending on the coupon's platform and type.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsMerchantCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponInsideFragment extends BaseRecyclerFragment {

    private CommonCouponAdapter commonCouponAdapter;
    /**
     * Holds the "index" argument, not a paging position; nothing here moves it after init.
     */
    private int mCurPage = 0;// 当前页

    public static CouponInsideFragment newInstance(int num) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", num);
        CouponInsideFragment fragment = new CouponInsideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_inside;
    }

    /**
     * Builds the adapter only once, so the mCurPage check and the listener are applied a single
     * time.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (commonCouponAdapter == null) {
            commonCouponAdapter = new CommonCouponAdapter();
            commonCouponAdapter.setMineCoupon(true);
            // Example: index 0 gives setShowEnable(false), while index 1 or 2 gives true.
            if (mCurPage > 0) {
                commonCouponAdapter.setShowEnable(true);
            } else {
                commonCouponAdapter.setShowEnable(false);
            }


            commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponModel couponModel = (CouponModel) adapter.getItem(position);
                    // Reacts only to the take button, and only when the coupon's status equals the
                    // status string compared here. Any other status, or any other child view, is
                    // ignored.
                    if (view.getId() == R.id.ll_take&&"去使用".equals(couponModel.getCoupons_status())) {
                        String platform = couponModel.getPlatform();
                        String coupons_type = couponModel.getCoupons_type();
                        // Platform is checked before type, so a "system" coupon always goes to the
                        // home page whatever its coupons_type. Otherwise type "1" opens the
                        // product, "2" opens the zone listing, and any other type opens the
                        // merchant's goods page.
                        if("system".equals(platform)){
                            MainActivity.start(mContext,MainActivity.PAGE_HOME);
                        }else if("1".equals(coupons_type)){
                            GoodsDetailActivity.start(mContext,couponModel.getProduct_id());
                        }else if("2".equals(coupons_type)){
                            // Builds a zone descriptor from the coupon's zone id and name, with
                            // type 1, for the merchant zone listing.
                            ActivityResponseModel responseModel = new ActivityResponseModel();
                            responseModel.setZone_id(couponModel.getZone_id());
                            responseModel.setName(couponModel.getZone_name());
                            responseModel.setType(1);
                            GoodsMerchantCommonLActivity.start(mContext,couponModel.getCompany_id(),responseModel);
                        }else {
                            MerChantGoodsActivity.start(mContext,couponModel.getCompany_id());
                        }
                    }
                }
            });


        }
        return commonCouponAdapter;
    }

    @Override
    protected void init() {
        // Read before super.init so mCurPage is already set when getAdapter builds the adapter.
        // commonCouponAdapter is used right after super.init, so it must exist by then.
        mCurPage = getArguments().getInt("index", 0);
        super.init();

        // Pull-to-refresh and load-more are turned off because the whole list arrives at once
        // through updateUI.
        easyRefreshLayout.setEnablePullToRefresh(false);
        commonCouponAdapter.setEnableLoadMore(false);
        commonCouponAdapter.setLoadMoreView(new LoadMoreEmptyView());
    }

    /**
     * Called from outside this fragment. Data that arrives before the adapter is built is dropped,
     * not queued.
     */
    public void updateUI(List<CouponModel> couponModelList) {
        if (commonCouponAdapter != null) {
            setRefreshLoadData(couponModelList);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public BasePresenter initRecyclerPresenter() {
        return null;
    }

    @Override
    public void unLogin() {
        // A login-expired signal opens the login screen.
        LoginActivity.start(mContext);
    }
}

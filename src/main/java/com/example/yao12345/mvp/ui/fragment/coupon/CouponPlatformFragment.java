/*
 * Shows platform-wide coupons in a list under a header banner of ads, and lets the user claim a
 * coupon not yet taken. Loading is gated by isCanLoadData: nothing is requested until the host
 * calls setCanLoadData(true), which then asks the presenter for both the ad list and the coupon
 * list. The ad callback turns each AdvertisementModel into a BannerModel image entry and keeps the
 * models in bannerAds, so a click on banner position n reaches ad n. A successful claim shows a
 * toast and refreshes the list.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponPlatformPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 优惠券 - 平台券
 */
public class CouponPlatformFragment extends BaseRecyclerFragment<CouponPlatformContact.presenter> implements CouponPlatformContact.view, ClickAdvertisementHandleContact.view {

    private Banner banner;
    /**
     * Image entries for the banner, built one per ad in the same order as bannerAds, so one banner
     * position indexes both lists alike.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();

    CommonCouponAdapter commonCouponAdapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Gate for loadData; false until the host calls setCanLoadData(true), so the fragment fetches
     * nothing before that.
     */
    private boolean isCanLoadData = false;

    @Override
    public CouponPlatformContact.presenter initRecyclerPresenter() {
        return new CouponPlatformPresenter(this);
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    protected void init() {
        // commonCouponAdapter and banner are assigned only in getAdapter and addHeadView, so both
        // must exist by the time super.init() returns, or the calls below fail.
        super.init();
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // The coupon list arrives in one request with no paging, so pull-to-refresh and load-more
        // are switched off and the load-more footer is an empty view.
        easyRefreshLayout.setEnablePullToRefresh(false);
        commonCouponAdapter.setEnableLoadMore(false);
        commonCouponAdapter.setLoadMoreView(new LoadMoreEmptyView());
        initBannerTop();
    }

    private void initBannerTop() {
        banner.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position comes from banner data built from bannerAds in the same order,
                        // so it picks the ad behind the tapped image.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once and reused on later calls; building it also inflates the header, which is
        // what assigns banner.
        if (commonCouponAdapter == null) {
            commonCouponAdapter = new CommonCouponAdapter();
            commonCouponAdapter.setShowTime(true);
            commonCouponAdapter.setPlatCoupon(true);
            commonCouponAdapter.addHeaderView(addHeadView());
            commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponModel couponModel = (CouponModel) adapter.getItem(position);
                    // Only the take button of a coupon whose status is still 未领取 sends a claim;
                    // taps on other child views or on claimed coupons do nothing.
                    if (view.getId() == R.id.ll_take && "未领取".equals(couponModel.getCoupons_status())) {
                        recyclerPresenter.getPlatformCoupon(UserServiceUtil.getStoreId(), couponModel.getCoupons_id());
                    }
                }
            });
        }
        return commonCouponAdapter;
    }

    private View addHeadView() {
        // Inflated with no parent and handed to the adapter as a header, so the banner scrolls
        // above the coupons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_coupon, null);
        banner = view.findViewById(R.id.banner);
        return view;
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected void loadData() {
        // Both requests go out together; their results come back separately through
        // getMallAdListSuccess and getPlatformCouponListSuccess.
        if (isCanLoadData) {
            recyclerPresenter.getMallAdList("10", "");
            recyclerPresenter.getPlatformCouponList();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_platform;
    }

    /**
     * Passing true loads at once; passing false only blocks later loadData calls and leaves the
     * shown data in place.
     */
    public void setCanLoadData(boolean canLoadData) {
        this.isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    @Override
    public void getMallAdListSuccess(String total_num, List<AdvertisementModel> list) {
        // The image list is rebuilt on each result; if the new list is empty it stays cleared, and
        // the check below hides the banner.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            bannerAds = list;
            for (AdvertisementModel data : list) {
                BannerModel entity = new BannerModel();
                entity.setUrl(data.getImg_app());
                bannerTopList.add(entity);
            }
            banner.setDatas(bannerTopList);
        }
        if (ObjectUtils.isEmpty(bannerTopList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPlatformCouponListSuccess(List<CouponModel> list) {
        setRefreshLoadData(list);
    }

    @Override
    public void getPlatformCouponSuccess(String message) {
        // A fixed success text is shown instead of the server message passed in, then the list
        // refreshes without animation.
        ToastUtil.showShort("领取优惠券成功");
        autoRefreshNoAnimation();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}

/*
 * Lists coupons from all merchants under a banner of mall ads. Nothing loads until
 * setCanLoadData(true) opens the gate; then loadData requests the ad list and the merchant coupon
 * list through the recycler presenter. Ads become banner images, and a tapped banner is handled by
 * a second presenter with the ad at the same position. Each coupon is stamped with its merchant's
 * id and short name before the list is shown. Claiming a coupon goes through the adapter callback,
 * and a success refreshes the list.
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
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponMerchantPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.my.CouponMerchantAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户优惠券列表
 */
public class CouponMerchantFragment extends BaseRecyclerFragment<CouponMerchantContact.presenter> implements CouponMerchantContact.view, CouponMerchantAdapter.MerchantCouponCallBack, ClickAdvertisementHandleContact.view {

    private Banner banner;
    CouponMerchantAdapter mCouponMerchantAdapter;
    /**
     * Kept index-aligned with bannerAds: image i of the banner belongs to ad i, which the banner
     * click relies on.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    /**
     * A separate presenter just for ad clicks. It needs mContext set, as init does, before a
     * banner can be tapped.
     */
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * False by default, so loads triggered by the base class do nothing until setCanLoadData(true)
     * has been called.
     */
    private boolean isCanLoadData = false;

    @Override
    public CouponMerchantContact.presenter initRecyclerPresenter() {
        return new CouponMerchantPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_merchant;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCouponMerchantAdapter == null) {
            mCouponMerchantAdapter = new CouponMerchantAdapter();
            mCouponMerchantAdapter.setMerchantCouponCallBack(this);
            // The header is added only when the adapter is first built. That is also where banner
            // is assigned, so initBannerTop must run after super.init.
            mCouponMerchantAdapter.addHeaderView(addHeadView());
        }
        return mCouponMerchantAdapter;
    }

    private View addHeadView() {
        View im = LayoutInflater.from(getContext()).inflate(R.layout.item_head_coupon, null);
        banner = (Banner) im.findViewById(R.id.banner);
        return im;
    }

    @Override
    protected void init() {
        super.init();
        // Created after super.init. It is used only from banner clicks, so it is in place before
        // any click can happen.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);

        // Pull-to-refresh and load-more are off because the full merchant coupon list arrives in
        // one response.
        easyRefreshLayout.setEnablePullToRefresh(false);
        mCouponMerchantAdapter.setEnableLoadMore(false);
        mCouponMerchantAdapter.setLoadMoreView(new LoadMoreEmptyView());
        initBannerTop();
    }

    private void initBannerTop() {
        banner.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)//指示器居中
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Looks up the ad by banner position in bannerAds, so the two lists must
                        // stay the same length and order.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    protected void loadData() {
        if (isCanLoadData) {
            // The arguments "10" and "" are passed as given to the presenter. Both requests start
            // together, and their replies can arrive in any order.
            recyclerPresenter.getMallAdList("10","");
            recyclerPresenter.getAllMerchantCouponList();
        }
    }

    /**
     * Setting true loads at once; setting false only blocks later loads and leaves shown data in
     * place.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        loadData();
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
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    public void getMallAdListSuccess(String message, List<AdvertisementModel> data) {
        // bannerTopList is cleared on every reply, but bannerAds is replaced only when the reply
        // has ads. An empty reply keeps the old ads, while the emptied image list hides the
        // banner, so they cannot be tapped.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(data) && data.size() > 0) {
            bannerAds = data;
            for (AdvertisementModel ad : data) {
                BannerModel bannerModel = new BannerModel();
                // Only the app image URL of each ad is carried into the banner model.
                bannerModel.setUrl(ad.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner.setDatas(bannerTopList);
        }

        // Example: a reply with 3 ads builds 3 images and shows the banner; an empty or null reply
        // hides it.
        if (ObjectUtils.isEmpty(bannerTopList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> couponModelList) {
        // Copies each merchant's company_id and short_name onto every coupon in its list. Coupon
        // rows then carry the merchant data that claiming and display need. Merchants with no
        // coupons are skipped.
        if (ObjectUtils.isNotEmpty(couponModelList) && couponModelList.size() > 0) {
            for (int i = 0; i < couponModelList.size(); i++) {
                CouponMerchantResponse couponMerchantResponse = couponModelList.get(i);
                String company_id = couponMerchantResponse.getCompany_id();
                String short_name = couponMerchantResponse.getShort_name();
                List<CouponModel> coupons_list = couponMerchantResponse.getCoupons_list();
                if (ObjectUtils.isNotEmpty(coupons_list) && coupons_list.size() > 0) {
                    for (int j = 0; j < coupons_list.size(); j++) {
                        CouponModel couponModel = coupons_list.get(j);
                        couponModel.setCompany_id(company_id);
                        couponModel.setCompany_name(short_name);
                    }
                }
            }
        }
        // Called even for a null or empty reply, so the base class decides how an empty list is
        // shown.
        setRefreshLoadData(couponModelList);
    }

    @Override
    public void getMerchantCouponSuccess(String data) {
        ToastUtil.showShort("领取优惠券成功");
        // Reloads the list without the refresh animation so the claimed coupon's new state
        // appears.
        autoRefreshNoAnimation();
    }


    @Override
    public void getMerchantCoupon(String company_id, String couponId) {
        // Adapter callback for a claim tap. The current store id is added, so the request names
        // the store, the merchant and the coupon.
        recyclerPresenter.getMerchantCoupon(UserServiceUtil.getStoreId(), company_id, couponId);
    }


}

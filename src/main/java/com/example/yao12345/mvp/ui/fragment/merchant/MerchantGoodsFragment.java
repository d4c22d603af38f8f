/*
 * Shows a merchant's goods in two panes: a left list of categories and a right, paged list of the
 * goods in the selected category, under an ad banner fed by updateBanner. firstLoad asks the
 * presenter for the categories of the merchant whose id came in through newInstance. The category
 * callback marks one category selected; when no category id has been chosen yet, it stores that
 * category's id, shows its name as the right-hand heading and triggers a refresh. loadData
 * requests a page of goods only once a category id is known, and tapping a different category
 * moves the selection and refreshes the right list.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MerchantGoodsPresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsLeftAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsRightAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 商家 -  商品
 */
public class MerchantGoodsFragment extends BaseSmarRecyclerFragment<MerchantGoodsContact.presenter> implements MerchantGoodsContact.view, ClickAdvertisementHandleContact.view {

    private Banner banner;
    private List<BannerModel> bannerList = new ArrayList<>();
    /**
     * The ads behind the banner images, in the same order as bannerList, so a banner click
     * position selects the matching ad.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * The same list the left adapter shows; its items carry the selected flag, and it stays null
     * until the first non-empty category result.
     */
    private List<MerchantGoodsSortModel> mLeftDatas;

    private MerchantGoodsLeftAdapter mLeftAdapter;
    RecyclerView mRvLeft;

    TextView mRightHeadText;
    private MerchantGoodsRightAdapter mRightAdapter;

    private String merchantId = "";//商家ID
    /**
     * Index into mLeftDatas of the highlighted category. It is kept across category reloads while
     * it is still in range, so the same position stays selected.
     */
    private int mLeftSelectedPosition = 0;
    /**
     * Id of the selected category; while empty, loadData requests no goods.
     */
    private String mLeftSelectedID = "";

    public static MerchantGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        MerchantGoodsFragment fragment = new MerchantGoodsFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The banner is shown when the list has ads and hidden otherwise; bannerAds is replaced only
     * in the non-empty case.
     */
    public void updateBanner(List<AdvertisementModel> list) {
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            bannerAds = list;
            for (AdvertisementModel data : list) {
                BannerModel entity = new BannerModel();
                entity.setUrl(data.getImg_app());
                bannerList.add(entity);
            }
            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the categories; the selection is kept if its position still exists in the new list.
     */
    public void updatePageData() {
        recyclerPresenter.getMerchantGoodsSortList(merchantId);
    }

    @Override
    protected void init() {
        super.init();
        // getArguments() is non-null only when the fragment was created with arguments, as
        // newInstance does; a missing id falls back to "".
        merchantId = getArguments().getString("id", "");
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        findView();
        // findView must come first, because the left adapter and the banner need mRvLeft and
        // banner.
        initLeftAdapter();
        initBanner();
    }


    private void findView() {
        mRvLeft = view.findViewById(R.id.rv_left);
        mRightHeadText = view.findViewById(R.id.tv_right_head_title);
        banner = view.findViewById(R.id.banner);
    }

    private void initLeftAdapter() {
        if (mLeftAdapter == null) {
            mLeftAdapter = new MerchantGoodsLeftAdapter(R.layout.item_merchant_goods_left);
            mRvLeft.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
            mRvLeft.setAdapter(mLeftAdapter);
            mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the category already selected does nothing, so it never triggers a
                    // second refresh.
                    if (mLeftSelectedPosition != position) {
                        MerchantGoodsSortModel item = (MerchantGoodsSortModel) adapter.getItem(position);
                        // Clears the old flag before setting the new one, so exactly one category
                        // stays marked; a full redraw then repaints both rows.
                        mLeftDatas.get(mLeftSelectedPosition).setSelected(false);
                        mLeftDatas.get(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                        mLeftSelectedPosition = position;
                        // The id is stored before the refresh so that loadData requests goods for
                        // the new category.
                        mLeftSelectedID = item.getId();
                        mRightHeadText.setText(item.getName());
                        autoRefreshNoAnimation();
                    }
                }
            });
        }
    }

    @Override
    public MerchantGoodsContact.presenter initRecyclerPresenter() {
        return new MerchantGoodsPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once; this is the right-hand goods list that the base recycler fragment pages
        // through.
        if (mRightAdapter == null) {
            mRightAdapter = new MerchantGoodsRightAdapter(R.layout.item_merchant_goods_right);
        }
        return mRightAdapter;
    }

    private void initBanner() {
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    protected void firstLoad() {
        // The categories are loaded first; goods follow only once a category id has been picked in
        // getMerchantGoodsSortListSuccess.
        updatePageData();
    }

    @Override
    protected void loadData() {
        if (ObjectUtils.isNotEmpty(mLeftSelectedID)) {
            // pageNo and pageSize come from the base fragment and are sent as strings.
            recyclerPresenter.getMerchantGoodsValueList(merchantId, mLeftSelectedID, String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    @Override
    public void unLogin() {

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
    protected int getContentLayout() {
        return R.layout.fragment_merchant_goods;
    }

    @Override
    public void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> sortList) {
        // A null or empty result is ignored, keeping the categories already shown.
        if (ObjectUtils.isNotEmpty(sortList)) {
            // Example: position 3 was selected and the reload returns 2 categories; 3 >= 2, so the
            // selection falls back to 0, the id is cleared, and the first category is chosen and
            // refreshed below. With 5 categories, position 3 and its id are kept and no refresh is
            // started.
            if (mLeftSelectedPosition >= sortList.size()) {
                mLeftSelectedPosition = 0;
                mLeftSelectedID = "";
            }
            // The flag is set on the new list's item because the new list replaces mLeftDatas,
            // which held the old flags.
            sortList.get(mLeftSelectedPosition).setSelected(true);
            mLeftDatas = sortList;
            mLeftAdapter.setNewData(sortList);
            // A new id is taken only when none is set, which is on the first load or after the
            // reset above; otherwise the current goods stay as they are.
            if (ObjectUtils.isEmpty(mLeftSelectedID)) {
                mLeftSelectedID = sortList.get(mLeftSelectedPosition).getId();
                mRightHeadText.setText(sortList.get(mLeftSelectedPosition).getName());
                autoRefreshNoAnimation();
            }
        }
    }

    @Override
    public void getMerchantGoodsValueListSuccess(List<GoodsModel> data) {
        // A null or empty page is passed on as an empty page.
        if (ObjectUtils.isNotEmpty(data)) {
            setRefreshLoadData(AssistUtils.convertToGoodsResponse(data));
        } else {
            // The empty case still goes through the conversion, so setRefreshLoadData receives a
            // converted response either way.
            setRefreshLoadData(AssistUtils.convertToGoodsResponse(new ArrayList<GoodsModel>()));
        }
    }
}

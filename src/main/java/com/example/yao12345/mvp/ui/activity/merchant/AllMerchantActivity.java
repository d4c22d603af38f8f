/*
 * Runs on the BaseRecyclerActivity paging flow. loadData asks MerchantPresenter for the current
 * page, and getMerchantListSuccess hands the merchants to setRefreshLoadData, which fills the
 * adapter from getAdapter. Each row shows a logo, short name and label, and a tap opens
 * MerChantGoodsActivity for that row's company id. The contract's other two callbacks stay empty
 * because this screen never requests merchant info or ads.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantContact;
import com.example.yao12345.mvp.presenter.presenter.MerchantPresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * 认证商家: all merchants page by page (mall/company_list); a tap opens the merchant's shop.
 */
public class AllMerchantActivity extends BaseRecyclerActivity<MerchantContact.presenter> implements MerchantContact.view {

    /**
     * Kept in a field so repeated getAdapter calls return the same adapter, and so the click
     * listener can read items from it.
     */
    private BaseQuickAdapter<MerchantModel, BaseViewHolder> mAdapter;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, AllMerchantActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "认证商家";
    }

    @Override
    protected MerchantContact.presenter initRecyclerPresenter() {
        return new MerchantPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Builds the adapter and its click listener only on the first call.
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<MerchantModel, BaseViewHolder>(R.layout.item_all_merchant) {
                @Override
                protected void convert(BaseViewHolder helper, MerchantModel item) {
                    // Each row takes its logo from symbol, its name from short_name and its tag
                    // from label.
                    GlideImgManager.glideLoader(mContext, item.getSymbol(), (ImageView) helper.getView(R.id.iv_merchant_logo));
                    helper.setText(R.id.tv_merchant_name, item.getShort_name());
                    helper.setText(R.id.tv_merchant_label, item.getLabel());
                }
            };
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's data, so the tapped row's company id opens
                    // that merchant's shop.
                    MerChantGoodsActivity.start(mContext, mAdapter.getItem(position).getCompany_id());
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData() {
        // The page number and size come from the base class and are sent as strings.
        recyclerPresenter.getMerchantList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getMerchantListSuccess(List<MerchantModel> merchants) {
        setRefreshLoadData(merchants);
    }

    /**
     * Left empty because nothing here asks for a single merchant's info.
     */
    @Override
    public void getMerchantInfoSuccess(MerchantModel merchant) {
    }

    /**
     * Left empty because no ads are requested here.
     */
    @Override
    public void getMallAdListSuccess(String locate_id, List<AdvertisementModel> ads) {
    }
}

/*
 * initView adds both tab fragments for company_id to one container, with the certification
 * fragment hidden. loadData then asks the presenter for the merchant's info and ads. The info
 * fills the header and is passed to the certification fragment, and the ad list goes to both
 * fragments. Tab taps swap which fragment is shown without recreating either.
 */
package com.example.yao12345.mvp.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.MerchantContact;
import com.example.yao12345.mvp.presenter.presenter.MerchantPresenter;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantCertificationFragment;
import com.example.yao12345.mvp.ui.fragment.merchant.MerchantGoodsFragment;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 商家页: the merchant of company_id (mall/company_info) with two tabs, its goods by its categories
 * (MerchantGoodsFragment) and its qualification (MerchantCertificationFragment); both show the
 * merchant's own ads (position 8 with its company_id).
 */
public class MerChantGoodsActivity extends BaseActivity<MerchantContact.presenter> implements MerchantContact.view {

    /**
     * The ad location id, sent together with the company id.
     */
    private static final String AD_POSITION = "8";

    private ImageView iv_merchant_logo;
    private TextView tv_merchant_name, tv_merchant_label, tv_tab_goods, tv_tab_certification;
    private MerchantGoodsFragment goodsFragment;
    private MerchantCertificationFragment certificationFragment;
    /**
     * Read from the "company_id" extra; it scopes both fragments and both requests.
     */
    private String companyId;

    public static void start(Context context, String company_id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MerChantGoodsActivity.class);
            intent.putExtra("company_id", company_id);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mer_chant_goods;
    }

    @Override
    protected String getTitleText() {
        return "店铺";
    }

    @Override
    protected MerchantContact.presenter initPresenter() {
        return new MerchantPresenter(this);
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("company_id");
        iv_merchant_logo = findViewById(R.id.iv_merchant_logo);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        tv_merchant_label = findViewById(R.id.tv_merchant_label);
        tv_tab_goods = findViewById(R.id.tv_tab_goods);
        tv_tab_certification = findViewById(R.id.tv_tab_certification);
        tv_tab_goods.setOnClickListener(this);
        tv_tab_certification.setOnClickListener(this);

        goodsFragment = MerchantGoodsFragment.newInstance(companyId);
        certificationFragment = MerchantCertificationFragment.newInstance(companyId);
        // commitNow runs the transaction at once instead of queuing it, so both fragments are
        // added by the time initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, goodsFragment)
                .add(R.id.fl_content, certificationFragment)
                .hide(certificationFragment)
                .commitNow();
        // Matches the goods fragment, which is the one left visible.
        tv_tab_goods.setSelected(true);
    }

    @Override
    protected void loadData() {
        presenter.getMerchantInfo(companyId);
        presenter.getMallAdList(AD_POSITION, companyId);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view falls through with no change.
        boolean goods = v.getId() == R.id.tv_tab_goods;
        if (goods || v.getId() == R.id.tv_tab_certification) {
            tv_tab_goods.setSelected(goods);
            tv_tab_certification.setSelected(!goods);
            // Only shows and hides, so both fragments stay added and keep what they have loaded.
            // commitNow applies the switch at once.
            getSupportFragmentManager().beginTransaction()
                    .show(goods ? goodsFragment : certificationFragment)
                    .hide(goods ? certificationFragment : goodsFragment)
                    .commitNow();
        }
    }

    @Override
    public void getMerchantInfoSuccess(MerchantModel merchant) {
        // A null merchant leaves the header blank and gives the certification fragment no data.
        if (merchant == null) {
            return;
        }
        GlideImgManager.glideLoader(mContext, merchant.getSymbol(), iv_merchant_logo);
        ViewSetTextUtils.setTextViewText(tv_merchant_name, merchant.getShort_name());
        ViewSetTextUtils.setTextViewText(tv_merchant_label, merchant.getLabel());
        // The qualification tab is fed from this same response.
        certificationFragment.updateData(merchant);
    }

    @Override
    public void getMallAdListSuccess(String locate_id, List<AdvertisementModel> ads) {
        // The same list goes to both tabs. locate_id is not checked because AD_POSITION is the
        // only position requested here.
        goodsFragment.updateBanner(ads);
        certificationFragment.updateBanner(ads);
    }

    /**
     * Left empty because this screen never requests the merchant list.
     */
    @Override
    public void getMerchantListSuccess(List<MerchantModel> merchants) {
    }
}

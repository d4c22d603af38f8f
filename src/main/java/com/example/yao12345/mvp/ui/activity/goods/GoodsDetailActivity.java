package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsDetailPresenter;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 商品详情: the goods of product_id (mall/product_info) with its merchant; the price shows only to
 * a verified store, as in the goods lists.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailContact.presenter> implements GoodsDetailContact.view {

    private ImageView iv_goods_pic, iv_merchant_logo;
    private TextView tv_goods_price, tv_goods_title, tv_goods_specification, tv_goods_enterprise, tv_goods_stock, tv_merchant_name;
    private View ll_merchant;
    private String productId;
    private String companyId;

    public static void start(Context context, String product_id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    @Override
    protected GoodsDetailContact.presenter initPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("product_id");
        iv_goods_pic = findViewById(R.id.iv_goods_pic);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_goods_specification = findViewById(R.id.tv_goods_specification);
        tv_goods_enterprise = findViewById(R.id.tv_goods_enterprise);
        tv_goods_stock = findViewById(R.id.tv_goods_stock);
        ll_merchant = findViewById(R.id.ll_merchant);
        iv_merchant_logo = findViewById(R.id.iv_merchant_logo);
        tv_merchant_name = findViewById(R.id.tv_merchant_name);
        ll_merchant.setOnClickListener(this);
        ll_merchant.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        presenter.getGoodsDetail(productId);
    }

    @Override
    public void getGoodsDetailSuccess(GoodsResponseModel goods) {
        GoodsModel product = goods == null ? null : goods.getProduct_info();
        if (product == null) {
            return;
        }
        GlideImgManager.glideLoader(mContext, product.getCover_img(), iv_goods_pic);
        ViewSetTextUtils.setTextViewText(tv_goods_title, product.getProduct_name());
        ViewSetTextUtils.setTextViewText(tv_goods_specification, "规格：", product.getSpecifications());
        ViewSetTextUtils.setTextViewText(tv_goods_enterprise, "生产企业：", product.getProduct_enterprise());
        ViewSetTextUtils.setTextViewText(tv_goods_stock, "库存 ", product.getStock(), "    已售 ", product.getSold_number());
        if (!UserServiceUtil.isLogin()) {
            tv_goods_price.setText("请先登录");
        } else if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
            tv_goods_price.setText("认证后可看价格");
        } else {
            String price = ObjectUtils.isNotEmpty(product.getActivity_price()) ? product.getActivity_price() : product.getDiscount_price();
            ViewSetTextUtils.setTextViewText(tv_goods_price, getString(R.string.rmb_symbol), price, "/", product.getUnit());
        }
        MerchantModel merchant = goods.getCompany_info();
        if (merchant != null) {
            companyId = merchant.getCompany_id();
            GlideImgManager.glideLoader(mContext, merchant.getSymbol(), iv_merchant_logo);
            ViewSetTextUtils.setTextViewText(tv_merchant_name, merchant.getShort_name());
            ll_merchant.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_merchant) {
            MerChantGoodsActivity.start(mContext, companyId);
        }
    }
}

/*
 * initView reads product_id and wires the views, with the merchant row hidden. loadData asks the
 * presenter for the detail, and getGoodsDetailSuccess fills the views. It also stores the
 * specifications, collect state and companyId that later clicks send back. Cart and collect taps
 * must first pass LogoutHelper.isLogin, and the presenter's answers come back through
 * addShoppingCartSuccess and addOrCancelGoodsCollectionSuccess.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.GoodsDetailContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsDetailPresenter;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 商品详情: the goods of product_id (mall/product_info) with its merchant; the price shows only to
 * a verified store, as in the goods lists. Below: the collect toggle (mall/add_collect, mall/cancel_collect) and
 * the quantity put into the cart by "加入购物车" (mall/join_shopping_car); the cart tab reloads when it is shown.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailContact.presenter> implements GoodsDetailContact.view {

    private ImageView iv_goods_pic, iv_merchant_logo;
    private TextView tv_goods_price, tv_goods_title, tv_goods_specification, tv_goods_enterprise, tv_goods_stock, tv_merchant_name;
    private TextView tv_collect, tv_goods_num;
    private View ll_merchant;
    private String productId;
    /**
     * Set only when the detail carries merchant info. It is both the target of the merchant row
     * and part of the cart request.
     */
    private String companyId;
    /**
     * Copied from the product, so the cart request names the same specification shown on screen.
     */
    private String specifications;
    /**
     * Mirrors the collect label and decides whether a tap adds or cancels the collection.
     */
    private boolean collected;
    /**
     * The quantity to put into the cart. It starts at 1 and the minus button never takes it below
     * 1.
     */
    private int number = 1;

    public static void start(Context context, String product_id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("product_id", product_id);
            context.startActivity(intent);
        }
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
        // Hidden until a detail with merchant info arrives, so the row cannot be tapped before
        // companyId is known.
        ll_merchant.setVisibility(View.GONE);
        tv_collect = findViewById(R.id.tv_collect);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        tv_collect.setOnClickListener(this);
        findViewById(R.id.tv_minus).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_add_cart).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        presenter.getGoodsDetail(productId);
    }

    @Override
    public void getGoodsDetailSuccess(GoodsResponseModel goods) {
        // A null response, or one without product info, leaves the screen as laid out.
        GoodsModel product = goods == null ? null : goods.getProduct_info();
        if (product == null) {
            return;
        }
        GlideImgManager.glideLoader(mContext, product.getCover_img(), iv_goods_pic);
        specifications = product.getSpecifications();
        // Only the string "1" counts as collected; any other value, including null, shows the
        // uncollected state.
        showCollected("1".equals(product.getIs_collect()));
        ViewSetTextUtils.setTextViewText(tv_goods_title, product.getProduct_name());
        ViewSetTextUtils.setTextViewText(tv_goods_specification, "规格：", product.getSpecifications());
        ViewSetTextUtils.setTextViewText(tv_goods_enterprise, "生产企业：", product.getProduct_enterprise());
        ViewSetTextUtils.setTextViewText(tv_goods_stock, "库存 ", product.getStock(), "    已售 ", product.getSold_number());
        // Not logged in gives the login prompt. Logged in with an empty store id, or one parsing
        // to 0 or less, gives the verification prompt. Otherwise the price shows: for example,
        // store id "0" gives the prompt and "15" shows the price.
        if (!UserServiceUtil.isLogin()) {
            tv_goods_price.setText("请先登录");
        } else if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
            tv_goods_price.setText("认证后可看价格");
        } else {
            // The activity price wins when it is non-empty, otherwise the discount price is used.
            // For example, activity "" with discount "12.5" and unit "盒" shows the rmb symbol,
            // then 12.5, then "/盒".
            String price = ObjectUtils.isNotEmpty(product.getActivity_price()) ? product.getActivity_price() : product.getDiscount_price();
            ViewSetTextUtils.setTextViewText(tv_goods_price, getString(R.string.rmb_symbol), price, "/", product.getUnit());
        }
        MerchantModel merchant = goods.getCompany_info();
        // Without merchant info the row stays hidden and companyId keeps whatever value it had.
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
        } else if (v.getId() == R.id.tv_minus) {
            // The quantity stays at 1 or more.
            number = Math.max(1, number - 1);
            tv_goods_num.setText(String.valueOf(number));
        } else if (v.getId() == R.id.tv_add) {
            // There is no upper bound here; each tap adds one.
            number++;
            tv_goods_num.setText(String.valueOf(number));
        } else if (v.getId() == R.id.tv_add_cart && LogoutHelper.isLogin(mContext)) {
            // Sends the logged-in store id, the merchant, the product, the specification from the
            // detail and the quantity as a string. For example, "3" is sent after two taps on
            // plus.
            presenter.addShoppingCart(UserServiceUtil.getStoreId(), companyId, productId, specifications, String.valueOf(number));
        } else if (v.getId() == R.id.tv_collect && LogoutHelper.isLogin(mContext)) {
            // The current state picks the call. The label changes only when the presenter reports
            // success, so a request that does not succeed leaves it as it was.
            if (collected) {
                presenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), productId);
            } else {
                presenter.addGoodsCollection(UserServiceUtil.getStoreId(), productId);
            }
        }
    }

    @Override
    public void addShoppingCartSuccess(String s) {
        ToastUtil.showShort("加入购物车成功");
    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(boolean collected) {
        // Takes the new state from the presenter's result instead of flipping the old one.
        showCollected(collected);
        ToastUtil.showShort(collected ? "收藏成功" : "已取消收藏");
    }

    private void showCollected(boolean collected) {
        this.collected = collected;
        tv_collect.setText(collected ? "已收藏" : "收藏");
        // Uses one opaque ARGB colour per state.
        tv_collect.setTextColor(collected ? 0xFFE62D0F : 0xFF666666);
    }

    @Override
    public void unLogin() {
        // Hands the presenter's logged-out signal to LogoutHelper.isLogin and discards its boolean
        // result.
        LogoutHelper.isLogin(mContext);
    }
}

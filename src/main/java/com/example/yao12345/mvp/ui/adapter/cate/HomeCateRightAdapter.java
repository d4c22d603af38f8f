/*
 * Renders a product card for each goods entry in the category page's right-hand list and opens the
 * product detail screen when a card is tapped. convert reads the product_info part of each entry,
 * fills the image, title, specification, unit, stock buttons, activity tag and prices, and then
 * applies the login and store checks that decide whether a price hint is shown. The adapter
 * registers itself as its own item-click listener in the constructor, so clicks need no outside
 * wiring. Rows are reused, so every visibility that any branch changes is set again on each bind.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * Acts as both the adapter and its own OnItemClickListener.
 */
public class HomeCateRightAdapter extends BaseQuickAdapter<GoodsResponseModel, HomeCateRightAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HomeCateRightAdapter() {
        super(R.layout.item_home_cate_right);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel data_info) {
        if (data_info != null) {
            GoodsModel data = data_info.getProduct_info();
            data_info.getCompany_info();
            // Entries whose product_info is empty are skipped, and their rows keep what was bound
            // before.
            if (ObjectUtils.isNotEmpty(data)) {
                String active_img_url = data.getCover_img();
                String stock = data.getStock();
                GlideImgManager.glideLoader(mContext, data.getCover_img(), helper.iv_goods_pic);//商品图片
                // The logo view is shown only when a small icon URL exists, and the same test
                // decides the title padding below.
                helper.iv_merchant_logo.setVisibility(ObjectUtils.isNotEmpty(data.getSmall_icon())?View.VISIBLE:View.GONE);
                String merchantPlaceholder = "";
                if(ObjectUtils.isNotEmpty(data.getSmall_icon())){//商家图标显示，标题前留出图标位置
                    // Whitespace padding placed before the product name so the title text starts
                    // after the logo drawn over it.
                    merchantPlaceholder = "\u3000\t\t";
                    GlideImgManager.glideLoader(mContext, data.getSmall_icon(), helper.iv_merchant_logo);
                }
                // Both stock buttons are hidden first so that exactly one of them is visible after
                // the stock check, even on a reused row.
                helper.mBtnSell.setVisibility(View.GONE);
                helper.mBtnSellOut.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, merchantPlaceholder, data.getProduct_name());//商品标题

                String active_type = "";
                String spec_name = "";//商品规格

                // Joins the product symbols with single spaces, for example ["A", "B", "C"] gives
                // "A B C". An empty list or a missing list leaves the specification empty.
                if (ObjectUtils.isNotEmpty(data.getProduct_symbol())) {
                    for (String e : data.getProduct_symbol()) {
                        if (ObjectUtils.isEmpty(spec_name)) {
                            spec_name = e;
                        } else {
                            spec_name += " " + e;
                        }
                    }
                }
                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, spec_name);
                // isNotEmpty is checked first, so parseInt never sees an empty stock. For example,
                // "5" shows the sell button, while "0", a negative number or an empty value shows
                // the sold-out button.
                if (ObjectUtils.isNotEmpty(stock) && Integer.parseInt(stock) > 0) {
                    helper.mBtnSell.setVisibility(View.VISIBLE);
                } else {
                    helper.mBtnSellOut.setVisibility(View.VISIBLE);
                }

                // For example, unit "box" gives "/box", and when is_show_qi_word is "1" the label
                // becomes "起/box".
                String unit = "/" + data.getUnit();//拼接单位

                String unit_price = "";
                if ("1".equals(data.getIs_show_qi_word())) {
                    unit_price = "起" + unit;
                } else {
                    unit_price = unit;
                }

                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit_price);//标签显示 单位

                String activity_type = data_info.getProduct_info().getActivity_type();
                // The original price is set with a strike line and made visible on every bind. The
                // buy-gift branch and the no-activity branch hide it again, so a reused row must
                // have it restored here.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), data.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);//恢复显示原价


                // The activity price is the default shown price. The buy-gift branch and the
                // no-activity branch replace it with the discount price.
                String goods_price_text = data.getActivity_price();//活动价
                // The default label is "限购N件", or empty without a limit. If the limit is non-empty
                // and parses to zero (for example "0" or "0.0"), the label becomes "抢购中". A
                // non-numeric limit throws.
                active_type = ObjectUtils.isNotEmpty(data.getLimit_count()) ? "限购" + data.getLimit_count() + "件" : "";
                if (ObjectUtils.isNotEmpty(data.getLimit_count())) {
                    if (Double.parseDouble(data.getLimit_count()) == 0) {
                        active_type = "抢购中";
                    }
                }
                //设置活动信息
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, active_type);//限购几件
                {
                    // The unit label is hidden by default and shown again only in the no-activity
                    // branch.
                    helper.tv_goods_sales_tag.setVisibility(View.GONE);

                    // The activity type selects the tag text. Any type other than the four listed,
                    // including null, falls to the last branch.
                    if ("秒杀".equals(activity_type)) {//限时秒杀功能
                        ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                    } else if ("特价".equals(activity_type)) {//特价功能
                        ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                    } else if ("一口价".equals(activity_type)) {//一口价功能
                        ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                    } else if ("买赠".equals(activity_type)) {//买赠活动
                        ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                        // Overwrites the limit label set just above with a rule built from the buy
                        // count and the gift count, so buy-gift items never show the purchase
                        // limit.
                        ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", data.getActivity_buy_number(), "送", data.getActivity_give_number());
                        goods_price_text = data.getDiscount_price();
                        helper.tv_goods_origin_price.setVisibility(View.GONE);
                    } else {//无活动：显示单位标识和折扣价
                        helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                        // The tag is cleared so a reused row doesn't keep the previous product's
                        // activity name.
                        helper.tv_activity_tag.setText("");
                        helper.tv_goods_origin_price.setVisibility(View.GONE);
                        goods_price_text = data.getDiscount_price();
                    }
                }
                // There are three outcomes: logged out shows the login hint; logged in without a
                // valid store id shows the certification hint; logged in with a store id above
                // zero hides the hint. The price text below is set in all three cases.
                if (!UserServiceUtil.isLogin()) {
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price, "请先登录");
                    helper.tv_show_price.setVisibility(View.VISIBLE);//显示提示 （未登录）

                } else {//根据店铺id判断是否已认证（为空或不大于0为未认证）
                    helper.tv_show_price.setVisibility(View.GONE);//隐藏提示
                    // The empty check runs first, so parseInt only sees a non-empty id. For
                    // example, "0" or "-1" counts as not certified.
                    if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
                        ViewSetTextUtils.setTextViewText(helper.tv_show_price, "认证后可看价格");
                        helper.tv_show_price.setVisibility(View.VISIBLE);//显示提示 （未认证）

                    }
                }

                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, goods_price_text);

            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Like convert, items without product_info are ignored.
        GoodsResponseModel goodsResponseModel = (GoodsResponseModel) adapter.getItem(position);
        if (goodsResponseModel == null || goodsResponseModel.getProduct_info() == null) {
            return;
        }
        //跳转到商品详情
        GoodsDetailActivity.start(mContext,goodsResponseModel.getProduct_info().getProduct_id());
    }

    /**
     * Holds the card's child views, looked up once when the row is created, so that convert can
     * write into them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private LinearLayout ll_activity;//活动标识容器
        private TextView tv_activity_tag;//活动标识
        private TextView tv_activity_value;//活动规则内容 （限购活动）

        private TextView tv_goods_title;//商品名称
        private TextView tv_goods_specification;//商品规格
        private RadiusImageView iv_merchant_logo;//商家logo


        private Button mBtnSell;
        private Button mBtnSellOut;
        private TextView tv_goods_sales_tag;//商品单位标识
        private TextView tv_show_price;//未登录/待认证 查看价格提示
        private TextView tv_goods_sales_price;//商品价格
        private TextView tv_goods_origin_price;//商品原价


        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            ll_activity  = (LinearLayout) itemView.findViewById(R.id.ll_activity);
            tv_activity_tag   = (TextView) itemView.findViewById(R.id.tv_activity_tag);
            tv_activity_value = (TextView) itemView.findViewById(R.id.tv_activity_value);
            tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tv_goods_specification = (TextView) itemView.findViewById(R.id.tv_goods_specification);

            iv_merchant_logo = (RadiusImageView) itemView.findViewById(R.id.iv_merchant_logo);

            mBtnSell = (Button) itemView.findViewById(R.id.mBtnSell);
            mBtnSellOut = (Button) itemView.findViewById(R.id.mBtnSellOut);
            tv_goods_sales_tag   = (TextView) itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_show_price        = (TextView) itemView.findViewById(R.id.tv_show_price);
            tv_goods_sales_price = (TextView) itemView.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price= (TextView) itemView.findViewById(R.id.tv_goods_origin_price);

        }
    }

}

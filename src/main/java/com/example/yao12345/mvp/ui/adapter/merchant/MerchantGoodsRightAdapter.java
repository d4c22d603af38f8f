/*
 * Binds the goods entries on a merchant's detail page into list rows, and opens the goods detail
 * screen when a row is tapped. The constructor registers the adapter as its own item-click
 * listener. convert fills the ViewHolder's cached views from each item's nested product info, and
 * onItemClick reads that same nested object to get the product id. Which price is shown, and
 * whether a login or certification prompt appears, depends on the activity type and on the login
 * and store state read from UserServiceUtil at bind time. A row therefore reflects a login change
 * only after it is rebound.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * 商家详情 商品
 */
public class MerchantGoodsRightAdapter extends BaseQuickAdapter<GoodsResponseModel, MerchantGoodsRightAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The layout passed in must contain every view id that ViewHolder looks up, because convert
     * writes to those fields without null checks.
     */
    public MerchantGoodsRightAdapter(int layoutResId) {
        super(layoutResId);
        // Because the adapter listens to itself, taps reach onItemClick below without the owning
        // screen wiring anything.
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(ViewHolder helper, GoodsResponseModel item) {
        // When the item or its product info is empty, nothing is bound, so a recycled row keeps
        // the previous item's content.
        if (ObjectUtils.isNotEmpty(item)) {
            GoodsModel model = item.getProduct_info();
            if (ObjectUtils.isNotEmpty(model)) {
                GlideImgManager.glideLoader(mContext, model.getCover_img(), helper.iv_goods_pic);

                ViewSetTextUtils.setTextViewText(helper.tv_goods_title, model.getProduct_name());
                ViewSetTextUtils.setTextViewText(helper.tv_merchant_name, model.getProduct_enterprise());

                // The unit label is "/" plus the unit, for example "/盒". When is_show_qi_word is
                // "1" it becomes "起/盒".
                String unit = "/" + model.getUnit();

                if ("1".equals(model.getIs_show_qi_word())) {
                    unit = "起" + unit;
                }
                // This label is hidden a few lines below, and only the fallback branch with no
                // recognised activity type makes it visible again.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_num, "已售:", model.getSold_number(), "件");

                ViewSetTextUtils.setTextViewText(helper.tv_goods_specification, "规格：", model.getSpecifications());

                String activityType = item.getProduct_info().getActivity_type();
                // By default the original price is shown with the currency symbol and a strike
                // line. The 买赠 and fallback branches hide it again.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), model.getOriginal_price());
                ViewUtil.addStrikeLine(helper.tv_goods_origin_price);//中划线
                helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
                // The sale price defaults to the activity price. The 买赠 and fallback branches
                // replace it with the original price before it is written out.
                String activityPrice = model.getActivity_price();
                // A limit_count of "3" gives "限购3件". An empty limit gives no text.
                String activityValue = ObjectUtils.isNotEmpty(model.getLimit_count()) ? "限购" + model.getLimit_count() + "件" : "";
                // The limit is parsed as a double, so "0" and "0.0" both count as zero and show
                // "抢购中" instead. A non-empty limit_count must be numeric, or parseDouble throws.
                if (ObjectUtils.isNotEmpty(model.getLimit_count()) && Double.parseDouble(model.getLimit_count()) == 0) {
                    activityValue = "抢购中";
                }

                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, activityValue);

                //商品tag默认隐藏
                helper.tv_goods_sales_tag.setVisibility(View.GONE);

                // Each recognised activity type shows its own name as the tag. Only 买赠 also
                // replaces the limit text with buy and give counts.
                if ("秒杀".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
                } else if ("特价".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
                } else if ("一口价".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
                } else if ("买赠".equals(activityType)) {
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                    ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", model.getActivity_buy_number(), "送", model.getActivity_give_number());
                    activityPrice = model.getOriginal_price();
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                } else {
                    // Unrecognised or missing activity type: the tag is cleared, the unit label is
                    // shown, and the struck-out price is hidden. A single original price is then
                    // shown as the sale price.
                    helper.tv_activity_tag.setText("");
                    helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                    helper.tv_goods_origin_price.setVisibility(View.GONE);
                    activityPrice = model.getOriginal_price();
                }


                // A user who is not logged in sees "请先登录". The sale price is still written at the
                // end either way.
                if (!UserServiceUtil.isLogin()) {
                    ViewSetTextUtils.setTextViewText(helper.tv_show_price, "请先登录");
                    helper.tv_show_price.setVisibility(View.VISIBLE);
                } else {
                    // For a logged-in user the prompt is hidden, unless the store id is empty or
                    // not above zero. A non-empty store id must parse as an integer.
                    helper.tv_show_price.setVisibility(View.GONE);
                    //是否认证
                    if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId()) <= 0) {
                        //未认证
                        ViewSetTextUtils.setTextViewText(helper.tv_show_price, "认证后可看价格");
                        helper.tv_show_price.setVisibility(View.VISIBLE);
                    }
                }

                // This is written after the activity branches so it uses whichever price they
                // chose.
                ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, activityPrice);

                ViewSetTextUtils.setTextViewText(helper.tv_tips, model.getProduct_label());

            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter passed to the callback. Rows without product info are
        // ignored here, just as convert leaves them blank.
        GoodsResponseModel model = (GoodsResponseModel) adapter.getItem(position);
        if (model == null || model.getProduct_info() == null) {
            return;
        }
        GoodsDetailActivity.start(mContext, model.getProduct_info().getProduct_id());
    }

    /**
     * Every view is looked up once, when the holder is created, so convert can use the fields
     * directly on each bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private ImageView iv_goods_pic;
        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_specification;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;
        private TextView tv_merchant_name;
        private TextView tv_show_price;//未登录的需要改成"请先登录", 未认证的改成"认证后可看价格"


        public ViewHolder(View view) {
            super(view);

            iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            ll_activity = view.findViewById(R.id.ll_activity);
            tv_show_price = view.findViewById(R.id.tv_show_price);
            tv_activity_tag = view.findViewById(R.id.tv_activity_tag);
            tv_activity_value = view.findViewById(R.id.tv_activity_value);
            tv_goods_title = view.findViewById(R.id.tv_goods_title);
            tv_goods_sales_tag = view.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            tv_goods_sales_price = view.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = view.findViewById(R.id.tv_goods_origin_price);
            tv_tips = view.findViewById(R.id.tv_tips);
            tv_goods_sales_num = view.findViewById(R.id.tv_goods_sales_num);
            tv_merchant_name = view.findViewById(R.id.tv_merchant_name);

        }

    }

}

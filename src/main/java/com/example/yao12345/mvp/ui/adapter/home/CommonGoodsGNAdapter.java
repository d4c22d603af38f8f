/*
 * Binds plain GoodsModel items into a goods card and opens the product detail page when a card is
 * tapped. Each bind loads the cover image directly, writes title, unit and limit text, and then
 * picks the activity tag and shown price from the activity type. It uses the same login and store
 * check as the large-card adapter to decide which price notice appears, but it has no video
 * playback and no merchant row.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.view.View;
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
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.utils.ViewUtil;

/**
 * 大商品
 */
public class CommonGoodsGNAdapter extends BaseQuickAdapter<GoodsModel, CommonGoodsGNAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter registers itself as its own item click listener, so taps on a row reach
     * onItemClick below.
     */
    public CommonGoodsGNAdapter() {
        super(R.layout.item_common_goods_gn);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, GoodsModel item) {
        if(item != null){
            // The cover is always loaded as a still image; this card has no video path.
            GlideImgManager.glideLoader(mContext,item.getCover_img(), helper.iv_goods_pic);
            // Product name and specifications are written into the single title view, in that
            // order.
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title, item.getProduct_name(), item.getSpecifications());
            // This first price write is overwritten at the end of convert by the price the
            // activity branches choose.
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price, item.getOriginal_price());
            ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price, mContext.getString(R.string.rmb_symbol), item.getOriginal_price());
            // Example: unit "盒" gives "/盒", and with is_show_qi_word "1" the text becomes "起/盒".
            String unit = '/' + item.getUnit();
            if("1".equals(item.getIs_show_qi_word())){
                unit ="起"+unit;
            }
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_tag, unit);

            String active = item.getActivity_type();
            ViewSetTextUtils.setTextViewText(helper.tv_goods_origin_price,mContext.getString(R.string.rmb_symbol), item.getOriginal_price());
            ViewUtil.addStrikeLine(helper.tv_goods_origin_price);
            helper.tv_goods_origin_price.setVisibility(View.VISIBLE);
            // The shown price defaults to the activity price; the buy-gift and no-activity
            // branches switch it to the original price.
            String price = item.getActivity_price();
            // Examples: "5" gives "限购5件"; any value that parses to 0 gives "抢购中"; an empty value
            // gives empty text. A non-numeric value makes parseDouble throw.
            String value = ObjectUtils.isNotEmpty(item.getLimit_count()) ? "限购" + item.getLimit_count() + "件" : "";
            if (ObjectUtils.isNotEmpty(item.getLimit_count())){
                if (Double.parseDouble(item.getLimit_count())==0){
                    value = "抢购中" ;
                }
            }
            ViewSetTextUtils.setTextViewText(helper.tv_activity_value, value);
            helper.tv_goods_sales_tag.setVisibility(View.GONE);

            // Flash-sale, special-price and fixed-price types only set the tag text and keep the
            // struck-through original price visible.
            if("秒杀".equals(active)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "秒杀");
            }else if("特价".equals(active)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "特价");
            }else if("一口价".equals(active)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "一口价");
            }else if("买赠".equals(active)) {
                ViewSetTextUtils.setTextViewText(helper.tv_activity_tag, "买赠");
                // Buy-gift replaces the limit text with the buy and give counts and hides the
                // struck-through price.
                ViewSetTextUtils.setTextViewText(helper.tv_activity_value, "买", item.getActivity_buy_number(), "送", item.getActivity_give_number());
                price = item.getOriginal_price();
                helper.tv_goods_origin_price.setVisibility(View.GONE);
            }else{
                // An unknown or null type clears the tag, shows the unit suffix and hides the
                // struck-through price.
                helper.tv_activity_tag.setText("");
                helper.tv_goods_sales_tag.setVisibility(View.VISIBLE);
                helper.tv_goods_origin_price.setVisibility(View.GONE);
                price = item.getOriginal_price();
            }

            // A user who is not logged in gets a login prompt, and a user with an empty or
            // non-positive store id gets a certification notice; otherwise the notice is hidden.
            if (!UserServiceUtil.isLogin()) {
                ViewSetTextUtils.setTextViewText(helper.tv_show_price,"请先登录");
                helper.tv_show_price.setVisibility(View.VISIBLE);
            } else if (ObjectUtils.isEmpty(UserServiceUtil.getStoreId()) || Integer.parseInt(UserServiceUtil.getStoreId())<=0){
                // 认证后可看价格
                helper.tv_show_price.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(helper.tv_show_price,"认证后可看价格");
            }else {
                helper.tv_show_price.setVisibility(View.GONE);
            }
            ViewSetTextUtils.setTextViewText(helper.tv_goods_sales_price,price );
            ViewSetTextUtils.setTextViewText(helper.tv_tips,item.getProduct_label());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the tapped item to GoodsModel and opens the detail page with its product id.
        GoodsModel model = (GoodsModel) adapter.getItem(position);
        GoodsDetailActivity.start(mContext, model.getProduct_id());
    }

    /**
     * Looks up each row view once, when the holder is created, so that convert can bind without
     * calling findViewById again.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_goods_pic;
        private TextView tv_goods_title;
        private TextView tv_goods_sales_tag;
        private TextView tv_goods_sales_price;
        private TextView tv_goods_origin_price;
        private TextView tv_show_price;
        private TextView tv_tips;
        private TextView tv_goods_sales_num;

        private LinearLayout ll_activity;
        private TextView tv_activity_tag;
        private TextView tv_activity_value;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_goods_pic = itemView.findViewById(R.id.iv_goods_pic);
            tv_goods_title = itemView.findViewById(R.id.tv_goods_title);
            tv_show_price = itemView.findViewById(R.id.tv_show_price);
            tv_goods_sales_tag = itemView.findViewById(R.id.tv_goods_sales_tag);
            tv_goods_sales_price = itemView.findViewById(R.id.tv_goods_sales_price);
            tv_goods_origin_price = itemView.findViewById(R.id.tv_goods_origin_price);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_goods_sales_num = itemView.findViewById(R.id.tv_goods_sales_num);
            ll_activity = itemView.findViewById(R.id.ll_activity);
            tv_activity_tag = itemView.findViewById(R.id.tv_activity_tag);
            tv_activity_value = itemView.findViewById(R.id.tv_activity_value);
        }
    }
}

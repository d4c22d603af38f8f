/*
 * Binds one feed row per TradingAreaDynamicResponseModel. convert fills a day and month date
 * badge, then shows one of two bodies: a text-and-media block when the item has content or an
 * upload type, otherwise a buy or sell waybill card when waybill info is present. Because
 * BaseQuickAdapter reuses holders across rows, every view a branch may hide is first reset to a
 * default. Taps on the text block open TradingAreaDynamicDetailActivity directly. Taps on the
 * waybill card and its button go to the ClickCallBack set through setClickCallBack.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;

public class TradingAreaOtherUserAdapter extends BaseQuickAdapter<TradingAreaDynamicResponseModel, TradingAreaOtherUserAdapter.ViewHolder> {

    /**
     * Optional receiver of waybill clicks; while it is null those clicks do nothing. Listeners
     * read this field when clicked, so it can be set or replaced after rows are bound.
     */
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Every row inflates item_trading_area_user; there is only one view type.
     */
    public TradingAreaOtherUserAdapter() {
        super(R.layout.item_trading_area_user);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaDynamicResponseModel item) {
        // A null item is skipped entirely, so the holder keeps whatever its previous binding
        // showed.
        if (item != null) {
            // Expects approved_time_origin as a dash-separated string with at least three parts;
            // for "aaaa-bb-cc" the day text is "cc" and the month text is "bb月".
            String[] split = item.getApproved_time_origin().split("-");
            //----动态时间
            ViewSetTextUtils.setTextViewText(helper.tv_date_day, split[2]);
            ViewSetTextUtils.setTextViewText(helper.tv_date_month, split[1] + "月");
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a date
            // stay aligned.
            helper.ll_date.setVisibility(item.isShowDate() ? View.VISIBLE : View.INVISIBLE);
            //----动态时间----
            String attention_status=item.getAttention_status();
            //----动态文字或者图片
            helper.ll_use_text_pic.setVisibility(View.GONE);
            helper.ll_use_buy_or_sell.setVisibility(View.GONE);
            String upload_type = item.getUpload_type();
            String content=item.getContent();
            item.getWay_bill_id();
            TradingAreaGoodsResponseModel wayBillInfo = item.getWay_bill_info();
            //----文字图片
            if (ObjectUtils.isNotEmpty(content)||ObjectUtils.isNotEmpty(upload_type)) {
                helper.ll_use_text_pic.setVisibility(View.VISIBLE);
                //----图片视频
                helper.tv_goods_play.setVisibility(View.GONE);
                helper.fl_pic.setVisibility(View.VISIBLE);
                if ("img".equals(upload_type)) {
                    // An "img" item with an empty cover list hides the frame; otherwise only the
                    // first cover image is loaded.
                    if (ObjectUtils.isNotEmpty(item.getImg_cover())) {
                        String img = item.getImg_cover().get(0);
                        GlideImgManager.glideLoader(mContext, img, helper.riv_goods_pic1);
                    } else {
                        helper.fl_pic.setVisibility(View.GONE);
                    }
                } else if ("video".equals(upload_type)) {
                    String video_cover = item.getVideo_cover();
                    // Video items show the play icon over the separate video cover image.
                    helper.tv_goods_play.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(mContext, video_cover, helper.riv_goods_pic1);
                }else {
                    helper.fl_pic.setVisibility(View.GONE);
                }
                //----图片视频----
                ViewSetTextUtils.setTextViewText(helper.tv_goods_title1,item.getContent());
                //----点击事件
                helper.ll_use_text_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TradingAreaDynamicDetailActivity.start(mContext,item.getDynamic_id());
                    }
                });
            }else {
                //----买卖
                helper.ll_use_buy_or_sell.setVisibility(ObjectUtils.isNotEmpty(wayBillInfo) ? View.VISIBLE : View.GONE);
                if (ObjectUtils.isNotEmpty(wayBillInfo)) {
                    GlideImgManager.glideLoader(mContext, wayBillInfo.getCover_img(), helper.riv_goods_pic2);
                    ViewSetTextUtils.setTextViewText(helper.tv_goods_title2, wayBillInfo.getTitle());
                    String way_bill_type=wayBillInfo.getWay_bill_type();
                    // Both sub-layouts are hidden first; a way_bill_type of "sell" shows ll_sell,
                    // and any other value, including null, shows ll_buy.
                    helper.getView(R.id.ll_sell).setVisibility(View.GONE);
                    helper.getView(R.id.ll_buy).setVisibility(View.GONE);
                    if ("sell".equals(way_bill_type)){
                        helper.getView(R.id.ll_sell).setVisibility(View.VISIBLE);
                        // The price line is passed as the pieces "¥ ", per price, " / " and unit,
                        // and the limit line as minimum number, unit and "起订".
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_price),"¥ ",wayBillInfo.getPer_price()," / ",wayBillInfo.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_limit),wayBillInfo.getMin_number(),wayBillInfo.getUnit(),"起订");
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_left),"已下单：",wayBillInfo.getOffer(),"次");
                        // An attention_status of "1" gives the button the bg_login_step background
                        // and the "查看订单" label. Any other value, including null, shows the sell
                        // action "立即下单".
                        if ("1".equals(attention_status)){
                            helper.btn_buy.setBackgroundResource(R.mipmap.bg_login_step);
                            helper.btn_buy.setText("查看订单");
                        }else {
                            helper.btn_buy.setBackgroundResource(R.mipmap.btn_out_goods);
                            helper.btn_buy.setText("立即下单");
                        }
                    }else {
                        // Buy listings show the goods name and the quantity with its unit, and
                        // count offers as quotes, not orders.
                        helper.getView(R.id.ll_buy).setVisibility(View.VISIBLE);
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_specification),wayBillInfo.getGoods_name());
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_weight),wayBillInfo.getGoods_number(),wayBillInfo.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_left),"已报价：",wayBillInfo.getOffer(),"次");
                        // The same "1" check as on the sell side; otherwise the button offers
                        // "立即报价".
                        if ("1".equals(attention_status)){
                            helper.btn_buy.setBackgroundResource(R.mipmap.bg_login_step);
                            helper.btn_buy.setText("查看订单");
                        }else {
                            helper.btn_buy.setBackgroundResource(R.mipmap.btn_call_goods);
                            helper.btn_buy.setText("立即报价");
                        }
                    }
                    // The button reports clickGoods and the rest of the card reports clickParam,
                    // both with the bound item; a click on the button is consumed by the button
                    // and does not reach the card.
                    helper.btn_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickCallBack!=null)clickCallBack.clickGoods(item);
                        }
                    });
                    helper.ll_use_buy_or_sell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickCallBack!=null)clickCallBack.clickParam(item);
                        }
                    });
                }
            }
            //----文字或者图片----
        }
    }

    /**
     * Receives the two waybill-card actions; the implementer decides what each one does.
     */
    public interface ClickCallBack {
        void clickGoods(TradingAreaDynamicResponseModel item);

        void clickParam(TradingAreaDynamicResponseModel item);
    }

    /**
     * Looks up the child views once when the holder is built, so convert can use fields instead of
     * searching the view tree on every bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_date_month;
        private TextView tv_date_day;
        private android.widget.TextView tv_left;
        private android.widget.TextView tv_goods_limit;
        private android.widget.TextView tv_goods_price;
        private android.widget.LinearLayout ll_sell;
        private android.widget.TextView tv_goods_weight;
        private android.widget.TextView tv_goods_specification;
        private android.widget.LinearLayout ll_buy;
        private android.widget.LinearLayout ll_use_buy_or_sell;
        private com.example.mvplibrary.view.imageview.RadiusImageView riv_goods_pic2;
        private android.widget.TextView tv_goods_title2;
        private android.widget.ImageView tv_goods_play;
        private android.widget.FrameLayout fl_pic;
        private com.example.mvplibrary.view.imageview.RadiusImageView riv_goods_pic1;
        private android.widget.TextView tv_goods_title1;
        private android.widget.LinearLayout ll_use_text_pic;
        private LinearLayout ll_date;
        private TextView btn_buy;

        public ViewHolder(View view) {
            super(view);
            this.tv_date_day = view.findViewById(R.id.tv_date_day);
            this.tv_date_month = view.findViewById(R.id.tv_date_month);
            this.ll_date = view.findViewById(R.id.ll_date);
            this.ll_use_text_pic = view.findViewById(R.id.ll_use_text_pic);
            this.riv_goods_pic1 = view.findViewById(R.id.riv_goods_pic1);
            this.riv_goods_pic2 = view.findViewById(R.id.riv_goods_pic2);
            this.fl_pic = view.findViewById(R.id.fl_pic);
            this.tv_goods_play = view.findViewById(R.id.tv_goods_play);
            this.tv_goods_title1 = view.findViewById(R.id.tv_goods_title1);
            this.tv_goods_title2 = view.findViewById(R.id.tv_goods_title2);
            this.ll_use_buy_or_sell = view.findViewById(R.id.ll_use_buy_or_sell);
            this.ll_buy = view.findViewById(R.id.ll_buy);
            this.tv_goods_specification = view.findViewById(R.id.tv_goods_specification);
            this.tv_goods_weight = view.findViewById(R.id.tv_goods_weight);
            this.ll_sell = view.findViewById(R.id.ll_sell);
            this.tv_goods_price = view.findViewById(R.id.tv_goods_price);
            this.tv_goods_limit = view.findViewById(R.id.tv_goods_limit);
            this.tv_left = view.findViewById(R.id.tv_left);
            this.btn_buy = view.findViewById(R.id.btn_buy);
        }
    }
}

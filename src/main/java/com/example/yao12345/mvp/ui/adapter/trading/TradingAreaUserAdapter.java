/*
 * Binds each trading-area feed entry into one list row with a date badge and either a post card
 * (text with an image or video cover) or a trade card (a sell or buy order). convert reads the
 * entry, hides both cards, then shows one: a non-empty content or upload type means a post,
 * otherwise the trade card appears only when order info exists. Clicks open the post detail screen
 * or the sell or buy order detail screen. ViewHolder looks up the row's views once so convert can
 * set them directly on every bind.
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
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;

/**
 * Rows inflate item_trading_area_user, and the nested ViewHolder is the holder type so convert
 * receives its cached view fields.
 */
public class TradingAreaUserAdapter extends BaseQuickAdapter<TradingAreaDynamicResponseModel, TradingAreaUserAdapter.ViewHolder> {

    public TradingAreaUserAdapter() {
        super(R.layout.item_trading_area_user);
    }

    @Override
    protected void convert(ViewHolder holder, TradingAreaDynamicResponseModel item) {
        if (item != null) {
            // The approved time is split on '-' and needs at least three parts: index 2 is shown
            // as the day and index 1 plus 月 as the month, so a value 'A-B-C' shows C and B月; fewer
            // parts would throw ArrayIndexOutOfBoundsException.
            String[] splitDate = item.getApproved_time_origin().split("-");
//        悬浮窗时间
            ViewSetTextUtils.setTextViewText(holder.tv_date_day, splitDate[2]);
            ViewSetTextUtils.setTextViewText(holder.tv_date_month, splitDate[1] + "月");
            //使用布局包裹，可以设置，如果下一个是同一个日期则都设置不可见
            holder.ll_date.setVisibility(item.isShowDate() ? View.VISIBLE : View.INVISIBLE);

            item.getAttention_status();
//动态展示
            holder.ll_use_text_pic.setVisibility(View.GONE);
//交易展示
            holder.ll_use_buy_or_sell.setVisibility(View.GONE);
//            根据有无动态id或者动态，判断是哪种样式的
            String uploadType = item.getUpload_type();
            String content = item.getContent();
            String orderId = item.getWay_bill_id();
            TradingAreaGoodsResponseModel order = item.getWay_bill_info();
            // A post wins whenever content or upload type is non-empty, even if order info is also
            // present; only otherwise is the trade card considered. Both cards were hidden just
            // above because rows are reused, so each branch must show again the card it needs.
            if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(uploadType)) {
//            显示动态
                holder.ll_use_text_pic.setVisibility(View.VISIBLE);
                // Play icon and picture frame are reset to these defaults because a reused row may
                // still carry the previous item's state; the branches below hide the frame or show
                // the icon as needed.
                holder.tv_goods_play.setVisibility(View.GONE);
                holder.fl_pic.setVisibility(View.VISIBLE);
                String pic = null;
                // 'img' shows only the first cover, or hides the frame when the cover list is
                // empty; 'video' shows its cover with the play icon; any other type, including
                // null, leaves a text-only post.
                if ("img".equals(uploadType)) {
//            设置第一张图片
                    if (ObjectUtils.isNotEmpty(item.getImg_cover())) {
                        pic = item.getImg_cover().get(0);
                        GlideImgManager.glideLoader(mContext, pic, holder.riv_goods_pic1);
                    } else {
                        holder.fl_pic.setVisibility(View.GONE);
                    }
                } else if ("video".equals(uploadType)) {
//                    视频的封面
                    pic = item.getVideo_cover();
                    holder.tv_goods_play.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(mContext, pic, holder.riv_goods_pic1);
                } else {
                    holder.fl_pic.setVisibility(View.GONE);
                }
                ViewSetTextUtils.setTextViewText(holder.tv_goods_title1, item.getContent());
                // A new listener is set on every bind so a click uses this entry's dynamic id
                // rather than that of whatever entry the row showed before.
                holder.ll_use_text_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TradingAreaDynamicDetailActivity.start(mContext, item.getDynamic_id());
                    }
                });

            } else {
//            显示交易
                holder.ll_use_buy_or_sell.setVisibility(ObjectUtils.isNotEmpty(order) ? View.VISIBLE : View.GONE);
                if (ObjectUtils.isNotEmpty(order)) {
                    GlideImgManager.glideLoader(mContext, order.getCover_img(), holder.riv_goods_pic2);
                    ViewSetTextUtils.setTextViewText(holder.tv_goods_title2, order.getTitle());
//            交易的信息，来分辨出是卖还是求购
                    String dynaymicType = order.getWay_bill_type();
                    // Both sub-layouts are hidden first and one is shown again: 'sell' gives the
                    // sell layout, and any other way-bill type, including null, gives the buy
                    // layout.
                    holder.getView(R.id.ll_sell).setVisibility(View.GONE);
                    holder.getView(R.id.ll_buy).setVisibility(View.GONE);
                    if ("sell".equals(dynaymicType)) {
//                卖
                        holder.getView(R.id.ll_sell).setVisibility(View.VISIBLE);
                        // The price line is built from the pieces '¥ ', per price, ' / ' and unit
                        // in that order; the limit line joins minimum number, unit and 起订.
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_goods_price),
                                "¥ ", order.getPer_price(), " / ", order.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_goods_limit),
                                order.getMin_number(), order.getUnit(), "起订"
                        );
                        // tv_left is shared by both layouts and holds the offer count, labelled
                        // 已报货 for sell and 已报价 for buy.
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_left),
                                "已报货：", order.getOffer(), "次");
                        holder.btn_buy.setBackgroundResource(R.mipmap.bg_login_step);
                        holder.btn_buy.setText("查看详情");

                    } else {
//                求购
                        holder.getView(R.id.ll_buy).setVisibility(View.VISIBLE);
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_goods_specification),
                                order.getGoods_name());
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_goods_weight),
                                order.getGoods_number(), order.getUnit());
                        ViewSetTextUtils.setTextViewText((TextView) holder.getView(R.id.tv_left),
                                "已报价：", order.getOffer(), "次");
                        holder.btn_buy.setBackgroundResource(R.mipmap.bg_login_step);
                        holder.btn_buy.setText("查看详情");
                    }
                    // The button and the whole card use the same rule, choosing the sell or buy
                    // detail screen from the entry's dynamic type rather than from the way-bill
                    // type that chose the layout; both pass 1 and the entry's way-bill id.
                    holder.btn_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("sell".equals(item.getDynamic_type())) {
                                TradingAreaMineSellOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                            } else {
                                TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                            }
                        }
                    });

                    holder.ll_use_buy_or_sell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("sell".equals(item.getDynamic_type())) {
                                TradingAreaMineSellOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                            } else {
                                TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Each view is looked up once when the row is created, and convert reads these fields on every
     * bind instead of searching the row again. ll_buy, ll_sell and the price, limit, offer,
     * specification and weight text views are cached here too, though convert reaches them through
     * getView by id.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_date_day;
        private TextView tv_date_month;
        private TextView tv_goods_specification;
        private TextView tv_goods_weight;
        private TextView tv_goods_price;
        private TextView tv_goods_limit;
        private TextView tv_left;
        private TextView tv_goods_title1;
        private TextView tv_goods_title2;
        private TextView btn_buy;

        private RadiusImageView riv_goods_pic1;
        private RadiusImageView riv_goods_pic2;

        private ImageView tv_goods_play;

        private LinearLayout ll_date;
        private FrameLayout fl_pic;
        private LinearLayout ll_use_text_pic;
        private LinearLayout ll_use_buy_or_sell;

        private LinearLayout ll_buy;
        private LinearLayout ll_sell;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date_day = (TextView) itemView.findViewById(R.id.tv_date_day);
            tv_date_month = (TextView) itemView.findViewById(R.id.tv_date_month);
            ll_date = (LinearLayout) itemView.findViewById(R.id.ll_date);
            ll_use_text_pic = (LinearLayout) itemView.findViewById(R.id.ll_use_text_pic);
            riv_goods_pic1 = (RadiusImageView) itemView.findViewById(R.id.riv_goods_pic1);
            riv_goods_pic2 = (RadiusImageView) itemView.findViewById(R.id.riv_goods_pic2);

            // Cast to ImageView; convert shows it only for video posts.
            tv_goods_play = (ImageView) itemView.findViewById(R.id.tv_goods_play);


            tv_goods_title1 = (TextView) itemView.findViewById(R.id.tv_goods_title1);
            tv_goods_title2 = (TextView) itemView.findViewById(R.id.tv_goods_title2);
            fl_pic = (FrameLayout) itemView.findViewById(R.id.fl_pic);

            ll_use_buy_or_sell = (LinearLayout) itemView.findViewById(R.id.ll_use_buy_or_sell);

            ll_buy = (LinearLayout) itemView.findViewById(R.id.ll_buy);
            tv_goods_specification = (TextView) itemView.findViewById(R.id.tv_goods_specification);
            tv_goods_weight = (TextView) itemView.findViewById(R.id.tv_goods_weight);

            ll_sell = (LinearLayout) itemView.findViewById(R.id.ll_sell);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_goods_limit = (TextView) itemView.findViewById(R.id.tv_goods_limit);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);

            btn_buy = (TextView) itemView.findViewById(R.id.btn_buy);


        }
    }
}

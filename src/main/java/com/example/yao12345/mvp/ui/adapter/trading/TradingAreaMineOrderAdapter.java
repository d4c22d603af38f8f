/*
 * Lists the user's buy and sell waybills together with the orders they have taken, drawing each
 * card with one of two panels. convert reads way_bill_type: "buy" and "offer" use the buy panel
 * with goods name and quantity, while "sell" and every other value use the sell panel with unit
 * price and minimum order. Own buy and sell posts show a status button for status "1" or "2";
 * taken orders always show the detail button. The adapter handles its own item clicks, opening the
 * buy or sell detail screen in mode 1 keyed by waybill id, or in mode 2 keyed by offer id.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;

/**
 * Describe：我的 交易和接单adapter
 */

public class TradingAreaMineOrderAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel, TradingAreaMineOrderAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public TradingAreaMineOrderAdapter() {
        super(R.layout.item_trading_area_mine_order);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaGoodsResponseModel item) {

        // Cover and title are drawn for every type; both panels and all five buttons are then
        // hidden, because a recycled holder keeps the previous row's state.
        if (item != null) {
            GlideImgManager.glideLoader(mContext, item.getCover_img(), helper.riv_goods_pic);
            ViewSetTextUtils.setTextViewText(helper.tv_goods_title, item.getTitle());
            helper.ll_sell.setVisibility(View.GONE);
            helper.ll_buy.setVisibility(View.GONE);
            helper.btn_wait_price.setVisibility(View.GONE);
            helper.btn_search_price.setVisibility(View.GONE);
            helper.btn_wait_goods.setVisibility(View.GONE);
            helper.btn_search_goods.setVisibility(View.GONE);
            helper.btn_search_detail.setVisibility(View.GONE);
            String way_bill_type = item.getWay_bill_type();


            String status = item.getStatus();
            if ("buy".equals(way_bill_type)) {
                //求购
                helper.ll_buy.setVisibility(View.VISIBLE);
                // Status "1" shows the waiting-for-price button and "2" the view-price button; any
                // other status leaves a buy post with no button.
                if ("1".equals(status)) {
                    helper.btn_wait_price.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    helper.btn_search_price.setVisibility(View.VISIBLE);
                }
                // The quantity is passed with the unit as a separate piece.
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_specification), item.getGoods_name());
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_weight), item.getGoods_number(), item.getUnit());
            } else if ("sell".equals(way_bill_type)) {
                //出售
                helper.ll_sell.setVisibility(View.VISIBLE);
                // Sale posts follow the same scheme: "1" shows waiting-for-goods, "2" shows
                // view-goods, and any other status shows no button.
                if ("1".equals(status)) {
                    helper.btn_wait_goods.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    helper.btn_search_goods.setVisibility(View.VISIBLE);
                }
                // The price line is built from "¥ ", the unit price, " / " and the unit; the limit
                // line is built from the minimum quantity, the unit and "起订".
                ViewSetTextUtils.setTextViewText(helper.tv_goods_price, "¥ ", item.getPer_price(), " / ", item.getUnit());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_limit, item.getMin_number(), item.getUnit(), "起订");
            } else if ("offer".equals(way_bill_type)) {
                //接单求购
                helper.ll_buy.setVisibility(View.VISIBLE);
                // Taken purchase orders ignore status and always show the detail button.
                helper.btn_search_detail.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_specification), item.getGoods_name());
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_goods_weight), item.getGoods_number(), item.getUnit());
            } else {
                //接单出售
                helper.ll_sell.setVisibility(View.VISIBLE);
                // Every type not matched above, null included, lands here and is drawn as a taken
                // sale order with the detail button.
                helper.btn_search_detail.setVisibility(View.VISIBLE);

                ViewSetTextUtils.setTextViewText(helper.tv_goods_price, "¥ ", item.getPer_price(), " / ", item.getUnit());
                ViewSetTextUtils.setTextViewText(helper.tv_goods_limit, item.getMin_number(), item.getUnit(), "起订");
            }
            // The status message and publish time are filled for every type.
            ViewSetTextUtils.setTextViewText(helper.tv_goods_description, item.getStatus_message());

            ViewSetTextUtils.setTextViewText(helper.tv_left, item.getPublish_time());
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        private RadiusImageView riv_goods_pic;
        private TextView tv_goods_title;
        private LinearLayout ll_buy;
        private TextView tv_goods_specification, tv_goods_weight;
        private LinearLayout ll_sell;

        private TextView tv_goods_price, tv_goods_limit;
        private TextView tv_goods_description, tv_left;
        private TextView btn_wait_price, btn_search_price, btn_wait_goods, btn_search_goods, btn_search_detail;

        public ViewHolder(View view) {
            super(view);
            riv_goods_pic = (RadiusImageView) view.findViewById(R.id.riv_goods_pic);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            ll_buy = (LinearLayout) view.findViewById(R.id.ll_buy);
            tv_goods_specification = (TextView) view.findViewById(R.id.tv_goods_specification);
            tv_goods_weight = (TextView) view.findViewById(R.id.tv_goods_weight);
            ll_sell = (LinearLayout) view.findViewById(R.id.ll_sell);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_goods_limit = (TextView) view.findViewById(R.id.tv_goods_limit);
            tv_goods_description = (TextView) view.findViewById(R.id.tv_goods_description);
            tv_left = (TextView) view.findViewById(R.id.tv_left);
            btn_wait_price = (TextView) view.findViewById(R.id.btn_wait_price);
            btn_search_price = (TextView) view.findViewById(R.id.btn_search_price);
            btn_wait_goods = (TextView) view.findViewById(R.id.btn_wait_goods);
            btn_search_goods = (TextView) view.findViewById(R.id.btn_search_goods);
            btn_search_detail = (TextView) view.findViewById(R.id.btn_search_detail);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked model is fetched from the adapter passed in, by position.
        TradingAreaGoodsResponseModel goodsResponseModel = (TradingAreaGoodsResponseModel) adapter.getItem(position);

        String way_bill_type = goodsResponseModel.getWay_bill_type();
        // Own posts open in mode 1 with the waybill id: "buy" goes to the buy detail and "sell" to
        // the sell detail.
        if ("buy".equals(way_bill_type)) {
            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, goodsResponseModel.getWay_bill_id());
        } else if ("sell".equals(way_bill_type)) {
            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, goodsResponseModel.getWay_bill_id());
        } else if ("offer".equals(way_bill_type)) {
            // Taken orders open in mode 2 with the offer id. An "offer" card, though drawn with
            // the buy panel, opens the sell detail, and every other type opens the buy detail.
            TradingAreaMineSellOrderDetailActivity.start(mContext, 2, goodsResponseModel.getOffer_cargo_id());
        } else {

            TradingAreaMineBuyOrderDetailActivity.start(mContext, 2, goodsResponseModel.getOffer_cargo_id());
        }

    }
}

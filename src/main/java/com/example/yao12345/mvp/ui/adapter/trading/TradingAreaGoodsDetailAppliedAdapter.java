/*
 * Binds the list of quotes on a trade detail screen, one row per TradingAreaAppliedModel. A shared
 * dynamic model, supplied through the setter, provides the unit shown in full rows and the waybill
 * used by both buttons. Each row's ShowAppliedStatus picks its form. "1" and "2" show a default
 * head and only the number, and "2" also shows the modify button. Any other value shows the
 * avatar, badge, quantity with unit, unit price and the view button. Modify opens the publish
 * screen, and view opens the sell or buy order detail depending on the dynamic type.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaAppliedModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaPublicActivity;

/**
 * 交易区-交易详情-已报价列表
 */
public class TradingAreaGoodsDetailAppliedAdapter extends BaseQuickAdapter<TradingAreaAppliedModel, TradingAreaGoodsDetailAppliedAdapter.ViewHolder> {
    /**
     * Parent trade record shared by every row; its waybill info and dynamic type drive the content
     * text and both buttons.
     */
    private TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel;

    public void setTradingAreaDynamicResponseModel(TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        this.tradingAreaDynamicResponseModel = tradingAreaDynamicResponseModel;
    }

    public TradingAreaGoodsDetailAppliedAdapter() {
        super(R.layout.item_trading_area_goods_detail_applied);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaAppliedModel item) {
        if (item != null) {
            // The badge chosen here only appears in rows that reach the last branch below, because
            // the next steps hide it first.
            if ("批发商".equals(item.getShop_type())) {
                helper.iv_v.setImageResource(R.mipmap.ic_v_red);
            } else {
                helper.iv_v.setImageResource(R.mipmap.ic_v_blue);
            }

            ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_title), item.getNickname());
            // Every optional view is reset at the start of each bind, so a recycled row from
            // another status does not keep its buttons. Each branch then turns on only what it
            // needs.
            helper.iv_v.setVisibility(View.GONE);
            helper.tv_modify.setVisibility(View.GONE);
            helper.tv_look_up.setVisibility(View.GONE);
            helper.tv_content.setVisibility(View.VISIBLE);
            if ("1".equals(item.getShowAppliedStatus())) {
                helper.iv_head.setImageResource(R.mipmap.ic_default_trading_area_detail_head);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_content), item.getNumber());
            } else if ("2".equals(item.getShowAppliedStatus())) { //是否显示修改报价
                helper.tv_modify.setVisibility(View.VISIBLE);
                helper.iv_head.setImageResource(R.mipmap.ic_default_trading_area_detail_head);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_content), item.getNumber());
            } else {
                GlideImgManager.glideLoader(mContext, item.getAvatar(), helper.iv_head);
                helper.iv_v.setVisibility(View.VISIBLE);
                helper.tv_look_up.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(R.id.tv_content), "数量：", item.getNumber(), tradingAreaDynamicResponseModel.getWay_bill_info().getUnit(), "　　", "单价：", item.getPer_price(), "元");
            }
        }

        //修改报价
        helper.tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
                    TradingAreaGoodsResponseModel way_bill_info = tradingAreaDynamicResponseModel.getWay_bill_info();
                    // The second argument is 1 when the dynamic type is "sell" and 0 otherwise;
                    // the waybill and the whole model are passed along with it.
                    TradingAreaPublicActivity.start(mContext, way_bill_info, "sell".equals(tradingAreaDynamicResponseModel.getDynamic_type()) ? 1 : 0, tradingAreaDynamicResponseModel);
                }
            }
        });

        //查看
        helper.tv_look_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModel)) {
                    TradingAreaGoodsResponseModel way_bill_info = tradingAreaDynamicResponseModel.getWay_bill_info();
                    if (ObjectUtils.isNotEmpty(way_bill_info)) {
                        way_bill_info.getWay_bill_type();
                        String way_bill_id = way_bill_info.getWay_bill_id();
                        // "sell" opens the sell-order detail and any other type opens the
                        // buy-order detail. Both receive 1 and the waybill id.
                        if ("sell".equals(tradingAreaDynamicResponseModel.getDynamic_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, way_bill_id);
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, way_bill_id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Caches the row's child views when the holder is created, so convert and the click handlers
     * can use them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_head;
        private ImageView iv_v;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_modify;
        private TextView tv_look_up;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_v = itemView.findViewById(R.id.iv_v);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_modify = itemView.findViewById(R.id.tv_modify);
            tv_look_up = itemView.findViewById(R.id.tv_look_up);
        }
    }
}

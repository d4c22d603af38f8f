/*
 * Renders the offers on one of the user's trading posts as cards, each with up to three rounds of
 * price history and a row of action buttons. convert first hides every optional view. It then maps
 * the offer's status string to the actions shown (refuse, counter-offer, agree, view-order) and to
 * the status stamp drawn, and maps the pay status to the stamp and label used once an order
 * exists. Refuse, counter-offer and agree go to the ClickCallBack set by the host screen; the
 * expand toggle and the order button are handled here. The expanded state lives on each model, so
 * it survives view recycling and is redrawn by a full refresh.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;

import java.util.List;

public class TradingAreaMineBuyOrderAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel.OfferCargoModel, TradingAreaMineBuyOrderAdapter.ViewHolder> {
    /**
     * Default unit added after quantities and after "元/" in unit prices; setUnit replaces it for
     * every row bound afterwards.
     */
    private String unit = "件";
    private ClickCallBack clickCallBack;

    /**
     * Implemented by the host screen; each method receives the bound offer and the holder's layout
     * position at the moment of the click.
     */
    public interface ClickCallBack {
        void refuse(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);

        void dicker(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);

        void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public TradingAreaMineBuyOrderAdapter() {

        super(R.layout.item_trading_area_mine_buy_order);
    }

    @Override
    protected void convert(ViewHolder helper, TradingAreaGoodsResponseModel.OfferCargoModel item) {

        if (item != null) {
            //状态
            String status = item.getStatus();
            //付款信息
            String order_pay_status = item.getOrder_pay_status();
            List<TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel> list = item.getList();

            // Every optional view starts hidden and the audit button row starts shown, because a
            // recycled holder still carries the state of the last offer it showed.
            helper.ll_show.setVisibility(View.GONE);
            helper.ll_buy_1.setVisibility(View.GONE);
            helper.ll_buy_2.setVisibility(View.GONE);
            helper.iv_status.setVisibility(View.GONE);

            helper.ll_audit.setVisibility(View.VISIBLE);
            helper.tv_dicker.setVisibility(View.GONE);
            helper.tv_refuse.setVisibility(View.GONE);
            helper.tv_agree.setVisibility(View.GONE);
            helper.tv_look_up.setVisibility(View.GONE);
            // Status "1" offers all three actions, "2" only refuse, and "3" refuse and agree; none
            // of these three draws a status stamp.
            if ("1".equals(status)) {
                helper.tv_dicker.setVisibility(View.VISIBLE);
                helper.tv_refuse.setVisibility(View.VISIBLE);
                helper.tv_agree.setVisibility(View.VISIBLE);
            } else if ("2".equals(status)) {
                helper.tv_refuse.setVisibility(View.VISIBLE);
            } else if ("3".equals(status)) {
                helper.tv_refuse.setVisibility(View.VISIBLE);
                helper.tv_agree.setVisibility(View.VISIBLE);
            } else if ("4".equals(status)) {
                // Status "4" shows the order button labelled "查看订单" and a stamp chosen by pay
                // status. Pay status "1" swaps the label to "去付款" with the waiting-for-payment
                // stamp, "2" uses the cancel stamp, and "3" or any other value uses the traded
                // stamp.
                helper.tv_look_up.setVisibility(View.VISIBLE);
                helper.iv_status.setVisibility(View.VISIBLE);
                helper.tv_look_up.setText("查看订单");
                if ("1".equals(order_pay_status)) {
                    helper.tv_look_up.setText("去付款");
                    helper.iv_status.setImageResource(R.mipmap.icon_wait_for_pay);
                } else if ("2".equals(order_pay_status)) {
                    helper.iv_status.setImageResource(R.mipmap.icon_cancel);
                } else if ("3".equals(order_pay_status)) {
                    helper.iv_status.setImageResource(R.mipmap.icon_traded);
                } else {
                    helper.iv_status.setImageResource(R.mipmap.icon_traded);
                }

            } else if ("5".equals(status)) {
                // For statuses "5" and "6" the whole button row is hidden and only the refused or
                // cancelled stamp remains.
                helper.iv_status.setImageResource(R.mipmap.icon_refuse);
                helper.ll_audit.setVisibility(View.GONE);
                helper.iv_status.setVisibility(View.VISIBLE);
            } else if ("6".equals(status)) {
                helper.iv_status.setImageResource(R.mipmap.icon_cancel);
                helper.ll_audit.setVisibility(View.GONE);
                helper.iv_status.setVisibility(View.VISIBLE);
            } else {
                // Any other status, null included, shows the confirm-trading stamp together with
                // agree and refuse.
                helper.iv_status.setImageResource(R.mipmap.ic_sure_trading);
                helper.tv_agree.setVisibility(View.VISIBLE);
                helper.tv_refuse.setVisibility(View.VISIBLE);
                helper.iv_status.setVisibility(View.VISIBLE);
            }
            // List entries fill fixed slots by index: entry 0 fills title1 and values 1–4, entry 1
            // fills title2 and values 5–8, and entry 2 fills title3 and values 9–12. Entries past
            // the third are not drawn. For example, a two-entry list fills two slots and leaves
            // ll_buy_2 hidden.
            if (ObjectUtils.isNotEmpty(list)) {
                if (list.size() >= 1) {
                    TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel buyModel_1 = list.get(0);
                    if (ObjectUtils.isNotEmpty(buyModel_1)) {
                        ViewSetTextUtils.setTextViewText(helper.tv_title1, buyModel_1.getTitle());
                        ViewSetTextUtils.setTextViewText(helper.tv_value1, buyModel_1.getNumber(), unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value2, buyModel_1.getPer_price(), "元/", unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value3, buyModel_1.getTotal(), "元");
                        ViewSetTextUtils.setTextViewText(helper.tv_value4, buyModel_1.getTime());
                    }
                }
                if (list.size() >= 2) {
                    // The ll_show visibility set here and at the third-entry step is replaced
                    // further down by the model's isShow flag. Only ll_buy_1 and ll_buy_2 keep the
                    // visibility chosen by list size.
                    helper.ll_show.setVisibility(View.VISIBLE);
                    helper.ll_buy_1.setVisibility(View.VISIBLE);
                    TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel buyModel_2 = list.get(1);
                    if (ObjectUtils.isNotEmpty(buyModel_2)) {
                        ViewSetTextUtils.setTextViewText(helper.tv_title2, buyModel_2.getTitle());
                        ViewSetTextUtils.setTextViewText(helper.tv_value5, buyModel_2.getNumber(), unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value6, buyModel_2.getPer_price(), "元/", unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value7, buyModel_2.getTotal(), "元");
                        ViewSetTextUtils.setTextViewText(helper.tv_value8, buyModel_2.getTime());
                    }
                }
                if (list.size() >= 3) {
                    helper.ll_show.setVisibility(View.VISIBLE);
                    helper.ll_buy_1.setVisibility(View.VISIBLE);
                    helper.ll_buy_2.setVisibility(View.VISIBLE);

                    TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel buyModel_3 = list.get(2);
                    if (ObjectUtils.isNotEmpty(buyModel_3)) {
                        ViewSetTextUtils.setTextViewText(helper.tv_title3, buyModel_3.getTitle());
                        ViewSetTextUtils.setTextViewText(helper.tv_value9, buyModel_3.getNumber(), unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value10, buyModel_3.getPer_price(), "元/", unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value11, buyModel_3.getTotal(), "元");
                        ViewSetTextUtils.setTextViewText(helper.tv_value12, buyModel_3.getTime());
                    }

                }
            }

            // The collapse state is read from the model, so a recycled holder shows each offer as
            // the user left it. Expanded shows the up arrow with "收起"; collapsed shows the down
            // arrow with "展开".
            if (item.isShow()) {
                helper.ll_show.setVisibility(View.VISIBLE);
                helper.iv_show_or_hide.setImageResource(R.mipmap.icon_up);
                helper.tv_show_or_hide.setText("收起");
            } else {
                helper.ll_show.setVisibility(View.GONE);
                helper.iv_show_or_hide.setImageResource(R.mipmap.icon_down);
                helper.tv_show_or_hide.setText("展开");
            }


            // The toggle appears only when there is more than one entry, since a single entry
            // never fills the collapsible section.
            if (ObjectUtils.isNotEmpty(list) && list.size() > 1) {
                helper.tv_show_or_hide.setVisibility(View.VISIBLE);
                helper.iv_show_or_hide.setVisibility(View.VISIBLE);
            } else {
                helper.tv_show_or_hide.setVisibility(View.GONE);
                helper.iv_show_or_hide.setVisibility(View.GONE);
            }

        }

        // Listeners are reassigned on every bind so they capture the item now in this holder. The
        // position is read at click time, not bind time, so it matches the current layout.
        helper.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.refuse(item, helper.getLayoutPosition());
                }
            }
        });
        helper.tv_dicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickCallBack != null) {
                    clickCallBack.dicker(item, helper.getLayoutPosition());
                }

            }
        });
        helper.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickCallBack != null) {
                    clickCallBack.agree(item, helper.getLayoutPosition());
                }

            }
        });
        helper.ll_show_or_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the model and refreshing the whole list rebinds this row
                // through convert, which redraws the section, arrow and label.
                item.setShow(!item.isShow());
                notifyDataSetChanged();

            }
        });
        helper.tv_look_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is visible only in status "4"; it opens the order detail for the
                // offer's order number.
                OrderDetailActivity.start(mContext, item.getOrder_number());
            }
        });
    }


    /**
     * Looks up every view that convert touches once per inflated row, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends BaseViewHolder {

        private TextView tv_title1, tv_title2, tv_title3, tv_show_or_hide;
        private LinearLayout ll_show_or_hide;
        private ImageView iv_show_or_hide;
        private LinearLayout ll_audit;
        private LinearLayout ll_show, ll_buy_1, ll_buy_2;


        /**
         * Values 1–4, 5–8 and 9–12 hold quantity, unit price, total and time for list entries 0, 1
         * and 2 respectively.
         */
        private TextView tv_value1, tv_value2, tv_value3, tv_value4,
                tv_value5, tv_value6, tv_value7, tv_value8,
                tv_value9, tv_value10, tv_value11, tv_value12;
        private ImageView iv_status;

        private TextView tv_dicker, tv_agree, tv_refuse, tv_look_up;

        public ViewHolder(View view) {
            super(view);

            tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
            tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
            tv_title3 = (TextView) view.findViewById(R.id.tv_title3);

            tv_show_or_hide = (TextView) view.findViewById(R.id.tv_show_or_hide);
            ll_show_or_hide = (LinearLayout) view.findViewById(R.id.ll_show_or_hide);
            iv_show_or_hide = (ImageView) view.findViewById(R.id.iv_show_or_hide);
            ll_audit = (LinearLayout) view.findViewById(R.id.ll_audit);
            ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
            ll_buy_1 = (LinearLayout) view.findViewById(R.id.ll_buy_1);
            ll_buy_2 = (LinearLayout) view.findViewById(R.id.ll_buy_2);


            tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
            tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
            tv_value3 = (TextView) view.findViewById(R.id.tv_value3);
            tv_value4 = (TextView) view.findViewById(R.id.tv_value4);
            tv_value5 = (TextView) view.findViewById(R.id.tv_value5);
            tv_value6 = (TextView) view.findViewById(R.id.tv_value6);
            tv_value7 = (TextView) view.findViewById(R.id.tv_value7);
            tv_value8 = (TextView) view.findViewById(R.id.tv_value8);
            tv_value9 = (TextView) view.findViewById(R.id.tv_value9);
            tv_value10 = (TextView) view.findViewById(R.id.tv_value10);
            tv_value11 = (TextView) view.findViewById(R.id.tv_value11);
            tv_value12 = (TextView) view.findViewById(R.id.tv_value12);

            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            tv_dicker = (TextView) view.findViewById(R.id.tv_dicker);
            tv_agree = (TextView) view.findViewById(R.id.tv_agree);
            tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            tv_look_up = (TextView) view.findViewById(R.id.tv_look_up);

        }
    }
}

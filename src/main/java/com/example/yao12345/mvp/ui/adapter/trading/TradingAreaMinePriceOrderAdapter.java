/*
 * Binds one offer record per list row, filling up to three stacked entries from the record's list,
 * and picks status icons and action buttons from two status codes. The base adapter inflates the
 * row layout, and convert fills the row in two passes: it first resets every view it may toggle,
 * then enables only what the current record needs, because a recycled row still holds the previous
 * record's state. The unit field is shared by all rows and is read at bind time. Taps on agree and
 * modify go to the registered ClickCallBack, while look-up only shows a toast.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

import java.util.List;

public class TradingAreaMinePriceOrderAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel.OfferCargoModel, TradingAreaMinePriceOrderAdapter.ViewHolder> {
    /**
     * Default unit text used as the suffix for the quantity and unit-price labels of every row
     * until setUnit replaces it.
     */
    private String unit = "件";
    /**
     * Optional listener; while it is null, taps on agree and modify do nothing.
     */
    private ClickCallBack clickCallBack;

    public TradingAreaMinePriceOrderAdapter() {
        // Passes the row layout so the base adapter inflates it for each item and builds a
        // ViewHolder around it.
        super(R.layout.item_trading_area_mine_price_order);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Bound rows keep their old text; the new unit shows only in rows bound after this call, for
     * example after the adapter is told its data changed.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    protected void convert(ViewHolder helper, final TradingAreaGoodsResponseModel.OfferCargoModel item) {
        String status = "";
        String order_pay_status = "";
        List<TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel> itemList = null;
        // A null item skips every reset and fill, yet the listeners below are still attached and
        // hand a null item to the callback.
        if (item != null) {
            status = item.getStatus();
            order_pay_status = item.getOrder_pay_status();
            itemList = item.getList();
            // Reset step: the extra entry blocks, all three icons and every audit button start
            // hidden and the audit bar starts visible, so each status branch below only switches
            // on what it needs.
            helper.ll_show.setVisibility(View.GONE);
            helper.ll_buy_1.setVisibility(View.GONE);
            helper.ll_buy_2.setVisibility(View.GONE);
            helper.iv_status.setVisibility(View.GONE);
            helper.iv_status1.setVisibility(View.GONE);
            helper.iv_status2.setVisibility(View.GONE);
            helper.ll_audit.setVisibility(View.VISIBLE);
            helper.tv_modify.setVisibility(View.GONE);
            helper.tv_refuse.setVisibility(View.GONE);
            helper.tv_agree.setVisibility(View.GONE);
            helper.tv_look_up.setVisibility(View.GONE);
            // A non-null but empty list leaves size at 0, so no entry is filled and the row keeps
            // the reset defaults: the audit bar visible with no buttons.
            if (itemList != null) {
                int size = 0;
                if (ObjectUtils.isNotEmpty(itemList)) {
                    size = itemList.size();
                }
                // Only the first three entries are shown; any entries after index 2 are ignored.
                if (size > 0) {
                    TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel childModel = itemList.get(0);
                    if (ObjectUtils.isNotEmpty(childModel)) {
                        ViewSetTextUtils.setTextViewText(helper.tv_title1, childModel.getTitle());
                        // Passing unit makes quantity read per unit, and the price label gets the
                        // same unit after the currency text so it reads as price per unit.
                        ViewSetTextUtils.setTextViewText(helper.tv_value1, childModel.getNumber(), unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value2, childModel.getPer_price(), "元/", unit);
                        ViewSetTextUtils.setTextViewText(helper.tv_value3, childModel.getTotal(), "元");
                        ViewSetTextUtils.setTextViewText(helper.tv_value4, childModel.getTime());
                    }
                    // The second block and its ll_show container become visible only when a second
                    // entry exists, so a one-entry row shows just the first block.
                    if (size >= 2) {
                        helper.ll_show.setVisibility(View.VISIBLE);
                        helper.ll_buy_1.setVisibility(View.VISIBLE);
                        childModel = itemList.get(1);
                        if (ObjectUtils.isNotEmpty(childModel)) {
                            ViewSetTextUtils.setTextViewText(helper.tv_title2, childModel.getTitle());
                            ViewSetTextUtils.setTextViewText(helper.tv_value5, childModel.getNumber(), unit);
                            ViewSetTextUtils.setTextViewText(helper.tv_value6, childModel.getPer_price(), "元/", unit);
                            ViewSetTextUtils.setTextViewText(helper.tv_value7, childModel.getTotal(), "元");
                            ViewSetTextUtils.setTextViewText(helper.tv_value8, childModel.getTime());
                        }
                    }
                    // The third entry also needs the first extra block and the container, so all
                    // three are switched on here. The size >= 2 branch above has already done the
                    // same for two of them.
                    if (size >= 3) {
                        helper.ll_show.setVisibility(View.VISIBLE);
                        helper.ll_buy_1.setVisibility(View.VISIBLE);
                        helper.ll_buy_2.setVisibility(View.VISIBLE);
                        childModel = itemList.get(2);
                        if (ObjectUtils.isNotEmpty(childModel)) {
                            ViewSetTextUtils.setTextViewText(helper.tv_title3, childModel.getTitle());
                            ViewSetTextUtils.setTextViewText(helper.tv_value9, childModel.getNumber(), unit);
                            ViewSetTextUtils.setTextViewText(helper.tv_value10, childModel.getPer_price(), "元/", unit);
                            ViewSetTextUtils.setTextViewText(helper.tv_value11, childModel.getTotal(), "元");
                            ViewSetTextUtils.setTextViewText(helper.tv_value12, childModel.getTime());
                        }
                    }
                    // Status "1" hides the audit bar entirely and shows no status icon.
                    if ("1".equals(status)) {
                        helper.ll_audit.setVisibility(View.GONE);
                    } else if ("2".equals(status)) {
                        helper.tv_modify.setVisibility(View.VISIBLE);
                        helper.tv_agree.setVisibility(View.VISIBLE);
                        helper.iv_status.setVisibility(View.VISIBLE);
                        helper.iv_status.setImageResource(R.mipmap.icon_modify);
                    } else if ("3".equals(status)) {
                        helper.iv_status.setVisibility(View.VISIBLE);
                        helper.iv_status.setImageResource(R.mipmap.icon_modify);
                        if (size > 1) {
                            helper.iv_status1.setVisibility(View.VISIBLE);
                            helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                        }
                    } else if ("4".equals(status)) {
                        helper.iv_status.setVisibility(View.VISIBLE);
                        helper.tv_look_up.setVisibility(View.VISIBLE);
                        if ("1".equals(order_pay_status)) {//待付款
                            if (size == 1) {
                                helper.iv_status.setImageResource(R.mipmap.icon_wait_for_pay);
                            } else if (size == 2) {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_wait_for_pay);
                            } else {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status2.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status2.setImageResource(R.mipmap.icon_wait_for_pay);
                            }
                        } else if ("2".equals(order_pay_status)) {//已取消
                            if (size == 1) {
                                helper.iv_status.setImageResource(R.mipmap.icon_cancel);
                            } else if (size == 2) {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_cancel);
                            } else {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status2.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status2.setImageResource(R.mipmap.icon_cancel);
                            }
                        } else if ("3".equals(order_pay_status)) {//已完成
                            if (size == 1) {
                                helper.iv_status.setImageResource(R.mipmap.icon_traded);
                            } else if (size == 2) {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_traded);
                            } else {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status2.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status2.setImageResource(R.mipmap.icon_traded);
                            }
                        } else {
                            if (size == 1) {
                                helper.iv_status.setImageResource(R.mipmap.icon_traded);
                            } else if (size == 2) {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_traded);
                            } else {
                                helper.iv_status1.setVisibility(View.VISIBLE);
                                helper.iv_status2.setVisibility(View.VISIBLE);
                                helper.iv_status.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                                helper.iv_status2.setImageResource(R.mipmap.icon_traded);
                            }
                        }
                    } else if ("5".equals(status)) {
                        helper.ll_audit.setVisibility(View.GONE);
                        helper.iv_status.setVisibility(View.VISIBLE);
                        if (size == 1) {
                            helper.iv_status.setImageResource(R.mipmap.icon_refuse);
                        } else if (size == 2) {
                            helper.iv_status1.setVisibility(View.VISIBLE);
                            helper.iv_status.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status1.setImageResource(R.mipmap.icon_refuse);
                        } else {
                            helper.iv_status1.setVisibility(View.VISIBLE);
                            helper.iv_status2.setVisibility(View.VISIBLE);
                            helper.iv_status.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status2.setImageResource(R.mipmap.icon_refuse);
                        }
                    } else if ("6".equals(status)) {
                        helper.ll_audit.setVisibility(View.GONE);
                        helper.iv_status.setVisibility(View.VISIBLE);
                        if (size == 1) {
                            helper.iv_status.setImageResource(R.mipmap.icon_cancel);
                        } else if (size == 2) {
                            helper.iv_status1.setVisibility(View.VISIBLE);
                            helper.iv_status.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status1.setImageResource(R.mipmap.icon_cancel);
                        } else {
                            helper.iv_status1.setVisibility(View.VISIBLE);
                            helper.iv_status2.setVisibility(View.VISIBLE);
                            helper.iv_status.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status1.setImageResource(R.mipmap.icon_modify);
                            helper.iv_status2.setImageResource(R.mipmap.icon_cancel);
                        }
                    } else {
                        helper.ll_audit.setVisibility(View.GONE);
                        helper.iv_status.setVisibility(View.VISIBLE);
                        helper.iv_status1.setVisibility(View.VISIBLE);
                        helper.iv_status.setImageResource(R.mipmap.icon_modify);
                        helper.iv_status1.setImageResource(R.mipmap.ic_sure_trading);
                    }
                }
            }
        }
        // Listeners are set on every bind so each one captures the current item. getLayoutPosition
        // is read when the tap happens, not at bind time, so it reflects the row's position then.
        helper.tv_agree.setOnClickListener(view -> {
            if (clickCallBack != null) {
                clickCallBack.agree(item, helper.getLayoutPosition());
            }
        });
        helper.tv_modify.setOnClickListener(view -> {
            if (clickCallBack != null) {
                clickCallBack.modify(item, helper.getLayoutPosition());
            }
        });

        // Look-up never reaches the callback; it only shows a short toast message.
        helper.tv_look_up.setOnClickListener(view -> ToastUtil.showShort("请前往商家后台查看"));
    }

    /**
     * Holds direct references to the row's views so convert can toggle them without repeated
     * lookups. The base adapter builds holders of this type from the inflated row view, which is
     * why it has a public constructor taking a View.
     */
    public static class ViewHolder extends BaseViewHolder {
        private LinearLayout ll_show_or_hide;
        private TextView tv_title1, tv_title2, tv_title3;
        private TextView tv_show_or_hide;
        private ImageView iv_show_or_hide;
        /**
         * ll_audit holds the action buttons. ll_show wraps the second and third entry blocks,
         * ll_buy_1 and ll_buy_2.
         */
        private LinearLayout ll_audit, ll_show, ll_buy_1, ll_buy_2;
        private TextView tv_modify, tv_refuse, tv_agree, tv_look_up;
        /**
         * Values come in groups of four per entry: quantity, unit price, total and time. Values
         * 1-4 belong to the first entry, 5-8 to the second and 9-12 to the third.
         */
        private TextView tv_value1, tv_value2, tv_value3, tv_value4, tv_value5, tv_value6, tv_value7, tv_value8, tv_value9, tv_value10, tv_value11, tv_value12;
        /**
         * One status icon per entry slot, in the same order as the three entry blocks.
         */
        private ImageView iv_status, iv_status1, iv_status2;

        public ViewHolder(View view) {
            super(view);
            // Each lookup relies on the id existing in the row layout passed to the adapter
            // constructor; a missing id leaves the field null, and the first call on it in convert
            // would throw.
            tv_title1 = view.findViewById(R.id.tv_title1);
            tv_title2 = view.findViewById(R.id.tv_title2);
            tv_title3 = view.findViewById(R.id.tv_title3);
            tv_show_or_hide = view.findViewById(R.id.tv_show_or_hide);
            ll_show_or_hide = view.findViewById(R.id.ll_show_or_hide);
            iv_show_or_hide = view.findViewById(R.id.iv_show_or_hide);
            ll_audit = view.findViewById(R.id.ll_audit);
            ll_show = view.findViewById(R.id.ll_show);
            ll_buy_1 = view.findViewById(R.id.ll_buy_1);
            ll_buy_2 = view.findViewById(R.id.ll_buy_2);
            tv_value1 = view.findViewById(R.id.tv_value1);
            tv_value2 = view.findViewById(R.id.tv_value2);
            tv_value3 = view.findViewById(R.id.tv_value3);
            tv_value4 = view.findViewById(R.id.tv_value4);
            tv_value5 = view.findViewById(R.id.tv_value5);
            tv_value6 = view.findViewById(R.id.tv_value6);
            tv_value7 = view.findViewById(R.id.tv_value7);
            tv_value8 = view.findViewById(R.id.tv_value8);
            tv_value9 = view.findViewById(R.id.tv_value9);
            tv_value10 = view.findViewById(R.id.tv_value10);
            tv_value11 = view.findViewById(R.id.tv_value11);
            tv_value12 = view.findViewById(R.id.tv_value12);
            iv_status = view.findViewById(R.id.iv_status);
            iv_status1 = view.findViewById(R.id.iv_status1);
            iv_status2 = view.findViewById(R.id.iv_status2);
            tv_modify = view.findViewById(R.id.tv_modify);
            tv_agree = view.findViewById(R.id.tv_agree);
            tv_refuse = view.findViewById(R.id.tv_refuse);
            tv_look_up = view.findViewById(R.id.tv_look_up);
        }
    }

    /**
     * Implemented by the hosting screen to handle the two audit actions. Each method receives the
     * bound record and its layout position at the moment of the tap.
     */
    public interface ClickCallBack {
        /**
         * Called from the agree button, which convert shows only for status "2".
         */
        void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);

        /**
         * Called from the modify button, which, like agree, appears only for status "2".
         */
        void modify(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);
    }
}

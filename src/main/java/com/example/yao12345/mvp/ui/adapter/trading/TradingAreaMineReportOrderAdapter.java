/*
 * For each offer, convert fills up to three round blocks from the offer's list, then sets the
 * buttons and a status stamp from the offer's status. The agree tap is forwarded to a callback the
 * caller sets. The look-up tap opens the order detail by order number. The three view-id tables
 * drive the round loop by index, so they must stay aligned slot for slot.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;

import java.util.List;

/**
 * The buyer's own order on a sell way-bill (TradingAreaMineBuyOrderDetailActivity, tag 2): its
 * rounds in the order sent (up to three shown), and by status: "2" (the seller answered with a
 * price) offers agree, "4" offers the order, "5" / "6" show the refused / cancelled stamp.
 */
public class TradingAreaMineReportOrderAdapter extends BaseQuickAdapter<TradingAreaGoodsResponseModel.OfferCargoModel, BaseViewHolder> {

    /**
     * Title view per round slot; its length, 3, caps how many rounds are shown.
     */
    private static final int[] TITLES = {R.id.tv_title1, R.id.tv_title2, R.id.tv_title3};
    /**
     * Container per slot; 0 marks the first slot, whose visibility this code never changes.
     */
    private static final int[] BLOCKS = {0, R.id.ll_buy_1, R.id.ll_buy_2};
    /**
     * Value views per slot, in order: quantity, unit price, total and time.
     */
    private static final int[][] VALUES = {
            {R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4},
            {R.id.tv_value5, R.id.tv_value6, R.id.tv_value7, R.id.tv_value8},
            {R.id.tv_value9, R.id.tv_value10, R.id.tv_value11, R.id.tv_value12}};

    /**
     * Unit used in the quantity and unit-price texts; it stays 件 until setUnit is called.
     */
    private String unit = "件";
    private ClickCallBack clickCallBack;

    public interface ClickCallBack {
        void agree(TradingAreaGoodsResponseModel.OfferCargoModel item, int position);
    }

    public TradingAreaMineReportOrderAdapter() {
        super(R.layout.item_trading_area_mine_buy_order);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingAreaGoodsResponseModel.OfferCargoModel item) {
        List<TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel> list = item.getList();
        // A null list counts as zero rounds, and longer lists are cut to three; e.g. 5 rounds
        // gives size 3.
        int size = list == null ? 0 : Math.min(list.size(), TITLES.length);
        // ll_show appears only when there are at least two rounds.
        helper.getView(R.id.ll_show).setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TITLES.length; i++) {
            if (BLOCKS[i] != 0) {
                // Unused slots are hidden; e.g. size 2 shows ll_buy_1 and hides ll_buy_2.
                helper.getView(BLOCKS[i]).setVisibility(i < size ? View.VISIBLE : View.GONE);
            }
            if (i < size) {
                TradingAreaGoodsResponseModel.OfferCargoModel.BuyOrSellModel round = list.get(i);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(TITLES[i]), round.getTitle());
                // Quantity gets the unit; unit price gets 元/ plus the unit; total gets 元; the time
                // gets nothing extra.
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(VALUES[i][0]), round.getNumber(), unit);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(VALUES[i][1]), round.getPer_price(), "元/", unit);
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(VALUES[i][2]), round.getTotal(), "元");
                ViewSetTextUtils.setTextViewText((TextView) helper.getView(VALUES[i][3]), round.getTime());
            }
        }

        String status = item.getStatus();
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvLookUp = helper.getView(R.id.tv_look_up);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Status "2" shows agree and "4" shows look-up; the audit bar is shown for either of them.
        tvAgree.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        tvLookUp.setVisibility("4".equals(status) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_audit).setVisibility("2".equals(status) || "4".equals(status) ? View.VISIBLE : View.GONE);
        // The stamp is made visible first and hidden again in the last branch, so each bind
        // overrides whatever a recycled row showed.
        ivStatus.setVisibility(View.VISIBLE);
        if ("4".equals(status)) {
            // For status 4, an order pay status of "1" shows the wait-for-pay stamp; any other
            // value shows the traded stamp.
            ivStatus.setImageResource("1".equals(item.getOrder_pay_status()) ? R.mipmap.icon_wait_for_pay : R.mipmap.icon_traded);
        } else if ("5".equals(status)) {
            ivStatus.setImageResource(R.mipmap.icon_refuse);
        } else if ("6".equals(status)) {
            ivStatus.setImageResource(R.mipmap.icon_cancel);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so they capture this row's item; the position is
        // read at tap time.
        tvAgree.setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.agree(item, helper.getLayoutPosition());
            }
        });
        // Opens the detail for the offer's order number.
        tvLookUp.setOnClickListener(v -> OrderDetailActivity.start(mContext, item.getOrder_number()));
    }
}

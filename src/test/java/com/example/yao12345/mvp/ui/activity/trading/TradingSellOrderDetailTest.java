/*
 * Plays both sides of a way-bill through the order-detail screens, switching logins between
 * pharmacy and wholesaler. The first offer or order of each test is created directly on the
 * server. Each step polls offerOn or bill until a status string changes, then checks the dialogs
 * and rows the screens show. The counter-price test also checks the totals a buyer would agree to,
 * so a wrong price round shows up as a wrong sum.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offers moving between the two sides of a way-bill: a counter price (which keeps the way-bill
 * from being ended), a second quote, a seller agreeing a buyer's order, and ending a way-bill.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingSellOrderDetailTest extends TradingMineTestBase {

    @Test
    public void counterPriceBlocksEndingAndTheWholesalerQuotesAgain() throws Exception {
        // The wholesaler's quote of 30 for 200 exists before the buyer's screen opens, so it is
        // row 0 there.
        call(WHOLESALER, "business_circle/offer/create", "way_bill_id", BUY_BILL, "per_price", "30", "number", "200");
        loginAs(PHARMACY);
        TradingAreaMineBuyOrderDetailActivity buyer = openOrderDetail(TradingAreaMineBuyOrderDetailActivity.class, 1, BUY_BILL);
        View root = buyer.getWindow().getDecorView();
        RecyclerView offers = root.findViewById(R.id.rv_order_detail);
        row(offers, 0).findViewById(R.id.tv_dicker).performClick();
        // The counter price is 28 for the same 200. The server then reports the offer with status
        // "2".
        inDialog(R.id.mBtnSure, R.id.et_input_price, "28", R.id.et_input_number, "200");
        idleUntil(() -> "2".equals(offerOn(PHARMACY, BUY_BILL, "102").get("status").getAsString()));

        // Trying to end the way-bill while bargaining only shows a tip, and the way-bill's status
        // stays "2".
        click(root, R.id.tv_base_title_right_group);
        idleUntil(() -> dialogText(R.id.tvTips).contains("正在议价"));
        assertEquals("2", bill(BUY_BILL).get("status").getAsString());

        // The wholesaler sees the counter price on its quote and quotes again.
        String offerId = offerOn(PHARMACY, BUY_BILL, "102").get("offer_cargo_id").getAsString();
        loginAs(WHOLESALER);
        // The seller screen is opened on the offer id with type 2, not on the way-bill id.
        TradingAreaMineSellOrderDetailActivity seller = openOrderDetail(TradingAreaMineSellOrderDetailActivity.class, 2, offerId);
        RecyclerView quote = seller.findViewById(R.id.rv_order_detail);
        assertEquals("28元/公斤", rowText(quote, 0, R.id.tv_value6));
        assertEquals(View.VISIBLE, row(quote, 0).findViewById(R.id.tv_modify).getVisibility());
        row(quote, 0).findViewById(R.id.tv_modify).performClick();
        inDialog(R.id.mBtnSure, R.id.et_input_price, "29", R.id.et_input_number, "200");
        idleUntil(() -> "3".equals(offerOn(PHARMACY, BUY_BILL, "102").get("status").getAsString()));
        JsonObject again = offerOn(PHARMACY, BUY_BILL, "102");
        // Three rounds are listed (30, 28 and 29), newest first, so get(0) has the price 29.
        assertEquals(3, again.getAsJsonArray("list").size());
        assertEquals("29", again.getAsJsonArray("list").get(0).getAsJsonObject().get("per_price").getAsString());
        // Once the second quote has been sent, the modify button goes away.
        idleUntil(() -> row(quote, 0).findViewById(R.id.tv_modify).getVisibility() == View.GONE);

        // The buyer agrees the second quote, not the first.
        loginAs(PHARMACY);
        TradingAreaMineBuyOrderDetailActivity buyerAgain = openOrderDetail(TradingAreaMineBuyOrderDetailActivity.class, 1, BUY_BILL);
        RecyclerView rounds = buyerAgain.findViewById(R.id.rv_order_detail);
        row(rounds, 0).findViewById(R.id.tv_agree).performClick();
        // 29 x 200 = 5800 is shown, not 30 x 200 = 6000, so the second quote sets the price.
        assertEquals("5800.0元", dialogText(R.id.tv_total));
    }

    @Test
    public void sellerAgreesABuyersOrderThenEndsTheWayBill() throws Exception {
        // Below the listed price (12.5), the pharmacy's order waits for the wholesaler.
        call(PHARMACY, "business_circle/cargo/create", "way_bill_id", SELL_BILL, "per_price", "11", "number", "100");
        loginAs(WHOLESALER);
        TradingAreaMineSellOrderDetailActivity activity = openOrderDetail(TradingAreaMineSellOrderDetailActivity.class, 1, SELL_BILL);
        View root = activity.getWindow().getDecorView();
        RecyclerView orders = root.findViewById(R.id.rv_order_detail);
        row(orders, 0).findViewById(R.id.tv_agree).performClick();
        // 11 x 100 = 1100, the pharmacy's order at its own price.
        assertEquals("1100.0元", dialogText(R.id.tv_total));
        inDialog(R.id.mBtnSure);
        idleUntil(() -> "4".equals(offerOn(WHOLESALER, SELL_BILL, "101").get("status").getAsString()));
        String number = offerOn(WHOLESALER, SELL_BILL, "101").get("order_number").getAsString();
        // Agreeing gives the offer an order number. That mall order carries the type cargo.
        assertEquals("cargo", call(PHARMACY, "mall/order_info", "order_number", number)
                .getAsJsonObject("data").get("sq_order_type").getAsString());

        click(root, R.id.tv_base_title_right_group);
        // The title 结束卖货 shows this is the end confirmation, not a bargaining tip.
        idleUntil(() -> dialogText(R.id.tvTitle).equals("结束卖货"));
        inDialog(R.id.mBtnSure);
        idleUntil(() -> "3".equals(bill(SELL_BILL).get("status").getAsString()));
        // After ending, the right title group is hidden, so the way-bill cannot be ended twice.
        idleUntil(() -> root.findViewById(R.id.ll_base_title_right).getVisibility() == View.GONE);
    }

    /**
     * Reads the way-bill detail with the wholesaler's token.
     */
    private static JsonObject bill(String wayBillId) {
        return call(WHOLESALER, "business_circle/way_bill/detail", "way_bill_id", wayBillId).getAsJsonObject("data");
    }
}

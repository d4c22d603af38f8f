/*
 * Runs the buyer's order-detail screen against the server. Each test first has a store make an
 * offer or a counter price through `call`. It then logs the pharmacy in and opens the screen with
 * tag 1 and the way-bill's id, or tag 2 and the offer's id. It taps agree on the one row, confirms
 * the total in the dialog, and reads the offer and the order it produced back from the server. The
 * screen is opened only after the server holds the offer, because `openOrderDetail` waits until
 * the list shows exactly one row.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The buyer's side: agreeing a wholesaler's quote, or a seller's counter price, makes an order. */
@RunWith(RobolectricTestRunner.class)
public class TradingBuyOrderDetailTest extends TradingMineTestBase {

    @Test
    public void buyerAgreesAQuoteAndGetsAnOrder() throws Exception {
        // The wholesaler (store 102) quotes 200 at 30 on the pharmacy's buy bill, and this quote
        // is the row the screen shows.
        call(WHOLESALER, "business_circle/offer/create", "way_bill_id", BUY_BILL, "per_price", "30", "number", "200");
        loginAs(PHARMACY);
        TradingAreaMineBuyOrderDetailActivity activity = openOrderDetail(TradingAreaMineBuyOrderDetailActivity.class, 1, BUY_BILL);
        RecyclerView offers = activity.findViewById(R.id.rv_order_detail);
        assertEquals("200公斤", rowText(offers, 0, R.id.tv_value1));
        assertEquals("30元/公斤", rowText(offers, 0, R.id.tv_value2));

        row(offers, 0).findViewById(R.id.tv_agree).performClick();
        // The dialog's total is number times price: 200 × 30 = 6000, shown as "6000.0元".
        assertEquals("6000.0元", dialogText(R.id.tv_total));
        inDialog(R.id.mBtnSure);
        // Confirming finishes asynchronously, so the test waits for the next started activity;
        // once it appears, the server has dealt the offer and the status read below reflects that.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("4", offerOn(PHARMACY, BUY_BILL, "102").get("status").getAsString());
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order number stored on the offer must equal the orderId extra of the started order
        // screen, which ties that screen to the server's order.
        String number = offerOn(PHARMACY, BUY_BILL, "102").get("order_number").getAsString();
        assertEquals(number, order.getStringExtra("orderId"));
        JsonObject info = call(PHARMACY, "mall/order_info", "order_number", number).getAsJsonObject("data");
        assertEquals("金银花", info.getAsJsonArray("product_list").get(0).getAsJsonObject().get("product_name").getAsString());
        // The order's type field is "offer", telling it apart from other order kinds in
        // mall/order_info.
        assertEquals("offer", info.get("sq_order_type").getAsString());

        // the order's detail links back to the way-bill
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, order).setup();
        View wayBill = detail.get().findViewById(R.id.nll_button3);
        // The way-bill button becomes visible only after the order detail has loaded, so the click
        // waits for it.
        idleUntil(() -> wayBill.getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        wayBill.performClick();
        Intent back = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(TradingAreaMineBuyOrderDetailActivity.class.getName(), back.getComponent().getClassName());
        // The way-bill screen is reopened with the bill's id under "id", the same key
        // `openOrderDetail` uses.
        assertEquals(BUY_BILL, back.getStringExtra("id"));
        // Runs the detail screen through the rest of its lifecycle so it does not outlive the
        // test.
        detail.pause().stop().destroy();
    }

    @Test
    public void buyerAgreesTheSellersCounterPriceOnHerOrder() throws Exception {
        // The pharmacy (store 101) offers 100 at 11 on the wholesaler's sell bill; the offer id is
        // then read as the bill's owner sees it.
        call(PHARMACY, "business_circle/cargo/create", "way_bill_id", SELL_BILL, "per_price", "11", "number", "100");
        String cargo = offerOn(WHOLESALER, SELL_BILL, "101").get("offer_cargo_id").getAsString();
        // The wholesaler answers with deal_status 2 and price 12 for the same 100, which is the
        // counter price the buyer then agrees to.
        call(WHOLESALER, "business_circle/cargo/deal", "cargo_id", cargo, "deal_status", "2", "per_price", "12", "number", "100");
        loginAs(PHARMACY);
        // As the order list or the order detail opens it: tag 2 with the order's id.
        TradingAreaMineBuyOrderDetailActivity activity = openOrderDetail(TradingAreaMineBuyOrderDetailActivity.class, 2, cargo);
        RecyclerView mine = activity.findViewById(R.id.rv_order_detail);
        // The row shows the counter price of 12, not the 11 first offered.
        assertEquals("12元/公斤", rowText(mine, 0, R.id.tv_value6));
        row(mine, 0).findViewById(R.id.tv_agree).performClick();
        // 100 × 12 = 1200, shown as "1200.0元".
        assertEquals("1200.0元", dialogText(R.id.tv_total));
        inDialog(R.id.mBtnSure);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The offer is read as the wholesaler, because only the bill's owner gets it through
        // way_bill/detail.
        JsonObject dealt = offerOn(WHOLESALER, SELL_BILL, "101");
        assertEquals("4", dealt.get("status").getAsString());
        JsonObject info = call(PHARMACY, "mall/order_info", "order_number", dealt.get("order_number").getAsString())
                .getAsJsonObject("data");
        // The order keeps the agreed 12 as the product's discount_price.
        assertEquals("12", info.getAsJsonArray("product_list").get(0).getAsJsonObject().get("discount_price").getAsString());
    }
}

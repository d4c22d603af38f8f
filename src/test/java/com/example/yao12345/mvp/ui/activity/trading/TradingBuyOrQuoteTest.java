/*
 * Opens a way-bill screen with the bill id and title as extras and waits until its parameter list
 * has rows. From there, the order or quote button leads to the confirmation screen. confirm calls
 * pastDoubleTapGuard before tapping and builds TradingAreaDynamicBuyOrSellActivity from the intent
 * the tap started. Each test logs in as the account whose role it needs, then checks the result on
 * the server through way_bill/detail or mall/order_info, using a token from a separate password
 * login when the other party's view is needed. Dialog checks read lastDialog from
 * TradingTestSupport.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.toast;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.lastDialog;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.pastDoubleTapGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsParamModel;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Another store's way-bill (7.5) and confirming a buy or a quote on it (7.6). */
@RunWith(RobolectricTestRunner.class)
public class TradingBuyOrQuoteTest extends ServerTestBase {

    private static TradingAreaGoodsParamsActivity openWayBill(String wayBillId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaGoodsParamsActivity.class)
                .putExtra("id", wayBillId).putExtra("title", title);
        TradingAreaGoodsParamsActivity screen = Robolectric.buildActivity(TradingAreaGoodsParamsActivity.class, intent).setup().get();
        RecyclerView params = screen.findViewById(R.id.rv_params);
        // The raw BaseQuickAdapter cast gives access to getData; rows arrive asynchronously, so
        // the screen is returned only once at least one row is bound.
        idleUntil(() -> ((BaseQuickAdapter) params.getAdapter()).getData().size() > 0);
        return screen;
    }

    /** Taps the order / quote button and opens the confirmation screen it starts. */
    private static TradingAreaDynamicBuyOrSellActivity confirm(Activity screen) {
        pastDoubleTapGuard();
        screen.findViewById(R.id.tv_goods).performClick();
        // peekNextStartedActivity leaves the intent in place for the next line to take; the wait
        // covers a start that follows an asynchronous check.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(TradingAreaDynamicBuyOrSellActivity.class, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyingAtTheListedPriceMakesTheOrderTheOrderDetailShows() throws Exception {
        loginAs("13800000002");
        TradingAreaGoodsParamsActivity bill = openWayBill("2", "商家卖货单");
        // The adapter's data is the parsed parameter list, and row 0 holds the product name.
        List<TradingAreaGoodsParamModel> rows = ((BaseQuickAdapter) ((RecyclerView) bill.findViewById(R.id.rv_params)).getAdapter()).getData();
        assertEquals("板蓝根", rows.get(0).getValue());
        assertEquals("立即下单", text(bill, R.id.tv_goods));

        TradingAreaDynamicBuyOrSellActivity buy = confirm(bill);
        // Price and quantity come prefilled from the bill: 12.5 and 100.
        assertEquals("12.5", text(buy, R.id.et_input_price));
        assertEquals("100", text(buy, R.id.et_input_number));
        ((EditText) buy.findViewById(R.id.et_input_number)).setText("120");
        pastDoubleTapGuard();
        // The quantity was raised to 120 before confirming, so the order is for 120 at 12.5.
        buy.findViewById(R.id.mBtnSure).performClick();
        idleUntil(buy::isFinishing);
        Intent order = shadowOf(buy).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());

        // The seller sees the buy on the bill, dealt, with that order waiting for payment.
        JsonObject detail = post("business_circle/way_bill/detail?way_bill_id=2", loginToken("13800000003", "123456"));
        JsonArray offers = detail.getAsJsonObject("data").getAsJsonArray("offer_cargo_list");
        assertEquals(1, offers.size());
        JsonObject offer = offers.get(0).getAsJsonObject();
        // Status "4" on the single offer, together with the order number from the started intent,
        // ties the seller's view to the buyer's order.
        assertEquals("4", offer.get("status").getAsString());
        assertEquals(order.getStringExtra("orderId"), offer.get("order_number").getAsString());
        // The total is price times quantity: 12.5 × 120 = 1500, which the server formats with two
        // decimals.
        assertEquals("1500.00", offer.getAsJsonArray("list").get(0).getAsJsonObject().get("total").getAsString());
        // The buyer's order detail shows that order, awaiting payment.
        JsonObject info = post("mall/order_info?order_number=" + order.getStringExtra("orderId"), UserServiceUtil.getToken()).getAsJsonObject("data");
        // Status "1" is the state that awaits payment, in which the new order must start.
        assertEquals("1", info.get("status").getAsString());
        assertEquals("板蓝根", info.getAsJsonArray("product_list").get(0).getAsJsonObject().get("product_name").getAsString());
    }

    @Test
    public void aPastedOrSelectedOverPriceStaysOneAmount() throws Exception {
        loginAs("13800000002");
        TradingAreaDynamicBuyOrSellActivity buy = confirm(openWayBill("2", "商家卖货单"));
        EditText price = buy.findViewById(R.id.et_input_price);
        // Inserting "1.5" at the end of "12.5" would give "12.51.5", which is not a single amount,
        // so the field rejects the whole insert and keeps 12.5.
        price.getText().replace(4, 4, "1.5");
        assertEquals("12.5", price.getText().toString());
        // Replacing all four characters with "13" gives a valid amount, which is kept as typed.
        price.getText().replace(0, 4, "13");
        assertEquals("13", price.getText().toString());
    }

    @Test
    public void aWholesalersQuoteWaitsForTheBuyerAndAnUnverifiedUserMayNotBuy() throws Exception {
        loginAs("13800000003");
        TradingAreaGoodsParamsActivity bill = openWayBill("1", "用户买货单");
        assertEquals("立即报价", text(bill, R.id.tv_goods));
        TradingAreaDynamicBuyOrSellActivity quote = confirm(bill);
        // Opened from a buyer's bill, the confirmation screen titles itself as a quote.
        assertEquals("报价", text(quote, R.id.tvTitle));
        ((EditText) quote.findViewById(R.id.et_input_price)).setText("30.5");
        ((EditText) quote.findViewById(R.id.et_input_number)).setText("200");
        quote.findViewById(R.id.mBtnSure).performClick();
        idleUntil(quote::isFinishing);
        assertEquals("报价成功", toast());
        JsonObject detail = post("business_circle/way_bill/detail?way_bill_id=1", loginToken("13800000002", "123456"));
        JsonObject offer = detail.getAsJsonObject("data").getAsJsonArray("offer_cargo_list").get(0).getAsJsonObject();
        // Status "1" leaves the quote pending for the buyer, and per_price keeps the 30.5 that was
        // entered.
        assertEquals("1", offer.get("status").getAsString());
        assertEquals("30.5", offer.getAsJsonArray("list").get(0).getAsJsonObject().get("per_price").getAsString());

        // This account is not verified as a store, so the tap is answered with a dialog instead of
        // a confirmation screen.
        loginAs("13800000001");
        TradingAreaGoodsParamsActivity other = openWayBill("2", "商家卖货单");
        pastDoubleTapGuard();
        other.findViewById(R.id.tv_goods).performClick();
        idleUntil(() -> lastDialog() != null && lastDialog().isShowing());
        assertEquals("请先完成店铺认证后再下单", ((TextView) lastDialog().findViewById(R.id.tvTips)).getText().toString());
        // A null next start shows that the refusal opened no screen.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void aScreenLeftBeforeItsAnswerComesShowsNoDialog() throws Exception {
        loginAs("13800000001");
        TradingAreaGoodsParamsActivity other = openWayBill("2", "商家卖货单");
        pastDoubleTapGuard();
        other.findViewById(R.id.tv_goods).performClick();
        // The screen is destroyed right after the tap, before the server's answer can be handled
        // on the main looper.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(other);
        Thread.sleep(1000); // the refusal has come back by now
        // Idling the main looper delivers the late answer; the destroyed screen must not show the
        // refusal dialog in response.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing null when there is no dialog, and the tips view otherwise, makes assertNull fail
        // only if a dialog holding the tips view was shown.
        assertNull(lastDialog() == null ? null : lastDialog().findViewById(R.id.tvTips));
    }
}

/*
 * Checks the my-orders screen tab by tab. Each test opens one status tab, waits for its
 * server-loaded list, and taps row buttons. The effects are read from the views and from the
 * server's copy of the order. Tab pages are found through their ViewPager fragment tags, and rows
 * are bound by forcing a layout. Each started screen is built from the intent the previous one
 * fired, so a flow continues across activities. One test moves far enough from a tab that its page
 * view is destroyed, then checks that the list reloads.
 */
package com.example.yao12345.mvp.ui.activity.order;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My orders: one status tab's list from the server, and the row buttons (cancel, confirm receipt, logistics and
 * invoices, buy again with unavailable goods).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MyOrderActivityTest extends OrderTestBase {

    /**
     * Set by openTab and read by every test and by page().
     */
    private MyOrderActivity screen;
    private RecyclerView list;

    /** My orders opened on this tab, its list loaded with at least one row. */
    private void openTab(int index) {
        // The index picks the starting tab; the page lookup below uses the same index, so the two
        // must agree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("index", index);
        screen = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        list = page(index).getView().findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(list) > 0);
    }

    /**
     * Uses the FragmentPagerAdapter tag convention; it returns null for a position whose fragment
     * was never added.
     */
    private Fragment page(int index) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + index);
    }

    @Test
    public void awaitingPaymentTabListsTheOrderAndCancelTakesItAway() throws Exception {
        openTab(1);
        View order = row(list, 0);
        assertEquals("订单号：D202401050001", text(order, R.id.tv_order_number));
        assertEquals("待付款", text(order, R.id.tv_order_status));
        // Three items totalling 26.40, the same amount the detail screen later passes to payment
        // for this order.
        assertEquals("共3件商品 合计：¥26.40", text(order, R.id.tv_order_total));
        assertEquals(View.GONE, order.findViewById(R.id.tv_confirm_receipt).getVisibility());
        // Once cancelled, the order no longer belongs to this tab; status 5 is the value the
        // detail test also expects for a cancelled order.
        click(order.findViewById(R.id.tv_cancel_order));
        idleUntil(() -> count(list) == 0);
        assertEquals("5", serverOrder("D202401050001").get("status").getAsString());
    }

    @Test
    public void aTabLeftForTheFarTabsShowsItsRowsAgainOnReturn() {
        openTab(1);
        ViewPager pager = screen.findViewById(R.id.vp_order);
        // Jumping to position 4 without animation leaves page 1 outside the pager's default
        // one-page offscreen limit, so its view is destroyed; the assertion below confirms this.
        pager.setCurrentItem(4, false);
        // setCurrentItem queues fragment work on the main looper; idling runs it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page(1).getView());
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = page(1).getView().findViewById(R.id.rv_base_recycler);
        // Waits for exactly one row, so a reload that appended rows to the old ones would fail
        // here.
        idleUntil(() -> count(again) == 1);
        assertEquals("订单号：D202401050001", text(row(again, 0), R.id.tv_order_number));
    }

    @Test
    public void shippedOrderShowsItsParcelAndConfirmReceiptCompletesIt() throws Exception {
        // Tab 3 holds the shipped order.
        openTab(3);
        View order = row(list, 0);
        // tv_wuliu opens a screen offering both logistics and invoices; this test takes logistics,
        // and the last test takes invoices.
        click(order.findViewById(R.id.tv_wuliu));
        Intent wuliu = started(screen);
        assertEquals(WuLiuFapiaoActivity.class.getName(), wuliu.getComponent().getClassName());
        WuLiuFapiaoActivity parcels = Robolectric.buildActivity(WuLiuFapiaoActivity.class, wuliu).setup().get();
        click(parcels.findViewById(R.id.nll_wuliu));
        LogisticsDetailsActivity logistics = Robolectric.buildActivity(LogisticsDetailsActivity.class, started(parcels)).setup().get();
        // Traces arrive after the screen opens, so it waits for the expected trace text.
        idleUntil(() -> text(logistics.getWindow().getDecorView(), R.id.tv_traces).contains("快件运输中"));
        assertEquals("运单号：SF1000000003", text(logistics.getWindow().getDecorView(), R.id.tv_logistics_number));

        // Confirms receipt using the row captured before visiting the logistics screens.
        click(order.findViewById(R.id.tv_confirm_receipt));
        idleUntil(() -> count(list) == 0);
        JsonObject completed = serverOrder("D202401030003");
        // Status 4 marks the order completed, and completing it turns after-sale on.
        assertEquals("4", completed.get("status").getAsString());
        assertEquals("1", completed.get("is_show_after_sale").getAsString());
    }

    @Test
    public void buyAgainWithSomeGoodsUnavailableShowsThemAndAddsTheOthersToTheCart() throws Exception {
        // Tab 4 lists completed orders, led by the order that the after-sale apply test also uses.
        openTab(4);
        View order = row(list, 0);
        assertEquals("订单号：D202401020004", text(order, R.id.tv_order_number));
        click(order.findViewById(R.id.tv_buy_again));
        // The buy-again check answers from the server, so it waits until a dialog is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("部分商品存在异常，是否将其他商品加入购物车", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_content));

        // The negative button opens the unavailable-goods list; the same dialog's positive button
        // is still clicked afterwards.
        click(dialog.findViewById(R.id.tv_dialog_not));
        YiChangGoodsActivity unavailable = Robolectric.buildActivity(YiChangGoodsActivity.class, started(screen)).setup().get();
        RecyclerView goods = unavailable.findViewById(R.id.rv_base_recycler);
        // Exactly one unavailable product is listed, the syrup that is later absent from the cart.
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("复方止咳糖浆", text(row(goods, 0), R.id.tv_goods_name));

        // Confirming adds the remaining goods to the cart and closes my orders.
        click(dialog.findViewById(R.id.tv_dialog_yes));
        idleUntil(() -> screen.isFinishing());
        JsonArray groups = pharmacyData("mall/shopping_car_list").getAsJsonObject().getAsJsonArray("valid_listPojo");
        // 感冒清热颗粒: 2 in the cart + 2 of the order; the syrup is not added
        assertEquals("4", groups.get(0).getAsJsonObject().getAsJsonArray("product_list").get(0)
                .getAsJsonObject().get("car_number").getAsString());
        // The cart list is fetched again here; its invalid group must hold exactly one entry.
        assertEquals(1, pharmacyData("mall/shopping_car_list").getAsJsonObject().getAsJsonArray("not_valid_listPojo").size());
    }

    @Test
    public void theInvoicesOfACompletedOrderOpenAsPdfOrPicture() {
        openTab(4);
        // On a completed order, the same button leads to the invoices as well.
        click(row(list, 0).findViewById(R.id.tv_wuliu));
        WuLiuFapiaoActivity parcels = Robolectric.buildActivity(WuLiuFapiaoActivity.class, started(screen)).setup().get();
        click(parcels.findViewById(R.id.nll_fapiao));
        // The invoice dialog is taken right after the click with no wait, so it must open
        // synchronously.
        Dialog invoices = ShadowDialog.getLatestDialog();
        RecyclerView files = invoices.findViewById(R.id.rc_reason_dialog);
        assertEquals(2, files.getAdapter().getItemCount());
        // Class names are matched by suffix because the PDF and preview screens are not imported
        // here.
        click(row(files, 0));
        Intent pdf = started(parcels);
        assertNotNull(pdf);
        assertTrue(pdf.getComponent().getClassName().endsWith("PDFActivity"));
        click(row(files, 1));
        // started() consumed the PDF intent, so this reads the start that the second row
        // triggered.
        assertTrue(started(parcels).getComponent().getClassName().endsWith("PreviewActivity"));
    }
}

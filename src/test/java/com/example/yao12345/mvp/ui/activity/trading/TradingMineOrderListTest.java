/*
 * Checks the wholesaler's list of its own way-bills and quotes, paged by status. The wholesaler
 * quotes on the pharmacy's buy bill and opens the list screen with index 2. The test checks the
 * first page's rows and what tapping the quote starts. After the pharmacy counters, it builds a
 * fresh screen, because the pages load only when the screen opens, and checks the 进行中 page.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My private way-bills by status: my own bills and my quotes, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class TradingMineOrderListTest extends TradingMineTestBase {

    @Test
    public void mySellListHoldsMyBillAndMyQuote() throws Exception {
        call(WHOLESALER, "business_circle/offer/create", "way_bill_id", BUY_BILL, "per_price", "30", "number", "200");
        loginAs(WHOLESALER);
        // As the 我的卖货单 row of my page opens it.
        Intent intent = new Intent().putExtra("index", 2);
        TradingAreaMineOrderActivity activity = Robolectric.buildActivity(TradingAreaMineOrderActivity.class, intent).setup().get();
        RecyclerView waiting = pageList(activity, 0);
        // The first page holds two rows: the quote on the buy bill and the wholesaler's own sell
        // bill, each with its own button.
        idleUntil(() -> count(waiting) == 2);
        assertEquals("求购 金银花", rowText(waiting, 0, R.id.tv_goods_title));
        assertEquals(View.VISIBLE, row(waiting, 0).findViewById(R.id.btn_search_detail).getVisibility());
        assertEquals("出售 板蓝根", rowText(waiting, 1, R.id.tv_goods_title));
        assertEquals(View.VISIBLE, row(waiting, 1).findViewById(R.id.btn_wait_goods).getVisibility());

        row(waiting, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradingAreaMineSellOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The quote's row opens the sell-side detail with tag 2 and the offer's id, the form
        // `openOrderDetail` uses for offers.
        assertEquals(2, next.getIntExtra("tag", 0));
        assertEquals(offerOn(PHARMACY, BUY_BILL, "102").get("offer_cargo_id").getAsString(), next.getStringExtra("id"));

        // Once the buyer answers, the quote moves to 进行中 (the pages load when the screen opens).
        String offerId = next.getStringExtra("id");
        // The pharmacy answers the quote with deal_status 2 at 28 for the same 200.
        call(PHARMACY, "business_circle/offer/deal", "offer_id", offerId, "deal_status", "2", "per_price", "28", "number", "200");
        // A new screen instance is built, because an already open screen would not reload its
        // pages.
        TradingAreaMineOrderActivity again = Robolectric.buildActivity(TradingAreaMineOrderActivity.class, intent).setup().get();
        // tv_ing selects the second page, which is why `pageList` reads page 1.
        click(again.getWindow().getDecorView(), R.id.tv_ing);
        RecyclerView going = pageList(again, 1);
        idleUntil(() -> count(going) == 1);
        // The moved quote shows that the other side has countered.
        assertEquals("对方已还价", rowText(going, 0, R.id.tv_goods_description));
    }
}

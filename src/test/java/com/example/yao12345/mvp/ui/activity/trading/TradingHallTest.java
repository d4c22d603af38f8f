/*
 * Opens the trading hall from the home fragment's second page and checks the hall header's goods
 * tabs, bill list, hot buys and news strip, then checks that a goods tab narrows the bills.
 * `values` turns any of these lists' adapter data into strings, and `hallView` finds the hall page
 * among the home fragment's children.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.home.HomeTabModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.ui.fragment.TradingAreaFragment;
import com.example.yao12345.mvp.ui.fragment.TradingAreaHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The trading hall (7.4): its tabs, lists, hot buys and news, reached from the tab's second page. */
@RunWith(RobolectricTestRunner.class)
public class TradingHallTest extends ServerTestBase {

    @SuppressWarnings("unchecked")
    private static List<String> values(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // Tab items give their value and all other items give their way-bill id; an item of
            // any other type fails the cast.
            out.add(item instanceof HomeTabModel ? ((HomeTabModel) item).getValue()
                    : ((TradingAreaGoodsResponseModel) item).getWay_bill_id());
        }
        return out;
    }

    private static View hallView(TradingAreaHomeFragment home) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof TradingAreaFragment) {
                // The page's view is null until it has been created, so callers wait for a
                // non-null result.
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void hallShowsTabsBillsHotBuysAndNewsAndAGoodsTabNarrowsTheBills() throws Exception {
        loginAs("13800000002");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TradingAreaHomeFragment home = new TradingAreaHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Tapping tv_trading_area switches the home fragment to the hall page.
        home.getView().findViewById(R.id.tv_trading_area).performClick();
        idleUntil(() -> hallView(home) != null);
        RecyclerView bills = hallView(home).findViewById(R.id.rv_base_recycler);
        // The header is row 0 of the bill list and holds the tab row, the hot buys and the news
        // strip.
        View head = row(bills, 0);
        RecyclerView tabs = head.findViewById(R.id.rv_tab);
        RecyclerView hotBuys = head.findViewById(R.id.rv_buy);
        // The three lists load separately, so the wait covers all their counts together.
        idleUntil(() -> values(tabs).size() == 4 && values(bills).size() == 2 && values(hotBuys).size() == 1);
        // Two fixed tabs come first, followed by one tab per goods.
        assertEquals(List.of("行情", "最新", "板蓝根", "金银花"), values(tabs));
        assertEquals(List.of("1"), values(hotBuys));
        // The hot-buy section is shown because there is one hot buy.
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_buy).getVisibility());
        // The news strip carries the two newest bills as messages.
        ViewGroup news = head.findViewById(R.id.mv_notices);
        idleUntil(() -> news.getChildCount() == 2);

        // Row 2 is the 板蓝根 tab; it narrows the bills to way-bill 2, the 板蓝根 sell bill.
        row(tabs, 2).performClick();
        idleUntil(() -> values(bills).equals(List.of("2")));
    }
}

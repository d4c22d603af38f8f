/*
 * One test opens TradingAreaMineActivity twice, first as WHOLESALER and then as PHARMACY, and
 * reads each header through text on the window's decor view once the name has loaded. The earlier
 * follow of shop 102 by PHARMACY fixes the counts: the wholesaler has one fan and no followings,
 * and the pharmacy has one following. The seller gets three pager tabs with the sell fragment
 * first, and its list holds one post. The buyer-only account gets two tabs with the buy fragment
 * first, and its horizontal view is hidden.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineBuyFragment;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineSellFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My trading page: the header counts and the tabs, for a seller and for a buyer-only user. */
@RunWith(RobolectricTestRunner.class)
public class TradingAreaMinePageTest extends TradingMineTestBase {

    @Test
    public void sellerSeesCountsAndThreeTabsAndBuyerOnlyTwo() throws Exception {
        call(PHARMACY, "business_circle/friends_circle/dynamic/focus", "focus_id", "102", "focus_type", "Y");
        loginAs(WHOLESALER);
        TradingAreaMineActivity activity = Robolectric.buildActivity(TradingAreaMineActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> "华东医药批发".equals(text(root, R.id.tv_name)));
        // The counts are read only after the name shows, because the header fills in
        // asynchronously.
        assertEquals("2", text(root, R.id.tv_dynamic_count));
        assertEquals("0", text(root, R.id.tv_attention_count));
        assertEquals("1", text(root, R.id.tv_fs_count));
        ViewPager pager = root.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The check relies on the first fragment the manager lists being the first tab's fragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TradingAreaMineSellFragment);
        // The sell tab lists my posts that carry a sell way-bill.
        RecyclerView sells = pageList(activity, 0);
        idleUntil(() -> count(sells) == 1);

        // Logging in as another account and building a new activity is enough here; the first
        // activity is left as it is.
        loginAs(PHARMACY);
        TradingAreaMineActivity buyer = Robolectric.buildActivity(TradingAreaMineActivity.class).setup().get();
        View buyerRoot = buyer.getWindow().getDecorView();
        idleUntil(() -> "康宁大药房".equals(text(buyerRoot, R.id.tv_name)));
        ViewPager buyerPager = buyerRoot.findViewById(R.id.mViewPager);
        assertEquals(2, buyerPager.getAdapter().getCount());
        assertTrue(buyer.getSupportFragmentManager().getFragments().get(0) instanceof TradingAreaMineBuyFragment);
        // With only two tabs the horizontal view must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, buyerRoot.findViewById(R.id.horizontal).getVisibility());
        assertEquals("1", text(buyerRoot, R.id.tv_attention_count));
    }
}

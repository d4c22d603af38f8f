package com.example.yao12345.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.home.HomeTabModel;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The two home pages of tab 1 as MainActivity shows them, and the screens their items open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends ServerTestBase {

    @Before
    public void agreed() {
        SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
    }

    /** The rows of a list (none before it has its adapter). */
    public static List<?> rows(View root, int recyclerId) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? Collections.emptyList() : adapter.getData();
    }

    /** Builds the activity the last tap started, after checking it is of that class. */
    public static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void memberHomeShowsAdsZonesRecommendedGoodsAndUnreadBadge() throws Exception {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView();
        idleUntil(() -> rows(home, R.id.rv_base_recycler).size() >= 3 && rows(home, R.id.rv_activity).size() == 2
                && home.findViewById(R.id.tv_message).getVisibility() == View.VISIBLE);
        // The category ads join the goods once they are in; a store switch reloads the page.
        List<?> beforeSwitch = rows(home, R.id.rv_base_recycler);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("switch_store"));
        idleUntil(() -> rows(home, R.id.rv_base_recycler) != beforeSwitch && rows(home, R.id.rv_base_recycler).size() == 4);

        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_top).getVisibility());
        List<?> goods = rows(home, R.id.rv_base_recycler);
        assertEquals("新品专区", ((ActivityResponseModel) rows(home, R.id.rv_activity).get(0)).getName());
        // The category ad (position 3) heads the goods, then the best sellers.
        assertEquals("医疗器械", ((HomeGoodsResponseModel) goods.get(0)).getAd().getSys_cate_name());
        assertEquals("9001", ((HomeGoodsResponseModel) goods.get(1)).getProduct_info().getProduct_id());
        assertTrue(Integer.parseInt(((TextView) home.findViewById(R.id.tv_message)).getText().toString()) > 0);
        // The headline strip shows the newest news item's title and brief.
        ViewGroup headlines = home.findViewById(R.id.mv_notices);
        idleUntil(() -> headlines.getChildCount() > 0);
        assertEquals("出售 板蓝根\n,统货 / 含票 / 河北", ((TextView) headlines.getChildAt(0)).getText().toString());
        idleUntil(() -> home.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE);

        // A zone opens its goods.
        RecyclerView zones = home.findViewById(R.id.rv_activity);
        zones.getChildAt(0).performClick();
        GoodsPlatformCommonLActivity zone = next(main, GoodsPlatformCommonLActivity.class);
        idleUntil(() -> rows(zone.getWindow().getDecorView(), R.id.rv_base_recycler).size() == 2);

        // The ad cell opens the category it names (a tap after the throttle's interval).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        RecyclerView list = home.findViewById(R.id.rv_base_recycler);
        list.scrollToPosition(1);
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CateProductListActivity cate = next(main, CateProductListActivity.class);
        idleUntil(() -> rows(cate.getWindow().getDecorView(), R.id.rv_base_recycler).size() == 1);
    }

    @Test
    public void visitorHomeShowsAdsHotBillsAndWayBillTabs() throws Exception {
        // Logged out, as the visitor home is meant: its lists and news strip need no login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View visitor = main.getSupportFragmentManager().findFragmentById(R.id.fragment_visitor_home).getView();
        idleUntil(() -> rows(visitor, R.id.rv_tab).size() > 0 && rows(visitor, R.id.rv_base_recycler).size() > 0
                && visitor.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE
                && visitor.findViewById(R.id.ll_sell).getVisibility() == View.VISIBLE
                && ((ViewGroup) visitor.findViewById(R.id.mv_notices)).getChildCount() > 0);

        assertEquals(View.VISIBLE, visitor.findViewById(R.id.banner_top).getVisibility());
        // The first two kinds (buy, sell) are not tabs; the first tab is chosen.
        HomeTabModel first = (HomeTabModel) rows(visitor, R.id.rv_tab).get(0);
        assertEquals("market", first.getName());
        assertTrue(first.isChoose());
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.rl_vp).getVisibility());
    }
}

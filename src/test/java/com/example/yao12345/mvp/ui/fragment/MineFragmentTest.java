package com.example.yao12345.mvp.ui.fragment;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;

/**
 * The mine tab of the main screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTestBase {

    private ActivityController<MainActivity> controller;

    private View mineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_tab5).performClick();
        shadowOf(main.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_mine).getView();
    }

    @Test
    public void showsTheUserTheirCountersAndTheGoodsTheyOpened() throws Exception {
        loginAs("13800000002");
        collect("9001");
        View mine = mineTab();
        RecyclerView list = mine.findViewById(R.id.rv_base_recycler);
        // the two goods of the foot marks
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // the head row of the list, laid out
        idleUntil(() -> row(list, 0) != null && "康宁大药房".contentEquals(((TextView) row(list, 0).findViewById(R.id.mTvName)).getText()));
        View head = row(list, 0);
        assertEquals("门店已认证", ((TextView) head.findViewById(R.id.mTvAuthState)).getText().toString());
        assertEquals("120.00", ((TextView) head.findViewById(R.id.mTvWallet)).getText().toString());
        // the seed's collected goods and the one just added
        TextView collection = head.findViewById(R.id.mTvCollection);
        idleUntil(() -> "2".contentEquals(collection.getText()));
        assertEquals(View.VISIBLE, head.findViewById(R.id.mLlMineFootMark).getVisibility());
        // not signed in today yet: the sign-in mark shows
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mTvSign).getVisibility());
        // the store switch opens the user's stores
        mine.findViewById(R.id.mLlSwitch).performClick();
        assertEquals("com.example.yao12345.mvp.ui.activity.my.MyAuthActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // the order entries open my orders on their own tab (tab 0 is 全部), each tap after the throttle's interval
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        head.findViewById(R.id.mLlOrder1).performClick();
        assertEquals(1, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("index", -1));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        head.findViewById(R.id.mLlOrder4).performClick();
        assertEquals(4, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void aLoggedOutTapOnAnEntryAsksForLoginInstead() {
        View head = row(mineTab().findViewById(R.id.rv_base_recycler), 0);
        assertEquals("点击登录/注册", ((TextView) head.findViewById(R.id.mTvName)).getText().toString());
        head.findViewById(R.id.mLlWallet).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.example.yao12345.mvp.ui.activity.account.LoginActivity", next.getComponent().getClassName());
        // entries without a login gate still open
        head.findViewById(R.id.mLlOther5).performClick();
        Intent about = shadowOf(controller.get()).getNextStartedActivity();
        assertNotEquals(null, about);
        assertEquals("com.example.yao12345.mvp.ui.activity.my.AboutActivity", about.getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** Collects the goods as the cart's "move to collection" does (mall/add_collect). */
    private static void collect(String productId) throws IOException {
        post("mall/add_collect", UserServiceUtil.getToken(), "product_id", productId);
    }
}

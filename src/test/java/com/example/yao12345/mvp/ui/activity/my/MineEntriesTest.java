/*
 * Covers the wallet, collection, settings, about and platform qualification screens, with a login
 * before each test. Screens that a click opens are built from the intent the first screen started,
 * so extras pass as they do in the app. data reads an adapter's backing list, and counts are
 * awaited on that list. In the collection test, the goods collected on the detail screen must
 * appear when the collection screen loads, next to one already collected.
 */
package com.example.yao12345.mvp.ui.activity.my;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The mine tab's other entries (wallet, collection, about, qualification, service phone) against
 * the server stand-in, as 13800000002.
 */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest extends ServerTestBase {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000002");
    }

    @Test
    public void theWalletShowsTheBalanceAndItsFundDetailsNewestFirst() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // contentEquals compares the CharSequence directly, so no toString is needed.
        idleUntil(() -> "120.00".contentEquals(((TextView) wallet.findViewById(R.id.tv_balance)).getText()));
        wallet.findViewById(R.id.rl_fund_details).performClick();
        Intent details = shadowOf(wallet).getNextStartedActivity();
        // Built from the wallet's intent, so the fund screen gets whatever extras the wallet
        // passed.
        FundDetailsActivity fund = Robolectric.buildActivity(FundDetailsActivity.class, details).setup().get();
        RecyclerView list = fund.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> data(list).size() == 3);
        // Three entries are loaded. The first, a refund of +50.00, is the newest.
        PayListModel newest = this.<PayListModel>data(list).get(0);
        assertEquals("订单退款", newest.getTitle());
        assertEquals("+50.00", newest.getAmount());
    }

    @Test
    public void goodsCollectedOnTheirDetailJoinTheCollectionWhereALongPressCancelsThem() {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("product_id", "9001")).setup().get();
        TextView collectToggle = detail.findViewById(R.id.tv_collect);
        // The title wait marks the detail as loaded, so the toggle's text below is its loaded
        // state.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_goods_title)).getText().length() > 0);
        assertEquals("收藏", collectToggle.getText().toString());
        collectToggle.performClick();
        idleUntil(() -> "已收藏".contentEquals(collectToggle.getText()));

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> data(list).size() == 2);
        // The order of the two collected goods is not relied on, because the row index of 9001 is
        // picked from the data.
        int collected = "9001".equals(this.<GoodsResponseModel>data(list).get(0).getProduct_info().getProduct_id()) ? 0 : 1;
        row(list, collected).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> data(list).size() == 1);
        // Only 9002 remains, and tapping its row opens the goods detail.
        assertEquals("9002", this.<GoodsResponseModel>data(list).get(0).getProduct_info().getProduct_id());
        row(list, 0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicePhonesComeFromThePlatformReadAtStartAndAboutShowsIt() {
        // the main screen reads the platform at start; the service phones come from it
        Robolectric.buildActivity(MainActivity.class).setup();
        // Settings lists phones from the platform data, so the test waits until the start-up load
        // has filled the service phone.
        idleUntil(() -> UserServiceUtil.getPlatform().getService_phone() != null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView phones = dialog.findViewById(R.id.recyclerview);
        // The dialog's list fills asynchronously. Two phones are expected before the first is
        // tapped.
        idleUntil(() -> phones.getAdapter().getItemCount() == 2);
        row(phones, 0).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idleUntil(() -> ((TextView) about.findViewById(R.id.tv_about)).getText().length() > 0);
        assertEquals("本平台为药店、诊所与医药企业提供药品采购服务。", ((TextView) about.findViewById(R.id.tv_about)).getText().toString());

        PlatformQualificationActivity licences = Robolectric.buildActivity(PlatformQualificationActivity.class).setup().get();
        LinearLayout images = licences.findViewById(R.id.ll_license);
        // The two licence images are added as children of a LinearLayout, not as list rows, so
        // they are counted with getChildCount.
        idleUntil(() -> images.getChildCount() == 2);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> data(RecyclerView list) {
        // Unchecked cast: the adapter must be a BaseQuickAdapter, and T is whatever the caller
        // names, so a wrong type fails only when an element is used.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }
}

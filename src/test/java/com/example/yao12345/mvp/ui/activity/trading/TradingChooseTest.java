/*
 * Tests the two picker screens, one choosing a post's goods and one choosing one of the user's
 * way-bills. Each test builds a screen with intent extras, waits for its list to load, and taps a
 * row. The screen then finishes and announces the choice by local broadcast. The receiver
 * registered in `listen` collects those broadcasts into `heard`, and the test reads the chosen
 * model from the "value" extra.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Choosing the goods of a post (7.8) and one of my way-bills to link to it (7.9). */
@RunWith(RobolectricTestRunner.class)
public class TradingChooseTest extends ServerTestBase {

    /**
     * Broadcasts of the two actions received during one test, in arrival order; JUnit creates a
     * new instance for each test method, so the list starts empty.
     */
    private final List<Intent> heard = new ArrayList<>();

    @Before
    public void listen() throws Exception {
        // Logs in before any screen is built, so the lists load as this user.
        loginAs("13800000002");
        IntentFilter filter = new IntentFilter("choose_trading_area_goods");
        // One filter carries both actions, so the same receiver hears the goods picker and the
        // order picker.
        filter.addAction("choose_trading_area_order");
        // The choice reaches the test only if a screen broadcasts through this application-wide
        // LocalBroadcastManager under one of the filter's actions.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
    }

    @Test
    public void searchedGoodsIsChosenAndAnnounced() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaChooseGoodsActivity.class)
                .putExtra("tag", 0).putExtra("position", 0).putExtra("is", true);
        TradingAreaChooseGoodsActivity screen = Robolectric.buildActivity(TradingAreaChooseGoodsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_base_recycler);
        // With no search text, all three goods are listed.
        idleUntil(() -> count(list) == 3);
        ((EditText) screen.findViewById(R.id.et_text_input)).setText("板蓝");
        // Typing alone does not filter; tapping iv_right runs the search with the field's text.
        screen.findViewById(R.id.iv_right).performClick();
        // "板蓝" narrows the list to the one goods 板蓝根.
        idleUntil(() -> count(list) == 1);

        row(list, 0).performClick();
        // Finishing is checked right after the click, but the broadcast is waited for, because
        // local broadcasts are delivered later on the main looper.
        assertTrue(screen.isFinishing());
        idleUntil(() -> heard.size() == 1);
        TradingAreaGoodsResponseModel goods = (TradingAreaGoodsResponseModel) heard.get(0).getSerializableExtra("value");
        assertEquals("701", goods.getGoods_id());
        assertEquals("板蓝根", goods.getName());
        // Besides the goods, the broadcast carries "update" set to true.
        assertTrue(heard.get(0).getBooleanExtra("update", false));
    }

    @Test
    public void anEmptiedSearchBringsBackAllGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaChooseGoodsActivity.class)
                .putExtra("tag", 0).putExtra("position", 0).putExtra("is", true);
        TradingAreaChooseGoodsActivity screen = Robolectric.buildActivity(TradingAreaChooseGoodsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(list) == 3);
        EditText input = screen.findViewById(R.id.et_text_input);
        input.setText("板蓝");
        screen.findViewById(R.id.iv_right).performClick();
        idleUntil(() -> count(list) == 1);
        // Searching with an empty field brings back all three goods rather than an empty list.
        input.setText("");
        screen.findViewById(R.id.iv_right).performClick();
        idleUntil(() -> count(list) == 3);
    }

    @Test
    public void oneOfMyOpenBuyBillsIsChosen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaChooseOrderActivity.class)
                .putExtra("position", 0);
        TradingAreaChooseOrderActivity screen = Robolectric.buildActivity(TradingAreaChooseOrderActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_base_recycler);
        // The user has one open buy bill to choose: way-bill 1 (金银花).
        idleUntil(() -> count(list) == 1);

        row(list, 0).performClick();
        assertTrue(screen.isFinishing());
        idleUntil(() -> heard.size() == 1);
        TradingAreaGoodsResponseModel bill = (TradingAreaGoodsResponseModel) heard.get(0).getSerializableExtra("value");
        // The order picker sends the same model type, with the way-bill's id in id and its goods
        // in goods_name.
        assertEquals("1", bill.getId());
        assertEquals("金银花", bill.getGoods_name());
    }
}

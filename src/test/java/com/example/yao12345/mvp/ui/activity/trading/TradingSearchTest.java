/*
 * Exercises the trading-area search screens together with the server's search endpoints. It covers
 * an empty keyword refused on screen, a search opening the result screen, hot words ranked across
 * users, history with single and full delete, a history-update broadcast reaching a second screen,
 * and following a user found in the user tab. Searches sent directly through call() count toward
 * history and hot words just as screen searches do. Each screen is built from a controller or a
 * captured Intent, so its lifecycle is driven by hand.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.search.SearchTradingAreaIndexActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchTradingAreaResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Trading-area search: history, hot words, way-bill and user results, following a found user. */
@RunWith(RobolectricTestRunner.class)
public class TradingSearchTest extends TradingMineTestBase {

    @Test
    public void searchKeepsHistoryAndRanksHotWords() throws Exception {
        loginAs(PHARMACY);
        ActivityController<SearchTradingAreaIndexActivity> first = Robolectric.buildActivity(SearchTradingAreaIndexActivity.class).setup();
        SearchTradingAreaIndexActivity index = first.get();
        View root = index.getWindow().getDecorView();
        // iv_right submits. With empty input the screen only toasts and starts nothing.
        click(root, R.id.iv_right);
        assertEquals("搜索关键词不能为空", toast());
        // The server answers a blank keyword with errcode 0, so the empty-keyword refusal is done
        // by the screen alone.
        assertEquals(0, post("business_circle/search/result_list", loginToken(PHARMACY, "123456"),
                "keyword", " ", "search_type", "sell").get("errcode").getAsInt());

        type(root, R.id.et_text_input, "板蓝根");
        click(root, R.id.iv_right);
        // The result screen is only requested here. It is built by hand from this Intent so the
        // keyword extra carries over.
        Intent results = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchTradingAreaResultActivity.class.getName(), results.getComponent().getClassName());
        SearchTradingAreaResultActivity result = Robolectric.buildActivity(SearchTradingAreaResultActivity.class, results).setup().get();
        // Page 0 of the result pager holds sell results. The title joins the type word and the
        // goods name.
        RecyclerView sells = pageList(result, 0);
        idleUntil(() -> count(sells) == 1);
        assertEquals("出售 板蓝根", rowText(sells, 0, R.id.tv_goods_title));

        // Two others search 金银花: it ranks above 板蓝根; a repeated search does not count again.
        call(WHOLESALER, "business_circle/search/result_list", "keyword", "金银花", "search_type", "buy");
        call(WHOLESALER, "business_circle/search/result_list", "keyword", "金银花", "search_type", "sell");
        call("13800000001", "business_circle/search/result_list", "keyword", "金银花", "search_type", "buy");
        call(PHARMACY, "business_circle/search/result_list", "keyword", "阿胶", "search_type", "buy");
        // 金银花 comes from the wholesaler twice and 13800000001 once. With repeats by one user not
        // counted, that gives 2 and puts it first. 金银花, 阿胶 and 板蓝根 make three words.
        JsonArray hot = call(PHARMACY, "business_circle/search/hot_word_list").getAsJsonArray("data");
        assertEquals("金银花", hot.get(0).getAsString());
        assertEquals(3, hot.size());

        // History and hot words show on a first search screen, as when it is opened again.
        first.pause().stop().destroy();
        SearchTradingAreaIndexActivity again = Robolectric.buildActivity(SearchTradingAreaIndexActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.flow_jd);
        // The pharmacy searched 板蓝根 and 阿胶, so two history chips are expected.
        idleUntil(() -> history.getChildCount() == 2);
        RecyclerView hotList = again.findViewById(R.id.mRecyclerViewHot);
        idleUntil(() -> count(hotList) == 3);
        // The newest first; a long press shows a word's delete mark.
        View newest = history.getChildAt(0);
        assertEquals("阿胶", ((TextView) newest.findViewById(R.id.tv_tag)).getText().toString());
        // The long press reveals fl_del on that chip. Clicking it deletes only 阿胶 on the server,
        // leaving 板蓝根 first.
        newest.findViewById(R.id.tv_tag).performLongClick();
        newest.findViewById(R.id.fl_del).performClick();
        idleUntil(() -> history.getChildCount() == 1);
        assertEquals("板蓝根", call(PHARMACY, "business_circle/search/history_word_list", "limit", "30")
                .getAsJsonArray("data").get(0).getAsString());

        // mIvDelete clears all history, but only after the confirm dialog's mBtnSure is clicked.
        click(again.getWindow().getDecorView(), R.id.mIvDelete);
        inDialog(R.id.mBtnSure);
        idleUntil(() -> history.getChildCount() == 0);
        assertEquals(0, call(PHARMACY, "business_circle/search/history_word_list", "limit", "30")
                .getAsJsonArray("data").size());
    }

    @Test
    public void aSecondSearchScreenTakesTheHistoryUpdateQuietly() throws Exception {
        loginAs(WHOLESALER);
        // Gives the wholesaler a history word before either screen opens.
        call(WHOLESALER, "business_circle/search/result_list", "keyword", "金银花", "search_type", "buy");
        ActivityController<SearchTradingAreaIndexActivity> first = Robolectric.buildActivity(SearchTradingAreaIndexActivity.class).setup();
        ActivityController<SearchTradingAreaIndexActivity> second = Robolectric.buildActivity(SearchTradingAreaIndexActivity.class).setup();
        View root = second.get().getWindow().getDecorView();
        // ll_record is checked as GONE before the broadcast, so the visible history that follows
        // is caused by the update.
        assertEquals(View.GONE, root.findViewById(R.id.ll_record).getVisibility());
        // Sent through LocalBroadcastManager with the action string the search screens listen for.
        LocalBroadcastManager.getInstance(second.get()).sendBroadcast(new Intent("update_trading_area_search_history"));
        idleUntil(() -> root.findViewById(R.id.fl_history).getVisibility() == View.VISIBLE);
        // An empty latest toast shows the update put up no message.
        assertEquals("", toast());
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    @Test
    public void foundUserCanBeFollowed() throws Exception {
        loginAs(PHARMACY);
        Intent intent = new Intent().putExtra("value", "华东");
        SearchTradingAreaResultActivity result = Robolectric.buildActivity(SearchTradingAreaResultActivity.class, intent).setup().get();
        ((ViewGroup) result.findViewById(R.id.mTabLayout)).getChildAt(2).performClick();
        RecyclerView users = pageList(result, 2);
        idleUntil(() -> count(users) == 1);
        assertEquals("华东医药批发", rowText(users, 0, R.id.tv_name));
        assertEquals("+关注", rowText(users, 0, R.id.tv_attention));
        row(users, 0).findViewById(R.id.tv_attention).performClick();
        idleUntil(() -> "已关注".equals(rowText(users, 0, R.id.tv_attention)));
        // The fans count moves to 1 after following.
        assertEquals("1", rowText(users, 0, R.id.tv_fans_count));
        // The server's view of user 102 from the pharmacy changes too, so the follow was stored
        // and not only drawn.
        JsonObject home = call(PHARMACY, "business_circle/person/others_home", "others_id", "102").getAsJsonObject("data");
        assertEquals("2", home.get("attention_status").getAsString());
    }
}

/*
 * One test walks a wholesaler's three list screens in turn. PHARMACY first follows shop 102
 * through call; logged in as WHOLESALER, the fans list then shows that one fan. The test follows
 * back from that row and confirms on the server that the following list starts with shop 101. The
 * followings and posts screens are opened next, each read from rv_base_recycler through rowText
 * once count reaches the expected number of rows.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My fans (following back), my followings and my posts. */
@RunWith(RobolectricTestRunner.class)
public class TradingAreaMineListsTest extends TradingMineTestBase {

    @Test
    public void fansFollowBackAndMyLists() throws Exception {
        // This follow is what puts a single fan on the list the wholesaler opens next; the wait
        // for one row below depends on it.
        call(PHARMACY, "business_circle/friends_circle/dynamic/focus", "focus_id", "102", "focus_type", "Y");
        loginAs(WHOLESALER);
        TradingAreaMineFenSiActivity fans = Robolectric.buildActivity(TradingAreaMineFenSiActivity.class).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(fanList) == 1);
        assertEquals("康宁大药房", rowText(fanList, 0, R.id.tv_name));
        assertEquals("+关注", rowText(fanList, 0, R.id.tv_attention));
        row(fanList, 0).findViewById(R.id.tv_attention).performClick();
        // Following back turns the row's label to the mutual one, and the server list checked next
        // must then begin with the fan's shop id, 101.
        idleUntil(() -> "互相关注".equals(rowText(fanList, 0, R.id.tv_attention)));
        JsonArray following = call(WHOLESALER, "business_circle/person/my_focus_list").getAsJsonArray("data");
        assertEquals("101", following.get(0).getAsJsonObject().get("shop_id").getAsString());

        TradingAreaMineAttentionActivity attention = Robolectric.buildActivity(TradingAreaMineAttentionActivity.class).setup().get();
        RecyclerView followList = attention.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(followList) == 1);
        // The followings screen shows the same relation from the other side, so its only row also
        // reads as mutual.
        assertEquals("互相关注", rowText(followList, 0, R.id.tv_attention));

        // My posts: the sell post (2) and the video share (3), newest first.
        TradingAreaMineDynamicActivity posts = Robolectric.buildActivity(TradingAreaMineDynamicActivity.class).setup().get();
        RecyclerView postList = posts.findViewById(R.id.rv_base_recycler);
        // Two posts are expected; row 0 is the newest, and its title and day are the ones checked.
        idleUntil(() -> count(postList) == 2);
        assertEquals("仓库实拍", rowText(postList, 0, R.id.tv_goods_title1));
        assertEquals("22", rowText(postList, 0, R.id.tv_date_day));
    }
}

/*
 * Opens another store's page the way a feed avatar does, by putting a
 * TradingAreaDynamicResponseModel with a shop id into the "model" extra. The first test views shop
 * 102 as PHARMACY. It waits for the header, checks the sell count, the follow label and both
 * posts, then follows the shop and reads the server's view of the relation through others_home.
 * The second test runs only create, taps follow before start and resume load anything, and expects
 * the label to be unchanged once the page shows shop 101.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Another user's page: the header, their posts, following them. */
@RunWith(RobolectricTestRunner.class)
public class TradingAreaUserMainTest extends TradingMineTestBase {

    @Test
    public void wholesalersPageShowsTheirPostsAndFollows() throws Exception {
        loginAs(PHARMACY);
        // As a feed avatar opens it: a post's author.
        TradingAreaDynamicResponseModel author = new TradingAreaDynamicResponseModel();
        author.setShop_id("102");
        author.setNickname("华东医药批发");
        Intent intent = new Intent().putExtra("model", author);
        TradingAreaUserMainActivity activity = Robolectric.buildActivity(TradingAreaUserMainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> "华东医药批发".equals(text(root, R.id.tv_name)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_sell).getVisibility());
        // The expected count includes a trailing space, so trimming the text on either side would
        // break the match.
        assertEquals("1 ", text(root, R.id.tv_sell_count));
        assertEquals("+关注", text(root, R.id.tv_attention));
        RecyclerView posts = root.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(posts) == 2);
        assertEquals("仓库实拍", rowText(posts, 0, R.id.tv_goods_title1));
        // Rows run newest first, so the sell post sits below the later video share.
        assertEquals("板蓝根现货供应，100 公斤起订", rowText(posts, 1, R.id.tv_goods_title1));

        click(root, R.id.tv_attention);
        idleUntil(() -> "已关注".equals(text(root, R.id.tv_attention)));
        JsonObject home = call(PHARMACY, "business_circle/person/others_home", "others_id", "102").getAsJsonObject("data");
        // After the follow, others_home reports attention_status "2" and an sq_fans count of "1",
        // the new follower.
        assertEquals("2", home.get("attention_status").getAsString());
        assertEquals("1", home.get("sq_fans").getAsString());
    }

    @Test
    public void followTappedBeforeThePageLoadsChangesNothing() throws Exception {
        loginAs(WHOLESALER);
        TradingAreaDynamicResponseModel author = new TradingAreaDynamicResponseModel();
        author.setShop_id("101");
        Intent intent = new Intent().putExtra("model", author);
        // Only create has run at this point, so the tap below lands before the page has fetched
        // the shop it shows.
        ActivityController<TradingAreaUserMainActivity> controller = Robolectric.buildActivity(TradingAreaUserMainActivity.class, intent).create();
        View root = controller.get().getWindow().getDecorView();
        // With no shop loaded yet there is nothing to follow; this tap must neither send a follow
        // nor change the label.
        root.findViewById(R.id.tv_attention).performClick();
        controller.start().resume().visible();
        idleUntil(() -> "康宁大药房".equals(text(root, R.id.tv_name)));
        // The label must still read as not followed once the shop's name has loaded.
        assertEquals("+关注", text(root, R.id.tv_attention));
    }
}

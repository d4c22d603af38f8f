/*
 * Hosts the trading-area home fragment in a bare activity and checks its feed page, the filter
 * popup, following and liking. `feed` finds the feed page's list among the fragment's children.
 * `ids` reads the post ids from that list's adapter in display order. `postRow` maps a post id to
 * its row past the header. `filter` opens the popup and taps one option, reaching the popup view
 * through reflection on a private field. Follow and like are checked on screen and then against
 * the server with `post` and the logged-in token.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.ui.fragment.TradingAreaDynamicFragment;
import com.example.yao12345.mvp.ui.fragment.TradingAreaHomeFragment;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The trading-area tab: its feed (7.1, 7.2) with the filter popup, following and liking. */
@RunWith(RobolectricTestRunner.class)
public class TradingFeedTest extends ServerTestBase {

    /**
     * The fragment under test, created anew in `openTab` before each test.
     */
    private TradingAreaHomeFragment home;

    @Before
    public void openTab() throws Exception {
        loginAs("13800000002");
        // A bare AppCompatActivity hosts the fragment, so it runs without the app's main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new TradingAreaHomeFragment();
        // commitNow attaches the fragment at once, so its view and child pages exist before the
        // wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Four posts mean the feed page exists and its first load has returned; every test starts
        // from this list.
        idleUntil(() -> ids().size() == 4);
    }

    private RecyclerView feed() {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // The feed page is found by type, and its view can still be null early on; then null
            // is returned, `ids` answers an empty list and idleUntil keeps polling.
            if (page instanceof TradingAreaDynamicFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.rv_base_recycler);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        if (feed() == null) {
            return ids;
        }
        // The adapter is cast to the raw BaseQuickAdapter, which is why the unchecked warning is
        // suppressed.
        for (Object post : ((BaseQuickAdapter) feed().getAdapter()).getData()) {
            ids.add(((TradingAreaDynamicResponseModel) post).getDynamic_id());
        }
        return ids;
    }

    /** The row of a post (the feed's header, the way-bill strip, comes first). */
    private View postRow(String dynamicId) {
        // Row 0 is the header, so a post's row is one past its index: post "2" is at index 2 in
        // ["4","3","2","1"] and so at row 3. For an id not in the list, indexOf gives -1 and this
        // returns the header.
        return row(feed(), 1 + ids().indexOf(dynamicId));
    }

    private void filter(int optionId) throws Exception {
        // Tapping the dynamic label opens the popup, which the fragment keeps in the private field
        // mDynamicFilterView; the reflected name must match that field.
        home.getView().findViewById(R.id.ll_trading_area_dynamic).performClick();
        Field field = TradingAreaHomeFragment.class.getDeclaredField("mDynamicFilterView");
        field.setAccessible(true);
        ((View) field.get(home)).findViewById(optionId).performClick();
    }

    @Test
    public void feedShowsNewestFirstWithOwnPostsUnderReviewAndTheVideoFilter() throws Exception {
        // Own refused post first (with delete), then the other stores' shown posts.
        assertEquals(List.of("4", "3", "2", "1"), ids());
        View own = postRow("4");
        // The user's own post offers delete and hides the follow button.
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_attention).getVisibility());
        View sell = postRow("2");
        assertEquals("华东医药批发", ((TextView) sell.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("立即下单", ((TextView) sell.findViewById(R.id.btn_sell_goods)).getText().toString());
        // The strip above the feed holds the user's own open way-bill.
        RecyclerView strip = row(feed(), 0).findViewById(R.id.rvTop);
        // The strip loads on its own, so it is waited for separately from the feed.
        idleUntil(() -> ((BaseQuickAdapter) strip.getAdapter()).getData().size() == 1);

        filter(R.id.ll_video);
        // The video filter leaves only post 3, and the label above the feed takes the option's
        // name.
        idleUntil(() -> ids().equals(List.of("3")));
        assertEquals("视频", ((TextView) home.getView().findViewById(R.id.tv_trading_area_dynamic)).getText().toString());
    }

    @Test
    public void followAndLikeChangeTheServerAndTheFollowingFilterShowsOnlyFollowedStores() throws Exception {
        View post = postRow("2");
        TextView follow = post.findViewById(R.id.tv_attention);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        // The label changes only after the server answers, so the test waits for it.
        idleUntil(() -> "已关注".equals(follow.getText().toString()));

        TextView likes = post.findViewById(R.id.tv_like);
        assertEquals("0", likes.getText().toString());
        post.findViewById(R.id.ll_like).performClick();
        idleUntil(() -> "1".equals(likes.getText().toString()));
        assertTrue(post.findViewById(R.id.iv_like).isSelected());

        // A second like of the same post is refused and the count stays.
        String token = UserServiceUtil.getToken();
        // A repeat like gets errcode 0, not the 200 of a success.
        JsonObject again = post("business_circle/friends_circle/dynamic/like?dynamic_id=2&like_type=Y", token);
        assertEquals(0, again.get("errcode").getAsInt());
        JsonObject detail = post("business_circle/dynamic/detail?dynamic_id=2", token);
        // The server still counts one like and marks the post as liked by this user.
        assertEquals("1", detail.getAsJsonObject("data").get("like_number").getAsString());
        assertEquals("1", detail.getAsJsonObject("data").get("is_like").getAsString());

        filter(R.id.ll_attention);
        // The following filter leaves posts 3 and 2, dropping the user's own post 4 and post 1.
        idleUntil(() -> ids().equals(List.of("3", "2")));
    }
}

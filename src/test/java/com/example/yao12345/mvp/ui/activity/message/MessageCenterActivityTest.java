/*
 * Checks the message centre and its category screens, with a login before each test. Each category
 * screen is opened through open, which passes a MessageClassModel carrying the category's msg_type
 * and title as the model extra. Read state is checked in the UI and also by posting to
 * mall/msg_center with the user's token, so each test sees the unread counts the server keeps
 * after its actions. allRead waits for the local broadcast the screen sends to the centre, so
 * checks made after it run once marking read has finished.
 */
package com.example.yao12345.mvp.ui.activity.message;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message centre and the message lists of its categories against the server stand-in, as
 * user 13800000002 (unread: 1 trade, 1 system, 1 activity, 2 trading area; no after-sale messages).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends ServerTestBase {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000002");
    }

    @Test
    public void theCentreShowsEachCategoryWithItsUnreadCount() {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rv_base_recycler);
        // The list fills after a load. Five rows means every category has arrived.
        idleUntil(() -> count(list) == 5);
        // rows: trading area, trade, after-sale, system, activity
        assertEquals("2", text(row(list, 0), R.id.tv_count));
        assertEquals("华东医药批发", text(row(list, 0), R.id.tv_content));
        assertEquals("1", text(row(list, 4), R.id.tv_count));
        // The after-sale row has no unread messages, so its whole count badge is gone rather than
        // showing zero.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.fl_count).getVisibility());
        // a row opens its category's list
        row(list, 3).performClick();
        // Row 3 is the system category, and tapping it starts MessageSystemActivity.
        assertEquals(MessageSystemActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingAMessageOpensWhatItLinksToAndLowersTheCount() throws Exception {
        // Type 3 is the system category, matching the centre's system row.
        MessageSystemActivity system = open(MessageSystemActivity.class, 3, "系统消息");
        RecyclerView list = system.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(list) == 2);
        assertEquals("签到提醒", text(row(list, 0), R.id.tv_title));
        // The unread mark is visible before the tap.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_unread).getVisibility());
        row(list, 0).performClick();
        // read on the server, then the sign-in page the message links to opens
        idleUntil(() -> shadowOf(system).peekNextStartedActivity() != null);
        assertEquals("com.example.yao12345.mvp.ui.activity.sign.SignIndexActivity", shadowOf(system).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_unread).getVisibility());
        // The server's system count of 0 confirms the read was sent, not just that the dot was
        // hidden.
        assertEquals("0", centre().getAsJsonObject("system").get("not_read").getAsString());
    }

    @Test
    public void markingAllReadClearsACategoryAndLeavesAnEmptyOneAsItIs() throws Exception {
        MessageAfterSaleActivity afterSale = open(MessageAfterSaleActivity.class, 2, "售后消息");
        RecyclerView empty = afterSale.findViewById(R.id.rv_base_recycler);
        // The after-sale list is empty. Marking all read still completes and leaves it with no
        // rows.
        allRead(afterSale);
        assertEquals(0, count(empty));
        assertEquals("0", centre().getAsJsonObject("after_sale").get("not_read").getAsString());
        // Trade is untouched by the after-sale call and still has one unread message.
        assertEquals("1", centre().getAsJsonObject("trade").get("not_read").getAsString());

        MessageDealActivity trade = open(MessageDealActivity.class, 1, "交易消息");
        RecyclerView list = trade.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(list) == 2);
        allRead(trade);
        // The first row's unread dot clears only after the list reloads, hence the wait.
        idleUntil(() -> row(list, 0).findViewById(R.id.iv_unread).getVisibility() == View.GONE);
        assertEquals("0", centre().getAsJsonObject("trade").get("not_read").getAsString());
    }

    @Test
    public void theTradingAreaListSearchesByKeywordAndSaysWhenNothingMatches() {
        MessageBusinessActivity business = open(MessageBusinessActivity.class, 5, "商圈消息");
        RecyclerView list = business.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> count(list) == 2);
        // Searching replaces the two rows with the one that matches the keyword.
        search(business, "甘草");
        idleUntil(() -> count(list) == 1);
        assertEquals("华东医药批发", text(row(list, 0), R.id.tv_name));

        search(business, "胰岛素");
        // A keyword with no match shows a tips dialog and leaves the list empty.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("搜索不到相关记录，请尝试重新输入关键词", ((TextView) tips.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(0, count(list));
    }

    @Test
    public void theHeadlinesListTheMallNews() {
        MessageMallHeadLineActivity headlines = Robolectric.buildActivity(MessageMallHeadLineActivity.class).setup().get();
        RecyclerView list = headlines.findViewById(R.id.rv_base_recycler);
        // The headline screen is opened without extras and is checked only for a first row with a
        // non-empty title.
        idleUntil(() -> count(list) > 0);
        assertTrue(text(row(list, 0), R.id.tv_title).length() > 0);
    }

    /**
     * Each category screen is given the type and title of its category in a MessageClassModel
     * under the model extra.
     */
    private static <A extends Activity> A open(Class<A> screen, int type, String title) {
        MessageClassModel model = new MessageClassModel();
        model.setMsg_type(type);
        model.setTitle(title);
        Intent intent = new Intent().putExtra("model", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps "一键全读", confirms, and waits for the screen to tell the centre. */
    private static void allRead(Activity screen) {
        // A one-element array lets the anonymous receiver set a flag that the wait lambda can
        // read.
        boolean[] told = {false};
        // The receiver is registered before the click so a broadcast sent during the request
        // cannot be missed.
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("update_message_center"));
        screen.findViewById(R.id.tv_base_title_right).performClick();
        // The first tap opens a confirm dialog, and the request goes out only after its yes
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        idleUntil(() -> told[0]);
    }

    private static void search(MessageBusinessActivity business, String keyword) {
        EditText input = business.findViewById(R.id.et_text_input);
        input.setText(keyword);
        // The search runs on the keyboard's search action, not on text changes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static JsonObject centre() throws Exception {
        // Reads the centre data straight from the server with the current token. Callers read each
        // category's not_read as a string.
        return post("mall/msg_center", UserServiceUtil.getToken()).getAsJsonObject("data");
    }
}

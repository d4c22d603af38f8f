/*
 * Each test logs in or plants a session, builds SignIndexActivity through Robolectric, acts on its
 * views, waits with idleUntil for the asynchronous result, and then checks both the screen and the
 * server's record through personInfo. The first test signs once and checks the reward dialog, the
 * user's sign counters and both tabs. It then signs again to see the refusal and reopens the
 * screen. The second toggles the reminder switch twice, and the third starts with a token the
 * server rejects and expects the login screen. cellShowing and fragment are lookups over the
 * seven-day strip and the attached fragments.
 */
package com.example.yao12345.mvp.ui.activity.sign;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.ui.fragment.sign.SignAwardFragment;
import com.example.yao12345.mvp.ui.fragment.sign.SignTaskFragment;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Daily sign-in (SignIndexActivity and its task and reward tabs) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignIndexActivityTest extends ServerTestBase {

    @Test
    public void signingTodayGivesItsRewardOnceAndTheTabsFollow() throws Exception {
        loginAs("13800000001");
        SignIndexActivity sign = Robolectric.buildActivity(SignIndexActivity.class).setup().get();
        Button button = sign.findViewById(R.id.mBtnSign);
        assertTrue(button.isEnabled());
        // today's cell of the seven-day strip
        idleUntil(() -> cellShowing(sign, "今天"));

        button.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The reward dialog is taken as the latest dialog Robolectric saw; its list must hold
        // exactly one reward for a single day's sign.
        RecyclerView rewards = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerview);
        assertEquals(1, rewards.getAdapter().getItemCount());
        // The server's copy of the user is read back so the check does not rest on what the screen
        // cached; sign_continuous_days of "1" means this sign starts a streak of one day.
        JsonObject user = personInfo();
        assertEquals("1", user.get("sign_today").getAsString());
        assertEquals("1", user.get("sign_continuous_days").getAsString());

        // the tabs reload: today's task is done, the new record leads the rewards
        SignTaskFragment tasks = fragment(sign, SignTaskFragment.class);
        SignAwardFragment records = fragment(sign, SignAwardFragment.class);
        // Both tabs reload asynchronously, so one wait covers the first task turning complete and
        // the reward list becoming non-empty; the first task in the list is taken to be today's.
        idleUntil(() -> "1".equals(((SignTaskModel) tasks.getListAll().get(0)).getIs_complete())
                && !records.getListAll().isEmpty());
        // The newest record must lead, and its sign time must start with today's date in the
        // yyyy-MM-dd form that LocalDate.toString gives.
        assertTrue(((SignTakeRecordModel) records.getListAll().get(0)).getSign_time().startsWith(java.time.LocalDate.now().toString()));

        // a second sign the same day is refused
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // This second tap comes after the system clock has moved forward one minute, which is
        // still the same day.
        button.performClick();
        idleUntil(() -> "今天已经签到过了".equals(toast()));
        // The refusal must not add a record: the reward list stays at the single entry from the
        // first sign.
        assertEquals(1, records.getListAll().size());

        // the strip shows today as signed when opened again
        SignIndexActivity again = Robolectric.buildActivity(SignIndexActivity.class).setup().get();
        // A fresh activity reads the strip again, so a signed cell here shows that the sign was
        // kept, not just drawn on the first screen.
        idleUntil(() -> cellShowing(again, "已签"));
    }

    @Test
    public void theReminderSwitchIsKeptByTheServer() throws Exception {
        loginAs("13800000003");
        SignIndexActivity sign = Robolectric.buildActivity(SignIndexActivity.class).setup().get();
        sign.findViewById(R.id.mSVSignTips).performClick();
        // The first tap must set sign_notice to "1" both in the locally held user and on the
        // server; the second tap sets it to "2", so the two taps cover both directions of the
        // switch.
        idleUntil(() -> "1".equals(UserServiceUtil.getUser().getSign_notice()));
        assertEquals("1", personInfo().get("sign_notice").getAsString());
        sign.findViewById(R.id.mSVSignTips).performClick();
        idleUntil(() -> "2".equals(UserServiceUtil.getUser().getSign_notice()));
        assertEquals("2", personInfo().get("sign_notice").getAsString());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToLogin() {
        // A token the server does not know, paired with an empty user, makes the screen's first
        // request fail on the server side.
        UserServiceUtil.setToken("expired-token");
        UserServiceUtil.setUser(new UserModel());
        SignIndexActivity sign = Robolectric.buildActivity(SignIndexActivity.class).setup().get();
        idleUntil(() -> !UserServiceUtil.isLogin());
        // The login screen must be the next activity started from the sign screen; its class is
        // compared by name.
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals("com.example.yao12345.mvp.ui.activity.account.LoginActivity", next.getComponent().getClassName());
    }

    /**
     * Looks through the seven day cells of the strip and reports whether any of them shows the
     * given text; contentEquals compares against the CharSequence without converting it first.
     */
    private static boolean cellShowing(SignIndexActivity sign, String text) {
        int[] cells = {R.id.mTvSignData1, R.id.mTvSignData2, R.id.mTvSignData3, R.id.mTvSignData4,
                R.id.mTvSignData5, R.id.mTvSignData6, R.id.mTvSignData7};
        for (int id : cells) {
            if (text.contentEquals(((TextView) sign.findViewById(id)).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first attached fragment of the given type; the AssertionError makes a missing
     * tab fail with its name instead of causing a null later on.
     */
    private static <F> F fragment(SignIndexActivity sign, Class<F> type) {
        for (Object f : sign.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Asks the server for the current user's info with the token the app holds, so the answer
     * reflects whichever account the test logged in as.
     */
    private static JsonObject personInfo() throws Exception {
        return post("user/person-info", UserServiceUtil.getToken()).getAsJsonObject("data");
    }
}

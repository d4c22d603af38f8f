/*
 * Drives three profile screens in turn as the wholesaler, then checks through the person-info and
 * way-bill endpoints that each edit was stored on the server. The nickname screen must refuse a
 * first name with a toast, then accept a second one and finish. The introduction screen saves and
 * finishes the same way. The edit-information screen must then show both new values and turn on
 * the forbid-sell flag from its sell switch. Last, a pharmacy login is refused the detail of
 * way-bill 2.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.text;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.yao12345.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing the trading profile: nickname, introduction and the privacy switches. */
@RunWith(RobolectricTestRunner.class)
public class TradingProfileTest extends TradingMineTestBase {

    @Test
    public void editsChangeWhatTheServerAnswersLater() throws Exception {
        // The nickname, introduction and sell flag all belong to the logged-in user, so the
        // wholesaler's token must be in place before any screen starts.
        loginAs(WHOLESALER);
        TradingModifyNickNameActivity nick = Robolectric.buildActivity(TradingModifyNickNameActivity.class).setup().get();
        View root = nick.getWindow().getDecorView();
        type(root, R.id.ce_nick_name, "老陈");
        click(root, R.id.img_save);
        // The refusal comes with this toast and the screen stays open, so the same activity takes
        // the second try.
        assertEquals("请修改正确的昵称", toast());
        type(root, R.id.ce_nick_name, "华东老陈");
        click(root, R.id.img_save);
        // Saving answers asynchronously. Finishing is the sign the request came back, and the
        // later screens depend on the value being stored.
        idleUntil(nick::isFinishing);

        TradingModifyIntroduceActivity intro = Robolectric.buildActivity(TradingModifyIntroduceActivity.class).setup().get();
        type(intro.getWindow().getDecorView(), R.id.ce_introduce, "专营中药材批发");
        click(intro.getWindow().getDecorView(), R.id.img_save);
        idleUntil(intro::isFinishing);

        TradingAreaEditInformationActivity edit = Robolectric.buildActivity(TradingAreaEditInformationActivity.class).setup().get();
        View editRoot = edit.getWindow().getDecorView();
        // The edit screen loads the profile itself. The introduction is read only after the
        // nickname has appeared.
        idleUntil(() -> "华东老陈".equals(text(editRoot, R.id.tv_nick_name)));
        assertEquals("专营中药材批发", text(editRoot, R.id.tv_intro));
        // rl_sell must be visible for this login, because the sell switch clicked next sits in it.
        assertEquals(View.VISIBLE, editRoot.findViewById(R.id.rl_sell).getVisibility());
        click(editRoot, R.id.sv_sell_order);
        // The switch change is sent in the background, so the server is polled until the flag
        // reads "1" rather than checked once.
        idleUntil(TradingProfileTest::isForbidSell);
        JsonObject user = call(WHOLESALER, "user/person-info").getAsJsonObject("data");
        assertEquals("华东老陈", user.get("sq_nickname").getAsString());
        assertEquals("1", user.get("is_review_sq_nickname").getAsString());
        assertEquals("专营中药材批发", user.get("sq_brief").getAsString());
        // Others now may not look at the wholesaler's sell way-bills.
        JsonObject look = post("business_circle/way_bill/judge_detail", loginToken(PHARMACY, "123456"), "way_bill_id", "2");
        // errcode 100 with a message containing 不公开 is the refusal the pharmacy gets once selling
        // is made private.
        assertEquals(100, look.get("errcode").getAsInt());
        assertTrue(look.get("errmsg").getAsString().contains("不公开"));
    }

    /**
     * Used as a polling condition. It is false while person-info has no sq_is_forbid_sell field,
     * instead of throwing, and true only when that field equals "1".
     */
    private static boolean isForbidSell() {
        JsonObject user = call(WHOLESALER, "user/person-info").getAsJsonObject("data");
        return user.has("sq_is_forbid_sell") && "1".equals(user.get("sq_is_forbid_sell").getAsString());
    }
}

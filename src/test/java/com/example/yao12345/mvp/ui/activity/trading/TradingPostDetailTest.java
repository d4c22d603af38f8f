/*
 * Drives a post's detail screen for a given post id. `open` builds the screen and waits for its
 * single post row, and `post(detail)` returns that row. The tests delete the user's own refused
 * post after a confirm dialog and check the server. They report a post and check that a repeat
 * report is refused. They buy from a post and tap the head of an own quoted post, checking each
 * started intent. `pastDoubleTapGuard` is called before taps that follow an earlier tap on the
 * same screen.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static com.example.yao12345.TestViews.toast;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.lastDialog;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.pastDoubleTapGuard;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's detail screen (7.3): report, delete one's own post, buy from the post. */
@RunWith(RobolectricTestRunner.class)
public class TradingPostDetailTest extends ServerTestBase {

    private TradingAreaDynamicDetailActivity open(String dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaDynamicDetailActivity.class);
        intent.putExtra("id", dynamicId);
        TradingAreaDynamicDetailActivity detail = Robolectric.buildActivity(TradingAreaDynamicDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_base_recycler);
        // The detail list holds exactly one item, the post, once it has loaded.
        idleUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        return detail;
    }

    private static View post(TradingAreaDynamicDetailActivity detail) {
        return row(detail.findViewById(R.id.rv_base_recycler), 0);
    }

    @Test
    public void ownRefusedPostIsDeletedAfterConfirmingAndAnotherStoresPostCannotBe() throws Exception {
        loginAs("13800000002");
        TradingAreaDynamicDetailActivity detail = open("4");
        post(detail).findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation first; mBtnSure of the last dialog confirms it.
        lastDialog().findViewById(R.id.mBtnSure).performClick();
        // The screen finishes only after the server has deleted the post, so the test waits for
        // it.
        idleUntil(detail::isFinishing);
        assertEquals("删除动态成功！", toast());
        String token = UserServiceUtil.getToken();
        // The deleted post's detail now answers errcode 0, where an existing post answers 200.
        assertEquals(0, post("business_circle/dynamic/detail?dynamic_id=4", token).get("errcode").getAsInt());

        // The server refuses to delete another store's post with a message, and that post's detail
        // still answers 200.
        JsonObject refused = post("business_circle/dynamic/delete?dynamic_id=2", token);
        assertEquals("只能删除自己发布的动态", refused.get("errmsg").getAsString());
        assertEquals(200, post("business_circle/dynamic/detail?dynamic_id=2", token).get("errcode").getAsInt());
    }

    @Test
    public void reportIsKeptOnceAndBuyingFromThePostOpensTheOrderConfirmation() throws Exception {
        loginAs("13800000002");
        TradingAreaDynamicDetailActivity detail = open("2");
        View post = post(detail);
        post.findViewById(R.id.iv_more).performClick();
        // iv_more opens a dialog whose report entry sends the report.
        lastDialog().findViewById(R.id.mTvReport).performClick();
        idleUntil(() -> "举报成功".equals(toast()));
        // A second report of the same post by the same user is refused by the server.
        JsonObject again = post("business_circle/friends_circle/dynamic/impeach?dynamic_id=2", UserServiceUtil.getToken());
        assertEquals("您已举报过该动态", again.get("errmsg").getAsString());

        pastDoubleTapGuard();
        post.findViewById(R.id.btn_sell_goods).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TradingAreaDynamicBuyOrSellActivity.class.getName(), next.getComponent().getClassName());
        // Buying from the post opens the buy-or-sell screen with tag 1 and the post's model, which
        // carries way-bill 2.
        assertEquals(1, next.getIntExtra("tag", 0));
        assertEquals("2", ((TradingAreaDynamicResponseModel) next.getSerializableExtra("model")).getWay_bill_id());
    }

    @Test
    public void ownQuotedPostOpensOnesOwnPageWithAnIntentTheSystemCanCarry() throws Exception {
        // The wholesaler quotes on way-bill 1, so the pharmacy's own post carries one offer in its
        // model.
        post("business_circle/offer/create?way_bill_id=1&per_price=30&number=10", loginToken("13800000003", "123456"));
        loginAs("13800000002");
        TradingAreaDynamicDetailActivity detail = open("1");
        pastDoubleTapGuard();
        post(detail).findViewById(R.id.iv_head).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TradingAreaMineActivity.class.getName(), next.getComponent().getClassName());
        TradingAreaDynamicResponseModel own = (TradingAreaDynamicResponseModel) next.getSerializableExtra("model");
        assertEquals(1, own.getOffer_cargo_info().size());
        // starting an activity writes its intent into a parcel, serializing the post
        Parcel parcel = Parcel.obtain();
        // If the model with its offer list cannot be serialized, this throws and fails the test;
        // the parcel only serves this check and is recycled.
        next.writeToParcel(parcel, 0);
        parcel.recycle();
    }
}

/*
 * Opens the publish screen the way the trading hall does, with optional goods and a tab position,
 * picks options in its spec lists by clicking rows, and checks results on the screen and through
 * the server's feed and draft endpoints. The login before each test makes every post and draft
 * belong to 13800000002. One test reads the feed with another user's token to see the post from
 * outside. The helpers need a fixed order: open, wait for the specs to load, then choose, because
 * rows exist only after loading.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.row;
import static com.example.yao12345.TestViews.toast;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.lastDialog;
import static com.example.yao12345.mvp.ui.activity.trading.TradingTestSupport.pastDoubleTapGuard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingGoodsSpecificationsResponseModel;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Publishing a post (7.7): a buy post with a new way-bill, the checks, the draft, a picture. */
@RunWith(RobolectricTestRunner.class)
public class TradingPublishTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000002");
    }

    /** The publish screen as the trading hall opens it: the chosen goods and the tab (0 buy, 2 share). */
    private static TradingAreaPublicActivity open(String goodsId, int tab) {
        // A null goodsId leaves the "model" extra null, so the screen opens with no goods chosen.
        // The description-only and picture tests rely on this.
        TradingAreaGoodsResponseModel goods = null;
        if (goodsId != null) {
            goods = new TradingAreaGoodsResponseModel();
            goods.setGoods_id(goodsId);
        }
        // setup() runs the full create-start-resume cycle, so the returned screen is already
        // showing and has read both extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradingAreaPublicActivity.class)
                .putExtra("model", goods).putExtra("position", tab);
        return Robolectric.buildActivity(TradingAreaPublicActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Chooses option `index` of a spec row (rv_create2 spec, rv_create3 unit, rv_create4 invoice). */
    private static void choose(Activity screen, int listId, int index) {
        // The click goes to the row's tv_spe view, whose click selects the option. Index counts
        // from 0, so 1 means the second option.
        row(list(screen, listId), index).findViewById(R.id.tv_spe).performClick();
    }

    /** Fills the buy form of goods 701: 统货, 公斤, 含票, 产地 甘肃; the quantity is left to the test. */
    private static TradingAreaPublicActivity buyForm() {
        TradingAreaPublicActivity screen = open("701", 0);
        // The spec list is filled from the server. Waiting for its two rows keeps choose() from
        // looking up rows that do not exist yet.
        idleUntil(() -> list(screen, R.id.rv_create2).getAdapter().getItemCount() == 2);
        choose(screen, R.id.rv_create2, 0);
        choose(screen, R.id.rv_create3, 0);
        // Index 1 picks 含票, the second invoice choice. The draft test expects this choice to come
        // back chosen.
        choose(screen, R.id.rv_create4, 1);
        // The first rvCreate row holds the origin parameter. Its fl_other has one child per value,
        // and child 1 is 甘肃.
        ViewGroup origins = row(list(screen, R.id.rvCreate), 0).findViewById(R.id.fl_other);
        origins.getChildAt(1).performClick();
        return screen;
    }

    private static int postCount() throws Exception {
        // Counts the feed as the logged-in user. Equal counts before and after an action show that
        // no post was created.
        JsonObject feed = post("business_circle/friends_circle/dynamic/list?type=all&limit=50", UserServiceUtil.getToken());
        return feed.getAsJsonArray("data").size();
    }

    @Test
    public void aBuyPostWithANewWayBillIsPublishedAndListed() throws Exception {
        TradingAreaPublicActivity screen = buyForm();
        ((EditText) screen.findViewById(R.id.et_description)).setText("求购甘肃板蓝根");
        ((EditText) screen.findViewById(R.id.et_create7)).setText("50");
        // With the description and quantity filled, the publish button is enabled. The next test
        // shows it disabled when the quantity is empty.
        assertTrue(screen.findViewById(R.id.tv_public).isEnabled());
        screen.findViewById(R.id.tv_public).performClick();
        // Publishing is asynchronous and closes the screen on success, so the toast is read only
        // after the screen has finished.
        idleUntil(screen::isFinishing);
        assertEquals("发布成功", toast());

        // Reading with limit 1 as 13800000003 gives the newest post as another user sees it. That
        // post must be the one just published.
        JsonObject newest = post("business_circle/friends_circle/dynamic/list?type=all&limit=1",
                loginToken("13800000003", "123456")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("求购甘肃板蓝根", newest.get("content").getAsString());
        JsonObject bill = newest.getAsJsonObject("way_bill_info");
        assertEquals("buy", bill.get("way_bill_type").getAsString());
        assertEquals("板蓝根", bill.get("goods_name").getAsString());
        assertEquals("50", bill.get("goods_number").getAsString());
        assertEquals("含票", bill.get("invoice").getAsString());
        // other_parameters[0] is the origin parameter, and its value is the option picked in
        // buyForm.
        assertEquals("甘肃", bill.getAsJsonArray("other_parameters").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void withoutTheQuantityNothingIsPublishedAndTheFieldIsMarked() throws Exception {
        int before = postCount();
        TradingAreaPublicActivity screen = buyForm();
        View publish = screen.findViewById(R.id.tv_public);
        // performClick calls the click listener even on a disabled view. That lets the handler's
        // own check run, show the toast and mark the quantity field.
        assertFalse(publish.isEnabled());
        publish.performClick();
        assertEquals("请输入创建货单正确的货品数量", toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_create7_tips).getVisibility());
        // The count taken before buyForm must be unchanged, so nothing reached the server.
        assertEquals(before, postCount());
    }

    @Test
    public void aSavedDraftIsOfferedBackRestoredAndThenGone() throws Exception {
        TradingAreaPublicActivity screen = buyForm();
        ((EditText) screen.findViewById(R.id.et_description)).setText("草稿：求购板蓝根");
        ((EditText) screen.findViewById(R.id.et_create7)).setText("8");
        // Saving asks for confirmation first, and mBtnSure in the latest dialog confirms it.
        screen.findViewById(R.id.tv_save).performClick();
        lastDialog().findViewById(R.id.mBtnSure).performClick();
        idleUntil(() -> "保存成功".equals(toast()));

        TradingAreaPublicActivity again = open("701", 0);
        // The tip text is checked because the save dialog stays the latest one until the restore
        // prompt shows. Without this check the old dialog could be confirmed.
        idleUntil(() -> lastDialog() != null && lastDialog().isShowing()
                && "确定恢复草稿箱内容？".equals(((TextView) lastDialog().findViewById(R.id.tvTips)).getText().toString()));
        lastDialog().findViewById(R.id.mBtnSure).performClick();
        // Restoring fills the fields asynchronously, so the description is awaited before the
        // quantity is checked.
        idleUntil(() -> "草稿：求购板蓝根".equals(((EditText) again.findViewById(R.id.et_description)).getText().toString()));
        assertEquals("8", ((EditText) again.findViewById(R.id.et_create7)).getText().toString());
        // The saved invoice (含票, the second choice) and origin (甘肃, the second) come back chosen.
        TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel invoice = (TradingGoodsSpecificationsResponseModel.TradingGoodsSpeModel)
                ((BaseQuickAdapter) list(again, R.id.rv_create4).getAdapter()).getData().get(1);
        assertTrue(invoice.isChoose());
        TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters origin = (TradingGoodsSpecificationsResponseModel.TradingGoodsOtherParameters)
                ((BaseQuickAdapter) list(again, R.id.rvCreate).getAdapter()).getData().get(0);
        assertTrue(origin.getTradingGoodsSpeModels().get(1).isChoose());
        assertTrue(again.findViewById(R.id.tv_public).isEnabled());
        // Once restored, the server's draft detail is JSON null, so restoring took the draft off
        // the server.
        assertTrue(post("business_circle/draft/detail", UserServiceUtil.getToken()).get("data").isJsonNull());
    }

    @Test
    public void aDescriptionAloneIsSavedFromTheBuyTab() throws Exception {
        // With no goods on the buy tab, a description alone is enough for a draft to be saved.
        TradingAreaPublicActivity screen = open(null, 0);
        ((EditText) screen.findViewById(R.id.et_description)).setText("求购板蓝根，量大从优");
        screen.findViewById(R.id.tv_save).performClick();
        lastDialog().findViewById(R.id.mBtnSure).performClick();
        idleUntil(() -> "保存成功".equals(toast()));
        JsonObject draft = post("business_circle/draft/detail", UserServiceUtil.getToken()).getAsJsonObject("data");
        assertEquals("求购板蓝根，量大从优", draft.get("content").getAsString());
        // Removes the saved draft so none is left behind for this user.
        post("business_circle/draft/delete", UserServiceUtil.getToken());
    }

    @Test
    public void cancellingTheSaveKeepsTheFormOpen() {
        TradingAreaPublicActivity screen = buyForm();
        ((EditText) screen.findViewById(R.id.et_description)).setText("求购甘肃板蓝根");
        screen.findViewById(R.id.tv_save).performClick();
        // mBtnCancel closes the dialog without saving or leaving, so the typed description must
        // still be there.
        lastDialog().findViewById(R.id.mBtnCancel).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("求购甘肃板蓝根", ((EditText) screen.findViewById(R.id.et_description)).getText().toString());
    }

    @Test
    public void aSharedPictureIsUploadedAndServedBack() throws Exception {
        // Grants camera, storage and audio up front, so no permission prompt comes between the
        // click and the picker being started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        TradingAreaPublicActivity screen = open(null, 2);
        screen.findViewById(R.id.iv_first).performClick();
        // tvChoose starts an activity for result. Its Intent is taken from the shadow so a result
        // can be answered to it.
        lastDialog().findViewById(R.id.tvChoose).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A small temp file with known bytes. The picture served back must equal these bytes
        // exactly.
        File picture = File.createTempFile("shelf", ".jpg");
        byte[] bytes = "a shelf of herbs".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        // Delivers the file's Uri as the picker result. fl_second becomes visible once the picture
        // has been taken in.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_second).getVisibility());

        // Advances the main looper 600 ms so the earlier taps do not make the 500 ms guard swallow
        // the publish click.
        pastDoubleTapGuard();
        screen.findViewById(R.id.tv_public).performClick();
        idleUntil(screen::isFinishing);
        JsonObject newest = post("business_circle/friends_circle/dynamic/list?type=all&limit=1", UserServiceUtil.getToken())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("share", newest.get("dynamic_type").getAsString());
        String url = newest.getAsJsonArray("img").get(0).getAsString();
        // Downloads the first image URL with a bare client, so the stored upload is compared byte
        // for byte with the file.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }
}

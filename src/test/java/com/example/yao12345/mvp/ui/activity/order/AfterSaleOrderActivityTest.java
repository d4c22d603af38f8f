/*
 * Exercises the after-sale requests list and the apply flow end to end against the local server
 * that OrderTestBase restarts before each test. Screens are built under Robolectric, and rows are
 * bound by forcing a RecyclerView layout. Taps go through click so the tap throttle's interval has
 * passed. Results are confirmed on screen and by querying the server for the order or the request
 * list. Both tests reach the list through openList, which sets the shared fields they read.
 */
package com.example.yao12345.mvp.ui.activity.order;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After-sale: the requests list (cancel one, send the return parcel and view it), applying from a completed
 * order and the request's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class AfterSaleOrderActivityTest extends OrderTestBase {

    /**
     * Set by openList; row lookups and started() read them, so openList must run first.
     */
    private AfterSaleOrderActivity screen;
    private RecyclerView list;

    private void openList() {
        // Index 0 opens the first tab, which must match the position in the fragment tag below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleOrderActivity.class).putExtra("index", 0);
        screen = Robolectric.buildActivity(AfterSaleOrderActivity.class, intent).setup().get();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // finds the page at position 0; if the tag does not match, page is null and getView
        // throws.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order + ":0");
        list = page.getView().findViewById(R.id.rv_base_recycler);
        // The list loads from the server after setup, so waiting for a row keeps row() from
        // failing with no bound holder.
        idleUntil(() -> count(list) > 0);
    }

    @Test
    public void cancelARequestAndSendTheReturnParcelOfAnother() throws Exception {
        openList();
        // Position 0 is a request awaiting review, which shows no logistics form.
        View awaitingReview = row(list, 0);
        assertEquals("售后单号：T202401060001", text(awaitingReview, R.id.tv_return_number));
        assertEquals("待审核", text(awaitingReview, R.id.tv_status));
        assertEquals(View.GONE, awaitingReview.findViewById(R.id.ll_logistics_form).getVisibility());
        // Cancelling is checked two ways: the row's status text changes, and the server turns
        // after-sale back on for the request's order.
        click(awaitingReview.findViewById(R.id.tv_chexiao));
        idleUntil(() -> "已撤销".equals(text(row(list, 0), R.id.tv_status)));
        // its order may apply again
        assertEquals("1", serverOrder("D202312200006").get("is_show_after_sale").getAsString());

        // Position 1 is a request awaiting the return parcel, so its logistics fields are filled
        // before submitting.
        View awaitingParcel = row(list, 1);
        assertEquals("待退货", text(awaitingParcel, R.id.tv_status));
        ((EditText) awaitingParcel.findViewById(R.id.et_logistics_name)).setText("中通快递");
        ((EditText) awaitingParcel.findViewById(R.id.et_logistics_number)).setText("ZT2000000002");
        click(awaitingParcel.findViewById(R.id.tv_submit_logistics));
        // The status text changes only after the server accepts the parcel details, so the test
        // polls rather than asserting at once.
        idleUntil(() -> "退货中".equals(text(row(list, 1), R.id.tv_status)));

        // The row is fetched again rather than reusing awaitingParcel, so the tap reaches the row
        // as it is now bound.
        click(row(list, 1).findViewById(R.id.tv_chakan_wuliu));
        LogisticsDetailsActivity parcel = Robolectric.buildActivity(LogisticsDetailsActivity.class, started(screen)).setup().get();
        View parcelView = parcel.getWindow().getDecorView();
        // Tracking details load after the screen opens, so it waits until the number just entered
        // appears.
        idleUntil(() -> "运单号：ZT2000000002".equals(text(parcelView, R.id.tv_logistics_number)));
        assertEquals("中通快递", text(parcelView, R.id.tv_logistics_name));
    }

    @Test
    public void applyFromACompletedOrderThenViewTheRequest() throws Exception {
        // Starts from the detail of a completed order whose bottom action is to apply for
        // after-sale.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "D202401020004");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        idleUntil(() -> "申请售后".equals(text(order.getWindow().getDecorView(), R.id.tv_option_bottom)));
        click(order.findViewById(R.id.nfl_option_bottom));
        ApplyAfterSaleActivity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, started(order)).setup().get();
        // The refund shown before submitting, 44.10, must equal the figure the request detail
        // shows at the end.
        assertEquals("退款金额：¥44.10", text(apply.getWindow().getDecorView(), R.id.tv_refund));

        RecyclerView reasons = apply.findViewById(R.id.rv_reason);
        // Picks the reasons row by position 1; the detail later expects that reason, so reordering
        // the reasons would change the outcome.
        click(row(reasons, 1));
        ((EditText) apply.findViewById(R.id.et_remark)).setText("收到的是别的药");
        click(apply.findViewById(R.id.tv_submit));
        // The apply screen closes on success and the order detail closes after it; waiting on each
        // in turn avoids racing the second.
        idleUntil(() -> apply.isFinishing());
        // told so, the order's detail closes
        idleUntil(() -> order.isFinishing());
        // Queried with type 2, the first entry is expected to be the request just made.
        JsonArray requests = pharmacyData("mall/return_apply_list", "type", "2").getAsJsonArray();
        JsonObject request = requests.get(0).getAsJsonObject();
        assertEquals("D202401020004", request.get("order_number").getAsString());
        // After applying, the order stops offering after-sale, the reverse of what cancelling a
        // request does in the other test.
        assertEquals("0", serverOrder("D202401020004").get("is_show_after_sale").getAsString());

        // Reopens the list so the new request loads from the server; it is expected at position 0.
        openList();
        click(row(list, 0));
        // The detail screen is built from the intent the row tap started.
        AfterSaleOrderDetailActivity detail = Robolectric.buildActivity(AfterSaleOrderDetailActivity.class, started(screen)).setup().get();
        View detailView = detail.getWindow().getDecorView();
        idleUntil(() -> "原因：发错货".equals(text(detailView, R.id.tv_reason)));
        assertEquals("待审核", text(detailView, R.id.tv_status));
        assertEquals("描述：收到的是别的药", text(detailView, R.id.tv_remark));
        assertEquals("退款金额：¥44.10", text(detailView, R.id.tv_refund));
    }
}

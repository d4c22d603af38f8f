/*
 * Opens the order detail screen for orders in different states and checks the status text, buttons
 * and actions each one shows. Each test opens one order by number and waits for its id to appear,
 * because the detail loads from the server. Actions that need confirmation are confirmed through
 * the latest alert dialog. Their outcome is then checked on screen and against the server's copy
 * of the order.
 */
package com.example.yao12345.mvp.ui.activity.order;

import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.yao12345.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order detail screen: what each status shows and the actions it offers, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class OrderDetailActivityTest extends OrderTestBase {

    /**
     * Set by open and shared by the assertions in every test.
     */
    private OrderDetailActivity screen;
    private View root;

    private void open(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderNumber);
        screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        root = screen.getWindow().getDecorView();
        // The id view fills in only after loading; matching the requested number also ensures the
        // right order is shown.
        idleUntil(() -> text(root, R.id.tv_order_id).equals(orderNumber));
    }

    /**
     * Takes the most recent AlertDialog, so it must follow the click that shows one; with none
     * shown, it throws and fails the test.
     */
    private static void confirmAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCancelledOrderOffersOnlyBuyAgainWhichRefusesWhenNoGoodsAreLeft() throws Exception {
        // A cancelled order.
        open("D202401010005");
        assertEquals("已取消", text(root, R.id.tv_order_state));
        // Cancelled: the button row is hidden, only the single bottom action remains, and the
        // remark row is disabled.
        assertEquals(View.GONE, root.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.nfl_option_bottom).getVisibility());
        assertEquals("再次购买", text(root, R.id.tv_option_bottom));
        assertFalse(root.findViewById(R.id.ll_remark).isEnabled());
        assertEquals("21.00", text(root, R.id.tv_actual));

        // Here every product is unavailable, so buy again shows a refusal dialog instead of adding
        // anything.
        click(root.findViewById(R.id.nfl_option_bottom));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本订单全部商品存在异常，无法再次购买", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_content));
        // The close icon is invisible, which leaves the yes button as the only way out.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        click(dialog.findViewById(R.id.tv_dialog_yes));
        // Yes only dismisses the dialog; the cart check below proves nothing was added.
        assertFalse(dialog.isShowing());
        // nothing went into the cart: its one buyable product still holds 2
        assertEquals("2", pharmacyData("mall/shopping_car_list").getAsJsonObject().getAsJsonArray("valid_listPojo").get(0)
                .getAsJsonObject().getAsJsonArray("product_list").get(0).getAsJsonObject().get("car_number").getAsString());
    }

    @Test
    public void anUnpaidOrderTakesARemarkOpensPaymentAndCancels() throws Exception {
        // An unpaid order, the same one the payment test uses.
        open("D202401050001");
        assertEquals("待付款", text(root, R.id.tv_order_state));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_buttons).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.nfl_option_bottom).getVisibility());
        assertEquals("去付款", text(root, R.id.tv_button33));

        // The remark dialog is read as the latest dialog straight after the tap.
        click(root.findViewById(R.id.ll_remark));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("请开发票");
        click(remark.findViewById(R.id.mBtnSure));
        // The remark view updates once the server has stored it, and the server's copy is checked
        // too.
        idleUntil(() -> "请开发票".equals(text(root, R.id.rv_remark)));
        assertEquals("请开发票", serverOrder("D202401050001").get("remark").getAsString());

        click(root.findViewById(R.id.nll_button33));
        Intent pay = started(screen);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The amount goes to payment as the string extra 26.40, the value PayActivityTest passes
        // in when it opens the screen.
        assertEquals("26.40", pay.getStringExtra("actual_pay"));

        click(root.findViewById(R.id.nll_button11));
        // Cancelling asks for confirmation first; afterwards status 5 matches the cancellation in
        // the my-orders test.
        confirmAlert();
        idleUntil(() -> "已取消".equals(text(root, R.id.tv_order_state)));
        assertEquals("5", serverOrder("D202401050001").get("status").getAsString());
    }

    @Test
    public void confirmReceiptOfAShippedOrderOpensAfterSale() throws Exception {
        open("D202401030003");
        assertEquals("待收货", text(root, R.id.tv_order_state));
        assertEquals("确认收货", text(root, R.id.tv_option_bottom));
        // nll_button2 opens the parcel's logistics screen.
        click(root.findViewById(R.id.nll_button2));
        assertEquals(LogisticsDetailsActivity.class.getName(), started(screen).getComponent().getClassName());

        // Confirming receipt sets status 4 and switches the bottom action to applying for
        // after-sale.
        click(root.findViewById(R.id.nfl_option_bottom));
        confirmAlert();
        idleUntil(() -> "已完成".equals(text(root, R.id.tv_order_state)));
        assertEquals("申请售后", text(root, R.id.tv_option_bottom));
        assertEquals(View.VISIBLE, root.findViewById(R.id.nfl_option_bottom).getVisibility());
        assertEquals("4", serverOrder("D202401030003").get("status").getAsString());
    }
}

/*
 * Drives the payment screen for one unpaid order through WeChat Pay, Alipay and offline transfer;
 * OrderTestBase resets the server and login before each test. WeChat's API object is swapped by
 * reflection for a dynamic proxy that records each request, so the request can be compared with
 * the server's prepay answer. Alipay's outcome is read from the screen the activity starts next.
 * The transfer test grants camera and storage permissions and answers the picture pick with a
 * file. It then waits for the upload and checks both the server and the order detail.
 */
package com.example.yao12345.mvp.ui.activity.order;

import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.R;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Paying an unpaid order (D202401050001, 26.40): Alipay and WeChat Pay leave it unpaid here (no Alipay SDK, no
 * WeChat app); the offline company transfer uploads a voucher and the order then waits for confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class PayActivityTest extends OrderTestBase {

    /**
     * Set by open and read by both tests.
     */
    private PayActivity screen;
    private View root;

    private void open() {
        // Both order-number extras carry the same number; actual_pay is a string and must match
        // the price text checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_number", "D202401050001").putExtra("share_order_number", "D202401050001")
                .putExtra("actual_pay", "26.40");
        screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        root = screen.getWindow().getDecorView();
        assertEquals("26.40", text(root, R.id.tv_price));
    }

    @Test
    public void alipayAndWechatPayLeaveTheOrderUnpaid() throws Exception {
        open();
        // WeChat Pay: the server's prepay answer becomes the PayReq handed to WeChat (not installed here, so a
        // stand-in for its API records it); the screen stays, the order stays unpaid
        List<PayReq> sent = new ArrayList<>();
        // wxApi is replaced only after setup has run, so whatever the activity assigned during
        // setup is overwritten by the proxy.
        Field wxApi = PayActivity.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        // The handler records each sendReq argument, returns Boolean.TRUE for methods declared
        // boolean, and returns null for the rest.
        wxApi.set(screen, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if ("sendReq".equals(method.getName())) {
                sent.add((PayReq) args[0]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        // cb_1 selects WeChat and tv_login submits; the recorded list fills once a request has
        // been sent.
        click(root.findViewById(R.id.cb_1));
        click(root.findViewById(R.id.tv_login));
        idleUntil(() -> !sent.isEmpty());
        assertEquals("YOUR_WECHAT_APP_ID", sent.get(0).appId);
        assertEquals("Sign=WXPay", sent.get(0).packageValue);
        // Asks the server for the prepay answer again and compares prepayid, so the server must
        // give the same id for repeated requests on one order.
        assertEquals(pharmacyData("mall/app_wx_order_pay", "order_number", "D202401050001").getAsJsonObject()
                .get("prepayid").getAsString(), sent.get(0).prepayId);
        // No WeChat result arrives, so the screen neither finishes nor starts another screen.
        assertFalse(screen.isFinishing());
        assertNull(started(screen));

        // cb_2 selects Alipay.
        click(root.findViewById(R.id.cb_2));
        click(root.findViewById(R.id.tv_login));
        // the Alipay stand-in answers unpaid: back to the unpaid orders
        Intent[] next = new Intent[1];
        // The array slot keeps the intent found while polling, because started() consumes it and a
        // second call would return null.
        idleUntil(() -> (next[0] = started(screen)) != null);
        assertEquals(MyOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // Index 1 is the awaiting-payment tab, the same tab MyOrderActivityTest opens with
        // openTab(1).
        assertEquals(1, next[0].getIntExtra("index", -1));
        JsonObject order = serverOrder("D202401050001");
        // Status and pay_status both stay at 1, the unpaid values.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("1", order.get("pay_status").getAsString());
    }

    @Test
    public void offlineTransferUploadsTheVoucherAndTheOrderAwaitsConfirmation() throws Exception {
        // Granted on the application before the screen opens, so the voucher pick runs with both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Collects pay_success local broadcasts and is registered before the screen opens, so a
        // broadcast sent during the flow is not missed; exactly one is expected.
        List<Intent> paid = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context context, Intent intent) {
                        paid.add(intent);
                    }
                }, new android.content.IntentFilter("pay_success"));
        open();
        // cb_4 selects the offline transfer, which opens the payee dialog once its details load.
        click(root.findViewById(R.id.cb_4));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog transfer = ShadowDialog.getLatestDialog();
        View dialogView = transfer.getWindow().getDecorView();
        assertEquals("药易购科技有限公司", text(dialogView, R.id.tv_company_name));
        assertEquals("1202000000000000001", text(dialogView, R.id.tv_bank_account));

        GridView grid = transfer.findViewById(R.id.gv_duigong);
        // getView with a null convertView builds the first cell fresh; tapping it opens the
        // picture-source dialog.
        click(grid.getAdapter().getView(0, null, grid));
        Dialog source = ShadowDialog.getLatestDialog();
        click(source.findViewById(R.id.ll_photo));
        // The photo choice starts an activity for result; its intent is kept so the result can be
        // delivered back to it.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // A small file in the app's cache is returned as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        }
        // Delivers RESULT_OK with the file's Uri to the screen, as a picker's answer would be
        // delivered.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // uploaded: the grid holds the picture and no add cell (one voucher at most)
        idleUntil(() -> grid.getAdapter().getCount() == 1 && grid.getAdapter().getItem(0) != null);
        // The adapter item is the uploaded file's URL under the test server's files/ path.
        String url = (String) grid.getAdapter().getItem(0);
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));

        click(transfer.findViewById(R.id.tv_commit));
        idleUntil(() -> screen.isFinishing());
        // Exactly one pay_success broadcast must arrive.
        assertEquals(1, paid.size());
        JsonObject order = serverOrder("D202401050001");
        assertEquals("1", order.get("status").getAsString());
        assertEquals("2", order.get("pay_type").getAsString());
        // pay_type and pay_status change to 2, unlike the unpaid values of 1 in the other test,
        // and pay_image holds the uploaded URL.
        assertEquals("2", order.get("pay_status").getAsString());
        assertEquals(url, order.get("pay_image").getAsString());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(screen, OrderDetailActivity.class).putExtra("orderId", "D202401050001")).setup().get();
        // The detail's button shows the under-review text while the transfer waits for
        // confirmation, and nll_button1 stays visible.
        idleUntil(() -> "审核中".equals(text(detail.getWindow().getDecorView(), R.id.tv_button33)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nll_button1).getVisibility());
    }
}

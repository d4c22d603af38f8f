package com.welbetix.public_library.mvp.ui.popup_window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The share popup as "a friend pays" opens it on the pay screen: the popup is built over the
 * screen with its title and targets, the mini-program share goes to the WeChat SDK (no WeChat app
 * here, so nothing opens), and cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest extends ServerTestBase {

    @Test
    public void aFriendPaysOpensTheSharePopup() throws Exception {
        loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_number", "D202401050001").putExtra("share_order_number", "D202401050001")
                .putExtra("actual_pay", "26.40");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        pay.findViewById(R.id.cb_3).performClick();
        pay.findViewById(R.id.tv_login).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View share = popup.getContentView();
        assertEquals("分享到", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
        assertEquals(View.GONE, share.findViewById(R.id.ll_share_distribution).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.ll_save_qr_img).getVisibility());

        // the web page goes to the WeChat SDK, which finds no WeChat app here and says so
        ShadowLog.clear();
        share.findViewById(R.id.ll_share_wechat).performClick();
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed for wechat app signature check failed")));
        share.findViewById(R.id.tv_share_cancel).performClick();
        assertFalse(popup.isShowing());
    }
}

/*
 * Exercises the account and security menu and the cancel-account screen through their real views.
 * Taps go through AccountTestBase.click, and started screens are read from the activity shadow's
 * queue of started intents. The menu test checks that each row opens its screen and that the
 * WeChat row's target follows the stored user's bind flag. It also checks that local broadcasts
 * refresh the shown nickname and mobile. The cancel test walks the form's checks in order, and
 * only then does a confirmed request remove the account.
 */
package com.example.yao12345.mvp.ui.activity.account;

import static com.example.yao12345.TestViews.text;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.yao12345.R;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The account and security menu, and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest extends AccountTestBase {

    /**
     * Pops the next started intent, so each call consumes one. If the tap before it started
     * nothing, this throws a NullPointerException rather than returning null.
     */
    private static String next(AccountSafeIndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuShowsTheAccountAndOpensEachScreen() throws Exception {
        loginAs("13800000002");
        AccountSafeIndexActivity activity = Robolectric.buildActivity(AccountSafeIndexActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("13800000002", text(root, R.id.tv_mobile));
        click(root, R.id.ll_mobile);
        assertEquals(ModifyMobileActivity.class.getName(), next(activity));
        click(root, R.id.ll_pass_word);
        assertEquals(ModifyPassWordActivity.class.getName(), next(activity));
        click(root, R.id.ll_wx_nick_name);
        assertEquals(BindWeChatActivity.class.getName(), next(activity));
        click(root, R.id.ll_cancel_account);
        assertEquals(CancelAccountActivity.class.getName(), next(activity));

        // A bound WeChat account (the user as the server then answers) opens the unbind screen.
        UserModel user = UserServiceUtil.getUser();
        // The screen is not rebuilt here, so the same tap is expected to read the stored user
        // afresh and now pick the unbind screen.
        user.setIs_bundle_wx("1");
        UserServiceUtil.setUser(user);
        click(root, R.id.ll_wx_nick_name);
        assertEquals(UnBindWeChatActivity.class.getName(), next(activity));

        // LocalBroadcastManager delivers through a main-thread handler, not inside sendBroadcast.
        // That is why each label change is waited for instead of asserted at once.
        broadcast(new Intent("wechat_bind_update").putExtra("value", "药店老板"));
        idleUntil(() -> "药店老板".equals(text(root, R.id.tv_wx_nick_name)));
        broadcast(new Intent("modify_mobile").putExtra("value", "13900000099"));
        idleUntil(() -> "13900000099".equals(text(root, R.id.tv_mobile)));
    }

    @Test
    public void cancelAccountAfterCodeAndConfirmEndsTheAccount() throws Exception {
        // Uses a user made for this test, since the test deletes it at the end and the shared
        // fixture accounts must survive.
        String token = loginNewUser("13900000041");
        List<Intent> loggedOut = listen("logout_success");
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The checks run in a fixed order: agreement first, then mobile. Each toast therefore
        // proves that the checks before it passed.
        click(root, R.id.tv_sure);
        assertEquals("请勾选注销协议", toast());
        click(root, R.id.fl_agree);
        click(root, R.id.tv_sure);
        assertEquals("请输入手机号码", toast());
        // This is a valid code for a different, existing account. The server should refuse it as
        // not matching the logged-in user, and the session must stay.
        type(root, R.id.et_mobile, "13800000002");
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13800000002"));
        click(root, R.id.tv_sure);
        confirm();
        idleUntil(() -> "手机号与当前账号不符".equals(toast()));
        assertTrue(UserServiceUtil.isLogin());

        // The get-code button comes back after its 60 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // This time the code is for the logged-in account's own mobile, so the confirmed request
        // succeeds.
        type(root, R.id.et_mobile, "13900000041");
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13900000041"));
        click(root, R.id.tv_sure);
        confirm();
        // The logout_success broadcast marks the end of the flow. After it, the app is logged out,
        // the screen is closing and the server no longer knows the token.
        idleUntil(() -> !loggedOut.isEmpty());
        assertFalse(UserServiceUtil.isLogin());
        assertTrue(activity.isFinishing());
        assertNull(serverUser(token));
    }

    /** Taps the confirm button of the cancel-account dialog. */
    private static void confirm() {
        // Takes the most recently shown dialog, so this must run right after the tap that opens
        // the cancel dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
    }
}

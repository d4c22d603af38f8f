/*
 * Builds LoginActivity and its follow-up BindMobileActivity, and drives them through real taps and
 * typed text. Requests go to the test server, and codes are read back from its records. Success is
 * observed through the login_success local broadcast, the stored session and the next started
 * activity. Refusals are observed through toasts. WeChat answers are injected as wechat_login
 * broadcasts carrying a code. The last test shows that a WeChat account without a mobile goes
 * through a bind step on its first login, and logs straight in on the next one.
 */
package com.example.yao12345.mvp.ui.activity.account;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Logging in on LoginActivity (SMS code, password, WeChat) and binding a mobile after a first WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTestBase {

    /**
     * setup() has already taken the activity through create, start and resume, so the decor view
     * holds the inflated layout.
     */
    private static View open(LoginActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Unlike a bare getNextStartedActivity().getComponent(), this returns null when no activity
     * was started. It still consumes the intent it returns.
     */
    private static String nextStarted(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void smsLoginStoresTheSessionBroadcastsAndOpensTheMainScreen() {
        // The receiver is registered before the activity is built, so a broadcast sent during the
        // login cannot be missed.
        List<Intent> loggedIn = listen("login_success");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = open(activity);
        type(root, R.id.ce_mobile, "13800000002");
        type(root, R.id.ce_code, getCode(root, R.id.tv_login_get_code, "13800000002"));
        // Requesting a code also shows a confirmation toast, and the wait checks that the request
        // reached its success path.
        idleUntil(() -> "验证码已发送".equals(toast()));
        click(root, R.id.fl_agree);
        click(root, R.id.tv_login);
        idleUntil(() -> !loggedIn.isEmpty());
        assertTrue(UserServiceUtil.isLogin());
        assertEquals("13800000002", UserServiceUtil.getUser().getMobile());
        assertEquals("101", UserServiceUtil.getStoreId());
        // On success the screen starts the main screen and finishes itself.
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordTabLogsInWithThePassword() {
        List<Intent> loggedIn = listen("login_success");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = open(activity);
        ((ViewGroup) root.findViewById(R.id.mTabLayout)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pass_word).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_input_code).getVisibility());
        type(root, R.id.ce_mobile, "13800000003");
        type(root, R.id.ce_pass_word, "123456");
        click(root, R.id.fl_agree);
        click(root, R.id.tv_login);
        idleUntil(() -> !loggedIn.isEmpty());
        assertEquals("13800000003", UserServiceUtil.getUser().getMobile());
        assertEquals("批发商", UserServiceUtil.getStore().getApply_type());
    }

    @Test
    public void missingAgreementEmptyMobileShortMobileAndWrongCodeAreRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = open(activity);
        // A code is filled in first, so only the agreement check and then the mobile check can
        // fail.
        type(root, R.id.ce_code, "123456");
        click(root, R.id.tv_login);
        assertEquals("请勾选协议", toast());
        click(root, R.id.fl_agree);
        click(root, R.id.tv_login);
        assertEquals("请输入手机号码", toast());
        // A seven-digit mobile is refused on the client before any request, so the server has no
        // code on record for it.
        type(root, R.id.ce_mobile, "1380000");
        click(root, R.id.tv_login_get_code);
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.lastCode("1380000"));

        type(root, R.id.ce_mobile, "13800000001");
        // Picks whichever of two six-digit codes differs from the one issued. If the server issued
        // 000000 the test sends 111111; otherwise it sends 000000. Either way the code is certain
        // to be wrong.
        String wrong = getCode(root, R.id.tv_login_get_code, "13800000001").equals("000000") ? "111111" : "000000";
        type(root, R.id.ce_code, wrong);
        click(root, R.id.tv_login);
        idleUntil(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(UserServiceUtil.isLogin());
        // A wrong code leaves the user logged out and the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatLoginWithoutWeChatAppUnknownCodeAndFirstLoginThenBindMobile() {
        // The WeChat login group only appears when the stored platform settings enable it, so this
        // must be set before the screen is built.
        PlatformModel platform = new PlatformModel();
        platform.setIs_open_wx(1);
        UserServiceUtil.setPlatform(platform);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View root = open(activity);
        assertEquals(View.VISIBLE, root.findViewById(R.id.group_we_chat_login).getVisibility());
        // The test environment has no WeChat app, so tapping the icon only shows the install
        // prompt.
        click(root, R.id.mIvWechat);
        assertEquals("您还没有安装微信，请先安装微信", toast());

        // The answers WXEntryActivity passes on from WeChat.
        broadcast(new Intent("wechat_login").putExtra("code", "not-a-wechat-code"));
        idleUntil(() -> "微信授权失败".equals(toast()));
        // The server maps this code to a WeChat account that has no mobile yet. The app opens
        // BindMobileActivity instead of logging in, and the session stays empty.
        broadcast(new Intent("wechat_login").putExtra("code", "wx-auth-code-1001"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(UserServiceUtil.isLogin());

        List<Intent> loggedIn = listen("login_success");
        // The bind screen is built from the very intent the login screen started, so it gets
        // whatever extras that intent carries.
        BindMobileActivity bindActivity = Robolectric.buildActivity(BindMobileActivity.class, bind).setup().get();
        View bindRoot = bindActivity.getWindow().getDecorView();
        type(bindRoot, R.id.et_mobile, "13900000011");
        // A mobile is typed but no code, so the code check is the one that refuses.
        click(bindRoot, R.id.tv_sure);
        assertEquals("请输入验证码", toast());
        type(bindRoot, R.id.et_code, getCode(bindRoot, R.id.tv_login_get_code, "13900000011"));
        click(bindRoot, R.id.tv_sure);
        idleUntil(() -> !loggedIn.isEmpty());
        assertEquals("13900000011", UserServiceUtil.getUser().getMobile());
        assertEquals("微信新朋友", UserServiceUtil.getUser().getWx_nickname());
        assertEquals(MainActivity.class.getName(), shadowOf(bindActivity).getNextStartedActivity().getComponent().getClassName());

        // The bound WeChat account now logs straight in.
        controller.destroy();
        // With the session cleared and the first screen destroyed, the count of login_success
        // broadcasts reaches 2 only if the new screen logs in at once, without a bind step.
        UserServiceUtil.quitUser();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        broadcast(new Intent("wechat_login").putExtra("code", "wx-auth-code-1001"));
        idleUntil(() -> loggedIn.size() == 2);
        assertEquals("13900000011", UserServiceUtil.getUser().getMobile());
        assertTrue(again.isFinishing());
    }
}

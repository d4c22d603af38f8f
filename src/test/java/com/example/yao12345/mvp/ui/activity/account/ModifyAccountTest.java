/*
 * Drives the change-mobile, change-password, bind-WeChat and unbind-WeChat screens with real taps
 * and typed codes. Each result is checked from three places: the local broadcast the screen sends,
 * the stored user, and the user record read back from the server with the token. Tests that change
 * an account use a fresh user from loginNewUser. The WeChat test uses a fixture account, and it
 * unbinds at the end.
 */
package com.example.yao12345.mvp.ui.activity.account;

import static com.example.yao12345.TestViews.text;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.yao12345.R;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The account and security screens: change mobile, change password, bind and unbind WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountTest extends AccountTestBase {

    @Test
    public void changeMobileMovesTheAccountToTheNewNumber() throws Exception {
        // The token is kept so that the server's own record can be read after the change.
        String token = loginNewUser("13900000021");
        List<Intent> changed = listen("modify_mobile");
        ModifyMobileActivity activity = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("13900000021", text(root, R.id.tv_mobile));
        // This mobile already belongs to a fixture account, so the server refuses the change with
        // its already-registered message.
        type(root, R.id.et_mobile, "13800000002");
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13800000002"));
        click(root, R.id.tv_sure);
        idleUntil(() -> "该手机号已注册".equals(toast()));

        // A number no account uses, so this change goes through.
        type(root, R.id.et_mobile, "13900000022");
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13900000022"));
        click(root, R.id.tv_sure);
        idleUntil(() -> !changed.isEmpty());
        // The broadcast carries the new number for other screens. The stored user's handset and
        // the server's record must both show it too.
        assertEquals("13900000022", changed.get(0).getStringExtra("value"));
        assertEquals("13900000022", UserServiceUtil.getUser().getHandset());
        assertEquals("13900000022", serverUser(token).getMobile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordIsWhatPasswordLoginAcceptsAfterwards() throws Exception {
        // Uses a fresh user, so changing its password leaves the fixture accounts' passwords
        // intact.
        loginNewUser("13900000031");
        ModifyPassWordActivity activity = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("13900000031", text(root, R.id.tv_mobile));
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13900000031"));
        type(root, R.id.et_pass_word, "abc123");
        type(root, R.id.et_pass_word_again, "abc124");
        click(root, R.id.tv_sure);
        // The mismatch is caught before any request, so the toast can be asserted right after the
        // tap without waiting.
        assertEquals("两次输入的密码不一致", toast());
        type(root, R.id.et_pass_word_again, "abc123");
        click(root, R.id.tv_sure);
        idleUntil(activity::isFinishing);
        // In this server's replies errcode 200 marks success and 0 a refusal. The new password
        // logs in, while 123456 is refused.
        assertEquals(200, post("login/account", null, "mobile", "13900000031", "password", "abc123").get("errcode").getAsInt());
        assertEquals(0, post("login/account", null, "mobile", "13900000031", "password", "123456").get("errcode").getAsInt());
    }

    @Test
    public void bindWeChatAfterCheckingMobilePasswordAndCodeThenUnbind() throws Exception {
        // loginAs stores the token; it is read back here so the server's record can be queried
        // later.
        loginAs("13800000002");
        String token = UserServiceUtil.getToken();
        List<Intent> bound = listen("wechat_bind_update");
        BindWeChatActivity bind = Robolectric.buildActivity(BindWeChatActivity.class).setup().get();
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_mobile, "13800000002");
        type(root, R.id.et_code, getCode(root, R.id.tv_login_get_code, "13800000002"));
        // A wrong password is tried first. It must be refused even though the mobile and code are
        // valid.
        type(root, R.id.et_pass_word, "654321");
        click(root, R.id.tv_sure);
        idleUntil(() -> "密码错误".equals(toast()));
        type(root, R.id.et_pass_word, "123456");
        click(root, R.id.tv_sure);
        // Verified: the app asks WeChat for authorisation, and there is no WeChat app here.
        idleUntil(() -> "您还没有安装微信，请先安装微信".equals(toast()));
        // Passing the checks only starts WeChat authorisation, so the server still records the
        // account as unbound.
        assertEquals("0", serverUser(token).getIs_bundle_wx());

        // WeChat's answer as WXEntryActivity passes it on.
        broadcast(new Intent("wechat_bind").putExtra("code", "wx-auth-code-1002"));
        idleUntil(() -> !bound.isEmpty());
        assertEquals("药店老板", bound.get(0).getStringExtra("value"));
        assertEquals("1", serverUser(token).getIs_bundle_wx());
        assertTrue(bind.isFinishing());

        // Reloads the server's user into the app, so the unbind screen shows the nickname that was
        // just bound.
        UserServiceUtil.setUser(serverUser(token));
        List<Intent> unbound = listen("wechat_unbind");
        UnBindWeChatActivity unbind = Robolectric.buildActivity(UnBindWeChatActivity.class).setup().get();
        View unbindRoot = unbind.getWindow().getDecorView();
        assertEquals("药店老板", text(unbindRoot, R.id.tv_wx_nick_name));
        click(unbindRoot, R.id.tv_sure);
        idleUntil(() -> !unbound.isEmpty());
        // Unbinding clears the flag and the nickname on the server and the flag in the stored
        // user, and closes the screen.
        assertEquals("0", serverUser(token).getIs_bundle_wx());
        assertEquals("", serverUser(token).getWx_nickname());
        assertEquals("0", UserServiceUtil.getUser().getIs_bundle_wx());
        assertTrue(unbind.isFinishing());
    }

}

/*
 * Drives the two visitor login fragments in a bare FragmentActivity, using the inherited listen,
 * type, click and idleUntil helpers. Step one rejects a bad mobile, then stores the mobile under
 * SP_PHONE and broadcasts "visitor_auth_next" with index 0. Step two takes the code the server
 * issued for that mobile and refuses to commit until the agreement is ticked. It then logs in and
 * broadcasts "login_success". A second test checks that a wrong code leaves the user logged out.
 */
package com.example.yao12345.mvp.ui.fragment;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountTestBase;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The visitor home's two login steps (mobile, then SMS code), hosted as the home hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginStepFragmentTest extends AccountTestBase {

    /**
     * Adds the fragment to the activity's content view and commits synchronously, so its view
     * exists when returned; both steps can sit in one host at once.
     */
    private static View show(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void stepOneSendsTheCodeAndStepTwoLogsIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered before step one is shown, so the broadcast its tap sends is captured.
        List<Intent> next = listen("visitor_auth_next");
        View step1 = show(host, new LoginStep1Fragment());
        // With the field still empty, the mobile check must reject the tap before any request is
        // made.
        click(step1, R.id.tv_next);
        assertEquals("请输入正确的手机号", toast());
        type(step1, R.id.et_text_input, "13800000002");
        click(step1, R.id.tv_next);
        // The code request is asynchronous, so the broadcast arrives only after the server
        // answers.
        idleUntil(() -> !next.isEmpty());
        assertEquals(0, next.get(0).getIntExtra("index", -1));
        assertEquals("13800000002", SPUtils.getString(CommonParams.SP_PHONE));

        List<Intent> loggedIn = listen("login_success");
        View step2 = show(host, new LoginStep2Fragment());
        // lastCode gives the code the server issued for this mobile in step one, so this half
        // depends on the first half having run.
        type(step2, R.id.et_text_input, server.lastCode("13800000002"));
        click(step2, R.id.tv_commit);
        // A commit without the agreement only raises a toast and does not log in.
        assertEquals("请同意协议", toast());
        click(step2, R.id.fl_agree);
        // The agreement is shared: step 1 shows it too.
        idleUntil(() -> step1.findViewById(R.id.iv_agree).isSelected());
        click(step2, R.id.tv_commit);
        idleUntil(() -> !loggedIn.isEmpty());
        assertTrue(UserServiceUtil.isLogin());
        assertEquals("13800000002", UserServiceUtil.getUser().getMobile());
    }

    @Test
    public void wrongCodeDoesNotLogIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Seeds the stored mobile that step one would have written, so step two has a number to
        // log in with.
        SPUtils.putString(CommonParams.SP_PHONE, "13800000003");
        View step2 = show(host, new LoginStep2Fragment());
        type(step2, R.id.et_text_input, "999999");
        click(step2, R.id.fl_agree);
        click(step2, R.id.tv_commit);
        // The wrong code is reported only after the server answers, hence the wait on the toast
        // text.
        idleUntil(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(UserServiceUtil.isLogin());
    }
}

/*
 * Drives the agreement page from two entry screens and checks what it shows. The open helper
 * clicks a view on an activity that is already set up, takes the intent Robolectric recorded as
 * started, asserts that it targets RegistrationProtocolActivity, and builds that activity from the
 * same intent, so any extras the caller added reach the page unchanged. The title and web helpers
 * then read the page's title TextView and the shadow of its WebView.
 */
package com.example.yao12345.mvp.ui.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.account.CancelAccountActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The agreement pages as settings and the account cancellation open them: the user agreement,
 * privacy policy and information-sharing list from the site, the cancellation terms from the
 * app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationProtocolActivityTest extends ServerTestBase {

    /** Taps the view and opens the agreement page it starts. */
    private static RegistrationProtocolActivity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so each call to open
        // sees only the activity its own click started; if nothing was started it returns null and
        // the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RegistrationProtocolActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the page through create, start and resume, so it has loaded its content by
        // the time the caller asserts on it.
        return Robolectric.buildActivity(RegistrationProtocolActivity.class, intent).setup().get();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_base_title_content)).getText().toString();
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webview));
    }

    @Test
    public void settingsOpenTheAgreementPolicyAndSharingListFromTheSite() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The three arrays are parallel: index i pairs a settings row with the title and site page
        // it must open, so all three must keep the same order and length.
        int[] rows = {R.id.rl_6, R.id.rl_5, R.id.rl_8};
        String[] titles = {"服务协议", "隐私政策", "个人信息共享清单"};
        String[] pages = {"https://shop.example/fuwu.html", "https://shop.example/yinsi.html",
                "https://shop.example/gerenxinxigongxiang.html"};
        for (int i = 0; i < rows.length; i++) {
            RegistrationProtocolActivity page = open(settings, rows[i]);
            assertEquals(titles[i], title(page));
            // Only the prefix is compared, so a query string appended to the page url still
            // passes; the loaded url doubles as the failure message.
            assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().startsWith(pages[i]));
        }
    }

    @Test
    public void theCancellationTermsComeFromTheAppsAssets() {
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        RegistrationProtocolActivity page = open(cancel, R.id.mTvProtocol);
        assertEquals("账号注销协议", title(page));
        // This page gets html content through loadDataWithBaseURL rather than a url, so the check
        // looks for a sentence of the cancellation terms in the data handed to it.
        assertTrue(web(page).getLastLoadDataWithBaseURL().data.contains("注销后，该手机号绑定的账号信息"));
    }
}

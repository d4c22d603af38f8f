/*
 * Drives the settings screen and the personal-information menu under Robolectric. It checks which
 * screen each tap starts and that logging out clears the session. Each click's result is read back
 * as the next started intent from the shadow activity, and that call consumes the intent.
 */
package com.example.yao12345.mvp.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings and the personal-information pages against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTestBase {

    @Test
    public void loggingOutEndsTheSessionAndClosesSettings() throws Exception {
        loginAs("13800000001");
        // Built after loginAs, so the logout row is expected to be visible; the other test builds
        // without logging in and expects it gone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.tv_setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // The logout completes later from the test's view, so it waits until UserServiceUtil
        // reports no login before checking that settings finished.
        idleUntil(() -> !UserServiceUtil.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void thePersonalInformationListOpensItsPagesAndGatesAccountInfoBehindLogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_logout).getVisibility());
        settings.findViewById(R.id.rl_7).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check reads a newer
        // start rather than this one again.
        Intent menu = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserCollectionMenuActivity.class.getName(), menu.getComponent().getClassName());

        // The menu screen is built from the exact intent settings started, so any extras it
        // carried reach it.
        UserCollectionMenuActivity list = Robolectric.buildActivity(UserCollectionMenuActivity.class, menu).setup().get();
        list.findViewById(R.id.rl_device_info).performClick();
        assertEquals(DeviceUsageActivity.class.getName(), next(list));
        list.findViewById(R.id.rl_transaction_info).performClick();
        assertEquals(ImageDisplayActivity.class.getName(), next(list));
        // account information needs a login
        list.findViewById(R.id.rl_basic_info).performClick();
        // Compared as a string because LoginActivity lives in another package and is not imported
        // here.
        assertEquals("com.example.yao12345.mvp.ui.activity.account.LoginActivity", next(list));
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    /**
     * Reads and consumes the class name of the next started intent; if nothing was started, the
     * null intent throws and fails the test.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}

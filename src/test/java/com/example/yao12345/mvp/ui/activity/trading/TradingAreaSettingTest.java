/*
 * A single test opens the trading page and the trading settings as WHOLESALER. It checks that the
 * version text begins with "V", that the update row reports by toast that the app is current, that
 * the platform row starts PlatformQualificationActivity, and that the logout button ends the
 * session. Logout is observed through the "logout_success" broadcast collected by listen, after
 * which both activities must be finishing.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.text;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Trading-area settings: the entries, and logging out (which also closes my trading page). */
@RunWith(RobolectricTestRunner.class)
public class TradingAreaSettingTest extends TradingMineTestBase {

    @Test
    public void logoutEndsTheSessionAndClosesMyPage() throws Exception {
        loginAs(WHOLESALER);
        // The trading page is built before the settings so that it exists for the logout to close.
        TradingAreaMineActivity mine = Robolectric.buildActivity(TradingAreaMineActivity.class).setup().get();
        TradingAreaSettingActivity settings = Robolectric.buildActivity(TradingAreaSettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_version).startsWith("V"));
        click(root, R.id.rl_update);
        assertEquals("已经是最新版本", toast());
        click(root, R.id.rl_plat);
        assertEquals(PlatformQualificationActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The listener is registered before the tap, so the broadcast cannot go out before
        // anything is collecting it.
        List<Intent> loggedOut = listen("logout_success");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_setting_logout).getVisibility());
        click(root, R.id.tv_setting_logout);
        idleUntil(() -> !loggedOut.isEmpty());
        assertTrue(!UserServiceUtil.isLogin());
        // The trading page is not touched after setup, so its finishing can only come from the
        // logout.
        assertTrue(mine.isFinishing());
        assertTrue(settings.isFinishing());
    }
}

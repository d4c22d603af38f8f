/*
 * Starts the launcher with consent already stored, builds MainActivity from the intent the
 * launcher starts, and then checks which of six fragment pages is visible. The first page depends
 * on the account: visitor home when logged out, home for one account, and the trading area with
 * the bottom bar gone for another. assertPage expects every page fragment to exist and be only
 * hidden or shown, so each id in PAGES must be found. allowStarts is shared with the splash test
 * to reset a static tap throttle between starts.
 */
package com.example.yao12345.mvp.ui.activity.main;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * MainActivity as the launcher opens it: the first tab by the user's state, tab switching, the
 * launch ad, the trading badge and the quit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestBase {

    /**
     * The fragment container ids. assertPage checks each one, so a page added to MainActivity
     * needs its id listed here.
     */
    private static final int[] PAGES = {R.id.fragment_home, R.id.fragment_visitor_home, R.id.fragment_cate2,
            R.id.fragment_trading_area, R.id.fragment_cart, R.id.fragment_mine};

    @Before
    public void agreed() {
        // Consent is stored before each test so the splash skips its prompt and goes straight on
        // to start MainActivity.
        SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
    }

    /** Clears the tap throttle that MainActivity.start goes through: a second start passes at once. */
    static void allowStarts() throws ReflectiveOperationException {
        // Resets the private static flag by reflection. Otherwise, a start right after another
        // would be held back by the throttle.
        Field clicked = FastClick.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
    }

    /** Starts the launcher and the MainActivity it opens. */
    private static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reuses the splash's started intent, so MainActivity sees the same extras the launcher
        // gives it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Drains posted main-looper work so the first page choice has been applied before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling after the click lets fragment transactions commit before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Only the page of this id is shown. */
    private static void assertPage(MainActivity main, int shown) {
        for (int id : PAGES) {
            Fragment page = main.getSupportFragmentManager().findFragmentById(id);
            // The resource entry name labels a failure with the page that was wrong. Each page
            // must be hidden exactly when its id differs from shown.
            assertEquals(main.getResources().getResourceEntryName(id), id != shown, page.isHidden());
        }
    }

    @Test
    public void loggedOutUserSeesVisitorHomeAndTheLaunchAd() throws Exception {
        MainActivity main = startApp();
        assertPage(main, R.id.fragment_visitor_home);
        assertTrue(main.findViewById(R.id.img_tab1).isSelected());

        // The ad dialog appears after the page, so the test waits for a dialog that is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.iv_ad).performClick();
        assertEquals("欢迎使用", toast());

        // Trading area and cart need a verified login.
        tap(main, R.id.rl_tab3);
        // For a visitor the tap shows a toast, and the visible page stays the same.
        assertEquals("请先登录并完成认证", toast());
        assertPage(main, R.id.fragment_visitor_home);
    }

    @Test
    public void verifiedUserLandsOnHomeWithTheTradingBadge() throws Exception {
        loginAs("13800000002");
        MainActivity main = startApp();
        assertPage(main, R.id.fragment_home);
        // The trading badge appears only after a load, hence the wait.
        idleUntil(() -> main.findViewById(R.id.iv_tab3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wholesalerLandsOnTheTradingAreaWithoutTheBottomBar() throws Exception {
        loginAs("13800000003");
        MainActivity main = startApp();
        assertPage(main, R.id.fragment_trading_area);
        // This account gets the trading area with no bottom bar, so it has no tabs to switch.
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void tappingATabShowsItsPageOnly() throws Exception {
        loginAs("13800000002");
        MainActivity main = startApp();
        tap(main, R.id.ll_tab2);
        assertPage(main, R.id.fragment_cate2);
        assertTrue(main.findViewById(R.id.tv_tab2).isSelected());
        tap(main, R.id.rl_tab4);
        assertPage(main, R.id.fragment_cart);
        tap(main, R.id.ll_tab5);
        assertPage(main, R.id.fragment_mine);
        tap(main, R.id.rl_tab3);
        assertPage(main, R.id.fragment_trading_area);
        // Opening the trading area hides its badge.
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab3).getVisibility());
        tap(main, R.id.ll_tab1);
        assertPage(main, R.id.fragment_home);
        // Selection moves with the tab, so tab 2's text is no longer selected after returning to
        // tab 1.
        assertFalse(main.findViewById(R.id.tv_tab2).isSelected());
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity main = startApp();
        // Back is sent straight to onKeyDown. The activity keeps running while the dialog shows,
        // and only confirming finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(main.isFinishing());
    }
}

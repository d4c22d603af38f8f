/*
 * Checks the launcher's consent gate. Declining finishes the splash without starting anything,
 * without storing consent and without running set-up. Agreeing stores consent, sets the Bugly
 * upgrade dialog layout and starts MainActivity. Beta.upgradeDialogLayoutId is static, so it is
 * reset before each test and then serves as the sign of whether set-up ran.
 */
package com.example.yao12345.mvp.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.tencent.bugly.beta.Beta;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's consent: App.init() (the SDK set-up, seen through the Bugly settings it makes)
 * runs only after "agree", which is remembered.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTestBase {

    @Before
    public void sdksNotStarted() {
        // Resets the static layout id so a value left by an earlier test cannot make the check
        // pass.
        Beta.upgradeDialogLayoutId = 0;
    }

    @Test
    public void decliningClosesWithTheSdksOff() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_privacy).getVisibility());
        // The consent text must contain the privacy policy's link text.
        assertTrue(((TextView) splash.findViewById(R.id.tv_privacy_content)).getText().toString().contains("《隐私政策》"));

        splash.findViewById(R.id.tv_disagree).performClick();

        assertTrue(splash.isFinishing());
        // Declining starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false));
        assertEquals(0, Beta.upgradeDialogLayoutId);
    }

    @Test
    public void agreeingStartsTheSdksOpensMainAndIsRemembered() throws ReflectiveOperationException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_agree).performClick();

        assertTrue(SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false));
        // Only set-up sets this layout id, so a match proves set-up ran on agree.
        assertEquals(R.layout.dialog_update, Beta.upgradeDialogLayoutId);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Next start: no prompt, straight on.
        MainActivityTest.allowStarts();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stored consent hides the prompt, and MainActivity is started during setup itself.
        assertEquals(View.GONE, again.findViewById(R.id.ll_privacy).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.example.yao12345.mvp.ui.activity.trading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the trading-area tests share: the double-tap guard and the dialog shown last. */
final class TradingTestSupport {

    private TradingTestSupport() {
    }

    /** Lets the screens' double-tap guard (FastClick, 500 ms) pass the next start. */
    static void pastDoubleTapGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}

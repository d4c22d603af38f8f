package com.example.yao12345.mvp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdowns shown as hours, minutes and seconds in three TextViews.
 */
public class TimerUtils {

    /**
     * Counts down from millis, once a second, writing two-digit hours, minutes and seconds. A
     * countdown already running on the same views (a recycled list row) is stopped first.
     */
    public static void liveDescCountTime(long millis, TextView tvHours, TextView tvMinutes, TextView tvSeconds) {
        Object running = tvHours.getTag(tvHours.getId());
        if (running instanceof CountDownTimer) {
            ((CountDownTimer) running).cancel();
        }
        show(Math.max(millis, 0), tvHours, tvMinutes, tvSeconds);
        if (millis <= 0) {
            return;
        }
        CountDownTimer timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished, tvHours, tvMinutes, tvSeconds);
            }

            @Override
            public void onFinish() {
                show(0, tvHours, tvMinutes, tvSeconds);
            }
        };
        tvHours.setTag(tvHours.getId(), timer);
        timer.start();
    }

    private static void show(long millis, TextView tvHours, TextView tvMinutes, TextView tvSeconds) {
        long seconds = millis / 1000;
        tvHours.setText(String.format(Locale.ROOT, "%02d", seconds / 3600));
        tvMinutes.setText(String.format(Locale.ROOT, "%02d", seconds / 60 % 60));
        tvSeconds.setText(String.format(Locale.ROOT, "%02d", seconds % 60));
    }
}

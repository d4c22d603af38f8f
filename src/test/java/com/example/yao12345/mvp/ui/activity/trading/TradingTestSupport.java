package com.example.yao12345.mvp.ui.activity.trading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the trading-area tests share: reading toasts and dialogs, list rows, the server's answers. */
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

    /** A route's envelope, asked with the token of a seed user (password 123456). */
    static JsonObject ask(String baseUrl, String token, String path) throws IOException {
        Request request = new Request.Builder().url(baseUrl + path)
                .header("Authorization", "Bearer " + token).post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}

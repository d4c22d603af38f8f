package com.example.yao12345.mvp.ui.activity.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.ServerTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers of the account screen tests: typing and tapping on a screen's views, the toast text,
 * local broadcasts sent, and direct calls to the server stand-in to set up or check its state.
 */
public abstract class AccountTestBase extends ServerTestBase {

    /** Taps the view (after the tap throttles' intervals have passed). */
    protected static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        root.findViewById(id).performClick();
    }

    /** Taps the get-code button; answers the new code the server issued to the mobile. */
    protected static String getCode(View root, int id, String mobile) {
        String before = server.lastCode(mobile);
        click(root, id);
        idleUntil(() -> server.lastCode(mobile) != null && !server.lastCode(mobile).equals(before));
        return server.lastCode(mobile);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Collects the local broadcasts of this action. */
    protected static List<Intent> listen(String action) {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    protected static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
    }

    /** Posts form fields (name, value, ...) to a route; answers the envelope. */
    protected static JsonObject post(String path, String token, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The user the token names, as the server now holds it (null when the token is refused). */
    protected static UserModel serverUser(String token) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "user/person-info")
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return json.get("errcode").getAsInt() == 200 ? new Gson().fromJson(json.get("data"), UserModel.class) : null;
        }
    }

    /** A new user made by an SMS login on the server, logged in in the app; answers its token. */
    protected static String loginNewUser(String mobile) throws IOException {
        post("login/get-code", null, "mobile", mobile, "type", "login");
        JsonObject login = post("login/handset-code", null, "mobile", mobile, "sms_code", server.lastCode(mobile));
        String token = login.getAsJsonObject("data").get("token").getAsString();
        UserServiceUtil.setToken(token);
        UserServiceUtil.setUser(serverUser(token));
        return token;
    }
}

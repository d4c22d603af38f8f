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
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the account screen tests: typing and tapping on a screen's views, the toast text,
 * local broadcasts sent, and a new user made on the server stand-in.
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

package com.example.yao12345;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.mvp.utils.BaseUrlAmbientUtil;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Starts the backend stand-in before the App of each test class is created and points the app at it
 * through the setting that BaseUrlAmbientUtil reads.
 */
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty(BaseUrlAmbientUtil.PROPERTY_BASE_URL, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BaseUrlAmbientUtil.PROPERTY_BASE_URL);
        server.stop();
    }

    /**
     * Robolectric keeps the app's static state from one test to the next (one class loader): the
     * session cache, the platform, the reused toast, the tap throttles, the local broadcast
     * manager (whose receivers are the screens of earlier tests) and FileProvider's roots (the
     * folders of an earlier test's app) start afresh here.
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        UserServiceUtil.quitUser();
        setStatic(UserServiceUtil.class, "platformModel", null);
        setStatic(T.class, "toast", null);
        setStatic(T.class, "messageTextView", null);
        setStatic(T.class, "lastClickTime", 0L);
        setStatic(FastClick.class, "clicked", false);
        setStatic(FastClick.class, "networkClicked", false);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a seed user in as the app's login does: token, then user stored through UserServiceUtil. */
    protected static void loginAs(String mobile) throws IOException {
        String token = loginToken(mobile, "123456");
        UserServiceUtil.setToken(token);
        UserServiceUtil.setUser(serverUser(token));
    }

    /** A token for a seed user, got from the server as a login would. */
    protected static String loginToken(String mobile, String password) throws IOException {
        return post("login/account", null, "mobile", mobile, "password", password)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The user the token names, as the server now holds it (null when the token is refused). */
    protected static UserModel serverUser(String token) throws IOException {
        JsonObject json = post("user/person-info", token);
        return json.get("errcode").getAsInt() == 200 ? new Gson().fromJson(json.get("data"), UserModel.class) : null;
    }

    /** Posts form fields (name, value, ...) to a route, with the token when not null; answers the envelope. */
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
}

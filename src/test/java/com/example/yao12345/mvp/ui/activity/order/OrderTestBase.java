package com.example.yao12345.mvp.ui.activity.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.ServerTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Helpers of the cart, order, pay and after-sale tests: every test starts from the seed data (a fresh server on
 * the same port) with the verified pharmacy 13800000002 logged in; taps, texts, rows of lists, and direct calls to
 * the server to check what it now holds.
 */
public abstract class OrderTestBase extends ServerTestBase {

    protected static final String PHARMACY = "13800000002";
    protected static String token;

    @Before
    public void freshSeedAndLogin() throws Exception {
        int port = server.port();
        server.stop();
        server = StubServer.start(port);
        loginAs(PHARMACY);
        token = loginToken(PHARMACY, "123456");
    }

    /** Taps the view once the tap throttle's interval has passed. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound row at this adapter position (the list is laid out first). */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The intent of the screen the activity started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Posts form fields (name, value, ...) to a route as the logged-in pharmacy; answers the envelope's data. */
    protected static JsonElement pharmacyData(String path, String... fields) throws IOException {
        return post(path, token, fields).get("data");
    }

    /** The order as the server now holds it. */
    protected static JsonObject serverOrder(String orderNumber) throws IOException {
        return pharmacyData("mall/order_info", "order_number", orderNumber).getAsJsonObject();
    }
}

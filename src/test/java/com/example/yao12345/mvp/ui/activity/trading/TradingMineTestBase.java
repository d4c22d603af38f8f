package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Helpers of the trading-area my page, way-bill and search tests: calls to the server stand-in as
 * a given seed user (to set up what another user did, or to read what the server now holds) and
 * the rows of a list.
 */
public abstract class TradingMineTestBase extends AccountTestBase {

    /** The pharmacy (a buyer: 药店, store 101) and the wholesaler (a seller: 批发商, store 102). */
    protected static final String PHARMACY = "13800000002";
    protected static final String WHOLESALER = "13800000003";

    /** The seed way-bills: 1 the pharmacy's buy bill (金银花), 2 the wholesaler's sell bill (板蓝根). */
    protected static final String BUY_BILL = "1";
    protected static final String SELL_BILL = "2";

    /** Calls a route as the seed user; answers the envelope, checked to be a success. */
    protected static JsonObject call(String mobile, String path, String... fields) {
        try {
            JsonObject envelope = post(path, loginToken(mobile, "123456"), fields);
            assertEquals(envelope.toString(), 200, envelope.get("errcode").getAsInt());
            return envelope;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The offer the store made on the way-bill, as the server now shows it to the bill's owner. */
    protected static JsonObject offerOn(String ownerMobile, String wayBillId, String shop) {
        JsonObject bill = call(ownerMobile, "business_circle/way_bill/detail", "way_bill_id", wayBillId).getAsJsonObject("data");
        for (JsonElement offer : bill.getAsJsonArray("offer_cargo_list")) {
            if (shop.equals(offer.getAsJsonObject().get("shop_id").getAsString())) {
                return offer.getAsJsonObject();
            }
        }
        throw new AssertionError("no offer of " + shop + " on " + wayBillId);
    }

    /**
     * Opens a way-bill's order screen as the app does (tag 1 with the way-bill's id, tag 2 with an
     * offer's id) and waits for its one row (rv_order_detail).
     */
    protected static <A extends Activity> A openOrderDetail(Class<A> screen, int tag, String id) {
        A activity = Robolectric.buildActivity(screen, new Intent().putExtra("tag", tag).putExtra("id", id)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_order_detail);
        idleUntil(() -> count(rows) == 1);
        return activity;
    }

    /** Taps a button of the dialog shown last, after filling its fields (id, text, ...). */
    protected static void inDialog(int button, Object... fields) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.findViewById(button).performClick();
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The text of the view in the row, or null while the row is not there. */
    protected static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of a pager's page (the screen's fragments in page order). */
    protected static RecyclerView pageList(FragmentActivity activity, int page) {
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.rv_base_recycler);
    }
}

package com.example.yao12345.mvp.ui.activity.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    protected static JsonObject call(String mobile, String path, String... fields) throws IOException {
        JsonObject envelope = post(path, loginToken(mobile, "123456"), fields);
        assertEquals(envelope.toString(), 200, envelope.get("errcode").getAsInt());
        return envelope;
    }

    /** The offer the store made on the way-bill, as the server now shows it to the bill's owner. */
    protected static JsonObject offerOn(String ownerMobile, String wayBillId, String shop) throws IOException {
        JsonObject bill = call(ownerMobile, "business_circle/way_bill/detail", "way_bill_id", wayBillId).getAsJsonObject("data");
        for (JsonElement offer : bill.getAsJsonArray("offer_cargo_list")) {
            if (shop.equals(offer.getAsJsonObject().get("shop_id").getAsString())) {
                return offer.getAsJsonObject();
            }
        }
        throw new AssertionError("no offer of " + shop + " on " + wayBillId);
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

    /** The row view at this position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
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

    /** The number of items in the list's adapter. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}

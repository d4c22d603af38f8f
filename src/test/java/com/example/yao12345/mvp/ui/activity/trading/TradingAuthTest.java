/*
 * Runs the verification fragments directly in a bare FragmentActivity, swapping each one into
 * android.R.id.content with show instead of going through the visitor home. Moves between steps
 * are seen through "visitor_auth_next" broadcasts and submission through "login_success", each
 * collected by listen before the tap that sends it. The answers are read from
 * UserServiceUtil.getTempStore, which the steps fill in turn. The outcome is checked on the server
 * through shop_apply_info and serverUser. picked writes a small PNG into the host's files and
 * returns it as the picker's result intent.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStep1Fragment;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStep2Fragment;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStep3Fragment;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStepAuditFailFragment;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Store verification, as the visitor home's pages run it: role, licence photos, contacts, submit
 * (the application is then under review); and a refused application edited and sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingAuthTest extends TradingMineTestBase {

    @Test
    public void newUserAppliesAndIsUnderReview() throws Exception {
        // A new phone number gives an account with no application yet; its token is kept for the
        // server checks at the end.
        String token = loginNewUser("13900000701");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> next = listen("visitor_auth_next");

        TradingAuthStep1Fragment step1 = show(host, TradingAuthStep1Fragment.newInstance(0));
        click(step1.getView(), R.id.tv_wholesaler);
        assertEquals("批发商", UserServiceUtil.getTempStore().getApply_type());
        // Choosing the role must both store it in the temp store and send the first
        // "visitor_auth_next".
        idleUntil(() -> next.size() == 1);

        TradingAuthStep2Fragment step2 = show(host, TradingAuthStep2Fragment.newInstance(1));
        // Going on before any licence photo is chosen must be refused with a toast and must not
        // send a broadcast.
        click(step2.getView(), R.id.tv_next);
        assertEquals("请上传证件", toast());
        click(step2.getView(), R.id.iv_business_license);
        // The picker's result is delivered straight to onActivityResult with request code 1 and a
        // file Uri, as if a photo had been chosen.
        step2.onActivityResult(1, Activity.RESULT_OK, picked(host, "license.png"));
        // The licence lands in the temp store only after the photo is handled, and that is awaited
        // before the next pick.
        idleUntil(() -> !UserServiceUtil.getTempStore().getBusiness_license().isEmpty());
        click(step2.getView(), R.id.iv_industry_license);
        step2.onActivityResult(1, Activity.RESULT_OK, picked(host, "industry.png"));
        idleUntil(() -> !UserServiceUtil.getTempStore().getIndustry_license().isEmpty());
        click(step2.getView(), R.id.tv_next);
        idleUntil(() -> next.size() == 2);

        List<Intent> done = listen("login_success");
        TradingAuthStep3Fragment step3 = show(host, TradingAuthStep3Fragment.newInstance(2));
        type(step3.getView(), R.id.et_name_input, "孙强");
        type(step3.getView(), R.id.et_mobile_input, "13900000701");
        click(step3.getView(), R.id.tv_commit);
        idleUntil(() -> !done.isEmpty());
        // After submission the server holds is_had_apply 2 for the new user, and the application
        // status is "2".
        assertEquals(2, serverUser(token).getIs_had_apply());
        JsonObject apply = post("user/shop_apply_info", token).getAsJsonObject("data");
        assertEquals("批发商", apply.get("apply_type").getAsString());
        assertEquals("2", apply.get("status").getAsString());
        assertEquals(0, post("user/shop_apply_create", token, "apply_type", "批发商").get("errcode").getAsInt());
    }

    @Test
    public void refusedApplicationIsEditedAndSentAgain() throws Exception {
        loginAs("13800000004");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TradingAuthStepAuditFailFragment fail = show(host, new TradingAuthStepAuditFailFragment());
        // The fail page loads the refused application into the temp store; waiting for shop id
        // "A1" makes the edit below work on it rather than on an empty store.
        idleUntil(() -> UserServiceUtil.getTempStore() != null && "A1".equals(UserServiceUtil.getTempStore().getShop_id()));
        List<Intent> next = listen("visitor_auth_next");
        click(fail.getView(), R.id.tv_modify);
        idleUntil(() -> !next.isEmpty());
        // Modifying sends the flow back with tag 1 in the broadcast; the default of -1 makes a
        // missing extra fail the check.
        assertEquals(1, next.get(0).getIntExtra("tag", -1));

        List<Intent> done = listen("login_success");
        TradingAuthStep3Fragment step3 = show(host, TradingAuthStep3Fragment.newInstance(3));
        // Step 3 is prefilled from the refused application, so the contact name shows without any
        // typing.
        assertEquals("赵敏", ((android.widget.TextView) step3.getView().findViewById(R.id.et_name_input)).getText().toString());
        type(step3.getView(), R.id.et_mobile_input, "13800000044");
        click(step3.getView(), R.id.tv_commit);
        idleUntil(() -> !done.isEmpty());
        // The server checks use a fresh token from a password login, separate from the app's own
        // session.
        String token = loginToken("13800000004", "123456");
        JsonObject apply = post("user/shop_apply_info", token).getAsJsonObject("data");
        assertEquals("2", apply.get("status").getAsString());
        // The resent application carries the new phone number and is back under review with status
        // "2".
        assertEquals("13800000044", apply.get("purchase_phone").getAsString());
        assertEquals(2, serverUser(token).getIs_had_apply());
    }

    private static <F extends Fragment> F show(FragmentActivity host, F fragment) {
        // commitNow runs the transaction at once, so getView is ready when the caller uses the
        // returned fragment; each call replaces the previous step.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The picker's answer: a small photo in the app's files. */
    private static Intent picked(FragmentActivity host, String name) throws Exception {
        File file = new File(host.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 ARGB bitmap compressed as PNG at quality 100 gives a real image file; an
            // existing file with the same name is overwritten.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }
}

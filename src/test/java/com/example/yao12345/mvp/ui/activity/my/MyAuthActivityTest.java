/*
 * Checks the store list in MyAuthActivity and the screens it opens. One test switches the current
 * store and reloads the list to see the server's is_recent follow. The other creates a store
 * through AuthCreateActivity, sees it join the list under review, and opens it in
 * AuthInfoActivity. The current store is read through UserServiceUtil.getStoreId, which the tests
 * expect to stay the same when a switch is refused.
 */
package com.example.yao12345.mvp.ui.activity.my;

import static com.example.yao12345.TestViews.row;
import static com.example.yao12345.TestViews.text;
import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthInfoActivity;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * My stores (MyAuthActivity, AuthCreateActivity, AuthInfoActivity) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAuthActivityTest extends ServerTestBase {

    @Test
    public void switchesTheCurrentStoreAndRefusesSwitchingToTheCurrentOne() throws Exception {
        // 13800000002 has 101 (current) and 103, both certified
        loginAs("13800000002");
        MyAuthActivity auth = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        RecyclerView list = auth.findViewById(R.id.rv_base_recycler);
        // Waits on the adapter data, where the first row is the current store.
        idleUntil(() -> stores(list).size() == 2);
        assertEquals("当前身份", text(row(list, 0), R.id.tv_cut));

        // Switching to the store that is already current is refused with a toast, and the store id
        // stays 101.
        row(list, 0).findViewById(R.id.fl_cut).performClick();
        idleUntil(() -> "已是当前身份".equals(toast()));
        assertEquals("101", UserServiceUtil.getStoreId());

        row(list, 1).findViewById(R.id.fl_cut).performClick();
        // The id change shows the switch was accepted, and the labels of the two rows then swap.
        idleUntil(() -> "103".equals(UserServiceUtil.getStoreId()));
        assertEquals("当前身份", text(row(list, 1), R.id.tv_cut));
        assertEquals("切换身份", text(row(list, 0), R.id.tv_cut));
        // the server's list follows
        MyAuthActivity again = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> stores(list2).size() == 2);
        // In the reloaded list the second row's is_recent is 1, so the switch reached the server.
        assertEquals("1", stores(list2).get(1).getIs_recent());
    }

    @Test
    public void aCreatedStoreJoinsTheListAwaitingReview() throws Exception {
        // This user starts with one store, 102, which stays current through the test.
        loginAs("13800000003");
        MyAuthActivity auth = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        RecyclerView list = auth.findViewById(R.id.rv_base_recycler);
        idleUntil(() -> stores(list).size() == 1);
        auth.findViewById(R.id.tv_add).performClick();
        Intent create = shadowOf(auth).getNextStartedActivity();
        assertEquals(AuthCreateActivity.class.getName(), create.getComponent().getClassName());

        AuthCreateActivity form = Robolectric.buildActivity(AuthCreateActivity.class, create).setup().get();
        ((RadioButton) form.findViewById(R.id.rb_clinic)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_stores_name)).setText("华东诊所");
        ((EditText) form.findViewById(R.id.et_purchase_name)).setText("陈刚");
        ((EditText) form.findViewById(R.id.et_purchase_phone)).setText("1380000000");
        // A ten-digit phone number is rejected with a toast, and the form stays open.
        form.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "请输入正确的手机号".equals(toast()));
        ((EditText) form.findViewById(R.id.et_purchase_phone)).setText("13800000003");
        form.findViewById(R.id.tv_submit).performClick();
        // The corrected number passes, and the form finishes after submitting.
        idleUntil(form::isFinishing);

        // the list reloads on "update_auth"; a store under review cannot become the current one
        idleUntil(() -> stores(list).size() == 2);
        assertEquals("审核中", text(row(list, 1), R.id.tv_status));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // A store under review cannot be switched to. The toast says so, and the store id stays
        // 102.
        row(list, 1).findViewById(R.id.fl_cut).performClick();
        idleUntil(() -> "该身份尚未通过审核".equals(toast()));
        assertEquals("102", UserServiceUtil.getStoreId());

        // a tap on the row opens the store
        row(list, 1).performClick();
        Intent info = shadowOf(auth).getNextStartedActivity();
        assertEquals(AuthInfoActivity.class.getName(), info.getComponent().getClassName());
        AuthInfoActivity shown = Robolectric.buildActivity(AuthInfoActivity.class, info).setup().get();
        // The info screen's texts are looked up from the content root. The name and the clinic
        // type match what the form sent.
        idleUntil(() -> "华东诊所".equals(text(shown.findViewById(android.R.id.content), R.id.tv_stores_name)));
        assertEquals("诊所", text(shown.findViewById(android.R.id.content), R.id.tv_apply_type));
    }

    @SuppressWarnings("unchecked")
    private static List<StoreModel> stores(RecyclerView list) {
        // Unchecked cast: the list's adapter must be a BaseQuickAdapter holding StoreModel items.
        return ((BaseQuickAdapter<StoreModel, ?>) list.getAdapter()).getData();
    }
}

/*
 * Runs the coupon centre and my-coupons screens against the test server, logged in as a fixture
 * account. Coupons are read straight from each list's adapter data, and taps land on buttons
 * inside laid-out rows. Every screen a test builds is recorded in opened, so the @After step can
 * walk its view tree and stop each coupon adapter's countdown. The tests cover claiming a platform
 * coupon, the hand-off from start countdown to end countdown, claiming a merchant coupon from a
 * nested list, and reloading my coupons after the screen is recreated.
 */
package com.example.yao12345.mvp.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponInsideFragment;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponMerchantFragment;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponPlatformFragment;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The coupon centre and my coupons against the server stand-in, as 13800000002 (who has used c2).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponMainActivityTest extends ServerTestBase {

    private static final List<Activity> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        loginAs("13800000002");
    }

    /**
     * Each coupon list's countdown runs on a timer thread until its adapter's destroy(), which no screen calls:
     * left running, it would post list updates into the tests that follow.
     */
    @After
    public void stopCountdowns() {
        for (Activity activity : opened) {
            stopCountdowns(activity.getWindow().getDecorView());
        }
        opened.clear();
        // Runs whatever the timers had already posted to the main looper, so those updates land
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first walk over the whole tree, because coupon lists sit inside fragments and, for
     * merchants, inside rows of another list.
     */
    private static void stopCountdowns(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CommonCouponAdapter) {
            ((CommonCouponAdapter) ((RecyclerView) view).getAdapter()).destroy();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopCountdowns(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void aPlatformCouponIsClaimedOnceAndMovesIntoMyCoupons() throws Exception {
        CouponMainActivity centre = start(0);
        RecyclerView list = list(fragment(centre, CouponPlatformFragment.class));
        // The list fills only after the server replies. The fixture platform list has two coupons,
        // the first unclaimed and the second already claimed.
        idleUntil(() -> coupons(list).size() == 2);
        assertEquals("未领取", coupons(list).get(0).getCoupons_status());
        assertEquals("已领取", coupons(list).get(1).getCoupons_status());

        row(list, 0).findViewById(R.id.ll_take).performClick();
        idleUntil(() -> "已领取".equals(coupons(list).get(0).getCoupons_status()));
        // taken coupons no longer send a claim; the server refuses a second one anyway
        row(list, 0).findViewById(R.id.ll_take).performClick();
        // The claim is sent straight to the server with the user's token. Errcode 0 with the
        // duplicate message shows that a second claim is refused.
        JsonObject again = post("mall/get_sys_coupons?coupons_id=c1", UserServiceUtil.getToken());
        assertEquals(0, again.get("errcode").getAsInt());
        assertEquals("您已领取过该优惠券", again.get("errmsg").getAsString());

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        opened.add(mine);
        // Idling lets the tab fragments attach and create their views before getFragments() and
        // getView() are read.
        shadowOf(mine.getMainLooper()).idle();
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        // Tab 0 holds the usable coupons and tab 1 the invalid ones. c2 was already used, so it is
        // expected in tab 1.
        RecyclerView usable = list(tabs.get(0));
        RecyclerView invalid = list(tabs.get(1));
        idleUntil(() -> ids(usable).contains("c1") && ids(invalid).contains("c2"));
        // c1 appears exactly once, so the two taps and the direct request added no duplicate.
        assertEquals(1, ids(usable).stream().filter("c1"::equals).count());
        assertEquals("去使用", coupons(usable).get(ids(usable).indexOf("c1")).getCoupons_status());
        assertEquals(CouponInsideFragment.class, tabs.get(0).getClass());
    }

    @Test
    public void theEndCountdownRunsOnOnceTheStartCountdownEnds() {
        CouponMainActivity centre = start(0);
        RecyclerView list = list(fragment(centre, CouponPlatformFragment.class));
        idleUntil(() -> coupons(list).size() == 2);
        CouponModel coupon = coupons(list).get(0);
        // Setting the model's field directly gives the countdown one second to run. After one tick
        // below_time goes from 1 to 0, and over_time must then drop below the value read at that
        // moment.
        coupon.setBelow_time("1"); // one second before it starts
        idleUntil(() -> "0".equals(coupon.getBelow_time()));
        long left = Long.parseLong(coupon.getOver_time());
        idleUntil(() -> Long.parseLong(coupon.getOver_time()) < left);
    }

    @Test
    public void aMerchantCouponIsClaimedFromItsMerchantsRow() {
        CouponMainActivity centre = start(1);
        RecyclerView merchants = list(fragment(centre, CouponMerchantFragment.class));
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) merchants.getAdapter()).getData().size() == 2);
        // Each merchant row holds its own coupon RecyclerView. row() lays out the outer list so
        // this row and its nested list exist.
        RecyclerView firstMerchant = row(merchants, 0).findViewById(R.id.rv_coupons);
        assertEquals("安康医药", ((TextView) row(merchants, 0).findViewById(R.id.tv_merchant_name)).getText().toString());
        row(firstMerchant, 0).findViewById(R.id.ll_take).performClick();
        // The nested list is looked up again on every check instead of reusing firstMerchant, so a
        // rebound outer row is still found.
        idleUntil(() -> {
            RecyclerView coupons = row(merchants, 0).findViewById(R.id.rv_coupons);
            return "已领取".equals(coupons(coupons).get(0).getCoupons_status());
        });

        // among my coupons it names its merchant's shop
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        opened.add(mine);
        shadowOf(mine.getMainLooper()).idle();
        RecyclerView usable = list(mine.getSupportFragmentManager().getFragments().get(0));
        idleUntil(() -> ids(usable).contains("c3"));
        assertEquals("安康医药", coupons(usable).get(ids(usable).indexOf("c3")).getCompany_name());
    }

    @Test
    public void myCouponsLoadAgainWhenTheScreenIsRecreated() throws Exception {
        // c4 is claimed on the server before the screen exists, so it must appear in the list the
        // recreated screen loads.
        post("mall/get_company_coupons?coupons_id=c4", UserServiceUtil.getToken());
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).setup();
        // Both the first and the recreated instance are recorded, since each may own coupon
        // adapters with running countdowns.
        opened.add(controller.get());
        MyCouponActivity mine = controller.recreate().get();
        opened.add(mine);
        shadowOf(mine.getMainLooper()).idle();
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        RecyclerView usable = list(tabs.get(0));
        RecyclerView invalid = list(tabs.get(1));
        idleUntil(() -> ids(usable).contains("c4") && ids(invalid).contains("c2"));
    }

    /**
     * The index extra selects the centre's tab: 0 shows the platform coupons and 1 the merchant
     * coupons. Idling lets that tab's fragment attach before it is looked up.
     */
    private static CouponMainActivity start(int index) {
        Intent intent = new Intent().putExtra("index", index);
        CouponMainActivity centre = Robolectric.buildActivity(CouponMainActivity.class, intent).setup().get();
        opened.add(centre);
        shadowOf(centre.getMainLooper()).idle();
        return centre;
    }

    /**
     * Returns the first attached fragment of that class, or throws an AssertionError naming it so
     * a wrong tab index fails clearly.
     */
    private static <F extends Fragment> F fragment(CouponMainActivity centre, Class<F> type) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment fragment) {
        // All these fragments use the same rv_base_recycler id for their list.
        return fragment.getView().findViewById(R.id.rv_base_recycler);
    }

    @SuppressWarnings("unchecked")
    private static List<CouponModel> coupons(RecyclerView list) {
        // Returns the adapter's own data list, so the idleUntil checks see updates made after the
        // call.
        return ((BaseQuickAdapter<CouponModel, ?>) list.getAdapter()).getData();
    }

    private static List<String> ids(RecyclerView list) {
        return coupons(list).stream().map(CouponModel::getCoupons_id).collect(Collectors.toList());
    }

    /** The view of data row position (after the list's header, if any), laid out. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 8000 layout makes the list bind its rows without a window. Adapter
        // positions count header views, so with one header data row 0 is adapter position 1. If
        // that row was not laid out, getting itemView throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        return list.findViewHolderForAdapterPosition(header + position).itemView;
    }
}

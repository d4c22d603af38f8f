/*
 * Runs the main screen's cart tab against the server and checks both the totals it computes for
 * selected lines and the server cart after each action. The actions are adding from goods detail,
 * changing quantities, collect, delete, settle, submit and logout. openCartTab fills the fields
 * the tests share. Goods rows are found by group index plus an index into that group's ll_goods
 * layout. The tall screen qualifier lets the list lay out all its group rows at once so each can
 * be looked up.
 */
package com.example.yao12345.mvp.ui.fragment;

import static com.example.yao12345.TestViews.count;
import static com.example.yao12345.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderTestBase;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cart tab of the main screen against the server stand-in: the store's lines grouped by merchant with the
 * expired ones apart, totals of the selected lines, quantities, delete, collect, settle and submit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class CartFragmentTest extends OrderTestBase {

    /**
     * Set only by openCartTab. Any test that uses these fields must call it first.
     */
    private MainActivity main;
    private View cart;
    private RecyclerView list;

    /** The main screen on the cart tab, its lines shown (groups 安康医药, 惠民器械, 失效商品). */
    private void openCartTab() {
        // Stores the privacy agreement as accepted before the main screen starts.
        SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart fragment sits in the main layout at fragment_cart.
        cart = main.getSupportFragmentManager().findFragmentById(R.id.fragment_cart).getView();
        list = cart.findViewById(R.id.rv_base_recycler);
        click(main.findViewById(R.id.rl_tab4));
        // Clicking rl_tab4 shows the cart. The list is complete once its three group rows (two
        // merchants and the expired group) are there.
        idleUntil(() -> count(list) == 3);
    }

    /** Goods row goodsIndex of merchant group groupIndex. */
    private View goods(int groupIndex, int goodsIndex) {
        // Each goods row is a direct child of the group row's ll_goods layout.
        return ((ViewGroup) row(list, groupIndex).findViewById(R.id.ll_goods)).getChildAt(goodsIndex);
    }

    private JsonArray serverValidGroups() throws Exception {
        // Holds only the merchant groups with valid lines. Expired lines come under
        // not_valid_listPojo.
        return pharmacyData("mall/shopping_car_list").getAsJsonObject().getAsJsonArray("valid_listPojo");
    }

    @Test
    public void firstLoadShowsTheLinesAndTheTotalOfTheSelectedOnes() {
        openCartTab();
        assertEquals("安康医药", text(row(list, 0), R.id.tv_shop_name));
        assertEquals("惠民器械", text(row(list, 1), R.id.tv_shop_name));
        View expired = row(list, 2);
        assertEquals("失效商品", text(expired, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.ll_delete_all).getVisibility());
        assertEquals(View.VISIBLE, goods(2, 0).findViewById(R.id.tv_goods_state).getVisibility());
        // all selected: 2 x 16.80 + 1 x 25.00, saving 2 x 1.70 + 4.00; the expired line counts for nothing
        assertEquals("¥ 58.60", text(cart, R.id.tv_car_total));
        assertEquals("共优惠：¥7.40", text(cart, R.id.tv_discount_total));

        click(goods(1, 0).findViewById(R.id.cb_goods));
        // With the thermometer unchecked: 58.60 - 25.00 = 33.60 and 7.40 - 4.00 = 3.40.
        assertEquals("¥ 33.60", text(cart, R.id.tv_car_total));
        assertEquals("共优惠：¥3.40", text(cart, R.id.tv_discount_total));
        assertFalse(((CheckBox) cart.findViewById(R.id.spc_cb_all)).isChecked());

        click(row(list, 0).findViewById(R.id.cb_shop));
        // Nothing is selected now, so the total shows as ¥0.00 with no space, unlike the ¥ 58.60
        // form, and settlement cannot be clicked.
        assertEquals("¥0.00", text(cart, R.id.tv_car_total));
        assertFalse(cart.findViewById(R.id.tv_car_settlement).isClickable());

        click(cart.findViewById(R.id.spc_cb_all));
        assertEquals("¥ 58.60", text(cart, R.id.tv_car_total));
    }

    @Test
    public void goodsPutIntoTheCartFromTheirDetailShowThereWithTheirQuantities() {
        // 复方甘草片 twice, one each time: a new line of 2; 电子体温计 three at once onto its line of 1
        GoodsDetailActivity licorice = detail("9002");
        click(licorice.findViewById(R.id.tv_add_cart));
        idleUntil(() -> "加入购物车成功".equals(toastText()));
        // The first add creates a line of 1 for 9002.
        assertEquals("1", serverNumber("9002"));
        click(licorice.findViewById(R.id.tv_add_cart));
        idleUntil(() -> "2".equals(serverNumber("9002")));
        GoodsDetailActivity thermometer = detail("9003");
        click(thermometer.findViewById(R.id.tv_add));
        click(thermometer.findViewById(R.id.tv_add));
        // Two taps on tv_add take the detail count from 1 to 3 before anything is sent.
        assertEquals("3", text(thermometer.getWindow().getDecorView(), R.id.tv_goods_num));
        click(thermometer.findViewById(R.id.tv_add_cart));
        // The thermometer's existing line of 1 plus the 3 added gives 4.
        idleUntil(() -> "4".equals(serverNumber("9003")));

        openCartTab();
        // Licorice becomes the second row of 安康医药, and the thermometer stays alone under 惠民器械.
        assertEquals("2", text(goods(0, 1), R.id.tv_goods_num));
        assertEquals("4", text(goods(1, 0), R.id.tv_goods_num));
        // 2 x 16.80 + 2 x 8.80 + 4 x 25.00
        assertEquals("¥ 151.20", text(cart, R.id.tv_car_total));
    }

    /** The quantity of the product's line in the server's cart, or null. */
    private String serverNumber(String productId) {
        // Wraps every failure in AssertionError so the method can run inside idleUntil lambdas,
        // which cannot throw checked exceptions.
        try {
            for (com.google.gson.JsonElement group : serverValidGroups()) {
                for (com.google.gson.JsonElement line : group.getAsJsonObject().getAsJsonArray("product_list")) {
                    if (productId.equals(line.getAsJsonObject().get("product_id").getAsString())) {
                        return line.getAsJsonObject().get("car_number").getAsString();
                    }
                }
            }
            // Null while the product is in no valid group, so comparisons such as "2".equals(...)
            // stay false while waiting.
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static GoodsDetailActivity detail(String productId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        // Waits for the goods title to load so the clicks reach a filled screen.
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_goods_title).length() > 0);
        return detail;
    }

    @Test
    public void quantityChangesReachTheServerAndBelowOneIsRefused() throws Exception {
        openCartTab();
        click(goods(0, 0).findViewById(R.id.tv_add));
        assertEquals("3", text(goods(0, 0), R.id.tv_goods_num));
        assertEquals("¥ 75.40", text(cart, R.id.tv_car_total));
        // The quantity change reaches the server asynchronously, so its car_number is polled.
        idleUntil(() -> {
            try {
                return "3".equals(serverValidGroups().get(0).getAsJsonObject().getAsJsonArray("product_list")
                        .get(0).getAsJsonObject().get("car_number").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the thermometer line holds 1: "-" is refused on the screen, nothing is sent
        click(goods(1, 0).findViewById(R.id.tv_minus));
        assertEquals("1", text(goods(1, 0), R.id.tv_goods_num));
        // a 0 that reaches the server is refused there, and the line gets its 1 back
        CartFragment fragment = (CartFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_cart);
        // Calls the fragment directly with "0" for group 1, goods 0, because the screen never
        // sends a quantity below one.
        fragment.upDateItem("reduce", 1, 0, "0");
        idleUntil(() -> "1".equals(text(goods(1, 0), R.id.tv_goods_num)));
        // The total stays 75.40, so the refused change left the sum untouched.
        assertEquals("¥ 75.40", text(cart, R.id.tv_car_total));
        assertEquals("1", serverValidGroups().get(1).getAsJsonObject().getAsJsonArray("product_list")
                .get(0).getAsJsonObject().get("car_number").getAsString());
    }

    @Test
    public void collectKeepsTheLineThenDeleteTheSelectedLinesAndTheExpiredOnes() throws Exception {
        openCartTab();
        click(goods(0, 0).findViewById(R.id.tv_collect));
        idleUntil(() -> "收藏成功".equals(toastText()));
        // Collecting leaves the line in the cart, so both valid groups remain.
        assertEquals(2, serverValidGroups().size());

        // The thermometer is unchecked so only 安康医药's lines stay selected. fl_base_title_right
        // then switches the bottom button into delete mode.
        click(goods(1, 0).findViewById(R.id.cb_goods));
        click(cart.findViewById(R.id.fl_base_title_right));
        assertEquals("删除", text(cart, R.id.tv_car_settlement));
        click(cart.findViewById(R.id.tv_car_settlement));
        // the reload keeps the thermometer and the expired line
        idleUntil(() -> count(list) == 2);
        assertEquals("惠民器械", text(row(list, 0), R.id.tv_shop_name));
        // Only 惠民器械 remains valid on the server.
        assertEquals(1, serverValidGroups().size());

        // After the reload the expired group is row 1. Its ll_delete_all removes every expired
        // line.
        click(row(list, 1).findViewById(R.id.ll_delete_all));
        idleUntil(() -> count(list) == 1);
        idleUntil(() -> {
            try {
                return pharmacyData("mall/shopping_car_list").getAsJsonObject().getAsJsonArray("not_valid_listPojo").size() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void settleOpensTheConfirmScreenWhoseSubmitTurnsTheLinesIntoAnUnpaidOrder() throws Exception {
        openCartTab();
        click(cart.findViewById(R.id.tv_car_settlement));
        // Settle starts the confirm screen. It is built by hand from the captured Intent.
        Intent confirm = idleUntilStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());

        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        // The order price equals the cart's selected total, and 共3件 counts 2 + 1 pieces.
        assertEquals("¥58.60", text(screen.getWindow().getDecorView(), R.id.tv_end_price));
        assertEquals("共3件", text(screen.getWindow().getDecorView(), R.id.tv_count));
        ((android.widget.EditText) screen.findViewById(R.id.et_remark)).setText("下午送");
        click(screen.findViewById(R.id.tv_submit));
        idleUntil(() -> screen.isFinishing());
        // Submitting finishes the confirm screen and starts PayActivity with the amount and order
        // number as extras.
        Intent pay = started(screen);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("58.60", pay.getStringExtra("actual_pay"));

        JsonObject order = serverOrder(pay.getStringExtra("order_number"));
        // The order keeps the typed remark, and submitting empties the server's valid cart groups.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("下午送", order.get("remark").getAsString());
        assertEquals(0, serverValidGroups().size());
        // told so, the cart reloads: only the expired line is left
        idleUntil(() -> count(list) == 1);
        assertEquals("失效商品", text(row(list, 0), R.id.tv_shop_name));
    }

    @Test
    public void loggingOutInTheSettingsEmptiesTheCart() {
        openCartTab();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out in settings empties the cart list and hides its bottom bar in the main
        // screen that is still open.
        click(settings.findViewById(R.id.tv_setting_logout));
        idleUntil(settings::isFinishing);
        assertEquals(0, count(list));
        assertEquals(View.GONE, cart.findViewById(R.id.ll_car_bottom_view).getVisibility());
    }

    private Intent idleUntilStarted() {
        // The one-element array lets the lambda keep the Intent it found. started(main) gives null
        // until a screen has been started.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = started(main)) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns an empty string when there is no toast or its view is not a TextView, so polled
        // comparisons stay false instead of failing.
        return toast == null || !(toast.getView() instanceof android.widget.TextView) ? ""
                : ((android.widget.TextView) toast.getView()).getText().toString();
    }
}

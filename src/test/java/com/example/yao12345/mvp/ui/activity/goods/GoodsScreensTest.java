/*
 * Drives the goods screens under Robolectric. Each test opens an activity with the extras it
 * reads, waits for its lists or texts to fill, and then checks the loaded rows or the activity a
 * click starts. Two tests log in first with loginAs, and one test checks the detail price as a
 * visitor. The search test opens the search page twice, so the second history list shows the word
 * recorded by the first search. Clicks that lead on, such as detail to shop or merchant list to
 * shop, are followed with next, which gives the started activity.
 */
package com.example.yao12345.mvp.ui.activity.goods;

import static com.example.yao12345.TestViews.toast;
import static com.example.yao12345.mvp.ui.fragment.HomePagesTest.next;
import static com.example.yao12345.mvp.ui.fragment.HomePagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Goods search, goods detail, the merchant shop, all merchants and the zone / flash-sale lists.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest extends ServerTestBase {

    /**
     * Sets the intent's component to cls before building, so callers pass only extras. setup takes
     * the activity through create, start and resume, and get returns that live instance.
     */
    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Lists are found from the decor view, so any view id in the activity's window can be searched
     * from this one root.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void searchRefusesAnEmptyWordAndRecordsTheWordSearched() throws Exception {
        // Logs in before loading so the hot words and history belong to this user. Two history
        // entries exist before the search.
        loginAs("13800000002");
        SearchIndexActivity index = open(SearchIndexActivity.class, new Intent().putExtra("search", ""));
        // Both lists load asynchronously. Waiting for both sizes keeps the first-row assertion
        // from reading an empty adapter.
        idleUntil(() -> rows(root(index), R.id.rv_hot).size() == 2 && rows(root(index), R.id.rv_history).size() == 2);
        assertEquals("感冒", ((SearchHotModel) rows(root(index), R.id.rv_hot).get(0)).getKeyword());

        // With the field empty, the search tap only shows a toast and starts nothing, which the
        // null next-started activity confirms.
        index.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(index).getNextStartedActivity());

        ((EditText) index.findViewById(R.id.et_search)).setText(" 甘草 ");
        index.findViewById(R.id.tv_search).performClick();
        // The result page is built from the intent the index started. One row, product 9002, is
        // expected for this word.
        SearchResultActivity result = next(index, SearchResultActivity.class);
        idleUntil(() -> rows(root(result), R.id.rv_base_recycler).size() == 1);
        assertEquals("9002", ((GoodsResponseModel) rows(root(result), R.id.rv_base_recycler).get(0)).getProduct_info().getProduct_id());

        // A fresh index page reloads the history, which grows from two entries to three with the
        // new word first.
        SearchIndexActivity again = open(SearchIndexActivity.class, new Intent().putExtra("search", ""));
        idleUntil(() -> rows(root(again), R.id.rv_history).size() == 3);
        assertEquals("甘草", ((SearchRecordModel) rows(root(again), R.id.rv_history).get(0)).getContent());
    }

    @Test
    public void goodsDetailLeadsToTheMerchantShopAndItsCategories() throws Exception {
        loginAs("13800000002");
        // The detail page reads product_id from its extras.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "9001"));
        TextView price = detail.findViewById(R.id.tv_goods_price);
        // The price text stays empty until the detail loads, so a non-empty text marks the load as
        // done.
        idleUntil(() -> price.getText().length() > 0);
        assertEquals("¥16.80/盒", price.getText().toString());
        assertEquals("安康医药", ((TextView) detail.findViewById(R.id.tv_merchant_name)).getText().toString());

        // Tapping the merchant block starts that merchant's shop, and the shop repeats the same
        // merchant name.
        detail.findViewById(R.id.ll_merchant).performClick();
        MerChantGoodsActivity shop = next(detail, MerChantGoodsActivity.class);
        // The shop loads its two left categories and the goods of the first category together.
        // Both must be in before the checks.
        idleUntil(() -> rows(root(shop), R.id.rv_left).size() == 2 && rows(root(shop), R.id.rv_base_recycler).size() == 1);
        assertEquals("安康医药", ((TextView) shop.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.banner).getVisibility());

        ((RecyclerView) shop.findViewById(R.id.rv_left)).getChildAt(1).performClick();
        idleUntil(() -> "9002".equals(((GoodsResponseModel) rows(root(shop), R.id.rv_base_recycler).get(0)).getProduct_info().getProduct_id()));

        // The certification tab shows its two service rows at once, with no wait.
        shop.findViewById(R.id.tv_tab_certification).performClick();
        assertEquals(2, rows(root(shop), R.id.rv_service).size());
    }

    @Test
    public void priceWaitsForLoginAndAllMerchantsOpenTheirShop() {
        // No login here, so product 9003's price shows a login prompt instead of an amount.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "9003"));
        TextView price = detail.findViewById(R.id.tv_goods_price);
        idleUntil(() -> price.getText().length() > 0);
        assertEquals("请先登录", price.getText().toString());

        AllMerchantActivity all = open(AllMerchantActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.rv_base_recycler);
        // Adapter data and laid-out child views fill separately. The click below needs the second
        // child view to exist, so both counts are awaited.
        idleUntil(() -> rows(root(all), R.id.rv_base_recycler).size() == 2 && list.getChildCount() >= 2);
        list.getChildAt(1).performClick();
        MerChantGoodsActivity shop = next(all, MerChantGoodsActivity.class);
        // The second merchant's shop is checked only by its name text once that has loaded.
        idleUntil(() -> "惠民器械".equals(((TextView) shop.findViewById(R.id.tv_merchant_name)).getText().toString()));
    }

    @Test
    public void merchantZoneGridAndFlashSaleFilterDrawer() {
        // The grid reads company_id and this zone object from its extras. One goods row is
        // expected for zone 3 of merchant 501.
        ActivityResponseModel zone = new ActivityResponseModel();
        zone.setZone_id("3");
        zone.setName("安康特惠");
        GoodsMerchantActivityGActivity grid = open(GoodsMerchantActivityGActivity.class,
                new Intent().putExtra("company_id", "501").putExtra("zone", zone));
        idleUntil(() -> rows(root(grid), R.id.rv_base_recycler).size() == 1);
        assertEquals("感冒清热颗粒", ((GoodsModel) rows(root(grid), R.id.rv_base_recycler).get(0)).getProduct_name());

        // The flash-sale page opens by its intent with its six filter rows in the drawer.
        GoodsSeckillActivity seckill = open(GoodsSeckillActivity.class, new Intent());
        RecyclerView filters = seckill.findViewById(R.id.rv_dl_right);
        // Rows are counted in the adapter, but the title check reads the first child view, so the
        // test waits for laid-out children first.
        idleUntil(() -> filters.getChildCount() > 0);
        assertEquals(6, rows(root(seckill), R.id.rv_dl_right).size());
        assertEquals("价格区间", ((TextView) filters.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}

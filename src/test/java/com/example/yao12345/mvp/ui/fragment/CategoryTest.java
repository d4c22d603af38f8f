package com.example.yao12345.mvp.ui.fragment;

import static com.example.yao12345.mvp.ui.fragment.HomePagesTest.next;
import static com.example.yao12345.mvp.ui.fragment.HomePagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The category tab (Cate2Fragment) and the older category page (CateFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends ServerTestBase {

    private static String firstGoods(View root) {
        return ((GoodsResponseModel) rows(root, R.id.rv_base_recycler).get(0)).getProduct_info().getProduct_id();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryTabShowsGoodsOfTheChosenCategoryAndQuickTags() throws Exception {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cate = main.getSupportFragmentManager().findFragmentById(R.id.fragment_cate2).getView();
        // The categories load with the main screen; the goods of the chosen one when the tab is shown.
        idleUntil(() -> rows(cate, R.id.rv_first).size() == 2);
        assertEquals(0, rows(cate, R.id.rv_base_recycler).size());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(main.findViewById(R.id.ll_tab2));

        // First visit: the first category and its first second-level category are chosen and
        // their goods shown, with the quick-sort tags those goods carry.
        idleUntil(() -> rows(cate, R.id.rv_base_recycler).size() == 2);
        assertEquals("感冒用药", ((SystemCateBean.FCateBean) rows(cate, R.id.rv_second).get(0)).getName());
        assertEquals(View.VISIBLE, cate.findViewById(R.id.banner_cate).getVisibility());
        ViewGroup tags = cate.findViewById(R.id.mFlFastTag);
        idleUntil(() -> tags.getChildCount() == 2);

        // A tag narrows the goods to those carrying it.
        click(tags.getChildAt(1));
        idleUntil(() -> rows(cate, R.id.rv_base_recycler).size() == 1);
        assertEquals("9001", firstGoods(cate));

        // A third-level category without goods leaves the list empty.
        RecyclerView third = ((RecyclerView) cate.findViewById(R.id.rv_second)).getChildAt(0).findViewById(R.id.recyclerview);
        click(third.getChildAt(2));
        idleUntil(() -> rows(cate, R.id.rv_base_recycler).isEmpty());

        // Another first-level category shows its own goods and no tags.
        click(((RecyclerView) cate.findViewById(R.id.rv_first)).getChildAt(1));
        idleUntil(() -> rows(cate, R.id.rv_base_recycler).size() == 1 && "9003".equals(firstGoods(cate)));
        assertEquals(View.GONE, cate.findViewById(R.id.mLlFast).getVisibility());
    }

    @Test
    public void olderCategoryPageOpensTheGoodsOfAThirdLevelCategory() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CateFragment()).commitNow();
        View page = host.findViewById(android.R.id.content);
        idleUntil(() -> rows(page, R.id.rv_left).size() == 2);
        // The grid: a title per second-level category, then its third-level categories.
        RecyclerView grid = page.findViewById(R.id.rv_right);
        idleUntil(() -> grid.getChildCount() > 1);
        click(grid.getChildAt(1));
        CateProductListActivity list = next(host, CateProductListActivity.class);
        assertEquals("感冒清热", ((TextView) list.findViewById(R.id.tv_base_title_content)).getText().toString());
        idleUntil(() -> rows(list.getWindow().getDecorView(), R.id.rv_base_recycler).size() == 1);
    }
}

/*
 * Builds the tabbed pager once in initView. The title array is read a single time and fixes both
 * the page count and the tab labels, while each page's fragment comes from the subclass when the
 * pager asks for it.
 */
package com.example.yao12345.mvp.ui.activity.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

/**
 * Base of the order list screens (MyOrderActivity, AfterSaleOrderActivity): one tab per title of
 * getTabTitles(), each a fragment from getTabFragment(position); the tab shown first is the
 * "index" extra.
 */
public abstract class OrderTabsActivity extends BaseActivity<BasePresenter> {

    protected abstract String[] getTabTitles();

    protected abstract Fragment getTabFragment(int position);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_tabs;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is made, since this screen's own code sends no requests.
        return null;
    }

    @Override
    protected void initView() {
        final String[] titles = getTabTitles();
        ViewPager viewPager = findViewById(R.id.vp_order);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a position whose fragment it has not
                // yet added.
                return getTabFragment(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_order)).setupWithViewPager(viewPager);
        // This must follow setAdapter, or there are no pages to move to. The pager clamps the
        // index to its range, so with five titles an index of 7 opens the last tab, and a missing
        // extra opens the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}

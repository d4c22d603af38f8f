package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.AfterSaleOrderFrament;

/**
 * 售后订单: one AfterSaleOrderFrament per tab (its index + 1 is the type the list asks for).
 */
public class AfterSaleOrderActivity extends BaseActivity<BasePresenter> {

    private static final String[] TITLES = {"全部", "处理中", "已结束"};

    /**
     * index: the tab shown first (0 all, 1 in progress, 2 closed).
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, AfterSaleOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_tabs;
    }

    @Override
    protected String getTitleText() {
        return "售后订单";
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.vp_order);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return AfterSaleOrderFrament.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_order)).setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {
    }
}

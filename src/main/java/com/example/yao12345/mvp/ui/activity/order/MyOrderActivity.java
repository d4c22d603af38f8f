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
import com.example.yao12345.mvp.ui.fragment.MyOrderFrament;

/**
 * 我的订单: one MyOrderFrament per status tab (its index + 1 is the status the list asks for).
 */
public class MyOrderActivity extends BaseActivity<BasePresenter> {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * index: the tab shown first (0 all, 1 awaiting payment, 2 awaiting shipment, 3 shipped, 4 completed).
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_tabs;
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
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
                return MyOrderFrament.newInstance(position);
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

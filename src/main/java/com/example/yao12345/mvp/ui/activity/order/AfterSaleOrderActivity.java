package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.ui.fragment.AfterSaleOrderFrament;

/**
 * 售后订单: one AfterSaleOrderFrament per tab (its index + 1 is the type the list asks for).
 */
public class AfterSaleOrderActivity extends OrderTabsActivity {

    private static final String[] TITLES = {"全部", "处理中", "已结束"};

    /**
     * index: the tab shown first (0 all, 1 in progress, 2 closed).
     */
    public static void start(Context context, int index) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AfterSaleOrderActivity.class);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        return "售后订单";
    }

    @Override
    protected String[] getTabTitles() {
        return TITLES;
    }

    @Override
    protected Fragment getTabFragment(int position) {
        return AfterSaleOrderFrament.newInstance(position);
    }
}

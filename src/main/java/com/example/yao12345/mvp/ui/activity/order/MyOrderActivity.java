package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.ui.fragment.MyOrderFrament;

/**
 * 我的订单: one MyOrderFrament per status tab (its index + 1 is the status the list asks for).
 */
public class MyOrderActivity extends OrderTabsActivity {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * index: the tab shown first (0 all, 1 awaiting payment, 2 awaiting shipment, 3 shipped, 4 completed).
     */
    public static void start(Context context, int index) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected String[] getTabTitles() {
        return TITLES;
    }

    @Override
    protected Fragment getTabFragment(int position) {
        return MyOrderFrament.newInstance(position);
    }
}

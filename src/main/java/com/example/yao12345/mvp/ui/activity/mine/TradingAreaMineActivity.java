/*
 * Defines an activity that shows the fragment_trading_area_mine layout. It has no presenter, no
 * title text and no broadcast receiver or filter, and its view setup, data loading, click and
 * unLogin hooks have empty bodies.
 */
package com.example.yao12345.mvp.ui.activity.mine;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

public class TradingAreaMineActivity extends BaseActivity {

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void loadData() {

    }



    @Override
    protected int getContentLayout() {
        // The layout resource is the only content this activity supplies to BaseActivity.
        return R.layout.fragment_trading_area_mine;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void unLogin() {

    }
}

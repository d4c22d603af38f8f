/*
 * The screen shown while a store application is under audit. It has no presenter and no data; its
 * only action is the close icon, which sends a local "visitor_auth_close" broadcast.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

/**
 * Extends the raw BaseFragment with no presenter type, matching initPresenter returning null.
 */
public class TradingAuthStepAuditingFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_close;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_aduiting;
    }

    @Override
    protected void init() {
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void firstLoad() {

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
    public BasePresenter initPresenter() {
        // No presenter is created, because this screen makes no requests.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered as a listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_close:
                Intent close = new Intent("visitor_auth_close");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(close);
                break;
        }
    }

    @Override
    public void unLogin() {
    }
}

/*
 * Supplies fragment_base_null to BaseFragment and does nothing else: it has no presenter, no
 * receiver or filter, and empty lifecycle and unLogin hooks.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;

/**
 * An empty page, for pagers that only drive tab switching.
 */
public class BaseNullFragment extends BaseFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_null;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is attached, so this page never loads or pushes data.
        return null;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void firstLoad() {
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

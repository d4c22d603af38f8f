package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.presenter.contact.WalletMingXiContact;
import com.example.yao12345.mvp.presenter.presenter.WalletMingXiPresenter;
import com.example.yao12345.mvp.ui.adapter.my.MyFundDetailItemAdapter;

import java.io.Serializable;
import java.util.List;

public class FundDetailsActivity extends BaseRecyclerActivity<WalletMingXiContact.presenter> implements WalletMingXiContact.view {
    MyFundDetailItemAdapter mMyFundDetailItemAdapter;

    /**
     * The list is cast to Serializable to go into the intent, so its runtime class must implement
     * Serializable or the cast throws ClassCastException. No activity starts when
     * FastClick.isFastClick() returns false.
     */
    public static void start(Context context, List<PayListModel> list) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, FundDetailsActivity.class);
            intent.putExtra("list", (Serializable) list);
            context.startActivity(intent);
        }
    }

    @Override
    public WalletMingXiContact.presenter initRecyclerPresenter() {
        return new WalletMingXiPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each call builds a fresh adapter and stores it in mMyFundDetailItemAdapter, so the field
        // always holds the adapter most recently returned.
        mMyFundDetailItemAdapter = new MyFundDetailItemAdapter();
        mMyFundDetailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        return mMyFundDetailItemAdapter;
    }

    @Override
    protected void loadData() {
        // The first argument is always empty. pageNo and pageSize come from the base class and are
        // sent as strings.
        recyclerPresenter.getWalletMingXiList("", String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void initCustomTitleView(View rootView) {

    }

    @Override
    protected void initView() {
        // The status bar colour, light mode and divider are all set before super.initView() runs
        // the base setup.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setDivider(true);
        super.initView();

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // The receiver ignores every broadcast, and the filter below declares no actions.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void unLogin() {

    }


    @Override
    public void onClick(View v) {
        // Only the tv_pay id is handled, and it just shows a short toast. Every other id falls
        // through.
        switch (v.getId()) {
            case R.id.tv_pay:
                T.showShort("chongzhi ");
                break;
        }
    }


    @Override
    public void getWalletMingXiListSuccess(List<PayListModel> result) {
        // The result is passed on unchanged, with no substitute for a null or empty list.
        setRefreshLoadData(result);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "资金明细";
    }


}

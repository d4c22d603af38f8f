/*
 * Shows one tab of the user's private trading orders as a page-numbered list. newInstance stores a
 * type and an index in the arguments, and init copies them into type and status. loadData turns
 * those values into a getMinePrivateTradingOrder request using the base class's page number and
 * size. getMinePrivateTradingOrderSuccess passes the rows to setRefreshLoadData for the
 * TradingAreaMineOrderAdapter, and getAdapter also hands type to that adapter.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineOrderContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMineOrderPresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineOrderAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.List;

public class TradingAreaMineOrderFragment extends BaseRecyclerFragment<TradingAreaMineOrderContact.presenter> implements TradingAreaMineOrderContact.view {
    private int type;
    private int status;
    private TradingAreaMineOrderAdapter tradingAreaMineOrderAdapter;


    /**
     * The index argument is stored under the key "index" and is later read back into status.
     */
    public static TradingAreaMineOrderFragment newInstance(int type, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("index", index);
        TradingAreaMineOrderFragment fragment = new TradingAreaMineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_no_title;
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected void init() {
        super.init();
        // Both fall back to 1 when a key is missing; the bundle itself must be present, which
        // newInstance guarantees by calling setArguments.
        type = getArguments().getInt("type", 1);
        status = getArguments().getInt("index", 1);
    }

    @Override
    public void unLogin() {
    }

    @Override
    public TradingAreaMineOrderContact.presenter initRecyclerPresenter() {
        return new TradingAreaMineOrderPresenter(this);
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
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaMineOrderAdapter == null) {
            tradingAreaMineOrderAdapter = new TradingAreaMineOrderAdapter();
            // setType runs only when the adapter is created, so the adapter keeps whatever type
            // init had read at that moment.
            tradingAreaMineOrderAdapter.setType(type);
            // Nested inside the creation branch and also checked against the decoration count, so
            // the divider is added at most once.
            if (rv_base_recycler.getItemDecorationCount() == 0)
                rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10).setPaintColor(-1).build());
        }
        return tradingAreaMineOrderAdapter;
    }

    @Override
    protected void loadData() {
        // Type 1 requests "buy" and any other type "sell"; type 2 with index 3 on the first page
        // sends "sell", "3", "1" and the page size, all as strings.
        recyclerPresenter.getMinePrivateTradingOrder(1 == type ? "buy" : "sell", String.valueOf(status), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getMinePrivateTradingOrderSuccess(List<TradingAreaGoodsResponseModel> tradingAreaDynamicResponseModels
    ) {
        setRefreshLoadData(tradingAreaDynamicResponseModels);
    }


}

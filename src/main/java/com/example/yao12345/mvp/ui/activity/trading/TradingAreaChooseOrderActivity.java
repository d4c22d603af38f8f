/*
 * Lets the user pick one of their own trading-area demand orders, filtered as "buy" or "sell" by
 * the trading type passed to start(). Orders load page by page through the presenter. While
 * nothing has been clicked, each page marks the order matching the incoming model. A click marks
 * the clicked order, broadcasts "choose_trading_area_order" with it under "value", and closes the
 * screen.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ChooseTradingAreaMineOrdersContact;
import com.example.yao12345.mvp.presenter.presenter.ChooseTradingAreaMineOrdersPresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaChooseOrderAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.List;

/**
 * 选择需求订单
 */
public class TradingAreaChooseOrderActivity extends BaseRecyclerActivity<ChooseTradingAreaMineOrdersContact.presenter> implements ChooseTradingAreaMineOrdersContact.view {

    /**
     * Starts as "all", but initView() always replaces it before loading.
     */
    private String type = "all";
    private TradingAreaGoodsResponseModel tradingAreaOrderResponseModel;
    private TradingAreaChooseOrderAdapter tradingAreaChooseOrderAdapter;
    private boolean isChoose = false;
    /**
     * Holds the trading type, which travels under the "position" extra key.
     */
    private int position;

    /**
     * 跳转入口
     */
    public static void start(Context context, int tradingType, TradingAreaGoodsResponseModel tradingAreaOrderResponseModel) {
        // Launches only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, TradingAreaChooseOrderActivity.class);
            starter.putExtra("model", tradingAreaOrderResponseModel);
            starter.putExtra("position", tradingType);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(starter);
        }
    }

    @Override
    public ChooseTradingAreaMineOrdersContact.presenter initRecyclerPresenter() {
        return new ChooseTradingAreaMineOrdersPresenter(this);
    }

    @Override
    protected void loadData() {
        // The type filter is sent along with the base class's paging values as strings.
        recyclerPresenter.getChooseTradingAreaMineOrdersList(type, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void initView() {
        super.initView();
        tradingAreaOrderResponseModel = (TradingAreaGoodsResponseModel) getIntent().getSerializableExtra("model");
        position = getIntent().getIntExtra("position", 0);
        // A type of 0 maps to "buy"; any other value, including a missing extra, maps to "sell".
        if (position == 0) {
            type = "buy";
        } else {
            type = "sell";
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaChooseOrderAdapter == null) {
            tradingAreaChooseOrderAdapter = new TradingAreaChooseOrderAdapter();

            tradingAreaChooseOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel = tradingAreaChooseOrderAdapter.getData().get(position);
                    isChoose = true;
                    // Other flags are cleared only when an order was passed in and the clicked id
                    // differs from it. Otherwise the clicked order is simply flagged as well.
                    if (ObjectUtils.isNotEmpty(tradingAreaOrderResponseModel)) {
                        if (!tradingAreaGoodsResponseModel.getId().equals(tradingAreaOrderResponseModel.getId())) {
                            for (TradingAreaGoodsResponseModel model : tradingAreaChooseOrderAdapter.getData()) {
                                model.setChoose(false);
                            }
                        }
                    }
                    tradingAreaGoodsResponseModel.setChoose(true);
                    TradingAreaChooseOrderActivity.this.tradingAreaOrderResponseModel = tradingAreaGoodsResponseModel;
                    tradingAreaChooseOrderAdapter.notifyDataSetChanged();
                    // Unlike the goods screen, this broadcasts on every click, even when the
                    // clicked order is already the chosen one.
                    Intent intent = new Intent("choose_trading_area_order");
                    intent.putExtra("value", TradingAreaChooseOrderActivity.this.tradingAreaOrderResponseModel);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    finish();
                }
            });

            if (rv_base_recycler.getItemDecorationCount() == 0) {
                // Adds a white 10-unit spacing once, so the divider does not stack if one is
                // already attached.
                rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(10)
                        .setPaintColor(Color.WHITE)
                        .build());
            }
        }
        return tradingAreaChooseOrderAdapter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getChooseTradingAreaMineOrdersListSuccess(List<TradingAreaGoodsResponseModel> list) {
        // Matches on id rather than goods_id, and only until the first click, so later pages
        // cannot undo the user's choice.
        if (!isChoose) {
            if (ObjectUtils.isNotEmpty(tradingAreaOrderResponseModel)) {
                String orderId = tradingAreaOrderResponseModel.getId();
                for (TradingAreaGoodsResponseModel model : list) {
                    if (orderId.equals(model.getId())) {
                        model.setChoose(true);
                    }
                }
            }
        }
        // Flags are set before the list is handed over, so the adapter shows them on first bind.
        setRefreshLoadData(list);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title_pd_10;
    }

    @Override
    public void initCustomTitleView(View v) {

    }

    @Override
    protected String getTitleText() {
        return "选择需求订单";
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

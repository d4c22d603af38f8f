/*
 * Shows the user's own "buy" waybill dynamics in a three-column grid with cursor paging. loadData
 * derives a cursor from the last row already in the TradingAreaMineAdapter and asks the
 * TradingAreaMinePresenter for the next page. getMineWayBillDynamicListSuccess toggles the ll_buy
 * section and passes the rows to setRefreshLoadData. The dynamic_id cursor is shared between
 * loadData and the adapter's data and is cleared whenever pageNo is back at 1. A broadcast
 * receiver reloads the list on a "delete_trading_area_dynamic" action whose value is 2 or absent,
 * and tapping ll_look_up opens TradingAreaMineOrderActivity with argument 1.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMinePresenter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineOrderActivity;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpaceItemDecoration;

import java.util.List;

public class TradingAreaMineBuyFragment extends BaseSmarRecyclerFragment<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view, View.OnClickListener {

    /**
     * Cursor for the next page. It is empty on the first page and otherwise holds the dynamic_id of
     * the last loaded item.
     */
    private String dynamic_id="";
    private TextView ll_look_up;
    private LinearLayout ll_buy;
    private TradingAreaMineAdapter tradingAreaMineAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_mine_buy;
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public void unLogin() {
    }

    @Override
    public TradingAreaMineContact.presenter initRecyclerPresenter() {
        return new TradingAreaMinePresenter(this);
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {

    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel model) {

    }

    public void updateData() {
        autoRefreshNoAnimation();
    }

    @Override
    protected void init() {
        super.init();
        ll_look_up=view.findViewById(R.id.ll_look_up);
        ll_buy=view.findViewById(R.id.ll_buy);
        // Only ll_look_up gets a click listener; ll_buy is just shown or hidden by the list
        // callback.
        ll_look_up.setOnClickListener(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaMineAdapter == null) {
            tradingAreaMineAdapter = new TradingAreaMineAdapter();
            // setLike(false) is applied once, right after creation; the liked-list fragment does
            // not make this call.
            tradingAreaMineAdapter.setLike(false);
        }
        // Guarded by the RecyclerView's own decoration count rather than by adapter creation, so
        // calling getAdapter again never stacks a second spacing decoration.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            // The 10 dp spacing is converted to pixels, and setCount(3) matches the span count of
            // 3 returned by getLayoutManager, so spacing lines up with the columns.
            rv_base_recycler.addItemDecoration(new GridSpaceItemDecoration(DensityUtils.dp2px(mContext, 10), true).setCount(3));
        }
        return tradingAreaMineAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    protected void loadData() {
        // Page 1 clears the cursor, so a refresh requests the first page rather than continuing
        // after the previously loaded last row.
        if (pageNo == 1) {
            dynamic_id = "";
        }
        // For later pages the cursor is the dynamic_id of the adapter's last row; with 18 rows
        // loaded it comes from index 17. Reading index size-1 relies on at least one row already
        // being loaded.
        if (pageNo != 1 && ObjectUtils.isNotEmpty(tradingAreaMineAdapter)) {
            List<TradingAreaDynamicResponseModel> data = tradingAreaMineAdapter.getData();
            dynamic_id = data.get(data.size()-1).getDynamic_id();
        }
        // The first argument selects the "buy" list, and the cursor and page size follow as
        // strings; pageNo itself is not sent.
        recyclerPresenter.getMineWayBillDynamicList("buy",dynamic_id,String.valueOf(pageSize));
    }

    @Override
    public void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels) {

    }

    @Override
    public void getMineFocusListSuccess(List<TradingAreaUserResponseModel> tradingAreaUserResponseModels) {

    }

    @Override
    public void getMineFansListSuccess(List<TradingAreaUserResponseModel> tradingAreaUserResponseModels) {

    }

    @Override
    public void getMineLikeListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels) {

    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels) {
        // ll_buy hides only when the first page comes back empty or null. A non-empty first page,
        // or any later page even if it is empty, leaves it visible.
        if(pageNo == 1 && ObjectUtils.isEmpty(tradingAreaDynamicResponseModels)){
            ll_buy.setVisibility(View.GONE);
        }else {
            ll_buy.setVisibility(View.VISIBLE);
        }
        setRefreshLoadData(tradingAreaDynamicResponseModels);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "value" extra defaults to 2, which passes the check below, so a
                // deletion broadcast without a value also reloads this list; value 1 does not.
                int value = intent.getIntExtra("value", 2);
                String action = intent.getAction();
                switch (action) {
                    case "delete_trading_area_dynamic":
                        if(2 == value){
                            autoRefreshNoAnimation();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("delete_trading_area_dynamic");
        return intentFilter;
    }

    @Override
    public void focusDynamicSuccess(TextView textView, TextView textView1, String s) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_look_up:
                // Argument 1 is passed here, while the sell fragment passes 2.
                TradingAreaMineOrderActivity.start(mContext,1);
                break;
        }
    }

}

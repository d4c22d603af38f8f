/*
 * Shows the user's liked dynamics in a three-column grid with cursor paging. loadData derives a
 * dynamic_id cursor from the last row in the TradingAreaMineAdapter and requests the next page
 * through getMineLikeList. getMineLikeListSuccess hands the returned rows to setRefreshLoadData.
 * The cursor is cleared whenever pageNo is 1, so refreshes restart from the first page. Only the
 * like-list callback of TradingAreaMineContact.view does work; the rest are empty, no broadcast is
 * listened for, and updateData lets outside code trigger a reload.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaMineAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpaceItemDecoration;

import java.util.List;

public class TradingAreaMineLikeFragment extends BaseSmarRecyclerFragment<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view {

    /**
     * Cursor for the next page. It is empty for the first page and otherwise holds the last loaded
     * item's dynamic_id.
     */
    private String dynamic_id="";
    /**
     * Created once in getAdapter; loadData reads its data to build the cursor for the next page.
     */
    private TradingAreaMineAdapter tradingAreaMineAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_mine_like;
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
        // Public hook into autoRefreshNoAnimation; nothing in this class calls it.
        autoRefreshNoAnimation();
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
        if (tradingAreaMineAdapter == null) {
            // setLike is not called here, whereas the buy and sell fragments call setLike(false)
            // on their adapters.
            tradingAreaMineAdapter = new TradingAreaMineAdapter();
        }
        // Guarded by the RecyclerView's decoration count, so repeated getAdapter calls add the 10
        // dp grid spacing only once; its count of 3 matches the three-column layout manager.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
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
        // Resetting on page 1 keeps a pull-to-refresh from reusing the cursor left by the previous
        // scroll.
        if (pageNo == 1) {
            dynamic_id = "";
        }
        // From page 2 onward the cursor is the last loaded row's dynamic_id; with 10 rows shown it
        // comes from index 9. Reading index size-1 relies on at least one row being present.
        if (pageNo != 1&&ObjectUtils.isNotEmpty(tradingAreaMineAdapter)) {
            List<TradingAreaDynamicResponseModel> data = tradingAreaMineAdapter.getData();
            dynamic_id = data.get(data.size()-1).getDynamic_id();
        }
        // The first argument is the fixed value 2, sent as "2", followed by the cursor and page
        // size; pageNo itself is not sent.
        recyclerPresenter.getMineLikeList(String.valueOf(2),dynamic_id,String.valueOf(pageSize));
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
        setRefreshLoadData(tradingAreaDynamicResponseModels);
    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels) {

    }

    @Override
    public void focusDynamicSuccess(TextView textView, TextView textView1, String s) {

    }
}

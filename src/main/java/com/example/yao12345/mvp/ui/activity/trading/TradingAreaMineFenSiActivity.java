/*
 * Shows the user's fans as a cursor-paged list, with a follow-back button on each row. loadData
 * asks TradingAreaMinePresenter for a page keyed by the last row's shop_id, and
 * getMineFansListSuccess passes the result to the base class. A tap on a row goes through the
 * adapter's ClickCallBack to presenter.focusDynamic. focusDynamicSuccess then relabels that row
 * and adjusts its count.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMinePresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaFriendsAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.List;

/**
 * 个人中心：-我的粉丝
 *
 */
public class TradingAreaMineFenSiActivity extends BaseRecyclerActivity<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view{
    /**
     * Created once in getAdapter. loadData reads its rows to find the next cursor.
     */
    private TradingAreaFriendsAdapter tradingAreaFriendsAdapter;

    @Override
    public TradingAreaMineContact.presenter initRecyclerPresenter() {
        return new TradingAreaMinePresenter(this);
    }

    public static void start(Context context) {
        if (!FastClick.isFastClick()) return;
        Intent starter = new Intent(context, TradingAreaMineFenSiActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity launches only when FastClick.isFastClick() returns true. NEW_TASK allows a
        // non-Activity context, and CLEAR_TOP finishes activities above an existing instance.
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        findView();
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title_pd_10;
    }

    @Override
    protected String getTitleText() {
        return "我的粉丝";
    }
    /**
     * Cursor for the next request. It is empty for page 1 and otherwise holds the shop_id of the
     * last loaded row.
     */
    private String fans_id = "";
    @Override
    protected void loadData() {
        if (pageNo == 1) {
            fans_id = "";
        }
        // For example, page 2 after 10 loaded rows sends the tenth row's shop_id with pageSize.
        if (pageNo != 1) {
            if (ObjectUtils.isNotEmpty(tradingAreaFriendsAdapter)) {
                List<TradingAreaUserResponseModel> data = tradingAreaFriendsAdapter.getData();
                TradingAreaUserResponseModel dataModel = data.get(data.size() - 1);
                fans_id = dataModel.getShop_id();
            }
        }
        recyclerPresenter.getMineFansList(fans_id, String.valueOf(pageSize));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaFriendsAdapter == null) {
            tradingAreaFriendsAdapter = new TradingAreaFriendsAdapter();
            // Sets type 1. The followed-list screen uses type 2 with the same adapter class.
            tradingAreaFriendsAdapter.setType(1);
            tradingAreaFriendsAdapter.setClickCallBack(new TradingAreaFriendsAdapter.ClickCallBack() {
                @Override
                public void attention(TextView textView,TextView textView_number,TradingAreaUserResponseModel model) {
                    String status;
                    // Only the label 互相关注 sends "N" to unfollow. Every other label, including 回关,
                    // sends "Y".
                    status = "互相关注".equals(textView.getText().toString().trim())?"N":"Y";
                    // Both views go with the request so the success callback can update the tapped
                    // row.
                    recyclerPresenter.focusDynamic(
                            textView,
                            textView_number,
                            model.getShop_id(),
                            status);
                }
            });
            // Adds the 5-unit white spacing only when the list has none yet, so it is not stacked.
            if (rv_base_recycler.getItemDecorationCount() == 0) {
                CommonDividerItemDecoration mCommonDividerItemDecoration = new CommonDividerItemDecoration
                        .Builder(mContext)
                        .setRectSpace(5)
                        .setPaintColor(Color.WHITE)
                        .build();
                rv_base_recycler.addItemDecoration(mCommonDividerItemDecoration);
            }
        }
        return tradingAreaFriendsAdapter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getUserInfoSuccess(UserModel model) {

    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel responseModel) {

    }

    @Override
    public void getMineLikeListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineFocusListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    @Override
    public void getMineFansListSuccess(List<TradingAreaUserResponseModel> data) {
        // The page goes to the base class's setRefreshLoadData without any preprocessing.
        setRefreshLoadData(data);
    }

    @Override
    public void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    /**
     * The new label depends only on status. "Y" sets 互相关注 and adds one to the count, and any other
     * value sets 回关 and subtracts one. Example: count 7 with status N gives 回关 and 6.
     */
    @Override
    public void focusDynamicSuccess(TextView textView,TextView textView_number, String status) {
        String text = textView.getText().toString().trim();
        // The count view must hold a plain integer, or parseInt throws NumberFormatException.
        int number = Integer.parseInt(textView_number.getText().toString().trim());
        if ("Y".equals(status)){
            ViewSetTextUtils.setTextViewText(textView,"互相关注");
            number++;
        }else {
            ViewSetTextUtils.setTextViewText(textView,"回关");
            number--;
        }
        ViewSetTextUtils.setTextViewText(textView_number,String.valueOf(number));
    }

    @Override
    public void initCustomTitleView(View view) {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Returns null for both the receiver and the filter, so no broadcast handling is supplied
        // to the base class.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /** 查找控件*/
    private void findView() {
    }
}

/*
 * Shows the shops the signed-in user follows as a cursor-paged list, with a follow or unfollow
 * button on each row. loadData asks TradingAreaMinePresenter for a page, and
 * getMineFocusListSuccess passes the result to the base class. A tap on a row goes through the
 * adapter's ClickCallBack to presenter.focusDynamic, and focusDynamicSuccess then edits that row's
 * label and count views. The button's visible text is the only follow state kept on screen, so
 * both the request and the reply decide by reading it.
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
 * 个人中心：-我的关注
 */
public class TradingAreaMineAttentionActivity extends BaseRecyclerActivity<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view{
    /**
     * Created once in getAdapter. loadData reads its rows to find the next cursor.
     */
    private TradingAreaFriendsAdapter tradingAreaFriendsAdapter;

    public static void start(Context context) {
        if (!FastClick.isFastClick()) return;
        Intent starter = new Intent(context, TradingAreaMineAttentionActivity.class);
        // The activity launches only when FastClick.isFastClick() returns true. NEW_TASK lets a
        // non-Activity context start it. CLEAR_TOP brings back an instance already in the task and
        // finishes the activities above it.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        findView();
    }

    @Override
    public TradingAreaMineContact.presenter initRecyclerPresenter() {
        return new TradingAreaMinePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title_pd_10;
    }

    @Override
    protected String getTitleText() {
        return "我的关注";
    }

    /**
     * Cursor for the next request. It is empty for the first page and otherwise holds the shop_id
     * of the last loaded row.
     */
    private String focus_id = "";

    @Override
    protected void loadData() {
        if (pageNo == 1) {
            focus_id = "";
        }
        // Later pages send the last row's shop_id as the cursor instead of a page number. For
        // example, after 10 rows the tenth row's shop_id is sent along with pageSize.
        if (pageNo != 1) {
            if (ObjectUtils.isNotEmpty(tradingAreaFriendsAdapter)) {
                List<TradingAreaUserResponseModel> data = tradingAreaFriendsAdapter.getData();
                TradingAreaUserResponseModel dataModel = data.get(data.size() - 1);
                focus_id = dataModel.getShop_id();
            }
        }
        // pageSize goes as a string, and together with the cursor it is the only paging input.
        recyclerPresenter.getMineFocusList(focus_id, String.valueOf(pageSize));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (tradingAreaFriendsAdapter == null) {
            tradingAreaFriendsAdapter = new TradingAreaFriendsAdapter();
            // Sets type 2. The fans screen uses type 1 with the same adapter class.
            tradingAreaFriendsAdapter.setType(2);
            tradingAreaFriendsAdapter.setClickCallBack(new TradingAreaFriendsAdapter.ClickCallBack() {
                @Override
                public void attention(TextView textView, TextView textView_number, TradingAreaUserResponseModel model) {
                    // The labels 互相关注 and 已关注 mean the row is followed now, so the request sends
                    // "N" to unfollow. Any other label, such as +关注 or 回关, sends "Y".
                    String status = "";
                    if ("互相关注".equals(textView.getText().toString().trim()) || "已关注".equals(textView.getText().toString().trim())){
                        status = "N";
                    }else {
                        status = "Y";
                    }
                    // Both views go with the request so the success callback can update exactly
                    // the row that was tapped.
                    recyclerPresenter.focusDynamic(
                            textView,
                            textView_number,
                            model.getShop_id(),
                            status);
                }
            });
            // Adds the 5-unit white spacing only when the list has no decoration yet, so the
            // spacing never stacks.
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
        // The page is passed to the base class's setRefreshLoadData without any preprocessing.
        setRefreshLoadData(data);
    }

    @Override
    public void getMineFansListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    @Override
    public void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    /**
     * Rewrites the tapped row from the sent status and its current label. With "Y", +关注 becomes
     * 已关注, any other label becomes 互相关注, and the count goes up by one. Otherwise 已关注 becomes +关注,
     * any other label becomes 回关, and the count goes down by one. Example: label 回关 with count 12
     * and status Y gives 互相关注 and 13.
     */
    @Override
    public void focusDynamicSuccess(TextView textView,TextView textView_number,String status) {
        String text = textView.getText().toString().trim();
        // The count view must hold a plain integer, or parseInt throws NumberFormatException.
        int number = Integer.parseInt(textView_number.getText().toString().trim());
        if ("Y".equals(status)){
            if ("+关注".equals(text)){
                ViewSetTextUtils.setTextViewText(textView,"已关注");
            }else {
                ViewSetTextUtils.setTextViewText(textView,"互相关注");
            }
            number++;
        }else {
            if ("已关注".equals(text)){
                ViewSetTextUtils.setTextViewText(textView,"+关注");
            }else {
                ViewSetTextUtils.setTextViewText(textView,"回关");
            }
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

/*
 * Shows a paged list of headline advertisements from MessageMallHeadLinePresenter, with no read
 * state, search or broadcasts. loadData sends the base class's pageNo and pageSize, and the
 * success callback fills MessageDetail1Adapter. Tapping a row hands its AdvertisementModel
 * straight to ClickAdvertisementHandlePresenter.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageMallHeadLineContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageMallHeadLinePresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail1Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城头条
 */
public class MessageMallHeadLineActivity extends BaseRecyclerActivity<MessageMallHeadLineContact.presenter> implements MessageMallHeadLineContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {

    /**
     * Launches only when FastClick.isFastClick() returns true, with no extras.
     */
    public static void start(Context context){
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context,MessageMallHeadLineActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_mall_head_line;
    }

    @Override
    protected String getTitleText() {
        return "商城头条";
    }

    @Override
    public void initCustomTitleView(View customTitleView) {
    }

    @Override
    public void unLogin() {

    }
    @Override
    protected void initView() {
        super.initView();
        // The click presenter is created here and read only when a row is tapped, so taps rely on
        // this having run.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
    }

    @Override
    public MessageMallHeadLineContact.presenter initRecyclerPresenter() {
        return new MessageMallHeadLinePresenter(this);
    }


    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private MessageDetail1Adapter mMessageDetail1Adapter;
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is built once and cached, with title content shown, and its click listener
        // is attached a single time.
        if (mMessageDetail1Adapter == null) {
            mMessageDetail1Adapter = new MessageDetail1Adapter();
            mMessageDetail1Adapter.setShowTitleContent(true);
            mMessageDetail1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap here never calls a read endpoint; each item goes straight to the click
                    // handling.
                    AdvertisementModel model = (AdvertisementModel) adapter.getItem(position);
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, model);
                }
            });
        }
        return mMessageDetail1Adapter;
    }

    @Override
    protected void loadData() {
        // Only the page values are sent, with no category or keyword.
        recyclerPresenter.getMessageMallHeadLineList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * A null or empty list is swapped for a new empty one before setRefreshLoadData.
     */
    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> adModels) {
        //设置刷新加载数据
        setRefreshLoadData(ObjectUtils.isEmpty(adModels) ? new ArrayList<AdvertisementModel>() : adModels);
    }

    /**
     * This screen supplies no receiver or filter: it neither sends nor listens for
     * update_message_center.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

}

/*
 * Shows one row per message category, all built from a single MessageCenterResponseModel returned
 * by MessageCenterPresenter. The screen registers a receiver for update_message_center, which the
 * category screens broadcast after marking messages read. Each such broadcast reloads the summary
 * through autoRefreshNoAnimation. The adapter is created lazily in getAdapter, and initView uses
 * it after super.initView, so that call must already have created it.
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
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.example.yao12345.mvp.presenter.presenter.MessageCenterPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageCenterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseRecyclerActivity<MessageCenterContact.presenter> implements MessageCenterContact.view, View.OnClickListener {

    /**
     * Launches only when FastClick.isFastClick() returns true. No extras are passed because
     * loadData fetches everything.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageCenterActivity.class));
        }
    }
    @Override
    public MessageCenterContact.presenter initRecyclerPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    //頂部控件初始化
    @Override
    public void initCustomTitleView(View customTitleView) {
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void initView() {
        super.initView();
        // mMessageCenterAdapter is assigned only in getAdapter, so this line requires
        // super.initView to have called it. The empty load-more view goes with a loadData that
        // sends no page values.
        mMessageCenterAdapter.setLoadMoreView(new LoadMoreEmptyView());
    }

    private MessageCenterAdapter mMessageCenterAdapter;
    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is cached, so the one configured in initView is the one returned on every
        // call.
        if (mMessageCenterAdapter == null) {
            mMessageCenterAdapter = new MessageCenterAdapter();
        }
        return mMessageCenterAdapter;
    }
    @Override
    protected void loadData() {
        // No page arguments are sent: the whole category summary comes from one call.
        recyclerPresenter.getMessageCenter();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only update_message_center triggers a reload, and the filter below registers
                // just that action.
                switch (intent.getAction()) {
                    case "update_message_center":
                        autoRefreshNoAnimation();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_message_center");
        return filter;
    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel model) {
        // The list is final so the posted Runnable can capture it. When the model is empty, the
        // list stays empty and that empty list is still posted.
        final List<MessageClassModel> messageClassModels = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(model)) {
            // Five rows are added in fixed order. Each pairs a hard-coded msg_type and title with
            // the unread count, the latest title (shown as the row's content) and the time taken
            // from one sub-object of the response.
            MessageClassModel businessCircleRow = new MessageClassModel();
            businessCircleRow.setMsg_type(5);
            businessCircleRow.setNot_read(model.getBusiness_circle().getNot_read());
            businessCircleRow.setTitle("商圈消息");
            businessCircleRow.setContent(model.getBusiness_circle().getTitle());
            businessCircleRow.setTime(model.getBusiness_circle().getTime());
            messageClassModels.add(businessCircleRow);
            MessageClassModel tradeRow = new MessageClassModel();
            tradeRow.setMsg_type(1);
            tradeRow.setNot_read(model.getTrade().getNot_read());
            tradeRow.setTitle("交易消息");
            tradeRow.setContent(model.getTrade().getTitle());
            tradeRow.setTime(model.getTrade().getTime());
            messageClassModels.add(tradeRow);
            MessageClassModel afterSaleRow = new MessageClassModel();
            afterSaleRow.setMsg_type(2);
            afterSaleRow.setNot_read(model.getAfter_sale().getNot_read());
            afterSaleRow.setTitle("售后消息");
            afterSaleRow.setContent(model.getAfter_sale().getTitle());
            afterSaleRow.setTime(model.getAfter_sale().getTime());
            messageClassModels.add(afterSaleRow);
            MessageClassModel systemRow = new MessageClassModel();
            systemRow.setMsg_type(3);
            systemRow.setNot_read(model.getSystem().getNot_read());
            systemRow.setTitle("系统消息");
            systemRow.setContent(model.getSystem().getTitle());
            systemRow.setTime(model.getSystem().getTime());
            messageClassModels.add(systemRow);
            MessageClassModel activityRow = new MessageClassModel();
            activityRow.setMsg_type(4);
            activityRow.setNot_read(model.getActivity().getNot_read());
            activityRow.setTitle("活动消息");
            activityRow.setContent(model.getActivity().getTitle());
            activityRow.setTime(model.getActivity().getTime());
            messageClassModels.add(activityRow);
        }
        //列表就绪后再设置数据
        rv_base_recycler.post(new Runnable() {
            @Override
            public void run() {
                //设置刷新加载数据
                setRefreshLoadData(messageClassModels);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows the paged messages of one category, given by the MessageClassModel that start passes, with
 * a read-all button in the title bar and no search. loadData asks MessageSortPresenter for the
 * category's msg_type with an empty keyword and the base class's page values, and the results go
 * into MessageDetail2Adapter. Tapping an unread row first marks it read on the server. On success
 * the row is flagged locally, update_message_center is broadcast for MessageCenterActivity, and
 * the shared advertisement click handling runs. messageClassModel is assigned only in
 * getTitleText, so loading and read-all depend on that call having run.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.ui.dialog.AllReadDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageSortPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail2Adapter;

import java.util.ArrayList;
import java.util.List;

public class MessageDealActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {

    private MessageDetail2Adapter mMessageDetail2Adapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Launches only when FastClick.isFastClick() returns true, passing the model as the
     * serializable "model" extra.
     */
    public static void start(Context context, MessageClassModel model){
        if (FastClick.isFastClick()) {
            Intent intent  = new Intent(context,MessageDealActivity.class);
            intent.putExtra("model",model);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_deal;
    }

    @Override
    protected String getTitleText() {
        // This is the only assignment of messageClassModel. Without the extra, the cast gives null
        // and getTitle throws a NullPointerException.
        messageClassModel = (MessageClassModel) getIntent().getSerializableExtra("model");
        return messageClassModel.getTitle();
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
        // The click presenter is created here, before any row can be tapped. Both the item
        // listener and readMessageSuccess hand rows to it.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        tv_base_title_right.setText("一键全读");
        tv_base_title_right.setTextColor(Color.parseColor("#717171"));
        tv_base_title_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_base_title_right.setVisibility(View.VISIBLE);
        // Confirming the dialog sends the category's msg_type as a string to readAllMessage, and
        // readAllMessageSuccess then flags the loaded rows.
        tv_base_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllReadDialogBuilder builder = new AllReadDialogBuilder(mContext);
                builder.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerPresenter.readAllMessage(String.valueOf(messageClassModel.getMsg_type()));
                    }
                });
                builder.build().show();
            }
        });
    }

    @Override
    public MessageSortContact.presenter initRecyclerPresenter() {
        return new MessageSortPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is built once and cached, so its click listener is attached a single time.
        if (mMessageDetail2Adapter == null) {
            mMessageDetail2Adapter = new MessageDetail2Adapter();
            mMessageDetail2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only an is_read of exactly "1" counts as read. Any other value, null
                    // included, goes through readMessage first.
                    AdvertisementModel model = (AdvertisementModel) adapter.getItem(position);
                    //已读 不再调已读接口
                    if (!"1".equals(model.getIs_read())) {
                        // An unread item is first marked read on the server. Its click action then
                        // runs from readMessageSuccess, which finds the row again by its msg_id.
                        recyclerPresenter.readMessage(model.getMsg_id(),position);
                    } else {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, model);
                    }
                }
            });
        }
        return mMessageDetail2Adapter;
    }
    @Override
    protected void loadData() {
        // This screen has no search, so the keyword argument is always an empty string, while the
        // page values come from the base class.
        recyclerPresenter.getMessageSortList(String.valueOf(messageClassModel.getMsg_type()), "", String.valueOf(pageNo), String.valueOf(pageSize));
    }
    private MessageClassModel messageClassModel;
    /**
     * A null or empty result becomes a new empty list, so setRefreshLoadData always gets a list.
     */
    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> modelList) {
        //设置刷新加载数据
        setRefreshLoadData(ObjectUtils.isEmpty(modelList) ? new ArrayList<AdvertisementModel>() : modelList);
    }

    @Override
    public void readMessageSuccess(String msg_id,int position) {
        // Matching by msg_id instead of the returned position finds the right row even if the list
        // was refreshed while the request ran. A negative index means the row is gone, and it is
        // skipped.
        int index = indexOfMessage(mMessageDetail2Adapter.getData(), msg_id);
        AdvertisementModel model = index < 0 ? null : mMessageDetail2Adapter.getData().get(index);
        if (model != null) {
            model.setIs_read("1");
            mMessageDetail2Adapter.notifyItemChanged(index);
        }
        // The broadcast is sent whether or not the row was found, so the message center reloads
        // its counts either way.
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if (model != null) {
            mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, model);
        }
    }

    @Override
    public void readAllMessageSuccess(String msg) {
        // Only the loaded pages are flagged locally, followed by a single full redraw.
        for (AdvertisementModel model: mMessageDetail2Adapter.getData()){
            model.setIs_read("1");
        }
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        mMessageDetail2Adapter.notifyDataSetChanged();
    }

    /**
     * This screen supplies no receiver or filter: it only sends update_message_center.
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

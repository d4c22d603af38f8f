/*
 * Shows one category of messages as a paged list and marks them read. The category arrives as the
 * Serializable "model" extra, which getTitleText stores in messageClassModel; loadData and the
 * mark-all-read handler both read it later. Tapping an unread row asks MessageSortPresenter to
 * mark it read, and only after readMessageSuccess does ClickAdvertisementHandlePresenter act on
 * it. Rows already read go straight to that handler. Both read-success callbacks broadcast
 * "update_message_center" locally so other screens can update.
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

public class MessageSystemActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {
    private MessageDetail2Adapter mMessageDetail2Adapter;
    private MessageClassModel messageClassModel;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * The model goes into the intent as a Serializable extra, because getTitleText reads it back
     * with getSerializableExtra. No activity starts when FastClick.isFastClick() returns false.
     */
    static public void start(Context context, MessageClassModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageSystemActivity.class);
            intent.putExtra("model", model);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // This second presenter handles what a tapped message leads to. It sits beside the
        // recycler presenter from initRecyclerPresenter and gets the same mContext.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        tv_base_title_right.setText("一键全读");
        tv_base_title_right.setTextColor(Color.parseColor("#717171"));
        tv_base_title_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_base_title_right.setVisibility(View.VISIBLE);
        // The title-right button only opens a confirmation dialog. The server call runs when its
        // sure button is pressed.
        tv_base_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AllReadDialogBuilder(mContext)
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // msg_type is read at press time and sent as a String, so
                                // messageClassModel must already be set by getTitleText.
                                recyclerPresenter.readAllMessage(String.valueOf(messageClassModel.getMsg_type()));
                            }
                        })
                        .build().show();
            }
        });
    }

    @Override
    public MessageSortContact.presenter initRecyclerPresenter() {
        return new MessageSortPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter and its listener are built once and reused on later calls.
        if (mMessageDetail2Adapter == null) {
            mMessageDetail2Adapter = new MessageDetail2Adapter();
            mMessageDetail2Adapter.setUseLocalPic(true);
            mMessageDetail2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AdvertisementModel advertisementModel = (AdvertisementModel) adapter.getItem(position);
                    // Only the exact string "1" counts as read. Any other value, null included,
                    // takes the read-first path, and the click action then runs from
                    // readMessageSuccess.
                    if(!"1".equals(advertisementModel.getIs_read())){
                        recyclerPresenter.readMessage(advertisementModel.getMsg_id(),position);
                    }else{
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,advertisementModel);
                    }

                }
            });

        }
        return mMessageDetail2Adapter;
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
    protected String getTitleText() {
        Intent intent = getIntent();
        // The intent must carry a "model" extra, as start provides. Without it messageClassModel
        // is null and getTitle throws.
        messageClassModel = (MessageClassModel) intent.getSerializableExtra("model");
        return messageClassModel.getTitle();
    }

    @Override
    protected void loadData() {
        // The second argument is always empty. pageNo and pageSize come from the base class and
        // are sent as strings.
        recyclerPresenter.getMessageSortList(String.valueOf(messageClassModel.getMsg_type()), "", String.valueOf(pageNo), String.valueOf(pageSize));

    }

    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> result) {
        // A null or empty result becomes a new empty list, so setRefreshLoadData never receives
        // null.
        setRefreshLoadData(ObjectUtils.isEmpty(result) ? new ArrayList<AdvertisementModel>() : result);
    }

    @Override
    public void readMessageSuccess(String msg_id,int position) {
        // The row is found again by msg_id, as the list may have changed since the tap.
        int index = indexOfMessage(mMessageDetail2Adapter.getData(), msg_id);
        // If the id is no longer in the list, index is -1 and no row is updated or opened. The
        // broadcast below is still sent.
        AdvertisementModel advertisementModel = index < 0 ? null : mMessageDetail2Adapter.getData().get(index);
        if (advertisementModel != null) {
            advertisementModel.setIs_read("1");
            mMessageDetail2Adapter.notifyItemChanged(index);
        }
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if (advertisementModel != null) {
            mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,advertisementModel);
        }
    }

    @Override
    public void readAllMessageSuccess(String result) {
        // Only rows already loaded into the adapter are flagged here. One notifyDataSetChanged
        // after the loop redraws them all.
        for(AdvertisementModel advertisementModel : mMessageDetail2Adapter.getData()){
            advertisementModel.setIs_read("1");
        }
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        mMessageDetail2Adapter.notifyDataSetChanged();
    }

    @Override
    public void initCustomTitleView(View rootView) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_system;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {

    }


}

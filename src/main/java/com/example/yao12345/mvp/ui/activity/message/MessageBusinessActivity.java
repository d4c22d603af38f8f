/*
 * Shows the paged messages of one category, taken from the MessageClassModel passed to start, with
 * keyword search and a read-all button in the title bar. loadData sends the category's msg_type,
 * the current keyword and the base class's pageNo and pageSize to MessageSortPresenter, and its
 * callbacks fill the adapter. Tapping an unread row first asks the server to mark it read.
 * readMessageSuccess then flags the row locally, broadcasts update_message_center, which
 * MessageCenterActivity listens for, and runs the shared advertisement click handling.
 * messageClassModel is assigned only in getTitleText, so loading and read-all need that call to
 * have run first.
 */
package com.example.yao12345.mvp.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.ui.dialog.AllReadDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MessageSortPresenter;
import com.example.yao12345.mvp.ui.adapter.message.MessageDetail3Adapter;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageBusinessActivity extends BaseRecyclerActivity<MessageSortContact.presenter> implements MessageSortContact.view, View.OnClickListener, ClickAdvertisementHandleContact.view {

    private NestLinearLayout ll_search;
    private ClearEditText et_text_input;
    private TextView tv_cancel;
    private MessageDetail3Adapter mMessageDetail3Adapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Launches only when FastClick.isFastClick() returns true, and the model travels as the
     * serializable "model" extra that getTitleText reads back.
     */
    public static void start(Context context, MessageClassModel model){
        if (FastClick.isFastClick()) {
            Intent intent  = new Intent(context,MessageBusinessActivity.class);
            intent.putExtra("model",model);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_business;
    }

    @Override
    protected String getTitleText() {
        // Besides producing the title, this is the only assignment of messageClassModel. Without
        // the extra, the cast yields null and getTitle throws a NullPointerException.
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
        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        // The search box, its border and the text field share one grey, and the cancel label is
        // hidden, so the search area shows only the input.
        ll_search.setBorderColor(Color.parseColor("#E3E3E3"));
        ll_search.setBackgroundColor(Color.parseColor("#E3E3E3"));
        et_text_input.setBackgroundColor(Color.parseColor("#E3E3E3"));
        et_text_input.setHint("搜索用户昵称与内容");
        tv_cancel.setVisibility(View.GONE);
        // Search runs only on the IME search action, and only when the trimmed text differs from
        // the last searched keyword (an empty box clears it). Submitting "abc" twice reloads
        // once. Returning false leaves the action unconsumed.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyWord = et_text_input.getText().toString().trim();
                if ((ObjectUtils.isNotEmpty(keyWord) || ObjectUtils.isNotEmpty(keyword)) && !keyword.equals(keyWord)) {
                    // The keyboard is hidden 100 ms later through the view's message queue, while
                    // the keyword update and reload below run at once.
                    et_text_input.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard();
                        }
                    }, 100);
                    // keyword must be set before the refresh because loadData reads it for the
                    // request. The same field is the last-searched value compared in the condition
                    // above.
                    this.keyword = keyWord;
                    autoRefreshNoAnimation();
                }
            }
            return false;
        });
        // The click presenter is created here with this activity as its view. Both the item click
        // listener and readMessageSuccess hand rows to it, so it must exist before any tap.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // The title's right-hand text becomes the read-all action. Confirming the dialog sends the
        // category's msg_type as a string to readAllMessage, and readAllMessageSuccess then
        // updates the rows.
        tv_base_title_right.setText("一键全读");
        tv_base_title_right.setTextColor(Color.parseColor("#717171"));
        tv_base_title_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_base_title_right.setVisibility(View.VISIBLE);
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
        // The adapter is built once and cached, so repeated calls return the same adapter and its
        // click listener is attached only once.
        if (mMessageDetail3Adapter == null) {
            mMessageDetail3Adapter = new MessageDetail3Adapter();
            mMessageDetail3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only an is_read of exactly "1" counts as read. Any other value, null
                    // included, goes through readMessage before the click is handled.
                    AdvertisementModel model = (AdvertisementModel) adapter.getItem(position);
                    //已读 不再调已读接口
                    if (!"1".equals(model.getIs_read())) {
                        // An unread item is first marked read on the server. Its click action then
                        // runs from readMessageSuccess, and the msg_id is carried through to
                        // find the row again.
                        recyclerPresenter.readMessage(model.getMsg_id(),position);
                    } else {
                        // For an already-read row, the click is handled at once with no server
                        // call.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, model);
                    }
                }
            });
        }
        return mMessageDetail3Adapter;
    }

    @Override
    protected void loadData() {
        // keyword holds the last searched text and stays empty until a search sets it.
        recyclerPresenter.getMessageSortList(String.valueOf(messageClassModel.getMsg_type()), keyword, String.valueOf(pageNo), String.valueOf(pageSize));
    }
    private MessageClassModel messageClassModel;
    /**
     * The field starts as an empty string rather than null, so the equals call and the emptiness
     * checks in the search listener never see null.
     */
    private String keyword = "";
    /**
     * A null or empty result is replaced by a new empty list, so setRefreshLoadData always
     * receives a list.
     */
    @Override
    public void getMessageSortListSuccess(List<AdvertisementModel> modelList) {
        // The no-result dialog shows only for the first page while a non-empty keyword was searched.
        // An empty later page shows no dialog.
        if (pageNo == 1 && ObjectUtils.isNotEmpty(keyword) && ObjectUtils.isEmpty(modelList)) {
            // Any exception while building or showing the dialog is printed and dropped, so the
            // list update after this block still runs.
            try{
                CustomDialog.build(this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        TextView tvTips = (TextView) v.findViewById(R.id.tvTips);
                        Button btnSure = (Button) v.findViewById(R.id.mBtnSure);
                        tvTitle.setText("提 示");
                        tvTips.setText("搜索不到相关记录，请尝试重新输入关键词");
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The OK button closes the dialog and, 100 ms later, returns focus
                                // and the keyboard to the search box with the cursor placed after
                                // the keyword. For the keyword "abc", the selection goes to 3.
                                et_text_input.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        et_text_input.setSelection(keyword.length());
                                        et_text_input.requestFocus();
                                        showKeyboard();
                                    }
                                }, 100);
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setFullScreen(false)
                        .setCancelable(false)
                        .show();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        //设置刷新加载数据
        setRefreshLoadData(ObjectUtils.isEmpty(modelList) ? new ArrayList<AdvertisementModel>() : modelList);
    }

    @Override
    public void readMessageSuccess(String msg_id,int position) {
        // The row is found again by msg_id rather than by the position passed back. A row that
        // moved during a refresh is still updated, and a missing one (index below zero) is
        // skipped.
        int index = indexOfMessage(mMessageDetail3Adapter.getData(), msg_id);
        AdvertisementModel model = index < 0 ? null : mMessageDetail3Adapter.getData().get(index);
        if (model != null) {
            model.setIs_read("1");
            mMessageDetail3Adapter.notifyItemChanged(index);
        }
        // The broadcast is sent even when the row is not found, so the message center reloads
        // either way.
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // Click handling runs after the local update and the broadcast, and only for a row that is
        // still listed.
        if (model != null) {
            mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, model);
        }
    }

    @Override
    public void readAllMessageSuccess(String msg) {
        // Only the rows currently loaded are flagged locally, and the whole list is then redrawn
        // with a single notifyDataSetChanged.
        for (AdvertisementModel model: mMessageDetail3Adapter.getData()){
            model.setIs_read("1");
        }
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        mMessageDetail3Adapter.notifyDataSetChanged();
    }

    /**
     * This screen supplies no receiver and no filter: it sends update_message_center but does not
     * listen for it.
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

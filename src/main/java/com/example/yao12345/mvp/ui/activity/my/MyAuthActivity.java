/*
 * Lists the user's stores and lets the user switch the current one. MyAuthPresenter loads the list
 * in one request, and tapping a row's fl_cut child asks the presenter to switch to that store. On
 * success, switchStoreSuccess updates the is_recent flags, saves the store through UserServiceUtil
 * and broadcasts "switch_store". An "update_auth" broadcast reloads the list, and tv_add opens
 * AuthCreateActivity.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.MyAuthContact;
import com.example.yao12345.mvp.presenter.presenter.MyAuthPresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.adapter.my.MyAuthAdapter;

import java.util.List;

public class MyAuthActivity extends BaseRecyclerActivity<MyAuthContact.presenter> implements MyAuthContact.view {
    private MyAuthAdapter mMyAuthAdapter;
    private NestFrameLayout fl_add;
    private TextView tv_add;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyAuthActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come to the front,
            // and the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Load-more is turned off because getUserStoreList takes no page arguments, so the whole
        // list comes in one request.
        setLoadMoreRequested(false);
        findView();
    }

    @Override
    public MyAuthContact.presenter initRecyclerPresenter() {
        return new MyAuthPresenter(this);
    }

    @Override
    public void initCustomTitleView(View rootView) {

    }

    private void findView() {
        fl_add = findViewById(R.id.fl_add);
        tv_add = findViewById(R.id.tv_add);
        // tv_add is wired to this activity's onClick, where its id opens AuthCreateActivity.
        tv_add.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getUserStoreList();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter and its child-click listener are built once and reused on later calls.
        if (mMyAuthAdapter == null) {
            mMyAuthAdapter = new MyAuthAdapter();
            mMyAuthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.fl_cut) {
                        StoreModel storeModel = (StoreModel) adapter.getItem(position);
                        // The tapped position goes to the presenter along with the store id and
                        // comes back as pos in switchStoreSuccess.
                        recyclerPresenter.switchStore(storeModel.getStores_id(), position);
                    }
                }
            });
        }
        return mMyAuthAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                switch (action) {
                    case "update_auth":
                        // Reloads the list when an "update_auth" broadcast arrives, for example
                        // after a new identity is created.
                        autoRefreshNoAnimation();
                        break;
                }

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // "update_auth" is the only action in the filter and the only case the receiver handles.
        intentFilter.addAction("update_auth");
        return intentFilter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_auth;
    }

    @Override
    protected String getTitleText() {
        return "我的身份";
    }

    @Override
    public void getUserStoreListSuccess(List<StoreModel> data) {
        setRefreshLoadData(data);
    }

    @Override
    public void switchStoreSuccess(int pos, String result) {
        ToastUtil.showShort("切换身份成功");
        List<StoreModel> models = mMyAuthAdapter.getData();
        // Every store is cleared first so exactly one row ends up with is_recent "1". With three
        // stores and pos 2, the flags become "0", "0", "1".
        for (StoreModel storeModel : models) {
            storeModel.setIs_recent("0");
        }
        // pos must still be a valid index into the adapter's data, or get throws
        // IndexOutOfBoundsException.
        models.get(pos).setIs_recent("1");
        mMyAuthAdapter.notifyDataSetChanged();
        // The chosen store is saved through UserServiceUtil and then announced with a local
        // "switch_store" broadcast, so listeners can read the new store.
        UserServiceUtil.setStore(models.get(pos));
        Intent intent = new Intent("switch_store");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                AuthCreateActivity.start(mContext);
                break;
        }
    }

    @Override
    public void unLogin() {

    }

}

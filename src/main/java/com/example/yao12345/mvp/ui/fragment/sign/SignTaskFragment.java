/*
 * Displays the sign task list. loadData asks the SignPresenter for the tasks without any page or
 * size arguments. getSignTaskListSuccess then passes the result to setRefreshLoadData for the
 * SignTaskAdapter. Of the SignContact.view callbacks only the task-list one does work here; the
 * others are empty because this fragment issues no other request. init swaps the adapter's
 * load-more footer for a LoadMoreEmptyView, and updateDate lets outside code trigger a reload.
 */
package com.example.yao12345.mvp.ui.fragment.sign;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;
import com.example.yao12345.mvp.presenter.contact.SignContact;
import com.example.yao12345.mvp.presenter.presenter.SignPresenter;
import com.example.yao12345.mvp.ui.adapter.sign.SignTaskAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;

import java.util.List;

public class SignTaskFragment extends BaseRecyclerFragment<SignContact.presenter> implements SignContact.view {
    /**
     * Assigned only in getAdapter, on its first call; init dereferences it, so it has to exist by
     * then.
     */
    private SignTaskAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sign_task;
    }

    @Override
    protected void loadData() {
        // Unlike the record list, this request carries no pageNo or pageSize, so it does not vary
        // with the base class's page counter.
        recyclerPresenter.getSignTaskList();
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected void init() {

        super.init();
        // Depends on getAdapter having already created mAdapter, since no other line in this class
        // assigns it; a null adapter here would throw.
        mAdapter.setLoadMoreView(new LoadMoreEmptyView());
    }

    @Override
    public void unLogin() {
    }

    @Override
    public void signNoticeSuccess(String notice) {

    }

    @Override
    public void signTodaySuccess(List<SignTodayModel> todayModels) {

    }

    @Override
    public SignContact.presenter initRecyclerPresenter() {
        return new SignPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if(mAdapter==null){
            mAdapter = new SignTaskAdapter();
            // Added only when the adapter is first created, so later getAdapter calls do not add a
            // second divider.
            rv_base_recycler.addItemDecoration(new ColorDividerDecoration(1, 0, DensityUtils.dp2px(mContext,12) ,1));
        }
        return mAdapter;
    }

    @Override
    public void getSignDataListSuccess(List<SignDateModel> signDateModelList) {

    }

    @Override
    public void getSignRecordListSuccess(List<SignTakeRecordModel> signTakeRecordModels) {

    }

    public void updateDate() {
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
    public void getSignTaskListSuccess(List<SignTaskModel> signTaskModels) {
        // Forwards the presenter's task list to the base class exactly as received.
        setRefreshLoadData(signTaskModels);
    }
}

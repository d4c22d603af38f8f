/*
 * Displays a paged list of sign records. loadData asks the SignPresenter for one page using the
 * base class's pageNo and pageSize. The presenter answers through getSignRecordListSuccess, which
 * hands the rows to setRefreshLoadData for the SignAwardAdapter. The fragment implements the whole
 * SignContact.view interface, but only the record-list callback does any work; the task, notice,
 * today and date callbacks are empty because this class never issues those requests. updateDate
 * lets outside code start a reload, and no broadcast is listened for.
 */
package com.example.yao12345.mvp.ui.fragment.sign;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.sign.SignDateModel;
import com.example.yao12345.mvp.data.bean.sign.SignTakeRecordModel;
import com.example.yao12345.mvp.data.bean.sign.SignTaskModel;
import com.example.yao12345.mvp.data.bean.sign.SignTodayModel;
import com.example.yao12345.mvp.presenter.contact.SignContact;
import com.example.yao12345.mvp.presenter.presenter.SignPresenter;
import com.example.yao12345.mvp.ui.adapter.sign.SignAwardAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到有礼界面
 */
public class SignAwardFragment extends BaseRecyclerFragment<SignContact.presenter> implements SignContact.view {
    /**
     * Created lazily in getAdapter and then reused, which also ties the divider to a single
     * attachment.
     */
    private SignAwardAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sign_award;
    }

    @Override
    public void getSignTaskListSuccess(List<SignTaskModel> signTaskModels) {

    }

    @Override
    protected void loadData() {
        // Both paging values are sent as strings, so pageNo 2 goes out as "2".
        recyclerPresenter.getSignRecordList(String.valueOf(pageNo),String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {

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
            mAdapter = new SignAwardAdapter();
            // Added only on the call that creates the adapter, so repeated getAdapter calls do not
            // stack dividers; the 12 dp gap is converted to pixels for the current context.
            rv_base_recycler.addItemDecoration(new ColorDividerDecoration(1, 0, DensityUtils.dp2px(mContext,12) ,1));
        }
        return mAdapter;
    }

    @Override
    public void getSignDataListSuccess(List<SignDateModel> signDateModelList) {

    }

    @Override
    public void getSignRecordListSuccess(List<SignTakeRecordModel> signTakeRecordModels) {
        // Starts from an empty list so that a null or empty response still reaches
        // setRefreshLoadData as an empty list instead of null.
        List<SignTakeRecordModel> recordModelList=new ArrayList<>();
        if(ObjectUtils.isNotEmpty(signTakeRecordModels)){
            recordModelList=signTakeRecordModels;
        }
        setRefreshLoadData(recordModelList);
    }

    public void updateDate() {
        // Public hook into the base class's autoRefreshNoAnimation; no other member of this class
        // calls it.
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
}

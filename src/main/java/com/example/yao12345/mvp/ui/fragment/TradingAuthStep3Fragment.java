/*
 * The third step of the store authorization flow: it collects the purchase contact name, the
 * purchase phone and the salesman phone, and submits them together with the apply type and
 * licences already held in UserServiceUtil's temp store. onResume refills the inputs from that
 * temp store. A commit is validated first, then sent through the presenter as an update when the
 * temp store has a shop id, or as a create otherwise. Either success clears the temp store, marks
 * the user's apply state as 2 and sends a local "login_success" broadcast. The back arrow sends no
 * request; it only broadcasts "visitor_auth_back" with this fragment's index.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;
import com.example.yao12345.mvp.presenter.presenter.HomeAuthPresenter;
import com.example.yao12345.mvp.ui.view.ClearEditText;

/**
 * Implements the auth view contract, but only the create and update callbacks act. Store info,
 * image upload and unLogin are left empty here.
 */
public class TradingAuthStep3Fragment extends BaseFragment<HomeAuthInfoContact.presenter> implements HomeAuthInfoContact.view, View.OnClickListener {

    /**
     * Position given to newInstance. It is sent back in the back broadcast so the receiver knows
     * which step sent it.
     */
    private int index;

    private ImageView iv_left_back;
    private ClearEditText et_name_input;

    private ClearEditText et_yewu_mobile_input;
    private ClearEditText et_mobile_input;
    private TextView tv_commit;

    /**
     * The only place the "index" argument is set. init reads it back, and falls back to 0 if the
     * key is absent.
     */
    public static TradingAuthStep3Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        TradingAuthStep3Fragment fragment = new TradingAuthStep3Fragment();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_step3;
    }

    @Override
    protected void init() {
        // getArguments is dereferenced directly, so the fragment must be built through
        // newInstance. findView must run here, before any click can reach onClick.
        index = getArguments().getInt("index", 0);
        findView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only non-empty stored values overwrite the inputs, so an empty stored field leaves
        // whatever is already typed. Because this runs on every resume and typed text is not
        // written back to the temp store, a stored value replaces edits made to that field before
        // the fragment paused.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getPurchase_name())) {
            et_name_input.setText(UserServiceUtil.getTempStore().getPurchase_name());
        }
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getPurchase_phone())) {
            et_mobile_input.setText(UserServiceUtil.getTempStore().getPurchase_phone());
        }

        if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getSalesman_phone())) {
            et_yewu_mobile_input.setText(UserServiceUtil.getTempStore().getSalesman_phone());
        }
    }

    /**
     * Uses the base class's inflated view. The back arrow and commit button share this fragment as
     * listener, and onClick tells them apart by view id.
     */
    private void findView() {
        iv_left_back = (ImageView)view.findViewById(R.id.iv_left_back);
        et_name_input = (ClearEditText) view.findViewById(R.id.et_name_input);
        et_yewu_mobile_input = (ClearEditText) view.findViewById(R.id.et_yewu_mobile_input);
        et_mobile_input = (ClearEditText) view.findViewById(R.id.et_mobile_input);
        tv_commit = (TextView)view.findViewById(R.id.tv_commit);


        //左返回事件
        iv_left_back.setOnClickListener(this);

        //提交按钮
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void firstLoad() {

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
    public HomeAuthInfoContact.presenter initPresenter() {
        return new HomeAuthPresenter(this);
    }

    /**
     * Store info and image upload are not used on this step, so both callbacks do nothing.
     */
    @Override
    public void getHomeStoreInfoSuccess(StoreModel data) {

    }

    @Override
    public void upLoadImageSuccess(String imgPath) {

    }

    @Override
    public void createStoreSuccess(String message) {
        // Replacing the temp store with an empty model means a later pass through the flow starts
        // with blank fields. The apply state 2 and the "login_success" action are the same as in
        // updateStoreSuccess.
        UserServiceUtil.setTempStore(new StoreModel());
        UserServiceUtil.getUser().setIs_had_apply(2);
        Intent success = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(success);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                // No data is saved on back; text typed here is kept only in the views.
                Intent back = new Intent("visitor_auth_back");
                back.putExtra("index", index);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(back);
                break;
            case R.id.tv_commit:
                String purchase_name = et_name_input.getText().toString();
                String purchase_phone = et_mobile_input.getText().toString();
                String salesman_phone = et_yewu_mobile_input.getText().toString();
                // Checks run in order and stop at the first failure, which shows a toast and sends
                // no request. The name is checked first, then the purchase phone.
                if (ObjectUtils.isEmpty(purchase_name)) {
                    ToastUtil.showShort("请填写采购联系人");
                    return;
                }

                // The purchase phone must be exactly 11 characters: "1381234567" (10) and
                // "138123456789" (12) are both rejected. The salesman phone is never checked and
                // is sent as typed, even when empty.
                if (ObjectUtils.isEmpty(purchase_phone) || et_mobile_input.getText().toString().length() != 11) {
                    ToastUtil.showShort("请填写采购联系号码");
                    return;
                }

                // A non-empty shop id means the store already exists. For example, shop id "57"
                // leads to updateStore("57", …), while an empty id leads to createStore with the
                // same fields minus the id.
                if (ObjectUtils.isNotEmpty(UserServiceUtil.getTempStore().getShop_id())) {
                    presenter.updateStore(UserServiceUtil.getTempStore().getShop_id(),
                            UserServiceUtil.getTempStore().getApply_type(),
                            UserServiceUtil.getTempStore().getBusiness_license(),
                            UserServiceUtil.getTempStore().getIndustry_license(),
                            purchase_name,
                            purchase_phone,
                            salesman_phone);
                } else {
                    presenter.createStore(
                            UserServiceUtil.getTempStore().getApply_type(),
                            UserServiceUtil.getTempStore().getBusiness_license(),
                            UserServiceUtil.getTempStore().getIndustry_license(),
                            purchase_name,
                            purchase_phone,
                            salesman_phone);
                }

                break;
        }
    }

    /**
     * No login handling is done on this step.
     */
    @Override
    public void unLogin() {

    }

    @Override
    public void updateStoreSuccess(String message) {
        // Same follow-up as createStoreSuccess, so a create and an update leave the user in the
        // same state.
        UserServiceUtil.setTempStore(new StoreModel());
        UserServiceUtil.getUser().setIs_had_apply(2);
        Intent success = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(success);
    }
}

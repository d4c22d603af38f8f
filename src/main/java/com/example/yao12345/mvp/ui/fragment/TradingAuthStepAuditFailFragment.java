/*
 * The screen shown when a store application failed audit. firstLoad fetches the store info and
 * puts it into UserServiceUtil's temp store. Each button then broadcasts a local intent with index
 * 0: re-upload clears the temp store and sends "visitor_auth_next" with tag 0; modify restores the
 * fetched model and sends tag 1; close sends "visitor_auth_close" instead.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;
import com.example.yao12345.mvp.presenter.presenter.HomeAuthPresenter;

public class TradingAuthStepAuditFailFragment extends BaseFragment<HomeAuthInfoContact.presenter> implements HomeAuthInfoContact.view, View.OnClickListener {

    private TextView tv_re_upload, tv_modify;
    private ImageView iv_close;
    /**
     * Set only by getHomeStoreInfoSuccess. Until that callback runs it is null, so tapping modify
     * earlier puts null into the temp store.
     */
    private StoreModel storeModel;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_aduit_fail;
    }

    @Override
    protected void init() {
        findView();
    }

    private void findView() {
        tv_re_upload = (TextView) view.findViewById(R.id.tv_re_upload);
        tv_modify = (TextView) view.findViewById(R.id.tv_modify);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_re_upload.setOnClickListener(this);
        tv_modify.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void firstLoad() {
        // The fetch starts on first load, not in loadData, so it runs once per fragment instance.
        presenter.getHomeStoreInfo();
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

    @Override
    public void onClick(View v) {
        // The intent is created up front so the two tag cases only add extras. The close case
        // swaps in a new intent, which therefore carries no tag.
        Intent intent = new Intent("visitor_auth_next");
        switch (v.getId()) {
            case R.id.tv_re_upload:
                // Null clears the temp store, so the next step starts without the old application
                // data (tag 0). Modify instead hands the fetched model on for editing (tag 1).
                UserServiceUtil.setTempStore(null);
                intent.putExtra("tag", 0);
                break;
            case R.id.tv_modify:
                UserServiceUtil.setTempStore(storeModel);
                intent.putExtra("tag", 1);
                break;
            case R.id.iv_close:
                intent = new Intent("visitor_auth_close");
                break;
        }
        // Added after the switch, so every button, close included, sends index 0.
        intent.putExtra("index", 0);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getHomeStoreInfoSuccess(StoreModel data) {
        storeModel = data;
        // The shop id is copied into stores_id before the model is shared. Anything that reads
        // stores_id from the temp store then gets the same id.
        storeModel.setStores_id(data.getShop_id());
        UserServiceUtil.setTempStore(storeModel);
    }

    @Override
    public void upLoadImageSuccess(String imgPath) {

    }

    @Override
    public void createStoreSuccess(String message) {

    }

    @Override
    public void updateStoreSuccess(String message) {

    }
}

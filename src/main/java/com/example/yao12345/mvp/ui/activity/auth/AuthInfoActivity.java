/*
 * Receives a StoreModel as a Serializable extra and uses only its stores_id to fetch fresh store
 * details. The details come back in getStoreInfoSuccess, which writes them into the text views.
 * The intent's copy is never displayed.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.content.Context;
import android.content.Intent;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.AuthStoreContact;
import com.example.yao12345.mvp.presenter.presenter.AuthStorePresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * One store (identity), read by its stores_id from user/stores-info: name, type, review state,
 * purchaser and address.
 */
public class AuthInfoActivity extends BaseActivity<AuthStoreContact.presenter> implements AuthStoreContact.view {

    private StoreModel store;

    public static void start(Context context, StoreModel storeModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AuthInfoActivity.class);
            // StoreModel goes in as a Serializable extra, matching the getSerializableExtra cast
            // in initView.
            intent.putExtra("store", storeModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected String getTitleText() {
        return "认证信息";
    }

    @Override
    protected AuthStoreContact.presenter initPresenter() {
        return new AuthStorePresenter(this);
    }

    @Override
    protected void initView() {
        // loadData reads this field, so it relies on initView having run first and on the "store"
        // extra being present.
        store = (StoreModel) getIntent().getSerializableExtra("store");
    }

    @Override
    protected void loadData() {
        presenter.getStoreInfo(store.getStores_id());
    }

    /**
     * The parameter shadows the field, so the views show the freshly fetched store, not the one
     * from the intent.
     */
    @Override
    public void getStoreInfoSuccess(StoreModel store) {
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_stores_name), store.getStores_name());
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_apply_type), store.getApply_type());
        // "2" shows 已认证 and "3" shows 未通过; any other value, null included, shows 审核中.
        String status = "2".equals(store.getStatus()) ? "已认证" : "3".equals(store.getStatus()) ? "未通过" : "审核中";
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_status), status);
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_purchase_name), store.getPurchase_name());
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_purchase_phone), store.getPurchase_phone());
        // Province, city, district and location are passed together to fill the address view.
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_address), store.getProvince(), store.getCity(), store.getDistrict(), store.getLocation());
    }

    @Override
    public void createStoreSuccess(String message) {
    }

    @Override
    public void unLogin() {
        LogoutHelper.isLogin(mContext);
    }
}

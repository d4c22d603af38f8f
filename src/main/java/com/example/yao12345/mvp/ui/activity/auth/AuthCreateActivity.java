/*
 * Collects a new store's type, name, purchaser, phone and address from the form and sends them in
 * one map to AuthStorePresenter.createStore. On success it shows a toast, broadcasts "update_auth"
 * and closes. The getStoreInfoSuccess callback of the shared contract is unused here, and unLogin
 * hands off to LogoutHelper.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.AuthStoreContact;
import com.example.yao12345.mvp.presenter.presenter.AuthStorePresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Create a store (identity): its type, name, purchaser and address go to user/create-stores;
 * on success the store list is told ("update_auth") and the screen closes.
 */
public class AuthCreateActivity extends BaseActivity<AuthStoreContact.presenter> implements AuthStoreContact.view {

    private RadioGroup rg_apply_type;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, AuthCreateActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_auth_create;
    }

    @Override
    protected String getTitleText() {
        return "创建认证";
    }

    @Override
    protected AuthStoreContact.presenter initPresenter() {
        return new AuthStorePresenter(this);
    }

    @Override
    protected void initView() {
        rg_apply_type = findViewById(R.id.rg_apply_type);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // With no radio button checked, getCheckedRadioButtonId returns -1 and
            // findViewById(-1) returns null. That case sends apply_type as an empty string.
            RadioButton type = findViewById(rg_apply_type.getCheckedRadioButtonId());
            Map<String, String> fields = new HashMap<>();
            // The checked button's label text is sent, not its id.
            fields.put("apply_type", type == null ? "" : type.getText().toString());
            fields.put("stores_name", text(R.id.et_stores_name));
            fields.put("purchase_name", text(R.id.et_purchase_name));
            fields.put("purchase_phone", text(R.id.et_purchase_phone));
            fields.put("location", text(R.id.et_location));
            // No field is checked here: empty inputs go out as empty strings, and any checking is
            // left to the presenter or the server.
            presenter.createStore(fields);
        }
    }

    /**
     * Each id passed in must be an EditText in activity_auth_create, or the cast fails; the text
     * is trimmed.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void createStoreSuccess(String message) {
        ToastUtil.showShort("提交成功，请等待审核");
        // The broadcast carries no extra; the screen that lists the stores only learns that it
        // should reload.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("update_auth"));
        finish();
    }

    @Override
    public void getStoreInfoSuccess(StoreModel store) {
    }

    @Override
    public void unLogin() {
        // A login failure reported by the presenter is handed to LogoutHelper.isLogin.
        LogoutHelper.isLogin(mContext);
    }
}

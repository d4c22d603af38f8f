/*
 * Changes the account's mobile to a new number confirmed by a code sent to that number, using
 * ModifyAccountPresenter. The current number is shown from the stored user. On success the stored
 * user gets the new number in both its handset and mobile fields, and "modify_mobile" is broadcast
 * with the number under "value".
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.ModifyAccountContact;
import com.example.yao12345.mvp.presenter.presenter.ModifyAccountPresenter;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

/**
 * 修改手机号: the new mobile, checked by a code sent to it. The stored user takes the new number
 * and AccountSafeIndexActivity gets it through "modify_mobile".
 */
public class ModifyMobileActivity extends AccountFormActivity<ModifyAccountContact.presenter> implements ModifyAccountContact.view {
    private TextView tv_mobile;
    private EditText et_mobile;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, ModifyMobileActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected String getTitleText() {
        return "修改手机号";
    }

    @Override
    public ModifyAccountContact.presenter initPresenter() {
        return new ModifyAccountPresenter(this);
    }

    @Override
    protected void initView() {
        tv_mobile = findViewById(R.id.tv_mobile);
        et_mobile = findViewById(R.id.et_mobile);
        initCodeViews();
        // The screen expects a stored user, because getUser() is dereferenced here without a
        // check.
        tv_mobile.setText(UserServiceUtil.getUser().getHandset());
    }

    @Override
    public void onClick(View v) {
        String mobile = et_mobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                if (checkMobileForCode(mobile)) {
                    // The code goes to the newly typed number with the type "change_phone", and
                    // only after checkMobileForCode accepts its length.
                    presenter.sendSms(mobile, "change_phone");
                }
                break;
            case R.id.tv_sure:
                String code = et_code.getText().toString().trim();
                if (checkMobileAndCode(mobile, code)) {
                    // The sure button checks that both fields are non-empty but does not check the
                    // length again, so the number sent is whatever the field holds when the button
                    // is pressed.
                    presenter.modifyMobile(mobile, code);
                }
                break;
        }
    }

    @Override
    public void modifyMobileSuccess(String mobile) {
        UserModel user = UserServiceUtil.getUser();
        // The handset and mobile fields both take the new number before the user is saved back.
        // Screens that read either field from UserServiceUtil therefore see the change.
        user.setHandset(mobile);
        user.setMobile(mobile);
        UserServiceUtil.setUser(user);
        Intent intent = new Intent("modify_mobile");
        intent.putExtra("value", mobile);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        ToastUtil.showShort("修改成功");
        finish();
    }

    @Override
    public void modifyPassWordSuccess(String msg) {
    }
}

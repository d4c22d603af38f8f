package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 绑定手机号: after a first WeChat login (no account yet) the WeChat account (union_id) is bound to
 * a mobile checked by an SMS code; the answer logs in as LoginActivity does.
 */
public class BindMobileActivity extends BaseActivity<LoginContact.presenter> implements LoginContact.view {
    private EditText et_mobile;
    private EditText et_code;
    private TextView tv_login_get_code;
    private TextView tv_sure;
    private String union_id;

    public static void start(Context context, String union_id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BindMobileActivity.class);
            intent.putExtra("union_id", union_id);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected String getTitleText() {
        return "绑定手机号";
    }

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        union_id = getIntent().getStringExtra("union_id");
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        tv_login_get_code = findViewById(R.id.tv_login_get_code);
        tv_sure = findViewById(R.id.tv_sure);
        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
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
    public void onClick(View v) {
        String mobile = et_mobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                if (mobile.length() != 11) {
                    ToastUtil.showShort(getString(R.string.notice_input_phone_eorr));
                    return;
                }
                presenter.sendSms(mobile, "bind");
                break;
            case R.id.tv_sure:
                String code = et_code.getText().toString().trim();
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                presenter.bindMobile(union_id, mobile, code);
                break;
        }
    }

    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        UserServiceUtil.setToken(userModel.getToken());
        presenter.getUserInfo();
    }

    @Override
    public void wxLoginInfoSuccess(UserModel userModel) {
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        UserServiceUtil.setUser(userModel);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("login_success"));
        ActivityManager.getAppInstance().finishActivity(LoginActivity.class);
        MainActivity.start(mContext);
        finish();
    }

    @Override
    public void unLogin() {
    }
}

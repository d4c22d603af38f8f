/*
 * Binds the WeChat account, passed in as union_id, to a mobile confirmed by an SMS code, using
 * LoginPresenter. The get-code button calls sendSms with the type "bind", and the sure button
 * calls bindMobile. The answer comes back as loginSuccess, which saves the token and then asks for
 * the user info. getUserInfoSuccess stores the user, broadcasts "login_success", closes
 * LoginActivity, opens MainActivity and finishes this screen.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

/**
 * 绑定手机号: after a first WeChat login (no account yet) the WeChat account (union_id) is bound to
 * a mobile checked by an SMS code; the answer logs in as LoginActivity does.
 */
public class BindMobileActivity extends AccountFormActivity<LoginContact.presenter> implements LoginContact.view {
    private EditText et_mobile;
    private String union_id;

    public static void start(Context context, String union_id) {
        // The screen opens only when FastClick.isFastClick() returns true.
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
        // getStringExtra returns null when the screen was started without the "union_id" extra,
        // and that null would then reach bindMobile.
        union_id = getIntent().getStringExtra("union_id");
        et_mobile = findViewById(R.id.et_mobile);
        initCodeViews();
    }

    @Override
    public void onClick(View v) {
        // The mobile is read and trimmed once per click and shared by both buttons. For example, "
        // 13800000000 " becomes an 11-character string and passes checkMobileForCode.
        String mobile = et_mobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                if (checkMobileForCode(mobile)) {
                    presenter.sendSms(mobile, "bind");
                }
                break;
            case R.id.tv_sure:
                String code = et_code.getText().toString().trim();
                if (checkMobileAndCode(mobile, code)) {
                    // The sure button only checks that both fields are non-empty; the 11-character
                    // rule applies to the get-code button alone.
                    presenter.bindMobile(union_id, mobile, code);
                }
                break;
        }
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        // The login answer brings the token; the full user comes from a second call, whose answer
        // arrives in getUserInfoSuccess.
        UserServiceUtil.setToken(userModel.getToken());
        presenter.getUserInfo();
    }

    /**
     * Nothing on this screen starts a WeChat login, so this callback has no work to do.
     */
    @Override
    public void wxLoginInfoSuccess(UserModel userModel) {
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // The user is stored before "login_success" is broadcast, so receivers read the new user.
        // LoginActivity is closed before MainActivity opens, so it does not stay in the back
        // stack.
        UserServiceUtil.setUser(userModel);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("login_success"));
        ActivityManager.getAppInstance().finishActivity(LoginActivity.class);
        MainActivity.start(mContext);
        finish();
    }
}

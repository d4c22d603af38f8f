/*
 * Changes the password with a code sent to the account's current mobile, using
 * ModifyAccountPresenter. The mobile is shown from the stored user and read back from that
 * TextView when a code is requested. The sure button checks the code, the password and the
 * repeated password in that order, then calls modifyPassWord. On success "modify_pass_word" is
 * broadcast and the screen closes.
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
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * 修改密码: a code sent to the account's mobile, the new password twice.
 */
public class ModifyPassWordActivity extends AccountFormActivity<ModifyAccountContact.presenter> implements ModifyAccountContact.view {
    private TextView tv_mobile;
    private EditText et_pass_word;
    private EditText et_pass_word_again;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, ModifyPassWordActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_pass_word;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    public ModifyAccountContact.presenter initPresenter() {
        return new ModifyAccountPresenter(this);
    }

    @Override
    protected void initView() {
        tv_mobile = findViewById(R.id.tv_mobile);
        et_pass_word = findViewById(R.id.et_pass_word);
        et_pass_word_again = findViewById(R.id.et_pass_word_again);
        initCodeViews();
        // This TextView is also the source of the number for the code request, so it must hold the
        // stored handset before the get-code button is pressed.
        tv_mobile.setText(UserServiceUtil.getUser().getHandset());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                // Unlike the other forms, the number comes from the TextView and is sent with the
                // type "change_password" without going through checkMobileForCode.
                presenter.sendSms(tv_mobile.getText().toString(), "change_password");
                break;
            case R.id.tv_sure:
                String code = et_code.getText().toString().trim();
                String pass_word = et_pass_word.getText().toString().trim();
                // The checks run in order and stop at the first one that fails, each failure
                // showing its own toast. For example, an empty code shows 请输入验证码 even when the
                // password is empty as well.
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if (ObjectUtils.isEmpty(pass_word)) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                // Both entries are trimmed before they are compared. "abc" and "abc " therefore
                // match, while "abc" and "abd" show 两次输入的密码不一致.
                if (!pass_word.equals(et_pass_word_again.getText().toString().trim())) {
                    ToastUtil.showShort("两次输入的密码不一致");
                    return;
                }
                // The code is passed first and the password second, the opposite of the order in
                // which they are typed.
                presenter.modifyPassWord(code, pass_word);
                break;
        }
    }

    @Override
    public void modifyMobileSuccess(String mobile) {
    }

    @Override
    public void modifyPassWordSuccess(String msg) {
        // The broadcast carries no extra, and the stored user is not changed here.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("modify_pass_word"));
        ToastUtil.showShort("修改成功");
        finish();
    }
}

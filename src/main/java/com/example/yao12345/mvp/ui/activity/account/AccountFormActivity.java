package com.example.yao12345.mvp.ui.activity.account;

import android.widget.EditText;
import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * Base of the account forms ModifyMobileActivity, ModifyPassWordActivity, BindMobileActivity and
 * UnBindWeChatActivity. The forms with an SMS code share the code field, the get-code and sure
 * buttons, the mobile and code checks and the "code sent" toast.
 */
public abstract class AccountFormActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected EditText et_code;
    protected TextView tv_login_get_code;
    protected TextView tv_sure;

    /**
     * Finds the code field and the get-code and sure buttons, and listens to the buttons.
     */
    protected void initCodeViews() {
        et_code = findViewById(R.id.et_code);
        tv_login_get_code = findViewById(R.id.tv_login_get_code);
        tv_sure = findViewById(R.id.tv_sure);
        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * A code is asked for an 11-character mobile only; otherwise the form says so.
     */
    protected boolean checkMobileForCode(String mobile) {
        if (mobile.length() != 11) {
            ToastUtil.showShort(getString(R.string.notice_input_phone_eorr));
            return false;
        }
        return true;
    }

    /**
     * Both the mobile and the code are typed; otherwise the form says which one is missing.
     */
    protected boolean checkMobileAndCode(String mobile, String code) {
        if (ObjectUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
            return false;
        }
        if (ObjectUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
    }
}

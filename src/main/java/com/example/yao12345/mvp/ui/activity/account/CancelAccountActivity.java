/*
 * Runs the account-cancellation screen: the user ticks an agreement box, gets an SMS code for a
 * phone number and confirms in a dialog before the presenter is asked to cancel the account. The
 * confirm path is a fixed chain: the dialog's button calls checkUpdate, checkUpdateSuccess then
 * calls cancelAccount with the phone and code stored on the tap, and cancelAccountSuccess closes
 * the account-safety screen and logs out. After a code is sent, a Handler-driven Runnable counts
 * down on the send button, using the button's tag as its counter and the clickable flag to block
 * resends until it ends.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.dialog.CancelAccountDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.CancelAccountContact;
import com.example.yao12345.mvp.presenter.presenter.CancelAccountPresenter;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.utils.LogoutHelper;

/**
 * 账号注销
 */
public class CancelAccountActivity extends BaseActivity<CancelAccountPresenter> implements CancelAccountContact.view {
    private FrameLayout fl_agree;
    private ImageView iv_agree;
    private EditText et_mobile;
    private EditText et_code;
    private boolean isLocking = false;
    private TextView tv_sure;
    private TextView tv_login_get_code;
    /**
     * Gates the send-code click; false from the first countdown tick until the countdown resets.
     */
    protected boolean clickable = true;
    Handler mHandler = new Handler();
    /**
     * Counts down once per second by re-posting itself. Trace: the tag starts at 60, so the first
     * run sets clickable to false and shows 59, and each later run lowers it by one. When a run
     * finds 0, it restores the label, the tag of 60 and clickable, and stops re-posting, so the
     * button unlocks about 61 seconds after the send succeeds.
     */
    Runnable runnable = new Runnable() {
        public void run() {

            // The tag holds the remaining seconds as an Integer and is unboxed here; initView
            // seeds it with 60.
            int time = (int) tv_login_get_code.getTag();
            if (time == 60) {
                clickable = false;
            }
            if (time > 0) {
                time--;
                tv_login_get_code.setTag(time);
                tv_login_get_code.setText(getString(R.string.get_code_time, time));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                // Schedules the next tick; onDestroy removes it so the chain stops with the
                // screen.
                mHandler.postDelayed(runnable, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                isLocking = true;
            } else {
                tv_login_get_code.setText(R.string.get_code);
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent1Color));
                isLocking = false;
                clickable = true;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cancel_account;
    }

    /**
     * Starts the screen only when FastClick.isFastClick() returns true; a call it rejects does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CancelAccountActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * When the presenter reports no valid login, opens the login screen instead.
     */
    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }


    @Override
    protected String getTitleText() {
        return "账号注销";
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the Runnable cannot touch views after the screen is
        // gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        fl_agree = (FrameLayout) findViewById(R.id.fl_agree);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_login_get_code = (TextView) findViewById(R.id.tv_login_get_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        mTvProtocol = (TextView) findViewById(R.id.mTvProtocol);
        // Seeds the countdown counter that the Runnable reads; it must be set before the first
        // tick.
        tv_login_get_code.setTag(60);
        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        fl_agree.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);

    }

    /**
     * The phone number and code are kept as fields because checkUpdateSuccess runs later and sends
     * exactly the values captured when the confirm button was tapped.
     */
    private boolean isSelected;
    private String mobile;
    private String code;
    private TextView mTvProtocol;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_agree: //协议复选框
                isSelected = !isSelected;
                if (isSelected) {
                    iv_agree.setBackgroundResource(R.mipmap.select_button);

                } else {
                    iv_agree.setBackgroundResource(R.mipmap.select_button_gray);
                }
                break;
            case R.id.mTvProtocol://注销协议
                RegistrationProtocolActivity.start(mContext, "cancel_protocol");
                break;
            case R.id.tv_login_get_code://发送验证码
                if (FastClick.isFastInNetworkClick()) {
                    if (clickable) {
                        // The raw text, untrimmed, must be exactly 11 characters; for example, 10
                        // digits or 11 digits with a trailing space show the error and send
                        // nothing.
                        if (TextUtils.isEmpty(et_mobile.getText().toString())|| et_mobile.getText().toString().length()!=11) {
                            T.showShort(getString(R.string.notice_input_phone_eorr));
                            return;
                        }
                        presenter.sendSms(et_mobile.getText().toString(), "cancel");
                    }
                }
                break;
            case R.id.tv_sure://注销确认按钮
                // Checks run in order (agreement, phone, code), and the first failure shows its
                // message and returns before any dialog appears.
                mobile = et_mobile.getText().toString().trim();
                code = et_code.getText().toString().trim();
                if (!isSelected) {
                    ToastUtil.showShort("请勾选注销协议");
                    return;
                }
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                // The cancel request is not sent here: confirming the dialog only starts the
                // update check, and the real cancel call follows in checkUpdateSuccess.
                new CancelAccountDialogBuilder(mContext).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //注销前检测版本
                        presenter.checkUpdate("");
                    }
                }).build().show();
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public CancelAccountPresenter initPresenter() {
        return new CancelAccountPresenter(this);
    }

    @Override
    public void checkUpdateSuccess(VersionModel versionModel) {
        //执行注销
        presenter.cancelAccount(mobile, code);
    }

    @Override
    public void cancelAccountSuccess(String msg) {
        //关闭账号安全页面并退出登录
        ActivityManager.getAppInstance().finishActivity(AccountSafeIndexActivity.class);
        // Closes the account-safety screen first, then logs out through LogoutHelper.
        LogoutHelper.logout(this, false, true);
    }


    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        clickable = false;
        // Removes any pending tick before posting a new one, so only one countdown chain runs at a
        // time.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            tv_login_get_code.setClickable(true);
        }
    }
}

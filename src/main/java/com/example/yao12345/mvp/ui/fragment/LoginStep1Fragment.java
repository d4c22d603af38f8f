/*
 * First login step: it takes an 11-character phone number, tracks protocol agreement, and talks to
 * the rest of the login flow through local broadcasts. Toggling agreement saves the choice with
 * SPUtils and broadcasts "login_agree_protocol", the same action this fragment's own receiver
 * listens for to set iv_agree. Tapping next asks the presenter to send an SMS. sendSmsSuccess then
 * stores the phone number and broadcasts "visitor_auth_next", while the close icon broadcasts
 * "visitor_auth_close".
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.view.ClearEditText;

/*
 * 登录<手机号>
 * */
public class LoginStep1Fragment extends BaseFragment<LoginContact.presenter> implements LoginContact.view, View.OnClickListener {


    private ClearEditText et_text_input;
    private TextView tv_next;
    private FrameLayout fl_agree;
    private ImageView iv_agree, iv_close;
    private TextView tv_privacy, tv_user;

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        findView();
    }

    private void findView() {
        et_text_input = view.findViewById(R.id.et_text_input);
        tv_next = view.findViewById(R.id.tv_next);
        fl_agree = view.findViewById(R.id.fl_agree);
        iv_agree = view.findViewById(R.id.iv_agree);
        tv_privacy = view.findViewById(R.id.tv_privacy);
        tv_user = view.findViewById(R.id.tv_user);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        fl_agree.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false, which clears the agreement mark.
                boolean tag = intent.getBooleanExtra("tag", false);
                String action = intent.getAction();
                // The filter from initIntentFilter admits only this action, so one case is enough.
                switch (action) {
                    case "login_agree_protocol":
                        iv_agree.setSelected(tag);
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_agree_protocol");
        return intentFilter;
    }


    @Override
    public void unLogin() {

    }


    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_agree:
                // The toggled state is read back right away for both the saved preference and the
                // broadcast, so all three agree.
                iv_agree.setSelected(!iv_agree.isSelected());
                SPUtils.putBoolean(CommonParams.SP_PROTOCOL_CHOOSE, iv_agree.isSelected());
                //协议同意绑定广播
                Intent intent1 = new Intent("login_agree_protocol");
                intent1.putExtra("tag", iv_agree.isSelected());
                // Any receiver of this action, such as the one from initBroadcastReceiver, copies
                // the same selected state.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
                break;
            case R.id.iv_close:
                //授权登录页面关闭
                Intent intent2 = new Intent("visitor_auth_close");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);
                break;
            case R.id.tv_next:
                // The check below and the SMS request run only when
                // FastClick.isFastInNetworkClick() returns true.
                if (FastClick.isFastInNetworkClick()) {
                    // Only the length is checked, so any 11 characters pass, digits or not; empty
                    // or other lengths show an error and stop here.
                    if (TextUtils.isEmpty(et_text_input.getText().toString())
                            || et_text_input.getText().toString().length() != 11) {
                        T.showShort(getString(R.string.notice_input_phone_eorr));
                        return;
                    }
                    // "login" is passed as the SMS purpose, and the result comes back in
                    // sendSmsSuccess.
                    presenter.sendSms(et_text_input.getText().toString(), "login");//发送短信;
                }
                break;
            case R.id.tv_privacy:
                // The key string tells RegistrationProtocolActivity which protocol page to show;
                // tv_user passes a different key.
                RegistrationProtocolActivity.start(mContext, "privacy_protocol");
                break;
            case R.id.tv_user:
                RegistrationProtocolActivity.start(mContext, "registration_protocol");
                break;
        }
    }




    //----------------------------------------------------------------------------------------------
    //登录

    @Override
    public void loginSuccess(UserModel result) {

    }

    //----------------------------------------------------------------------------------------------
    //发送短信
    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        // Reads the field again at success time, so the stored number is whatever the input holds
        // when the response arrives.
        SPUtils.putString(CommonParams.SP_PHONE, et_text_input.getText().toString());
        //通知进入下一步
        Intent intent = new Intent("visitor_auth_next");
        // Index 0 tells the receiver which step has finished.
        intent.putExtra("index", 0);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }


    @Override
    public void getUserInfoSuccess(UserModel result) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login_step1;
    }

    @Override
    public void wxLoginInfoSuccess(UserModel result) {

    }

}

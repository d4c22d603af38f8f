/*
 * Second login step: the user types an SMS verification code, ticks the protocol agreement, and
 * submits the code with a phone number read from preferences to the presenter. On login success
 * the token is stored and a user-info request is queued; when the user arrives it is stored and a
 * local "login_success" broadcast is sent. The agreement checkbox is kept in step through the
 * local "login_agree_protocol" broadcast, which this fragment both sends and receives. The back
 * button sends "visitor_auth_back" with index 1 instead of popping anything itself.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.view.ClearEditText;

//登录界面输入验证码界面

public class LoginStep2Fragment extends BaseFragment<LoginContact.presenter> implements LoginContact.view, View.OnClickListener {
    /**
     * Holds the verification code; its text is trimmed before use.
     */
    private ClearEditText et_text_input;
    private ImageView iv_left_back;
    private TextView tv_commit;
    private FrameLayout fl_agree;
    /**
     * Its selected state is the only agreement flag; the commit handler refuses to log in while it
     * is unselected.
     */
    private ImageView iv_agree;
    private TextView tv_privacy;
    private TextView tv_user;

    public LoginStep2Fragment() {
        // Required empty public constructor
    }

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        findView();
    }

    /**
     * Uses the layout view held by the base class, so it must run in init before any click or
     * broadcast touches these fields.
     */
    private void findView() {
        et_text_input = (ClearEditText) view.findViewById(R.id.et_text_input);
        iv_left_back = (ImageView) view.findViewById(R.id.iv_left_back);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        fl_agree = (FrameLayout) view.findViewById(R.id.fl_agree);
        iv_agree = (ImageView) view.findViewById(R.id.iv_agree);
        tv_privacy = (TextView) view.findViewById(R.id.tv_privacy);
        tv_user = (TextView) view.findViewById(R.id.tv_user);
        tv_privacy.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        fl_agree.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login_step2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false, so such a broadcast clears the checkbox.
                boolean tag = intent.getBooleanExtra("tag", false);
                String action = intent.getAction();
                switch (action) {
                    // This receiver only sets the state and never rebroadcasts, so the fragment's
                    // own toggle broadcast comes back without causing a loop.
                    case "login_agree_protocol":
                        iv_agree.setSelected(tag);
                        break;
                }
            }
        };


    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_agree_protocol");
        return filter;
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public void sendSmsSuccess(String smsKey) {

    }

    @Override
    public void loginSuccess(UserModel userModel) {
        loginAfterSuccess(userModel);
    }

    private void loginAfterSuccess(UserModel model) {
        // The token is saved first, and the user-info request is posted to the view's queue so it
        // runs after this callback returns.
        UserServiceUtil.setToken(model.getToken());
        iv_agree.post(new Runnable() {
            @Override
            public void run() {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    public void wxLoginInfoSuccess(UserModel userModel) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // The user is stored before the broadcast goes out, so receivers of "login_success" can
        // already read it.
        UserServiceUtil.setUser(userModel);
        Intent intent = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                Intent intent = new Intent("visitor_auth_back");  //回退
                // Receivers of "visitor_auth_back" get the index 1 from this screen.
                intent.putExtra("index", 1);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
            case R.id.fl_agree:  //同意用户
                //同意协议 登录控制
                iv_agree.setSelected(!iv_agree.isSelected());
                Intent intent1 = new Intent("login_agree_protocol");
                intent1.putExtra("tag", iv_agree.isSelected());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
                break;
            case R.id.tv_commit:
                /*验证码验证登录*/
                String phone = SPUtils.getString(CommonParams.SP_PHONE);
                final String code = et_text_input.getText().toString().trim();
                // Order of checks: an input of only spaces trims to empty and gives the code
                // prompt, even if the agreement is unticked.
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if (!iv_agree.isSelected()) {
                    ToastUtil.showShort("请同意协议");
                    return;
                }
                presenter.loginBySms(phone, code);
                break;
            case R.id.tv_privacy: //隐私
                // The string key chooses which protocol page opens: privacy here, registration for
                // the user agreement.
                RegistrationProtocolActivity.start(mContext, "privacy_protocol");
                break;
            case R.id.tv_user: //用户协议
                RegistrationProtocolActivity.start(mContext, "registration_protocol");
                break;
        }
    }
}

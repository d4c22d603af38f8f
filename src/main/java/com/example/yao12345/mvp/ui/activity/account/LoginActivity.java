/*
 * Runs the login screen, with two tabs that switch between logging in by SMS code and by password,
 * plus an optional WeChat login. Every successful path goes through loginAfterSuccess, which
 * stores the token and then asks the presenter for user info; getUserInfoSuccess stores the user,
 * sends a local "login_success" broadcast, opens the main screen and finishes. WeChat login sends
 * an authorization request through the SDK, and the result returns as a "wechat_login" or
 * "wechat_empower_error" broadcast caught by the receiver this screen registers. A Handler-driven
 * countdown on the send-code button, with the button's tag as its counter, blocks resending a code
 * for about a minute.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.FiltersUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.fragment.BaseNullFragment;
import com.example.yao12345.mvp.ui.view.ClearEditText;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabLayout;
import com.example.yao12345.mvp.ui.view.tablayout.WeTabSelectedListener;
import com.example.yao12345.mvp.utils.WeChatLoginDialog;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginContact.presenter> implements LoginContact.view {
    private FrameLayout fl_agree;
    private NoScrollViewPager mViewPager;
    private WeTabLayout mTabLayout;
    /**
     * The index of each title is the tab position: 0 is SMS-code login and 1 is password login,
     * matching the checks on mCurPosition.
     */
    private String[] mTitles = {"验证码登录", "密码登录"};
    /**
     * Selected tab; updateUI and the login click both branch on it.
     */
    private int mCurPosition = 0;

    private ClearEditText ce_mobile;
    private TextView tv_login_get_code;
    private LinearLayout ll_input_code;
    private ClearEditText ce_code;
    private View view1;
    private LinearLayout ll_pass_word;
    private ClearEditText ce_pass_word;
    private View view2;
    private ImageView iv_agree;
    private TextView tv_tips;
    private TextView tv_login;
    private boolean isSelected;
    private ImageView mIvWechat;
    private ViewGroup groupWeChatLogin;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    private boolean isLocking = false;
    /**
     * Gates the send-code click; the countdown Runnable clears it on its first tick and sets it
     * again when the count reaches 0.
     */
    protected boolean clickable = true;
    Handler mHandler = new Handler();
    /**
     * Same countdown as on the cancel screen: the tag starts at 60, each one-second run lowers it
     * and re-posts, and a run that finds 0 restores the label, the tag and clickable, about 61
     * seconds after the code was sent.
     */
    Runnable runnable = new Runnable() {
        public void run() {

            int time = (int) tv_login_get_code.getTag();
            if (time == 60) {
                clickable = false;
            }
            if (time > 0) {
                time--;
                tv_login_get_code.setTag(time);
                tv_login_get_code.setText(getString(R.string.get_code_time, time));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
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
    protected void onDestroy() {
        // Removes the pending tick so the countdown stops touching views once the screen is
        // destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // findView must run first, because initTabLayout calls updateUI, which uses the views
        // found here.
        findView();
        initTabLayout();
    }

    protected void findView() {
        fl_agree = (FrameLayout) findViewById(R.id.fl_agree);
        mViewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        mTabLayout = (WeTabLayout) findViewById(R.id.mTabLayout);
        ce_mobile = (ClearEditText) findViewById(R.id.ce_mobile);
        tv_login_get_code = (TextView) findViewById(R.id.tv_login_get_code);
        ll_input_code = (LinearLayout) findViewById(R.id.ll_input_code);
        ce_code = (ClearEditText) findViewById(R.id.ce_code);
        view1 = findViewById(R.id.view1);
        ll_pass_word = (LinearLayout) findViewById(R.id.ll_pass_word);
        ce_pass_word = (ClearEditText) findViewById(R.id.ce_pass_word);
        view2 = findViewById(R.id.view2);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_login = (TextView) findViewById(R.id.tv_login);
        mIvWechat = findViewById(R.id.mIvWechat);
        groupWeChatLogin = findViewById(R.id.group_we_chat_login);
        // Blocks spaces in the phone field, so the 11-character length check applies to the number
        // alone.
        FiltersUtils.noInputSpaces(ce_mobile);
        // Seeds the countdown counter read by the Runnable.
        tv_login_get_code.setTag(60);
        tv_login_get_code.setOnClickListener(this);
        fl_agree.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // The WeChat entry is shown, and given a click listener, only when a platform is stored
        // and its is_open_wx equals 1; null or any other value hides it.
        PlatformModel platform = UserServiceUtil.getPlatform();
        if (platform != null) {
            Integer is_open_wx = platform.getIs_open_wx();
            if (is_open_wx != null && is_open_wx == 1) {
                groupWeChatLogin.setVisibility(View.VISIBLE);
                mIvWechat.setOnClickListener(this);
            } else {
                groupWeChatLogin.setVisibility(View.GONE);
            }
        } else {
            groupWeChatLogin.setVisibility(View.GONE);
        }
    }

    private void initTabLayout() {
        // One empty fragment per title, only so the pager and tab layout have pages; the login
        // form itself sits outside the pager.
        BaseFragment[] fragmentList = new BaseFragment[mTitles.length];
        for (int i = 0; i < mTitles.length; i++) {
            BaseNullFragment baseFragment = new BaseNullFragment();
            fragmentList[i] = baseFragment;
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // Keeps every page (two here) loaded, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.attachToViewPager(mViewPager, mTitles);
        //二者联动
        mTabLayout.setTabSelectedListener(new WeTabSelectedListener() {
            @Override
            public void onPreTabSelected(View v, int position) {
            }

            @Override
            public void onTabSelected(View v, int position) {
                mCurPosition = position;
                updateUI();
            }
        });
        // Selects the starting tab; the explicit updateUI call then sets up the fields for it.
        mTabLayout.setCurrentTab(mCurPosition);
        updateUI();
    }

    /**
     * 根据当前选项卡更新UI
     */
    private void updateUI() {
        String tips = "";
        // Tab 0 shows the code button, code input and its divider and hides the password row; tab
        // 1 does the reverse. Each branch has its own lead-in text for the agreement line.
        if (mCurPosition == 0) {
            tv_login_get_code.setVisibility(View.VISIBLE);
            ll_input_code.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            ll_pass_word.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tips = "未注册的手机号验证后将自动注册药12345账号且代表您已经同意";
        } else {
            tv_login_get_code.setVisibility(View.GONE);
            ll_input_code.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            ll_pass_word.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            tips = "勾选则代表您已经同意";
        }
        // Builds the agreement line from the lead-in text plus the privacy and user-agreement
        // links from AssistUtils, joined by "与".
        SpannableStringBuilder spannableString = new SpannableStringBuilder()
                .append(tips).append(AssistUtils.getPrivacyLink(mContext))
                .append("与").append(AssistUtils.getUserLink(mContext));
        // LinkMovementMethod is required for the link spans in tv_tips to respond to taps.
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tips.setText(spannableString);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        clickable = false;
        // Removes any pending tick before posting, so a second success cannot start a second
        // countdown.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            tv_login_get_code.setClickable(true);
        }
    }

    @Override
    public void wxLoginInfoSuccess(UserModel userModel) {
        // A non-empty token means the WeChat account is already linked, so login completes.
        // Otherwise the union id is passed to the phone-binding screen.
        if (ObjectUtils.isNotEmpty(userModel.getToken())) {//返回token的情况，直接登录
            loginAfterSuccess(userModel);
        } else {//没有返回token情况，跳转至绑定手机页面
            BindMobileActivity.start(mContext, userModel.getUnion_id());
        }
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        loginAfterSuccess(userModel);
    }

    /**
     * Shared success path for SMS, password and linked WeChat logins.
     */
    private void loginAfterSuccess(UserModel userModel) {
        UserServiceUtil.setToken(userModel.getToken());
        // The user-info request is posted to run after the token has been stored.
        tv_login.post(new Runnable() {
            @Override
            public void run() {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // Stores the user before broadcasting, so listeners of "login_success" can read it. The
        // screen then opens the main page and finishes itself.
        UserServiceUtil.setUser(userModel);
        Intent intent = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        MainActivity.start(mContext);
        finish();
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Handles the broadcasts announced by initIntentFilter: a WeChat authorization code or an
        // authorization failure.
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "wechat_login"://微信登录回调
                        if (intent != null) {
                            // The "code" extra carries the authorization code, which the presenter
                            // exchanges for a login.
                            String code = intent.getStringExtra("code");
                            presenter.wechatLogin(code);
                        }
                        break;
                    case "wechat_empower_error"://授权失败时处理
                        // Closes the loading dialog that onConfirm opened before sending the
                        // authorization request.
                        dismissLoadingDialog();
                        T.showShort("微信登录失败");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_login");
        intentFilter.addAction("wechat_empower_error");
        return intentFilter;
    }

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
            case R.id.tv_login_get_code://发送验证码
                if (FastClick.isFastInNetworkClick()) {
                    if (clickable) {
                        // The phone text must be non-empty and exactly 11 characters; otherwise an
                        // error is shown and no SMS is requested.
                        if (TextUtils.isEmpty(ce_mobile.getText().toString()) || ce_mobile.getText().toString().length() != 11) {
                            T.showShort(getString(R.string.notice_input_phone_eorr));
                            return;
                        }
                        presenter.sendSms(ce_mobile.getText().toString(), "login");
                    }
                }
                break;
            case R.id.mIvWechat://微信登录
                // With WeChat missing, only a toast is shown and no dialog opens.
                if (WechatOperationUtil.isWeixinAvilible()) {//检查是否安装微信
                    WeChatLoginDialog.showWeChatLoginDialog(this, new WeChatLoginDialog.OnWeChatLoginListener() {
                        @Override
                        public void onConfirm() {
                            // The loading dialog stays open until a login callback or the failure
                            // broadcast closes it.
                            showLoadingDialog();
                            sendWeChat();
                        }

                        @Override
                        public void onCancel() {
                            T.showShort("打开微信失败，请重新操作");
                        }
                    });
                } else {
                    T.showShort("您还没有安装微信，请先安装微信");
                }
                break;
            case R.id.tv_login://登录
                String mobile = ce_mobile.getText().toString().trim();
                String code = ce_code.getText().toString().trim();
                String password = ce_pass_word.getText().toString().trim();
                // Checks run in order (agreement, phone, then the code or password for the current
                // tab), and the first empty value stops the login with a toast.
                if (!isSelected) {
                    ToastUtil.showShort("请勾选协议");
                    return;
                }
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                // Only the field of the visible tab is checked and sent; for example, on tab 1 a
                // filled code box is ignored and loginByPassword is used.
                if (mCurPosition == 0) {
                    if (ObjectUtils.isEmpty(code)) {
                        ToastUtil.showShort("请输入验证码");
                        return;
                    }
                    presenter.loginBySms(mobile, code);
                } else {
                    if (ObjectUtils.isEmpty(password)) {
                        ToastUtil.showShort("请输入密码");
                        return;
                    }
                    presenter.loginByPassword(mobile, password);
                }

                break;
        }
    }

    /**
     * Created on the first authorization request and reused afterward.
     */
    private IWXAPI api;

    /**
     * 微信授权登录
     */
    private void sendWeChat() {
        //授权登录
        if (api == null) {//参数2：应用的appId
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the snsapi_userinfo scope with a fixed state value; the answer comes back as a
        // broadcast, not as a return value.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }
}

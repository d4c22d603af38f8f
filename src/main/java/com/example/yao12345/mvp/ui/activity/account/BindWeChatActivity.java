/*
 * Binds a WeChat account in steps. The user first requests an SMS code for an 11-digit mobile,
 * then confirms mobile, code and password through bindVerify. When bindVerifySuccess arrives, the
 * WeChat authorisation request is sent. When a "wechat_bind" broadcast brings back a code,
 * bindWechat is called with that code and the current mobile. After bindSuccess the user info is
 * reloaded, and getUserInfoSuccess broadcasts "wechat_bind_update" with the nickname before
 * finishing.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.example.yao12345.mvp.presenter.presenter.WechatBindOrUnPresenter;
import com.example.yao12345.mvp.utils.WeChatLoginDialog;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/***
 * @desc 绑定微信
 */
public class BindWeChatActivity extends BaseActivity<WechatBindOrUnContact.presenter> implements View.OnClickListener, WechatBindOrUnContact.view {

    private EditText et_we_chat_nick_name, et_pass_word, et_mobile, et_code;
    private TextView tv_login_get_code;
    private TextView tv_sure;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BindWeChatActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "绑定微信";
    }

    @Override
    protected void initView() {
        et_we_chat_nick_name = (EditText) findViewById(R.id.et_we_chat_nick_name);
        et_pass_word = (EditText) findViewById(R.id.et_pass_word);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_login_get_code = (TextView) findViewById(R.id.tv_login_get_code);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

        // The tag stores the seconds left as an Integer; runnable casts it back and treats 60 as
        // the idle value.
        tv_login_get_code.setTag(60);
        tv_login_get_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                switch (intent.getAction()) {
                    case "wechat_bind":
                        if (intent != null) {
                            // The mobile is read from the field when the broadcast arrives, not
                            // when the code was requested, so any edits made in between are what
                            // gets sent.
                            String code = intent.getStringExtra("code");
                            presenter.bindWechat(code, et_mobile.getText().toString().trim());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wechat_bind");
        return filter;
    }

    @Override
    public WechatBindOrUnContact.presenter initPresenter() {
        return new WechatBindOrUnPresenter(this);
    }

    /**
     * clickable blocks new code requests while a countdown runs. sendSmsSuccess clears it, and the
     * end of the countdown sets it again.
     */
    protected boolean clickable = true;
    private boolean isLocking = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                if (FastClick.isFastInNetworkClick()) {

                    if (!clickable) {
                        return;
                    }
                    // The untrimmed text must be exactly 11 characters, so spaces count toward the
                    // length; any other length shows the input error toast.
                    if (!TextUtils.isEmpty(et_mobile.getText().toString()) && et_mobile.getText().toString().length() == 11) {
                        presenter.sendSms(et_mobile.getText().toString(), "bundle");
                    } else {
                        T.showShort(getString(R.string.notice_input_phone_eorr));
                    }
                }
                break;
            case R.id.tv_sure:
                String mobile = et_mobile.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String pass_word = et_pass_word.getText().toString().trim();
                // The checks run in the order mobile, code, password and stop at the first empty
                // field, so only one toast is shown.
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }

                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if (ObjectUtils.isEmpty(pass_word)) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                presenter.bindVerify(mobile, pass_word, code);
                break;
        }
    }

    Handler mHandler = new Handler();

    /**
     * Each run lowers the count by one and reposts itself after 1000 ms. Starting from 60, the
     * first run shows 59 and the sixtieth shows 0. The sixty-first finds 0, restores the idle
     * text, tag and colours, and stops reposting, about 61 s after sendSmsSuccess.
     */
    Runnable runnable = new Runnable() {        //每隔1s执行
        @Override
        public void run() {
            //定时器的具体处理逻辑
            int second = (int) tv_login_get_code.getTag();

            // clickable is first set false in sendSmsSuccess, not when the request is sent.
            if (second == 60) {
                //开始倒计时
                clickable = false;
            }

            if (second > 0) {
                second--;
                tv_login_get_code.setTag(second);
                tv_login_get_code.setText(getString(R.string.get_code_time, second));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                mHandler.postDelayed(this, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                isLocking = true;

            } else {
                //倒计时结束，恢复按钮
                tv_login_get_code.setText(R.string.get_code);
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent1Color));

                // Both flags are reset together so that the next tap on the button can send a
                // request again.
                isLocking = false;
                clickable = true;
            }
        }
    };


    @Override
    protected void onDestroy() {
        //撤销定时器，防止泄漏
        mHandler.removeCallbacks(runnable);
        // Callbacks are removed before super.onDestroy so that runnable no longer touches the
        // button once the screen is gone.
        super.onDestroy();
    }

    private IWXAPI api;

    private void sendWeChat() {
        //判断微信是否安装
        if (WechatOperationUtil.isWeixinAvilible()) {
            // The dialog asks for confirmation before switching to WeChat. Cancelling shows a
            // retry toast and sends nothing.
            WeChatLoginDialog.showWeChatLoginDialog(this, new WeChatLoginDialog.OnWeChatLoginListener(){
                @Override
                public void onConfirm() {
                    showLoadingDialog();
                    // The API object is created on the first confirmation and reused for later
                    // attempts from this screen.
                    if (api == null) {
                        api = WXAPIFactory.createWXAPI(BindWeChatActivity.this, "YOUR_WECHAT_APP_ID", true);
                    }
                    SendAuth.Req req = new SendAuth.Req();
                    //下面的scope是应用向用户请求的权限
                    req.scope = "snsapi_userinfo";
                    //下面的state是用于在请求与响应过程中维护状态
                    req.state = "wechat_sdk_bind";
                    api.sendReq(req);
                }

                @Override
                public void onCancel() {
                    T.showShort("打开微信失败，请重新操作");
                }
            });

        } else {
            T.showShort("您还没有安装微信，请先安装微信");
        }
    }


    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        //开启倒计时
        clickable = false;
        // Pending runs are removed first so that a second success never starts a parallel
        // countdown, which would lower the count twice per second.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null) {
            tv_login_get_code.setClickable(true);
        }
    }

    @Override
    public void unBindSuccess(String msg) {

    }

    @Override
    public void bindSuccess() {
        ToastUtil.showShort("绑定成功");
        // Reloading the user provides the new nickname that getUserInfoSuccess broadcasts.
        presenter.getUserInfo();
    }

    @Override
    public void bindVerifySuccess(String msg) {
        // The server verifies mobile, code and password before the WeChat step; within this class,
        // sendWeChat is reached only through this callback.
        sendWeChat();
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        String wx_nickname = userModel.getWx_nickname();

        // The action and the "value" extra match what AccountSafeIndexActivity listens for, so its
        // nickname label updates before this screen finishes.
        Intent intent = new Intent("wechat_bind_update");
        intent.putExtra("value", wx_nickname);//这里传参数
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    public void unLogin() {

    }


}

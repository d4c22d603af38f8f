/*
 * Shows the WeChat nickname kept on the stored user and sends the unbind request when the sure
 * button is pressed, using WechatBindOrUnPresenter. On success it marks the stored user as not
 * bound to WeChat, broadcasts "wechat_unbind" and closes.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.example.yao12345.mvp.presenter.presenter.WechatBindOrUnPresenter;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

/**
 * 解绑微信: shows the bound WeChat nickname; unbinding clears it on the stored user and tells the
 * account screens through "wechat_unbind".
 */
public class UnBindWeChatActivity extends AccountFormActivity<WechatBindOrUnContact.presenter> implements WechatBindOrUnContact.view {
    private TextView tv_wx_nick_name;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, UnBindWeChatActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_un_bind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "解绑微信";
    }

    @Override
    public WechatBindOrUnContact.presenter initPresenter() {
        return new WechatBindOrUnPresenter(this);
    }

    @Override
    protected void initView() {
        tv_wx_nick_name = findViewById(R.id.tv_wx_nick_name);
        // Only the sure button is wired here: initCodeViews is not called, so et_code and
        // tv_login_get_code stay null on this screen.
        tv_sure = findViewById(R.id.tv_sure);
        tv_wx_nick_name.setText(UserServiceUtil.getUser().getWx_nickname());
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            presenter.unBindWechat();
        }
    }

    @Override
    public void unBindSuccess(String msg) {
        UserModel user = UserServiceUtil.getUser();
        // is_bundle_wx becomes "0" and the nickname an empty string before the user is saved.
        // Receivers of "wechat_unbind" that read the stored user therefore see no binding.
        user.setIs_bundle_wx("0");
        user.setWx_nickname("");
        UserServiceUtil.setUser(user);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wechat_unbind"));
        ToastUtil.showShort("解绑成功");
        finish();
    }

    /**
     * This screen only calls unBindWechat, so this and the two callbacks below stay empty.
     */
    @Override
    public void bindVerifySuccess(String msg) {
    }

    @Override
    public void bindSuccess() {
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
    }
}

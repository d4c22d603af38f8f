/*
 * Account security screen that shows the user's mobile number and WeChat nickname and opens a
 * separate screen for each row. Instead of reloading, it keeps the two labels current through
 * broadcasts. initView fills the labels once from UserServiceUtil; after that only the receiver
 * changes them, for the actions listed in initIntentFilter. It has no presenter and loads nothing
 * itself.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;

/*
 *	 描述:    账户安全
 */

public class AccountSafeIndexActivity extends BaseActivity {
    private LinearLayout ll_mobile, ll_pass_word,ll_wx_nick_name;
    private TextView tv_mobile, tv_pass_word,tv_wx_nick_name;
    private LinearLayout ll_cancel_account;

    public static void start(Context context) {
        // The activity starts only when FastClick.isFastClick() returns true; otherwise the call
        // does nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AccountSafeIndexActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // value is read for every action. "modify_pass_word" ignores it, and
                // "wechat_unbind" clears the nickname instead of using it.
                String value = intent.getStringExtra("value");
                switch (intent.getAction()) {
                    case "modify_mobile":

                        tv_mobile.setText(value);

                        break;
                    case "modify_pass_word":
                        break;
                    // BindWeChatActivity sends this action, with the new nickname in "value",
                    // after a successful bind.
                    case "wechat_bind_update":
                        tv_wx_nick_name.setText(value);
                        break;
                    case "wechat_unbind":
                        tv_wx_nick_name.setText("");
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    protected IntentFilter initIntentFilter() {
        // These four actions must match the cases in the receiver above. An action added to only
        // one side is either never delivered or falls through to default.
        IntentFilter filter = new IntentFilter();
        filter.addAction("modify_mobile");
        filter.addAction("modify_pass_word");
        filter.addAction("wechat_bind_update");
        filter.addAction("wechat_unbind");
        return filter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_safe_index;
    }

    @Override
    protected String getTitleText() {
        return "账户安全";
    }

    @Override
    protected void initView() {
        ll_mobile = (LinearLayout) findViewById(R.id.ll_mobile);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        ll_pass_word = (LinearLayout) findViewById(R.id.ll_pass_word);
        tv_pass_word = (TextView) findViewById(R.id.tv_pass_word);
        ll_wx_nick_name = (LinearLayout) findViewById(R.id.ll_wx_nick_name);
        tv_wx_nick_name = (TextView) findViewById(R.id.tv_wx_nick_name);
        ll_cancel_account = (LinearLayout) findViewById(R.id.ll_cancel_account);

        ll_mobile.setOnClickListener(this);
        ll_pass_word.setOnClickListener(this);
        ll_wx_nick_name.setOnClickListener(this);
        ll_cancel_account.setOnClickListener(this);
        // User fields are read once, when the view is built; later changes show up only if a
        // matching broadcast arrives.
        tv_mobile.setText(UserServiceUtil.getUser().getHandset());
        tv_wx_nick_name.setText(UserServiceUtil.getUser().getWx_nickname());
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen has no presenter and makes no requests of its own.
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mobile:
                ModifyMobileActivity.start(mContext);
                break;
            case R.id.ll_pass_word:
                ModifyPassWordActivity.start(mContext);
                break;
            case R.id.ll_wx_nick_name:
                // Only the exact string "0" counts as not bound. Null or any other value, for
                // example "1", opens UnBindWeChatActivity.
                if ("0".equals(UserServiceUtil.getUser().getIs_bundle_wx())) {
                    BindWeChatActivity.start(mContext);
                } else {
                    UnBindWeChatActivity.start(mContext);
                }

                break;
            case R.id.ll_cancel_account:

                CancelAccountActivity.start(mContext);


                break;
        }
    }


    @Override
    public void unLogin() {

    }
}

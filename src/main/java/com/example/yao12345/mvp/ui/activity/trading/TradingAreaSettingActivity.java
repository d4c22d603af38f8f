/*
 * Builds the settings screen: a cache size row, a version row, links to the protocol, about,
 * qualification and account screens, and a logout entry that is shown only to a logged-in user.
 * initView binds every row and registers this activity as the click handler for each one. setView
 * then fills in the cache size, the version text and the logout button's visibility. onClick
 * dispatches on the view id. Clearing the cache needs confirmation in a dialog, and the shown size
 * is read again afterwards. Logout goes through the presenter's checkUpdate call, and its success
 * callback closes TradingAreaMineActivity before calling LogoutHelper.logout.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.cache_management.CacheManagement;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.UpdateContact;
import com.example.yao12345.mvp.presenter.presenter.UpdatePresenter;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

public class TradingAreaSettingActivity extends BaseActivity<UpdateContact.presenter>
        implements UpdateContact.view {

    private RelativeLayout rl_cache;
    private RelativeLayout rl_contact;
    private RelativeLayout rl_version;
    private TextView tv_version;
    private RelativeLayout rl_update;
    private RelativeLayout rl_privacy_protocol;
    private RelativeLayout rl_user_protocol;
    private RelativeLayout rl_about_us;
    private RelativeLayout rl_plat;
    private RelativeLayout rl_account;
    private TextView tv_setting_logout;

    /**
     * Request code that onActivityResult matches; a result that comes back with this code triggers
     * InstallApkUtil.installApk.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 875;
    /**
     * Returns without doing anything when FastClick.isFastClick is false, so repeated taps start
     * no extra screen. NEW_TASK lets a non-activity context start it, and CLEAR_TOP closes any
     * activities above an instance that is already running in the task.
     */
    public static void start(Context context) {
        if (!FastClick.isFastClick()) return;
        Intent intent = new Intent(context, TradingAreaSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_setting;
    }

    @Override
    protected void initView() {
        rl_cache = (RelativeLayout) findViewById(R.id.rl_cache);
        // tv_cache_size is declared further down beside cacheSize, and it must be bound here
        // before setView writes into it.
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);

        rl_contact = (RelativeLayout) findViewById(R.id.rl_contact);

        rl_version = (RelativeLayout) findViewById(R.id.rl_version);
        tv_version = (TextView) findViewById(R.id.tv_version);

        rl_update = (RelativeLayout) findViewById(R.id.rl_update);

        rl_privacy_protocol = (RelativeLayout) findViewById(R.id.rl_privacy_protocol);
        rl_user_protocol = (RelativeLayout) findViewById(R.id.rl_user_protocol);
        rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
        rl_plat = (RelativeLayout) findViewById(R.id.rl_plat);
        rl_account = (RelativeLayout) findViewById(R.id.rl_account);
        tv_setting_logout = (TextView) findViewById(R.id.tv_setting_logout);

        rl_cache.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_privacy_protocol.setOnClickListener(this);
        rl_user_protocol.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_plat.setOnClickListener(this);
        rl_account.setOnClickListener(this);
        tv_setting_logout.setOnClickListener(this);

        // Runs only after all views are bound, because it writes into tv_cache_size, tv_version
        // and tv_setting_logout.
        setView();
    }

    private TextView tv_cache_size;
    /**
     * Last size string read from CacheManagement, starting as "0". onClick compares it with "0" to
     * decide whether clearing is needed, and it is also placed into the confirmation message.
     */
    private String cacheSize = "0";

    private void setView() {
        cacheSize = CacheManagement.getCacheSize(mContext);
        ViewSetTextUtils.setTextViewText(tv_cache_size,cacheSize);
        ViewSetTextUtils.setTextViewText(tv_version, "V", AppUtils.getVersionName(mContext));

        // Logout is visible only while UserServiceUtil reports a login; otherwise it is GONE and
        // takes up no layout space.
        if (UserServiceUtil.isLogin()) {
            tv_setting_logout.setVisibility(View.VISIBLE);
        } else {
            tv_setting_logout.setVisibility(View.GONE);
        }
    }

    @Override
    public UpdateContact.presenter initPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cache: {
                // This is an exact string match, so only a size text equal to "0" gets the toast
                // and skips the dialog. Any other text, such as a formatted size, goes on to
                // confirmation.
                if (TextUtils.equals(cacheSize, "0")) {
                    ToastUtil.showShort("没有必要清除");
                    return;
                }
                // Clearing runs only when the user taps the dialog's confirm button. On success
                // the size is read again and redrawn, so the next tap compares against the new
                // value. The loading dialog is dismissed on both outcomes.
                new DialogBuilder(mContext).setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog("清理中...", true);
                        if (CacheManagement.ClearCache(mContext)) {
                            cacheSize = CacheManagement.getCacheSize(mContext);
                            ViewSetTextUtils.setTextViewText(tv_cache_size, cacheSize);
                            dismissLoadingDialog();
                            ToastUtil.showShort("清理成功！");
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                }).message("共有" + cacheSize + "数据缓存，确定要清除缓存吗?")
                        .sureText("确定")
                        .cancelText("取消")
                        .build().show();
            }
            break;
            case R.id.rl_contact: {
                // Passes the service phone taken from the platform info held by UserServiceUtil to
                // the phone dialog helper.
                AssistUtils.showPhoneDialog(this, UserServiceUtil.getPlatform().getService_phone());
            }
            break;
            // This row sends no query; it only shows a fixed toast.
            case R.id.rl_update: {
                ToastUtil.showShort("已经是最新版本");
            }
            break;
            case R.id.rl_privacy_protocol: {
                // Both protocol rows open the same screen and differ only in the key string they
                // pass.
                RegistrationProtocolActivity.start(mContext, "privacy_protocol");
            }
            break;
            case R.id.rl_user_protocol: {
                RegistrationProtocolActivity.start(mContext, "registration_protocol");
            }
            break;
            case R.id.rl_about_us: {
                AboutActivity.start(mContext);
            }
            break;
            case R.id.rl_plat: {
                PlatformQualificationActivity.start(mContext);
            }
            break;
            case R.id.rl_account: {
                // The account security screen opens only when LogoutHelper.isLogin reports a
                // logged-in user; otherwise the tap does nothing.
                if (LogoutHelper.isLogin(mContext)) {
                    AccountSafeIndexActivity.start(mContext);
                }
            }
            break;
            case R.id.tv_setting_logout: {
                // This entry does not log out directly. It calls checkUpdate with an empty string,
                // and the logout itself happens in checkUpdateSuccess.
                presenter.checkUpdate("");
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. Only GET_UNKNOWN_APP_SOURCES then starts the
        // APK install, and other request codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES:
                InstallApkUtil.installApk(mContext);
                break;
        }
    }

    @Override
    public void checkUpdateSuccess(VersionModel model) {
        // Finishes TradingAreaMineActivity when ActivityManager finds it among its tracked
        // activities, so it is not left open. Then LogoutHelper.logout is called with this
        // activity and the flags false and true.
        if (ActivityManager.getAppInstance().findActivity(TradingAreaMineActivity.class)) {
            ActivityManager.getAppInstance().finishActivity(TradingAreaMineActivity.class);
        }
        LogoutHelper.logout(TradingAreaSettingActivity.this,false,true);
    }

    @Override
    public void unLogin() {

    }

}

/*
 * Settings screen for the "my" section. Each row's tap is routed by view id in onClick: clearing
 * the cache, showing the service phone, opening protocol pages or the data-collection menu, and
 * logging out. cacheSize is shared between setView, the "0" check and the clear dialog, so it must
 * be refreshed after a clear. Logout is not done on the click itself: the click asks the presenter
 * to check for updates, and the logout runs in checkUpdateSuccess when the presenter calls back.
 */
package com.example.yao12345.mvp.ui.activity.my;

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
import com.example.mvplibrary.utils.cache_management.CacheManagement;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.UpdateContact;
import com.example.yao12345.mvp.presenter.presenter.UpdatePresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.utils.DownloadApkUtil;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 我的-设置
 */

public class SettingActivity extends BaseActivity<UpdateContact.presenter> implements UpdateContact.view {

    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private TextView tv_cache_size;
    private TextView tvVersion;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private RelativeLayout rl6;
    private RelativeLayout rl7;
    private RelativeLayout rl8;
    private TextView tvSettingLogout;
    private TextView tvSettingNew;
    private DownloadApkUtil mDownloadApkUtil;
    private VersionModel mVersionModel;
    /**
     * Request code checked in onActivityResult; any result with this code triggers the APK
     * install, whatever its resultCode.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 875;//未知应用来源
    /**
     * Built in the instance initializer rather than at the declaration, because it needs this
     * activity instance.
     */
    private final RxPermissions rxPermissions;
    /**
     * Starts as "0", so the clear row reports nothing to clear until setView reads the real size.
     */
    private String cacheSize;


    /**
     * The activity starts only when FastClick.isFastClick returns true, so calls it rejects open
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }

    {
        rxPermissions = new RxPermissions(this);
        cacheSize = "0";
    }

    @Override
    public UpdateContact.presenter initPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initView() {

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
        tvSettingNew = (TextView) findViewById(R.id.tv_setting_new);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        rl3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl4 = (RelativeLayout) findViewById(R.id.rl_4);
        tvSettingLogout = (TextView) findViewById(R.id.tv_setting_logout);

        rl5 = (RelativeLayout) findViewById(R.id.rl_5);
        rl6 = (RelativeLayout) findViewById(R.id.rl_6);
        rl7 = (RelativeLayout) findViewById(R.id.rl_7);
        rl8 = (RelativeLayout) findViewById(R.id.rl_8);


        // The eight rows and the logout text share this activity as listener and are told apart by
        // id in onClick.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        rl8.setOnClickListener(this);
        tvSettingLogout.setOnClickListener(this);
        // Runs after every lookup above, because it writes into those views.
        setView();
    }

    private void setView() {

        cacheSize = CacheManagement.getCacheSize(mContext);
        ViewSetTextUtils.setTextViewText(tv_cache_size, cacheSize);
        // Shown as "V" followed by the version name, for example "V" and "1.2.0" give "V1.2.0".
        ViewSetTextUtils.setTextViewText(tvVersion, "V", AppUtils.getVersionName(mContext));
        // The logout button is shown only to a logged-in user.
        if (UserServiceUtil.isLogin()){
            tvSettingLogout.setVisibility(View.VISIBLE);
        }else {
            tvSettingLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                // Only the exact string "0" counts as empty; any other size text goes on to the
                // confirm dialog.
                if (TextUtils.equals(cacheSize, "0")){
                    ToastUtil.showShort("没有必要清除");
                    return;
                }
                new DialogBuilder(mContext)
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoadingDialog("清理中...",true);
                                // The size is re-read and the success toast shown only when
                                // ClearCache returns true; the loading dialog is always closed.
                                if (CacheManagement.ClearCache(mContext)) {
                                    // Re-read after the clear, so both the label and later "0"
                                    // checks use the new size.
                                    cacheSize = CacheManagement.getCacheSize(mContext);
                                    ViewSetTextUtils.setTextViewText(tv_cache_size, cacheSize);
                                    dismissLoadingDialog();
                                    ToastUtil.showShort("清理成功！");
                                } else {
                                    dismissLoadingDialog();
                                }
                            }
                        })
                        .message("共有" + cacheSize + "数据缓存，确定要清除缓存吗?")
                        .sureText("确定").cancelText("取消").build().show();
                break;
            case R.id.rl_2:
                // The number shown comes from the platform data held by UserServiceUtil.
                AssistUtils.showPhoneDialog(this, UserServiceUtil.getPlatform().getService_phone());
                break;
            case R.id.rl_4:
                // This row only shows the toast; no update check is made here.
                ToastUtil.showShort("已经是最新版本");
                break;
            case R.id.tv_setting_logout:
                // 退出登录在 checkUpdateSuccess 中完成
                presenter.checkUpdate("");
                break;
            case R.id.rl_5:
                // The key string picks which protocol page RegistrationProtocolActivity shows;
                // rl_6 and rl_8 pass other keys.
                RegistrationProtocolActivity.start(mContext, "privacy_protocol");
                break;
            case R.id.rl_6:
                RegistrationProtocolActivity.start(mContext, "registration_protocol");
                break;

            case R.id.rl_7:
                UserCollectionMenuActivity.start(this);
                break;

            case R.id.rl_8:
                RegistrationProtocolActivity.start(mContext, "share_protocol");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so the install is attempted even if the user backed
        // out.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            InstallApkUtil.installApk(mContext);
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

    @Override
    public void unLogin() {
        // Opens the login screen when the presenter reports that the user is not logged in.
        LoginActivity.start(mContext);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the null check covers the case where the field was
        // never set.
        if (mDownloadApkUtil != null) {
            mDownloadApkUtil.onDestroy();
        }

        super.onDestroy();
    }


    @Override
    public void checkUpdateSuccess(VersionModel versionModel) {
        //退出登录
        LogoutHelper.logout(this, false, true);
    }
}

/*
 * Shows the installed version name in tv_version with a "V" prefix as soon as the view is built.
 * It then asks PlatformInfoPresenter for the platform info and writes the about-us text into
 * tv_about when getPlatformInfoSuccess is called back. initView must run before that callback,
 * because the callback writes into the tv_about field that initView sets.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.AppUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.PlatformInfoContact;
import com.example.yao12345.mvp.presenter.presenter.PlatformInfoPresenter;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * About us: the app version and the platform's about text (mall/sys_info).
 */
public class AboutActivity extends BaseActivity<PlatformInfoContact.presenter> implements PlatformInfoContact.view {

    private TextView tv_about;

    /**
     * Launches only when FastClick.isFastClick() returns true; otherwise the call does nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected PlatformInfoContact.presenter initPresenter() {
        return new PlatformInfoPresenter(this);
    }

    @Override
    protected void initView() {
        tv_about = findViewById(R.id.tv_about);
        // The "V" prefix and the version name from AppUtils are passed to ViewSetTextUtils as
        // separate pieces, and tv_version is looked up here without being kept in a field.
        ViewSetTextUtils.setTextViewText(findViewById(R.id.tv_version), "V", AppUtils.getVersionName(mContext));
    }

    @Override
    protected void loadData() {
        presenter.getPlatformInfo();
    }

    @Override
    public void getPlatformInfoSuccess(PlatformModel platform) {
        // Only the about-us text of the returned PlatformModel is used; the other platform fields
        // are ignored on this screen.
        ViewSetTextUtils.setTextViewText(tv_about, platform.getAbout_us());
    }
}

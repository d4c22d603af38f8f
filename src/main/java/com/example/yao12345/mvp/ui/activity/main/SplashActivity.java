package com.example.yao12345.mvp.ui.activity.main;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.App;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * The launcher. On the first run it shows the service agreement and privacy policy
 * (AssistUtils.getPrivacyContent): agreeing stores the consent, starts the third-party SDKs
 * (App.init) and opens MainActivity; declining closes the app with the SDKs left off. Once the
 * consent is stored, it opens MainActivity at once.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        if (SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false)) {
            openMain();
            return;
        }
        TextView tvContent = findViewById(R.id.tv_privacy_content);
        tvContent.setText(AssistUtils.getPrivacyContent(this));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agree) {
            SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
            App.getInstance().init();
            openMain();
        } else if (v.getId() == R.id.tv_disagree) {
            finish();
        }
    }

    private void openMain() {
        MainActivity.start(this);
        finish();
    }
}

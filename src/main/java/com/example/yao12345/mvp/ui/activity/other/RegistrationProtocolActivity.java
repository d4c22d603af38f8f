/*
 * Shows one agreement document in a web view chosen by the "type" extra. The service agreement,
 * privacy policy and sharing list load from fixed HTTPS addresses, and any other type falls back
 * to an account-cancellation page read from app assets. getTitleText reads and stores the type,
 * and initView then uses that stored value to pick the page, so the title must be requested before
 * the view is built.
 */
package com.example.yao12345.mvp.ui.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.Random;

public class RegistrationProtocolActivity extends BaseActivity {

    private CustomWebView webview;
    //注册协议
    public static final String REGISTRATION_PROTOCOL = "registration_protocol";
    //隐私政策
    public static final String PRIVACY_PROTOCOL = "privacy_protocol";

    public static final String SHARE_PROTOCOL = "share_protocol";

    public static final String CANCEL_PROTOCOL = "cancel_protocol";

    /**
     * Stays empty until getTitleText reads the extra; if initView ran first, the empty value would
     * match no constant and the cancellation page would be chosen.
     */
    private String type = "";
    private String content = "";

    //用户服务协议
    private static final String USER_PROTOCOL_URL = "https://shop.example/fuwu.html?" + new Random().nextInt(100);
    //隐私政策
    private static final String PRIVACY_PROTOCOL_URL = "https://shop.example/yinsi.html?" + new Random().nextInt(100);
    //个人信息共享清单
    private static final String SHARE_PROTOCOL_URL = "https://shop.example/gerenxinxigongxiang.html";
    /**
     * NEW_TASK lets callers start this from a non-Activity context, and CLEAR_TOP closes
     * activities above an existing instance in the task instead of stacking a second one.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RegistrationProtocolActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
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
    protected String getTitleText() {
        // Any value other than the three named constants, including null and CANCEL_PROTOCOL, gets
        // the cancellation title.
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type,REGISTRATION_PROTOCOL)){
            return "服务协议";
        }else if (TextUtils.equals(type,PRIVACY_PROTOCOL)){
            return "隐私政策";
        }else if (TextUtils.equals(type,SHARE_PROTOCOL)){
            return "个人信息共享清单";
        }else {
            return "账号注销协议";
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_registration_protocol;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        webview = (CustomWebView) findViewById(R.id.webview);
        AssistUtils.initWebView(this, webview);
        String url ;
        if (TextUtils.equals(type,REGISTRATION_PROTOCOL)){
            // USER_PROTOCOL_URL and PRIVACY_PROTOCOL_URL end in a random query number from 0 to 99
            // that is fixed when the class loads, since the fields are static final, so it stays
            // the same for the life of the process.
            url = USER_PROTOCOL_URL;
        }else if (TextUtils.equals(type,PRIVACY_PROTOCOL)){
            url = PRIVACY_PROTOCOL_URL;
        }else if (TextUtils.equals(type,SHARE_PROTOCOL)){
            url = SHARE_PROTOCOL_URL;
        }else {
            url = "cancel_account.html";
        }
        // Remote addresses are recognized by containing "https"; the bare asset name
        // "cancel_account.html" does not, so it takes the assets branch.
        if (url.contains("https")){
            webview.loadUrl(url);
        }else {
            content = AssetsUtils.getOriginalFundData(this, url);
            // The HTML text from the asset is loaded directly; with a null base URL, relative
            // links in it resolve against about:blank.
            webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Menu listing five kinds of collected user data. Each row opens its own screen: basic info opens
 * the account safety page, but only when LogoutHelper.isLogin returns true; transaction, media,
 * location and device rows open their screens directly. The back icon closes the menu. Views are
 * looked up first and listeners attached afterwards, both from onCreate.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.utils.LogoutHelper;

public class UserCollectionMenuActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RelativeLayout rlBasicInfo, rlTransactionInfo, rlMediaInfo, rlLocationInfo, rlDeviceInfo;


    /**
     * Unlike SettingActivity.start, there is no fast-click guard, so every call starts the
     * activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserCollectionMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection_menu);

        // Must run before setListeners, which calls methods on the fields set here.
        initViews();
        setListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);

        rlBasicInfo = findViewById(R.id.rl_basic_info);
        rlTransactionInfo = findViewById(R.id.rl_transaction_info);
        rlMediaInfo = findViewById(R.id.rl_media_info);
        rlLocationInfo = findViewById(R.id.rl_location_info);
        rlDeviceInfo = findViewById(R.id.rl_device_info);

    }

    private void setListeners() {
        ivBack.setOnClickListener(this);

        rlBasicInfo.setOnClickListener(this);
        rlTransactionInfo.setOnClickListener(this);
        rlMediaInfo.setOnClickListener(this);
        rlLocationInfo.setOnClickListener(this);
        rlDeviceInfo.setOnClickListener(this);

    }


    // 实现页面点击，展示(基本信息，交易信息，媒体信息，定位信息，设备参数)收集页面
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.rl_basic_info) {
            // When isLogin returns false, this method opens no screen for the tap.
            if (LogoutHelper.isLogin(this)) {
                AccountSafeIndexActivity.start(this);
            }

        } else if (id == R.id.rl_transaction_info) {
            // The transaction row leads to an image display screen rather than a list of
            // transactions.
            ImageDisplayActivity.start(this);

        } else if (id == R.id.rl_media_info) {
            MediaUsageActivity.start(this);

        } else if (id == R.id.rl_location_info) {
            LocationUsageActivity.start(this);

        } else if (id == R.id.rl_device_info) {
            DeviceUsageActivity.start(this);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}

/*
 * Defines a screen on the activity_media_usage layout with a back image and three rows. Back
 * finishes the activity. Each row shows a short toast with a fixed label and opens no other
 * screen. Views are looked up in initViews, and setListeners then attaches this activity as their
 * shared click listener.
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

public class MediaUsageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RelativeLayout rlMyAssets;
    private RelativeLayout rlBusinessScope;
    private RelativeLayout rlAfterSales;

    public static void start(Context context) {
        Intent intent = new Intent(context, MediaUsageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_usage);

        // The order matters, because setListeners uses the fields that initViews assigns.
        initViews();
        setListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        rlMyAssets = findViewById(R.id.rl_my_assets);
        rlBusinessScope = findViewById(R.id.rl_business_scope);
        rlAfterSales = findViewById(R.id.rl_after_sales);
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
        rlMyAssets.setOnClickListener(this);
        rlBusinessScope.setOnClickListener(this);
        rlAfterSales.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The views are told apart by id; ids other than these four do nothing.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_my_assets) {
            showToast("我的资质");
        } else if (id == R.id.rl_business_scope) {
            showToast("经营范围");
        } else if (id == R.id.rl_after_sales) {
            showToast("售后申请");
        }
    }

    /**
     * A Toast.LENGTH_SHORT toast on this activity; every row's feedback goes through here.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Defines a plain AppCompatActivity that shows the activity_location_usage layout. Its back image
 * is the only view it looks up, and tapping it finishes the activity.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.yao12345.R;

public class LocationUsageActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;

    public static void start(Context context) {
        Intent intent = new Intent(context, LocationUsageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_usage);

        // initViews must run before setListeners, because setListeners uses ivBack, which
        // initViews fills.
        initViews();
        setListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}

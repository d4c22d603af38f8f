/*
 * Defines a menu screen on the activity_image_display layout. Its back image finishes the
 * activity. Four rows open other screens: orders, identity (MyAuthActivity), favourites and the
 * search page. Each row opens its screen only when LogoutHelper.isLogin(this) returns true, and
 * nothing happens otherwise.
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
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.utils.LogoutHelper;

public class ImageDisplayActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RelativeLayout rlMyOrders;
    private RelativeLayout rlMyAddress;

    private RelativeLayout rlFavorites;
    private RelativeLayout rlSearchHistory;

    public static void start(Context context) {
        Intent intent = new Intent(context, ImageDisplayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);

        // initViews fills the view fields that setListeners then uses, so the two calls must stay
        // in this order.
        initViews();
        setListeners();
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        rlMyOrders = findViewById(R.id.rl_my_orders);
        rlMyAddress = findViewById(R.id.rl_my_address);

        rlFavorites = findViewById(R.id.rl_favorites);

        rlSearchHistory = findViewById(R.id.rl_search_history);
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
        rlMyOrders.setOnClickListener(this);
        rlMyAddress.setOnClickListener(this);

        rlFavorites.setOnClickListener(this);

        rlSearchHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The one listener serves all five views and tells them apart by view id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_my_orders) {
            if(LogoutHelper.isLogin(this)){
                // The order list opens with the argument 0.
                MyOrderActivity.start(this, 0);
            }
        } else if (id == R.id.rl_my_address) {
            //跳转到我的身份
            if(LogoutHelper.isLogin(this)){
                MyAuthActivity.start(this);
            }
        } else if (id == R.id.rl_favorites) {
            //跳转到我的收藏列表
            if(LogoutHelper.isLogin(this)){
                MyCollectActivity.start(this);
            }
        } else if (id == R.id.rl_search_history) {
            //跳转到搜索首页
            if(LogoutHelper.isLogin(this)){
                // The search page opens with an empty string argument.
                SearchIndexActivity.start(this,"");
            }
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Builds a two-page ViewPager, CouponPlatformFragment then CouponMerchantFragment, and keeps two
 * tab labels in step with it. A tap on a label moves the pager, and every page change marks the
 * matching label selected. A fragment-lifecycle callback, registered before the pager's adapter is
 * set, lets each coupon fragment load once its view exists. The "index" extra chooses the first
 * page.
 */
package com.example.yao12345.mvp.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponMerchantFragment;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponPlatformFragment;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;

/**
 * The coupon centre: platform coupons (tab 0) and merchant coupons (tab 1), each loading once its
 * page exists; start(context, index) opens on that tab.
 */
public class CouponMainActivity extends BaseActivity<BasePresenter> {

    private ViewPager vp_coupon;
    private TextView tv_tab_platform;
    private TextView tv_tab_merchant;

    /**
     * index is meant to be 0 for platform coupons or 1 for merchant coupons. The screen opens only
     * when FastClick.isFastClick() returns true.
     */
    public static void start(Context context, int index) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CouponMainActivity.class);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_main;
    }

    @Override
    protected String getTitleText() {
        return "领券中心";
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter here; the coupon data is requested by the two fragments.
        return null;
    }

    @Override
    protected void initView() {
        vp_coupon = findViewById(R.id.vp_coupon);
        tv_tab_platform = findViewById(R.id.tv_tab_platform);
        tv_tab_merchant = findViewById(R.id.tv_tab_merchant);
        tv_tab_platform.setOnClickListener(this);
        tv_tab_merchant.setOnClickListener(this);
        // The coupon tabs load only when told to, which needs their views (and presenters).
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // Fragments are matched by type, so any other fragment in this manager is ignored.
                // The false passed at registration limits the callback to fragments this manager
                // holds directly, not their child fragments.
                if (f instanceof CouponPlatformFragment) {
                    ((CouponPlatformFragment) f).setCanLoadData(true);
                } else if (f instanceof CouponMerchantFragment) {
                    ((CouponMerchantFragment) f).setCanLoadData(true);
                }
            }
        }, false);
        // This order fixes the page positions, platform at 0 and merchant at 1, which selectTab
        // and onClick both rely on.
        BaseFragment[] fragments = {new CouponPlatformFragment(), new CouponMerchantFragment()};
        vp_coupon.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps the labels in step with swipes as well as with label taps.
        vp_coupon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Defaults to 0 when the extra is missing. For index 0 the pager is already on page 0, so
        // no page-change event fires and selectTab must be called directly to mark the label.
        int index = getIntent().getIntExtra("index", 0);
        vp_coupon.setCurrentItem(index, false);
        selectTab(index);
    }

    /**
     * Exactly one label is selected for position 0 or 1; any other position leaves both
     * unselected.
     */
    private void selectTab(int position) {
        tv_tab_platform.setSelected(position == 0);
        tv_tab_merchant.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        // This is an animated page change; the page-change listener then updates the labels.
        if (v.getId() == R.id.tv_tab_platform) {
            vp_coupon.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_tab_merchant) {
            vp_coupon.setCurrentItem(1);
        }
    }
}

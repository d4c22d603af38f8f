/*
 * Shows the user's coupons in a two-page ViewPager with tab labels above it. Page 0 holds usable
 * coupons, requested with status "1"; page 1 holds used or expired ones, requested with status
 * "2". A fragment lifecycle callback fires the request for each page as its view is created, and
 * getMineCouponListSuccess routes each result back to a page by its status. For that routing to
 * reach the visible pages, the fragments array must hold the instances actually attached. Tab taps
 * move the pager, page changes move the tab highlight, and coming back to this screen re-requests
 * both lists.
 */
package com.example.yao12345.mvp.ui.activity.my;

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

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.MyCouponContact;
import com.example.yao12345.mvp.presenter.presenter.MyCouponPresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.fragment.coupon.CouponInsideFragment;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;

import java.util.List;

/**
 * My coupons: usable ones (tab 0, status "1") and used or expired ones (tab 1, status "2"), each
 * requested once its page exists; the title's right button opens the coupon centre.
 */
public class MyCouponActivity extends BaseActivity<MyCouponContact.presenter> implements MyCouponContact.view {

    private ViewPager vp_coupon;
    private TextView tv_tab_usable;
    private TextView tv_tab_invalid;
    /**
     * A slot's index equals both the tab position and the "index" argument its page was created
     * with. The lifecycle callback overwrites a slot with whichever fragment is really attached.
     */
    private final CouponInsideFragment[] fragments = {CouponInsideFragment.newInstance(0), CouponInsideFragment.newInstance(1)};

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyCouponActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
    }

    @Override
    protected MyCouponContact.presenter initPresenter() {
        return new MyCouponPresenter(this);
    }

    @Override
    protected void initView() {
        TextView tvCentre = findViewById(R.id.tv_base_title_right);
        tvCentre.setText("领券中心");
        tvCentre.setVisibility(View.VISIBLE);
        // The title button and both tab labels all route to onClick below, which tells them apart
        // by view id.
        tvCentre.setOnClickListener(this);
        vp_coupon = findViewById(R.id.vp_coupon);
        tv_tab_usable = findViewById(R.id.tv_tab_usable);
        tv_tab_invalid = findViewById(R.id.tv_tab_invalid);
        tv_tab_usable.setOnClickListener(this);
        tv_tab_invalid.setOnClickListener(this);
        // The false argument limits the callbacks to fragments managed directly by this
        // FragmentManager; their child fragments are not reported.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (f instanceof CouponInsideFragment) {
                    // A page restored after recreation takes the place of the one built here.
                    int index = f.getArguments().getInt("index");
                    fragments[index] = (CouponInsideFragment) f;
                    // Index 0 asks for status "1" and any other index asks for "2". Because this
                    // runs on every view creation, a page whose view is rebuilt fetches its list
                    // again.
                    presenter.getMineCouponList(index == 0 ? "1" : "2");
                }
            }
        }, false);
        // The adapter gets a fresh array holding the current slot contents, so later replacements
        // in fragments do not change what the adapter was given.
        vp_coupon.setAdapter(new FragmentAdapter(getSupportFragmentManager(), new BaseFragment[]{fragments[0], fragments[1]}));
        vp_coupon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks tab 0 selected to match the pager's starting page.
        selectTab(0);
    }

    /**
     * For position 0 or 1, exactly one label is selected; any other position clears both.
     */
    private void selectTab(int position) {
        tv_tab_usable.setSelected(position == 0);
        tv_tab_invalid.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_base_title_right) {
            CouponMainActivity.start(mContext, 0);
        } else if (id == R.id.tv_tab_usable) {
            vp_coupon.setCurrentItem(0);
        } else if (id == R.id.tv_tab_invalid) {
            vp_coupon.setCurrentItem(1);
        }
    }

    @Override
    public void getMineCouponListSuccess(String status, List<CouponModel> data) {
        // Status "1" goes to page 0, and every other status, null included, goes to page 1.
        fragments["1".equals(status) ? 0 : 1].updateUI(data);
    }

    /**
     * Back from the coupon centre: a coupon taken there shows up here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Both lists are requested again; the two results arrive independently and are each routed
        // by their status.
        presenter.getMineCouponList("1");
        presenter.getMineCouponList("2");
    }

    @Override
    public void unLogin() {
        LogoutHelper.isLogin(mContext);
    }
}

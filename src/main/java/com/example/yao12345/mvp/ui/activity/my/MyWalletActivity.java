/*
 * Shows the user's balance, first from the locally stored user and then from a fresh user-info
 * request. The result of that request also replaces the stored user. Tapping the fund-details row
 * opens FundDetailsActivity with an empty list. The remaining MyContact.view callbacks are empty,
 * since this screen triggers only getUserInfo.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My wallet: the balance (from user/person-info) and the way to its fund details.
 */
public class MyWalletActivity extends BaseActivity<MyContact.presenter> implements MyContact.view {

    /**
     * Written twice: once from the cached user in initView and once when fresh user info arrives.
     */
    private TextView tv_balance;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyWalletActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected String getTitleText() {
        return "我的钱包";
    }

    @Override
    protected MyContact.presenter initPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void initView() {
        tv_balance = findViewById(R.id.tv_balance);
        findViewById(R.id.rl_fund_details).setOnClickListener(this);
        // Fills the balance right away from UserServiceUtil.getUser(), so this line needs a stored
        // user to be present when the screen opens.
        tv_balance.setText(UserServiceUtil.getUser().getBalance());
    }

    @Override
    protected void loadData() {
        presenter.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_fund_details) {
            // An empty list is passed in, so FundDetailsActivity gets no preloaded records from
            // here.
            FundDetailsActivity.start(mContext, new ArrayList<PayListModel>());
        }
    }

    @Override
    public void getUserInfoSuccess(UserModel data) {
        // Saves the fresh user before updating the view, so later reads of
        // UserServiceUtil.getUser() anywhere return the new balance.
        UserServiceUtil.setUser(data);
        tv_balance.setText(data.getBalance());
    }

    @Override
    public void onRefreshFinish() {
    }

    @Override
    public void orderStatusListSuccess(List<MyOrderCountModel> data) {
    }

    @Override
    public void getMineFooterMarkListSuccess(List<GoodsResponseModel> data) {
    }

    @Override
    public void getMallAdListSuccess(String position, List<AdvertisementModel> data) {
    }

    @Override
    public void unLogin() {
        LogoutHelper.isLogin(mContext);
    }
}

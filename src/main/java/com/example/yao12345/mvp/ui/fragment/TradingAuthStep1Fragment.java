/*
 * First step of a visitor authentication flow. The user picks one of two applicant types, which is
 * written into the shared temp store through UserServiceUtil, and each tap is reported to the host
 * as a local broadcast carrying the index argument. index selects the variant: 0 shows the close
 * button and resets the temp store during view setup, and 1 hides close and shows back. A type tap
 * sends visitor_auth_next, close sends visitor_auth_close and back sends visitor_auth_back.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

public class TradingAuthStep1Fragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_left_back;
    private ImageView iv_close;
    private TextView tv_shop_keeper;
    private TextView tv_wholesaler;


    /**
     * Comes from the newInstance arguments. init reads it before findView, which branches on it.
     */
    private int index;//传递过来的父容器

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_step1;
    }


    /**
     * Stores index in the arguments bundle so init can read it when the view is set up.
     */
    public static TradingAuthStep1Fragment newInstance(int index){
        Bundle bundle = new Bundle();
        TradingAuthStep1Fragment tradingAuthStep1Fragment = new TradingAuthStep1Fragment();
        bundle.putInt("index",index);
        tradingAuthStep1Fragment.setArguments(bundle);
        return tradingAuthStep1Fragment;
    }

    @Override
    protected void init() {
        // A missing key defaults to 0, the close-button variant.
        index = getArguments().getInt("index",0);
        findView();
    }



    private void findView() {
        iv_left_back = (ImageView) view.findViewById(R.id.iv_left_back);
        tv_shop_keeper = (TextView) view.findViewById(R.id.tv_shop_keeper);
        tv_wholesaler = (TextView) view.findViewById(R.id.tv_wholesaler);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // Index values other than 0 and 1 leave both buttons at their layout defaults.
        if(index==0){
            iv_close.setVisibility(View.VISIBLE);
            // Resets the shared temp store whenever the flow is entered with index 0.
            UserServiceUtil.setTempStore(null);
        }
        if(index==1){
            iv_close.setVisibility(View.GONE);
            iv_left_back.setVisibility(View.VISIBLE);
        }


        iv_close.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        tv_shop_keeper.setOnClickListener(this);
        tv_wholesaler.setOnClickListener(this);
    }



    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

//============================================================================

    @Override
    public void onClick(View view) {
        // The default action is next. Only close and back replace it, so both type taps send next
        // after recording the type.
        Intent intent = new Intent("visitor_auth_next");
        switch (view.getId()){

            case R.id.iv_close:
                intent = new Intent("visitor_auth_close");
                break;
            case R.id.iv_left_back:
                intent = new Intent("visitor_auth_back");
                break;
            case R.id.tv_shop_keeper:
                UserServiceUtil.getTempStore().setApply_type("零售商");
                break;
            case R.id.tv_wholesaler:
                UserServiceUtil.getTempStore().setApply_type("批发商");
                break;

        }
        // Tells the receiver which flow variant sent the event.
        intent.putExtra("index", index);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Receives nothing; this step only sends broadcasts.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}

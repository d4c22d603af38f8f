/*
 * Shows the user's buy or sell orders in three tabs, each backed by its own
 * TradingAreaMineOrderFragment. The "index" extra picks buy (1) or sell (any other value), and
 * that value goes to every fragment along with a tab number from 1 to 3. Three TextViews act as
 * the tab bar. onClick maps each one to a pager position, and setCurrentItem keeps their selected
 * state and the pager in step.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineOrderFragment;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;

/**
 * 个人中心-我的买卖单
 */
public class TradingAreaMineOrderActivity extends BaseActivity {
    private TextView tv_await, tv_ing, tv_complete;
    private NoScrollViewPager mViewPager;
    private int type;//1：我的买货单 2:我的卖货单
    /**
     * Starts at -1 so the first setCurrentItem(0) passes the guard.
     */
    private int mPosition = -1;

    public static void start(Context context, int index) {
        if (!FastClick.isFastClick()) return;
        Intent starter = new Intent(context, TradingAreaMineOrderActivity.class);
        // Stored under "index". Readers fall back to 1 when it is absent.
        starter.putExtra("index", index);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected String getTitleText() {
        // type is assigned here, not in initView. initTayLayout uses it, so the fragments get the
        // extra's value only if the base class asks for the title before calling initView. Any
        // value other than 1 gives the sell title.
        type = getIntent().getIntExtra("index", 1);
        return type == 1 ? "我的买货单" : "我的卖货单";
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Order matters. The views must exist before the pager is filled, and the adapter must be
        // set before page 0 is selected.
        findView();
        initTayLayout();
        setCurrentItem(0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_mine_buy_order;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * 查找控件
     */
    private void findView() {
        tv_await = findViewById(R.id.tv_await);
        tv_ing = findViewById(R.id.tv_ing);
        tv_complete = findViewById(R.id.tv_complete);
        mViewPager = findViewById(R.id.mViewPager);
        tv_await.setOnClickListener(this);
        tv_ing.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    /**
     * 初始化Tayout
     */
    private void initTayLayout() {
        // Every fragment gets the same type. The second argument, 1, 2 or 3, matches tv_await,
        // tv_ing and tv_complete in that order.
        BaseFragment[] fragments = new BaseFragment[3];
        fragments[0] = TradingAreaMineOrderFragment.newInstance(type, 1);
        fragments[1] = TradingAreaMineOrderFragment.newInstance(type, 2);
        fragments[2] = TradingAreaMineOrderFragment.newInstance(type, 3);
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive once they are created.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setCurrentItem(int position) {
        // Selecting the same position again does nothing. Otherwise all three tabs are cleared and
        // one is selected, and any position other than 0 or 1 selects tv_complete.
        if (mPosition != position) {
            tv_await.setSelected(false);
            tv_ing.setSelected(false);
            tv_complete.setSelected(false);
            if (position == 0) {
                tv_await.setSelected(true);
            } else if (position == 1) {
                tv_ing.setSelected(true);
            } else {
                tv_complete.setSelected(true);
            }
            // false jumps to the page without the scroll animation.
            mViewPager.setCurrentItem(position,false);
            mPosition = position;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_await:
                setCurrentItem(0);
                break;
            case R.id.tv_ing:
                setCurrentItem(1);
                break;
            case R.id.tv_complete:
                setCurrentItem(2);
                break;
        }
    }
}

/*
 * Hosts a two-page pager: page 0 shows TradingAreaDynamicFragment and page 1 shows
 * TradingAreaFragment, and two header labels switch between them. Tapping the page-0 label while
 * page 0 is already shown opens a drop-down popup instead. Its three rows pick a filter, which
 * updates the label text and the row highlight, and the filter key is then handed to the page-0
 * fragment through updateData. mCurPosition and mCurDynamicFilterPosition are the shared state
 * that decide whether a tap switches pages, opens the popup or is ignored. A broadcast with action
 * update_public_trading_area_dynamic brings page 0 back into view, and the search and mine icons
 * start other activities.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.popup.popup_window.TransparentPopupWindow;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.search.SearchTradingAreaIndexActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineActivity;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;

public class TradingAreaHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 是否可以加载数据
     * 可以理解为--用户是否可见
     */
    private boolean isCanLoadData = false;

    private RelativeLayout rl_tab_top;

    private LinearLayout ll_trading_area_dynamic;

    private ImageView iv_trading_area_dynamic;

    private TextView tv_trading_area_dynamic;

    private TextView tv_trading_area;

    private ImageView iv_search;

    private ImageView iv_mine;

    private NoScrollViewPager vp_trading;

    private TradingAreaDynamicFragment tradingAreaDynamicFragment;

    private TradingAreaFragment tradingAreaFragment;

    /**
     * Index of the page the header treats as current, 0 or 1. switchTab reads it to tell a page
     * change from a repeat tap, and writes it on every path except a repeat tap on page 1.
     */
    private int mCurPosition = 0;

    /**
     * Index of the applied filter row (0 all, 1 attention, 2 video). It starts at 0 to match
     * tv_all being preselected, so a first tap on the all row changes nothing.
     */
    private int mCurDynamicFilterPosition = 0;


    /**
     * Popup content, inflated once and reused; the row views held in the fields below come from
     * it.
     */
    private View mDynamicFilterView;
    private TransparentPopupWindow mDynamicFilterPopWindow;
    /**
     * Filter key passed to the page-0 fragment. Only switchDynamicFilter sets it, so it stays
     * empty until the user picks a row other than the current one.
     */
    private String filterType ="";

    private NestLinearLayout ll_all;
    private TextView tv_all;
    private NestLinearLayout ll_attention;
    private TextView tv_attention;
    private NestLinearLayout ll_video;
    private TextView tv_video;
    private LinearLayout ll_touming;

    @Override
    protected void init() {
        findView();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this fragment only coordinates its child pages and header state.
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_home;
    }


    private void findView() {
        rl_tab_top = (RelativeLayout) view.findViewById(R.id.rl_tab_top);
        ll_trading_area_dynamic = (LinearLayout) view.findViewById(R.id.ll_trading_area_dynamic);
        tv_trading_area_dynamic = (TextView) view.findViewById(R.id.tv_trading_area_dynamic);
        tv_trading_area = (TextView) view.findViewById(R.id.tv_trading_area);
        iv_trading_area_dynamic = (ImageView) view.findViewById(R.id.iv_trading_area_dynamic);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        iv_mine = (ImageView) view.findViewById(R.id.iv_mine);
        vp_trading = (NoScrollViewPager) view.findViewById(R.id.vp_trading);


        // Pushes the header down by the status-bar height so it is not drawn under the bar. The
        // cast requires rl_tab_top to carry LinearLayout params.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rl_tab_top.getLayoutParams();
        param.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);  // 左上右下
        rl_tab_top.setLayoutParams(param);

        //初始化View
        ll_trading_area_dynamic.setOnClickListener(this);
        tv_trading_area.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_mine.setOnClickListener(this);

        // initVp creates the child fragments that onClick later calls updateData on.
        initVp();
        initDynamicFilterPopView();
        // Page 0 is the initial page, so its label and arrow start selected, matching mCurPosition
        // = 0.
        tv_trading_area_dynamic.setSelected(true);
        iv_trading_area_dynamic.setSelected(true);
    }

    /**
     * 动态过滤pop
     */
    private void initDynamicFilterPopView() {
        //筛选view
        if(mDynamicFilterView == null){
            // Inflated with a null parent so the view can become the popup's content. The null
            // checks keep repeated calls from inflating or binding the rows again.
            mDynamicFilterView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_trading_area_dynamic_filter,null);
            ll_all = (NestLinearLayout) mDynamicFilterView.findViewById(R.id.ll_all);//全部
            tv_all = (TextView) mDynamicFilterView.findViewById(R.id.tv_all);
            ll_attention = (NestLinearLayout) mDynamicFilterView.findViewById(R.id.ll_attention);//关注
            tv_attention = (TextView) mDynamicFilterView.findViewById(R.id.tv_attention);
            ll_video = (NestLinearLayout) mDynamicFilterView.findViewById(R.id.ll_video);//视频
            tv_video = (TextView) mDynamicFilterView.findViewById(R.id.tv_video);
            ll_touming = (LinearLayout) mDynamicFilterView.findViewById(R.id.ll_touming);//透明区域

            // The all row starts highlighted to match mCurDynamicFilterPosition = 0.
            tv_all.setSelected(true);
            ll_all.setOnClickListener(this);
            ll_attention.setOnClickListener(this);
            ll_video.setOnClickListener(this);
            ll_touming.setOnClickListener(this);
        }

        //筛选pop
        if(mDynamicFilterPopWindow == null){
            // Built against the host activity; showDynamicFilterPop later anchors it under
            // rl_tab_top.
            mDynamicFilterPopWindow = new TransparentPopupWindow.Builder(getLifecycleActivity())
                    .setView(mDynamicFilterView)
                    .create();
            //消失屏障
            mDynamicFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

            //透明区域点击后消失
            ll_touming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the transparent area closes the popup without changing the filter.
                    // This listener replaces the fragment-wide one set on ll_touming above.
                    mDynamicFilterPopWindow.dismiss();
                }
            });

        }
    }


    /**
     * 初始化ViewPager
     */
    private void initVp() {
        // The array order fixes the page indices that switchTab and the broadcast handler rely on:
        // 0 is the dynamic list and 1 is the trading-area list.
        BaseFragment[] fragments = new BaseFragment[2];
        fragments[0] = tradingAreaDynamicFragment = new TradingAreaDynamicFragment();
        fragments[1] = tradingAreaFragment = new TradingAreaFragment();
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        vp_trading.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while off screen.
        vp_trading.setOffscreenPageLimit(2);
    }


//显示动态，显示商圈，过滤等逻辑操作=============================================================================

    /**
     * 切换动态与商圈标签
     * @param position 0.动态 1.商圈
     */
    private void switchTab(int position){
        // Traced cases: from page 1, a tap on 1 is ignored and a tap on 0 shows page 0. From page
        // 0, a tap on 1 shows page 1 and a tap on 0 opens the filter popup, so mCurPosition stays
        // 0.
        if(mCurPosition == 1){  //商圈
            if(position == 1) return;  //重复点击
            tv_trading_area.setSelected(false);
            tv_trading_area_dynamic.setSelected(true);
            iv_trading_area_dynamic.setSelected(true);
            // Passing false skips the page-change animation.
            vp_trading.setCurrentItem(position, false);
        }else{      //动态
            if(position == 1){
                tv_trading_area.setSelected(true);
                tv_trading_area_dynamic.setSelected(false);
                iv_trading_area_dynamic.setSelected(false);
                vp_trading.setCurrentItem(position, false);
            }else{
                //展示dialog
                showDynamicFilterPop();
            }
        }
        mCurPosition = position;
    }

    /**
     * 切换动态过滤
     * @param position 0: all  1: attention 2: video
     */
    private void switchDynamicFilter(int position){
        // A repeat tap on the applied row leaves the highlight, the label and the popup untouched.
        if(mCurDynamicFilterPosition != position){  //非重复点击
            tv_all.setSelected(false);
            tv_attention.setSelected(false);
            tv_video.setSelected(false);
            // Any position other than 0 or 1 is treated as video.
            if(position == 0){
                filterType = "all";
                tv_all.setSelected(true);
                tv_trading_area_dynamic.setText("动态");
            }else if(position == 1){
                filterType = "attention";
                tv_attention.setSelected(true);
                tv_trading_area_dynamic.setText("关注");
            }else{
                filterType = "video";
                tv_video.setSelected(true);
                tv_trading_area_dynamic.setText("视频");
            }
            mCurDynamicFilterPosition = position;
            if(mDynamicFilterPopWindow != null){
                mDynamicFilterPopWindow.dismiss();
            }
        }
    }

    /**
     * 展示动态过滤弹窗
     */
    private void showDynamicFilterPop(){
        // Requires initDynamicFilterPopView to have run, which findView does; the popup drops
        // below the header bar.
        mDynamicFilterPopWindow.showAsDropDown(rl_tab_top);
    }


    /**
     * 设置用户是否可见
     */
    public void setCanLoadData(boolean isCanLoadData) {
        // Stores the visibility flag and then runs loadData again.
        this.isCanLoadData = isCanLoadData;
        loadData();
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

//监听器=============================================================================

    /**
     * 广播接收器
     * @return
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The mCurPosition check matters: calling switchTab(0) while on page 0 would open
                // the filter popup instead of switching.
                switch (action){
                    case "update_public_trading_area_dynamic":
                        if(mCurPosition != 0){
                            switchTab(0);
                        }
                        break;
                }

            }
        };
        return receiver;
    }

    /**
     * filter初始化
     * @return
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Must list the same action that onReceive switches on, or the receiver never sees it.
        filter.addAction("update_public_trading_area_dynamic");
        return filter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_trading_area_dynamic:
                switchTab(0);
                break;
            case R.id.tv_trading_area:
                switchTab(1);
                break;
            case R.id.iv_search:
                SearchTradingAreaIndexActivity.start(getContext(), "");
                break;
            case R.id.iv_mine:
                TradingAreaMineActivity.start(mContext, null);
                break;

            case R.id.ll_all:
                switchDynamicFilter(0);
                // updateData runs on every row tap, even a repeat one. From the initial state, a
                // first tap on the all row sends the empty filterType.
                tradingAreaDynamicFragment.updateData(filterType);
                break;
            case R.id.ll_attention:
                switchDynamicFilter(1);
                tradingAreaDynamicFragment.updateData(filterType);
                break;
            case R.id.ll_video:
                switchDynamicFilter(2);
                tradingAreaDynamicFragment.updateData(filterType);
                break;
        }
    }
}

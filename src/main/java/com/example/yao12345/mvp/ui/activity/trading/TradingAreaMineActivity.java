package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaMinePresenter;
import com.example.yao12345.mvp.ui.activity.message.MessageBusinessActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineBuyFragment;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineLikeFragment;
import com.example.yao12345.mvp.ui.fragment.trading.TradingAreaMineSellFragment;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.indicator.TradingAreaIndicatorTitle;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Personal trading-area home page. Layout and tabs depend on UserServiceUtil.isUser(). When it is
 * false (seller) there are three tabs, sell, buy and like, plus the setting button. When it is
 * true there are two tabs, buy and like. Pull-to-refresh reloads the header and the current tab,
 * and collapsing the app bar fades in a white toolbar.
 */
public class TradingAreaMineActivity extends BaseActivity<TradingAreaMineContact.presenter> implements TradingAreaMineContact.view, OnRefreshListener, AppBarLayout.OnOffsetChangedListener {


    private ImageView mIvBack;


    private ImageView img_base_title_back;
    private SmartRefreshLayout refreshLayout;
    //头像控件
    private RadiusImageView iv_head;
    //身份
    private ImageView iv_v;
    //消息
    private ImageView ivMessage;
    //动态数
    private TextView tv_dynamic_count;
    //关注数
    private TextView tv_attention_count;
    //粉丝数
    private TextView tv_fs_count;
    //昵称
    private TextView tv_name;
    //个人简介
    private TextView tv_description;
    //编辑资料
    private TextView tv_edit;
    //我的动态
    private LinearLayout ll_dynamic;
    //我的关注
    private LinearLayout ll_attention;
    //我的粉丝
    private LinearLayout ll_fs;
    //全部订单
    private LinearLayout ll_all;
    //待付款
    private LinearLayout ll_wait;
    //已发货
    private LinearLayout ll_had_send;
    //退款售后
    private LinearLayout ll_after_sale;
    //指示器
    private MagicIndicator indicator;
    //viewpager
    private NoScrollViewPager mViewPager;
    //消息未读
    private TextView mTvMessage;
    //消息入口
    private FrameLayout mFlMessage;
    //appbar
    private AppBarLayout abl_trading_area_mine;
    //导航条
    private LinearLayout mLlSetting;
    //设置
    private ImageView mIvSetting;
    //导航栏
    private Toolbar toolbar;
    //状态栏高度
    private int mStatusHeight;
    //页面标题
    private List<String> titles = new ArrayList<>();
    /**
     * 买货是否被锁定
     */
    private boolean isLockBuy = false;
    /**
     * 卖货是否被锁定
     */
    private boolean isLockSell = false;


    private TradingAreaMineSellFragment tradingAreaMineSellFragment;
    private TradingAreaMineBuyFragment tradingAreaMineBuyFragment;
    private TradingAreaMineLikeFragment tradingAreaMineLikeFragment;
    private HorizontalScrollView horizontal;
    private List<ImageView> imageViews = new ArrayList<>();
    private int tabWidth = 100;
    private boolean isLoadFragment = false;
    //当前选中的页面
    private int mCurrentPosition = 0;

    /**
     * Launches only when FastClick.isFastClick() returns true. NEW_TASK lets a non-activity
     * context start it. CLEAR_TOP clears activities above an existing instance of this screen in
     * the task.
     */
    public static void start(Context context, TradingAreaDynamicResponseModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, TradingAreaMineActivity.class);
            intent.putExtra("model", model);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_user_mine;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        findView();
        // Broadcast locally on every creation of this screen; loadData sends it again for sellers.
        Intent intent = new Intent("update_message_center");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser())) {
            titles.clear();
            //卖家
            if (!UserServiceUtil.isUser()) {
                titles.add("我的卖货");
            }
            titles.add("我的买货");
            titles.add("我的点赞");
        }
        initTabLayout();
        // Opens on the first tab without animation: sell for sellers, buy for plain users.
        // mCurrentPosition starts at 0 to match.
        mViewPager.setCurrentItem(0, false);
    }


    @Override
    protected String getTitleText() {
        return "个人主页";
    }

    private void findView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        img_base_title_back = findViewById(R.id.img_base_title_back);
        mIvBack = findViewById(R.id.mIvBack);
        iv_head = findViewById(R.id.iv_head);
        iv_v = findViewById(R.id.iv_v);

        tv_dynamic_count = findViewById(R.id.tv_dynamic_count);
        tv_attention_count = findViewById(R.id.tv_attention_count);
        tv_fs_count = findViewById(R.id.tv_fs_count);
        tv_name = findViewById(R.id.tv_name);
        tv_description = findViewById(R.id.tv_description);


        ll_all = findViewById(R.id.ll_all);
        ll_wait = findViewById(R.id.ll_wait);
        ll_had_send = findViewById(R.id.ll_had_send);
        ll_after_sale = findViewById(R.id.ll_after_sale);


        tv_fs_count = findViewById(R.id.tv_fs_count);
        mLlSetting = findViewById(R.id.mLlSetting);
        ll_dynamic = findViewById(R.id.ll_dynamic);
        ll_attention = findViewById(R.id.ll_attention);

        mFlMessage = findViewById(R.id.mFlMessage);
        mTvMessage = findViewById(R.id.mTvMessage);
        ivMessage = findViewById(R.id.ivMessage);
        mIvSetting = findViewById(R.id.mIvSetting);
        horizontal = findViewById(R.id.horizontal);
        tv_edit = findViewById(R.id.tv_edit);
        ll_fs = findViewById(R.id.ll_fs);


        indicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.mViewPager);
        abl_trading_area_mine = findViewById(R.id.abl_trading_area_mine);
        toolbar = findViewById(R.id.toolbar);
        mStatusHeight = ScreenUtils.getStatusHeight(mContext);
        // The top margin equals the status bar height because initView makes the status bar
        // transparent and the window draws under it. The cast requires mLlSetting's parent to be a
        // FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlSetting.getLayoutParams();
        params.setMargins(0, mStatusHeight, 0, 0);
        mLlSetting.setLayoutParams(params);
        // tabWidth, in dp, must be set before initTabLayout reads it: 100 for the three seller
        // tabs, 180 for the two user tabs.
        if (!UserServiceUtil.isUser()) {
            tabWidth = 100;
            ivMessage.setImageResource(R.mipmap.ic_message_2);
            mIvSetting.setVisibility(View.VISIBLE);
        } else {
            tabWidth = 180;
            ivMessage.setImageResource(R.mipmap.ic_messge1);
            mIvSetting.setVisibility(View.GONE);
        }
        iv_head.setOnClickListener(this);
        //动态
        ll_dynamic.setOnClickListener(this);
        img_base_title_back.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_fs.setOnClickListener(this);
        mFlMessage.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        tv_edit.setOnClickListener(this);

        ll_all.setOnClickListener(this);
        ll_wait.setOnClickListener(this);
        ll_had_send.setOnClickListener(this);
        ll_after_sale.setOnClickListener(this);

        abl_trading_area_mine.addOnOffsetChangedListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!UserServiceUtil.isUser()) {
            if ("1".equals(UserServiceUtil.getUser().getSq_is_forbid_buy())){
                imageViews.get(1).setImageResource(R.mipmap.icon_user_lock);
            }else {
                imageViews.get(1).setImageResource(0);
            }
            if ("1".equals(UserServiceUtil.getUser().getSq_is_forbid_sell())){
                imageViews.get(0).setImageResource(R.mipmap.icon_user_lock);
            }else {
                imageViews.get(0).setImageResource(0);
            }
        }else {
            // A plain user has no sell tab, so buy is tab 0 and its lock icon is imageViews index
            // 0.
            if ("1".equals(UserServiceUtil.getUser().getSq_is_forbid_buy())){
                imageViews.get(0).setImageResource(R.mipmap.icon_user_lock);
            }else {
                imageViews.get(0).setImageResource(0);
            }
        }
    }

    /**
     * Fills the header from the stored user. Sellers see the tab strip and the red mark; plain
     * users see the blue mark and the strip is hidden.
     */
    private void updateUI() {
        UserModel model = UserServiceUtil.getUser();
        if (ObjectUtils.isNotEmpty(model)) {
            if (!UserServiceUtil.isUser()) {
                horizontal.setVisibility(View.VISIBLE);
                iv_v.setImageResource(R.mipmap.ic_v_red);
                if ("1".equals(model.getSq_is_forbid_sell())) {
                    isLockSell = true;
                }
            } else {
                horizontal.setVisibility(View.GONE);
                iv_v.setImageResource(R.mipmap.ic_v_blue);
            }
            if ("1".equals(model.getSq_is_forbid_buy())) {
                isLockBuy = true;
            }
            if (ObjectUtils.isNotEmpty(model.getSq_avatar())) {
                GlideImgManager.glideLoader(mContext, model.getSq_avatar(), iv_head);
            }
            tv_name.setText(model.getSq_nickname());
            if (ObjectUtils.isNotEmpty(model.getSq_brief())) {
                tv_description.setText(model.getSq_brief());
            } else {
                // Placeholder shown when the brief is empty; the outer else shows it when no user
                // is stored.
                tv_description.setText("写几句话介绍，让大家认识您");
            }
            tv_dynamic_count.setText(model.getSq_dynamic());
            tv_attention_count.setText(model.getSq_focus());
            tv_fs_count.setText(model.getSq_fans());
        } else {
            tv_description.setText("写几句话介绍，让大家认识您");
        }
    }


    /**
     * Builds one fragment per tab. Seller order is sell, buy, like; plain user order is buy, like.
     * The titles in initView, the lock-icon indexes in getTitleView and onResume, and the switch
     * in loadData all assume this same order.
     */
    private void initTabLayout() {
        //创建list
        final List fragments = new ArrayList<>();
        //创建fragment
        if (!UserServiceUtil.isUser()) {
            tradingAreaMineSellFragment = new TradingAreaMineSellFragment();
            fragments.add(tradingAreaMineSellFragment);
            tradingAreaMineBuyFragment = new TradingAreaMineBuyFragment();
            fragments.add(tradingAreaMineBuyFragment);
            tradingAreaMineLikeFragment = new TradingAreaMineLikeFragment();
            fragments.add(tradingAreaMineLikeFragment);
        } else {
            tradingAreaMineBuyFragment = new TradingAreaMineBuyFragment();
            fragments.add(tradingAreaMineBuyFragment);
            tradingAreaMineLikeFragment = new TradingAreaMineLikeFragment();
            fragments.add(tradingAreaMineLikeFragment);
        }
        FragmentAdapter myAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        //设置viewpager的缓存页面数为集合的长度
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(myAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        //设置adapter
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TradingAreaIndicatorTitle titleContainer = new TradingAreaIndicatorTitle(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setWidth(DensityUtils.dp2px(context, tabWidth));
                // titles needs at least fragments.size() entries; initView fills it in the same
                // role order.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#686868"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#231816"));
                titleContainer.addView(simplePagerTitleView);
                titleContainer.setMinimumWidth(tabWidth);
                titleContainer.setTitleView(simplePagerTitleView);
                titleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mCurrentPosition changes only here, so loadData refreshes the tab last
                        // picked by click.
                        mCurrentPosition = index;
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                //卖家
                if (!UserServiceUtil.isUser()) {
                    // Only the sell and buy tabs get a lock slot; the like tab has none. The
                    // ImageView is added even when unlocked so onResume can set or clear it later.
                    if (index < 2) {
                        ImageView imageView = new ImageView(context);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 17));
                        // With centered gravity, the 40dp left margin shifts the 15x17dp icon
                        // right of center, beside the title text.
                        layoutParams.leftMargin = DensityUtils.dp2px(context, 40);
                        layoutParams.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(layoutParams);
                        // isLockSell and isLockBuy are set in updateUI after user info loads.
                        // onResume sets the icons from the stored user on its own.
                        if (isLockSell && index == 0) {
                            imageView.setImageResource(R.mipmap.icon_user_lock);
                        }
                        if (isLockBuy && index == 1) {
                            imageView.setImageResource(R.mipmap.icon_user_lock);
                        }
                        imageViews.add(imageView);
                        titleContainer.addView(imageView);
                    }
                } else {
                    if (index < 1) {
                        ImageView imageView = new ImageView(context);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 17));
                        layoutParams.leftMargin = DensityUtils.dp2px(context, 40);
                        layoutParams.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(layoutParams);
                        if (isLockBuy && index == 0) {
                            imageView.setImageResource(R.mipmap.icon_user_lock);
                        }
                        imageViews.add(imageView);
                        titleContainer.addView(imageView);
                    }
                }

                return titleContainer;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed 100dp line in MODE_EXACTLY, independent of tabWidth.
                final LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dp2px(mContext, 2));
                indicator.setLineWidth(DensityUtils.dp2px(mContext, 100));
                indicator.setRoundRadius(DensityUtils.dp2px(mContext, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#343434"));
                return indicator;
            }
        });

        //设置完cnAdapter后才能设置此Adapter
        indicator.setNavigator(commonNavigator);
        /**
         * 设置完navigator后，设置ViewPage
         */
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    @Override
    public TradingAreaMineContact.presenter initPresenter() {
        return new TradingAreaMinePresenter(this);
    }

    @Override
    protected void loadData() {
        // Sellers send "update_message_center" and take their badge from "update_mine" broadcasts.
        // Plain users fetch it through the presenter and get it in getMessageCenterSuccess.
        presenter.getUserInfo();
        if (!UserServiceUtil.isUser()) {
            Intent intent = new Intent("update_message_center");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            presenter.getMessageCenter();
        }
        // isLoadFragment stays false until the first pull-to-refresh, so the initial load does not
        // touch the fragments or call finishRefresh.
        if (isLoadFragment) {
            if (!UserServiceUtil.isUser()) {
                // Positions map to fragments in the seller tab order. The plain user switch has no
                // case 2 because there are only two tabs.
                switch (mCurrentPosition) {
                    case 0:
                        tradingAreaMineSellFragment.updateData();
                        break;
                    case 1:
                        tradingAreaMineBuyFragment.updateData();
                        break;
                    case 2:
                        tradingAreaMineLikeFragment.updateData();
                        break;
                }
            } else {
                switch (mCurrentPosition) {
                    case 0:
                        tradingAreaMineBuyFragment.updateData();
                        break;
                    case 1:
                        tradingAreaMineLikeFragment.updateData();
                        break;
                }
            }
            refreshLayout.finishRefresh();
        }
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "update_mine": {
                        // Only sellers take the badge from this broadcast. "count" is shown as
                        // sent, without the 99+ cap applied in getMessageCenterSuccess.
                        if (!UserServiceUtil.isUser()) {
                            // A missing "value" extra hides the badge.
                            Boolean value = intent.getBooleanExtra("value", false);
                            String count = intent.getStringExtra("count");
                            mTvMessage.setText(count);
                            if (value) {
                                mTvMessage.setVisibility(View.VISIBLE);
                            } else {
                                mTvMessage.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_mine");
        return intentFilter;
    }

    @Override
    public void unLogin() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_base_title_back:
            case R.id.mIvBack:
                finish();
                break;
            case R.id.iv_head: {
                List<String> data = new ArrayList<>();
                // Preview opens only when an avatar URL exists. The list holds that single image
                // and starts at index 0.
                if (ObjectUtils.isNotEmpty(UserServiceUtil.getUser()) && ObjectUtils.isNotEmpty(UserServiceUtil.getUser().getSq_avatar())) {
                    data.add(UserServiceUtil.getUser().getSq_avatar());
                    PreviewActivity.start(mContext, data, 0);
                }
            }
            break;
            case R.id.tv_edit:
                TradingAreaEditInformationActivity.start(mContext);
                break;
            case R.id.ll_dynamic:
                TradingAreaMineDynamicActivity.start(mContext);
                break;
            case R.id.ll_attention:
                TradingAreaMineAttentionActivity.start(mContext);
                break;
            case R.id.ll_fs:
                TradingAreaMineFenSiActivity.start(mContext);
                break;
            case R.id.mFlMessage: {
                if (!UserServiceUtil.isUser()) {
                    MessageCenterActivity.start(mContext);
                } else {
                    MessageClassModel messageClassModel = new MessageClassModel();
                    messageClassModel.setTitle("商圈消息");
                    messageClassModel.setMsg_type(5);
                    MessageBusinessActivity.start(mContext, messageClassModel);
                }
            }
            break;
            case R.id.mIvSetting:
                TradingAreaSettingActivity.start(mContext);
                break;
            case R.id.ll_all:
                MyOrderActivity.start(mContext, 0);
                break;
            case R.id.ll_wait:
                MyOrderActivity.start(mContext, 1);
                break;
            case R.id.ll_had_send:
                MyOrderActivity.start(mContext, 2);
                break;
            case R.id.ll_after_sale:
                AfterSaleOrderActivity.start(mContext, 0);
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadFragment = true;
        loadData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the collapse, from 0 expanded to 1 fully collapsed. For example, offset -150
        // with a range of 300 gives 0.5.
        float fraction = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
        int transColor = AssistUtils.changeAlpha(Color.WHITE, fraction);
        toolbar.setBackgroundColor(transColor);
        // Above 0.4 the floating setting bar is swapped for the toolbar. At exactly 0.4 (offset
        // -120 of 300) the bar still shows.
        if (fraction > 0.4) {
            mLlSetting.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            mLlSetting.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfoSuccess(UserModel data) {
        // Stored first because updateUI reads the user back from UserServiceUtil rather than from
        // data.
        UserServiceUtil.setUser(data);
        updateUI();
    }

    @Override
    public void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMineFansListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    @Override
    public void getMineFocusListSuccess(List<TradingAreaUserResponseModel> data) {

    }

    @Override
    public void focusDynamicSuccess(TextView focusTv, TextView dynamicsFocusCount, String action) {

    }

    @Override
    public void getMineLikeListSuccess(List<TradingAreaDynamicResponseModel> data) {

    }

    @Override
    public void getMessageCenterSuccess(MessageCenterResponseModel data) {
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getBusiness_circle())) {
            MessageCenterResponseModel.ActivityModel model = data.getBusiness_circle();
            if (ObjectUtils.isNotEmpty(model.getNot_read())) {
                // not_read must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise. Counts above 99 show "99+", so "150" shows
                // "99+" and "42" shows "42". Zero or negative hides the badge.
                if (Integer.parseInt(model.getNot_read()) > 0) {
                    String not_read = model.getNot_read();
                    if (Integer.parseInt(not_read) > 99) {
                        not_read = "99+";
                    }
                    mTvMessage.setText(not_read);
                    mTvMessage.setVisibility(View.VISIBLE);
                } else {
                    mTvMessage.setVisibility(View.GONE);
                }
            } else {
                mTvMessage.setVisibility(View.GONE);
            }
        } else {
            mTvMessage.setVisibility(View.GONE);
        }
    }

}

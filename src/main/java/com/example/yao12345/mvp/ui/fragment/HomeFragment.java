/*
 * Home screen fragment that shows a two-column staggered product feed under a header of
 * advertisement sections, a notice marquee and an activity list. loadData asks the HomePresenter
 * for the message read status and a page of goods, and on the first page also for each header
 * section, so every refresh rebuilds the header before the feed. The presenter answers through the
 * view callbacks, which fill the header's data lists and adapters; getMallAdListSuccess picks the
 * section by its ad type string. The gold-line banner can hold video pages: mBannerModelGold and
 * mCurPlayer track the selected one so that pause, resume and page changes can stop or restart
 * playback. Local broadcasts for login, logout, store switch, auth and message changes trigger a
 * refresh or a partial update, and the fragment sends its own "update_mine" and
 * "check_read_status" broadcasts.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.ui.adapter.BannerMultiTypesAdapter;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.mvplibrary.view.textview.MarqueeView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.HomeContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.HomePresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeGoodsG2Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>首页
 */
public class HomeFragment extends BaseRecyclerFragment<HomeContact.presenter> implements View.OnClickListener, HomeContact.view, ClickAdvertisementHandleContact.view {
    /**
     * Created in init and bound to this fragment, then handed to the camera permission request
     * made when the left icon is tapped.
     */
    private RxPermissions rxPermissions = null; //动态权限申请

    private ImageView iv_bg_top;
    private Banner banner_top;  // 顶部广告
    private FrameLayout fl_message;
    private TextView tv_message, et_text_input, tv_right;
    private LinearLayout ll_search_and_message;
    private ImageView mVCateStatus1, mIvLeft;
    private NestLinearLayout mLlSearch;

    /**
     * Acts on a tapped advertisement; init gives it the fragment context before any banner or
     * video tap can reach it.
     */
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter; // 广告点击处理

    /**
     * Holds one BannerModel per top ad with only its image URL set, in the same order as
     * bannerAds, so banner position n maps to bannerAds.get(n) on click.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>(); //顶部广告设置用数据源
    private List<AdvertisementModel> bannerAds = new ArrayList<>(); //顶部广告数据源

    private NestLinearLayout nl_scroll; //顶部广播

    private Banner banner_gold_line;    // 互动广告

    private RecyclerView rv_activity;   // 活动相关
    /**
     * Set by updateGuide and placed at the head of the first feed page as ad cells, not shown in a
     * header view.
     */
    private List<AdvertisementModel> iconAds = new ArrayList<>();   //分类标识广告数据源
    private List<ActivityResponseModel> activityResponseModels = new ArrayList<ActivityResponseModel>();   // 活动数据源
    private HomeActivityAdapter activityAdapter;

    private LinearLayout ll_recommend;
    private ViewPager vp_recommend;
    private LinearLayout ll_vp_scroll;

    private List<AdvertisementModel> recommendAds = new ArrayList<>();  //广告推荐数据源
    private int mSelectedPosition = 0;
    private int offSet;

    private TextView tv_look_up;
    private MarqueeView mv_notices;

    private HomeGoodsG2Adapter mCommonGoodsG2Adapter;

    /**
     * Model of the gold-line page last selected; onPause and onResume read its auto-complete flag
     * before touching mCurPlayer.
     */
    private BannerModel mBannerModelGold;
    /**
     * Kept index-aligned with bannerGoldLineAds so a click or video tap at a position resolves to
     * the ad that built that page.
     */
    private List<BannerModel> bannerGoldLineList = new ArrayList<>(); //黄金线广告设置用数据源
    private List<AdvertisementModel> bannerGoldLineAds = new ArrayList<>(); //黄金线广告数据源
    /**
     * Player of the last selected gold-line video page, looked up from the multi-type adapter in
     * onPageSelected.
     */
    private CommonVideoPlayer mCurPlayer;
    private BannerMultiTypesAdapter bannerMultiTypesAdapter;

    private NestRelativeLayout rl_authentication;

    private boolean isCanLoadData = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeContact.presenter initRecyclerPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current gold-line video when the fragment is paused, but leaves a video that
        // has already played to the end untouched.
        if (mCurPlayer != null && mBannerModelGold != null) {
            if (!mBannerModelGold.isAutoComplete()) {
                mCurPlayer.getGSYVideoManager().pause();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of onPause: restarts the same player on return unless its page is marked
        // auto-complete.
        if (mCurPlayer != null && mBannerModelGold != null) {
            if (!mBannerModelGold.isAutoComplete()) {
                mCurPlayer.getGSYVideoManager().start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static call on the video library's manager, made after the base class teardown.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void init() {
        super.init();
        setShowListNull(false);
        // Bound to the fragment rather than the activity, so permission results follow this
        // fragment.
        rxPermissions = new RxPermissions(this);
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView comes last because it reads the inflated layout and sets click listeners that
        // use fields created above.
        findView();
    }

    private void findView() {
        iv_bg_top = view.findViewById(R.id.iv_bg_top);
        fl_message = view.findViewById(R.id.fl_message);
        tv_message = view.findViewById(R.id.tv_message);
        mLlSearch = view.findViewById(R.id.ll_search);
        et_text_input = view.findViewById(R.id.et_text_input);
        tv_right = view.findViewById(R.id.tv_right);
        ll_search_and_message = view.findViewById(R.id.ll_search_and_message);
        mVCateStatus1 = view.findViewById(R.id.v_cate_status_1);
        mIvLeft = view.findViewById(R.id.iv_left);
        rl_authentication = view.findViewById(R.id.rl_authentication);

        // Pushes the search and message row down by the status bar height so it starts below the
        // status bar.
        LinearLayout.LayoutParams searchLp = (LinearLayout.LayoutParams) ll_search_and_message.getLayoutParams();
        searchLp.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);
        ll_search_and_message.setLayoutParams(searchLp);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVCateStatus1.getLayoutParams();
        // The status view spans the status bar plus the 48dp search row; for example a 72px status
        // bar at density 3 gives 72 + 144 = 216px.
        lp.height = ScreenUtils.getStatusHeight(getContext()) + DensityUtils.dp2px(mContext, 48);
        mVCateStatus1.setLayoutParams(lp);
        mLlSearch.setBorderColor(Color.parseColor("#E3E3E3"));
        mLlSearch.setBackgroundColor(Color.parseColor("#E3E3E3"));
        et_text_input.setBackgroundColor(Color.parseColor("#E3E3E3"));


        tv_right.setVisibility(View.GONE);

        et_text_input.setText("搜索产品和商家名称");

        fl_message.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        rl_authentication.setOnClickListener(this);

        // On each scroll-state change the staggered grid is told to recompute span assignments,
        // which re-lays items so gaps between the columns close; the cast relies on
        // getLayoutManager returning a StaggeredGridLayoutManager.
        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();

            }
        });

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so repeated calls from the base class return the same adapter.
        if (null == mCommonGoodsG2Adapter) {
            mCommonGoodsG2Adapter = new HomeGoodsG2Adapter();
        }
        // Adds the 10dp spacing decoration only while none is attached, so further getAdapter
        // calls do not stack spacing.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInShoppingCar(mContext,
                    DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10)));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    /**
     * 添加头视图
     */
    private View addHeadView() {
        // Inflated with no parent; the returned view becomes the list's header through
        // getHeadView, and every header field below is found inside it.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_home, null);

        banner_top = headView.findViewById(R.id.banner_top);

        nl_scroll = headView.findViewById(R.id.nl_scroll);
        mv_notices = headView.findViewById(R.id.mv_notices);
        tv_look_up = headView.findViewById(R.id.tv_look_up);
        banner_gold_line = headView.findViewById(R.id.banner_recommend);

        vp_recommend = headView.findViewById(R.id.vp_recommend);
        ll_vp_scroll = headView.findViewById(R.id.ll_vp_scroll);
        ll_recommend = headView.findViewById(R.id.ll_recommend);
        rv_activity = headView.findViewById(R.id.rv_activity);

        nl_scroll.setOnClickListener(this);
        tv_look_up.setOnClickListener(this);

        // Each init step uses the header views found above, so these calls must come after the
        // findViewById lines.
        initMarqueeView();
        initBannerTop();
        initBannerPush();
        initRvGuide();
        initGoldLineAds();
        initRecommend();
        initActivity();
        return headView;
    }

    /*************************************************头部区域*******************************************************************/
    private void initBannerTop() {
        // The adapter shares bannerTopList, which updateBannerTop later refills before calling
        // setDatas; the lifecycle observer ties the banner to this fragment's lifecycle.
        banner_top.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1).addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Looks up the tapped ad by banner position in bannerAds, which relies on
                        // both lists being built from the same ad list in the same order.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,bannerAds.get(position));
                    }
                });
    }

    private void initGoldLineAds() {
        // The adapter shares bannerGoldLineList; a tap on the blank area of a video page and a
        // normal page tap both dispatch bannerGoldLineAds.get(position).
        bannerMultiTypesAdapter = new BannerMultiTypesAdapter(mContext, bannerGoldLineList);
        bannerMultiTypesAdapter.setVideoClickCallBack(new BannerMultiTypesAdapter.VideoClickCallBack() {
            @Override
            public void onClick(int position) {
                ToastUtil.showShort("视频空白区域");
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,bannerGoldLineAds.get(position));
            }
        });
        // Auto-looping is turned off, so the banner moves only when the user swipes and a playing
        // video page is not advanced by the banner.
        banner_gold_line.setAdapter(bannerMultiTypesAdapter)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1).addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext,bannerGoldLineAds.get(position));
                    }
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        // The selected page becomes the one that pause and resume act on; view
                        // type 2 marks a video page, as set in updateGoldLine.
                        mBannerModelGold = bannerGoldLineList.get(position);
                        // 2 为视频类型
                        if (2 == mBannerModelGold.getViewType()) {
                            mCurPlayer = bannerMultiTypesAdapter.getVideoPlayer(position);
                            if (null != mCurPlayer) {
                                // Playback starts 500ms after selection rather than at once,
                                // posted on the fragment's root view.
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCurPlayer.startPlayLogic();
                                    }
                                }, 500);
                            }
                        }
                        // Stops every other video page that has not played to the end; for pages
                        // [image, video, video] with position 2 selected, page 2 is started, page
                        // 1 is stopped if not complete, and page 0 is skipped as an image.
                        for (int i = 0; i < bannerGoldLineList.size(); i++) {
                            BannerModel bannerModelT = bannerGoldLineList.get(i);
                            if (2 == bannerModelT.getViewType() && position != i) {
                                if (!bannerModelT.isAutoComplete()) {
                                    CommonVideoPlayer videoPlayer = bannerMultiTypesAdapter.getVideoPlayer(i);
                                    if (null != videoPlayer) {
                                        videoPlayer.getGSYVideoManager().stop();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    /**
     * <p>初始化推荐相关广告
     */
    private void initRecommend() {
        // Updates the indicator dots of the recommend pager on page change.
        vp_recommend.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The selected dot gets the ff8c37 drawable and all others the fca66c
                        // drawable; the cast relies on updateRecommend adding one ImageView per
                        // page.
                        for (int i = 0; i < ll_vp_scroll.getChildCount(); i++) {
                            ImageView child = (ImageView) ll_vp_scroll.getChildAt(i);
                            if (i == position) {
                                child.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                            } else {
                                child.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                            }
                        }
                    }
                });
    }

    /**
     * <p>初始化活动相关广告
     */
    private void initActivity() {
        activityAdapter = new HomeActivityAdapter(activityResponseModels);
        // Type 1 is passed to the activity adapter for this list.
        activityAdapter.setType(1);
        rv_activity.setAdapter(activityAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Item animator removed so replacing the activity data with setNewData redraws without
        // change animations.
        rv_activity.setItemAnimator(null);
        rv_activity.setLayoutManager(manager);
    }

    /*************************************************头部区域*******************************************************************/

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two equal vertical columns; the gap strategy lets items move between spans, which the
        // span invalidation on scroll set in findView relies on.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return layoutManager;
    }

    @Override
    protected void loadData() {

        // The authentication entry is shown or hidden on every load according to LogoutHelper, not
        // only on the first page.
        if (LogoutHelper.isShowAuthStore(mContext)) {
            rl_authentication.setVisibility(View.VISIBLE);
        } else {
            rl_authentication.setVisibility(View.GONE);

        }
        // Header sections are requested only for the first page, so paging further down loads
        // goods alone.
        if (pageNo == 1) {
            getHeadData();
        }
        // Read status and the goods page are requested on every load; page number and size go to
        // the presenter as strings.
        recyclerPresenter.getMessageReadStatus();
        recyclerPresenter.getMallHaoHuoRecommendList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * <p>加载头部数据
     */
    private void getHeadData() {
        // Each ad request carries its type string, and the same type comes back in
        // getMallAdListSuccess to choose which section to update.
        recyclerPresenter.getSystemZoneProductList();
        recyclerPresenter.getMallAdList("1", ""); //顶部广告
        recyclerPresenter.getMallAdList("2", ""); //推广广告
        recyclerPresenter.getMallAdList("3", ""); //分类广告
        recyclerPresenter.getMallAdList("4", ""); //黄金线
        recyclerPresenter.getMallAdList("6", ""); //广告推荐
        recyclerPresenter.getMessageMallHeadLineList("1", "6");
        // 通知检查消息已读状态
        Intent intent = new Intent("check_read_status");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The cases are the actions registered in initIntentFilter.
                switch (intent.getAction()) {
                    // Logout hides the unread badge, shows the authentication entry and tells the
                    // mine screen there is nothing unread; with no break it then falls into the
                    // refresh below.
                    case "logout_success": {
                        tv_message.setVisibility(View.GONE);
                        rl_authentication.setVisibility(View.VISIBLE);
                        //如果成功退出了，刷新我的里面的消息数量
                        Intent updateIntent = new Intent("update_mine");
                        updateIntent.putExtra("value", false);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(updateIntent);
                    }
                    case "login_success":
                    case "switch_store":

                        // Login, store switch and the logout path all reload the page without the
                        // refresh animation.
                        autoRefreshNoAnimation();
                        break;
                    case "update_auth": {
                        // This action only hides the authentication entry; it never shows it
                        // again.
                        if (!LogoutHelper.isShowAuthStore(mContext)) {
                            rl_authentication.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case "update_message_center":
                        // Re-requests the read status; the result updates the badge through
                        // getMessageReadStatusSuccess.
                        recyclerPresenter.getMessageReadStatus();
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Each action added here has a matching case in the receiver above.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("login_success");
        iFilter.addAction("logout_success");
        iFilter.addAction("update_auth");
        iFilter.addAction("switch_store");
        iFilter.addAction("update_message_center");
        return iFilter;
    }

    private void initBannerPush() {

    }

    private void initRvGuide() {
    }

    private void initMarqueeView() {


    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_message: {
                // Opens the message center only when logged in; otherwise the tap does nothing.
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
            }
            break;
            case R.id.ll_search: {
                // Opens search with an empty keyword.
                SearchIndexActivity.start(getContext(), "");
            }
            break;
            case R.id.iv_left:
                // Camera permission is requested through the fragment-bound RxPermissions created
                // in init.
                PermissionUtils.requestCamera(getContext(), rxPermissions);
                break;
            case R.id.rl_authentication: {
                // Starts authentication only for a logged-in user, like the message entry above.
                if (LogoutHelper.isLogin(mContext)) {
                    AuthCreateActivity.start(getContext());
                }
            }
            break;
            case R.id.tv_look_up: {
                MessageMallHeadLineActivity.start(mContext);
            }
            break;
            default:
                break;
        }
    }

    private void showAdDialog(AdvertisementModel advertisementModel) {

    }

    public void setCanLoadData(boolean canLoadData) {
        // Stores the flag and then loads at once, whatever value was passed.
        isCanLoadData = canLoadData;
        loadData();
    }

    @Override
    public void getMessageReadStatusSuccess(MessageReadStatusModel messageReadStatusModel) {
        // The badge is shown only when a model exists and its read_status is the string "1".
        boolean isNotRead = ObjectUtils.isNotEmpty(messageReadStatusModel) &&
                "1".equals(messageReadStatusModel.getRead_status());
        tv_message.setVisibility(isNotRead ? View.VISIBLE : View.GONE);
        String readCount = ObjectUtils.isNotEmpty(messageReadStatusModel) ? messageReadStatusModel.getRead_count() : null;
        // Counts above 99 are shown capped: "150" becomes "99+", "42" stays "42", and a null or
        // empty count is left as it is.
        if (readCount != null && !readCount.isEmpty() && Integer.parseInt(readCount) > 99) {
            readCount = "99+";
        }
        tv_message.setText(readCount);
        // Sends the same unread flag and count text to the mine screen, so both places show the
        // same value.
        Intent intent = new Intent("update_mine");
        intent.putExtra("value", isNotRead);
        intent.putExtra("count", readCount);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void getMallAdListSuccess(String advType, List<AdvertisementModel> ads) {
        // Types "1", "2", "3", "4" and "6" match the requests in getHeadData; "7" shows the first
        // ad in showAdDialog when the list is not empty, and any other type is ignored.
        switch (advType) {
            case "1":
                updateBannerTop(ads);
                break;
            case "2": {
                updatePush(ads);
            }
            break;
            case "3":
                updateGuide(ads);
                break;
            case "4":
                updateGoldLine(ads);
                break;
            case "6":
                updateRecommend(ads);
                break;
            case "7": {
                if (ObjectUtils.isNotEmpty(ads)) {
                    showAdDialog(ads.get(0));
                }
            }
            break;
            default:
                break;
        }
    }

    private void updateBannerTop(List<AdvertisementModel> advertisementModels) {
        // Cleared first so pages from a previous load never remain; a null or empty list then
        // hides the banner.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            banner_top.setVisibility(View.VISIBLE);
            // The incoming list becomes the click lookup, replacing the earlier reference, and
            // each ad's img_app becomes one page URL.
            bannerAds = advertisementModels;
            for (AdvertisementModel advertisementModel : advertisementModels) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(advertisementModel.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner_top.setDatas(bannerTopList);
        } else {
            banner_top.setVisibility(View.GONE);
        }
    }

    private void updatePush(List<AdvertisementModel> ads) {

    }

    private void updateGuide(List<AdvertisementModel> advertisementModels) {
        // A null or empty result keeps the previous iconAds rather than clearing them.
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            iconAds = advertisementModels;

        }
    }

    private void updateGoldLine(List<AdvertisementModel> advertisementModels) {
        // The rebuild is posted to the root view's queue, so it runs on the main thread when the
        // queue reaches it.
        view.post(new Runnable() {
            @Override
            public void run() {
                bannerGoldLineList.clear();
                // Both the shared list and the adapter are cleared before refilling, so old pages
                // are gone before new data is set.
                bannerMultiTypesAdapter.clear();
                if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
                    bannerGoldLineAds = advertisementModels;
                    banner_gold_line.setVisibility(View.VISIBLE);
                    for (AdvertisementModel advertisementModel : advertisementModels) {
                        BannerModel bannerModel = new BannerModel();
                        // 1 为图片类型，2 为视频类型
                        bannerModel.setViewType(1);
                        // Image is the default type; an img_app ending in "mp4" marks a video
                        // page, so ".../a.mp4" gives 2 and ".../a.jpg" gives 1.
                        if(ObjectUtils.isNotEmpty(advertisementModel.getImg_app())&&advertisementModel.getImg_app().endsWith("mp4")){
                            bannerModel.setViewType(2);
                        }
                        bannerModel.setUrl(advertisementModel.getImg_app());
                        bannerGoldLineList.add(bannerModel);
                    }
                    banner_gold_line.setDatas(bannerGoldLineList);
                } else {
                    banner_gold_line.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateRecommend(List<AdvertisementModel> advertisementModels) {
        // At least five ads are needed, since each pager page holds exactly five; with fewer the
        // whole section is hidden.
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() >= 5) {
            ll_recommend.setVisibility(View.VISIBLE);
            recommendAds = advertisementModels;
            List<Fragment> mFragments = new ArrayList<>();
            // Integer division: 12 ads give 2 pages, using ads 0 to 4 and 5 to 9, and ads 10 and
            // 11 are not shown.
            int count = recommendAds.size() / 5;
            for (int i = 0; i < count; i++) {
                int fromIndex = i * 5;
                List<AdvertisementModel> model = recommendAds.subList(fromIndex, fromIndex + 5);
                // The sub-list view is copied into a new ArrayList before it is handed to the page
                // fragment.
                Fragment fragment = RecommendFragment.newInstance(new ArrayList<>(model));
                mFragments.add(fragment);
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, mFragments);
            vp_recommend.setAdapter(fragmentAdapter);
            // The offscreen limit equals the page count, so the pager keeps every page alive
            // instead of recreating them on swipe.
            vp_recommend.setOffscreenPageLimit(count);

            // Old dots are removed first, then one 8x4dp dot with 2dp side margins is added per
            // page, the first one highlighted as the initial page.
            ll_vp_scroll.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView img = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 4));
                lp.setMargins(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                img.setLayoutParams(lp);
                if (i == 0) {
                    img.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                } else {
                    img.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                }
                ll_vp_scroll.addView(img);
            }
            // Dots are shown only when there is more than one page to swipe through.
            if (count > 1) {
                ll_vp_scroll.setVisibility(View.VISIBLE);
            } else {
                ll_vp_scroll.setVisibility(View.GONE);
            }
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMallHaoHuoRecommendListSuccess(List<HomeGoodsResponseModel> carGoodsResponseModels) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // On the first page the icon ads are placed before the goods as cells that wrap an
                // ad, changing the received list in place.
                if (pageNo == 1 && ObjectUtils.isNotEmpty(iconAds) && iconAds.size() > 0) {
                    // Walking backwards while inserting at index 0 keeps the ad order: for ads [A,
                    // B, C], C, then B, then A are inserted, giving [A, B, C, goods...].
                    for (int i = iconAds.size() - 1; i >= 0; i--) {
                        AdvertisementModel ad = iconAds.get(i);
                        HomeGoodsResponseModel model = new HomeGoodsResponseModel();
                        model.setAd(ad);
                        carGoodsResponseModels.add(0, model);
                    }
                }
                // Hands the combined list to the base class, which applies it for the current
                // page.
                setRefreshLoadData(carGoodsResponseModels);
            }
        });
    }

    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> messageMallHeadLineResponseModels) {
        // A null or empty headline list leaves the marquee as it was.
        if (ObjectUtils.isNotEmpty(messageMallHeadLineResponseModels)) {
            List<String> noticeList = new ArrayList<>();
            for (AdvertisementModel messageMallHeadLineResponseModel : messageMallHeadLineResponseModels) {
                // Each notice joins the title and the brief with a newline followed by a comma.
                noticeList.add(messageMallHeadLineResponseModel.getTitle() + "\n," + messageMallHeadLineResponseModel.getBrief());
            }
            mv_notices.startWithList(noticeList);
            mv_notices.startFlipping();
        }
    }

    @Override
    public void getSystemZoneProductListSuccess(List<ActivityResponseModel> activityResponseModels) {
        if (ObjectUtils.isNotEmpty(activityResponseModels)) {
            int size = activityResponseModels.size();
        }
        // The adapter exists once the header view has been built; the check guards a callback that
        // arrives before that.
        if (null != activityAdapter) {
            activityAdapter.setNewData(activityResponseModels);
        }
    }
}

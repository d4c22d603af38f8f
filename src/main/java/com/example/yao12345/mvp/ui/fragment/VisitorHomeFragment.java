/*
 * Builds a trading-area home screen with a step guide at the top and a paged goods list below it,
 * fed by HomeVisitorPresenter. A header inflated into the base recycler holds two ad banners, a
 * notice ticker, horizontal buy and sell rows and a tab row. A ViewPager2 guide shows login steps
 * or authentication steps, chosen by login state and the user's apply status; broadcasts move it
 * between pages, hide it or rebuild it. Both tab rows share mTabs, mTabCurPosition, type and
 * goods_id. On page one, loadData fetches header data and the tab list, and the tab-list callback
 * requests the first goods page; tab clicks and later pages request the list directly, using the
 * last item's way bill id as a cursor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.ui.adapter.BannerMultiTypesAdapter;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.mvplibrary.view.textview.MarqueeView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.home.HomeTabModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.HomeVisitorContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.HomeVisitorPresenter;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaGoodsParamsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsHAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsVAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeTabAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentVp2Adapter;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 未登录的写在这里
 */
public class VisitorHomeFragment extends BaseSmarRecyclerFragment<HomeVisitorContact.presenter> implements
        View.OnClickListener, HomeVisitorContact.view, ClickAdvertisementHandleContact.view {
    private LinearLayout ll_search_and_message, ll_buy, ll_sell, ll_buy_change, ll_sell_change;
    private TextView et_text_input, tv_right, tv_look_up;
    private NestLinearLayout nl_scroll, mLlSearch;
    private ImageView iv_bg_top, mVCateStatus1, mIvLeft;
    private Banner banner_top, banner_gold_line;
    private MarqueeView mv_notices;
    private RecyclerView rv_buy, rv_sell, rv_tab, rv_tab_top;
    private CommonGoodsVAdapter mCommonGoodsVAdapter;
    private RxPermissions rxPermissions = null;
    private CommonGoodsHAdapter mCommonGoodsBuyAdapter;
    private CommonGoodsHAdapter mCommonGoodsSellAdapter;
    /**
     * Replaced as a whole by getMessageMallHeadLineSuccess; marquee clicks index it by position,
     * so its order must match the messages handed to the marquee.
     */
    private List<AdvertisementModel> notices = new ArrayList<>();
    /**
     * Image-only banner items built one per entry of bannerAds, in the same order; a banner click
     * uses its position to index bannerAds, so both lists must stay the same length and order.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();//广告总数据
    /**
     * Built one per entry of bannerGoldLineAds in the same order, and also indexed by page
     * position in onPageSelected to find video pages.
     */
    private List<BannerModel> bannerGoldLineList = new ArrayList<>();
    private List<AdvertisementModel> bannerGoldLineAds = new ArrayList<>();//广告总数据
    private HomeTabAdapter mTabAdapter;
    private HomeTabAdapter mTabTopAdapter;
    /**
     * The server tab list without its first two entries; both tab adapters are given this same
     * list, so a choose flag set on one model shows in both rows.
     */
    private List<HomeTabModel> mTabs;
    /**
     * Set by a tab click just before the refresh and read by loadData, which then skips the header
     * reload and requests the list directly; loadData clears it at its end.
     */
    private boolean isClickTab = false;
    /**
     * Index into mTabs of the chosen tab; a click on the tab at this index is ignored.
     */
    private int mTabCurPosition = 0;
    private View v_below_search;
    /**
     * Paging cursor sent with each goods list request: empty on page one, otherwise the way bill
     * id of the last item already shown.
     */
    private String way_bill_id = "";
    /**
     * With goods_id, the list filter sent to the presenter: either "market" or "newest" with an
     * empty goods_id, or "goods" with the tab's name as goods_id.
     */
    private String type = "";
    private String goods_id = "";
    /**
     * Video player of the gold-line page selected last; the delayed start in onPageSelected reads
     * this field when its delay ends.
     */
    private CommonVideoPlayer mCurPlayer;
    private BannerMultiTypesAdapter bannerMultiTypesAdapter;
    private BannerModel mBannerModelGold;
    private LoginStep1Fragment loginStep1Fragment;
    private LoginStep2Fragment loginStep2Fragment;
    private TradingAuthStep1Fragment tradingAuthStep1Fragment;
    private TradingAuthStep2Fragment tradingAuthStep2Fragment;
    private TradingAuthStep3Fragment tradingAuthStep3Fragment;
    private TradingAuthStepAuditingFragment tradingAuthStepAuditingFragment;
    private TradingAuthStepAuditFailFragment tradingAuthStepAuditFailFragment;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Only 0, 2 and 3 give guide pages in initVp; with 1 or any other value, a logged-in user gets
     * no pages and rl_vp is hidden. The back and next broadcasts also branch on this value.
     */
    private int authStatus = 1;//认证状态：0：未认证 1：已认证 2:审核中 3：审核失败  默认已认证状态
    private ViewPager2 vp2_step;
    private FragmentVp2Adapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private NestRelativeLayout rl_vp;
    private int mStatusHeight;
    private boolean isCanLoadData = false;

    @Override
    protected void init() {
        // findView runs after the base class setup and uses the root view and rv_base_recycler as
        // already available.
        super.init();
        setShowListNull(false);
        // Bound to this fragment and passed to PermissionUtils.requestCamera when the left icon is
        // clicked.
        this.rxPermissions = new RxPermissions(this);
        // A second presenter used only for ad and banner clicks; it receives both this view and
        // mContext.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        findView();
    }

    private void findView() {
        iv_bg_top = view.findViewById(R.id.iv_bg_top);
        mLlSearch = view.findViewById(R.id.ll_search);
        et_text_input = view.findViewById(R.id.et_text_input);
        tv_right = view.findViewById(R.id.tv_right);
        ll_search_and_message = view.findViewById(R.id.ll_search_and_message);
        mVCateStatus1 = view.findViewById(R.id.v_cate_status_1);
        mIvLeft = view.findViewById(R.id.iv_left);
        v_below_search = view.findViewById(R.id.v_below_search);
        rv_tab_top = view.findViewById(R.id.rv_tab_top);
        rl_vp = view.findViewById(R.id.rl_vp);
        vp2_step = view.findViewById(R.id.vp2_step);

        mStatusHeight = ScreenUtils.getStatusHeight(getContext());
        // The search bar gets a top margin equal to the status bar height, so it sits below the
        // status bar.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_search_and_message.getLayoutParams();
        layoutParams1.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);
        ll_search_and_message.setLayoutParams(layoutParams1);
        // The bar behind the search row covers the status bar plus 48dp; for example, a 72px
        // status bar at density 3 gives 72 + 144 = 216px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVCateStatus1.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(getContext()) + DensityUtils.dp2px(mContext, 48);
        mVCateStatus1.setLayoutParams(layoutParams);

        // The border, the row background and the input all use the same grey, so the search box
        // reads as one block.
        mLlSearch.setBorderColor(Color.parseColor("#E3E3E3"));
        mLlSearch.setBackgroundColor(Color.parseColor("#E3E3E3"));
        et_text_input.setBackgroundColor(Color.parseColor("#E3E3E3"));
        tv_right.setVisibility(View.GONE);
        // The search field is a TextView here, and its text (not a hint) is set from the login
        // state.
        setInputHintText();

        mIvLeft.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);

        // The pinned tab adapter is created here because a click in either tab row and the
        // tab-list callback both update mTabTopAdapter.
        initTabTopRv();
        // Builds the guide for the current login state at start-up; each plain page-one refresh in
        // loadData rebuilds it again.
        initVp();
        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the first visible child and its top offset, which becomes negative
                // as the list scrolls up; the head view is taken to be adapter position 0.
                int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                // The pinned row stays hidden while the header is first and has scrolled less than
                // rv_tab's top within it. For example, with rv_tab.getTop() at 900, a scroll of
                // 600 (top = -600) keeps it hidden, 950 shows it, and any first position above 0
                // shows it.
                int top = recyclerView.getChildAt(0).getTop();
                // show the pinned tab bar once the in-list tab bar has scrolled out of view
                if (position <= 0 && (position != 0 || -top < rv_tab.getTop())) {
                    rv_tab_top.setVisibility(View.GONE);
                } else {
                    rv_tab_top.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Called at start-up and again on the login and logout broadcasts, so the prompt follows the
     * current login state.
     */
    private void setInputHintText() {
        if (UserServiceUtil.isLogin()) {
            et_text_input.setText("搜索产品和商家名称");
        } else {
            et_text_input.setText("请通过登陆/注册认证后再搜索");
        }
    }

    @Override
    public HomeVisitorContact.presenter initRecyclerPresenter() {
        return new HomeVisitorPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once, so later calls return the same adapter with its click callback still
        // attached.
        if (mCommonGoodsVAdapter == null) {
            mCommonGoodsVAdapter = new CommonGoodsVAdapter();
            mCommonGoodsVAdapter.setClickCallBack(new CommonGoodsVAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel model) {

                    // An item whose shop id equals the stored store id is the user's own order and
                    // opens its sell or buy detail screen. Any other item is checked by the
                    // presenter first, and its result arrives in judgeOtherOrderCanSeeSuccess or
                    // judgeOtherOrderCanSeeExpectFail.
                    if (model.getShop_id().equals(UserServiceUtil.getStoreId())) {//判断是否是自己的单子
                        if ("sell".equals(model.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        }
                    } else {
                        //判断其他人的单子是否可以查看
                        recyclerPresenter.judgeOtherOrderCanSee(model.getWay_bill_id(), model);
                    }

                }
            });
        }
        // The decoration is added only when none is present, so calling getAdapter again does not
        // stack extra 10-unit gaps between items.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            CommonDividerItemDecoration line = new CommonDividerItemDecoration.Builder(mContext)
                    .setRectSpace(10F)
                    .setPaintColor(Color.TRANSPARENT)
                    .build();
            rv_base_recycler.addItemDecoration(line);
        }
        return mCommonGoodsVAdapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    private View addHeadView() {
        // The local view shadows the fragment's root view field, so the lookups below search only
        // the inflated header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_visitor_home, null);
        banner_top = view.findViewById(R.id.banner_top);
        nl_scroll = view.findViewById(R.id.nl_scroll);
        mv_notices = view.findViewById(R.id.mv_notices);
        banner_gold_line = view.findViewById(R.id.banner_recommend);
        ll_buy = view.findViewById(R.id.ll_buy);
        ll_buy_change = view.findViewById(R.id.ll_buy_change);
        rv_buy = view.findViewById(R.id.rv_buy);
        ll_sell = view.findViewById(R.id.ll_sell);
        ll_sell_change = view.findViewById(R.id.ll_sell_change);
        rv_sell = view.findViewById(R.id.rv_sell);
        rv_tab = view.findViewById(R.id.rv_tab);

        // Every header view must be found before the init calls below, because they attach
        // adapters and listeners to them.
        ll_buy_change.setOnClickListener(this);
        ll_sell_change.setOnClickListener(this);

        initMarqueeView();
        initBannerTop();
        initGoldLineAds();
        initBuyRv();
        initSellRv();
        initTabRv();

        return view;
    }

    /**
     * Sets up the horizontal buy row once; its item clicks follow the same own-order or
     * presenter-check routing as the main list.
     */
    private void initBuyRv() {
        if (mCommonGoodsBuyAdapter == null) {
            mCommonGoodsBuyAdapter = new CommonGoodsHAdapter();
            mCommonGoodsBuyAdapter.setClickCallBack(new CommonGoodsHAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel model) {
                    if (model.getShop_id().equals(UserServiceUtil.getStoreId())) {//判断是否是自己的单子
                        if ("sell".equals(model.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        }
                    } else {
                        //判断其他人的单子是否可以查看
                        recyclerPresenter.judgeOtherOrderCanSee(model.getWay_bill_id(), model);
                    }
                }
            });
            rv_buy.setAdapter(mCommonGoodsBuyAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Turns off item animations, adds 10dp transparent gaps and sets the horizontal
            // manager only when the row has no decoration yet.
            if (rv_buy.getItemDecorationCount() == 0) {
                rv_buy.setItemAnimator(null);
                rv_buy.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, Color.TRANSPARENT, DensityUtils.dp2px(mContext, 10), 1));
                rv_buy.setLayoutManager(manager);
            }
        }
    }

    /**
     * Sets up the horizontal sell row the same way as initBuyRv, with its own adapter instance.
     */
    private void initSellRv() {
        if (mCommonGoodsSellAdapter == null) {
            mCommonGoodsSellAdapter = new CommonGoodsHAdapter();
            mCommonGoodsSellAdapter.setClickCallBack(new CommonGoodsHAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel model) {
                    if (model.getShop_id().equals(UserServiceUtil.getStoreId())) {//判断是否是自己的单子
                        if ("sell".equals(model.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, model.getWay_bill_id());
                        }
                    } else {
                        //判断其他人的单子是否可以查看
                        recyclerPresenter.judgeOtherOrderCanSee(model.getWay_bill_id(), model);
                    }
                }
            });
            rv_sell.setAdapter(mCommonGoodsSellAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_sell.getItemDecorationCount() == 0) {
                rv_sell.setItemAnimator(null);
                rv_sell.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, Color.TRANSPARENT, DensityUtils.dp2px(mContext, 10), 1));
                rv_sell.setLayoutManager(manager);
            }
        }
    }

    /**
     * Sets up the in-list tab row once; its click handler matches the pinned row's, except that it
     * does not scroll the list.
     */
    private void initTabRv() {
        if (mTabAdapter == null) {
            mTabAdapter = new HomeTabAdapter();
            mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the tab that is already chosen does nothing.
                    if (mTabCurPosition != position) {
                        // Clears every flag and then sets one, so exactly one tab shows as chosen.
                        for (int i = 0; i < mTabs.size(); i++) {
                            mTabs.get(i).setChoose(false);
                        }
                        mTabs.get(position).setChoose(true);
                        mTabCurPosition = position;
                        isClickTab = true;
                        // The tab name sets the filter: "market" or "newest" stays as the type
                        // with an empty goods_id; any other name, such as "123", becomes type
                        // "goods" with goods_id "123".
                        type = mTabs.get(position).getName();
                        //精选市场
                        if ("market".equals(type)) {
                            goods_id = "";
                        } else if ("newest".equals(type)) {
                            goods_id = "";
                        } else {
                            type = "goods";
                            goods_id = mTabs.get(position).getName();
                        }
                        // Both rows display mTabs, so both must be redrawn for the new choose
                        // flags to show in each.
                        mTabAdapter.notifyDataSetChanged();
                        mTabTopAdapter.notifyDataSetChanged();
                        // isClickTab is set before this refresh because loadData reads it to
                        // decide whether to reload the header and whether to request the list
                        // itself.
                        autoRefreshNoAnimation();
                    }
                }
            });
            rv_tab.setAdapter(mTabAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_tab.getItemDecorationCount() == 0) {
                rv_tab.setItemAnimator(null);
                rv_tab.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, Color.TRANSPARENT, DensityUtils.dp2px(mContext, 10), 1));
                rv_tab.setLayoutManager(manager);
            }
        }
    }

    /**
     * Sets up the pinned tab row shown over the list; its click handler matches initTabRv's and
     * then adjusts the list's scroll position.
     */
    private void initTabTopRv() {
        if (mTabTopAdapter == null) {
            mTabTopAdapter = new HomeTabAdapter();
            mTabTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mTabCurPosition != position) {
                        for (int i = 0; i < mTabs.size(); i++) {
                            mTabs.get(i).setChoose(false);
                        }
                        mTabs.get(position).setChoose(true);
                        mTabCurPosition = position;
                        isClickTab = true;
                        type = mTabs.get(position).getName();
                        //精选市场
                        if ("market".equals(type)) {
                            goods_id = "";
                        } else if ("newest".equals(type)) {
                            goods_id = "";
                        } else {
                            type = "goods";
                            goods_id = mTabs.get(position).getName();
                        }
                        mTabAdapter.notifyDataSetChanged();
                        mTabTopAdapter.notifyDataSetChanged();
                        autoRefreshNoAnimation();

                        // While the pinned row is showing, the list jumps so that item 1, the
                        // first goods item after the header, sits just below the row. The offset
                        // is the row's height plus 25dp, for example 120 + 75 = 195px at density
                        // 3.
                        if (rv_tab_top.getVisibility() == View.VISIBLE) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_base_recycler.getLayoutManager();
                            linearLayoutManager.scrollToPositionWithOffset(1, rv_tab_top.getHeight() + DensityUtils.dp2px(mContext, 25));
                        }
                    }
                }
            });
            rv_tab_top.setAdapter(mTabTopAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_tab_top.getItemDecorationCount() == 0) {
                rv_tab_top.setItemAnimator(null);
                rv_tab_top.addItemDecoration(new ColorDividerDecoration(Color.TRANSPARENT, Color.TRANSPARENT, DensityUtils.dp2px(mContext, 10), 1));
                rv_tab_top.setLayoutManager(manager);
            }
        }
    }

    private void initMarqueeView() {
        // A click on a ticker message opens the sell or buy detail of the notice at the same
        // position; it is ignored when notices is null or empty.
        mv_notices.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (ObjectUtils.isNotEmpty(notices)) {
                    if ("sell".equals(notices.get(position).getWay_bill_type())) {
                        TradingAreaMineSellOrderDetailActivity.start(mContext, 1, notices.get(position).getWay_bill_id());
                    } else {
                        TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, notices.get(position).getWay_bill_id());
                    }
                }
            }
        });
    }

    private void initBannerTop() {
        // The adapter holds bannerTopList, which updateBannerTop clears and refills before calling
        // setDatas; the lifecycle observer ties the banner to this fragment's lifecycle.
        banner_top.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    /**
     * Sets up the gold-line banner with image and video pages and no auto loop; both a video tap
     * and a banner tap pass the ad at that position to the ad-click presenter.
     */
    private void initGoldLineAds() {
        bannerMultiTypesAdapter = new BannerMultiTypesAdapter(mContext, bannerGoldLineList);
        bannerMultiTypesAdapter.setVideoClickCallBack(new BannerMultiTypesAdapter.VideoClickCallBack() {
            @Override
            public void onClick(int position) {
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerGoldLineAds.get(position));
            }
        });
        banner_gold_line
                .setAdapter(bannerMultiTypesAdapter)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerGoldLineAds.get(position));
                    }
                })
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        // When a video page (view type 2) is selected, its player is started after
                        // 500 ms.
                        mBannerModelGold = bannerGoldLineList.get(position);
                        // view type 2 is a video item
                        if (2 == mBannerModelGold.getViewType()) {
                            mCurPlayer = bannerMultiTypesAdapter.getVideoPlayer(position);
                            if (mCurPlayer != null)
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is read again when the delay ends, so a later
                                        // page selection that changed mCurPlayer decides what
                                        // starts.
                                        if (mCurPlayer != null)
                                            mCurPlayer.startPlayLogic();
                                    }
                                }, 500);
                        }

                        // Stops the player of each other video page that is not marked
                        // auto-complete; the selected page's player is left running.
                        for (int i = 0; i < bannerGoldLineList.size(); i++) {
                            BannerModel bannerModel = bannerGoldLineList.get(i);
                            if (2 == bannerModel.getViewType() && position != i && !bannerModel.isAutoComplete()) {
                                CommonVideoPlayer player = bannerMultiTypesAdapter.getVideoPlayer(i);
                                if (player != null) {
                                    player.getGSYVideoManager().stop();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    @Override
    protected void loadData() {
        // On page one the cursor is reset, so the request starts from the newest item.
        if (1 == pageNo) {
            way_bill_id = "";

            // A plain refresh rebuilds the guide and reloads the header; a tab-click refresh skips
            // both, so the header keeps its current content.
            if (!isClickTab) {
                initVp();//认证状态可能回有变化
                getHeadData();
            }
        }

        // On later pages the cursor is the way bill id of the last loaded item; for example, with
        // 10 items shown, page two starts after item 10.
        if (1 != pageNo) {
            List<TradingAreaGoodsResponseModel> data = mCommonGoodsVAdapter.getData();
            way_bill_id = data.get(data.size() - 1).getWay_bill_id();
        }
        //刷新后的第一次或点击指定的type
        if (isClickTab ||
                1 != pageNo) {
            // On a plain refresh this call is skipped. There the first page
            // arrives through getHomeWayBillTabAndFirstListSuccess, which runs once the tab list
            // has loaded. Every other case (a tab click or any later
            // page) asks for the list here.
            recyclerPresenter.getHomeWayBillTypeList(way_bill_id, type, goods_id, String.valueOf(pageSize));
        }
        // Cleared so that the next refresh without a tab click reloads the header again.
        isClickTab = false;
    }

    /**
     * Sends six header requests, and each result arrives in its own callback. The tab-list request
     * also leads to the first goods page through getHomeWayBillTabAndFirstListSuccess.
     */
    private void getHeadData() {
        recyclerPresenter.getMallAdList("14", "");//type':14 市场广告版位1 多个广播
        recyclerPresenter.getMallAdList("15", "");//type':15 推荐列表轮播图 多个
        recyclerPresenter.getMessageMallHeadLineList("1", "50");//公告
        getBuyList("");
        getSellList("");
        getTabList();
    }

    /**
     * The id is the batch cursor: empty for the first batch, and the last shown item's id when the
     * change button asks for the next 8.
     */
    private void getBuyList(String id) {
        recyclerPresenter.getGoodsTradingBuyList(id, "8");
    }

    private void getSellList(String id) {
        recyclerPresenter.getGoodsTradingSellList(id, "8");
    }

    private void getTabList() {
        recyclerPresenter.getHomeWayBillTabAndFirstList();
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_visitor_home;
    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    /**
     * Rebuilds the guide pages from scratch. A user who is not logged in gets two login pages. A
     * logged-in user gets pages by apply status: 0 gives three steps numbered 0 to 2; 2 gives one
     * auditing page; 3 gives the fail page followed by steps numbered 1 to 3.
     */
    public void initVp() {
        if (fragments != null) {
            fragments.clear();
        }
        if (!UserServiceUtil.isLogin()) {//未登录
            loginStep1Fragment = new LoginStep1Fragment();
            loginStep2Fragment = new LoginStep2Fragment();
            fragments.add(loginStep1Fragment);
            fragments.add(loginStep2Fragment);
        } else {//登录后
            authStatus = UserServiceUtil.getUser().getIs_had_apply();
            if (authStatus == 0) {//未认证
                tradingAuthStep1Fragment = TradingAuthStep1Fragment.newInstance(0);
                tradingAuthStep2Fragment = TradingAuthStep2Fragment.newInstance(1);
                tradingAuthStep3Fragment = TradingAuthStep3Fragment.newInstance(2);
                fragments.add(tradingAuthStep1Fragment);
                fragments.add(tradingAuthStep2Fragment);
                fragments.add(tradingAuthStep3Fragment);
            } else if (authStatus == 2) {//审核中
                tradingAuthStepAuditingFragment = new TradingAuthStepAuditingFragment();
                fragments.add(tradingAuthStepAuditingFragment);
            } else if (authStatus == 3) {//审核失败
                tradingAuthStepAuditFailFragment = new TradingAuthStepAuditFailFragment();
                tradingAuthStep1Fragment = TradingAuthStep1Fragment.newInstance(1);
                tradingAuthStep2Fragment = TradingAuthStep2Fragment.newInstance(2);
                tradingAuthStep3Fragment = TradingAuthStep3Fragment.newInstance(3);
                fragments.add(tradingAuthStepAuditFailFragment);
                fragments.add(tradingAuthStep1Fragment);
                fragments.add(tradingAuthStep2Fragment);
                fragments.add(tradingAuthStep3Fragment);
            }
        }
        // A new adapter is created on every rebuild; the offscreen limit equals the page count, so
        // every page stays created. Swiping is turned off, so pages change only through the
        // broadcasts. With no pages, the guide area is hidden.
        if (fragments.size() > 0) {
            pagerAdapter = new FragmentVp2Adapter(getChildFragmentManager(), getLifecycle(), fragments);
            vp2_step.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            vp2_step.setAdapter(pagerAdapter);
            vp2_step.setOffscreenPageLimit(fragments.size());
            vp2_step.setUserInputEnabled(false);
            rl_vp.setVisibility(View.VISIBLE);
        } else {
            rl_vp.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag and then runs loadData at once, with the current pageNo and isClickTab.
     */
    public void setCanLoadData(boolean isCanLoadData) {
        this.isCanLoadData = isCanLoadData;
        loadData();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // index is the sending page's position and tag is a sub-choice; both default to 0
                // when they are absent.
                int index = intent.getIntExtra("index", 0);
                int tag = intent.getIntExtra("tag", 0);
                switch (intent.getAction()) {
                    case "visitor_auth_back":
                    case "visitor_auth_next":
                    case "visitor_auth_close":
                    case "visitor_auth_checkout":
                        switch (intent.getAction()) {
                            // With no login, or with status 0, back goes to the page before. With
                            // status 3 (pages: fail 0, steps 1 to 3), back from page 1, or from
                            // page 2 with tag 1, returns to the fail page. For example, index 3
                            // goes to 2, and index 2 with tag 1 goes to 0. With status 2, the
                            // pager is left as it is.
                            case "visitor_auth_back":
                                if (!UserServiceUtil.isLogin()) {//没登录
                                    vp2_step.setCurrentItem(index - 1, false);
                                } else {//已经登录
                                    if (authStatus == 0) {//未认证
                                        vp2_step.setCurrentItem(index - 1, false);
                                    } else if (authStatus == 3) {//审核失败
                                        if (index == 1 || (index == 2 && tag == 1)) {
                                            vp2_step.setCurrentItem(0, false);
                                        } else {
                                            vp2_step.setCurrentItem(index - 1, false);
                                        }
                                    }
                                }
                                break;
                            // With no login, or with status 0, next goes to the page after. With
                            // status 3, next from the fail page goes to step 1 for tag 0. For tag
                            // 1 it goes straight to step 2 and gives that fragment tag 1, which is
                            // the case the back branch sends back to page 0.
                            case "visitor_auth_next":
                                if (!UserServiceUtil.isLogin()) {//没登录
                                    vp2_step.setCurrentItem(index + 1, false);
                                } else {//已经登录
                                    if (authStatus == 0) {//未认证
                                        vp2_step.setCurrentItem(index + 1, false);
                                    } else if (authStatus == 3) {//审核失败
                                        if (index == 0) {
                                            if (tag == 0) {
                                                vp2_step.setCurrentItem(1, false);
                                            } else if (tag == 1) {
                                                vp2_step.setCurrentItem(2, false);
                                                if (tradingAuthStep2Fragment != null) {
                                                    tradingAuthStep2Fragment.setTag(1);
                                                }
                                            }
                                        } else {
                                            vp2_step.setCurrentItem(index + 1, false);
                                        }
                                    }
                                }
                                break;
                            case "visitor_auth_close":
                                rl_vp.setVisibility(View.GONE);
                                break;
                            case "visitor_auth_checkout":
                                initVp();//更新认证状态;
                                break;
                        }
                        break;
                    // Login and logout change both the search prompt and which guide pages apply,
                    // so both are refreshed.
                    case "login_success":
                    case "logout_success":
                        //更新认证状态 更改输入框提示文字
                        setInputHintText();
                        initVp();
                        break;
                }
            }
        };
        return broadcastReceiver;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Lists the broadcast actions this receiver responds to.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("visitor_auth_back");//回退
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        intentFilter.addAction("visitor_auth_next");//下一步
        intentFilter.addAction("visitor_auth_close");//关闭认证级引导
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search box opens the search screen with an empty argument, and the left icon
            // asks for camera permission through the shared RxPermissions.
            case R.id.ll_search://搜索
                SearchIndexActivity.start(mContext, "");
                break;
            case R.id.iv_left:
                PermissionUtils.requestCamera(getContext(), rxPermissions);
                break;
            // Asks for the next batch of 8 after the last shown item's id, and only when the row
            // already has items.
            case R.id.ll_buy_change:
                if (mCommonGoodsBuyAdapter != null && mCommonGoodsBuyAdapter.getItemCount() > 0) {
                    List<TradingAreaGoodsResponseModel> data = mCommonGoodsBuyAdapter.getData();
                    getBuyList(data.get(data.size() - 1).getId());
                }
                break;
            case R.id.ll_sell_change:
                if (mCommonGoodsSellAdapter != null && mCommonGoodsSellAdapter.getItemCount() > 0) {
                    List<TradingAreaGoodsResponseModel> data = mCommonGoodsSellAdapter.getData();
                    getSellList(data.get(data.size() - 1).getId());
                }
                break;
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getMallAdListSuccess(String type, List<AdvertisementModel> list) {
        // Routes results by placement code; codes other than "14" and "15" are ignored.
        switch (type) {
            case "14":
                updateBannerTop(list);
                break;
            case "15":
                updateGoldLine(list);
                break;
        }
    }

    /**
     * Rebuilds the top banner from the ad list: one image item per ad, with bannerAds replaced by
     * the same list so clicks index the matching ad. A null or empty list hides the banner.
     */
    private void updateBannerTop(List<AdvertisementModel> list) {
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            banner_top.setVisibility(View.VISIBLE);
            bannerAds = list;
            for (AdvertisementModel bean : list) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(bean.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner_top.setDatas(bannerTopList);
        } else {
            banner_top.setVisibility(View.GONE);
        }
    }

    private void updateGoldLine(List<AdvertisementModel> list) {
        // Runs as a posted task on the root view, after the current work on the UI thread; both
        // the backing list and the adapter are cleared before the rebuild.
        view.post(new Runnable() {
            @Override
            public void run() {
                bannerGoldLineList.clear();
                bannerMultiTypesAdapter.clear();
                if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
                    bannerGoldLineAds = list;
                    banner_gold_line.setVisibility(View.VISIBLE);

                    for (AdvertisementModel bean : list) {
                        BannerModel bannerModel = new BannerModel();
                        // 1: image item, 2: video item
                        bannerModel.setViewType(1);
                        // The type is taken from the URL suffix: "clip.mp4" gives a video item
                        // (2), while "pic.jpg" or "clip.MP4" stays an image (1), because the check
                        // is case-sensitive.
                        if (ObjectUtils.isNotEmpty(bean.getImg_app()) && bean.getImg_app().endsWith("mp4")) {
                            bannerModel.setViewType(2);
                        }
                        bannerModel.setUrl(bean.getImg_app());
                        bannerGoldLineList.add(bannerModel);
                    }
                    banner_gold_line.setDatas(bannerGoldLineList);

                } else {
                    banner_gold_line.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> list) {
        // notices is replaced even when the list is empty. The ticker is restarted only for a
        // non-empty list; otherwise it keeps its old messages, and the click guard ignores clicks.
        notices = list;
        if (ObjectUtils.isNotEmpty(list)) {
            List<String> messages = new ArrayList<>();
            for (AdvertisementModel bean : list) {
                messages.add(bean.getMessage());
            }
            mv_notices.startWithList(messages);
            mv_notices.startFlipping();
        }
    }

    @Override
    public void getGoodsTradingBuyListSuccess(List<TradingAreaGoodsResponseModel> list) {
        // A non-empty batch replaces the row, scrolls it back to the first item and shows the
        // section; an empty or null batch hides the whole buy section.
        if (ObjectUtils.isNotEmpty(list)) {
            mCommonGoodsBuyAdapter.setNewData(list);
            rv_buy.smoothScrollToPosition(0);
            ll_buy.setVisibility(View.VISIBLE);
        } else {
            ll_buy.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsTradingSellListSuccess(List<TradingAreaGoodsResponseModel> list) {
        // Same as the buy row: a non-empty batch replaces the row and scrolls to the start, while
        // an empty one hides the sell section.
        if (ObjectUtils.isNotEmpty(list)) {
            mCommonGoodsSellAdapter.setNewData(list);
            rv_sell.smoothScrollToPosition(0);
            ll_sell.setVisibility(View.VISIBLE);
        } else {
            ll_sell.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHomeWayBillTabAndFirstListSuccess(TradingHomeRecommendResponseModel list) {
        if (ObjectUtils.isNotEmpty(list) && ObjectUtils.isNotEmpty(list.getAll_type())) {
            // The first two entries of all_type are skipped; for example, [A, B, market, newest,
            // x] gives tabs [market, newest, x]. The first remaining tab is chosen, and its name
            // sets type and goods_id by the same rule as a tab click.
            mTabs = list.getAll_type().subList(2, list.getAll_type().size());
            mTabCurPosition = 0;
            mTabs.get(mTabCurPosition).setChoose(true);
            mTabAdapter.setNewData(mTabs);
            mTabTopAdapter.setNewData(mTabs);
            type = mTabs.get(mTabCurPosition).getName();
            goods_id = "";
            if (!"market".equals(type) && !"newest".equals(type)) {
                goods_id = type;
                type = "goods";
            }

            // Requests the first goods page. way_bill_id was reset to empty by the page-one
            // loadData that started the header requests.
            recyclerPresenter.getHomeWayBillTypeList(way_bill_id, type, goods_id, String.valueOf(pageSize));
        }
    }

    @Override
    public void getHomeWayBillTypeListSuccess(List<TradingAreaGoodsResponseModel> list) {
        // The base class takes the list and applies it as a refreshed first page or as an appended
        // later page.
        setRefreshLoadData(list);
    }

    @Override
    public void sendSmsSuccess(String response) {

    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel model) {
        // The title depends on the order type: a merchant sell order for "sell", and a user buy
        // order for anything else.
        String title = "sell".equals(model.getWay_bill_type()) ?
                "" + "商家卖货单" :
                "" + "用户买货单";

        TradingAreaGoodsParamsActivity.start(mContext, model.getWay_bill_id(), title);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long errorCode, String data) {
        // Only error code 100 shows a tips dialog, with the returned data as its message; any
        // other code shows nothing here.
        if (errorCode == 100) {
            AssistUtils.showTipsSureDialog(
                    getLifecycleActivity(), 1, data);
        }
    }

}

/*
 * Runs a trading-area screen: a paged main list of way bills sits under a large header that holds
 * a flipping notice bar, buy/sell/share panels, horizontal buy and sell strips, frequently-bought
 * goods tags and a tab row. Requests go out through recyclerPresenter, and each answer comes back
 * in its own success callback, which fills an adapter or header view. loadData decides what each
 * page requests: page 1 also reloads the header unless a tab tap started the refresh. The tab row
 * appears twice, once inside the header and once pinned above the list, and both adapters share
 * mTabs and the selection fields, so a tap on either updates both. A broadcast receiver passes the
 * chosen goods and login changes back in, and the chosen goods model is shared by the tags, input
 * fields and publish buttons.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.textview.MarqueeView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.home.HomeTabModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsOftenResponse;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.TradingAreaContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaPresenter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaChooseGoodsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaGoodsParamsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaPublicActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsHAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsVAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeTabAdapter;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:交易区
 */
public class TradingAreaFragment extends BaseSmarRecyclerFragment<TradingAreaContact.presenter> implements View.OnClickListener, TradingAreaContact.view, ClickAdvertisementHandleContact.view {

    /**
     * Models behind the marquee texts. getTradingAreaGoodsListSuccess builds the text list in the
     * same order, so a marquee click position indexes straight into this list.
     */
    private List<AdvertisementModel> notices = new ArrayList<>();
    private NestLinearLayout nl_scroll;
    /**
     * Tab row inside the header. It is given the same mTabs list as mTabTopAdapter, so setChoose
     * changes show in both rows once each is notified.
     */
    private HomeTabAdapter mTabAdapter;
    private HomeTabAdapter mTabTopAdapter; // 滚动后显示在最上方的tab列表
    /**
     * Tab models taken from the tab response from index 2 onward; null until
     * getHomeWayBillTabAndFirstListSuccess runs.
     */
    private List<HomeTabModel> mTabs;

    //头部UI
    private LinearLayout ll_trading_area_buy;
    private TextView tv_trading_area_buy;
    private LinearLayout ll_trading_area_sell;
    private TextView tv_trading_area_sell;
    private LinearLayout ll_trading_area_share;
    private TextView tv_trading_area_share;
    private MarqueeView mv_notices;
    private LinearLayout ll_trading_area_buy_show;
    private FluidLayout mFlBuyTag; // 常购
    private TextView tv_buy_input;
    private TextView tv_buy;
    private LinearLayout ll_trading_area_sell_show;
    private TextView tv_sell_input;
    private FluidLayout mFlSellTag; // 常购
    private TextView tv_sell;
    private LinearLayout ll_trading_area_share_show;
    private TextView tv_share;
    private LinearLayout ll_buy;
    private LinearLayout ll_buy_change;
    private RecyclerView rv_buy;
    private LinearLayout ll_sell;
    private LinearLayout ll_sell_change;
    private RecyclerView rv_sell;
    private RecyclerView rv_tab;
    private RecyclerView rv_tab_top;

    // 适配器
    private CommonGoodsVAdapter mCommonGoodsVAdapter;
    private CommonGoodsHAdapter mCommonGoodsBuyAdapter;
    private CommonGoodsHAdapter mCommonGoodsSellAdapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Set true by a tab tap just before updateData, read by the next loadData and cleared at its
     * end, so it marks only that one page-1 load as tab-driven and lets it skip the header
     * requests.
     */
    private boolean isClickTab = false;
    /**
     * Index into mTabs of the selected tab; reset to 0 whenever a new tab list arrives. Both tab
     * rows compare taps against it.
     */
    private int mTabCurPosition = 0;

    /**
     * Null means no goods chosen yet. In that case tv_buy and tv_sell open the goods chooser
     * instead of the publish screen.
     */
    private TradingAreaGoodsResponseModel tradingAreaBuyGoodsResponseModel; // 当前选择的求购商品

    /**
     * Paging cursor for the main list: "" on page 1, otherwise the way_bill_id of the last item
     * already in mCommonGoodsVAdapter.
     */
    private String way_bill_id = "";
    /**
     * Either "market", "newest" or "goods"; with "goods", goods_id holds the selected tab's name.
     */
    private String type = "";
    private String goods_id = "";

    /**
     * Selected header panel: 0 buy, 1 sell, 2 share. It starts at 0, which matches addHeadView
     * selecting the buy panel, and is passed on to the chooser and publish screens.
     */
    private int mCurPosition = 0;

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    /**
     * A tab tap uses this to reload the list through the base class refresh. Because isClickTab is
     * set first, the resulting loadData skips the header requests.
     */
    public void updateData() {
        autoRefreshNoAnimation();
    }

    @Override
    protected void init() {
        super.init();
        setShowListNull(false);
        // Second presenter, bound to this fragment as its ClickAdvertisementHandleContact.view,
        // alongside the recyclerPresenter created by initRecyclerPresenter.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        findView();
    }

    /**
     * Sets up the pinned tab row and the scroll listener that decides when to show it.
     */
    private void findView() {

        rv_tab_top = view.findViewById(R.id.rv_tab_top);
        initTabTopRv();

        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position of the topmost laid-out child; position 0 is the header.
                int first = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                int top = 0;
                // When no child is laid out, top stays 0.
                if (recyclerView.getChildAt(0) != null) {
                    top = recyclerView.getChildAt(0).getTop();
                }
                // The pinned row shows once the header has scrolled at least as far as rv_tab's
                // top offset, or has left the screen entirely. Example: with rv_tab.getTop() of
                // 400 and a header top of -420, -top is 420 >= 400, so the row is visible; at -300
                // it stays gone.
                if (first > 0 || (first == 0 && -top >= rv_tab.getTop())) {
                    rv_tab_top.setVisibility(View.VISIBLE);
                } else {
                    rv_tab_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public TradingAreaContact.presenter initRecyclerPresenter() {
        return new TradingAreaPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area;
    }

    @Override
    protected void firstLoad() {

    }

    /**
     * 获取适配器
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built only once. Later calls return the same adapter.
        if (mCommonGoodsVAdapter == null) {
            mCommonGoodsVAdapter = new CommonGoodsVAdapter();
            mCommonGoodsVAdapter.setComeDynamicDetail(true);
            mCommonGoodsVAdapter.setClickCallBack(new CommonGoodsVAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel goodsModel) {
                    // A card from the user's own store opens the matching own-order detail screen,
                    // chosen by way bill type. Any other card first asks the presenter whether it
                    // may be viewed; the answer arrives in judgeOtherOrderCanSeeSuccess or
                    // judgeOtherOrderCanSeeExpectFail.
                    if (goodsModel.getShop_id().equals(UserServiceUtil.getStoreId())) {
                        if ("sell".equals(goodsModel.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        }
                    } else {
                        recyclerPresenter.judgeOtherOrderCanSee(goodsModel.getWay_bill_id(), goodsModel);
                    }
                }
            });
        }
        // Added only when none exists, so repeated getAdapter calls do not stack spacing.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10.0F).setPaintColor(0).build());
        }
        return mCommonGoodsVAdapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    private View addHeadView() {
        // Builds the header and keeps references to all of its views, because the header callbacks
        // and click handlers below reach them through fields.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_trading_area_home, null);
        nl_scroll = headView.findViewById(R.id.nl_scroll);
        mv_notices = headView.findViewById(R.id.mv_notices);
        ll_trading_area_buy = headView.findViewById(R.id.ll_trading_area_buy);
        tv_trading_area_buy = headView.findViewById(R.id.tv_trading_area_buy);
        ll_trading_area_sell = headView.findViewById(R.id.ll_trading_area_sell);
        tv_trading_area_sell = headView.findViewById(R.id.tv_trading_area_sell);
        ll_trading_area_share = headView.findViewById(R.id.ll_trading_area_share);
        tv_trading_area_share = headView.findViewById(R.id.tv_trading_area_share);

        ll_trading_area_buy_show = headView.findViewById(R.id.ll_trading_area_buy_show);
        mFlBuyTag = headView.findViewById(R.id.mFlBuyTag);
        tv_buy_input = headView.findViewById(R.id.tv_buy_input);
        tv_buy = headView.findViewById(R.id.tv_buy);

        ll_trading_area_sell_show = headView.findViewById(R.id.ll_trading_area_sell_show);
        tv_sell_input = headView.findViewById(R.id.tv_sell_input);
        mFlSellTag = headView.findViewById(R.id.mFlSellTag);
        tv_sell = headView.findViewById(R.id.tv_sell);

        ll_trading_area_share_show = headView.findViewById(R.id.ll_trading_area_share_show);
        tv_share = headView.findViewById(R.id.tv_share);

        ll_buy = headView.findViewById(R.id.ll_buy);
        ll_buy_change = headView.findViewById(R.id.ll_buy_change);
        rv_buy = headView.findViewById(R.id.rv_buy);
        ll_sell = headView.findViewById(R.id.ll_sell);
        ll_sell_change = headView.findViewById(R.id.ll_sell_change);
        rv_sell = headView.findViewById(R.id.rv_sell);
        rv_tab = headView.findViewById(R.id.rv_tab);

        tv_buy_input.setOnClickListener(this);
        tv_sell_input.setOnClickListener(this);
        ll_trading_area_buy.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        ll_trading_area_sell.setOnClickListener(this);
        tv_sell.setOnClickListener(this);
        ll_trading_area_share.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        ll_buy_change.setOnClickListener(this);
        ll_sell_change.setOnClickListener(this);

        // Buy is the default panel, matching mCurPosition starting at 0.
        tv_trading_area_buy.setSelected(true);
        ll_trading_area_buy_show.setVisibility(View.VISIBLE);

        initMarqueeView();
        initBuyRv();
        initSellRv();
        initTabRv();
        // Sets sell-panel visibility for the current account type before the header is shown.
        updateTab();
        return headView;
    }

    /**
     * Clears all three tabs and panels, then selects one. Any position other than 0 or 1 selects
     * share, and a tap on the current position changes nothing.
     */
    private void switchChoose(int position) {
        // 不同，才进行改变，同一个则无效点击
        if (mCurPosition != position) {
            tv_trading_area_buy.setSelected(false);
            tv_trading_area_sell.setSelected(false);
            tv_trading_area_share.setSelected(false);

            ll_trading_area_buy_show.setVisibility(View.GONE);
            ll_trading_area_sell_show.setVisibility(View.GONE);
            ll_trading_area_share_show.setVisibility(View.GONE);

            if (position == 0) {
                tv_trading_area_buy.setSelected(true);
                ll_trading_area_buy_show.setVisibility(View.VISIBLE);
            } else if (1 == position) {
                tv_trading_area_sell.setSelected(true);
                ll_trading_area_sell_show.setVisibility(View.VISIBLE);
            } else {
                tv_trading_area_share.setSelected(true);
                ll_trading_area_share_show.setVisibility(View.VISIBLE);
            }
            mCurPosition = position;
        }
    }

    /**
     * Rebuilds the tag row from the list on a single line. An empty or null list leaves the
     * existing tags untouched.
     */
    private void setFluidLayoutTagData(FluidLayout mFlTag, List<TradingAreaGoodsOftenResponse> fastSortModels) {
        if (ObjectUtils.isNotEmpty(fastSortModels)) {
            mFlTag.removeAllViews();
            mFlTag.setGravity(Gravity.LEFT); // 靠左边
            mFlTag.setMaxLineCount(1);
            // 设置点击事件
            for (int i = 0; i < fastSortModels.size(); i++) {
                final TradingAreaGoodsOftenResponse fastSortModel = fastSortModels.get(i);
                TextView textView = new TextView(mContext);
                ViewSetTextUtils.setTextViewText(textView, fastSortModel.getGoods_name());
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                textView.setBackgroundResource(R.drawable.shape_f6f5f5_2r);
                // Horizontal padding is 2dp, while the vertical padding of 1 is in raw pixels.
                textView.setPadding(DensityUtils.dp2px(mContext, 2), 1,
                        DensityUtils.dp2px(mContext, 2), 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setGravity(Gravity.CENTER);
                FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                        FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.MATCH_PARENT);
                // Each tag gets a 7dp left gap from the previous one.
                params.setMargins(DensityUtils.dp2px(mContext, 7), 0, 0, 0);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag tap writes its goods id and name into the shared chosen model,
                        // creating one if none exists, so any other fields of a previously chosen
                        // model are kept. Both input fields show the name, so the buy and sell
                        // panels display the same choice.
                        if (ObjectUtils.isEmpty(tradingAreaBuyGoodsResponseModel)) {
                            tradingAreaBuyGoodsResponseModel = new TradingAreaGoodsResponseModel();
                        }
                        tradingAreaBuyGoodsResponseModel.setGoods_id(fastSortModel.getGoods_id());
                        tradingAreaBuyGoodsResponseModel.setGoods_name(fastSortModel.getGoods_name());
                        tv_buy_input.setText(fastSortModel.getGoods_name());
                        tv_sell_input.setText(fastSortModel.getGoods_name());
                    }
                });

                mFlTag.addView(textView, params);
            }
        }
    }

    /**
     * Horizontal buy strip. Card clicks follow the same own-store or permission-check rule as the
     * main list.
     */
    private void initBuyRv() {
        if (mCommonGoodsBuyAdapter == null) {
            mCommonGoodsBuyAdapter = new CommonGoodsHAdapter();
            mCommonGoodsBuyAdapter.setComeDynamicDetail(true);
            mCommonGoodsBuyAdapter.setClickCallBack(new CommonGoodsHAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel goodsModel) {
                    if (goodsModel.getShop_id().equals(UserServiceUtil.getStoreId())) {
                        if ("sell".equals(goodsModel.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        }
                    } else {
                        recyclerPresenter.judgeOtherOrderCanSee(goodsModel.getWay_bill_id(), goodsModel);
                    }
                }
            });
            rv_buy.setAdapter(mCommonGoodsBuyAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Animator, divider and layout manager are set together, and only when the strip has
            // no decoration yet.
            if (rv_buy.getItemDecorationCount() == 0) {
                rv_buy.setItemAnimator(null);
                rv_buy.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(mContext, 10), 1));
                rv_buy.setLayoutManager(manager);
            }
        }
    }

    /**
     * Horizontal sell strip, built the same way as the buy strip with its own adapter.
     */
    private void initSellRv() {
        if (mCommonGoodsSellAdapter == null) {
            mCommonGoodsSellAdapter = new CommonGoodsHAdapter();
            mCommonGoodsSellAdapter.setComeDynamicDetail(true);
            mCommonGoodsSellAdapter.setClickCallBack(new CommonGoodsHAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel goodsModel) {
                    if (goodsModel.getShop_id().equals(UserServiceUtil.getStoreId())) {
                        if ("sell".equals(goodsModel.getWay_bill_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, goodsModel.getWay_bill_id());
                        }
                    } else {
                        recyclerPresenter.judgeOtherOrderCanSee(goodsModel.getWay_bill_id(), goodsModel);
                    }
                }
            });
            rv_sell.setAdapter(mCommonGoodsSellAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_sell.getItemDecorationCount() == 0) {
                rv_sell.setItemAnimator(null);
                rv_sell.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(mContext, 10), 1));
                rv_sell.setLayoutManager(manager);
            }
        }
    }

    /**
     * Header tab row. A tap marks the tapped tab as the only chosen one, derives type and
     * goods_id, and reloads the main list.
     */
    private void initTabRv() {
        if (mTabAdapter == null) {
            mTabAdapter = new HomeTabAdapter();
            mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 不同，才进行改变，同一个则无效点击
                    if (mTabCurPosition != position) {
                        for (int i = 0; i < mTabs.size(); i++) {
                            mTabs.get(i).setChoose(false);
                        }
                        mTabs.get(position).setChoose(true);
                        mTabCurPosition = position;
                        isClickTab = true;
                        type = mTabs.get(position).getName();
                        // Example: a tab named "newest" keeps that type with an empty goods_id. A
                        // tab with any other name switches type to "goods" and passes the name
                        // itself as goods_id.
                        if ("market".equals(type) || "newest".equals(type)) {
                            goods_id = "";
                        } else {
                            type = "goods";
                            goods_id = mTabs.get(position).getName();
                        }
                        // Both rows must be refreshed because they display the same mTabs objects.
                        mTabAdapter.notifyDataSetChanged();
                        mTabTopAdapter.notifyDataSetChanged();
                        updateData();
                    }
                }
            });
            rv_tab.setAdapter(mTabAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_tab.getItemDecorationCount() == 0) {
                rv_tab.setItemAnimator(null);
                rv_tab.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(mContext, 10), 1));
                rv_tab.setLayoutManager(manager);
            }
        }
    }

    /**
     * Pinned tab row. Its tap does the same as the header row's, then realigns the list if the
     * pinned row is on screen.
     */
    private void initTabTopRv() {
        if (mTabTopAdapter == null) {
            mTabTopAdapter = new HomeTabAdapter();
            mTabTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 不同，才进行改变，同一个则无效点击
                    if (mTabCurPosition != position) {
                        for (int i = 0; i < mTabs.size(); i++) {
                            mTabs.get(i).setChoose(false);
                        }
                        mTabs.get(position).setChoose(true);
                        mTabCurPosition = position;
                        isClickTab = true;
                        type = mTabs.get(position).getName();
                        if ("market".equals(type) || "newest".equals(type)) {
                            goods_id = "";
                        } else {
                            type = "goods";
                            goods_id = mTabs.get(position).getName();
                        }
                        mTabAdapter.notifyDataSetChanged();
                        mTabTopAdapter.notifyDataSetChanged();
                        updateData();
                        // Jumps the main list to position 1, the first item after the header, with
                        // an offset of the pinned row's height plus 25dp, so that item sits below
                        // the pinned tabs instead of under them.
                        if (rv_tab_top.getVisibility() == View.VISIBLE) {
                            ((LinearLayoutManager) rv_base_recycler.getLayoutManager()).scrollToPositionWithOffset(1, rv_tab_top.getHeight() + DensityUtils.dp2px(mContext, 25));
                        }
                    }
                }
            });
            rv_tab_top.setAdapter(mTabTopAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (rv_tab_top.getItemDecorationCount() == 0) {
                rv_tab_top.setItemAnimator(null);
                rv_tab_top.addItemDecoration(new ColorDividerDecoration(0, 0, DensityUtils.dp2px(mContext, 10), 1));
                rv_tab_top.setLayoutManager(manager);
            }
        }
    }

    /**
     * A notice tap opens the own-order detail screen, picked by way bill type. An empty notices
     * list makes the tap do nothing.
     */
    private void initMarqueeView() {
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

    @Override
    protected void loadData() {
        // Page 1 resets the cursor. Header data is reloaded only for a plain refresh, not for one
        // started by a tab tap.
        if (pageNo == 1) {
            way_bill_id = "";
            if (!isClickTab) {
                getHeadData();
            }
        }
        if (pageNo != 1) {
            // Later pages use the last loaded item's way_bill_id as the cursor. Example: if page 1
            // ended with way bill "A", page 2 asks for items after "A".
            List<TradingAreaGoodsResponseModel> data = mCommonGoodsVAdapter.getData();
            way_bill_id = data.get(data.size() - 1).getWay_bill_id();
        }
        // 首页第一个tab的首屏数据随tab列表一起加载
        if (isClickTab || pageNo != 1) {
            // On page 1 without a tab tap, this request is skipped:
            // getHomeWayBillTabAndFirstListSuccess sends it once the tab list arrives. A tap on
            // any tab, or any later page requests the list here.
            recyclerPresenter.getHomeWayBillTypeList(way_bill_id, type, goods_id, String.valueOf(pageSize));
        }
        // Cleared so the next pull-to-refresh reloads the header again.
        isClickTab = false;
    }

    /**
     * Header requests are independent, and each answer fills its own part of the header.
     * getTabList also triggers the first page of the main list.
     */
    private void getHeadData() {
        recyclerPresenter.getTradingAreaGoodsList("1", "50");
        getBuyList("");
        getSellList("");
        getOftenUse();
        getTabList();
    }

    /**
     * The sell panel entry is hidden for accounts where isUser is true and shown otherwise.
     */
    private void updateTab() {
        if (!UserServiceUtil.isUser()) {
            ll_trading_area_sell.setVisibility(View.VISIBLE);
        } else {
            ll_trading_area_sell.setVisibility(View.GONE);
        }
    }

    /**
     * Frequently-bought tags are requested only when logged in. Otherwise the tags stay as they
     * were.
     */
    private void getOftenUse() {
        if (UserServiceUtil.isLogin()) {
            recyclerPresenter.getBusinessCircleOftenGoods();
        }
    }

    /**
     * An empty id fetches the first batch. ll_buy_change passes the last shown item's id to fetch
     * the next one.
     */
    private void getBuyList(String id) {
        recyclerPresenter.getGoodsTradingBuyList(id, "8");
    }

    /**
     * Same as getBuyList but for the sell strip.
     */
    private void getSellList(String id) {
        recyclerPresenter.getGoodsTradingSellList(id, "8");
    }

    private void getTabList() {
        recyclerPresenter.getHomeWayBillTabAndFirstList();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // The goods choice is applied only when the "update" extra is true. Login refreshes the
        // tags and sell visibility, while logout refreshes visibility only, so tags from the
        // earlier session remain.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "choose_trading_area_goods": // 选择商品
                        TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel = (TradingAreaGoodsResponseModel) intent.getSerializableExtra("value");
                        boolean update = intent.getBooleanExtra("update", false); // 直接使用
                        if (update) {
                            tradingAreaBuyGoodsResponseModel = tradingAreaGoodsResponseModel;
                            updateChooseUI();
                        }
                        break;
                    case "login_success":
                        getOftenUse();
                        updateTab();
                        break;
                    case "logout_success":
                        updateTab();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows the chosen model's name field in both inputs. With no model chosen, the inputs keep
     * their text.
     */
    private void updateChooseUI() {
        if (ObjectUtils.isEmpty(tradingAreaBuyGoodsResponseModel)) {
            return;
        }
        tv_buy_input.setText(tradingAreaBuyGoodsResponseModel.getName());
        tv_sell_input.setText(tradingAreaBuyGoodsResponseModel.getName());
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // These actions must match the case labels in initBroadcastReceiver, or the receiver never
        // sees them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("choose_trading_area_goods");
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        return intentFilter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_input: // 求购输入
            case R.id.tv_sell_input: // 出售输入
                // Both input fields open the chooser in mode 0 with the current choice and panel.
                TradingAreaChooseGoodsActivity.start(mContext, tradingAreaBuyGoodsResponseModel, 0, mCurPosition, true);
                break;
            case R.id.ll_trading_area_buy: // 求购
                switchChoose(0);
                break;
            case R.id.ll_trading_area_sell: // 出售
                switchChoose(1);
                break;
            case R.id.ll_trading_area_share: // 转发
                switchChoose(2);
                break;
            case R.id.tv_buy: // 立即求购（商圈发布首页）
            case R.id.tv_sell:
                // With no goods chosen, the chooser opens in mode 1. With a choice, the publish
                // screen opens for the current panel.
                if (ObjectUtils.isEmpty(tradingAreaBuyGoodsResponseModel)) {
                    TradingAreaChooseGoodsActivity.start(mContext, tradingAreaBuyGoodsResponseModel, 1, mCurPosition, true);
                    return;
                } else {
                    TradingAreaPublicActivity.start(mContext, tradingAreaBuyGoodsResponseModel, mCurPosition, null);
                }
                break;
            case R.id.tv_share:
                // Share opens the publish screen even when no goods have been chosen.
                TradingAreaPublicActivity.start(mContext, tradingAreaBuyGoodsResponseModel, mCurPosition, null);
                break;
            case R.id.ll_buy_change:
                // Uses the last item's id of the current strip as the cursor for the next batch.
                // An empty strip does nothing.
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
            default:
                break;
        }
    }

    @Override
    public void getMallAdListSuccess(String posid, List<AdvertisementModel> list) {

    }

    @Override
    public void getTradingAreaGoodsListSuccess(List<AdvertisementModel> header) {
        // The list is replaced even when the answer is empty. The marquee only restarts on a
        // non-empty answer, so an empty one leaves the old texts flipping while their clicks do
        // nothing.
        notices = header;
        if (ObjectUtils.isNotEmpty(header)) {
            List<String> list = new ArrayList<>();
            for (AdvertisementModel model : header) {
                list.add(model.getMessage());
            }
            mv_notices.startWithList(list);
            mv_notices.startFlipping();
        }
    }

    @Override
    public void getGoodsTradingBuyListSuccess(List<TradingAreaGoodsResponseModel> goodsTradingListModels) {
        // A non-empty result replaces the strip and scrolls back to its start. An empty one hides
        // the whole buy block, including its change button.
        if (ObjectUtils.isNotEmpty(goodsTradingListModels)) {
            mCommonGoodsBuyAdapter.setNewData(goodsTradingListModels);
            rv_buy.smoothScrollToPosition(0);
            ll_buy.setVisibility(View.VISIBLE);
        } else {
            ll_buy.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsTradingSellListSuccess(List<TradingAreaGoodsResponseModel> goodsTradingListModels) {
        // Same rules as the buy strip, applied to the sell block.
        if (ObjectUtils.isNotEmpty(goodsTradingListModels)) {
            mCommonGoodsSellAdapter.setNewData(goodsTradingListModels);
            rv_sell.smoothScrollToPosition(0);
            ll_sell.setVisibility(View.VISIBLE);
        } else {
            ll_sell.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBusinessCircleOftenGoodsSuccess(List<TradingAreaGoodsOftenResponse> tradingAreaGoodsOftenResponses) {
        // The same tags go to both panels. An empty answer leaves the tags as they were.
        if (ObjectUtils.isNotEmpty(tradingAreaGoodsOftenResponses)) {
            setFluidLayoutTagData(mFlBuyTag, tradingAreaGoodsOftenResponses);
            setFluidLayoutTagData(mFlSellTag, tradingAreaGoodsOftenResponses);
        }
    }

    @Override
    public void getHomeWayBillTabAndFirstListSuccess(TradingHomeRecommendResponseModel data) {
        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getAll_type())) {
            // The first two entries of all_type are dropped, so mTabs index 0 is all_type index 2.
            // Example: 5 entries give 3 tabs. The first remaining tab is selected, and type and
            // goods_id follow the same rule as a tab tap.
            mTabs = data.getAll_type().subList(2, data.getAll_type().size());
            mTabCurPosition = 0;
            mTabs.get(0).setChoose(true);
            mTabAdapter.setNewData(mTabs);
            mTabTopAdapter.setNewData(mTabs);
            type = mTabs.get(0).getName();
            if ("market".equals(type) || "newest".equals(type)) {
                goods_id = "";
            } else {
                type = "goods";
                goods_id = mTabs.get(0).getName();
            }
            // This is the first page of list data for the first tab. way_bill_id is "" here
            // because loadData cleared it on page 1. goods_id and type follow the first tab.
            recyclerPresenter.getHomeWayBillTypeList(way_bill_id, type, goods_id, String.valueOf(pageSize));
        }
    }

    @Override
    public void getHomeWayBillTypeListSuccess(List<TradingAreaGoodsResponseModel> data) {
        // Passes the page to the base class, which places it in the main list according to the
        // current page.
        setRefreshLoadData(data);
    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel model) {
        // Any way bill type other than "sell" gets the buy-order title.
        String title = "";
        if ("sell".equals(model.getWay_bill_type())) {
            title += "商家卖货单";
        } else {
            title += "用户买货单";
        }
        TradingAreaGoodsParamsActivity.start(mContext, model.getWay_bill_id(), title);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String message) {
        // Only code 100 shows a tip dialog with the server message. Other codes produce no
        // feedback here.
        if (code == 100) {
            AssistUtils.showTipsSureDialog(getLifecycleActivity(), 1, message);
        }
    }
}

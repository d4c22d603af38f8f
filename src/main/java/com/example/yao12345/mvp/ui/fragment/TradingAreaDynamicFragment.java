/*
 * Shows a paged feed of trading-area posts beneath a header strip of top orders that scrolls
 * sideways and pages on its own. A refresh (pageNo 1) clears the feed, resets the strip's paging
 * and requests both lists. Later feed pages are fetched by the id of the last loaded post, while
 * the strip uses its own page counter with a limit of 8. The presenter answers through the view
 * methods here: feed items are sorted by media kind, follow and like buttons toggle, and
 * permission checks either open the buy, sell or parameter screens or show a tip dialog on code
 * 100. Login and logout broadcasts refresh the list, and sharing goes through a helper that calls
 * back with a model that is then shown in a popup.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreViewV;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.view.layout.AlphaTextView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicTopResponseModel;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicContact;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaDynamicPresenter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicBuyOrSellActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaGoodsParamsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.home.TradingAreaDynamicAdapter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaDynamicTopAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaDynamicFragment extends BaseSmarRecyclerFragment<TradingAreaDynamicContact.presenter> implements TradingAreaDynamicContact.view, ShareParameterContact.view {

    /**
     * Set from the adapter when a video is clicked; its isAutoComplete flag decides whether
     * onPause and onResume touch the player.
     */
    private BannerModel mBannerModel;
    /**
     * Passed as the first argument of every feed request and replaced by updateData.
     */
    private String type = "all";//动态筛选类型，默认全部(all)
    /**
     * Cursor for the feed request: empty on the first page, otherwise the id of the last loaded
     * post.
     */
    private String dynamic_id = "";
    //动态
    private TradingAreaDynamicAdapter mTradingAreaDynamicAdapter;
    /**
     * Backing list handed to the adapter; on later pages its last element supplies the next
     * cursor.
     */
    private List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels = new ArrayList<>();
    /**
     * Player of the most recently clicked video; stays null until a video is clicked, so the
     * lifecycle methods do nothing before then.
     */
    private CommonVideoPlayer mCurPlayer;

    private ShareOperationParameter mShareOperationParameter; //分享
    /**
     * Kept so onDestroy can dismiss a share popup that is still open; each share replaces it with
     * a new popup.
     */
    private CommonPopupWindow mPopupWindow;

    //顶部视图
    private LinearLayout ll_top;
    /**
     * Sideways list inside the header view, filled by the top-order adapter.
     */
    private RecyclerView rvTop;
    private TradingAreaDynamicTopAdapter tradingAreaDynamicTopAdapter;
    /**
     * Page counter for the header strip only, separate from the base class's pageNo; reset to 1 on
     * refresh and on the strip broadcast, and raised only after a full page arrives.
     */
    private int page = 1;
    /**
     * Page size of the header strip; a reply with fewer items marks the strip as fully loaded.
     */
    private int pageLimit = 8;

    /**
     * Swaps the filter and asks the base class to refresh without the pull animation; loadData
     * reads the new type on the next request.
     */
    public void updateData(String type) {
        this.type = type;
        autoRefreshNoAnimation();
    }

    @Override
    protected void init() {
        super.init();
        // loadData sets pageSize to 10 again on every load, so both places must change together.
        setPageSize(10);
        // The helper gets this fragment as its view so splicingParameterSuccess receives the share
        // model; the context is set before any share request.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
        // Both callbacks only forward to the superclass, so scrolling adds no behaviour here.
        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    public TradingAreaDynamicContact.presenter initRecyclerPresenter() {
        // The presenter gets this fragment as its view, so every success and fail callback below
        // lands here.
        return new TradingAreaDynamicPresenter(this);
    }

    @Override
    public void unLogin() {
    }

    /**
     * 视频播放相关开始
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when a video has been clicked and has not played to the end; a finished
        // video is left alone.
        if (mCurPlayer != null) {
            if (mBannerModel != null && !mBannerModel.isAutoComplete) {
                mCurPlayer.getGSYVideoManager().pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: a clicked video that has not finished resumes playback.
        if (mCurPlayer != null) {
            if (mBannerModel != null && !mBannerModel.isAutoComplete) {
                mCurPlayer.getGSYVideoManager().start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any share popup and detaches the share helper before the base teardown, then
        // releases every player held by GSYVideoManager.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_dynamic;
    }

    @Override
    protected boolean isSmoothTop() {
        // Returning true opts into the base class's smooth scroll-to-top behaviour.
        return true;
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {
        // The feed always requests 10 posts per page.
        pageSize = 10;
        // First page: empty the adapter, reset the cursor and the strip's page, and refetch the
        // header strip along with the feed.
        if (pageNo == 1) {
            mTradingAreaDynamicAdapter.clear();
            dynamic_id = "";
            page = 1;
            getTopList();
        }
        // Later pages use the last loaded post's id as cursor; for example, after a first page of
        // 10 posts the next request asks for 10 posts after the tenth post's id.
        if (pageNo != 1 && ObjectUtils.isNotEmpty(tradingAreaDynamicResponseModels) && tradingAreaDynamicResponseModels.size() > 0) {
            dynamic_id = tradingAreaDynamicResponseModels.get(tradingAreaDynamicResponseModels.size() - 1).getDynamic_id();
        }
        // Logged-out users get no feed request, though on the first page the header strip is still
        // requested.
        if (UserServiceUtil.isLogin()) {
            recyclerPresenter.getDynamicList(type, dynamic_id, String.valueOf(pageSize));
        }
    }

    private void getTopList() {
        // Sends the strip's current page and the limit of 8 as strings; on success
        // getTopOrderListSuccess decides whether page advances.
        recyclerPresenter.getTopOrderList(String.valueOf(page), String.valueOf(pageLimit));
    }

    /**
     * 提示对话框
     *
     * @param tag tag==1的时候显示msg
     * @param msg 提示内容
     */
    private void showTipsSureDialog(final int tag, String msg) {
        // Any exception while building or showing the dialog is printed and swallowed, so a failed
        // cast of the host activity just means no dialog.
        try {
            CustomDialog.build(((AppCompatActivity) getLifecycleActivity()),
                    R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tvTips = (TextView) v.findViewById(R.id.tvTips);//提示文字
                            Button btnSure = (Button) v.findViewById(R.id.mBtnSure);//确认按钮
                            // For any tag other than 1 the layout's own text stays.
                            if (tag == 1) {
                                tvTips.setText(msg);
                            }
                            btnSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is built non-cancelable, so this button is the
                                    // only way to close it.
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter and its callbacks are created once and reused on every later call.
        if (mTradingAreaDynamicAdapter == null) {
            mTradingAreaDynamicAdapter = new TradingAreaDynamicAdapter(tradingAreaDynamicResponseModels);
            mTradingAreaDynamicAdapter.setClickCallBack(
                    new TradingAreaDynamicAdapter.ClickCallBack() {
                        @Override
                        public void attention(TextView textView, TradingAreaDynamicResponseModel entity) {
                            // Sends "Y" when the button is selected and "N" when not;
                            // focusDynamicSuccess clears the selection for "Y" and sets it
                            // otherwise.
                            recyclerPresenter.focusDynamic(textView, entity.getShop_id(), textView.isSelected() ? "Y" : "N");
                        }

                        @Override
                        public void like(ImageView imageView, TextView tvLikeNum, TradingAreaDynamicResponseModel entity) {
                            // Sends the opposite of the current state: an unselected heart asks
                            // for "Y"; if the reply carries "Y", a count of 12 becomes 13.
                            recyclerPresenter.likeDynamicLike(imageView, tvLikeNum, entity.getDynamic_id(), imageView.isSelected() ? "N" : "Y");
                        }

                        @Override
                        public void share(TradingAreaDynamicResponseModel entity) {
                            if (ObjectUtils.isNotEmpty(entity)) {
                                String dynamic_type = entity.getDynamic_type();
                                String upload_type = entity.getUpload_type();
                                String shareTitle = "";
                                // Buy and sell posts get a title with the goods name and
                                // specification from the waybill info; any other type gets a
                                // generic title.
                                if ("buy".equals(dynamic_type)) {
                                    shareTitle = "您的好友在药12345分享一条" + entity.getWay_bill_info().getGoods_name() + entity.getWay_bill_info().getSpecifications() + "的买货单动态，点进来看看吧！";
                                } else if ("sell".equals(dynamic_type)) {
                                    shareTitle = "您的好友在药12345分享一条" + entity.getWay_bill_info().getGoods_name() + entity.getWay_bill_info().getSpecifications() + "的卖货单动态，点进来看看吧！";
                                } else {
                                    shareTitle = "您的好友分享一条医药商圈最新动态，点进来一起围观！";
                                }
                                String shareImage = "";
                                // Image posts share their first cover image, video posts their
                                // video cover, and any other post a fixed default image address.
                                if ("img".equals(upload_type)) {
                                    shareImage = entity.getImg_cover().get(0);
                                } else if ("video".equals(upload_type)) {
                                    shareImage = entity.getVideo_cover();
                                } else {
                                    shareImage = "https://api.drugstore.example/app/Admin/business_circle/sq_share.png";
                                }
                                // The link is the share-page prefix plus the post id; the finished
                                // model arrives in splicingParameterSuccess.
                                mShareOperationParameter.splicingParameter(shareTitle, shareImage, "", shareTitle, ContantsBase.SHARE_TRADING_AREA_GOODS_DETAIL_PAGE + entity.getDynamic_id(), false);
                            }
                        }

                        @Override
                        public void report(TradingAreaDynamicResponseModel entity) {
                            showReportDialog((AppCompatActivity) getLifecycleActivity(), entity);
                        }

                        @Override
                        public void clickGoods(TradingAreaDynamicResponseModel entity) {
                            String way_bill_type = entity.getWay_bill_info().getWay_bill_type();
                            // When attention_status is "1", the order detail page opens directly
                            // in mode 1, chosen by dynamic type; otherwise the server is asked for
                            // permission first.
                            if ("1".equals(entity.getAttention_status())) {
                                if ("sell".equals(entity.getDynamic_type())) {
                                    TradingAreaMineSellOrderDetailActivity.start(mContext, 1, entity.getWay_bill_id());
                                } else {
                                    TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, entity.getWay_bill_id());
                                }
                            } else {
                                //动态中点击的是卖货（判断当前用户是否有购买权限）
                                if ("sell".equals(way_bill_type)) {
                                    // userCanBuy leads to userCanBuySuccess (mode 1),
                                    // getMerchantCanSell to getMerchantCanSellSuccess (mode 2);
                                    // refusals with code 100 show a tip.
                                    recyclerPresenter.userCanBuy(entity.getWay_bill_id(), entity);
                                } else {
                                    recyclerPresenter.getMerchantCanSell(entity.getWay_bill_id(), entity);
                                }
                            }
                        }

                        @Override
                        public void clickParam(TradingAreaDynamicResponseModel entity) {
                            entity.getWay_bill_info().getWay_bill_type();
                            // Same direct path as clickGoods when attention_status is "1";
                            // otherwise visibility is checked and judgeOtherOrderCanSeeSuccess
                            // opens the parameters page.
                            if ("1".equals(entity.getAttention_status())) {
                                if ("sell".equals(entity.getDynamic_type())) {
                                    TradingAreaMineSellOrderDetailActivity.start(mContext, 1, entity.getWay_bill_id());
                                } else {
                                    TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, entity.getWay_bill_id());
                                }
                            } else {
                                recyclerPresenter.judgeOtherOrderCanSee(entity.getWay_bill_id(), entity);
                            }
                        }
                    }
            );

            mTradingAreaDynamicAdapter.setVideoClickCallBack(new TradingAreaDynamicAdapter.VideoClickCallBack() {
                @Override
                public void onClick(int pos) {
                    // Player and banner model come from the adapter's current position, not from
                    // pos.
                    mCurPlayer = mTradingAreaDynamicAdapter.getVideoPlayer(mTradingAreaDynamicAdapter.getCurPosition());
                    //设置对应的modle，来判断是否自动播放完成了
                    mBannerModel = mTradingAreaDynamicAdapter.getBannerModel(mTradingAreaDynamicAdapter.getCurPosition());
                }
            });
        }
        // getAdapter may run more than once, and this guard keeps the spacing decoration from
        // being added twice.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                    .setRectSpace(10f)
                    .setPaintColor(Color.TRANSPARENT)
                    .build());
        }
        return mTradingAreaDynamicAdapter;

    }

    @Override
    protected View getHeadView() {
        View view = addHeadView();
        return view;
    }

    private View addHeadView() {
        // Inflated without a parent; the base class takes the returned view as the list header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_trading_area_dynamic, null);
        ll_top = headerView.findViewById(R.id.ll_top);
        rvTop = headerView.findViewById(R.id.rvTop);
        initTopAdapter();
        return headerView;
    }

    private void initTopAdapter() {
        // The strip adapter, its load-more listener and layout are set up only once.
        if (tradingAreaDynamicTopAdapter == null) {
            tradingAreaDynamicTopAdapter = new TradingAreaDynamicTopAdapter();
            tradingAreaDynamicTopAdapter.setEnableLoadMore(true);
            // With a preload count of 0, the next page is requested only when the end of the strip
            // comes into view.
            tradingAreaDynamicTopAdapter.setPreLoadNumber(0);
            tradingAreaDynamicTopAdapter.setLoadMoreView(new SimpleLoadMoreViewV());
            tradingAreaDynamicTopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Uses the current page, which getTopOrderListSuccess has already advanced
                    // after the last full page.
                    getTopList();
                }
            });
            rvTop.setAdapter(tradingAreaDynamicTopAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // Animator, spacing and the sideways layout manager are applied only while the strip
            // has no decoration yet.
            if (rvTop.getItemDecorationCount() == 0) {
                rvTop.setItemAnimator(null);
                rvTop.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10f)
                        .setIncludeRight(false)
                        .setOrientation(LinearLayoutManager.HORIZONTAL)
                        .setPaintColor(Color.TRANSPARENT)
                        .build());
                rvTop.setLayoutManager(linearLayoutManager);
            }
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "update_trading_area_dynamic_top":
                        // Resetting page to 1 makes getTopOrderListSuccess replace the strip's
                        // data instead of appending.
                        page = 1;
                        getTopList();

                        break;
                    case "update_trading_area_dynamic":
                        // This action is registered but triggers nothing.
                        break;
                    case "login_success"://登录成功刷新
                    case "logout_success"://退出登录刷新
                        // The feed depends on login state, so both events refresh the whole list.
                        autoRefreshNoAnimation();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Registers the four actions the receiver above handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_trading_area_dynamic_top");
        intentFilter.addAction("update_trading_area_dynamic");
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        return intentFilter;
    }


    //获取动态信息
    @Override
    public void getDynamicListSuccess(List<TradingAreaDynamicResponseModel> entity) {
        // An empty batch still ends the refresh or the loading of more (on the first page, e.g. a
        // filter with no posts, the list is emptied).
        if (ObjectUtils.isNotEmpty(entity)) {
            // Sorts each post for the adapter: 1 text only, 2 images, 3 video; a post with both
            // images and a video counts as 2.
            for (TradingAreaDynamicResponseModel model : entity) {
                List<String> img = model.getImg();
                String video = model.getVideo();
                if (ObjectUtils.isEmpty(img) || img.size() == 0) {
                    if (ObjectUtils.isEmpty(video)) {//纯文字
                        model.setType(1);
                    } else {//视频
                        model.setType(3);
                    }
                } else {//图片
                    if (ObjectUtils.isNotEmpty(img) && img.size() > 0) {
                        model.setType(2);
                    } else {
                        if (ObjectUtils.isNotEmpty(video)) {//视频
                            model.setType(3);
                        }
                    }
                }
            }
            // The first page replaces the list, while later pages append so the last element gives
            // the next cursor.
            if (pageNo == 1) {
                tradingAreaDynamicResponseModels.clear();
                tradingAreaDynamicResponseModels = entity;
            } else {
                tradingAreaDynamicResponseModels.addAll(entity);
            }
        }
        // Called for empty batches too, so the base class can finish the refresh or load-more
        // state.
        setRefreshLoadData(entity);
    }

    //动态关注响应结果
    @Override
    public void focusDynamicSuccess(TextView textView, String attention_status) {
        // "Y" clears the selection and anything else sets it; the adapter then updates the button
        // from that state.
        if ("Y".equals(attention_status)) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
        mTradingAreaDynamicAdapter.getAttention(textView);
    }

    //动态点赞
    @Override
    public void likeDynamicLikeSuccess(ImageView imageView, TextView favor_num, String favor_status) {
        // The displayed count is read back and parsed as an integer, so the view must hold a plain
        // number.
        String favor_num_text = favor_num.getText().toString().trim();
        if ("Y".equals(favor_status)) {// 已点赞
            imageView.setSelected(true);
            favor_num.setText(String.valueOf(Integer.parseInt(favor_num_text) + 1));
        } else {
            imageView.setSelected(false);
            favor_num.setText(String.valueOf(Integer.parseInt(favor_num_text) - 1));
        }
    }

    //动态分享
    @Override
    public void shareDynamicSuccess() {
    }

    //动态举报
    @Override
    public void reportDynamicSuccess() {
        // Reports are sent from showReportDialog; only the success toast is shown here.
        ToastUtil.showShort("举报成功");
    }

    //判断商家是否满足卖方条件
    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        // Mode 2 opens the buy-or-sell screen for the selling side.
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 2, tradingAreaDynamicResponseModel);
    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {
        // Only code 100 shows the server message; other codes produce no UI here.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }


    //判断当前用户是否满足买方条件
    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        // Mode 1 opens the buy-or-sell screen for the buying side.
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 1, tradingAreaDynamicResponseModel);
    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {
        // As with selling, only code 100 is shown to the user.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    //判断是否可以查看对方订单
    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel tradingAreaDynamicResponseModel) {
        // Sell posts get the merchant sell-order title; every other type gets the user buy-order
        // title.
        String dynamic_type = tradingAreaDynamicResponseModel.getDynamic_type();
        tradingAreaDynamicResponseModel.getShop_type();
        String title = "";
        if ("sell".equals(dynamic_type)) {//商家卖货单
            title += "商家卖货单";
        } else {
            title += "用户买货单";
        }
        TradingAreaGoodsParamsActivity.start(mContext, tradingAreaDynamicResponseModel.getWay_bill_id(), title);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {
        // Only code 100 shows the refusal message.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void getTopOrderListSuccess(List<TradingAreaDynamicTopResponseModel> top) {
        // Visibility is decided on the first page only: an empty first page hides the whole strip.
        if (page == 1) {
            if (ObjectUtils.isNotEmpty(top) && top.size() > 0) {
                ll_top.setVisibility(View.VISIBLE);
            } else {
                ll_top.setVisibility(View.GONE);
            }
        }
        if (page == 1) {
            // The first page scrolls back to the start and replaces the data, while later pages
            // append only non-empty lists.
            rvTop.smoothScrollToPosition(0);
            tradingAreaDynamicTopAdapter.setNewData(top);
        } else {
            if (ObjectUtils.isNotEmpty(top)) {
                tradingAreaDynamicTopAdapter.addData(top);
            }
        }
        // A short page ends loading: with a limit of 8, 8 items move page to 2 and allow more,
        // while 5 items stop loading and keep page as is.
        if (ObjectUtils.isEmpty(top) || top.size() < pageLimit) {
            tradingAreaDynamicTopAdapter.loadMoreEnd();
        } else {
            tradingAreaDynamicTopAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void getTopOrderListFail(String msg) {
        // page is left unchanged, so a retry asks for the same page again.
        tradingAreaDynamicTopAdapter.loadMoreFail();
    }

    /*
    举报弹窗
     */
    public void showReportDialog(final AppCompatActivity activity, TradingAreaDynamicResponseModel item) {
        try {
            // Shown as a cancelable full-screen sheet aligned to the bottom; exceptions are
            // printed and swallowed.
            CustomDialog.build(activity, R.layout.dialog_report, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    AlphaTextView mTvReport = (AlphaTextView) v.findViewById(R.id.mTvReport);//举报
                    AlphaTextView mTvCancel = (AlphaTextView) v.findViewById(R.id.mTvCancel);//取消
                    mTvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the report for this post and closes the sheet; success shows
                            // the toast in reportDynamicSuccess.
                            recyclerPresenter.reportDynamic(item.getDynamic_id());
                            dialog.doDismiss();
                        }
                    });
                    mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void splicingParameterSuccess(ShareModel mShareModel) {

        // Each share builds a new popup from the model and shows it at the bottom of the activity
        // window's decor view.
        mPopupWindow = new SharePopupWindowBuilder(getLifecycleActivity(), true)
                .setShareModel(mShareModel)
                .build();

        mPopupWindow.showAtLocation(getLifecycleActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}

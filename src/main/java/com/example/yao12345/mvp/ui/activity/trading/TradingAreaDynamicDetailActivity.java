/*
 * Shows one trading-area dynamic post as a single-item recycler list and handles every action the
 * user can take on it. initView reads the "id" extra into dynamicId, loadData asks the presenter
 * for that post, and getDynamicDetailInfoSuccess tags the model with a media type before handing
 * the list to the base refresh loader. The adapter built in getAdapter sends follow, like, share,
 * report, delete and goods clicks either to the presenter or to local dialogs. The presenter
 * answers through the Success and ExpectFail callbacks below, which open other screens, update
 * views or show tips. The video player captured from the adapter follows the activity lifecycle,
 * and onDestroy tears down the share popup, the share presenter and all videos.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.video.CommonVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.AlphaTextView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicDetailContact;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaDynamicDetailPresenter;
import com.example.yao12345.mvp.ui.adapter.home.TradingAreaDynamicAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two view contracts: the detail presenter created in initRecyclerPresenter drives the
 * post actions, and the separate ShareOperationParameter drives sharing.
 */
public class TradingAreaDynamicDetailActivity extends BaseRecyclerActivity<TradingAreaDynamicDetailContact.presenter>
        implements TradingAreaDynamicDetailContact.view, ShareParameterContact.view {


    /**
     * Launches the screen only when FastClick.isFastClick() returns true. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP removes any activities above an existing
     * instance of this screen in the task.
     */
    public static void start(Context mContext, String id) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, TradingAreaDynamicDetailActivity.class);
            intent.putExtra("id", id);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Created lazily by getAdapter and reused afterwards; initView and the presenter callbacks
     * assume it already exists.
     */
    private TradingAreaDynamicAdapter mTradingAreaDynamicAdapter;
    /**
     * Backing list shared with the adapter. Only getDynamicDetailInfoSuccess adds to it, and
     * deleteDynamicDetailInfoSuccess reads its first element.
     */
    private List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModels = new ArrayList<>();
    /**
     * Replaced in initView by the "id" extra, which is null if the intent carried no such extra.
     * It is used for loading, for stamping the model and for deleting.
     */
    private String dynamicId = "";
    /**
     * Set together with mBannerModel by the adapter's video click callback; both stay null until a
     * video is clicked.
     */
    private CommonVideoPlayer mCurPlayer;
    private BannerModel mBannerModel;

    @Override
    protected void initView() {
        // The base initialisation must run first, because the adapter referenced on the next lines
        // is only created through getAdapter.
        super.initView();
        dynamicId = getIntent().getStringExtra("id");
        // Swaps the load-more footer for a LoadMoreEmptyView, since the list holds only the single
        // fetched post.
        mTradingAreaDynamicAdapter.setLoadMoreView(new LoadMoreEmptyView());
        // The share presenter gets this activity as its view and then the context, in that order,
        // before any share click can reach it.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only after a video has been clicked and only while its banner model is not marked
        // isAutoComplete, so a video that already finished is left alone.
        if (mCurPlayer != null && mBannerModel != null && !mBannerModel.isAutoComplete) {
            mCurPlayer.getGSYVideoManager().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: playback restarts under the same three conditions that allowed it to be
        // paused.
        if (mCurPlayer != null && mBannerModel != null && !mBannerModel.isAutoComplete) {
            mCurPlayer.getGSYVideoManager().start();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any share popup and detaches the share presenter before the base teardown, so
        // neither outlives the activity window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
        // Releases every GSY video player after the base teardown, not just mCurPlayer.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trading_area_dynamic_detail;
    }

    @Override
    protected String getTitleText() {
        return "详情";
    }

    @Override
    public void initCustomTitleView(View view) {

    }


    /**
     * With a null receiver and a null filter, this screen supplies nothing for the base class to
     * register.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void unLogin() {

    }


    @Override
    public TradingAreaDynamicDetailContact.presenter initRecyclerPresenter() {
        return new TradingAreaDynamicDetailPresenter(this);
    }


    /**
     * Builds and wires the adapter only on the first call; later calls return the same instance
     * with its callbacks intact.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mTradingAreaDynamicAdapter == null) {
            mTradingAreaDynamicAdapter = new TradingAreaDynamicAdapter(tradingAreaDynamicResponseModels);
            mTradingAreaDynamicAdapter.setVideoClickCallBack(new TradingAreaDynamicAdapter.VideoClickCallBack() {
                @Override
                public void onClick(int position) {
                    //视频播放
                    mCurPlayer = mTradingAreaDynamicAdapter.getVideoPlayer(mTradingAreaDynamicAdapter.getCurPosition());
                    mBannerModel = mTradingAreaDynamicAdapter.getBannerModel(mTradingAreaDynamicAdapter.getCurPosition());
                }
            });
            mTradingAreaDynamicAdapter.setDeleteClickCallBack(new TradingAreaDynamicAdapter.DeleteClickCallBack() {
                @Override
                public void delete(TradingAreaDynamicResponseModel item) {
                    // Tag 1 selects the delete prompt and the delete action; the position argument
                    // is not read by showTipsDialog.
                    showTipsDialog(1, -1);
                }
            });
            mTradingAreaDynamicAdapter.setClickCallBack(new TradingAreaDynamicAdapter.ClickCallBack() {
                @Override
                public void attention(TextView tvAttention, TradingAreaDynamicResponseModel item) {
                    // Sends "Y" when the follow text view is currently selected and "N" otherwise;
                    // focusDynamicSuccess inverts the selection from that same value.
                    recyclerPresenter.focusDynamic(tvAttention, item.getShop_id(), tvAttention.isSelected() ? "Y" : "N");
                }

                @Override
                public void like(ImageView ivLike, TextView tvNum, TradingAreaDynamicResponseModel item) {
                    // Toggles the like: an already-selected icon sends "N" to unlike, an
                    // unselected one sends "Y". The view references travel through the presenter
                    // so the success callback can update them.
                    recyclerPresenter.likeDynamicLike(ivLike, tvNum, item.getDynamic_id(), ivLike.isSelected() ? "N" : "Y");
                }

                @Override
                public void share(TradingAreaDynamicResponseModel item) {

                    // Builds the share title from dynamic_type, the picture from upload_type and
                    // the link from the dynamic id, then hands them to the share presenter.
                    if (ObjectUtils.isNotEmpty(item)) {
                        String dynamic_type = item.getDynamic_type(); //类型 sell卖货单 buy买货单

                        String share_title = "";
                        String share_pic = "";
                        String share_url = "";

                        String upload_type = item.getUpload_type();//img 图片，video 视频

                        if ("buy".equals(dynamic_type)) {
                            // The buy and sell titles embed the goods name followed by the
                            // specifications from the way bill info; any other type gets a generic
                            // title without goods data.
                            share_title = "您的好友在药12345分享一条" + item.getWay_bill_info().getGoods_name() + item.getWay_bill_info().getSpecifications() + "的买货单动态，点进来看看吧！";
                        } else if ("sell".equals(dynamic_type)) {
                            share_title = "您的好友在药12345分享一条" + item.getWay_bill_info().getGoods_name() + item.getWay_bill_info().getSpecifications() + "的卖货单动态，点进来看看吧！";
                        } else {
                            share_title = "您的好友分享一条医药商圈最新动态，点进来一起围观！";
                        }

                        if ("img".equals(upload_type)) {
                            // For image posts the first cover image is shared; for video posts it
                            // is the video cover.
                            share_pic = item.getImg_cover().get(0);
                        } else if ("video".equals(upload_type)) {
                            share_pic = item.getVideo_cover();
                        } else {
                            //其他类型使用默认分享图片
                            share_pic = "https://api.shop-app.example/app/Admin/business_circle/sq_share.png";
                        }

                        // The link is the shared base constant with the dynamic id appended.
                        share_url = ContantsBase.SHARE_TRADING_AREA_GOODS_DETAIL_PAGE + item.getDynamic_id();
                        // The title is passed both as title and as description. The result arrives
                        // asynchronously in splicingParameterSuccess, which opens the share popup.
                        mShareOperationParameter.splicingParameter(share_title, share_pic, "", share_title, share_url, false);
                    }
                }

                @Override
                public void report(TradingAreaDynamicResponseModel item) {
                    showReportDialog(TradingAreaDynamicDetailActivity.this, item);
                }

                @Override
                public void clickGoods(TradingAreaDynamicResponseModel item) {
                    // A followed order ("1") opens the user's own order detail screen in mode 1,
                    // choosing sell or buy by dynamic_type. Otherwise the way bill type decides
                    // which permission check runs.
                    String way_bill_type = item.getWay_bill_info().getWay_bill_type();
                    //关注此单
                    if ("1".equals(item.getAttention_status())) {
                        if ("sell".equals(item.getDynamic_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                        }
                        return;
                    }

                    // A "sell" way bill checks whether the user can buy, which leads to
                    // userCanBuySuccess in mode 1; any other type checks whether the merchant can
                    // sell, which leads to getMerchantCanSellSuccess in mode 2.
                    if ("sell".equals(way_bill_type)) {
                        //用户买此单
                        recyclerPresenter.userCanBuy(item.getWay_bill_id(), item);
                    } else {
                        //商家卖此单
                        recyclerPresenter.getMerchantCanSell(item.getWay_bill_id(), item);
                    }


                }

                @Override
                public void clickParam(TradingAreaDynamicResponseModel item) {
                    //判断其他人是否可查看详情页
                    String way_bill_type = item.getWay_bill_info().getWay_bill_type();
                    //关注此单
                    if ("1".equals(item.getAttention_status())) {
                        // Same followed-order shortcut as clickGoods; only unfollowed orders need
                        // the visibility check below.
                        if ("sell".equals(item.getDynamic_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, item.getWay_bill_id());
                        }
                        return;
                    }

                    // The outcome arrives in judgeOtherOrderCanSeeSuccess or
                    // judgeOtherOrderCanSeeExpectFail.
                    recyclerPresenter.judgeOtherOrderCanSee(item.getWay_bill_id(), item);
                }
            });
        }
        // Adds the 10f-spaced divider only when none exists, so repeated getAdapter calls do not
        // stack decorations.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10f).setPaintColor(0).build());
        }
        return mTradingAreaDynamicAdapter;
    }

    /**
     * Shows a bottom-aligned, full-screen, cancelable sheet. Report sends the item's dynamic id
     * and closes the sheet, and Cancel only closes it. Any exception while building the sheet is
     * printed and otherwise ignored.
     */
    public void showReportDialog(AppCompatActivity activity, TradingAreaDynamicResponseModel item) {
        try {
            CustomDialog.build(activity, R.layout.dialog_report, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    AlphaTextView mTvReport = (AlphaTextView) v.findViewById(R.id.mTvReport);
                    AlphaTextView mTvCancel = (AlphaTextView) v.findViewById(R.id.mTvCancel);
                    mTvReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
            })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Fetches the post named by the intent's id; the result comes back in
        // getDynamicDetailInfoSuccess.
        recyclerPresenter.getDynamicDetailInfo(dynamicId);
    }


    /**
     * Confirmation dialog that cannot be cancelled, so the user must press a button. Tag 1 sets
     * the delete prompt and makes Sure delete dynamicId, the screen's own post; with any other tag
     * the layout's default text stays and Sure only dismisses.
     */
    private void showTipsDialog(int tag, int position) {
        try {
            CustomDialog.build((AppCompatActivity) this, R.layout.dialog_alert_cancel_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnCancel = (Button) v.findViewById(R.id.mBtnCancel);
                    Button mBtnSure = (Button) v.findViewById(R.id.mBtnSure);
                    if (tag == 1) {
                        tvTips.setText("确定将该动态删除吗？");
                    }

                    mBtnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            // The dialog is dismissed before the delete request is sent, so the
                            // request does not wait on the dialog closing.
                            if (tag == 1) {
                                recyclerPresenter.deleteDynamicDetailInfo(dynamicId);
                            }

                        }
                    });

                }
            })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Single-button notice that cannot be cancelled. With tag 1 it shows msg, and every caller
     * here passes tag 1 with the server's message.
     */
    private void showTipsSureDialog(int tag, String msg) {
        try {
            CustomDialog.build((AppCompatActivity) this, R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnSure = (Button) v.findViewById(R.id.mBtnSure);
                    if (tag == 1) {
                        tvTips.setText(msg);
                    }
                    mBtnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------TradingAreaDynamicDetailContact.view-------------------------------------

    @Override
    public void getDynamicDetailInfoSuccess(TradingAreaDynamicResponseModel data) {
        // An empty response adds nothing, but setRefreshLoadData still runs with the current list.
        if (ObjectUtils.isNotEmpty(data)) {
            // Stamps the model with the id this screen was opened with; share, like and report all
            // read the dynamic id from the model.
            data.setDynamic_id(dynamicId);
            List<String> img = data.getImg();
            String video = data.getVideo();
            // Type is decided by later checks overriding earlier ones. For example, no images and
            // no video gives 1, images ["a"] with an empty video gives 2, and images ["a"] with a
            // video gives 2 and then 3, so video wins.
            if ((ObjectUtils.isEmpty(img) || img.size() == 0) && ObjectUtils.isEmpty(video)) {
                data.setType(1);
            }
            if ((ObjectUtils.isNotEmpty(img) && img.size() > 0)) {
                data.setType(2);
            }

            if (ObjectUtils.isNotEmpty(video)) {
                data.setType(3);
            }

            // Appends to the shared list; each successful load adds another entry.
            tradingAreaDynamicResponseModels.add(data);
        }

        setRefreshLoadData(tradingAreaDynamicResponseModels);
    }

    @Override
    public void deleteDynamicDetailInfoSuccess() {
        ToastUtil.showShort("删除动态成功！");

        //刷新我关注的
        if ("1".equals(tradingAreaDynamicResponseModels.get(0).getAttention_status())) {
            Intent intent = new Intent("delete_trading_area_dynamic");
            if ("buy".equals(tradingAreaDynamicResponseModels.get(0).getDynamic_type())) {
                intent.putExtra("value", 1);//买货单
            } else {
                intent.putExtra("value", 2);//卖货单
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        // The screen closes after a successful delete, because the post it shows no longer exists.
        this.finish();


    }

    @Override
    public void focusDynamicSuccess(TextView tvAttention, String type) {
        // Selection ends up opposite to the sent value: "Y" leaves the view unselected and "N"
        // leaves it selected. That matches the attention click sending "Y" when the view was
        // selected.
        if ("Y".equals(type)) {
            tvAttention.setSelected(false);
        } else {
            tvAttention.setSelected(true);
        }
        // The adapter then refreshes the follow view from its new selection state.
        mTradingAreaDynamicAdapter.getAttention(tvAttention);
    }

    @Override
    public void likeDynamicLikeSuccess(ImageView ivLike, TextView tvNum, String type) {
        // Adjusts the displayed count by one instead of reloading it. For example, "12" becomes
        // "13" on a like and "11" on an unlike.
        String num = tvNum.getText().toString().trim();
        if ("Y".equals(type)) {
            ivLike.setSelected(true);
            tvNum.setText(String.valueOf(Integer.parseInt(num) + 1));
        } else {
            ivLike.setSelected(false);
            tvNum.setText(String.valueOf(Integer.parseInt(num) - 1));
        }
    }

    @Override
    public void reportDynamicSuccess() {
        ToastUtil.showShort("举报成功");
    }

    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel model) {
        // Mode 2 opens the buy-or-sell screen for a merchant selling against this order;
        // userCanBuySuccess below uses mode 1 for a user buying.
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 2, model);
    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {
        // Only code 100 shows the server's message; other codes produce no feedback here. The same
        // rule holds in the two ExpectFail methods below.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel model) {
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 1, model);
    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }


    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel model) {
        String type = "";
        String dynamic_type = model.getDynamic_type();//动态类型（buy,sell）
        String shop_type = model.getShop_type();//商家类型（platform,business）

        // The label passed to the params screen is the seller-order text for "sell" and the
        // buyer-order text for any other dynamic type.
        if ("sell".equals(dynamic_type)) {
            type += "商家卖货单";
        } else {
            type += "用户买货单";
        }

        // Opens the goods parameters screen for the way bill with that label.
        TradingAreaGoodsParamsActivity.start(mContext, model.getWay_bill_id(), type);

    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }


    /**
     * Held so onDestroy can dismiss a share popup that is still showing.
     */
    private CommonPopupWindow mPopupWindow;
    /**
     * Share presenter created in initView and detached in onDestroy; it reports back through
     * splicingParameterSuccess.
     */
    private ShareOperationParameter mShareOperationParameter;//参数拼接M层
    //--------------------------------------分享相关--------------------------------------
    @Override
    public void splicingParameterSuccess(ShareModel model) {
        // Builds the share popup from the assembled model and anchors it to the bottom of the
        // window's decor view. A second share replaces the reference, so only the latest popup is
        // dismissed in onDestroy.
        mPopupWindow = new SharePopupWindowBuilder(this, true).setShareModel(model).build();
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}

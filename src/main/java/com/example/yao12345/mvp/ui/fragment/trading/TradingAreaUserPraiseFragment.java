/*
 * Shows a paged list of another shop's dynamics, fetched with the presenter's
 * getOtherDynamicLikeList and handed to the base recycler class. loadData sends the shop id from
 * the arguments and, after the first page, the id of the last loaded item as a cursor. The success
 * callback marks which items start a new day before passing the page on. Item clicks either open
 * detail screens directly or ask the presenter for a permission check. Those checks come back
 * through the Success callbacks, which open buy/sell or params screens, or through the ExpectFail
 * callbacks, which show a tips dialog for code 100.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaOtherContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaOtherPresenter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicBuyOrSellActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaDynamicDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaGoodsParamsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaOtherUserAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public class TradingAreaUserPraiseFragment extends BaseRecyclerFragment<TradingAreaOtherContact.presenter>
        implements TradingAreaOtherContact.view {

    /**
     * Created lazily in getAdapter and then reused; loadData and getOtherDynamicLikeListSuccess
     * both read its current data for the cursor and the date comparison.
     */
    private TradingAreaOtherUserAdapter tradingAreaUserAdapter;
    /**
     * Filled in init from the "id" argument and sent with every list request.
     */
    private String shop_id = "";//店铺ID
    /**
     * Paging cursor: empty on page 1, otherwise the dynamic_id of the last item already shown, so
     * a list ending in an item with id "57" requests the next page with "57".
     */
    private String dynamic_id = "";

    /**
     * The value is stored under the key "id", which init reads back into shop_id.
     */
    public static TradingAreaUserPraiseFragment newInstance(String param1) {
        Bundle args = new Bundle();
        TradingAreaUserPraiseFragment fragment = new TradingAreaUserPraiseFragment();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets a host screen ask for a reload through the base class's autoRefreshNoAnimation.
     */
    public void updateData() {
        autoRefreshNoAnimation();
    }

    @Override
    public TradingAreaOtherContact.presenter initRecyclerPresenter() {
        return new TradingAreaOtherPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_user_dynamic;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // Requires the fragment to have been built with newInstance; without arguments
        // getArguments() returns null here.
        shop_id = getArguments().getString("id");
    }

    @Override
    protected void loadData() {
        // A fresh first page must not carry the cursor left over from earlier paging.
        if (pageNo == 1) {
            dynamic_id = "";
        }
        if (pageNo != 1) {
            // If the adapter does not exist yet, dynamic_id keeps its previous value.
            if (ObjectUtils.isNotEmpty(tradingAreaUserAdapter)) {
                List<TradingAreaDynamicResponseModel> data = tradingAreaUserAdapter.getData();
                TradingAreaDynamicResponseModel bean = data.get(data.size() - 1);
                dynamic_id = bean.getDynamic_id();
            }
        }
        // The page size is sent as a string; the result arrives in getOtherDynamicLikeListSuccess.
        recyclerPresenter.getOtherDynamicLikeList(shop_id, dynamic_id, String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The listener and divider are set up only once, when the adapter is first built.
        if (tradingAreaUserAdapter == null) {
            tradingAreaUserAdapter = new TradingAreaOtherUserAdapter();
            tradingAreaUserAdapter.setClickCallBack(new TradingAreaOtherUserAdapter.ClickCallBack() {
                @Override
                public void clickGoods(TradingAreaDynamicResponseModel way_bill_info) {
                    String way_bill_type = way_bill_info.getWay_bill_info().getWay_bill_type();
                    String attention_status = way_bill_info.getAttention_status();
                    String dynamic_id = way_bill_info.getDynamic_id();
                    String content = way_bill_info.getContent();
                    String upload_type = way_bill_info.getUpload_type();

                    if ("1".equals(attention_status)) {
                        if ("sell".equals(way_bill_info.getDynamic_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, way_bill_info.getWay_bill_id());
                        } else {
                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, way_bill_info.getWay_bill_id());
                        }
                    } else {
                        if ("sell".equals(way_bill_type)) {
                            recyclerPresenter.userCanBuy(way_bill_info.getWay_bill_id(), way_bill_info);
                        } else {
                            recyclerPresenter.getMerchantCanSell(way_bill_info.getWay_bill_id(), way_bill_info);
                        }
                    }
                }

                @Override
                public void clickParam(TradingAreaDynamicResponseModel way_bill_info) {
                    String way_bill_type = way_bill_info.getWay_bill_info().getWay_bill_type();
                    String attention_status = way_bill_info.getAttention_status();
                    String dynamic_id = way_bill_info.getDynamic_id();
                    String content = way_bill_info.getContent();
                    String upload_type = way_bill_info.getUpload_type();

                    if ("1".equals(attention_status)) {
                        String dynamic_type = way_bill_info.getDynamic_type();

                        if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(upload_type)) {
                            TradingAreaDynamicDetailActivity.start(mContext, dynamic_id);
                        } else {
                            if ("sell".equals(dynamic_type)) {
                                TradingAreaMineSellOrderDetailActivity.start(mContext, 1, way_bill_info.getWay_bill_id());
                            } else {
                                TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, way_bill_info.getWay_bill_id());
                            }
                        }
                    } else {
                        if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(upload_type)) {
                            TradingAreaDynamicDetailActivity.start(mContext, dynamic_id);
                        } else {
                            recyclerPresenter.judgeOtherOrderCanSee(way_bill_info.getWay_bill_id(), way_bill_info);
                        }
                    }
                }
            });
            // The count check keeps a second divider from being added if the RecyclerView already
            // has a decoration.
            if (rv_base_recycler.getItemDecorationCount() == 0) {
                rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext)
                        .setRectSpace(10)
                        .setPaintColor(Color.WHITE)
                        .build());
            }
        }
        return tradingAreaUserAdapter;
    }

    /**
     * Only tag 1 replaces the layout's tip text with msg. The dialog is not cancelable, so only
     * the sure button closes it. Any exception, such as the host activity not being an
     * AppCompatActivity, is printed and no dialog appears.
     */
    private void showTipsSureDialog(final int tag, final String msg) {
        try {
            CustomDialog.build(((AppCompatActivity) getLifecycleActivity()), R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    final TextView tipsView = (TextView) v.findViewById(R.id.tvTips);
                    final Button button = (Button) v.findViewById(R.id.mBtnSure);

                    if (tag == 1) {
                        tipsView.setText(msg);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOtherDynamicListSuccess(List<TradingAreaDynamicResponseModel> dynamicList) {

    }

    /**
     * Sets showDate on each item. The first item of page 1 always shows its date. Every later item
     * shows it only when the first three '-'-separated parts of approved_time_origin differ from
     * the item before it. The first item of a later page is compared with the last item already in
     * the adapter.
     */
    @Override
    public void getOtherDynamicLikeListSuccess(List<TradingAreaDynamicResponseModel> dynamicList) {
        //数据进行处理
        if (ObjectUtils.isNotEmpty(dynamicList)) {
            List<TradingAreaDynamicResponseModel> data = tradingAreaUserAdapter.getData();
            for (int i = 0; i < dynamicList.size(); i++) {
                TradingAreaDynamicResponseModel it = dynamicList.get(i);
                if (i == 0) {
                    if (pageNo == 1) {
                        it.setShowDate(true);
                    } else {
                        // This reads the adapter before the new page is appended by
                        // setRefreshLoadData, so it is the last item of the previous page.
                        TradingAreaDynamicResponseModel bean = data.get(tradingAreaUserAdapter.getData().size() - 1);
                        String dateFirst = bean.getApproved_time_origin();
                        String dateSecond = it.getApproved_time_origin();

                        String[] s1 = dateFirst.split("-");
                        String[] s2 = dateSecond.split("-");
                        if (s1[0].equals(s2[0]) && s1[1].equals(s2[1]) && s1[2].equals(s2[2])) {
                            it.setShowDate(false);
                        } else {
                            it.setShowDate(true);
                        }
                    }
                } else {
                    TradingAreaDynamicResponseModel lastBean = dynamicList.get(i - 1);
                    String dateFirst = lastBean.getApproved_time_origin();
                    String dateSecond = it.getApproved_time_origin();

                    String[] s1 = dateFirst.split("-");
                    String[] s2 = dateSecond.split("-");
                    if (s1[0].equals(s2[0]) && s1[1].equals(s2[1]) && s1[2].equals(s2[2])) {
                        it.setShowDate(false);
                    } else {
                        it.setShowDate(true);
                    }
                }
            }
        }
        // This is also called for empty or null lists, so the base class receives every result.
        setRefreshLoadData(dynamicList);
    }

    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel wayBillInfo) {
        // Mode 2 is used for the sell path here; userCanBuySuccess passes 1.
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 2, wayBillInfo);
    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {
        // Only code 100 shows the server message; other codes show nothing.
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel wayBillInfo) {
        TradingAreaDynamicBuyOrSellActivity.start(mContext, 1, wayBillInfo);
    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel wayBillInfo) {
        String dynamic_type = wayBillInfo.getDynamic_type();
        wayBillInfo.getShop_type();
        String title = "";
        // The params screen title depends only on dynamic_type: "sell" gets the seller-order
        // title, and anything else gets the buyer-order title.
        if ("sell".equals(dynamic_type)) {
            title += "商家卖货单";
        } else {
            title += "用户买货单";
        }

        TradingAreaGoodsParamsActivity.start(mContext, wayBillInfo.getWay_bill_id(), title);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {
        if (code == 100) {
            showTipsSureDialog(1, msg);
        }
    }

    @Override
    public void getOtherInfoSuccess(TradingAreaUserResponseModel endSelfInfo) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public void focusDynamicSuccess(TextView targetView, String id) {

    }
}

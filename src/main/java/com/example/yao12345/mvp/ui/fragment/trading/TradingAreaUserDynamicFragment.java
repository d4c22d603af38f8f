/*
 * Shows the posts ("dynamics") of the shop whose id is passed in, loaded page by page with the
 * last post's dynamic_id as the cursor. Before each page is handed to the base class, every post
 * is marked to show or hide its date, by comparing its time with the post just before it. Taps are
 * routed by the post's attention status, its type and whether it has text or media. Some taps open
 * detail screens directly. Others first go through a presenter check (can buy, can sell, can see),
 * whose success callback opens a screen and whose code-100 failure shows a local tip dialog.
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

public class TradingAreaUserDynamicFragment extends BaseRecyclerFragment<TradingAreaOtherContact.presenter>
        implements TradingAreaOtherContact.view{

    /**
     * Created once in getAdapter; loadData and getOtherDynamicListSuccess both read its current
     * data.
     */
    private TradingAreaOtherUserAdapter tradingAreaUserAdapter;

    /**
     * Shop whose posts are listed, read from the "id" argument in init.
     */
    private String shop_id = "";
    /**
     * Paging cursor: empty on the first page, otherwise the dynamic_id of the last loaded post.
     */
    private String dynamic_id = "";

    /**
     * 新建实例
     */
    public static TradingAreaUserDynamicFragment newInstance(String id) {
        Bundle args = new Bundle();

        TradingAreaUserDynamicFragment fragment = new TradingAreaUserDynamicFragment();
        // init reads "id" back under this key, so the two must stay the same.
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes with the same shop id; there is no parameter to change.
     */
    public void updateData(){
        autoRefreshNoAnimation();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_user_dynamic;
    }

    @Override
    public TradingAreaOtherContact.presenter initRecyclerPresenter() {
        return new TradingAreaOtherPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        shop_id = getArguments().getString("id");
    }

    @Override
    protected void loadData() {
        // Page 1 clears the cursor so loading starts again from the newest post.
        if (pageNo==1){
            dynamic_id = "";
        }
        if (pageNo!=1) {
            if (ObjectUtils.isNotEmpty(tradingAreaUserAdapter)) {

                List<TradingAreaDynamicResponseModel> responseModels = tradingAreaUserAdapter.getData();

                // With 10 posts loaded, the dynamic_id at index 9 becomes the cursor for the next
                // request.
                TradingAreaDynamicResponseModel model = responseModels.get(responseModels.size() - 1);
                dynamic_id = model.getDynamic_id();
            }
        }

        recyclerPresenter.getOtherDynamicList(shop_id,dynamic_id, String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if(tradingAreaUserAdapter==null){
            tradingAreaUserAdapter = new TradingAreaOtherUserAdapter();
            tradingAreaUserAdapter.setClickCallBack(new TradingAreaOtherUserAdapter.ClickCallBack() {
                @Override
                public void clickGoods(TradingAreaDynamicResponseModel responseModel) {

                    // Reads the type from the nested way_bill_info, so that object must be present
                    // for every tapped post.
                    String way_bill_type = responseModel.getWay_bill_info().getWay_bill_type();

                    //我看过(有关注或者我的单据)
                    if ("1".equals(responseModel.getAttention_status())) {

                        // With attention status "1" the detail screen opens at once, chosen by
                        // dynamic_type ("sell" opens the sell detail, anything else the buy
                        // detail).
                        if ("sell".equals(responseModel.getDynamic_type())) {
                            TradingAreaMineSellOrderDetailActivity.start(mContext, 1, responseModel.getWay_bill_id());
                        } else {

                            TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, responseModel.getWay_bill_id());
                        }
                    }else {

                        // Otherwise the nested way_bill_type picks the check: "sell" goes to
                        // userCanBuy and any other value to getMerchantCanSell; each answers
                        // through its matching success or failure callback below.
                        if ("sell".equals(way_bill_type)) {

                            //用户买
                            recyclerPresenter.userCanBuy(responseModel.getWay_bill_id(),responseModel);
                        } else {
                            //商家卖
                            recyclerPresenter.getMerchantCanSell(responseModel.getWay_bill_id(),responseModel);
                        }
                    }
                }

                @Override
                public void clickParam(TradingAreaDynamicResponseModel responseModel) {

                    String way_bill_type = responseModel.getWay_bill_info().getWay_bill_type();
                    //我看过(有关注或者我的单据)
                    if ("1".equals(responseModel.getAttention_status())) {

                        // In the seen branch, the post's own fields decide whether the post detail
                        // or the order detail opens.
                        String dynamic_type = responseModel.getDynamic_type();
                        String content = responseModel.getContent();
                        String upload_type = responseModel.getUpload_type();
                        String dynamic_id = responseModel.getDynamic_id();
                        // A post with text or an upload type opens the post detail; only a bare
                        // order post opens the sell or buy order detail.
                        if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(upload_type)) {

                            TradingAreaDynamicDetailActivity.start(mContext, dynamic_id);
                        } else {

                            if ("sell".equals(dynamic_type)) {
                                TradingAreaMineSellOrderDetailActivity.start(mContext, 1, responseModel.getWay_bill_id());
                            } else {

                                TradingAreaMineBuyOrderDetailActivity.start(mContext, 1, responseModel.getWay_bill_id());
                            }
                        }
                    }else {
                        // The unseen branch uses the same content test, but a bare order post has
                        // to pass judgeOtherOrderCanSee before anything opens.
                        String dynamic_id = responseModel.getDynamic_id();
                        String content = responseModel.getContent();
                        String upload_type = responseModel.getUpload_type();
                        if (ObjectUtils.isNotEmpty(content) || ObjectUtils.isNotEmpty(upload_type)) {

                            TradingAreaDynamicDetailActivity.start(mContext, dynamic_id);
                        } else {

                            //判断是否可看
                            recyclerPresenter.judgeOtherOrderCanSee(responseModel.getWay_bill_id(),responseModel);
                        }
                    }
                }
            });

            // Added only when the adapter is first built and the recycler has no decoration yet: a
            // 10-unit white spacer.
            if(rv_base_recycler.getItemDecorationCount()==0) {
                rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10).setPaintColor(Color.WHITE).build());
            }
        }
        return tradingAreaUserAdapter;
    }

    @Override
    protected boolean isSmoothTop() {
        return false;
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
    public void unLogin() {

    }

    /**
     * Shows a tip dialog that cannot be cancelled; it is dismissed only by its button. Any
     * exception while building it, such as a failed cast of the host activity, is caught and
     * printed, so the tap simply shows nothing.
     */
    private void showTipsSureDialog(int tag, String msg) {
        try {
            CustomDialog.build((AppCompatActivity) getLifecycleActivity(), R.layout.dialog_alert_tips, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTips = v.findViewById(R.id.tvTips);
                    Button mBtnSure = v.findViewById(R.id.mBtnSure);
                    // Only tag 1 puts the server message into the dialog; other tags keep the
                    // layout's own text.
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
            }).setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOtherInfoSuccess(TradingAreaUserResponseModel shop_info) {

    }

    @Override
    public void getOtherDynamicListSuccess(List<TradingAreaDynamicResponseModel> dynamic_list) {
        // A null or empty page skips the date marking but is still passed to setRefreshLoadData
        // below.
        if (ObjectUtils.isNotEmpty(dynamic_list)){
            List<TradingAreaDynamicResponseModel> goodsResponseModels = tradingAreaUserAdapter.getData();
            for (int index = 0; index < dynamic_list.size(); index++) {
                TradingAreaDynamicResponseModel model = dynamic_list.get(index);
                //时间显示 年月日相同 只显示一个 不同显示全部
                //第一个  看刷新
                if(index==0){
                    // The first post of page 1 always shows its date.
                    if (pageNo==1){
                        model.setShowDate(true);
                    }else {
                        //上一个数据
                        TradingAreaDynamicResponseModel model0 = goodsResponseModels.get((tradingAreaUserAdapter.getData().size()-1));
                        String approved_time = model0.getApproved_time_origin();
                        //当前数据
                        String approved_time1 = model.getApproved_time_origin();

                        // Both times are split on "-", and the date is hidden only when the first
                        // three fields are equal; if any of them differs, the date is shown.
                        String[] approved_time_s = approved_time.split("-");
                        String[] approved_time_s1 = approved_time1.split("-");

                        if (approved_time_s[0].equals(approved_time_s1[0]) && approved_time_s[1].equals(approved_time_s1[1]) && approved_time_s[2].equals(approved_time_s1[2])){
                            model.setShowDate(false);
                        }else {
                            model.setShowDate(true);
                        }
                    }
                }else {
                    //上一个数据
                    TradingAreaDynamicResponseModel model0 = dynamic_list.get(index - 1);
                    String approved_time = model0.getApproved_time_origin();
                    //当前数据
                    String approved_time1 = model.getApproved_time_origin();

                    String[] approved_time_s = approved_time.split("-");
                    String[] approved_time_s1 = approved_time1.split("-");

                    if (approved_time_s[0].equals(approved_time_s1[0]) && approved_time_s[1].equals(approved_time_s1[1]) && approved_time_s[2].equals(approved_time_s1[2])){
                        model.setShowDate(false);
                    }else {

                        model.setShowDate(true);
                    }
                }
            }
        }
        // The marked list is handed to the base class after the loop, so each post already carries
        // its show-date flag.
        setRefreshLoadData(dynamic_list);
    }

    @Override
    public void getOtherDynamicLikeListSuccess(List<TradingAreaDynamicResponseModel> dynamic_like_list) {

    }

    @Override
    public void focusDynamicSuccess(TextView followText, String concern_status) {

    }

    @Override
    public void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel responseModel) {

        // Reached when clickGoods routed a post to getMerchantCanSell, and passes 2 with the post.
        TradingAreaDynamicBuyOrSellActivity.start(mContext,2,responseModel);
    }

    @Override
    public void getMerchantCanSellExpectFail(long code, String msg) {

        if(code == 100){
            // Only code 100 shows the tip dialog; other codes are ignored.
            showTipsSureDialog(1,msg);
        }
    }

    @Override
    public void userCanBuySuccess(TradingAreaDynamicResponseModel responseModel) {

        // Reached when clickGoods routed a "sell" post to userCanBuy, and passes 1 with the post.
        TradingAreaDynamicBuyOrSellActivity.start(mContext,1,responseModel);
    }

    @Override
    public void userCanBuyExpectFail(long code, String msg) {

        if(code == 100){
            showTipsSureDialog(1,msg);
        }
    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel responseModel) {

        //不是自己的 参数信息可以查看
        String dynamic_type = responseModel.getDynamic_type();
        responseModel.getShop_type();
        String userOrStoreOrder = "";
        // A dynamic_type of "sell" produces the merchant sell-order label; any other value, null
        // included, produces the user buy-order label.
        if ("sell".equals(dynamic_type)) {
            userOrStoreOrder +=  "商家卖货单";
        } else {
            userOrStoreOrder +=  "用户买货单";
        }

        TradingAreaGoodsParamsActivity.start(mContext,responseModel.getWay_bill_id(),userOrStoreOrder);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {

        // Only code 100 shows the tip dialog; other failure codes show nothing.
        if(code == 100){
            showTipsSureDialog(1,msg);
        }
    }
}

/*
 * Lists search results for trading-area orders that match a keyword and a search type, and loads
 * further pages by sending the id of the last loaded order as a cursor. The presenter returns each
 * page to getTradingSearchGoodsResultListSuccess, which hands it to the base recycler class.
 * Tapping an order opens the user's own sell or buy detail screen when the order's shop id equals
 * the current store id. For any other order the presenter first checks whether it may be viewed.
 * On success the params screen opens with a type label, and on code 100 a tip dialog is shown.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingSearchHotHistoryResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingSearchContact;
import com.example.yao12345.mvp.presenter.presenter.TradingSearchPresenter;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaGoodsParamsActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineBuyOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineSellOrderDetailActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsVAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import java.util.List;

public class TradingAreaOrderFragment extends BaseRecyclerFragment<TradingSearchContact.presenter>
        implements
        TradingSearchContact.view{

    /**
     * Built once in getAdapter and then reused; loadData reads its last item to get the paging
     * cursor.
     */
    private CommonGoodsVAdapter mCommonGoodsVAdapter;

    /**
     * Filled from the "search_keyword" argument in init and replaced by updateData; sent with
     * every request.
     */
    private String keyword = "";
    /**
     * Paging cursor: empty for the first page, otherwise the way_bill_id of the last loaded order.
     */
    private String way_bill_id = "";
    /**
     * Taken from the "type" argument and passed to the presenter unchanged, while the user search
     * fragment passes "person" to the same call.
     */
    private String search_type = "";

    /**
     * init reads both values back under the same keys, so this factory is the only way to create
     * the fragment with valid arguments.
     */
    public static TradingAreaOrderFragment newInstance(String type, String search_keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("search_keyword", search_keyword);
        TradingAreaOrderFragment fragment = new TradingAreaOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty keyword is ignored, so the current results stay on screen; otherwise the new
     * keyword is stored before the refresh so loadData sends it.
     */
    public void updateData(String search_keyword){
        if(ObjectUtils.isNotEmpty(search_keyword)){
            keyword = search_keyword;
            autoRefreshNoAnimation();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_no_title;
    }

    @Override
    public TradingSearchContact.presenter initRecyclerPresenter() {
        return new TradingSearchPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // Relies on arguments set by newInstance; without them getArguments() returns null here.
        search_type = getArguments().getString("type");
        keyword = getArguments().getString("search_keyword");
        setEmptyText("找不到相关的货单");
    }

    /**
     * Left empty; the requests go out from loadData.
     */
    @Override
    protected void firstLoad() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The null check makes sure the adapter and its click callback are created only once,
        // however often the base class asks for the adapter.
        if(mCommonGoodsVAdapter==null){
            mCommonGoodsVAdapter = new CommonGoodsVAdapter();
            mCommonGoodsVAdapter.setClickCallBack(new CommonGoodsVAdapter.ClickCallBack() {
                @Override
                public void clickParam(TradingAreaGoodsResponseModel model) {

                    //是自己的
                    if (model.getShop_id().equals(UserServiceUtil.getStoreId())){
                        //我的单据详情(我的卖货单  我的买货单)
                        if ("sell".equals(model.getWay_bill_type())){

                            // For the user's own orders, a way_bill_type of "sell" opens the sell
                            // detail, and any other value, null included, opens the buy detail.
                            TradingAreaMineSellOrderDetailActivity.start(mContext,1,model.getWay_bill_id());
                        }else {

                            TradingAreaMineBuyOrderDetailActivity.start(mContext,1,model.getWay_bill_id());
                        }
                    }else {

                        // Another shop's order is not opened directly; the presenter answers in
                        // judgeOtherOrderCanSeeSuccess or judgeOtherOrderCanSeeExpectFail and
                        // passes the same model back.
                        recyclerPresenter.judgeOtherOrderCanSee(model.getWay_bill_id(),model);
                    }
                }
            });
        }
        // The count check stops a second 10-unit transparent spacer from being added if getAdapter
        // runs again.
        if(rv_base_recycler.getItemDecorationCount()==0) {
            rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(10).setPaintColor(Color.TRANSPARENT).build());
        }

        return mCommonGoodsVAdapter;
    }

    @Override
    protected void loadData() {
        // A fresh load or refresh clears the cursor so results start from the top.
        if (pageNo==1){
            way_bill_id = "";
        }
        if (pageNo!=1) {
            if (ObjectUtils.isNotEmpty(mCommonGoodsVAdapter)) {

                List<TradingAreaGoodsResponseModel> goodsResponseModels = mCommonGoodsVAdapter.getData();

                // With 20 orders loaded, the cursor becomes the way_bill_id at index 19, and the
                // next request asks for pageSize items after it.
                TradingAreaGoodsResponseModel model = goodsResponseModels.get(goodsResponseModels.size() - 1);
                way_bill_id = model.getWay_bill_id();
            }
        }

        recyclerPresenter.getTradingSearchResultList(keyword,search_type,way_bill_id, String.valueOf(pageSize));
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

    @Override
    public void getTradingHotHistorySearchListSuccess(TradingSearchHotHistoryResponseModel trading_history_search_tag_list) {

    }

    @Override
    public void getTradingSearchGoodsResultListSuccess(List<TradingAreaGoodsResponseModel> goods_list) {
        // The list goes to the base class as it is; this fragment does no filtering or marking.
        setRefreshLoadData(goods_list);
    }

    @Override
    public void getTradingSearchUserResultListSuccess(List<TradingAreaUserResponseModel> user_list) {

    }

    @Override
    public void getTradingHistorySearchListSuccess(List<String> userHistorySearchResultList) {

    }

    @Override
    public void getTradingHotSearchListSuccess(List<String> hotSearchResult) {

    }

    @Override
    public void deleteTradingHistorySearchListSuccess() {

    }

    @Override
    public void deleteTradingHistorySearchTagSuccess() {

    }

    @Override
    public void focusDynamicSuccess(TextView followText, TextView fansCountText, String concern_status) {

    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel model) {
        //不是自己的 参数信息可以查看
        String userOrStoreOrder = "";
        // "sell" produces the merchant sell-order label; any other type, null included, produces
        // the user buy-order label.
        if ("sell".equals(model.getWay_bill_type())) {
            userOrStoreOrder = userOrStoreOrder + "商家卖货单";
        } else {
            userOrStoreOrder = userOrStoreOrder + "用户买货单";
        }

        TradingAreaGoodsParamsActivity.start(mContext,model.getWay_bill_id(),userOrStoreOrder);
    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {
        // Only code 100 shows a dialog; any other failure code is silently dropped here.
        if(code == 100){
            AssistUtils.showTipsSureDialog(getLifecycleActivity(),1,msg);
        }
    }
}

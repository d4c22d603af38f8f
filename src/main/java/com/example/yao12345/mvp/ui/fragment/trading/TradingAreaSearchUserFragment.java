/*
 * Lists users found by a search keyword, using the shared trading search presenter with the search
 * type fixed to "person". Further pages are loaded by sending the shop id of the last loaded user
 * as a cursor. The follow button's current label decides whether a follow or an unfollow request
 * is sent. When the presenter reports success in focusDynamicSuccess, the same label and fan-count
 * views are updated in place, with no reload.
 */
package com.example.yao12345.mvp.ui.fragment.trading;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingSearchHotHistoryResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingSearchContact;
import com.example.yao12345.mvp.presenter.presenter.TradingSearchPresenter;
import com.example.yao12345.mvp.ui.adapter.trading.TradingAreaFriendsAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.CommonDividerItemDecoration;

import java.util.List;

public class TradingAreaSearchUserFragment extends BaseRecyclerFragment<TradingSearchContact.presenter>
        implements
        TradingSearchContact.view{

    /**
     * Filled from the "search_keyword" argument in init and replaced by updateData.
     */
    private String keyword = "";
    /**
     * Paging cursor: empty on the first page, otherwise the shop_id of the last loaded user.
     */
    private String search_id = "";
    /**
     * Fixed value sent as the search type, so results arrive in
     * getTradingSearchUserResultListSuccess and not in the goods callback.
     */
    private String search_type = "person";

    private TradingAreaFriendsAdapter tradingAreaFriendsAdapter;

    /**
     * init reads "search_keyword" back under the same key, so the fragment should be created
     * through this factory.
     */
    public static TradingAreaSearchUserFragment newInstance(String search_keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", search_keyword);
        TradingAreaSearchUserFragment fragment = new TradingAreaSearchUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty keyword is ignored and the current list stays; a non-empty one is stored
     * before the refresh so the next request uses it.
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
        // Relies on arguments set by newInstance.
        keyword = getArguments().getString("search_keyword");
        setEmptyText("找不到相关的用户");
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if(tradingAreaFriendsAdapter==null){
            tradingAreaFriendsAdapter = new TradingAreaFriendsAdapter();
            tradingAreaFriendsAdapter.setType(3);
            tradingAreaFriendsAdapter.setClickCallBack(new TradingAreaFriendsAdapter.ClickCallBack() {
                @Override
                public void attention(TextView followText, TextView fansCountText, TradingAreaUserResponseModel data) {
                    //未关注
                    String concern_status = "Y";
                    //已关注
                    if ("互相关注".equals(followText.getText().toString().trim()) || "已关注".equals(followText.getText().toString().trim())){

                        // The labels "互相关注" and "已关注" mean the user is already followed, so "N"
                        // (unfollow) is sent; any other label, such as "+关注" or "回关", sends "Y".
                        concern_status = "N";
                    }
                    //关注用户
                    recyclerPresenter.focusDynamic(followText,fansCountText,data.getShop_id(),concern_status);
                }
            });
            // Added only when the adapter is first built and the recycler has no decoration yet,
            // giving a 5-unit white spacer.
            if(rv_base_recycler.getItemDecorationCount()==0) {
                rv_base_recycler.addItemDecoration(new CommonDividerItemDecoration.Builder(mContext).setRectSpace(5).setPaintColor(Color.WHITE).build());
            }
        }
        return tradingAreaFriendsAdapter;
    }

    @Override
    protected void loadData() {
        // Page 1 clears the cursor so the search restarts from the first user.
        if (pageNo==1){
            search_id = "";
        }
        if (pageNo!=1) {
            if (ObjectUtils.isNotEmpty(tradingAreaFriendsAdapter)) {

                List<TradingAreaUserResponseModel> userResponseModels = tradingAreaFriendsAdapter.getData();

                // With 15 users loaded, the shop_id at index 14 becomes the cursor for the next
                // request.
                TradingAreaUserResponseModel model = userResponseModels.get(userResponseModels.size() - 1);
                search_id = model.getShop_id();
            }
        }

        recyclerPresenter.getTradingSearchResultList(keyword,search_type,search_id, String.valueOf(pageSize));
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

    }

    @Override
    public void getTradingSearchUserResultListSuccess(List<TradingAreaUserResponseModel> user_list) {
        // The list goes straight to the base class for display.
        setRefreshLoadData(user_list);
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
        // The label is read before any change, because the new label depends on the old one.
        String text = followText.getText().toString().trim();
        // Precondition: the fan-count view holds a plain integer, because parseInt throws on any
        // other text.
        int fans = Integer.parseInt(fansCountText.getText().toString().trim());
        // For "Y", "+关注" becomes "已关注", and any other label (for example "回关") becomes "互相关注"; for
        // instance "回关" with 12 fans becomes "互相关注" with 13.
        if ("Y".equals(concern_status)){
            if ("+关注".equals(text)){

                ViewSetTextUtils.setTextViewText(followText,"已关注");
            }else {

                ViewSetTextUtils.setTextViewText(followText,"互相关注");
            }
            fans++;
        }else {
            // For "N", "已关注" becomes "+关注", and any other label (for example "互相关注") becomes "回关";
            // for instance "互相关注" with 13 fans becomes "回关" with 12.
            if ("已关注".equals(text)){

                ViewSetTextUtils.setTextViewText(followText,"+关注");
            }else {

                ViewSetTextUtils.setTextViewText(followText,"回关");
            }
            fans--;
        }
        ViewSetTextUtils.setTextViewText(fansCountText,String.valueOf(fans));
    }

    @Override
    public void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel model) {

    }

    @Override
    public void judgeOtherOrderCanSeeExpectFail(long code, String msg) {

    }
}

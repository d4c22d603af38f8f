/*
 * Lists the user's collected goods in a two-column staggered grid, paged through the base recycler
 * activity's pageNo and pageSize. loadData sends the page request, and each returned page is
 * handed to setRefreshLoadData. A long press on an item asks for confirmation, then cancels that
 * product's collection for the current store. On success a toast is shown and the list is
 * refreshed through autoRefreshNoAnimation. An unLogin callback hands off to LogoutHelper.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyCollectContact;
import com.example.yao12345.mvp.presenter.presenter.MyCollectPresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.ui.adapter.home.MineGoodsG2Adapter;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * My collection: the collected goods in two columns, page by page (mall/collect_list); a tap
 * opens the goods, a long press offers to cancel its collection (mall/cancel_collect) and then reloads.
 */
public class MyCollectActivity extends BaseRecyclerActivity<MyCollectContact.presenter> implements MyCollectContact.view {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MyCollectActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected MyCollectContact.presenter initRecyclerPresenter() {
        return new MyCollectPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        MineGoodsG2Adapter adapter = new MineGoodsG2Adapter();
        // The product id is read at the moment of the long press from the adapter's current data
        // at that position, so it matches the pressed item even after earlier reloads. The
        // dialog's confirm listener captures that id, and nothing is sent unless the user
        // confirms.
        adapter.setOnItemLongClickListener((a, view, position) -> {
            String productId = ((GoodsResponseModel) a.getData().get(position)).getProduct_info().getProduct_id();
            new DialogBuilder(mContext)
                    .setSureOnClickListener(v -> recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(), productId))
                    .message("确定要取消收藏该商品吗?")
                    .sureText("确定").cancelText("取消").build().show();
            // Returning true marks the long press as handled.
            return true;
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, scrolling vertically; item heights may differ per column.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void loadData() {
        // Page number and size are sent as strings, e.g. pageNo 1 and pageSize 10 become "1" and
        // "10".
        recyclerPresenter.getGoodsCollectionList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getGoodsCollectionListSuccess(List<GoodsResponseModel> data) {
        setRefreshLoadData(data);
    }

    @Override
    public void cancelGoodsCollectionSuccess(String s) {
        ToastUtil.showShort("已取消收藏");
        // Refreshes rather than removing the row locally, so the shown list always comes from the
        // server after a cancellation.
        autoRefreshNoAnimation();
    }

    @Override
    public void unLogin() {
        LogoutHelper.isLogin(mContext);
    }
}

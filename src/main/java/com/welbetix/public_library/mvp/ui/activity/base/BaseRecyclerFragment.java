package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.welbetix.public_library.R;

import java.util.List;

/**
 * A fragment showing one paged list (BaseListFragment): rv_base_recycler inside pull-to-refresh
 * (easyRefreshLayout, an EasyRefreshLayout), and the title bar views of layout_base_title when the
 * layout has them.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseRecyclerFragment<P extends BasePresenter> extends BaseListFragment<P> {

    protected EasyRefreshLayout easyRefreshLayout;
    protected View ll_base_title_left;
    protected View fl_base_title_right;
    protected TextView tv_base_title_right;

    /**
     * A list with the white title bar unless the fragment has its own layout.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    void initRefreshLayout() {
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        ll_base_title_left = view.findViewById(R.id.ll_base_title_left);
        fl_base_title_right = view.findViewById(R.id.fl_base_title_right);
        tv_base_title_right = view.findViewById(R.id.tv_base_title_right);
        RecyclerListHelper.reloadOnPull(easyRefreshLayout, () -> {
            pageNo = 1;
            loadData();
        });
    }

    @Override
    void refreshComplete() {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.refreshComplete();
        }
    }

    public void setEmptyText(String text) {
        listHelper.setEmptyText(text);
    }

    /**
     * false: the list never asks for a next page.
     */
    public void setLoadMoreRequested(boolean loadMoreRequested) {
        listHelper.setLoadMoreRequested(loadMoreRequested);
    }

    /**
     * The rows the adapter holds.
     */
    public List getListAll() {
        return listHelper.getData();
    }

    /**
     * Whether the current load is page 1.
     */
    public boolean isRefresh() {
        return pageNo == 1;
    }

    public void hideTitleBar() {
        View titleBar = titleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void showLeftButton() {
        if (ll_base_title_left != null) {
            ll_base_title_left.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftButton() {
        if (ll_base_title_left != null) {
            ll_base_title_left.setVisibility(View.GONE);
        }
    }

    /**
     * The bar that holds ll_base_title_left (the root of layout_base_title when included).
     */
    private View titleBar() {
        if (ll_base_title_left != null && ll_base_title_left.getParent() instanceof View) {
            return (View) ll_base_title_left.getParent();
        }
        return null;
    }
}

package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welbetix.public_library.R;

import java.util.List;

/**
 * BaseRecyclerFragment's paged list with SmartRefreshLayout as the pull-to-refresh: the layout
 * holds a SmartRefreshLayout with id easyRefreshLayout around rv_base_recycler. The adapter
 * (pullToRefreshAdapter, from getAdapter()) loads the next pages; the SmartRefreshLayout only
 * refreshes. The first page is loaded when the fragment is first shown, after firstLoad().
 */
@SuppressWarnings("rawtypes")
public abstract class BaseSmarRecyclerFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected P recyclerPresenter;
    protected RecyclerView rv_base_recycler;
    protected SmartRefreshLayout easyRefreshLayout;
    protected BaseQuickAdapter pullToRefreshAdapter;
    protected int pageNo = 1;
    protected int pageSize = 10;

    private RecyclerListHelper listHelper;

    @Override
    protected P initPresenter() {
        recyclerPresenter = initRecyclerPresenter();
        return recyclerPresenter;
    }

    protected abstract P initRecyclerPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * A view put above the rows, or null.
     */
    protected View getHeadView() {
        return null;
    }

    /**
     * Whether a first page scrolls the list back to its top.
     */
    protected boolean isSmoothTop() {
        return true;
    }

    /**
     * Subclasses call super.init() first: it finds the list and the refresh layout and builds the
     * adapter (getAdapter()).
     */
    @Override
    protected void init() {
        rv_base_recycler = view.findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        if (easyRefreshLayout != null) {
            easyRefreshLayout.setEnableLoadMore(false);
            easyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNo = 1;
                    loadData();
                }
            });
        }
        pullToRefreshAdapter = getAdapter();
        listHelper = new RecyclerListHelper(rv_base_recycler, getLayoutManager(), pullToRefreshAdapter,
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        loadData();
                    }
                });
        listHelper.addHeadAndFoot(getHeadView(), null);
    }

    @Override
    void onFirstVisible() {
        firstLoad();
        pageNo = 1;
        loadData();
    }

    /**
     * One page of results (null counts as empty): page 1 replaces the rows, later pages are added;
     * fewer than pageSize items ends loading more.
     */
    public void setRefreshLoadData(List data) {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.finishRefresh();
        }
        listHelper.setData(data, pageNo, pageSize, isSmoothTop());
    }

    /**
     * Reloads page 1 without the pull animation.
     */
    public void autoRefreshNoAnimation() {
        pageNo = 1;
        loadData();
    }

    /**
     * Ends a pull-to-refresh too, so a failed request does not leave the header spinning.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (easyRefreshLayout != null) {
            // Posted: presenters may call this off the main thread.
            easyRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    easyRefreshLayout.finishRefresh();
                }
            });
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * false: no empty view when the first page is empty.
     */
    public void setShowListNull(boolean showListNull) {
        listHelper.setShowListNull(showListNull);
    }

    /**
     * Shows the list again in place of the empty view.
     */
    public void showContent() {
        listHelper.showContent();
    }
}

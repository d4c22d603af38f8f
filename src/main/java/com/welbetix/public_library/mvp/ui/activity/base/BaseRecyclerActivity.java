package com.welbetix.public_library.mvp.ui.activity.base;

import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.welbetix.public_library.R;

import java.util.List;

/**
 * A screen showing one paged list (rv_base_recycler, in pull-to-refresh when the layout has an
 * easyRefreshLayout) with the adapter from getAdapter(). The presenter is recyclerPresenter
 * (initRecyclerPresenter()). Subclasses call super.initView() first (it builds the adapter);
 * BaseActivity then calls loadData() for page 1. A pull or autoRefreshNoAnimation() reloads page
 * 1, reaching the end of the list loads pageNo + 1, and each answer comes back through
 * setRefreshLoadData(List).
 */
@SuppressWarnings("rawtypes")
public abstract class BaseRecyclerActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected P recyclerPresenter;
    protected RecyclerView rv_base_recycler;
    protected TextView tv_base_title_right;
    protected int pageNo = 1;
    protected int pageSize = 10;

    private EasyRefreshLayout easyRefreshLayout;
    private RecyclerListHelper listHelper;
    private boolean divider;

    @Override
    protected P initPresenter() {
        recyclerPresenter = initRecyclerPresenter();
        return recyclerPresenter;
    }

    protected abstract P initRecyclerPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    /**
     * Called from initView() with the title bar in use (null when there is none); nothing by default.
     */
    public void initCustomTitleView(View customTitleView) {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initView() {
        tv_base_title_right = findViewById(R.id.tv_base_title_right);
        initCustomTitleView(getTitleBarView());
        rv_base_recycler = findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = findViewById(R.id.easyRefreshLayout);
        RecyclerListHelper.reloadOnPull(easyRefreshLayout, () -> {
            pageNo = 1;
            loadData();
        });
        if (divider) {
            rv_base_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        listHelper = new RecyclerListHelper(rv_base_recycler, getLayoutManager(), getAdapter(), () -> {
            pageNo++;
            loadData();
        });
        // Activities show no empty view.
        listHelper.setShowListNull(false);
    }

    /**
     * One page of results (null counts as empty): page 1 replaces the rows, later pages are added;
     * fewer than pageSize items ends loading more.
     */
    public void setRefreshLoadData(List data) {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.refreshComplete();
        }
        listHelper.setData(data, pageNo, pageSize, false);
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
            easyRefreshLayout.post(easyRefreshLayout::refreshComplete);
        }
    }

    /**
     * true before super.initView(): a line between the rows.
     */
    public void setDivider(boolean divider) {
        this.divider = divider;
    }

    /**
     * false: the list never asks for a next page.
     */
    public void setLoadMoreRequested(boolean loadMoreRequested) {
        listHelper.setLoadMoreRequested(loadMoreRequested);
    }
}

package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.welbetix.public_library.R;

import java.util.List;

/**
 * The paged list of both list fragments (BaseRecyclerFragment, with an EasyRefreshLayout, and
 * BaseSmarRecyclerFragment, with a SmartRefreshLayout): rv_base_recycler with the adapter
 * (pullToRefreshAdapter, from getAdapter()) and optional header / footer rows. The presenter is
 * recyclerPresenter (initRecyclerPresenter()). pageNo starts at 1; a pull or
 * autoRefreshNoAnimation() reloads page 1, reaching the end of the list loads pageNo + 1, and each
 * answer comes back through setRefreshLoadData(List). The first page is loaded each time the view
 * is created, after firstLoad().
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected P recyclerPresenter;
    protected RecyclerView rv_base_recycler;
    protected BaseQuickAdapter pullToRefreshAdapter;
    protected int pageNo = 1;
    protected int pageSize = 10;

    RecyclerListHelper listHelper;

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
     * A view put below the rows, or null.
     */
    protected View getFootView() {
        return null;
    }

    /**
     * Whether a first page scrolls the list back to its top.
     */
    protected boolean isSmoothTop() {
        return true;
    }

    /**
     * Finds and sets up the refresh layout (and the other views of the layout the list fragment
     * knows), before the list is built.
     */
    abstract void initRefreshLayout();

    /**
     * Ends the refresh layout's refresh, when there is a refresh layout.
     */
    abstract void refreshComplete();

    /**
     * Subclasses call super.init() first: it finds the list and the refresh layout and builds the
     * adapter (getAdapter()), so all of them exist afterwards.
     */
    @Override
    protected void init() {
        rv_base_recycler = view.findViewById(R.id.rv_base_recycler);
        initRefreshLayout();
        pullToRefreshAdapter = getAdapter();
        listHelper = new RecyclerListHelper(rv_base_recycler, getLayoutManager(), pullToRefreshAdapter, () -> {
            pageNo++;
            loadData();
        });
        listHelper.addHeadAndFoot(getHeadView(), getFootView());
    }

    @Override
    void loadView() {
        firstLoad();
        pageNo = 1;
        loadData();
    }

    /**
     * Ends a pull-to-refresh too, so a failed request does not leave the header spinning.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (rv_base_recycler != null) {
            // Posted: presenters may call this off the main thread.
            rv_base_recycler.post(this::refreshComplete);
        }
    }

    /**
     * One page of results (null counts as empty): page 1 replaces the rows, later pages are added;
     * fewer than pageSize items ends loading more.
     */
    public void setRefreshLoadData(List data) {
        refreshComplete();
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
     * false: no empty view when the first page is empty.
     */
    public void setShowListNull(boolean showListNull) {
        listHelper.setShowListNull(showListNull);
    }
}

package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.welbetix.public_library.R;

import java.util.List;

/**
 * A fragment showing one paged list: rv_base_recycler inside pull-to-refresh (easyRefreshLayout,
 * an EasyRefreshLayout), with the adapter from getAdapter(), optional header / footer rows, and
 * the title bar views of layout_base_title when the layout has them. The presenter is
 * recyclerPresenter (initRecyclerPresenter()). pageNo starts at 1; a pull or
 * autoRefreshNoAnimation() reloads page 1, reaching the end of the list loads pageNo + 1, and each
 * answer comes back through setRefreshLoadData(List). The first page is loaded when the fragment
 * is first shown, after firstLoad().
 */
@SuppressWarnings("rawtypes")
public abstract class BaseRecyclerFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected P recyclerPresenter;
    protected RecyclerView rv_base_recycler;
    protected EasyRefreshLayout easyRefreshLayout;
    protected View ll_base_title_left;
    protected View fl_base_title_right;
    protected TextView tv_base_title_right;
    protected int pageNo = 1;
    protected int pageSize = 10;

    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerListHelper listHelper;

    @Override
    protected P initPresenter() {
        recyclerPresenter = initRecyclerPresenter();
        return recyclerPresenter;
    }

    protected abstract P initRecyclerPresenter();

    protected abstract BaseQuickAdapter getAdapter();

    /**
     * A list with the white title bar unless the fragment has its own layout.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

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
     * Subclasses call super.init() first: it finds the list, refresh and title views and builds the
     * adapter (getAdapter()), so all of them exist afterwards.
     */
    @Override
    protected void init() {
        rv_base_recycler = view.findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        ll_base_title_left = view.findViewById(R.id.ll_base_title_left);
        fl_base_title_right = view.findViewById(R.id.fl_base_title_right);
        tv_base_title_right = view.findViewById(R.id.tv_base_title_right);
        if (easyRefreshLayout != null) {
            easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
                @Override
                public void onRefreshing() {
                    pageNo = 1;
                    loadData();
                }

                @Override
                public void onLoadMore() {
                    // Pages are loaded by the adapter when the end of the list is reached.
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
        listHelper.addHeadAndFoot(getHeadView(), getFootView());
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
            easyRefreshLayout.refreshComplete();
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
                    easyRefreshLayout.refreshComplete();
                }
            });
        }
    }

    /**
     * false: no empty view when the first page is empty.
     */
    public void setShowListNull(boolean showListNull) {
        listHelper.setShowListNull(showListNull);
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

package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.welbetix.public_library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list plumbing shared by BaseRecyclerActivity and BaseListFragment: binds the adapter to
 * rv_base_recycler, hands a page of data to the adapter (page 1 replaces, later pages append), ends
 * load-more when a page comes back short, and shows the empty view when the first page is empty.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class RecyclerListHelper {

    private final RecyclerView recyclerView;
    private final BaseQuickAdapter adapter;
    private boolean loadMoreRequested = true;
    private boolean showListNull = true;
    private String emptyText;
    private View emptyView;

    /**
     * The layout manager is set before the adapter, so the adapter sees it when attached (full-span
     * header and footer rows in grids).
     */
    RecyclerListHelper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                       BaseQuickAdapter adapter, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }

    /**
     * A pull of the EasyRefreshLayout (when there is one) runs reload; the next pages are loaded by
     * the adapter when the end of the list is reached, not by the layout.
     */
    static void reloadOnPull(EasyRefreshLayout refreshLayout, final Runnable reload) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                reload.run();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    void addHeadAndFoot(View headView, View footView) {
        if (headView != null) {
            adapter.addHeaderView(headView);
        }
        if (footView != null) {
            adapter.addFooterView(footView);
        }
    }

    /**
     * One page of results. A null list counts as empty. Page 1 gives the list itself to the adapter
     * (so the caller's list and the adapter's data are the same object), later pages are appended.
     * Fewer than pageSize items means there is nothing more to load.
     */
    void setData(List data, int pageNo, int pageSize, boolean smoothTop) {
        List list = data == null ? new ArrayList() : data;
        if (pageNo <= 1) {
            adapter.setNewData(list);
            if (list.isEmpty() && showListNull) {
                showEmptyView();
            }
            if (smoothTop && !list.isEmpty()) {
                recyclerView.smoothScrollToPosition(0);
            }
        } else {
            adapter.addData(list);
        }
        if (!loadMoreRequested) {
            // setNewData switches load-more back on, so it is switched off after every page.
            adapter.setEnableLoadMore(false);
        } else if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    void setLoadMoreRequested(boolean loadMoreRequested) {
        this.loadMoreRequested = loadMoreRequested;
        adapter.setEnableLoadMore(loadMoreRequested);
    }

    void setShowListNull(boolean showListNull) {
        this.showListNull = showListNull;
        if (!showListNull && emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    void setEmptyText(String text) {
        this.emptyText = text;
        if (emptyView != null) {
            ((TextView) emptyView.findViewById(R.id.tv_base_list_null)).setText(text);
        }
    }

    /**
     * Hides the empty view; the rows (if any) stay as they are.
     */
    void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    List getData() {
        return adapter.getData();
    }

    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.layout_base_list_null, recyclerView, false);
            if (emptyText != null) {
                ((TextView) emptyView.findViewById(R.id.tv_base_list_null)).setText(emptyText);
            }
            adapter.setEmptyView(emptyView);
        }
        emptyView.setVisibility(View.VISIBLE);
    }
}

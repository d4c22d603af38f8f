package com.welbetix.public_library.mvp.ui.activity.base;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welbetix.public_library.R;

/**
 * BaseListFragment's paged list with SmartRefreshLayout as the pull-to-refresh: the layout holds a
 * SmartRefreshLayout with id easyRefreshLayout around rv_base_recycler. The adapter
 * (pullToRefreshAdapter) loads the next pages; the SmartRefreshLayout only refreshes.
 */
public abstract class BaseSmarRecyclerFragment<P extends BasePresenter> extends BaseListFragment<P> {

    protected SmartRefreshLayout easyRefreshLayout;

    @Override
    void initRefreshLayout() {
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        if (easyRefreshLayout != null) {
            easyRefreshLayout.setEnableLoadMore(false);
            easyRefreshLayout.setOnRefreshListener(refreshLayout -> {
                pageNo = 1;
                loadData();
            });
        }
    }

    @Override
    void refreshComplete() {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.finishRefresh();
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Shows the list again in place of the empty view.
     */
    public void showContent() {
        listHelper.showContent();
    }
}

/*
 * Shows one tab of the after-sale order list: the tab index taken from the arguments selects which
 * list the presenter requests, and return_apply_list_success stores the rows and hands them to the
 * base recycler fragment. The stored list backs every position-based action: opening details,
 * copying the return number, cancelling, and viewing or submitting logistics. After a cancel or a
 * logistics submit succeeds, the same list request is sent again so the rows refresh.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.adapter.AfterSaleOrderItemAdapter;

import java.util.List;

/**
 * 售后订单的列表
 */
public class AfterSaleOrderFrament extends BaseRecyclerFragment<AfterSaleContact.presenter> implements AfterSaleContact.view, AfterSaleOrderItemAdapter.IOrderAdapterOptions {


    /**
     * Tab index from the arguments; requests send it plus one, so index 0 sends "1".
     */
    private int fragmentPage = 0;
    private int clickPostion = 0;
    /**
     * Latest rows from the presenter; every position argument indexes into it, so it must match
     * the adapter's data, and it is null until the first success.
     */
    List<AfterSaleListInfo> list;

    public static final String FRAGMENT_PAGE = "fragment_page";

    /**
     * 设置分页传参
     */
    public static AfterSaleOrderFrament newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_PAGE, page);
        AfterSaleOrderFrament fragment = new AfterSaleOrderFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AfterSaleContact.presenter initRecyclerPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected void init() {
        // Read before super.init() so the tab index is already set during base setup; it relies on
        // arguments set by newInstance, and with no arguments this line throws
        // NullPointerException.
        fragmentPage = getArguments().getInt(FRAGMENT_PAGE, 0);
        super.init();
        hideTitleBar();
        // Load-more is switched off; the list is filled by loadData and refreshed only by sending
        // the request again.
        setLoadMoreRequested(false);
    }

    private AfterSaleOrderItemAdapter mAfterSaleOrderItemAdapter;

    @Override
    protected BaseQuickAdapter getAdapter() {
        // A new adapter is built on each call and kept in the field, with this fragment registered
        // for the row button callbacks below.
        mAfterSaleOrderItemAdapter = new AfterSaleOrderItemAdapter();
        mAfterSaleOrderItemAdapter.setIOrderAdapterOptions(this);

        mAfterSaleOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//                点击跳转到售后单详情页
                AfterSaleOrderDetailActivity.start(mContext, list.get(position).getReturn_number());
            }
        });
        mAfterSaleOrderItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy view is handled: the row's return number goes onto the clipboard
                // as plain text with no label, and + "" turns it into a String.
                if (view.getId() == R.id.nll_copy) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText((CharSequence) null, list.get(position).getReturn_number() + ""));
                    ToastUtil.showShort("已复制订单号");
                }
            }
        });

        return mAfterSaleOrderItemAdapter;
    }


    @Override
    protected void firstLoad() {

    }

    /**
     * Java evaluates fragmentPage + 1 as an int before concatenating, so index 2 sends "3", not
     * "21".
     */
    @Override
    protected void loadData() {
        //获取列表
        recyclerPresenter.return_apply_list(fragmentPage + 1 + "");
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo data) {

    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> data) {
        // The list is replaced before the rows are passed on, so later click callbacks index the
        // same data the adapter shows.
        list = data;
        setRefreshLoadData(data);
    }

    @Override
    public void return_applySuccess() {

    }

    @Override
    public void return_submit_logisticsSuccess() {
//        填写物流成功，刷新
        recyclerPresenter.return_apply_list(fragmentPage + 1 + "");
    }

    @Override
    public void cancel_return_applySuccess() {
//        取消售后的成功，刷新列表
        recyclerPresenter.return_apply_list(fragmentPage + 1 + "");
    }

    @Override
    public void chexiaoshouhou(int position) {
        // Sends the return number of the row at this position to the presenter for cancellation.
        recyclerPresenter.cancel_return_apply(list.get(position).getReturn_number());
    }

    @Override
    public void chakanwuliu(int position) {
//        查看物流信息
        LogisticsDetailsActivity.start(mContext, list.get(position).getReturn_number(), true);
    }

    @Override
    public void tianxiewuliu(int position, String shipper, String trackingNo, String remark) {
//        填写物流信息
        recyclerPresenter.return_submit_logistics(list.get(position).getReturn_number(), shipper, trackingNo, remark);
    }


}

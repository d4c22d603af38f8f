/*
 * Shows the logistics of either an order or an after-sale return, chosen by the "is_return" flag
 * in the start intent. loadData calls getReturnLogistics or getOrderLogistics with the given
 * number. Both report back through getLogisticsSuccess, which fills in the carrier, the way-bill
 * number and the trace text.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.LogisticsInfo;
import com.example.yao12345.mvp.presenter.contact.LogisticsContact;
import com.example.yao12345.mvp.presenter.presenter.LogisticsPresenter;

/**
 * 物流详情: an order's parcel, or (isReturn) the parcel an after-sale request sent back: carrier, way-bill number
 * and the traces.
 */
public class LogisticsDetailsActivity extends BaseActivity<LogisticsContact.presenter> implements LogisticsContact.view {

    public static void start(Context context, String orderNumber) {
        // The short form always asks for an order's logistics, never a return's.
        start(context, orderNumber, false);
    }

    /**
     * number: the order number, or with isReturn the after-sale request's return number.
     */
    public static void start(Context context, String number, boolean isReturn) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, LogisticsDetailsActivity.class);
            intent.putExtra("number", number);
            intent.putExtra("is_return", isReturn);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected String getTitleText() {
        return "物流详情";
    }

    @Override
    protected LogisticsContact.presenter initPresenter() {
        return new LogisticsPresenter(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        String number = getIntent().getStringExtra("number");
        // A missing flag reads as false, so the order logistics are fetched.
        if (getIntent().getBooleanExtra("is_return", false)) {
            presenter.getReturnLogistics(number);
        } else {
            presenter.getOrderLogistics(number);
        }
    }

    @Override
    public void getLogisticsSuccess(LogisticsInfo info) {
        ((TextView) findViewById(R.id.tv_logistics_name)).setText(info.getLogistics_name());
        ((TextView) findViewById(R.id.tv_logistics_number)).setText("运单号：" + info.getLogistics_number());
        // Each trace becomes its time, a newline and its text, with a blank line between traces
        // and none before the first. E.g. two traces give "t1\nc1\n\nt2\nc2". A null list leaves
        // the trace view empty.
        StringBuilder traces = new StringBuilder();
        if (info.getList() != null) {
            for (LogisticsInfo.Trace trace : info.getList()) {
                traces.append(traces.length() > 0 ? "\n\n" : "").append(trace.getTime()).append("\n").append(trace.getContext());
            }
        }
        ((TextView) findViewById(R.id.tv_traces)).setText(traces.toString());
    }
}

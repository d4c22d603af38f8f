/*
 * Loads one after-sale request by the return number given in the start intent and fills the detail
 * screen from the AfterSaleDetailInfo that comes back. initView builds the goods list and its
 * adapter, loadData sends the request, and return_apply_info_success writes every text line and
 * hands the product list to the adapter. The adapter must therefore exist before that callback
 * arrives. The other AfterSaleContact.view callbacks are empty, since only return_apply_info is
 * requested here.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.AfterSaleOrderItemAdapter;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;

import java.util.List;

/**
 * 售后单详情 (mall/return_apply_info): status, numbers, reason, description, refund, the return parcel and the goods.
 */
public class AfterSaleOrderDetailActivity extends BaseActivity<AfterSaleContact.presenter> implements AfterSaleContact.view {

    /**
     * Created in initView and filled only by return_apply_info_success.
     */
    private OrderDetailInsideAdapter goodsAdapter;

    public static void start(Context context, String returnNumber) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AfterSaleOrderDetailActivity.class);
            intent.putExtra("return_number", returnNumber);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_after_sale_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }

    @Override
    protected AfterSaleContact.presenter initPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected void initView() {
        RecyclerView rvGoods = findViewById(R.id.rv_base_recycler);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new OrderDetailInsideAdapter();
        rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void loadData() {
        // Reads the "return_number" extra that start puts in; a launch without that extra passes
        // null to the presenter.
        presenter.return_apply_info(getIntent().getStringExtra("return_number"));
    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo data) {
        // The status wording comes from AfterSaleOrderItemAdapter.statusText, so the list rows and
        // this detail page show the same text for a status.
        setText(R.id.tv_status, AfterSaleOrderItemAdapter.statusText(data.getStatus()));
        setText(R.id.tv_return_number, "售后单号：" + data.getReturn_number());
        setText(R.id.tv_order_number, "订单号：" + data.getOrder_number());
        setText(R.id.tv_apply_time, "申请时间：" + data.getApply_time());
        setText(R.id.tv_reason, "原因：" + data.getReason());
        // A null or empty remark is shown as "无" ("none").
        setText(R.id.tv_remark, "描述：" + (TextUtils.isEmpty(data.getRemark()) ? "无" : data.getRemark()));
        setText(R.id.tv_refund, "退款金额：¥" + data.getRefund_amount());
        // With no way-bill number the line reads "暂无" ("none yet"). Otherwise carrier and number
        // are joined by a space, e.g. carrier "A" with number "123" gives "退货物流：A 123".
        setText(R.id.tv_logistics, TextUtils.isEmpty(data.getLogistics_number()) ? "退货物流：暂无"
                : "退货物流：" + data.getLogistics_name() + " " + data.getLogistics_number());
        goodsAdapter.setNewData(data.getProduct_list());
    }

    /**
     * The id must belong to a TextView in this layout, since the found view is cast without a
     * check.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> data) {
    }

    @Override
    public void return_applySuccess() {
    }

    @Override
    public void cancel_return_applySuccess() {
    }

    @Override
    public void return_submit_logisticsSuccess() {
    }
}

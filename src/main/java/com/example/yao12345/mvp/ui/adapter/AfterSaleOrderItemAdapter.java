/*
 * Binds one after-sale record per row and routes its buttons to an IOrderAdapterOptions set by the
 * screen. The status string alone decides whether the cancel button, the return-parcel form and
 * the view-parcel button show. The form is checked here before its values are passed on. Every
 * listener works out the row's data index when clicked, not when bound.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;

/**
 * 售后单列表：return number (nll_copy copies it, an item child click), status, order, goods, refund and the actions
 * the status allows: cancel (awaiting review or the return parcel), the return parcel's form (awaiting it), view
 * the return parcel (returning). Status: 1 awaiting review, 2 awaiting the return parcel, 3 returning,
 * 4 refunded, 5 cancelled.
 */
public class AfterSaleOrderItemAdapter extends BaseQuickAdapter<AfterSaleListInfo, BaseViewHolder> {

    /**
     * May stay null; every click checks it and does nothing without it.
     */
    private IOrderAdapterOptions iOrderAdapterOptions;

    public AfterSaleOrderItemAdapter() {
        super(R.layout.item_after_sale_order);
    }

    public void setIOrderAdapterOptions(IOrderAdapterOptions iOrderAdapterOptions) {
        this.iOrderAdapterOptions = iOrderAdapterOptions;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AfterSaleListInfo item) {
        String status = item.getStatus();
        StringBuilder goods = new StringBuilder();
        if (item.getProduct_list() != null) {
            for (GoodsModel g : item.getProduct_list()) {
                // Goods are joined as name and quantity with a full-width comma, so two goods give
                // "A x2，B x1"; a null list leaves the line empty.
                goods.append(goods.length() > 0 ? "，" : "").append(g.getProduct_name()).append(" x").append(g.getCar_number());
            }
        }
        helper.setText(R.id.tv_return_number, "售后单号：" + item.getReturn_number())
                .setText(R.id.tv_status, statusText(status))
                .setText(R.id.tv_order_number, "订单号：" + item.getOrder_number())
                .setText(R.id.tv_goods, goods.toString())
                .setText(R.id.tv_reason, "原因：" + item.getReason())
                .setText(R.id.tv_refund, "退款金额：¥" + item.getRefund_amount());
        // The copy area is reported through the adapter's item child click listener, not through
        // IOrderAdapterOptions.
        helper.addOnClickListener(R.id.nll_copy);
        helper.getView(R.id.tv_chexiao).setVisibility("1".equals(status) || "2".equals(status) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ll_logistics_form).setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the form is emptied on each bind; otherwise text typed for one
        // record would show under another.
        helper.setText(R.id.et_logistics_name, "")
                .setText(R.id.et_logistics_number, "")
                .setText(R.id.et_logistics_remark, "");
        helper.getView(R.id.tv_chakan_wuliu).setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);

        helper.getView(R.id.tv_chexiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOrderAdapterOptions != null) {
                    // The index is read at click time, because the row may have moved since it was
                    // bound.
                    iOrderAdapterOptions.chexiaoshouhou(position(helper));
                }
            }
        });
        helper.getView(R.id.tv_chakan_wuliu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOrderAdapterOptions != null) {
                    iOrderAdapterOptions.chakanwuliu(position(helper));
                }
            }
        });
        helper.getView(R.id.tv_submit_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) helper.getView(R.id.et_logistics_name)).getText().toString().trim();
                String number = ((EditText) helper.getView(R.id.et_logistics_number)).getText().toString().trim();
                String remark = ((EditText) helper.getView(R.id.et_logistics_remark)).getText().toString().trim();
                // Company and tracking number are required after trimming, while the remark may be
                // empty; if either required field is blank, only a toast shows.
                if (name.isEmpty() || number.isEmpty()) {
                    ToastUtil.showShort("请填写物流公司和单号");
                    return;
                }
                if (iOrderAdapterOptions != null) {
                    iOrderAdapterOptions.tianxiewuliu(position(helper), name, number, remark);
                }
            }
        });
    }

    private int position(BaseViewHolder helper) {
        // Subtracting the header count turns the adapter position into an index into the data
        // list.
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    public static String statusText(String status) {
        // A null status is treated as empty. Like any value other than 1 to 4, it shows as
        // cancelled, so "9" gives 已撤销.
        switch (status == null ? "" : status) {
            case "1":
                return "待审核";
            case "2":
                return "待退货";
            case "3":
                return "退货中";
            case "4":
                return "已退款";
            default:
                return "已撤销";
        }
    }

    /**
     * Implemented by the screen that owns the list. Every method receives the row's data index,
     * and tianxiewuliu also gets the trimmed company, tracking number and remark.
     */
    public interface IOrderAdapterOptions {
        /**
         * 撤销售后
         */
        void chexiaoshouhou(int position);

        /**
         * 查看退货物流
         */
        void chakanwuliu(int position);

        /**
         * 填写退货物流
         */
        void tianxiewuliu(int position, String shipper, String trackingNo, String remark);
    }
}

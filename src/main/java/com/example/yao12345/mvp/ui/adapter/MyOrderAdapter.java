/*
 * Binds one order per row and decides which of seven action buttons show, from the status and from
 * whether a payment picture is present. One listener made per bind serves all seven buttons. It
 * tells them apart by view id and passes the row's data index to IOrderAdapterOptions.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;

/**
 * 我的订单列表：order number (nll_copy copies it, an item child click), status, merchant, count and total, and the
 * buttons the order's status allows, each handed to the IOrderAdapterOptions with the row's position.
 * Status: 1 awaiting payment, 2 awaiting shipment, 3 shipped, 4 completed, other cancelled.
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderListInfo, BaseViewHolder> {

    private IOrderAdapterOptions iOrderAdapterOptions;

    public MyOrderAdapter() {
        super(R.layout.item_my_order);
    }

    public void setIOrderAdapterOptions(IOrderAdapterOptions iOrderAdapterOptions) {
        this.iOrderAdapterOptions = iOrderAdapterOptions;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderListInfo item) {
        int status = item.getStatus();
        // A non-empty pay_image hides the cancel, 他人代付 and pay buttons of an unpaid order.
        boolean voucherSent = !TextUtils.isEmpty(item.getPay_image());
        // Count and total are printed as given: 3 and 99.00 show 共3件商品 合计：¥99.00.
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrder_number())
                .setText(R.id.tv_order_status, statusText(status))
                .setText(R.id.tv_company_name, item.getCompany_name())
                .setText(R.id.tv_order_total, "共" + item.getProduct_num_total() + "件商品 合计：¥" + item.getEnd_price_total());
        helper.addOnClickListener(R.id.nll_copy);
        // Status 4 with is_show_after_sale "1" shows logistics, after-sale and buy again. Status 2
        // shows no buttons, and status 5 shows only buy again.
        show(helper, R.id.tv_cancel_order, status == 1 && !voucherSent);
        show(helper, R.id.tv_tarendaifu, status == 1 && !voucherSent);
        show(helper, R.id.tv_pay, status == 1 && !voucherSent);
        show(helper, R.id.tv_wuliu, status == 3 || status == 4);
        show(helper, R.id.tv_confirm_receipt, status == 3);
        show(helper, R.id.tv_shouhou, status == 4 && "1".equals(item.getIs_show_after_sale()));
        show(helper, R.id.tv_buy_again, status == 4 || status == 5);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                // getAdapterPosition gives -1 while the row has no position, for example during
                // removal. Such clicks are dropped, as are all clicks when no listener is set.
                if (iOrderAdapterOptions == null || position < 0) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.tv_cancel_order) {
                    iOrderAdapterOptions.cancelOrder(position);
                } else if (id == R.id.tv_tarendaifu) {
                    iOrderAdapterOptions.tarendaifu(position);
                } else if (id == R.id.tv_pay) {
                    iOrderAdapterOptions.gotoPay(position);
                } else if (id == R.id.tv_wuliu) {
                    iOrderAdapterOptions.wuliu(position);
                } else if (id == R.id.tv_confirm_receipt) {
                    iOrderAdapterOptions.confirmReceipt(position);
                } else if (id == R.id.tv_shouhou) {
                    iOrderAdapterOptions.shouhou(position);
                } else if (id == R.id.tv_buy_again) {
                    iOrderAdapterOptions.buyAgain(position);
                }
            }
        };
        // Hidden buttons get the listener too, but a GONE view receives no clicks.
        for (int id : new int[]{R.id.tv_cancel_order, R.id.tv_tarendaifu, R.id.tv_pay, R.id.tv_wuliu,
                R.id.tv_confirm_receipt, R.id.tv_shouhou, R.id.tv_buy_again}) {
            helper.getView(id).setOnClickListener(click);
        }
    }

    private static void show(BaseViewHolder helper, int id, boolean visible) {
        helper.getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String statusText(int status) {
        // Status 5, 0 and any other unlisted value all show as cancelled.
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /**
     * Implemented by the screen; every method receives the row's index in the data list.
     */
    public interface IOrderAdapterOptions {
        void cancelOrder(int position);

        /**
         * 他人代付: share the order for someone else to pay.
         */
        void tarendaifu(int position);

        void gotoPay(int position);

        /**
         * 物流/发票
         */
        void wuliu(int position);

        void confirmReceipt(int position);

        /**
         * 申请售后
         */
        void shouhou(int position);

        void buyAgain(int position);
    }
}

/*
 * Read-only holder for one after-sale request, shared with the detail type, which extends it and
 * adds only a remark. There are no setters, so values arrive only by reflection.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.util.List;

/**
 * Entry of the after-sale order list. status: 1 awaiting review, 2 awaiting the return parcel, 3 returning,
 * 4 refunded, 5 cancelled.
 */
public class AfterSaleListInfo {
    private String return_number;
    private String order_number;
    /**
     * status is a String, so checks against the codes must compare text such as "1", not int
     * values.
     */
    private String status;
    private String reason;
    private String apply_time;
    private String refund_amount;
    private String logistics_name;
    private String logistics_number;
    /**
     * Returns the stored list of GoodsModel itself, which is null when never filled.
     */
    private List<GoodsModel> product_list;

    public String getReturn_number() {
        return return_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }
}

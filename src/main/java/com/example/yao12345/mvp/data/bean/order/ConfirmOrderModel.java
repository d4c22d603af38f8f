/*
 * Read-only holder for a settled order: the goods list, a product count, money totals, and the
 * receiving store's contact details. Amounts are Strings as received, while the count is an int.
 * Serializing an instance also writes every GoodsModel in a non-null product_list, so that type
 * must be Serializable too, or writeObject throws NotSerializableException.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Settle-order result handed to the confirm-order screen: the settled goods (car_number = quantity), their totals
 * and the store the order goes to.
 */
public class ConfirmOrderModel implements Serializable {
    private List<GoodsModel> product_list;
    /**
     * Primitive int: an absent count becomes 0, never null.
     */
    private int product_num_total;
    /**
     * All money totals are text, so any arithmetic on them needs parsing first, and a blank or
     * malformed value fails to parse.
     */
    private String original_price_total;
    private String product_reduce_total;
    private String distribution_cost;
    private String end_price_total;
    private String shop_name;
    private String shop_person_name;
    private String shop_purchase_phone;
    private String shop_location;

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }

    public int getProduct_num_total() {
        return product_num_total;
    }

    public String getOriginal_price_total() {
        return original_price_total;
    }

    public String getProduct_reduce_total() {
        return product_reduce_total;
    }

    public String getDistribution_cost() {
        return distribution_cost;
    }

    public String getEnd_price_total() {
        return end_price_total;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_person_name() {
        return shop_person_name;
    }

    public String getShop_purchase_phone() {
        return shop_purchase_phone;
    }

    public String getShop_location() {
        return shop_location;
    }
}

/*
 * Outgoing request data. The outer object wraps the list of ProductInfoModel under product_info.
 * ProductInfoModel has setters only, so it is written by the caller and read only by whatever
 * serializes its fields. The field names become the keys when the object is serialized by field
 * name.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.util.List;

/**
 * Body of a settle-order request, built from the selected cart lines and sent as JSON.
 */
public class GoodsBuyModel {
    private List<ProductInfoModel> product_info;

    public List<ProductInfoModel> getProduct_info() {
        return product_info;
    }

    public void setProduct_info(List<ProductInfoModel> product_info) {
        this.product_info = product_info;
    }

    /**
     * Static, so lines can be created without a GoodsBuyModel instance. The caller fills them one
     * by one and then passes the list to setProduct_info.
     */
    public static class ProductInfoModel {
        private String product_id;
        /**
         * The count is sent as text. For example, a quantity of 3 is set as "3".
         */
        private String buy_number;
        private String specifications;

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setBuy_number(String buy_number) {
            this.buy_number = buy_number;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }
    }
}

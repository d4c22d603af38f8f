/*
 * Holds one order's summary: seller id and name, order number, item count, final total, status,
 * and payment and waybill strings. It also carries nested lists of product entries, each holding a
 * quantity and a cover image, and of invoice name and url pairs. Every field has a getter and
 * setter pair; the public ones can also be touched directly, and both routes reach the same data.
 * Nothing is computed or validated.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * It implements Serializable without a serialVersionUID, so changing its members changes the
 * derived id and breaks reading instances serialized earlier.
 */
public class OrderListInfo implements Serializable {
    private int company_id;  //企业id
    private String company_name; //企业名称
    private String order_number;  //订单号
    private int product_num_total;//商品总数
    /**
     * This list uses the Product_list type nested below, which holds only a quantity and a cover
     * image, unlike the GoodsModel list in OrderDetailInfo.
     */
    private List<Product_list> product_list;//商品列表
    private String end_price_total;//最终总价
    private List<Electronic_invoice_list> electronic_invoice_list;
    /**
     * An int that is 0 when unset, whereas OrderDetailInfo keeps status as a String.
     */
    private int status; //状态
    /**
     * This field is public and also reached through getPay_status and setPay_status, which both
     * touch this one field.
     */
    public String pay_status; //支付状态
    public String pay_remark;
    public String pay_type;
    public String pay_image;
    public String order_type;
    public String way_bill_id;
    public String offer_cargo_id;
    public String sq_order_type;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_remark() {
        return pay_remark;
    }

    public void setPay_remark(String pay_remark) {
        this.pay_remark = pay_remark;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_image() {
        return pay_image;
    }

    public void setPay_image(String pay_image) {
        this.pay_image = pay_image;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getSq_order_type() {
        return sq_order_type;
    }

    public void setSq_order_type(String sq_order_type) {
        this.sq_order_type = sq_order_type;
    }


    public String getWay_bill_id() {
        return way_bill_id;
    }

    public void setWay_bill_id(String way_bill_id) {
        this.way_bill_id = way_bill_id;
    }

    public String getOffer_cargo_id() {
        return offer_cargo_id;
    }

    public void setOffer_cargo_id(String offer_cargo_id) {
        this.offer_cargo_id = offer_cargo_id;
    }

    public String getIs_show_after_sale() {
        return is_show_after_sale;
    }

    public void setIs_show_after_sale(String is_show_after_sale) {
        this.is_show_after_sale = is_show_after_sale;
    }

    /**
     * It is declared after its accessors; placement in the class body has no runtime effect.
     */
    public String is_show_after_sale;

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setProduct_num_total(int product_num_total) {
        this.product_num_total = product_num_total;
    }

    public int getProduct_num_total() {
        return product_num_total;
    }

    public void setEnd_price_total(String end_price_total) {
        this.end_price_total = end_price_total;
    }

    public String getEnd_price_total() {
        return end_price_total;
    }

    /**
     * The list is stored by reference, and the getter hands back the same object, so edits through
     * either side are shared.
     */
    public void setProduct_list(List<Product_list> product_list) {
        this.product_list = product_list;
    }

    public List<Product_list> getProduct_list() {
        return product_list;
    }

    public void setElectronic_invoice_list(List<Electronic_invoice_list> electronic_invoice_list) {
        this.electronic_invoice_list = electronic_invoice_list;
    }

    public List<Electronic_invoice_list> getElectronic_invoice_list() {
        return electronic_invoice_list;
    }

    /**
     * This class has the same shape as the invoice type nested in OrderDetailInfo but is a
     * separate class, so entries of one can't go into a list of the other. Being non-static, each
     * instance needs an enclosing OrderListInfo.
     */
    public class Electronic_invoice_list implements Serializable {
        private
        String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing OrderListInfo, and
     * serializing an entry also writes that enclosing order.
     */
    public class Product_list implements Serializable {
        /**
         * buy_number is 0 and cover_img is null until set.
         */
        private          int    buy_number;
        private          String cover_img;

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setBuy_number(int buy_number) {
            this.buy_number = buy_number;
        }

        public int getBuy_number() {
            return buy_number;
        }

    }
}

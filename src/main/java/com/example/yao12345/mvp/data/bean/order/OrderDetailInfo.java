/*
 * Holds one order's full detail as a mutable, serializable data holder: seller and shop identity,
 * order number and times, the product list, discount names and totals, delivery cost, final and
 * actual pay totals, payment and waybill strings, and attached electronic invoices. Private fields
 * are reached through plain getter and setter pairs, and several public fields are read or written
 * directly. No method computes or checks anything, so every value, including money amounts held as
 * strings, is exactly what a caller last stored.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * It implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class structure. Adding, removing or renaming members then makes instances serialized earlier
 * fail to deserialize.
 */
public class OrderDetailInfo implements Serializable {
    /**
     * These logistics fields are public and have no accessors, so they are read and written
     * directly and stay null until a caller assigns them.
     */
    public String logistics_code;
    public String logistics_name;
    public String logistics_number;
    /**
     * An int defaults to 0 when never set, so a 0 here can't be told apart from a missing id.
     */
    private int company_id;  //企业id
    private String company_name; //企业名称
    private String order_number;  //订单号
    private String order_time;          //下单时间
    /**
     * This count is stored on its own; nothing here keeps it equal to the size of product_list or
     * to any sum of quantities.
     */
    private int    product_num_total;      //商品总数
    /**
     * The getter returns this same list reference, not a copy, so changes made through it alter
     * this order's list. It is null until set.
     */
    private List<GoodsModel> product_list;  //商品列表
    /**
     * From here on, each price and discount amount is stored as text. Callers must parse it before
     * doing arithmetic, and nothing checks that end_price_total agrees with the other amounts.
     */
    private String original_price_total;     //原价总计
    private String activity_reduce_total;   //活动减免
    private String product_reduce_name;     //商品折扣优惠
    private String product_reduce_total;    //商品折扣优惠汇总
    private String zone_reduce_name;        //专区优惠名称
    private String zone_reduce_total;       //专区优惠汇总
    private String company_reduce_name;    //优惠名称
    private String company_reduce_total;  //优惠汇总
    private String shop_reduce_total;       //门店优惠汇总
    private String distribution_cost;       //配送费
    private String end_price_total;         //最终总价
    private String remark;
    /**
     * The payment and waybill fields are public strings with no accessors, and no fixed set of
     * values is enforced here.
     */
    public String way_bill_type;
    public String way_bill_id;
    public String order_type;
    public String pay_status;
    public String pay_remark;
    public String offer_cargo_id;
    public String pay_type;
    public String pay_image;
    /**
     * Status is a String here, while OrderListInfo stores status as an int, so values from the two
     * classes need converting before they are compared.
     */
    private String status;
    /**
     * This field is public and also has the accessor pair above, so direct writes and setter calls
     * change the same field.
     */
    public String is_show_after_sale;
    public String sq_order_type;

    public String getIs_show_after_sale() {
        return is_show_after_sale;
    }

    public void setIs_show_after_sale(String is_show_after_sale) {
        this.is_show_after_sale = is_show_after_sale;
    }

    public String getZone_reduce_name() {
        return zone_reduce_name;
    }

    public void setZone_reduce_name(String zone_reduce_name) {
        this.zone_reduce_name = zone_reduce_name;
    }

    public String getZone_reduce_total() {
        return zone_reduce_total;
    }

    public void setZone_reduce_total(String zone_reduce_total) {
        this.zone_reduce_total = zone_reduce_total;
    }

    /**
     * The shop and subsidy fields are declared between methods; with no initializers, their
     * position in the class body has no effect.
     */
    private String shop_name; //门店名称
    private String shop_person_name; //拿货人名称
    private String shop_purchase_phone; //拿货人手机号
    private String shop_location; //门店位置
    private String in_the_province;
    private String sys_reduce_name;
    private String sys_reduce_total;//系统补贴
    private String balance_total;//可用余额
    private String actual_pay_total;//实际支付总计

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_person_name() {
        return shop_person_name;
    }

    public void setShop_person_name(String shop_person_name) {
        this.shop_person_name = shop_person_name;
    }

    public String getShop_purchase_phone() {
        return shop_purchase_phone;
    }

    public void setShop_purchase_phone(String shop_purchase_phone) {
        this.shop_purchase_phone = shop_purchase_phone;
    }

    public String getShop_location() {
        return shop_location;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    //电子发票
    private List<Electronic_invoice_list> electronic_invoice_list;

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

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setProduct_num_total(int product_num_total) {
        this.product_num_total = product_num_total;
    }

    public int getProduct_num_total() {
        return product_num_total;
    }

    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through this order.
     */
    public void setProduct_list(List<GoodsModel> product_list) {
        this.product_list = product_list;
    }

    public List<GoodsModel> getProduct_list() {
        return product_list;
    }

    public void setOriginal_price_total(String original_price_total) {
        this.original_price_total = original_price_total;
    }

    public String getOriginal_price_total() {
        return original_price_total;
    }

    public void setActivity_reduce_total(String activity_reduce_total) {
        this.activity_reduce_total = activity_reduce_total;
    }

    public String getActivity_reduce_total() {
        return activity_reduce_total;
    }

    public void setProduct_reduce_name(String product_reduce_name) {
        this.product_reduce_name = product_reduce_name;
    }

    public String getProduct_reduce_name() {
        return product_reduce_name;
    }

    public void setProduct_reduce_total(String product_reduce_total) {
        this.product_reduce_total = product_reduce_total;
    }

    public String getProduct_reduce_total() {
        return product_reduce_total;
    }

    public void setCompany_reduce_name(String company_reduce_name) {
        this.company_reduce_name = company_reduce_name;
    }

    public String getCompany_reduce_name() {
        return company_reduce_name;
    }

    public void setCompany_reduce_total(String company_reduce_total) {
        this.company_reduce_total = company_reduce_total;
    }

    public String getCompany_reduce_total() {
        return company_reduce_total;
    }

    public void setShop_reduce_total(String shop_reduce_total) {
        this.shop_reduce_total = shop_reduce_total;
    }

    public String getShop_reduce_total() {
        return shop_reduce_total;
    }

    public void setDistribution_cost(String distribution_cost) {
        this.distribution_cost = distribution_cost;
    }

    public String getDistribution_cost() {
        return distribution_cost;
    }

    public void setEnd_price_total(String end_price_total) {
        this.end_price_total = end_price_total;
    }

    public String getEnd_price_total() {
        return end_price_total;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getOver_time() {
        return over_time;
    }

    /**
     * It is declared after its accessors, which is legal Java and changes nothing at runtime.
     */
    private String over_time; //订单完成时间

    public void setIn_the_province(String in_the_province) {
        this.in_the_province = in_the_province;
    }

    public String getIn_the_province() {
        return in_the_province;
    }

    public void setSys_reduce_name(String sys_reduce_name) {
        this.sys_reduce_name = sys_reduce_name;
    }

    public String getSys_reduce_name() {
        return sys_reduce_name;
    }

    public void setSys_reduce_total(String sys_reduce_total) {
        this.sys_reduce_total = sys_reduce_total;
    }

    public String getSys_reduce_total() {
        return sys_reduce_total;
    }

    public void setBalance_total(String balance_total) {
        this.balance_total = balance_total;
    }

    public String getBalance_total() {
        return balance_total;
    }

    public void setActual_pay_total(String actual_pay_total) {
        this.actual_pay_total = actual_pay_total;
    }

    public String getActual_pay_total() {
        return actual_pay_total;
    }

    /**
     * The caller's list is kept by reference; null is accepted and later returned unchanged by the
     * getter.
     */
    public void setElectronic_invoice_list(List<Electronic_invoice_list> electronic_invoice_list) {
        this.electronic_invoice_list = electronic_invoice_list;
    }

    public List<Electronic_invoice_list> getElectronic_invoice_list() {
        return electronic_invoice_list;
    }

    /**
     * This is a non-static inner class, so each entry holds a reference to an enclosing
     * OrderDetailInfo and must be created as order.new Electronic_invoice_list(). Serializing an
     * entry also serializes that enclosing order.
     */
    public class Electronic_invoice_list implements Serializable{
        /**
         * Both fields are null until set, and neither is checked.
         */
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
     * This public flag has no accessor and is false until a caller sets it.
     */
    public boolean isPause;
}

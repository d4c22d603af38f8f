/*
 * Mixes text fields from the data with local booleans and an int. Only the merchant fields, the
 * two countdown times and the local state have setters. Every other field is read-only through
 * this class and null on a new instance. Amounts and discounts stay strings, so any arithmetic or
 * comparison means parsing them first. For example, "100" and "20" compare wrongly as text ("100"
 * sorts before "20").
 */
package com.example.yao12345.mvp.data.bean.coupon;

/**
 * A platform or merchant coupon. Times and amounts are strings as received (below_time and over_time
 * hold milliseconds for the countdown). head, pause, show and status are local state.
 */
public class CouponModel {
    private String coupons_id;
    private String coupons_name;
    private String coupons_status;
    private String coupons_type;
    private String type;
    private String platform;
    private String full_amount;
    private String reduce_amount;
    private String discount;
    private String valid_date;
    private String end_time;
    private String is_range;
    private String product_id;
    private String zone_id;
    private String zone_name;
    private String company_id;
    private String company_name;
    /**
     * Writable, so an updated remaining time can be stored back on the model. Because the values
     * are text, parse them before arithmetic; "90000" means 90 seconds.
     */
    private String below_time;
    private String over_time;
    /**
     * These local flags are not part of the received values. They start false and only change
     * through their setters.
     */
    private boolean head;
    private boolean pause;
    private boolean show;
    private int status;

    public String getCoupons_id() {
        return coupons_id;
    }

    public String getCoupons_name() {
        return coupons_name;
    }

    public String getCoupons_status() {
        return coupons_status;
    }

    public String getCoupons_type() {
        return coupons_type;
    }

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getFull_amount() {
        return full_amount;
    }

    public String getReduce_amount() {
        return reduce_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_range() {
        return is_range;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    /**
     * The merchant id and name can be filled in after the coupon is built, for example from the
     * CouponMerchantResponse that lists it.
     */
    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBelow_time() {
        return below_time;
    }

    public void setBelow_time(String below_time) {
        this.below_time = below_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Carries one entry of the list that signTodaySuccess delivers, as seven string fields with getter
 * and setter pairs and no logic.
 */
package com.example.yao12345.mvp.data.bean.sign;

public class SignTodayModel {
    private String title;
    private String award_type;
    /**
     * amount and the three coupon figures below are kept as text, so any caller doing arithmetic
     * or comparison must parse them and handle null or non-numeric values itself.
     */
    private String amount;
    /**
     * Nothing here ties coupons_type to which of the full, reduce and discount fields are set;
     * each getter just returns its field, null if never set.
     */
    private String coupons_type;
    private String coupons_full_amount;
    private String coupons_reduce_amount;
    private String coupons_discount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAward_type() {
        return award_type;
    }

    public void setAward_type(String award_type) {
        this.award_type = award_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupons_type() {
        return coupons_type;
    }

    public void setCoupons_type(String coupons_type) {
        this.coupons_type = coupons_type;
    }

    public String getCoupons_full_amount() {
        return coupons_full_amount;
    }

    public void setCoupons_full_amount(String coupons_full_amount) {
        this.coupons_full_amount = coupons_full_amount;
    }

    public String getCoupons_reduce_amount() {
        return coupons_reduce_amount;
    }

    public void setCoupons_reduce_amount(String coupons_reduce_amount) {
        this.coupons_reduce_amount = coupons_reduce_amount;
    }

    public String getCoupons_discount() {
        return coupons_discount;
    }

    public void setCoupons_discount(String coupons_discount) {
        this.coupons_discount = coupons_discount;
    }
}

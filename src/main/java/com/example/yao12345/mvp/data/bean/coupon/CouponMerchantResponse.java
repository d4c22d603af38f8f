/*
 * Groups one merchant's id and short name with its coupon list. There are only getters, so
 * coupons_list is null on a fresh instance rather than an empty list.
 */
package com.example.yao12345.mvp.data.bean.coupon;

import java.util.List;

/**
 * Coupons of one merchant.
 */
public class CouponMerchantResponse {
    private String company_id;
    private String short_name;
    private List<CouponModel> coupons_list;

    public String getCompany_id() {
        return company_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public List<CouponModel> getCoupons_list() {
        return coupons_list;
    }
}

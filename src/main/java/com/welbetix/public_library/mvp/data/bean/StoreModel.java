/*
 * Carries a record of store fields as Serializable strings, each reached through a getter and
 * setter. Setters store whatever they are given, null included, and most getters substitute a
 * default on read. Nearly all fall back to an empty string, is_recent falls back to "0", and
 * shop_id, status and is_first_time have no fallback and can return null. Because the default is
 * applied only on read, callers cannot tell an unset field from one set to an empty string.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Being Serializable, every non-transient field here, salesman_phone included, is written out with
 * the object, so adding, removing or retyping a field changes the class's serialized form.
 */
public class StoreModel implements Serializable {

    private String shop_id;
    private String invoice_info;
    private String stores_id;
    private String remark;
    private String is_recent;
    private String apply_type;
    private String person_name;
    private String purchase_phone;
    private String invoice_type;
    private String province;
    private String city;
    private String district;
    private String location;
    private String stores_name;
    private String purchase_name;
    private String business_license;
    private String industry_license;
    private String other_license;
    private String license_number;
    private String license_date;
    private String purchase_attorney;
    private String purchase_id_card;
    private String purchase_attorney_date;
    private String status;
    private String is_first_time;

    /**
     * Unlike most getters here, this returns the raw field, so it yields null until a value is
     * set.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Masks null as "": after setInvoice_info(null) this returns "" rather than null, so a caller
     * testing for null never sees it.
     */
    public String getInvoice_info() {
        return invoice_info == null ? "" : invoice_info;
    }

    public void setInvoice_info(String invoice_info) {
        this.invoice_info = invoice_info;
    }

    public String getStores_id() {

        return stores_id == null ? "" : stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getRemark() {

        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This is the only getter here whose fallback is not empty: a fresh StoreModel reports "0",
     * and after setIs_recent("1") it reports "1".
     */
    public String getIs_recent() {
        return is_recent == null ? "0" : is_recent;
    }

    /**
     * Stores null as given; the "0" fallback is applied only by the getter, so the field itself
     * stays null.
     */
    public void setIs_recent(String is_recent) {
        this.is_recent = is_recent;
    }

    public String getApply_type() {
        return apply_type == null ? "" : apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getPerson_name() {
        return person_name == null ? "" : person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPurchase_phone() {
        return purchase_phone == null ? "" : purchase_phone;
    }

    public void setPurchase_phone(String purchase_phone) {
        this.purchase_phone = purchase_phone;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLocation() {

        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStores_name() {
        return stores_name == null ? "" : stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getPurchase_name() {
        return purchase_name == null ? "" : purchase_name;
    }

    public void setPurchase_name(String purchase_name) {
        this.purchase_name = purchase_name;
    }

    public String getInvoice_type() {
        return invoice_type == null ? "" : invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getBusiness_license() {
        return business_license == null ? "" : business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getIndustry_license() {
        return industry_license == null ? "" : industry_license;
    }

    public void setIndustry_license(String industry_license) {
        this.industry_license = industry_license;
    }

    public String getLicense_number() {
        return license_number == null ? "" : license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getLicense_date() {
        return license_date == null ? "" : license_date;
    }

    public void setLicense_date(String license_date) {
        this.license_date = license_date;
    }

    public String getPurchase_attorney() {
        return purchase_attorney == null ? "" : purchase_attorney;
    }

    public void setPurchase_attorney(String purchase_attorney) {
        this.purchase_attorney = purchase_attorney;
    }

    public String getPurchase_id_card() {
        return purchase_id_card == null ? "" : purchase_id_card;
    }

    public void setPurchase_id_card(String purchase_id_card) {
        this.purchase_id_card = purchase_id_card;
    }

    public String getPurchase_attorney_date() {
        return purchase_attorney_date == null ? "" : purchase_attorney_date;
    }

    public void setPurchase_attorney_date(String purchase_attorney_date) {
        this.purchase_attorney_date = purchase_attorney_date;
    }

    public String getOther_license() {
        return other_license == null ? "" : other_license;
    }

    public void setOther_license(String other_license) {
        this.other_license = other_license;
    }

    /**
     * Reads the salesman_phone field declared below these accessors; Java lets methods use a field
     * declared later in the class body, so the order has no effect.
     */
    public String getSalesman_phone() {
        return salesman_phone == null ? "" : salesman_phone;
    }

    public void setSalesman_phone(String salesman_phone) {
        this.salesman_phone = salesman_phone;
    }

    /**
     * Although it is declared after its accessors, this is an ordinary instance field: it starts
     * as null, its getter masks null as "", and it is serialized like the rest.
     */
    private String salesman_phone;

    /**
     * Returns the raw value with no fallback, so it may be null; code comparing it should call
     * equals on a literal or check for null first.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Like getStatus, no default is applied here, so this returns null until setIs_first_time is
     * called with a value.
     */
    public String getIs_first_time() {
        return is_first_time;
    }

    public void setIs_first_time(String is_first_time) {
        this.is_first_time = is_first_time;
    }

}

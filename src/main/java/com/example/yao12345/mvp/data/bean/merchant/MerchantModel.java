/*
 * Holds a merchant's shop header fields and its certification-page data, with a nested type for
 * each service promise. Every field is private and has only a getter, with no setters or argument
 * constructors, so plain Java code cannot fill it; values arrive only by reflection and stay null
 * when absent.
 */
package com.example.yao12345.mvp.data.bean.merchant;

import java.util.List;

/**
 * A merchant (company): shop header data and its certification page.
 */
public class MerchantModel {
    private String company_id;
    private String short_name;
    private String symbol;
    private String label;
    private List<String> customer_phone;
    private String company_info;
    private List<String> license_list;
    private List<CompanyService> company_service;

    public String getCompany_id() {
        return company_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this model;
     * it is null when never filled.
     */
    public List<String> getCustomer_phone() {
        return customer_phone;
    }

    public String getCompany_info() {
        return company_info;
    }

    public List<String> getLicense_list() {
        return license_list;
    }

    public List<CompanyService> getCompany_service() {
        return company_service;
    }

    /**
     * Service promise shown on the certification page (its name).
     */
    public static class CompanyService {
        private String name;

        public String getName() {
            return name;
        }
    }
}

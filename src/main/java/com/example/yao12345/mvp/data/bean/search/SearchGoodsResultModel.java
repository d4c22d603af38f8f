/*
 * Groups one search response: a list of goods, a list of plain strings, a list of company id and
 * short name pairs, and a list of quick-sort entries, each with a getter and setter. The getters
 * return the stored lists themselves, not copies, and each list is null until set.
 */
package com.example.yao12345.mvp.data.bean.search;

import com.example.yao12345.mvp.data.bean.goods.FastSortModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

/**
 * Unlike the order beans, this class does not implement Serializable.
 */
public class SearchGoodsResultModel {
    private List<GoodsResponseModel> list;

    private List<String> product_enterprise_data;

    private List<CompanyDataModel> input_company_data;

    private List<FastSortModel> fast_sort_list;

    public List<GoodsResponseModel> getList() {
        return list;
    }

    public void setList(List<GoodsResponseModel> list) {
        this.list = list;
    }

    public List<String> getProduct_enterprise_data() {
        return product_enterprise_data;
    }

    public void setProduct_enterprise_data(List<String> product_enterprise_data) {
        this.product_enterprise_data = product_enterprise_data;
    }

    public List<CompanyDataModel> getInput_company_data() {
        return input_company_data;
    }

    public void setInput_company_data(List<CompanyDataModel> input_company_data) {
        this.input_company_data = input_company_data;
    }

    public List<FastSortModel> getFast_sort_list() {
        return fast_sort_list;
    }

    public void setFast_sort_list(List<FastSortModel> fast_sort_list) {
        this.fast_sort_list = fast_sort_list;
    }

    /**
     * This is a static nested class, so it can be created without a SearchGoodsResultModel
     * instance. Its company_id is a String here, while the order beans store company_id as an int,
     * so comparing ids across them needs a conversion.
     */
    public static class CompanyDataModel {
        private String company_id;
        private String short_name;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}

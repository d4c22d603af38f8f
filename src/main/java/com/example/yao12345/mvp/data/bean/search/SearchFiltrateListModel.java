package com.example.yao12345.mvp.data.bean.search;

import java.util.List;

/**
 * Filter settings of a goods list: type "1" with a min/max price range, and selected filter values.
 */
public class SearchFiltrateListModel {
    private String type;
    private String min_price;
    private String max_price;
    private List<FiltrateSelectedModel> activity_type;
    private List<FiltrateSelectedModel> stock_status;
    private List<FiltrateSelectedModel> product_enterprise_data;
    private List<FiltrateSelectedModel> input_company_data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public List<FiltrateSelectedModel> getActivity_type() {
        return activity_type;
    }

    public List<FiltrateSelectedModel> getStock_status() {
        return stock_status;
    }

    public List<FiltrateSelectedModel> getProduct_enterprise_data() {
        return product_enterprise_data;
    }

    public List<FiltrateSelectedModel> getInput_company_data() {
        return input_company_data;
    }

    /**
     * A selected filter value. The present code only counts them.
     */
    public static class FiltrateSelectedModel {
    }
}

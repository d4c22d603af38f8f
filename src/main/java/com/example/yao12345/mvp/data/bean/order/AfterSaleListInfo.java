package com.example.yao12345.mvp.data.bean.order;

/**
 * Entry of the after-sale order list.
 */
public class AfterSaleListInfo {
    private String return_number;

    public String getReturn_number() {
        return return_number;
    }
}

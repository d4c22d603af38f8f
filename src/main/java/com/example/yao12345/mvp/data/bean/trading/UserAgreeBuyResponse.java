package com.example.yao12345.mvp.data.bean.trading;

import java.util.List;

/**
 * Result of agreeing to a deal: the order numbers created.
 */
public class UserAgreeBuyResponse {
    private List<String> order_list;

    public List<String> getOrder_list() {
        return order_list;
    }
}

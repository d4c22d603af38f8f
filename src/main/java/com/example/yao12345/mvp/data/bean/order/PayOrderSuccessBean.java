/*
 * Holds the paid amount, an order number and a list of strings as public fields.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

public class PayOrderSuccessBean implements Serializable {
    public String       actual_pay;
    public String       order_number;
    public List<String> order_list;
}

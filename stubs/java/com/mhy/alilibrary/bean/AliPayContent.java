// Stand-in for the mhy Alipay library: AliPayContent, the signed order string from the server.
package com.mhy.alilibrary.bean;

public class AliPayContent {

    private final String orderInfo;

    public AliPayContent(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}

package com.example.yao12345.mvp.data.bean.trading;

/**
 * Whether the trading area has unread messages.
 */
public class TradingDynamicMessageStatusResponseModel {
    private String read_status;

    public String getRead_status() {
        return read_status;
    }
}

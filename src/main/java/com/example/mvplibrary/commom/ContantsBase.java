package com.example.mvplibrary.commom;

/**
 * Shared page addresses that share links point at.
 */
public class ContantsBase {
    public static final String SHARE_ORDER_PAGE = "https://shop.example/share/order.html?order_number=";
    public static final String SHARE_TRADING_AREA_GOODS_DETAIL_PAGE = "https://shop.example/share/dynamic.html?dynamic_id=";
}

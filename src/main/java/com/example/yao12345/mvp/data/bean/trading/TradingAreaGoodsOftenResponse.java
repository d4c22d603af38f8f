/*
 * Read-only pair of a goods id and its name, both text, filled by reflection since there are no
 * setters.
 */
package com.example.yao12345.mvp.data.bean.trading;

/**
 * A frequently used goods name.
 */
public class TradingAreaGoodsOftenResponse {
    private String goods_id;
    private String goods_name;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }
}

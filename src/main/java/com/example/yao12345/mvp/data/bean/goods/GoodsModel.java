/*
 * One product record shared by lists, cart lines and order lines. The data fields are mostly text,
 * with product_symbol a list of text, and they are read through getters. Only the name, cover
 * image, cart id, cart count and play flag can be changed after creation, so a cart line can be
 * adjusted in place. Because it is Serializable and product_symbol is declared only as a List, the
 * list instance it holds must itself be serializable, as ArrayList is.
 */
package com.example.yao12345.mvp.data.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A mall product (list item, cart line, order line). Prices and counts are strings as received.
 * isSelectGood, isValid and title are public fields the cart and abnormal-goods screens use directly;
 * play is local video state. is_collect is "1" when the user collected the goods (goods detail).
 */
public class GoodsModel implements Serializable {
    /**
     * These public flags start false and are set directly by callers. A new GoodsModel is
     * therefore neither selected nor valid until marked.
     */
    public boolean isSelectGood;
    public boolean isValid;
    /**
     * A public text slot that is separate from product_name, set and read directly by callers.
     */
    public String title;
    private String product_id;
    private String product_name;
    private String cover_img;
    private String cover_video;
    private String small_icon;
    private String specifications;
    private String unit;
    /**
     * Stock, sold and limit counts are text, so compare them only after parsing. As strings, "10"
     * sorts before "9".
     */
    private String stock;
    private String sold_number;
    private String limit_count;
    /**
     * The prices are text as well, so "9.9" and "9.90" differ as strings although they are equal
     * in value.
     */
    private String original_price;
    private String discount_price;
    private String activity_price;
    private String activity_type;
    private String activity_buy_number;
    private String activity_give_number;
    private String is_show_qi_word;
    private String product_label;
    /**
     * Declared as a List, so serializing this object depends on the concrete list it holds.
     */
    private List<String> product_symbol;
    private String product_enterprise;
    private String is_collect;
    /**
     * The cart id and count are writable, so a changed quantity can be stored back on the same
     * line object.
     */
    private String shop_car_id;
    private String car_number;
    /**
     * A local playback flag, false by default and not part of the received values.
     */
    private boolean play;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCover_video() {
        return cover_video;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUnit() {
        return unit;
    }

    public String getStock() {
        return stock;
    }

    public String getSold_number() {
        return sold_number;
    }

    public String getLimit_count() {
        return limit_count;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_buy_number() {
        return activity_buy_number;
    }

    public String getActivity_give_number() {
        return activity_give_number;
    }

    public String getIs_show_qi_word() {
        return is_show_qi_word;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getProduct_label() {
        return product_label;
    }

    public List<String> getProduct_symbol() {
        return product_symbol;
    }

    public String getProduct_enterprise() {
        return product_enterprise;
    }

    public String getShop_car_id() {
        return shop_car_id;
    }

    public void setShop_car_id(String shop_car_id) {
        this.shop_car_id = shop_car_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}

/*
 * Holds one user's profile for the trading area: shop ID and type, nickname, avatar, brief, label,
 * several tallies and a follow status, as fourteen strings with getter and setter pairs. It
 * implements Serializable and holds only String fields, so an instance can be written through Java
 * serialization whole. Getters return fields as stored, null when never set.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.io.Serializable;

public class TradingAreaUserResponseModel implements Serializable {
    /**
     * shop_id is the only ID field in this model.
     */
    private String shop_id;
    private String shop_type;
    private String sq_nickname;
    private String sq_avatar;
    private String sq_brief;
    private String sq_label;
    /**
     * This value and the six below are held as text, so a view can show them unchanged; any
     * arithmetic on them first needs parsing with a fallback for null or blank.
     */
    private String sq_dynamic;
    private String sq_dynamic_like;
    private String sq_focus;
    private String sq_fans;
    private String sq_buy_number;
    private String sq_sell_number;
    private String sq_order_number;
    /**
     * attention_status accepts any string; no set of allowed values is defined in this class, so
     * comparisons against it depend on the values its producer uses.
     */
    private String attention_status;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getSq_nickname() {
        return sq_nickname;
    }

    public void setSq_nickname(String sq_nickname) {
        this.sq_nickname = sq_nickname;
    }

    public String getSq_avatar() {
        return sq_avatar;
    }

    public void setSq_avatar(String sq_avatar) {
        this.sq_avatar = sq_avatar;
    }

    public String getSq_brief() {
        return sq_brief;
    }

    public void setSq_brief(String sq_brief) {
        this.sq_brief = sq_brief;
    }

    public String getSq_label() {
        return sq_label;
    }

    public void setSq_label(String sq_label) {
        this.sq_label = sq_label;
    }

    public String getSq_dynamic() {
        return sq_dynamic;
    }

    public void setSq_dynamic(String sq_dynamic) {
        this.sq_dynamic = sq_dynamic;
    }

    public String getSq_dynamic_like() {
        return sq_dynamic_like;
    }

    public void setSq_dynamic_like(String sq_dynamic_like) {
        this.sq_dynamic_like = sq_dynamic_like;
    }

    public String getSq_focus() {
        return sq_focus;
    }

    public void setSq_focus(String sq_focus) {
        this.sq_focus = sq_focus;
    }

    public String getSq_fans() {
        return sq_fans;
    }

    public void setSq_fans(String sq_fans) {
        this.sq_fans = sq_fans;
    }

    public String getSq_buy_number() {
        return sq_buy_number;
    }

    public void setSq_buy_number(String sq_buy_number) {
        this.sq_buy_number = sq_buy_number;
    }

    public String getSq_sell_number() {
        return sq_sell_number;
    }

    public void setSq_sell_number(String sq_sell_number) {
        this.sq_sell_number = sq_sell_number;
    }

    public String getSq_order_number() {
        return sq_order_number;
    }

    public void setSq_order_number(String sq_order_number) {
        this.sq_order_number = sq_order_number;
    }

    public String getAttention_status() {
        return attention_status;
    }

    public void setAttention_status(String attention_status) {
        this.attention_status = attention_status;
    }
}

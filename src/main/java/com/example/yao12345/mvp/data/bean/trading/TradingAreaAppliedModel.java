/*
 * Describes one applied entry with shop type, nickname, avatar, unit price and number as strings,
 * plus a display status; it implements Serializable and holds only String fields, so an instance
 * can pass through Java serialization whole.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.io.Serializable;

public class TradingAreaAppliedModel implements Serializable {
    private String shop_type;
    private String nickname;
    private String avatar;
    /**
     * per_price is text, so callers parse it before any arithmetic.
     */
    private String per_price;
    private String number;
    /**
     * 默认展示状态
     */
    private String showAppliedStatus = "3";

    public String getShowAppliedStatus() {
        return showAppliedStatus;
    }

    public void setShowAppliedStatus(String showAppliedStatus) {
        this.showAppliedStatus = showAppliedStatus;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPer_price() {
        return per_price;
    }

    public void setPer_price(String per_price) {
        this.per_price = per_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

/*
 * Models one way-bill: its goods with their price and quantity terms, its status, the publishing
 * shop and linked post, and the offers made on it, each offer holding rows of quantity, unit price
 * and total. Setters cover the fields a publish or edit flow fills in, while way_bill_id, name,
 * offer, status, publish time, shop, post and all offer data are read-only. Every nested type is
 * Serializable, so one instance can be serialized with its offers and parameter rows.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.io.Serializable;
import java.util.List;

/**
 * A trading-area way-bill (buy or sell order for goods). Passed in Intents, so Serializable. Prices and
 * quantities are strings as received; choose is local state.
 */
public class TradingAreaGoodsResponseModel implements Serializable {
    /**
     * id and way_bill_id are independent fields; setId changes only id.
     */
    private String id;
    private String way_bill_id;
    private String way_bill_type;
    private String title;
    private String name;
    private String brief;
    private String cover_img;
    private List<String> main_img;
    private String goods_id;
    private String goods_name;
    /**
     * goods_number and min_number are text, so comparing them needs parsing first, and a blank or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String goods_number;
    private String min_number;
    private String per_price;
    private String offer;
    private String specifications;
    private String unit;
    private String invoice;
    /**
     * TradingAreaGoodsParamModel is Serializable, so these rows are written along with the
     * way-bill.
     */
    private List<TradingAreaGoodsParamModel> other_parameters;
    private String status;
    private String status_message;
    private String publish_time;
    private String shop_id;
    private String dynamic_id;
    /**
     * offer_cargo_id, the single offer_cargo_info and offer_cargo_list are filled independently;
     * nothing ties them together, and any of them may be null.
     */
    private String offer_cargo_id;
    private OfferCargoModel offer_cargo_info;
    private List<OfferCargoModel> offer_cargo_list;
    /**
     * Local selection flag: false by default and changed only by setChoose.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWay_bill_id() {
        return way_bill_id;
    }

    public String getWay_bill_type() {
        return way_bill_type;
    }

    public void setWay_bill_type(String way_bill_type) {
        this.way_bill_type = way_bill_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public List<String> getMain_img() {
        return main_img;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here.
     */
    public void setMain_img(List<String> main_img) {
        this.main_img = main_img;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getMin_number() {
        return min_number;
    }

    public void setMin_number(String min_number) {
        this.min_number = min_number;
    }

    public String getPer_price() {
        return per_price;
    }

    public void setPer_price(String per_price) {
        this.per_price = per_price;
    }

    public String getOffer() {
        return offer;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public List<TradingAreaGoodsParamModel> getOther_parameters() {
        return other_parameters;
    }

    /**
     * Keeps the given list itself, so rows added to it afterwards appear in this way-bill too.
     */
    public void setOther_parameters(List<TradingAreaGoodsParamModel> other_parameters) {
        this.other_parameters = other_parameters;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_message() {
        return status_message;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getOffer_cargo_id() {
        return offer_cargo_id;
    }

    public OfferCargoModel getOffer_cargo_info() {
        return offer_cargo_info;
    }

    public List<OfferCargoModel> getOffer_cargo_list() {
        return offer_cargo_list;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * An offer (buy or quote) on the way-bill; list holds its rows. show is local state.
     */
    public static class OfferCargoModel implements Serializable {
        private String offer_cargo_id;
        private String order_number;
        /**
         * order_pay_status and offer_cargo_id have no setters and keep their received values.
         */
        private String order_pay_status;
        /**
         * status and order_number can be overwritten in place through their setters, and the new
         * value replaces the received one on this object.
         */
        private String status;
        /**
         * The offer's rows, returned as the stored list; null when never filled.
         */
        private List<BuyOrSellModel> list;
        /**
         * Local flag: false by default and changed only by setShow.
         */
        private boolean show;

        public String getOffer_cargo_id() {
            return offer_cargo_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_pay_status() {
            return order_pay_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<BuyOrSellModel> getList() {
            return list;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * One row of an offer: title, quantity, unit price, total and time, all as text.
         */
        public static class BuyOrSellModel implements Serializable {
            private String title;
            private String number;
            private String per_price;
            /**
             * total is stored as given and is never computed from number and per_price, so a
             * caller that edits one must set the others itself.
             */
            private String total;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPer_price() {
                return per_price;
            }

            public void setPer_price(String per_price) {
                this.per_price = per_price;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}

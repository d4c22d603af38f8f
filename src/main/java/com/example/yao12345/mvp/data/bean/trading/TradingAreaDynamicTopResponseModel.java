/*
 * Read-only holder for one entry of the latest way-bill strip: its type, title, cover, status
 * text, the way-bill and offer ids, and a nested payment record with one order number and a list
 * of order numbers. Nothing here sets a value, so fields are filled only by reflection.
 */
package com.example.yao12345.mvp.data.bean.trading;

import java.util.List;

/**
 * Entry of the latest way-bill strip above the feed; payment_info links to the order once paid.
 */
public class TradingAreaDynamicTopResponseModel {
    private String type;
    private String title;
    private String cover_img;
    private String status_message;
    private String way_bill_id;
    private String offer_cargo_id;
    /**
     * payment_info is null when not filled, so a caller must check it before reading the order
     * numbers.
     */
    private PaymentInfoResponseModel payment_info;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getStatus_message() {
        return status_message;
    }

    public String getWay_bill_id() {
        return way_bill_id;
    }

    public String getOffer_cargo_id() {
        return offer_cargo_id;
    }

    public PaymentInfoResponseModel getPayment_info() {
        return payment_info;
    }

    public static class PaymentInfoResponseModel {
        private String order_number;
        /**
         * Returns the stored list itself, which is null when absent.
         */
        private List<String> order_list;

        public String getOrder_number() {
            return order_number;
        }

        public List<String> getOrder_list() {
            return order_list;
        }
    }
}

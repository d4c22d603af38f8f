/*
 * Holds one entry as plain data. Every field is a String, including ids and flags such as is_read,
 * so callers compare and parse them as text. Because every field is a String, the object
 * serializes for Intents and Bundles without needing other Serializable types. All fields start
 * null on a new instance. Only is_read has a setter, so it is the one value a caller can change
 * after the entry is built, for example to mark a message as read locally. Every other field is
 * read-only through this class.
 */
package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

/**
 * Ad, banner, news or message entry as the server sends it. Put whole into Intents and Bundles, so
 * Serializable. url_type picks what a tap opens (see AssistUtils.adClickJump); the other ids only
 * matter for the url_type that uses them.
 */
public class AdvertisementModel implements Serializable {
    /**
     * Held as text, so a caller matches it by string value. Any field the data lacks stays null,
     * so a check against it must handle null.
     */
    private String url_type;
    private String img_app;
    private String img;
    private String title;
    private String brief;
    private String content;
    /**
     * Kept as received text. Any display formatting happens in the caller.
     */
    private String time;
    private String message;
    private String prompt;
    /**
     * The category, zone, company, product and shop ids are separate optional fields. Only the
     * ones the entry's url_type needs are expected to be set.
     */
    private String sys_cate_id;
    private String sys_cate_name;
    private String sys_zone_id;
    private String sys_zone_name;
    private String sys_zone_type;
    private String company_zone_id;
    private String company_zone_name;
    private String company_zone_type;
    private String company_id;
    private String product_id;
    private String order_number;
    private String return_number;
    private String search;
    private String shop_id;
    private String shop_type;
    private String wx_shop_id;
    private String wx_kf_id;
    private String wx_kf_id_url;
    private String live_room;
    private String dynamic_id;
    private String way_bill_id;
    private String way_bill_type;
    private String offer_cargo_id;
    /**
     * msg_id and is_read go together for message entries. is_read can be updated locally through
     * its setter.
     */
    private String msg_id;
    private String is_read;

    public String getUrl_type() {
        return url_type;
    }

    public String getImg_app() {
        return img_app;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getSys_cate_id() {
        return sys_cate_id;
    }

    public String getSys_cate_name() {
        return sys_cate_name;
    }

    public String getSys_zone_id() {
        return sys_zone_id;
    }

    public String getSys_zone_name() {
        return sys_zone_name;
    }

    public String getSys_zone_type() {
        return sys_zone_type;
    }

    public String getCompany_zone_id() {
        return company_zone_id;
    }

    public String getCompany_zone_name() {
        return company_zone_name;
    }

    public String getCompany_zone_type() {
        return company_zone_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getReturn_number() {
        return return_number;
    }

    public String getSearch() {
        return search;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public String getWx_kf_id() {
        return wx_kf_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public String getLive_room() {
        return live_room;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getWay_bill_id() {
        return way_bill_id;
    }

    public String getWay_bill_type() {
        return way_bill_type;
    }

    public String getOffer_cargo_id() {
        return offer_cargo_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * This is the only setter in the class, so an instance created in code keeps every other field
     * null.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}

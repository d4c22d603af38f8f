/*
 * Carries one trading-area post: its text and media fields, the poster's shop and profile, like
 * and view counts, the linked way-bill and the offers on it, all as text except showDate and type.
 * Most fields are read-only. Setters exist only for dynamic_id, shop_id, nickname, way_bill_id and
 * way_bill_info, plus the local showDate and type. Through MultiItemEntity, a multi-type adapter
 * of the BaseRecyclerViewAdapterHelper library picks each row's layout from getItemType, which
 * returns whatever setType last stored.
 */
package com.example.yao12345.mvp.data.bean.trading;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A trading-area post (text, pictures or video) with its linked way-bill and its offers. Passed in
 * Intents, so Serializable, as are the models it holds. type is the feed item type the caller sets
 * (1 text, 2 pictures, 3 video) and getItemType returns; showDate is local state.
 */
public class TradingAreaDynamicResponseModel implements Serializable, MultiItemEntity {
    private String dynamic_id;
    private String dynamic_type;
    private String dynamic_status;
    private String error_msg;
    private String content;
    private String label;
    private String upload_type;
    /**
     * img and img_cover are separate lists, and nothing here keeps their sizes or order in step.
     */
    private List<String> img;
    private List<String> img_cover;
    private String video;
    private String video_cover;
    private String approved_time;
    private String approved_time_origin;
    private String shop_id;
    private String shop_type;
    private String nickname;
    private String avatar;
    private String attention_status;
    private String is_like;
    /**
     * Like and watch counts are kept as received text, not as numbers.
     */
    private String like_number;
    private String watch_number;
    private String way_bill_id;
    /**
     * The nested way-bill is Serializable, so it is written along with this post.
     */
    private TradingAreaGoodsResponseModel way_bill_info;
    /**
     * Serializing this model writes each element of a non-null offer list, so
     * TradingAreaAppliedModel must be Serializable as well, or writeObject throws.
     */
    private List<TradingAreaAppliedModel> offer_cargo_info;
    /**
     * Defaults to false; only setShowDate changes it.
     */
    private boolean showDate;
    /**
     * Defaults to 0 until setType runs, and getItemType then reports 0.
     */
    private int type;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getDynamic_type() {
        return dynamic_type;
    }

    public String getDynamic_status() {
        return dynamic_status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getUpload_type() {
        return upload_type;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getImg_cover() {
        return img_cover;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getApproved_time() {
        return approved_time;
    }

    public String getApproved_time_origin() {
        return approved_time_origin;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_type() {
        return shop_type;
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

    public String getAttention_status() {
        return attention_status;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_number() {
        return like_number;
    }

    public String getWatch_number() {
        return watch_number;
    }

    public String getWay_bill_id() {
        return way_bill_id;
    }

    /**
     * Changes only the id. way_bill_info is a separate field and is not updated with it.
     */
    public void setWay_bill_id(String way_bill_id) {
        this.way_bill_id = way_bill_id;
    }

    public TradingAreaGoodsResponseModel getWay_bill_info() {
        return way_bill_info;
    }

    /**
     * Replaces the nested way-bill without touching way_bill_id, so a caller that needs the two to
     * agree must set both.
     */
    public void setWay_bill_info(TradingAreaGoodsResponseModel way_bill_info) {
        this.way_bill_info = way_bill_info;
    }

    public List<TradingAreaAppliedModel> getOffer_cargo_info() {
        return offer_cargo_info;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Answers from the locally set type, not from dynamic_type or upload_type, so the row layout
     * follows the caller's last setType call.
     */
    @Override
    public int getItemType() {
        return type;
    }
}

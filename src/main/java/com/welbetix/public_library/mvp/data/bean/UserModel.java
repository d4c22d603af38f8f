/*
 * Holds a user record as a Serializable set of fields, each reached through a plain getter and
 * setter. Most fields are strings, a few are int flags and ids, and three are nested model
 * objects. No getter substitutes a default: unset strings and objects read as null and unset ints
 * read as 0, unlike the empty-string fallbacks in StoreModel. Fields are declared in groups
 * scattered between the accessors, which Java permits with no effect on behaviour, and toString
 * renders only a subset of them.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Serializing an instance also writes car_archives, last_car_archives and distribution_info, so
 * those types must themselves be Serializable when the fields are non-null, or writeObject throws
 * NotSerializableException.
 */
public class UserModel implements Serializable {

    private String wx_head_img_url;
    private String discount_title;
    private String is_need_info;
    private String name;
    private String union_id;
    /**
     * Primitive int, so it can never be null and reads as 0 until set; a stored 0 is
     * indistinguishable from an unset value.
     */
    private int icar_id;
    private String wx_nickname;
    private String shop_district;
    private String certificate_status;
    private String status;
    private String shop_province;
    private String shop_person_name;
    private String is_bundle_wx;
    private String wx_shop_id;
    private String shop_city;
    private String shop_id;
    private String car_owner_name;
    private String handset;
    /**
     * Also a primitive int defaulting to 0, unlike string-typed flags such as is_bundle_wx and
     * is_need_info, which default to null; compare it with int literals, not strings.
     */
    private int is_bind_store;
    private String shop_location;
    private String token;
    private String shop_name;
    private String client_id;
    private String shop_purchase_phone;
    private String wx_kf_id;
    private String mobile;
    private String wx_kf_id_url;
    private int wechat_user_id;
    private String wechat_sstore_id;
    private String wechat_avatar;
    private String openid;
    /**
     * Read through getIs_had_apply just below; as an int it starts at 0 for a new instance.
     */
    private int is_had_apply;

    public int getIs_had_apply() {
        return is_had_apply;
    }

    public void setIs_had_apply(int is_had_apply) {
        this.is_had_apply = is_had_apply;
    }

    public String getSq_nickname() {
        return sq_nickname;
    }

    public void setSq_nickname(String sq_nickname) {
        this.sq_nickname = sq_nickname;
    }

    /**
     * One of several field groups declared between accessors; where it sits in the class body does
     * not change initialization, and each field starts as null.
     */
    private String sq_nickname;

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

    /**
     * The is_review_* accessors match the sq_nickname, sq_avatar and sq_brief fields by name only;
     * nothing in this class links a flag to its value or changes one when the other is set.
     */
    public String getIs_review_sq_nickname() {
        return is_review_sq_nickname;
    }

    public void setIs_review_sq_nickname(String is_review_sq_nickname) {
        this.is_review_sq_nickname = is_review_sq_nickname;
    }

    public String getIs_review_sq_avatar() {
        return is_review_sq_avatar;
    }

    public void setIs_review_sq_avatar(String is_review_sq_avatar) {
        this.is_review_sq_avatar = is_review_sq_avatar;
    }

    public String getIs_review_sq_brief() {
        return is_review_sq_brief;
    }

    public void setIs_review_sq_brief(String is_review_sq_brief) {
        this.is_review_sq_brief = is_review_sq_brief;
    }

    private String sq_avatar;
    private String sq_brief;
    private String is_review_sq_nickname;
    private String is_review_sq_avatar;
    private String is_review_sq_brief;


    /**
     * Stored as strings, not booleans, so callers must compare text, and a null here means the
     * field was never set.
     */
    private String sq_is_forbid_buy;
    private String sq_is_forbid_sell;

    public String getSq_is_forbid_buy() {
        return sq_is_forbid_buy;
    }

    public void setSq_is_forbid_buy(String sq_is_forbid_buy) {
        this.sq_is_forbid_buy = sq_is_forbid_buy;
    }

    public String getSq_is_forbid_sell() {
        return sq_is_forbid_sell;
    }

    public void setSq_is_forbid_sell(String sq_is_forbid_sell) {
        this.sq_is_forbid_sell = sq_is_forbid_sell;
    }

    public String getSq_dynamic() {
        return sq_dynamic;
    }

    public void setSq_dynamic(String sq_dynamic) {
        this.sq_dynamic = sq_dynamic;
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

    private String sq_dynamic;
    private String sq_focus;
    private String sq_fans;

    /**
     * The recent_purchase_* fields are independent of shop_purchase_phone and shop_person_name;
     * setting one group does not update the other.
     */
    public String getRecent_purchase_phone() {
        return recent_purchase_phone;
    }

    public void setRecent_purchase_phone(String recent_purchase_phone) {
        this.recent_purchase_phone = recent_purchase_phone;
    }

    public String getRecent_purchase_name() {
        return recent_purchase_name;
    }

    public void setRecent_purchase_name(String recent_purchase_name) {
        this.recent_purchase_name = recent_purchase_name;
    }

    private String recent_purchase_phone;
    private String recent_purchase_name;

    public String getCoupons_count() {
        return coupons_count;
    }

    public void setCoupons_count(String coupons_count) {
        this.coupons_count = coupons_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getWait_money_count() {
        return wait_money_count;
    }

    public void setWait_money_count(String wait_money_count) {
        this.wait_money_count = wait_money_count;
    }

    public String getWait_goods_count() {
        return wait_goods_count;
    }

    public void setWait_goods_count(String wait_goods_count) {
        this.wait_goods_count = wait_goods_count;
    }

    public String getReturn_count() {
        return return_count;
    }

    public void setReturn_count(String return_count) {
        this.return_count = return_count;
    }

    /**
     * These are kept as String although they are named as counts, so arithmetic on them needs
     * parsing, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String coupons_count;
    private String collect_count;
    private String wait_money_count;
    private String wait_goods_count;
    private String return_count;

    /**
     * The sign_* values are strings that are set and read as they are; no getter turns them into
     * numbers or booleans.
     */
    private String sign_notice;
    private String sign_amount;

    public String getSign_notice() {
        return sign_notice;
    }

    public void setSign_notice(String sign_notice) {
        this.sign_notice = sign_notice;
    }

    public String getSign_amount() {
        return sign_amount;
    }

    public void setSign_amount(String sign_amount) {
        this.sign_amount = sign_amount;
    }

    public String getSign_today() {
        return sign_today;
    }

    public void setSign_today(String sign_today) {
        this.sign_today = sign_today;
    }

    public String getSign_continuous_days() {
        return sign_continuous_days;
    }

    public void setSign_continuous_days(String sign_continuous_days) {
        this.sign_continuous_days = sign_continuous_days;
    }

    private String sign_today;
    private String sign_continuous_days;

    public String getDiscount_title() {
        return discount_title;
    }

    public void setDiscount_title(String discount_title) {
        this.discount_title = discount_title;
    }

    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public void setWx_shop_id(String wx_shop_id) {
        this.wx_shop_id = wx_shop_id;
    }

    public String getWx_kf_id() {
        return wx_kf_id;
    }

    public void setWx_kf_id(String wx_kf_id) {
        this.wx_kf_id = wx_kf_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public void setWx_kf_id_url(String wx_kf_id_url) {
        this.wx_kf_id_url = wx_kf_id_url;
    }

    /**
     * Returns the String flag unchanged, or null if unset; callers comparing it should put the
     * literal first in the equals call to avoid a NullPointerException.
     */
    public String getIs_need_info() {
        return is_need_info;
    }

    public void setIs_need_info(String is_need_info) {
        this.is_need_info = is_need_info;
    }

    public String getCertificate_status() {
        return certificate_status;
    }

    public void setCertificate_status(String certificate_status) {
        this.certificate_status = certificate_status;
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

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    /**
     * Declared after getShop_type and setShop_type, which read and write it; it starts as null
     * like the other shop_* strings.
     */
    private String shop_type;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_person_name() {
        return shop_person_name;
    }

    public void setShop_person_name(String shop_person_name) {
        this.shop_person_name = shop_person_name;
    }

    public String getShop_purchase_phone() {
        return shop_purchase_phone;
    }

    public void setShop_purchase_phone(String shop_purchase_phone) {
        this.shop_purchase_phone = shop_purchase_phone;
    }

    public String getShop_province() {
        return shop_province;
    }

    public void setShop_province(String shop_province) {
        this.shop_province = shop_province;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public String getShop_district() {
        return shop_district;
    }

    public void setShop_district(String shop_district) {
        this.shop_district = shop_district;
    }

    public String getShop_location() {
        return shop_location;
    }

    public void setShop_location(String shop_location) {
        this.shop_location = shop_location;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Kept as a String, so any arithmetic on it needs explicit parsing by the caller; it is null
     * when never set.
     */
    private String balance;

    public String getHandset() {
        return handset;
    }

    public void setHandset(String handset) {
        this.handset = handset;
    }

    /**
     * The minip_* fields are plain strings with no defaults, and each getter returns null until
     * the matching setter runs.
     */
    private String minip_user_name;

    public String getMinip_user_name() {
        return minip_user_name;
    }

    public void setMinip_user_name(String minip_user_name) {
        this.minip_user_name = minip_user_name;
    }

    public String getMinip_location() {
        return minip_location;
    }

    public void setMinip_location(String minip_location) {
        this.minip_location = minip_location;
    }

    public String getMinip_head_photo() {
        return minip_head_photo;
    }

    public void setMinip_head_photo(String minip_head_photo) {
        this.minip_head_photo = minip_head_photo;
    }

    public String getMinip_sex() {
        return minip_sex;
    }

    public void setMinip_sex(String minip_sex) {
        this.minip_sex = minip_sex;
    }

    private String minip_location;
    private String minip_head_photo;
    private String minip_sex;

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getWx_head_img_url() {
        return wx_head_img_url;
    }

    public void setWx_head_img_url(String wx_head_img_url) {
        this.wx_head_img_url = wx_head_img_url;
    }

    public String getIs_bundle_wx() {
        return is_bundle_wx;
    }

    public void setIs_bundle_wx(String is_bundle_wx) {
        this.is_bundle_wx = is_bundle_wx;
    }

    public String getCar_owner_name() {
        return car_owner_name;
    }

    public void setCar_owner_name(String car_owner_name) {
        this.car_owner_name = car_owner_name;
    }

    /**
     * Returns the int as stored; a newly built UserModel returns 0 here, the same as after an
     * explicit setIs_bind_store(0).
     */
    public int getIs_bind_store() {
        return is_bind_store;
    }

    public void setIs_bind_store(int is_bind_store) {
        this.is_bind_store = is_bind_store;
    }

    /**
     * Holds the token string exactly as given, with no checks; it is null until set.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * union_id and unionid are two separate fields with their own accessors; setting one leaves
     * the other untouched, so code must read whichever one was actually filled.
     */
    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechat_avatar() {
        return wechat_avatar;
    }

    public void setWechat_avatar(String wechat_avatar) {
        this.wechat_avatar = wechat_avatar;
    }

    public int getIcar_id() {
        return icar_id;
    }

    public void setIcar_id(int icar_id) {
        this.icar_id = icar_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An int id that reads as 0 when never set, so 0 cannot tell a missing id from a real one.
     */
    public int getWechat_user_id() {
        return wechat_user_id;
    }

    public void setWechat_user_id(int wechat_user_id) {
        this.wechat_user_id = wechat_user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A plain String accessor; unlike int-typed ids such as icar_id and wechat_user_id, this id
     * can be null.
     */
    public String getWechat_sstore_id() {
        return wechat_sstore_id;
    }

    public void setWechat_sstore_id(String wechat_sstore_id) {
        this.wechat_sstore_id = wechat_sstore_id;
    }

    /**
     * Separate from union_id above; only this field appears in toString, so a value held in
     * union_id alone never shows up there.
     */
    private String unionid;
    /**
     * Both archive references start as null and are returned by reference, so changes made through
     * a getter's result alter the object this instance holds.
     */
    private ICarArchivesModel car_archives;
    private ICarArchivesModel last_car_archives;

    /**
     * An int flag defaulting to 0, paired with distribution_info, which stays null until
     * setDistribution_info is called; nothing here keeps the two consistent.
     */
    private int is_distribution_user;
    private DistributionInfoModel distribution_info;

    /**
     * Builds the text by string concatenation, so null fields print as the word null and nested
     * objects print through their own toString. Only sixteen fields are included, from
     * is_bind_store through client_id, and the shop_*, sq_*, count and sign fields are left out,
     * so the output is not a full dump of the instance.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "is_bind_store=" + is_bind_store +
                ", unionid='" + unionid + '\'' +
                ", wechat_avatar='" + wechat_avatar + '\'' +
                ", icar_id=" + icar_id +
                ", openid='" + openid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", wechat_user_id=" + wechat_user_id +
                ", name='" + name + '\'' +
                ", wechat_sstore_id='" + wechat_sstore_id + '\'' +
                ", car_archives=" + car_archives +
                ", last_car_archives=" + last_car_archives +
                ", car_owner_name='" + car_owner_name + '\'' +
                ", token='" + token + '\'' +
                ", is_distribution_user=" + is_distribution_user +
                ", distribution_info=" + distribution_info +
                ", client_id='" + client_id + '\'' +
                '}';
    }

    public ICarArchivesModel getCar_archives() {
        return car_archives;
    }

    /**
     * Replaces the held reference; passing null clears it, and toString then prints
     * car_archives=null.
     */
    public void setCar_archives(ICarArchivesModel car_archives) {
        this.car_archives = car_archives;
    }

    public ICarArchivesModel getLast_car_archives() {
        return last_car_archives;
    }

    public void setLast_car_archives(ICarArchivesModel last_car_archives) {
        this.last_car_archives = last_car_archives;
    }

    public int getIs_distribution_user() {
        return is_distribution_user;
    }

    public void setIs_distribution_user(int is_distribution_user) {
        this.is_distribution_user = is_distribution_user;
    }

    /**
     * Returns the stored object itself, or null if it was never set, even when
     * is_distribution_user is non-zero.
     */
    public DistributionInfoModel getDistribution_info() {
        return distribution_info;
    }

    public void setDistribution_info(DistributionInfoModel distribution_info) {
        this.distribution_info = distribution_info;
    }

    /**
     * client_id is one of the sixteen fields toString prints; it is null until setClient_id is
     * called.
     */
    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }
}

/*
 * Holds the string keys that screens use to name the values they hand to one another. The keys
 * fall loosely into groups: user and chat, orders and service plans, goods and stores, search
 * filters, coupons, complaints and insurance. Each field is public static final and set from a
 * literal, so it is a compile-time constant that the compiler copies into every class reading it.
 * A changed value reaches callers only once they are rebuilt, and any field can serve as a case
 * label in a switch on strings. No two fields here share a value, so sender and receiver meet only
 * by using the same field.
 */
package com.welbetix.public_library.mvp.data.common;

public class ActivityIntentKey {

    /**
     * Unlike most keys here, this value keeps mixed-case spelling; string keys compare character
     * by character, so any other casing of this text names a different slot.
     */
    public static final String ICARARCHIVESMODEL = "ICarArchivesModel";
    public static final String USER_INFO            = "user_info";
    public static final String OTHER_PARTY_USER_INFO            = "other_party_user_info";
    public static final String BUNDLE_KEY_CHAT_LIST = "bundle_key_chat_list";
    public static final String AD_LINK = "ad_link";
    public static final String AD_ID = "ad_id";

    public static final String ORDER_ID = "order_id";
    public static final String COUNT_DOWN = "count_down";
    public static final String REPORT_ID = "report_id";
    public static final String SERVICE_PLAN = "service_plan";

    public static final String COMPANY_IDS = "company_ids";
    public static final String IS_BACK_STORE = "is_back_store";
    /**
     * These two keys differ only by one underscore in their values, so they are separate slots:
     * something stored under SERVICE_PLAN_ORDER_ID is not found by a lookup with
     * SERVICE_PLAN_ORDERID, or the other way round.
     */
    public static final String SERVICE_PLAN_ORDER_ID = "service_plan_order_id";
    public static final String SERVICE_PLAN_ORDERID = "service_plan_orderid";
    public static final String CAR_ID = "car_id";

    public static final String FROM_TYPE = "from_type";
    public static final String FUNCTION_TYPE = "function_type";

    public static final String TAG = "tag";
    public static final String CARD = "card";
    public static final String JUMP_TYPE = "jump_type";
    public static final String COUPONLIST_TYPE = "couponlist_type";
    /**
     * The short generic values in this group are also the start of longer keys, for example "type"
     * begins "type_contact"; exact-key lookups keep them apart, but a prefix match on "type" would
     * also catch TYPE_CONTACT.
     */
    public static final String TYPE = "type";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String ID = "id";

    public static final String ORDER_TYPE = "order_type";
    public static final String CAR_NO = "car_no";

    public static final String RECEIVE_MESSAGE = "receive_message";

    public static final String CONFIRM_ORDER_TYPE_GOODS = "confirm_order_type_goods";
    public static final String CONFIRM_ORDER_TYPE_SERVICE = "confirm_order_type_service";

    public static final String GOODS = "goods";
    public static final String SERVICES = "services";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_MODEL = "goods_model";
    public static final String SERVICE_ID = "service_id";
    public static final String SPU_ID = "spu_id";
    public static final String SPEC_ID = "spec_id";
    public static final String SSTORE_ID = "sstore_id";

    public static final String FROM_CART = "from_cart";

    public static final String ACTIVITY_ID = "activity_id";
    public static final String ACTIVITY_TYPE = "activity_type";
    
    public static final String SEARCH_HISTORY_CODING = "search_history_coding";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String FIRST_CATE_ID = "first_cate_id";
    public static final String SECOND_CATE_ID = "second_cate_id";
    public static final String THIRD_CATE_ID = "third_cate_id";
    public static final String STORE_TYPE = "store_type";
    public static final String PRODUCT_ENTERPRISE = "product_enterprise";//商品企业名称
    public static final String ORDER_MODEL = "order_model";
    public static final String WECHAT_SSTORE_ID = "wechat_sstore_id";//微门店id

    public static final String STORE_NAME = "store_name";
    public static final String DISTRIBUTION_STORE_TYPE = "distribution_store_type";//配件or商家
    public static final String STOCK_STATUS = "stock_status";
    public static final String PRICE_ORDER = "price_order";//价格排序
    public static final String MAX_PRICE = "max_price";
    public static final String MIN_PRICE = "min_price";
    public static final String SOLD_NUMBER_ORDER = "sold_number_order";//销量排序
    /**
     * This value is the leading part of USER_COUPON_ID_GOODS and USER_COUPON_ID_SERVICES further
     * down, so the three stay distinct only under exact-key matching.
     */
    public static final String USER_COUPON_ID = "user_coupon_id";
    public static final String COUPON_ID = "coupon_id";//我的可用优惠券id
    public static final String SELECTED_COUPON_ID = "selected_coupon_id";//已选中的可用优惠券id
    /**
     * The two-letter value "is" also begins "is_template" and "is_back_store", so only exact
     * matching tells these keys apart.
     */
    public static final String IS = "is";
    /**
     * The field name is lowercase, unlike every other name in this class, so callers must write
     * ActivityIntentKey.is_template exactly as declared.
     */
    public static final String is_template = "is_template";
    public static final String MODEL = "model";
    public static final String POSITION = "position"; //用作排序编号
    public static final String INDEX= "index";
    public static final String UPDATE = "update";
    public static final String LIST = "list";
    public static final String VALUE = "value";
    public static final String COUNT = "count";
    public static final String SORT = "sort";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String RECORD_ID = "record_id";//投诉id
    public static final String RECORD_TYPE = "record_type";//是否从投诉记录界面进来
    public static final String COUPON_TYPE = "coupon_type";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String USER_COUPON_ID_GOODS = "user_coupon_id_goods";
    public static final String USER_COUPON_ID_SERVICES = "user_coupon_id_services";
    public static final String SHOW_INDEX = "show_index";//显示page的下标
    public static final String USER_RECEIVE_COUPON_ID = "user_receive_coupon_id";//领券记录id
    public static final String TYPE_CONTACT = "type_contact";//用于记录用户通信录页面跳转行为


    //保险
    public static final String JOIN_TYPE = "join_type";
    public static final String DETAILS_TYPE ="details_type";

    public static final String PACKAGE_ID = "package_id";
    /**
     * Like ICARARCHIVESMODEL, this value is mixed case, so the reading side must use this same
     * field rather than a lowercase form of the name.
     */
    public static final String CURRENTITEM = "CurrentItem";
    public static final String GOODS_TYPE ="goods_type";

}

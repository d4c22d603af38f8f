/*
 * Collects string tokens whose names mark app-wide happenings: login and logout, payment and
 * recharge results, account binding changes, community post updates, visitor authorization steps,
 * tab navigation and store switching. Each field is a public static final literal, hence a
 * compile-time constant inlined into every user and usable as a switch case label. All values are
 * distinct, so exact equals comparisons tell each one apart. Some values are prefixes of others:
 * "update_trading_area_dynamic" begins "update_trading_area_dynamic_top", so a startsWith check
 * would not separate the two.
 */
package com.welbetix.public_library.mvp.data.common;

public class IntentParams {

    public static final String UPDATE_MINE = "update_mine";
    public static final String UPDATE_MESSAGE_CENTER = "update_message_center";

    public static final String WECHAT_PAY_SUCCESS = "wechat_pay_success";
    public static final String WECHAT_PAY_FAIL = "wechat_pay_fail";
    public static final String WECHAT_PAY_CANCEL = "wechat_pay_cancel";

    public static final String UPDATE_USER_INFO = "update_user_info";

    public static final String LOGIN_SUCCESS = "login_success";

    public static final String LOGIN_AGREE_PROTOCOL = "login_agree_protocol";

    public static final String WECHAT_LOGIN = "wechat_login";
    public static final String WECHAT_BIND = "wechat_bind";
    public static final String WECHAT_UNBIND = "wechat_unbind";
    public static final String WECHAT_BIND_UPDATE = "wechat_bind_update";
    public static final String MODIFY_PASS_WORD = "modify_pass_word";
    public static final String MODIFY_MOBILE = "modify_mobile";
    public static final String LOGOUT_SUCCESS = "logout_success";
    public static final String QUIT_LOGIN_SUCCESS = "quit_login_success";


    /**
     * "pay_success" is also the ending of "wechat_pay_success" and "confirm_order_pay_success", so
     * only exact comparison, not endsWith or contains, separates these three tokens.
     */
    public static final String PAY_SUCCESS = "pay_success";

    public static final String PAY_COMPLETE_LOTTERY_ACTIVITY = "pay_complete_lottery_activity";

    public static final String CHOOSE_TRADING_AREA_GOODS = "choose_trading_area_goods";
    public static final String CHOOSE_TRADING_AREA_ORDER = "choose_trading_area_order";

    /**
     * The value lacks the "_success" ending that the field name carries, so code must use this
     * field instead of retyping text from the name.
     */
    public static final String UPDATE_TRADING_INFO_SUCCESS = "update_trading_info";

    public static final String ZAILAI_YIDAN_SUCCESS = "zailaiyidan_success";
    public static final String WECHAT_SHARE_SUCCESS = "wechat_share_success";

    public static final String APPLY_SUCCESS = "apply_success";

    public static final String UPDATE_AUTH = "update_auth";

    //来源 社区，提交动态
    public static final String UPDATE_PUBLIC_TRADING_AREA_DYNAMIC = "update_public_trading_area_dynamic";
    //社区用户来源 用户的动态列表
    public static final String UPDATE_TRADING_AREA_DYNAMIC = "update_trading_area_dynamic";
    //社区用户来源 用户的动态列表到顶部
    public static final String UPDATE_TRADING_AREA_DYNAMIC_TOP = "update_trading_area_dynamic_top";
    //搜索历史
    public static final String UPDATE_TRADING_AREA_SEARCH_HISTORY = "update_trading_area_search_history";
   //删除交易区
    public static final String DELETE_TRADING_AREA_DYNAMIC = "delete_trading_area_dynamic";
    public static final String VISITOR_AUTH_CHECKOUT="visitor_auth_checkout";
    public static final String VISITOR_AUTH_NEXT="visitor_auth_next";
    public static final String VISITOR_AUTH_BACK="visitor_auth_back";
    public static final String VISITOR_AUTH_CLOSE="visitor_auth_close";
    public static final String WECHAT_EMPOWER_ERROR="wechat_empower_error";

    //确认订单页面 支付成功通知
    public static final String CONFIRM_ORDER_PAY_SUCCESS = "confirm_order_pay_success";
    public static final String GO_MAIN_PAGE_APPOINT_TAB = "go_main_page_appoint_tab";

    public static final String ALL_PAY_FAILED = "all_pay_failed";
    /**
     * This value has no underscore between its words, unlike the others, so it matches only when
     * written exactly as declared.
     */
    public static final String CHONGZHI = "chongzhisuccess";

    //订单详情返回主页并跳转到订单列表
    public static final String GOTO_MAIN_PAGE1 = "goto_main_page1";

    //切换店铺
    public static final String SWITCH_STORE = "switch_store";
    public static final String CHECK_READ_STATUS = "check_read_status";


}

package com.welbetix.public_library.model;

/**
 * BASE_URL reads HttpUrlUtil.getBaseUrl once, when this class is initialized. Calling
 * HttpUrlUtil.setEnvValue after that does not change it. An environment code outside 0 to 3 leaves
 * BASE_URL holding the error message text instead of an address. IMAGE_URL is a fixed absolute
 * address that ignores the environment setting.
 */
public class HttpUrl {
    /* EviCar Api BaseUrl */
    public static final String BASE_URL = HttpUrlUtil.getBaseUrl();
    /*-----------------图片接口-----------------------*/
    public static final String IMAGE_URL = "https://api.mall.example/app/Admin/";

    /*-----------------首页相关接口-----------------------*/
    public static final String APP_CHECK_VERSION = "user/check-version";// 版本
    /**
     * Paths under one prefix mix hyphens (user/check-version) and underscores (user/set_notice).
     * Each string must be copied exactly as written, so do not normalize the separators.
     */
    public static final String SIGN_NOTICE = "user/set_notice"; // 弹框判断
    public static final String SIGN_TODAY = "user/sign_today"; // 今日签到
    public static final String SIGN_TASK_LIST = "user/sign_task_list"; // 今日任务完成情况
    public static final String SIGN_RECORD_LIST = "user/sign_record_list"; // 签到记录 - 更多记录
    public static final String SIGN_DATA_LIST = "user/date_sign_list"; // 本月签到数据

    /*-----------------登录相关接口-----------------------*/
    public static final String SMS = "login/get-code"; // 获取验证码
    public static final String LOGIN_SMS = "login/handset-code"; // 短信登陆
    public static final String LOGIN_PWD = "login/account"; // 密码登陆
    public static final String LOGIN_WECHAT = "login/wx_app"; // 微信登陆
    public static final String LOGIN_BIND_MOBILE = "login/wx_app_phone"; // 绑定手机号
    public static final String CANCEL_ACCOUNT = "login/handset_cancel"; // 注销账号
    /**
     * BIND_WECHAT lives under login/, while WECHAT_BUNDLE below uses user/bundle_wx. They are
     * separate paths despite their similar names.
     */
    public static final String BIND_WECHAT = "login/wx_bundle_phone"; // 绑定微信

    /*-----------------个人中心相关接口-----------------------*/
    public static final String GET_USER_INFO = "user/person-info";// 个人信息
    /**
     * WECHAT_BUNDLE and WECHAT_UN_BUNDLE differ only by the un_ segment in the path.
     */
    public static final String WECHAT_BUNDLE = "user/bundle_wx";// 绑定微信
    public static final String WECHAT_UN_BUNDLE = "user/un_bundle_wx";// 取消绑定微信
    public static final String MODIFY_MOBILE = "user/change-phone";// 修改手机号
    public static final String MODIFY_PWD = "user/change-password";// 修改密码
    public static final String PAY_LIST = "user/pay-list";// 钱包明细
    /**
     * PAY_MING_XI_LIST is PAY_LIST with a -v2 suffix. Both stay defined, so moving a caller to the
     * newer path means changing which constant it references.
     */
    public static final String PAY_MING_XI_LIST = "user/pay-list-v2";// 钱包明细v2
    public static final String UPLOAD_IMG = "user/upload-image";// 上传图片
    public static final String UPLOAD_VIDEO = "user/upload-video";// 上传视频
    public static final String UPLOAD_IMG_RECORD_LIST = "user/image-list";// 获取上传图片(视频)记录
    public static final String UPLOAD_MORE_IMG_RECORD_LIST = "user/upload-multiple-image";// 上传多张图片


    //商家入驻相关接口
    public static final String STORE_INFO = "user/stores-info";//商家信息
    /**
     * Store settlement paths all sit under user/ with hyphenated names. The home page store paths
     * below use underscore names with a shop_apply stem instead.
     */
    public static final String STORE_LIST = "user/stores-list";//商家列表
    public static final String STORE_CREATE = "user/create-stores";//商家创建
    public static final String STORE_UPDATE = "user/update-stores";//商家更新
    public static final String STORE_SWITCH = "user/switch-stores";//商家切换

    //商城商家入驻(首页我的店铺)相关接口
    public static final String HOME_STORE_INFO = "user/shop_apply_info";//商家信息
    public static final String HOME_STORE_CREATE = "user/shop_apply_create";//商家创建
    public static final String HOME_STORE_UPDATE = "user/shop_apply_update";//商家更新

    /*-----------------商城相关接口-----------------------*/
    public static final String MALL_AD_LIST = "mall/ad_list";// banner广告
    /**
     * MALL_AD_LIST_V2 appends _v2 to MALL_AD_LIST, and the version is chosen by which constant a
     * caller uses.
     */
    public static final String MALL_AD_LIST_V2 = "mall/ad_list_v2";// banner广告v2
    public static final String MERCHANT_DETAIL = "mall/company_info";//商家详情
    public static final String MERCHANT_LIST = "mall/company_list";//商家列表
    public static final String MERCHANT_RECOMMEND_LIST = "mall/company_good_product_list";//商家推荐分类商品列表
    public static final String SYSTEM_CATE_LIST = "mall/system_type_list";//平台商品分类列表
    /**
     * SYSTEM_CATE_PRODUCT_LIST ends in _app, while SYSTEM_CATE_PRODUCT_2_LIST is the same path
     * without that suffix. The 2 in the name is not part of the URL.
     */
    public static final String SYSTEM_CATE_PRODUCT_LIST = "mall/system_type_product_list_app";//平台商品分类下商品列表
    public static final String SYSTEM_CATE_PRODUCT_2_LIST = "mall/system_type_product_list";//平台商品分类下商品列表2
    public static final String SEARCH_GOODS_AND_MERCHANT_LIST = "mall/system_search_product_list_app";//商品商家搜索列表
    public static final String MERCHANT_PRODUCT_SORT_KEY_LIST = "mall/company_type_list";//商家商品key分类列表与品牌列表
    public static final String MERCHANT_PRODUCT_SORT_VALUE_LIST = "mall/company_type_product_list";// 商家商品分类下的商品列表
    public static final String GOODS_DETAIL_INFO = "mall/product_info";// 商品详情
    public static final String GOODS_SIMILAR_LIST = "mall/similar_product_list";//同类型商品列表
    public static final String MESSAGE_CENTER = "mall/msg_center";//消息中心
    public static final String MESSAGE_SORT_LIST = "mall/msg_center_list";//消息分类列表
    public static final String MESSAGE_READ_STATUS = "mall/read_status";//消息已读状态
    public static final String MESSAGE_READ = "mall/read_msg";//消息已读
    public static final String MESSAGE_READ_ALL = "mall/read_type_msg";//分类消息全部已读
    public static final String GOODS_COLLECT = "mall/collect_list";//商品收藏列表
    public static final String GOODS_ADD_COLLECT = "mall/add_collect";  // 商品加入收藏
    public static final String GOODS_CANCEL_COLLECT = "mall/cancel_collect";//商品取消收藏
    /**
     * Cart paths use the shopping_car stem with join_, rid_, update_ and _list, even though
     * GET_CART_LIST and DELETE_CART are named with CART.
     */
    public static final String GOODS_ADD_SHOPPING_CART = "mall/join_shopping_car";// 商品加入购物车
    public static final String GET_CART_LIST = "mall/shopping_car_list";// 获取购物车列表
    public static final String DELETE_CART = "mall/rid_shopping_car";// 删除购物车
    /**
     * update_shopping_car is spelled in lower case, like its path, so references must use that
     * exact identifier.
     */
    public static final String update_shopping_car = "mall/update_shopping_car";//修改购物车数量
    public static final String GOODS_SETTLE_ORDER = "mall/settle_order";// 立即购买接口
    public static final String RETURN_APPLY_LIST = "mall/return_apply_list";// 退款申请列表
    public static final String RETURN_APPLY = "mall/return_apply";// 退款申请
    public static final String cancel_return_apply = "mall/cancel_return_apply";// 退款申请取消
    public static final String return_apply_info = "mall/return_apply_info";// 退款申请详情
    /**
     * These two business_circle paths sit in the mall block. Their prefix, not their place in this
     * file, decides which server area they reach.
     */
    public static final String CHOOSE_TRADING_GOODS_LIST = "business_circle/goods_list";//选择交易名称
    public static final String CREATE_BUSINESS_CIRCLE_OFTEN = "business_circle/often_goods_name_list";//创建商圈常用产品名称列表
    public static final String MERCHANT_ZONE_LIST = "mall/company_index_zone_product_list";//商家专区列表
    public static final String SYSTEM_ZONE_LIST = "mall/sys_index_zone_product_list";//系统专区列表
    public static final String MERCHANT_ZONE_PRODUCT_LIST = "mall/company_zone_product_list";//商家专区的商品分页
    public static final String SYSTEM_ZONE_PRODUCT_LIST = "mall/system_zone_product_list_app";//系统专区的商品分页
    /**
     * SYS_COUPON and PLATFORM_COUPON hold the same path, as do SINGLE_COMPANY_COUPON and
     * COUPON_FOR_MERCHANT below. Each pair is two independent constants, so editing one string
     * leaves its twin unchanged.
     */
    public static final String SYS_COUPON = "mall/sys_provide_coupons_list";//系统优惠券列表
    public static final String ALL_MERCHANT_COUPON = "mall/all_company_provide_coupons_list";//商家优惠券列表
    public static final String SINGLE_COMPANY_COUPON = "mall/single_company_provide_coupons_list";//单一商家优惠券列表
    public static final String PLATFORM_COUPON = "mall/sys_provide_coupons_list";//平台优惠券列表
    public static final String COUPON_FOR_MERCHANT = "mall/single_company_provide_coupons_list";//领取店铺优惠券列表
    /**
     * Single claims use get_ paths. The gain_all_ paths below claim every coupon of one product or
     * one merchant at once, per their comments.
     */
    public static final String GET_COUPON_FOR_MERCHANT = "mall/get_company_coupons";//领取店铺优惠券
    public static final String GET_PLATFORM_COUPON = "mall/get_sys_coupons";//领取平台发放优惠券
    public static final String MINE_COUPON = "mall/my_coupons_list";//个人优惠券列表
    public static final String GET_ALL_COUPON_FOR_GOODS = "mall/gain_all_coupons_product";//商品详情一键领取该商品优惠券
    public static final String GET_ALL_COUPON_FOR_MERCHANT = "mall/gain_all_coupons_company";//商品详情一键领取该商家优惠券
    /**
     * These three are the mall's search paths. The business circle has its own set under
     * business_circle/search/ further down.
     */
    public static final String SEARCH_HOT_LIST = "mall/hot_title_list";//搜索热词
    public static final String SEARCH_HISTORY_LIST = "mall/shop_search_list";//搜索历史
    public static final String SEARCH_RESULT_LIST = "mall/sys_product_list_by_search";//搜索index商品列表
    public static final String MALL_NEWS = "mall/mall_news";//商城首页通知列表
    public static final String GET_PLATFORM_INFO = "mall/sys_info";// 获取平台信息
    public static final String MALL_HAO_HUO_RECOMMEND_LIST = "mall/system_good_product_list";//商城首页平台好货推荐列表
    public static final String CONFIRM_GOODS = "mall/confirm_goods";//商城确认收货
    //确认订单页
    public static final String SUBMIT_ORDER = "mall/submit_order";//提交订单
    public static final String PAY_ORDER = "mall/pay_order";//订单支付
    /**
     * alipay_order_pay and app_wx_order_pay put the provider word on opposite sides of order_pay,
     * so copy each string rather than deriving one from the other.
     */
    public static final String alipay_order_pay = "mall/alipay_order_pay";//支付宝支付订单签名
    public static final String ORDER_LIST = "mall/order_list";//商城订单列表
    /**
     * ORDER_LIST2 adds _v2 to the path, although the constant name ends only in 2.
     */
    public static final String ORDER_LIST2 = "mall/order_list_v2";//最新的商城订单列表2
    public static final String ORDER_INFO = "mall/order_info";//商城订单详情
    public static final String CANCEL_ORDER = "mall/cancel_order";//取消订单
    public static final String MALL_UPDATE_ORDER_REMARK = "mall/update_order_remark";//修改订单备注
    /**
     * WULIU_NORMAL is the delivery tracking path. return_order_logistics_info below is the
     * tracking path for returns.
     */
    public static final String WULIU_NORMAL = "mall/order_logistics_info"; //配送物流
    public static final String ORDER_PAY_IMAGE = "mall/order_pay_image"; //线下银行打款充值记录
    public static final String app_wx_order_pay = "mall/app_wx_order_pay";//微信app支付
    //确认退货页
    public static final String return_submit_logistics = "mall/return_submit_logistics";//提交物流信息
    public static final String return_order_logistics_info = "mall/return_order_logistics_info";//退货物流信息
    /**
     * ZAILAIYIDAN_CHECK and ZAILAIYIDAN share the buy_again stem, and the first extends it with
     * _check_info.
     */
    public static final String ZAILAIYIDAN_CHECK = "mall/buy_again_check_info";//再来一单检查
    public static final String ZAILAIYIDAN = "mall/buy_again";//再来一单
    /**
     * Footprint and like paths sit under user/, while the dynamic and fan paths that follow use
     * business_circle/person/.
     */
    public static final String MINE_FOOTER_LIST = "user/footprint_list";//我的足迹列表
    public static final String PRODUCT_USER_LIKE_LIST = "user/like_list";// 猜你喜欢
    public static final String MINE_DYNAMIC_LIST = "business_circle/person/my_dynamic_list";//个人界面动态列表
    public static final String OTHER_DYNAMIC_LIST = "business_circle/person/others_dynamic_list";//他人动态数据
    public static final String OTHER_DYNAMIC_LIKE_LIST = "business_circle/person/others_dynamic_like_list";//他人点赞数据
    public static final String MINE_WAY_BILL_DYNAMIC_LIST = "business_circle/person/my_way_bill_dynamic_list";//个人界面商圈动态列表
    public static final String OTHER_HOME_INFO = "business_circle/person/others_home";//他人主页
    /**
     * Dynamic create, update, delete and detail use business_circle/dynamic/. Likes, shares,
     * reports, the read status and the feed use business_circle/friends_circle/dynamic/, and that
     * extra segment must be kept.
     */
    public static final String DELETE_DYNAMIC = "business_circle/dynamic/delete";//删除动态
    public static final String UPDATE_DYNAMIC = "business_circle/dynamic/update";//编辑动态更新
    public static final String MINE_TRADING_PRIVATE_ORDER = "business_circle/way_bill/private_list";//私密交易
    public static final String CHOOSE_TRADING_MINE_ORDERS_LIST = "business_circle/way_bill/list";//我的交易订单列表
    public static final String MINE_FANS_LIST = "business_circle/person/my_fans_list";//我的粉丝数据
    public static final String GET_TRADING_GOODS_DETAIL = "business_circle/goods_detail";//货品详情
    public static final String MINE_FOCUS_LIST = "business_circle/person/my_focus_list";//我的关注数据
    public static final String MINE_LIKE_LIST = "business_circle/person/my_dynamic_like_list";//点赞我的数据
    /**
     * These two trader profile paths sit under user/ with shop_sq in the name, not under
     * business_circle/.
     */
    public static final String EDIT_TRADING_USER_INFO = "user/edit_shop_sq_info";//编辑交易者信息
    public static final String UPDATE_TRADING_USER_PRIVACY_INFO = "user/update_shop_sq_privacy_settings";//编辑交易者隐私设置
    public static final String FOCUS_DYNAMIC = "business_circle/friends_circle/dynamic/focus";//关注动态列表
    public static final String HOME_WAY_BILL_TYPE_LIST = "business_circle/way_bill/kind_of_list";//交易类型列表
    public static final String HOME_WAY_BILL_TAB_AND_FIRST_LIST = "business_circle/way_bill/index_all_list";//交易大厅列表
    public static final String TRADING_AREA_DYNAMIC_TOP_LIST = "business_circle/news/head_way_bill_list";//商圈动态首页标题列表(货品供求列表)
    /**
     * Drafts are read, saved and deleted under business_circle/draft/, while publishing goes to
     * business_circle/dynamic/create.
     */
    public static final String GET_BUSINESS_CIRCLE_DETAIL = "business_circle/draft/detail";//获取动态草稿
    public static final String CREATE_BUSINESS_CIRCLE_DYNAMIC = "business_circle/dynamic/create";//发布动态(货品供求列表)
    public static final String DELETE_BUSINESS_CIRCLE = "business_circle/draft/delete";//删除草稿
    public static final String SAVE_BUSINESS_CIRCLE = "business_circle/draft/create";//保存草稿
    public static final String HOME_NEWS_FLASH_LIST = "business_circle/news/flash_list";//发现快报
    public static final String GET_DYNAMIC_READ_STATUS = "business_circle/friends_circle/dynamic/read_status";//动态已读状态
    public static final String GET_DYNAMIC_LIST = "business_circle/friends_circle/dynamic/list";//用户的商贸生意圈子动态
    public static final String LIKE_DYNAMIC = "business_circle/friends_circle/dynamic/like";//点赞
    public static final String SHARE_DYNAMIC = "business_circle/friends_circle/dynamic/share";//分享
    public static final String REPORT_DYNAMIC = "business_circle/friends_circle/dynamic/impeach";//举报
    public static final String DYNAMIC_DETAIL = "business_circle/dynamic/detail";//动态详情
    public static final String TRADING_ORDER_DETAIL = "business_circle/way_bill/offer_cargo_info";//卖家交易内容页
    public static final String TRADING_AREA_ORDER_DETAIL = "business_circle/way_bill/detail";//交易区订单详情页
    /**
     * All business circle search paths share business_circle/search/. Per its comment,
     * TRADING_HOT_HISTORY_SEARCH_LIST returns history and hot words together in one call.
     */
    public static final String TRADING_HISTORY_SEARCH_LIST = "business_circle/search/history_word_list";//搜索历史
    public static final String TRADING_HOT_HISTORY_SEARCH_LIST = "business_circle/search/all_word_list";//搜索全部(包含历史和热词)
    public static final String TRADING_HOT_SEARCH_LIST = "business_circle/search/hot_word_list";//热词列表
    public static final String DELETE_HISTORY_SEARCH = "business_circle/search/delete_history_one";//删除单一搜索记录
    public static final String DELETE_HISTORY_SEARCH_LIST = "business_circle/search/delete_history_all";//删除搜索历史
    public static final String TRADING_SEARCH_RESULT_LIST = "business_circle/search/result_list";//搜索结果
    public static final String VISITOR_HOT_BUY = "business_circle/way_bill/hot_buy";//游客非交易者头部热门求购分页列表
    public static final String VISITOR_HOT_SELL = "business_circle/way_bill/hot_sell";//游客非交易者头部热门出售分页列表
    /**
     * The offer/ and cargo/ paths mirror each other. offer/ has judge, create, cancel, agree, deal
     * and twice, and cargo/ has judge, create, cancel, agree and deal.
     */
    public static final String MERCHANT_CAN_SELL = "business_circle/offer/judge";//报价判断
    public static final String MERCHANT_SELL = "business_circle/offer/create";//创建报价
    public static final String MERCHANT_CANCEL_SELL = "business_circle/offer/cancel";//撤销报价
    public static final String USER_CAN_BUY = "business_circle/cargo/judge";//接货判断
    public static final String USER_BUY = "business_circle/cargo/create";//创建接货
    public static final String USER_CANCEL_BUY = "business_circle/cargo/cancel";//撤销接货
    public static final String USER_AGREE_BUY = "business_circle/cargo/agree";//同意接货
    public static final String MERCHANT_AGREE_PRICE = "business_circle/offer/agree";//同意报价
    /**
     * MERCHANT_DEAL_BUY reaches cargo/deal and USER_DEAL_SELL_ORDER reaches offer/deal. Both carry
     * the same comment, so only the path segment tells them apart.
     */
    public static final String MERCHANT_DEAL_BUY = "business_circle/cargo/deal";//确认交易
    public static final String USER_DEAL_SELL_ORDER = "business_circle/offer/deal";//确认交易
    public static final String MERCHANT_SECOND_SELL = "business_circle/offer/twice";//二次报价
    public static final String CLOSE_TRADING_ORDER = "business_circle/way_bill/over";//关闭交易订单
    /**
     * judge_over pairs with CLOSE_TRADING_ORDER's over, in the same way each judge path pairs with
     * create under offer/ and cargo/.
     */
    public static final String JUDGE_TRADING_ORDER_CAN_CLOSE = "business_circle/way_bill/judge_over";//判断能否关闭交易
    public static final String JUDGE_ORDER_CAN_SEE = "business_circle/way_bill/judge_detail";//判断交易订单可见性
    /**
     * ali_app_pay and wx_app_pay are hyphenated user/ paths for membership payment signing, per
     * their comments. They are separate from the mall/ order payment paths.
     */
    public static final String ali_app_pay = "user/ali-app-pay";// 会员支付支付宝签名
    public static final String wx_app_pay = "user/wx-app-pay";// 会员支付微信签名
    public static final String get_pay_company_info = "user/sys_pay_info";//获取收款公司信息

}

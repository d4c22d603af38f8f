package com.example.yao12345.mvp.data.bean.order;

/**
 * WeChat Pay parameters from app_wx_order_pay; PayActivity copies the public fields into a PayReq.
 */
public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}

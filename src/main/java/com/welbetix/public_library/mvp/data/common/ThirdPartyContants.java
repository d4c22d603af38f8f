/*
 * Holds constant identifiers for the WeChat third-party login and its mini program.
 */
package com.welbetix.public_library.mvp.data.common;

public class ThirdPartyContants {
    //微信第三方登录
    public static final String APPID_WEIXIN="YOUR_WEIXIN_APP_ID";

    //微信小程序原始id
    public static final String ID_MINI_WEIXIN="YOUR_WEIXIN_MINI_PROGRAM_ID";
}

package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.yao12345.mvp.ui.activity.App;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat helpers over the OpenSDK: keeps the registered api and tells whether WeChat is installed.
 */
public class WechatOperationUtil {
    private static IWXAPI wxApi;

    public static void initMiniProgram(IWXAPI api, Context context) {
        wxApi = api;
    }

    public static boolean isWeixinAvilible() {
        if (wxApi != null) return wxApi.isWXAppInstalled();
        try {
            App.getInstance().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

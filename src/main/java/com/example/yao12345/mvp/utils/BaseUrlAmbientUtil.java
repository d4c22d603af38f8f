package com.example.yao12345.mvp.utils;

import android.text.TextUtils;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.welbetix.public_library.model.Api;

/**
 * Picks the server address: the system property yao12345.base_url, else the stored value under
 * KEY_BASE_URL, else the code's own address (HttpUrl.BASE_URL) stays.
 */
public class BaseUrlAmbientUtil {
    public static final String PROPERTY_BASE_URL = "yao12345.base_url";
    public static final String KEY_BASE_URL = "base_url";

    public static void init() {
        String url = System.getProperty(PROPERTY_BASE_URL);
        if (TextUtils.isEmpty(url)) url = SPUtils.getString(KEY_BASE_URL, "");
        if (!TextUtils.isEmpty(url)) Api.setBaseUrl(url.endsWith("/") ? url : url + "/");
    }
}

package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id: Android's ANDROID_ID, empty when the system has none.
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

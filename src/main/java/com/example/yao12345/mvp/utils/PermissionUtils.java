package com.example.yao12345.mvp.utils;

import android.Manifest;
import android.content.Context;

import com.example.mvplibrary.utils.debug_util.T;
import com.example.yao12345.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Runtime permission requests of the home pages' scan button.
 */
public class PermissionUtils {

    /**
     * Asks for the camera; a refusal is told with a toast.
     */
    public static void requestCamera(Context context, RxPermissions rxPermissions) {
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (!granted) {
                T.showShort(context.getString(R.string.get_power_refuse));
            }
        });
    }
}

package com.example.yao12345.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * Login gate, logout and quitting. The login screen is opened by name, so that this helper (used
 * by most screens) does not need LoginActivity, which needs MainActivity and its tabs, to compile.
 */
public class LogoutHelper {

    private static final String LOGIN_ACTIVITY = "com.example.yao12345.mvp.ui.activity.account.LoginActivity";

    /**
     * True when a user is logged in; otherwise opens the login screen and answers false.
     */
    public static boolean isLogin(Context context) {
        if (UserServiceUtil.isLogin()) {
            return true;
        }
        openLogin(context);
        return false;
    }

    /**
     * Whether the home page offers to create a store verification: to visitors and to users
     * without a current store.
     */
    public static boolean isShowAuthStore(Context context) {
        return !UserServiceUtil.isLogin() || ObjectUtils.isEmpty(UserServiceUtil.getStoreId());
    }

    /**
     * Clears the session and tells the screens ("logout_success"; MainActivity goes back to the
     * visitor home). openLogin then opens the login screen, finish closes the calling screen.
     */
    public static void logout(Activity activity, boolean openLogin, boolean finish) {
        UserServiceUtil.quitUser();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("logout_success"));
        if (openLogin) {
            openLogin(activity);
        }
        if (finish) {
            activity.finish();
        }
    }

    private static void openLogin(Context context) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Quits the app: finishes every open screen.
     */
    public static void close(Context context) {
        ActivityManager.getAppInstance().finishAllActivity();
    }
}

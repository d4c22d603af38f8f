// Stand-in for the JPush SDK: JPushInterface. No push service runs: init and setDebugMode do
// nothing and the device has no registration id ("").
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}

/*
 * Names keys and fallback values shared across the app: stored login and first-run flags,
 * permission timing and refusal counts, and location fields with a default longitude and latitude.
 * Unlike the other key classes these fields are public static but not final, so any code may
 * reassign them and every later read sees the new value; for the same reason none of them can be a
 * case label in a switch.
 */
package com.welbetix.public_library.mvp.data.common;

public class CommonParams {
    public static String SP_PHONE = "sp_phone";
    /**
     * The value spells "pssword" where the field name says PASSWORD, so code must go through this
     * field instead of rebuilding the text from the name.
     */
    public static String SP_PASSWORD = "sp_pssword";
    public static String SP_PROTOCOL_CHOOSE = "sp_protocol_choose";
    public static String SP_IS_FIRST = "isFirst";
    public static String SP_THIS_VERSION = "is_this_version";
    public static String SP_IS_FIRST_NEW_VERSION = "is_first_new_version";//App新版本第一次登录


    public static String CAR_ID = "car_id";
    public static String AGREE_USER_AND_PRIVACY = "agree_user_and_privacy";

    public static String TIME_STAMP = "time_stamp";

    public static String TIME_STAMP_LOCATION_PERMISSION = "time_stamp_location_permission";
    public static String LOCATION_REFUSE_COUNT = "location_refuse_count";//用户拒绝位置权限的次数

    public static String TELEPHONE_RECEIVER = "telephone_receiver";
    public static String HIDE_SWITCH_TIP_USER_ID_ = "hide_switch_tip_user_id_";

    public static String LONGITUDE = "longitude";
    public static String LATITUDE = "latitude";

    /**
     * The defaults are held as text, so code needing numbers must parse them first, for example
     * with Double.parseDouble.
     */
    public static String DEFAULT_LONGITUDE = "113.337581";
    public static String DEFAULT_LATITUDE = "23.21245";
}

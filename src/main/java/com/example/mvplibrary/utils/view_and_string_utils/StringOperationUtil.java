package com.example.mvplibrary.utils.view_and_string_utils;

/**
 * String helpers.
 */
public class StringOperationUtil {

    private StringOperationUtil() {
    }

    /**
     * Joins the parts in order; null parts are left out.
     */
    public static String appendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}

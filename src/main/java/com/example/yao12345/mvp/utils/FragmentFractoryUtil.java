package com.example.yao12345.mvp.utils;

/**
 * MainActivity clears the tab-fragment cache here when it is destroyed. Its tabs are the static
 * fragments of its layout, so no fragment is cached and there is nothing to clear.
 */
public class FragmentFractoryUtil {

    public static void cleanFragmentMap() {
    }
}

package com.example.yao12345.mvp.utils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache of tab fragments by index; MainActivity empties it when it is destroyed.
 */
public class FragmentFractoryUtil {

    private static final Map<Integer, Fragment> FRAGMENT_MAP = new HashMap<>();

    public static void cleanFragmentMap() {
        FRAGMENT_MAP.clear();
    }
}

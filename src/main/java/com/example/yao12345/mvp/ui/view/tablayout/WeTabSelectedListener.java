package com.example.yao12345.mvp.ui.view.tablayout;

import android.view.View;

/**
 * Told when a tab of a WeTabLayout is chosen: onPreTabSelected before the page changes,
 * onTabSelected after.
 */
public interface WeTabSelectedListener {
    void onPreTabSelected(View v, int position);

    void onTabSelected(View v, int position);
}

/*
 * Opens the shared image preview on a list of picture urls, starting at the given index.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.Context;

import java.util.List;

/**
 * Preview of pictures given by url.
 */
public class PreviewActivity extends ImagePreviewActivity {

    public static void start(Context context, List<String> urls, int position) {
        open(context, PreviewActivity.class, urls, position);
    }
}

/*
 * Turns banner models into their urls and opens the shared image preview on them at the given
 * index.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.Context;

import com.welbetix.public_library.mvp.data.bean.BannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of the pages of a banner (their urls).
 */
public class PreviewBannerActivity extends ImagePreviewActivity {

    public static void start(Context context, List<BannerModel> banners, int position) {
        List<String> urls = new ArrayList<>();
        // Keeps one url per banner, in order, so the index points to the same page in both lists.
        for (BannerModel banner : banners) {
            urls.add(banner.getUrl());
        }
        open(context, PreviewBannerActivity.class, urls, position);
    }
}

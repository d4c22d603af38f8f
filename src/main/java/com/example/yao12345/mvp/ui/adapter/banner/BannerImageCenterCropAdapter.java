package com.example.yao12345.mvp.ui.adapter.banner;

import android.widget.ImageView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;

import java.util.List;

/**
 * Banner of pictures cropped to fill the banner (CENTER_CROP), for photos of any shape.
 */
public class BannerImageCenterCropAdapter extends BannerImageCommonAdapter {

    public BannerImageCenterCropAdapter(List<BannerModel> datas) {
        super(datas, ImageView.ScaleType.CENTER_CROP);
    }
}

package com.example.yao12345.mvp.ui.adapter.banner;

import com.welbetix.public_library.mvp.data.bean.BannerModel;

import java.util.List;

/**
 * Banner of pictures for the short (120dp) banners: same pages as BannerImageCommonAdapter.
 */
public class BannerImage120Adapter extends BannerImageCommonAdapter {

    public BannerImage120Adapter(List<BannerModel> datas) {
        super(datas);
    }
}

/*
 * Creates one full-size ImageView per banner page with a fixed scale type and loads each page's
 * url into it with Glide. Subclasses pick the scale type through the protected constructor.
 */
package com.example.yao12345.mvp.ui.adapter.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.mvplibrary.adapter.BannerImageHolder;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of pictures (BannerModel.url), each filling the banner (FIT_XY).
 */
public class BannerImageCommonAdapter extends BannerAdapter<BannerModel, BannerImageHolder> {

    private final ImageView.ScaleType scaleType;

    public BannerImageCommonAdapter(List<BannerModel> datas) {
        this(datas, ImageView.ScaleType.FIT_XY);
    }

    protected BannerImageCommonAdapter(List<BannerModel> datas, ImageView.ScaleType scaleType) {
        super(datas);
        this.scaleType = scaleType;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view is built in code and fills the page, so the scale type alone decides how the
        // picture fits.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(scaleType);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
        // Glide.with(View) ties the load to that view's lifecycle, and a new bind replaces the
        // earlier load on the same view.
        Glide.with(holder.itemView).load(data.getUrl()).into(holder.imageView);
    }
}

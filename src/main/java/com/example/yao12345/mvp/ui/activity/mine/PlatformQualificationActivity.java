/*
 * loadData asks PlatformInfoPresenter for the platform info. getPlatformInfoSuccess then turns
 * each licence URL into a full-width ImageView in ll_license and loads the image with Glide. When
 * the licence list is empty, tv_empty is shown instead.
 */
package com.example.yao12345.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.PlatformInfoContact;
import com.example.yao12345.mvp.presenter.presenter.PlatformInfoPresenter;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

/**
 * Platform qualification: the platform's licence images (mall/sys_info), one under the other.
 */
public class PlatformQualificationActivity extends BaseActivity<PlatformInfoContact.presenter> implements PlatformInfoContact.view {

    /**
     * The container that is rebuilt on every result.
     */
    private LinearLayout ll_license;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, PlatformQualificationActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_platform_qualification;
    }

    @Override
    protected String getTitleText() {
        return "平台资质";
    }

    @Override
    protected PlatformInfoContact.presenter initPresenter() {
        return new PlatformInfoPresenter(this);
    }

    @Override
    protected void initView() {
        ll_license = findViewById(R.id.ll_license);
    }

    @Override
    protected void loadData() {
        presenter.getPlatformInfo();
    }

    @Override
    public void getPlatformInfoSuccess(PlatformModel platform) {
        // Clearing first means a repeated response replaces the images instead of adding a second
        // set.
        ll_license.removeAllViews();
        // When ObjectUtils.isEmpty reports the licence list empty, tv_empty is made visible and no
        // image is added.
        if (ObjectUtils.isEmpty(platform.getLicense())) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
            return;
        }
        for (String url : platform.getLicense()) {
            ImageView image = new ImageView(mContext);
            // With adjustViewBounds and a wrap_content height, each image's height follows its
            // aspect ratio at full width.
            image.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves a 10dp gap below each image, converted to pixels for the screen's density.
            params.bottomMargin = DensityUtils.dp2px(mContext, 10);
            ll_license.addView(image, params);
            // Images are stacked in the order of the licence list, each loaded into its view after
            // the view is added.
            GlideImgManager.glideLoader(mContext, url, image);
        }
    }
}

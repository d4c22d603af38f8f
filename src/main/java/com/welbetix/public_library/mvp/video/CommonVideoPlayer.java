/*
 * Extends the GSY standard player into a trimmed player. init hides the stock title, back, time,
 * progress and fullscreen widgets and wires three buttons of its own: volume, shrink and full.
 * Mute state lives in the BannerModel. setBannerModel and the volume button push that state to the
 * shared GSYVideoManager and swap the icon. Full goes through the base class's window fullscreen,
 * and shrink returns from it.
 */
package com.welbetix.public_library.mvp.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class CommonVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Holds the mute flag. It stays null until setBannerModel is called, and updateMute reads it
     * without a null check.
     */
    private BannerModel bannerModel;
    private ImageView mIvFull;
    private ImageView mIvShrink;
    private ImageView mIvVolume;

    public CommonVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CommonVideoPlayer(Context context) {
        super(context);
    }

    public CommonVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
        updateMute();
    }

    /**
     * This and the next two setters need init to have run first, because the three image views are
     * assigned there.
     */
    public void setShowFull(boolean showFull) {
        if (showFull) {
            mIvFull.setVisibility(View.VISIBLE);
        } else {
            mIvFull.setVisibility(View.GONE);
        }
    }

    public void setShowShrink(boolean showShrink) {
        if (showShrink) {
            mIvShrink.setVisibility(View.VISIBLE);
        } else {
            mIvShrink.setVisibility(View.GONE);
        }
    }

    public void setShowMute(boolean showMute) {
        if (showMute) {
            mIvVolume.setVisibility(View.VISIBLE);
        } else {
            mIvVolume.setVisibility(View.GONE);
        }
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // These views come from the base class. They are hidden so only the three buttons below
        // control playback UI.
        mTitleTextView.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);

        mCurrentTimeTextView.setVisibility(View.GONE);
        mTotalTimeTextView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mBottomProgressBar.setVisibility(View.GONE);
        mFullscreenButton.setVisibility(View.GONE);

        // The layout from getLayoutId must contain these three ids, or the fields stay null and
        // the listeners below fail.
        mIvVolume = ((ImageView) findViewById(R.id.mIvVolume));
        mIvShrink = ((ImageView) findViewById(R.id.mIvShrink));
        mIvFull = ((ImageView) findViewById(R.id.mIvFull));

        // A fullscreen instance shows shrink and hides volume. A normal instance does the reverse,
        // and full keeps its layout visibility until setShowFull is called.
        if (mIfCurrentIsFullscreen) {
            mIvVolume.setVisibility(View.GONE);
            mIvShrink.setVisibility(View.VISIBLE);
        } else {
            mIvVolume.setVisibility(View.VISIBLE);
            mIvShrink.setVisibility(View.GONE);
        }

        mIvVolume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a banner model is set. Otherwise the flag is flipped
                // and updateMute applies it, for example isMute false becomes true and the muted
                // icon is shown.
                if (ObjectUtils.isNotEmpty(bannerModel)) {
                    bannerModel.setMute(!bannerModel.isMute);
                    updateMute();
                }
            }
        });

        mIvShrink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromFull(context);
            }
        });

        mIvFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are passed as true for the actionBar and statusBar arguments.
                startWindowFullscreen(context, true, true);
            }
        });
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);

    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer player) {
        super.resolveNormalVideoShow(oldF, vp, player);

    }

    /**
     * Needs a non-null bannerModel and an assigned mIvVolume. The mute flag is set on the
     * GSYVideoManager singleton, not on this view alone.
     */
    public void updateMute() {
        GSYVideoManager.instance().setNeedMute((bannerModel.isMute));
        if (bannerModel.isMute) {
            mIvVolume.setImageResource(R.mipmap.icon_no_video);
        } else {
            mIvVolume.setImageResource(R.mipmap.icon_video);
        }
    }

    /**
     * init looks up mIvVolume, mIvShrink and mIvFull in this layout.
     */
    @Override
    public int getLayoutId() {

        return R.layout.layout_common_video;
    }

    @Override
    protected int getVolumeLayoutId() {

        return R.layout.common_video_volume_dialog;
    }

    @Override
    protected void startPrepare() {

        super.startPrepare();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

}

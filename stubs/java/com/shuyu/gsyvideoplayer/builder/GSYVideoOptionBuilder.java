// Stand-in for GSYVideoPlayer: GSYVideoOptionBuilder. build(player) gives the player its cover
// (thumb) view; the playback options have no effect on the stand-in player, which plays nothing.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private View mThumbImageView;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean startAfterPrepared) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setEnlargeImageRes(int enlargeImageRes) {
        return this;
    }

    public GSYVideoOptionBuilder setShrinkImageRes(int shrinkImageRes) {
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        return this;
    }

    /**
     * Only the cover view reaches the player in this stub. The library's build also hands it the
     * url, the callbacks and the other options set above, and these are dropped here.
     */
    public void build(StandardGSYVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
    }
}

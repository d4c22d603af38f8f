// Stand-in for GSYVideoPlayer: GSYBaseVideoPlayer, base of the player views. The stand-in plays
// no video: it shows the subclass's layout (getLayoutId) over the cover view given by the option
// builder. The standard skin's controls (title, back, times, progress, fullscreen) are plain views
// kept for subclasses that hide or restyle them; they are not shown. There is no fullscreen mode.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected boolean mIfCurrentIsFullscreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    private FrameLayout mThumbContainer;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mCurrentTimeTextView = new TextView(context);
        mTotalTimeTextView = new TextView(context);
        mProgressBar = new SeekBar(context);
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mFullscreenButton = new ImageView(context);
    }

    public abstract int getLayoutId();

    protected int getVolumeLayoutId() {
        return 0;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * This does nothing in this stub, where the library prepares and starts playing the set url.
     */
    public void startPlayLogic() {
        startPrepare();
    }

    protected void startPrepare() {
    }

    /**
     * This is empty in this stub, where the library pauses the playing video.
     */
    public void onVideoPause() {
    }

    /**
     * This stub returns this same player and changes nothing, where the library builds a separate
     * fullscreen player, shows it over the window and returns that one.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    protected void backFromFull(Context context) {
    }

    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer player) {
    }
}

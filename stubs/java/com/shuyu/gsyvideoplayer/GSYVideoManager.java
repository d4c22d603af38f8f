// Stand-in for GSYVideoPlayer: GSYVideoManager, the shared player manager. The stand-in plays no
// video, so its controls (mute, start, pause, stop, release) have nothing to act on.
package com.shuyu.gsyvideoplayer;

public final class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
    }

    public void setNeedMute(boolean needMute) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }
}

// Stand-in for GSYVideoPlayer: GSYSampleCallBack, playback events with empty defaults for
// subclasses to override. The stand-in player plays nothing, so it sends none of them.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }
}

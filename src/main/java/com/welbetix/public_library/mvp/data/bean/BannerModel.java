package com.welbetix.public_library.mvp.data.bean;

/**
 * One banner page (image or video) built locally. viewType (public, BannerMultiTypesAdapter reads the field)
 * picks the banner holder; isMute and isAutoComplete are public playback flags that callers also read directly.
 */
public class BannerModel {
    private String url;
    public int viewType;
    public boolean isMute;
    public boolean isAutoComplete;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isAutoComplete() {
        return isAutoComplete;
    }

    public void setAutoComplete(boolean autoComplete) {
        isAutoComplete = autoComplete;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}

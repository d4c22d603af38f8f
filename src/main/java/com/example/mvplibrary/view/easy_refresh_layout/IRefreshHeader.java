package com.example.mvplibrary.view.easy_refresh_layout;

/**
 * A header view of EasyRefreshLayout. The layout calls these as the user pulls and the refresh
 * runs and ends.
 */
public interface IRefreshHeader {

    /**
     * Back to idle (header hidden).
     */
    void reset();

    /**
     * A pull has started.
     */
    void pull();

    /**
     * The refresh is running.
     */
    void refreshing();

    /**
     * The header moved from oldPosition to newPosition (px pulled down); viewHeight is the height
     * at which a release starts a refresh.
     */
    void onPositionChange(float oldPosition, float newPosition, float viewHeight, boolean showHeadView, State state);

    /**
     * The refresh has finished.
     */
    void complete();
}

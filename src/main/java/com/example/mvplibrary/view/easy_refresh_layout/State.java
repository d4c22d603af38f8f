package com.example.mvplibrary.view.easy_refresh_layout;

/**
 * States of an EasyRefreshLayout, passed to its header.
 */
public enum State {
    /**
     * Idle, header hidden.
     */
    RESET,
    /**
     * The user is pulling the header down.
     */
    PULL,
    /**
     * Released past the header height: the refresh is running.
     */
    REFRESHING,
    /**
     * refreshComplete was called; the header is going back up.
     */
    COMPLETE
}

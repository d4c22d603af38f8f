package com.example.mvplibrary.mvpbase;

/**
 * What every screen offers its presenter: the loading dialog and the not-logged-in answer.
 */
public interface BaseView {
    void dismissLoadingDialog();

    void unLogin();
}

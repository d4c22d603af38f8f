/*
 * Pairs the download screen's callbacks (total size, progress, finished file, error) with the
 * presenter calls that start a download of a url or cancel it.
 */
package com.welbetix.public_library.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

import java.io.File;

public interface DownloadContract {

    public interface view extends BaseView {
        void setMax(long total);

        void downLoading(int progress);

        void downSuccess(File file);

        void showError(String msg);
    }

    public interface presenter extends BasePresenter {
        void downFile(String url);

        void cancelDownFile();
    }
}

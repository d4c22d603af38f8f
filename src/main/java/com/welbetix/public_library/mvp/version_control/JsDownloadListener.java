package com.welbetix.public_library.mvp.version_control;

/**
 * Hears a download: its total size, its progress in percent and its failure.
 */
public interface JsDownloadListener {
    void onStartDownload(long total);

    void onProgress(int progress);

    void onFail(String errorInfo);
}

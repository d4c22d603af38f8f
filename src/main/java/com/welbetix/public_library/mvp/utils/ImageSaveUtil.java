/*
 * Saves a picture from a url to the gallery: save starts the download in DownloadImagePresenter,
 * which reports back through the DownloadContract.view methods here. downSuccess decodes the file,
 * stores it and toasts the outcome, and showError toasts a failure. The size, progress,
 * loading-dialog and login callbacks do nothing.
 */
package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FileManipulationUtils;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadImagePresenter;

import java.io.File;

/**
 * Saves a picture given by url to the gallery: DownloadImagePresenter downloads it, then it is
 * written to the gallery (FileManipulationUtils) and a toast says whether that worked.
 */
public class ImageSaveUtil implements DownloadContract.view {

    private final Context context;
    private final DownloadImagePresenter presenter;

    /**
     * The presenter gets this object as its view, so its results come back to downSuccess or
     * showError.
     */
    public ImageSaveUtil(Context context) {
        this.context = context;
        presenter = new DownloadImagePresenter(this);
        presenter.setContext(context);
    }

    public void save(String url) {
        presenter.downFile(url);
    }

    @Override
    public void setMax(long total) {
    }

    @Override
    public void downLoading(int progress) {
    }

    @Override
    public void downSuccess(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        String saved = FileManipulationUtils.saveBtitmapToGallery(context.getApplicationContext(), bitmap);
        // A null or empty path from the gallery save counts as a failure, since TextUtils.isEmpty
        // covers both.
        ToastUtil.showShort(context.getString(TextUtils.isEmpty(saved) ? R.string.save_fail : R.string.save_success));
    }

    /** May come from the download's thread. */
    @Override
    public void showError(String msg) {
        // Posting to the main looper lets the toast be shown whatever thread reports the error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(context.getString(R.string.save_fail));
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void unLogin() {
    }
}

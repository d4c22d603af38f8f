// Stand-in for Matisse: SelectionCreator, the builder returned by Matisse.choose. forResult starts
// the camera (onlyCapture), or the system picker with the camera offered beside it (capture), or
// the picker alone. Grid size, counting, orientation, engine, filters, thumbnail scale and theme
// style the real picker's own screen and are accepted without effect.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private boolean mOnlyCapture;
    private CaptureStrategy mCaptureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * This stub has no range check, where the library throws for values below one. The count only
     * sets EXTRA_ALLOW_MULTIPLE, with anything above one allowing several items, so the system
     * picker enforces no limit.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator onlyCapture(boolean onlyCapture) {
        mOnlyCapture = onlyCapture;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Matisse.appContext = activity.getApplicationContext();
        Matisse.pendingCapturePath = null;
        Intent camera = mCapture || mOnlyCapture ? cameraIntent(activity) : null;
        Intent intent;
        if (mOnlyCapture && camera != null) {
            intent = camera;
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            String[] types = new String[mMimeTypes.size()];
            int i = 0;
            for (MimeType type : mMimeTypes) {
                types[i++] = type.mimeTypeName;
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
            intent = camera == null ? pick
                    : Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** A camera intent writing into the CaptureStrategy folder; null when no FileProvider fits. */
    private Intent cameraIntent(Activity activity) {
        // Without a CaptureStrategy this stub drops the camera without a word, and onlyCapture
        // falls back to the picker. The library instead throws when capture is on and no strategy
        // is set.
        if (mCaptureStrategy == null) {
            return null;
        }
        File dir = mCaptureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        if (mCaptureStrategy.directory != null) {
            dir = new File(dir, mCaptureStrategy.directory);
        }
        dir.mkdirs();
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Matisse.pendingCapturePath = file.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

// Stand-in for AlbumCameraRecorder (zhongjh): GlobalSetting, the builder returned by
// MultiMediaSetting.choose. forResult opens the system camera when a CameraSetting was given
// (photo, or a choice of photo / video when the camera allows video), otherwise the system picker
// for the chosen types, allowing several items while more than one image may still be added.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.listener.ImageCompressionInterface;

import java.io.File;
import java.util.Set;

public class GlobalSetting {

    private Activity activity;
    private Set<MimeType> mimeTypes = MimeType.ofAll();
    private CameraSetting cameraSetting;
    private SaveStrategy saveStrategy;
    private int remainingImages = 1;

    GlobalSetting(Activity activity) {
        this.activity = activity;
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** Picked files are returned uncompressed; accepted without effect. */
    public GlobalSetting setOnImageCompressionInterface(ImageCompressionInterface compression) {
        return this;
    }

    /** The system picker has no editor; accepted without effect. */
    public GlobalSetting isImageEdit(boolean imageEdit) {
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    /**
     * Clears any camera setting, so forResult opens the picker; in the library the album and
     * camera settings are kept side by side as separate tabs.
     */
    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.cameraSetting = null;
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy saveStrategy) {
        this.saveStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Only the image limit is kept, and only to decide whether the picker allows several items;
     * nothing is enforced here, unlike the library, which caps each media type.
     */
    public GlobalSetting maxSelectablePerMediaType(int maxSelectable, int maxImageSelectable,
                                                   int maxVideoSelectable, int maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount,
                                                   int alreadyAudioCount) {
        this.remainingImages = maxImageSelectable - alreadyImageCount;
        return this;
    }

    public void forResult(int requestCode) {
        if (activity == null) {
            return;
        }
        MultiMediaSetting.appContext = activity.getApplicationContext();
        MultiMediaSetting.pendingCapturePath = null;
        Intent intent;
        if (cameraSetting != null) {
            Intent photo = photoIntent();
            if (MultiMediaSetting.hasVideo(cameraSetting.mimeTypes)) {
                Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra(MediaStore.EXTRA_DURATION_LIMIT, cameraSetting.duration);
                intent = photo == null ? video
                        : Intent.createChooser(photo, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{video});
            } else {
                intent = photo != null ? photo : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        } else {
            boolean images = false;
            boolean videos = MultiMediaSetting.hasVideo(mimeTypes);
            for (MimeType type : mimeTypes) {
                images |= type.getMimeTypeName().startsWith("image");
            }
            String[] types = images && videos ? new String[]{"image/*", "video/*"}
                    : new String[]{videos ? "video/*" : "image/*"};
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(types.length == 1 ? types[0] : "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remainingImages > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** A photo intent writing into the SaveStrategy folder; null when no FileProvider fits. */
    private Intent photoIntent() {
        if (saveStrategy == null) {
            return null;
        }
        String directory = saveStrategy.getDirectory();
        File dir;
        if (directory != null && directory.startsWith("/")) {
            dir = new File(directory);
        } else {
            File base = saveStrategy.isPublic()
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (base == null) {
                return null;
            }
            dir = directory == null ? base : new File(base, directory);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, saveStrategy.getAuthority(), file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        MultiMediaSetting.pendingCapturePath = file.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Drops the activity; call from the activity's onDestroy. */
    public void onDestroy() {
        activity = null;
    }
}

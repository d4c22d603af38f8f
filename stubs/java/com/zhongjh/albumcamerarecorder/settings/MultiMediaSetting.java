// Stand-in for AlbumCameraRecorder (zhongjh): MultiMediaSetting, entry of the picker.
// obtainLocalFileResult turns a result into LocalFiles with local paths: picked content is copied
// into the app's cache, a photo taken by the camera is read from where it was saved.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MultiMediaSetting {

    static Context appContext;
    static String pendingCapturePath;

    private MultiMediaSetting() {
    }

    public static GlobalSetting from(Activity activity) {
        return new GlobalSetting(activity);
    }

    /**
     * The library reads back the selection it placed in the result intent; here the list is
     * rebuilt from the intent's URIs, or from the photo path forResult saved when no URI came
     * back.
     */
    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalFile> files = new ArrayList<>();
        if (uris.isEmpty() && pendingCapturePath != null && new File(pendingCapturePath).length() > 0) {
            files.add(new LocalFile(pendingCapturePath, MimeType.JPEG.getMimeTypeName()));
        }
        pendingCapturePath = null;
        for (Uri uri : uris) {
            LocalFile file = copyToCache(uri);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    private static LocalFile copyToCache(Uri uri) {
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "." + (extension == null ? "bin" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return new LocalFile(file.getAbsolutePath(), mimeType == null ? "" : mimeType);
    }

    static boolean hasVideo(Set<MimeType> types) {
        for (MimeType type : types) {
            if (type.getMimeTypeName().startsWith("video")) {
                return true;
            }
        }
        return false;
    }
}

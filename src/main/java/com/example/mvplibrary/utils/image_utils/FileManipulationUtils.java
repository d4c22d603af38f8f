/*
 * Writes a bitmap into the shared Pictures collection as a full-quality JPEG. On Android 10 and
 * later it goes through MediaStore: it inserts an entry, streams the JPEG into it, and deletes the
 * entry again if that fails. Earlier versions write a file straight into the public Pictures
 * directory and then pass its path to MediaScanner. Each failure returns "" rather than throwing.
 */
package com.example.mvplibrary.utils.image_utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving images to the device.
 */
public class FileManipulationUtils {

    private FileManipulationUtils() {
    }

    /**
     * Saves the bitmap as a JPEG in the gallery (Pictures) and returns where it went: the content
     * URI on Android 10+, the file path before. Returns "" when the bitmap is null or saving fails.
     */
    public static String saveBtitmapToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond get the same name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the image under Pictures; this column exists only from Android
            // 10, which is why the version check comes first.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return "";
            }
            // try-with-resources closes the stream whether compress succeeds, fails or throws.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // Deletes the entry that insert already created, so an empty picture is not
                    // left in the gallery.
                    resolver.delete(uri, null, null);
                    return "";
                }
                return uri.toString();
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return "";
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        // Runs only after the try block has closed the stream, so the file on disk is complete
        // when its path is passed on.
        new MediaScanner(context).scanFile(file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}

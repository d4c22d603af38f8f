package com.example.mvplibrary.utils.image_utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: everything lives in the app's own external files directory (no
 * storage permission needed), or in its internal files directory when there is no external one.
 * initMatissePath(context) runs once in Application.onCreate; the directories are created when
 * asked for. Paths returned by the get...SavePath/FilePath methods end with "/".
 */
public class FilePathUtil {

    private static File baseDir;
    private static String authority;

    private FilePathUtil() {
    }

    /**
     * Sets the base directory and the FileProvider authority ("<package>.fileprovider") used for
     * camera captures.
     */
    public static void initMatissePath(Context context) {
        File external = context.getExternalFilesDir(null);
        baseDir = external != null ? external : context.getFilesDir();
        authority = context.getPackageName() + ".fileprovider";
    }

    /**
     * FileProvider authority for captured photos; the manifest must declare a provider with it.
     */
    public static String getMatisseAuthority() {
        return authority;
    }

    /**
     * Sub-directory name for photos taken in the picker.
     */
    public static String getMatisseDirectory() {
        return "photograph";
    }

    public static String getImagePhotographSavePath() {
        return dir("photograph");
    }

    public static String getImageCompressSavePath() {
        return dir("image_compress");
    }

    public static String getImageDowbloadSavePath() {
        return dir("image_download");
    }

    public static String getApkSavePath() {
        return dir("apk");
    }

    public static String getOtherFilePath() {
        return dir("other");
    }

    private static String dir(String name) {
        File base = baseDir != null ? baseDir : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

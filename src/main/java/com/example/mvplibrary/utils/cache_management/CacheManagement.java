/*
 * Sums and clears the files under the app's internal and external cache directories. getCacheSize
 * walks both trees with getFolderSize and turns the byte total into text with formatSize.
 * ClearCache empties both trees with deleteContents but keeps the two cache directories
 * themselves. A null or missing directory counts as zero bytes and as cleared.
 */
package com.example.mvplibrary.utils.cache_management;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache (internal and external cache directories).
 */
public class CacheManagement {

    private CacheManagement() {
    }

    /**
     * The cache size as text, e.g. "12.35MB"; "0" when the cache is empty.
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable, and
        // getFolderSize counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of both cache directories. True when everything was deleted.
     */
    public static boolean ClearCache(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        // Uses &= rather than && so the external directory is still cleared when clearing the
        // internal one failed.
        ok &= deleteContents(context.getExternalCacheDir());
        return ok;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a directory then
        // counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // Children are deleted first because File.delete only removes an empty
                    // directory.
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }

    static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        // Each step divides by 1024 and stops at the first unit whose value is at least 1. For
        // example, 12943360 bytes gives 12640 KB and then 12.34375 MB, shown as "12.34MB".
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private static String round(double value) {
        // Going through Double.toString rounds the printed decimal rather than the exact binary
        // value of the double.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

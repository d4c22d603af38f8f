package com.example.mvplibrary.utils.system_utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes of files and folders as text.
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * The size of the file, or of everything in the folder, in the best unit: "512B", "1.50KB",
     * "2.25MB", "1.00GB". A missing path gives "0B".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        long size = filePath == null ? 0 : getSize(new File(filePath));
        return formatFileSize(size);
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return scale(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return scale(size / (1024d * 1024)) + "MB";
        }
        return scale(size / (1024d * 1024 * 1024)) + "GB";
    }

    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

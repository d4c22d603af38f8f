// Stand-in for AlbumCameraRecorder (zhongjh): MimeType, the image and video types a pick may hold.
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Set;

/**
 * Unlike the library's enum, each type holds only its MIME name, no extensions.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    AVI("video/avi");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mMimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}

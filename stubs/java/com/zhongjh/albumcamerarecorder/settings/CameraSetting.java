// Stand-in for AlbumCameraRecorder (zhongjh): CameraSetting, what the camera may capture (photos,
// and videos when the set holds video types) and the longest video in seconds.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public class CameraSetting {

    Set<MimeType> mimeTypes = MimeType.ofImage();
    int duration = 10;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** The system camera has no minimum length; accepted without effect. */
    public CameraSetting minDuration(int minDuration) {
        return this;
    }

    public CameraSetting duration(int duration) {
        this.duration = duration;
        return this;
    }
}

// Stand-in for AlbumCameraRecorder (zhongjh): AlbumSetting; when given to GlobalSetting the pick
// goes through the system picker.
package com.zhongjh.albumcamerarecorder.settings;

public class AlbumSetting {

    public AlbumSetting(boolean mediaTypeExclusive) {
    }
}

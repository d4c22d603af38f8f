// Stand-in for AlbumCameraRecorder (zhongjh): ImageEngine, the thumbnail loader handed to
// GlobalSetting. The system picker used by the stand-in loads its own thumbnails.
package com.zhongjh.albumcamerarecorder.album.engine;

public interface ImageEngine {
}

// Stand-in for AlbumCameraRecorder (zhongjh): ImageCompressionInterface, the compressor handed to
// GlobalSetting. The stand-in returns picked files as they are, so it calls nothing on it.
package com.zhongjh.common.listener;

public interface ImageCompressionInterface {
}

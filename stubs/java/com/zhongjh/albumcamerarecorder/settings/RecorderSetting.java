// Stand-in for AlbumCameraRecorder (zhongjh): RecorderSetting, the audio-recorder options (the
// stand-in records no audio).
package com.zhongjh.albumcamerarecorder.settings;

public class RecorderSetting {
}

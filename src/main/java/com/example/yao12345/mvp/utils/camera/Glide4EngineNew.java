package com.example.yao12345.mvp.utils.camera;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

/**
 * The picker's image engine, handed to GlobalSetting.imageEngine. The picker in use loads its
 * own thumbnails, so the engine has nothing to load.
 */
public class Glide4EngineNew implements ImageEngine {
}

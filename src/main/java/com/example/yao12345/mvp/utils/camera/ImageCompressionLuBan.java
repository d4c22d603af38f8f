package com.example.yao12345.mvp.utils.camera;

import com.zhongjh.common.listener.ImageCompressionInterface;

/**
 * The picker's compressor, handed to GlobalSetting.setOnImageCompressionInterface. The picker in
 * use returns the picked files as they are and asks nothing of it.
 */
public class ImageCompressionLuBan implements ImageCompressionInterface {
}

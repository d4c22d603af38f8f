// Stand-in for AlbumCameraRecorder (zhongjh): LocalFile, a picked or captured file: its local path
// and MIME type.
package com.zhongjh.common.entity;

public class LocalFile {

    private String path;
    private String mimeType;

    public LocalFile() {
    }

    public LocalFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }
}

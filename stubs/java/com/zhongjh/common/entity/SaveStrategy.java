// Stand-in for AlbumCameraRecorder (zhongjh): SaveStrategy, where camera shots are saved (public or
// app-private Pictures folder, a sub-directory or an absolute path) and the FileProvider authority
// that shares the file with the camera app.
package com.zhongjh.common.entity;

public class SaveStrategy {

    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDirectory() {
        return directory;
    }
}

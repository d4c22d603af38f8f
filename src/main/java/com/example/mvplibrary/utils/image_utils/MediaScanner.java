/*
 * Asks the system media scanner to index files by path, treating them as JPEG images unless mime
 * types are given. scanFile stores the paths and types in fields. It then runs the scan at once if
 * the connection is already up, or connects, after which the connection calls the inner client's
 * onMediaScannerConnected, which reads those fields. Each instance owns one connection and one
 * client, both created in the constructor.
 */
package com.example.mvplibrary.utils.image_utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {
    private MediaScannerConnection mConn = null;
    private SannerClient mClient = null;
    private Context mApplicationContext;

    private String[] mPaths = null;
    private String[] mMimeTypes = null;

    public MediaScanner(Context context) {
        mApplicationContext = context;

        //扫描客户端
        if (mClient == null) {
            mClient = new SannerClient();
        }

        //创建连接，连接后执行MediaScannerConnectionClient的扫描方法
        if (mConn == null) {
            mConn = new MediaScannerConnection(mApplicationContext, mClient);
        }
    }

    public void scanFile(String[] filePaths, String[] mimeTypes) {
        mPaths = filePaths;
        mMimeTypes = mimeTypes;

        // The client reads the stored fields later, so a second scanFile before the connection
        // opens replaces the first call's paths.
        if (mConn.isConnected()) {
            mClient.onMediaScannerConnected();
        } else {
            mConn.connect();
        }
    }

    public void scanFile(String[] filePaths) {
        scanFile(filePaths, null);
    }

    public void scanFile(String filePath) {
        scanFile(new String[]{filePath});
    }

    class SannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
            // With no paths stored, this returns without disconnecting.
            if (mPaths == null) {
                return;
            }

            scan(mPaths, mMimeTypes);
            mConn.disconnect();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            //断开连接
            mConn.disconnect();
        }


        private void scan(String[] filePaths, String[] mimeTypes) {
            if (filePaths != null) {
                // Without mime types, every path gets image/jpeg; two paths produce {"image/jpeg",
                // "image/jpeg"}.
                if (mimeTypes == null) {
                    mimeTypes = new String[filePaths.length];
                    for (int i = 0; i < filePaths.length; i++) {
                        mimeTypes[i] = "image/jpeg";
                    }
                }

                // The static scanFile takes the context and does not go through mConn, and no
                // completion callback is passed.
                MediaScannerConnection.scanFile(mApplicationContext, filePaths, mimeTypes, null);
            }
        }
    }
}

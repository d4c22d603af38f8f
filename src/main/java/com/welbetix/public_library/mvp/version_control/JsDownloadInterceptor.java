/*
 * Wraps each response body so that reading it reports to a JsDownloadListener: the length when the
 * source is first requested, then the percent read after each read. The type and length pass
 * through unchanged.
 */
package com.welbetix.public_library.mvp.version_control;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports a download's size and progress to its listener while the body is read.
 */
public class JsDownloadInterceptor implements okhttp3.Interceptor {
    private final JsDownloadListener listener;

    public JsDownloadInterceptor(JsDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is sent unchanged; only the returned body is swapped for the counting one.
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final JsDownloadListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, JsDownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is made once, so onStartDownload fires only on the first call and the
            // byte count carries on across calls.
            if (source == null) {
                final long total = contentLength();
                if (listener != null) listener.onStartDownload(total);
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        if (count != -1) read += count;
                        // The percent is read * 100 / total, so 512 of 2048 bytes gives 25. An
                        // unknown length (-1) or zero reports nothing. The end of the stream (-1)
                        // adds no bytes but still reports.
                        if (listener != null && total > 0) listener.onProgress((int) (read * 100 / total));
                        return count;
                    }
                });
            }
            return source;
        }
    }
}

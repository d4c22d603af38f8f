/*
 * Downloads a file with Retrofit and RxJava and writes the response body to a local file. The
 * constructor builds a client for this instance only, with JsDownloadInterceptor wrapping the
 * listener, and a Retrofit on the given base URL. download() makes the request on io threads,
 * turns the body into a stream, and writes it to disk on a computation thread. It then hands the
 * stream to ob on the main thread, or any error to t. mDisposable keeps the latest subscription so
 * cancelDownload can stop it.
 */
package com.welbetix.public_library.mvp.version_control;

import com.welbetix.public_library.model.RetrofitService;
import com.example.mvplibrary.utils.debug_util.L;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class DownloadUtils {

    /**
     * Both values are seconds. They become the connect and read timeouts of the OkHttp client in
     * the constructor.
     */
    private final static int DEFAULT_TIMEOUT = 20;  //默认
    private final static int READ_TIMEOUT = 45; //默认

    /**
     * Per instance, so each instance keeps its own client, including its interceptor and listener.
     */
    private Retrofit retrofit;
    /**
     * The same listener goes to the interceptor and to the failure reports in writeFile.
     */
    private JsDownloadListener listener;
    /**
     * Holds only the most recent download. A second call to download overwrites it, so
     * cancelDownload reaches only that last one.
     */
    private Disposable mDisposable = null;
    private String baseUrl;
    private Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public DownloadUtils(String baseUrl, final JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        JsDownloadInterceptor interceptor = new JsDownloadInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converters in the order they are added, so Scalars handles String and
        // primitive bodies before the lenient Gson converter takes the rest.
        retrofitBuilder
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(this.baseUrl);
        retrofit = retrofitBuilder.build();
    }

    /**
     * ob receives the InputStream only after writeFile has read it to the end and closed it. Any
     * error from the request or the write goes to t instead.
     */
    public void download(String file_url, final File destFile, Consumer ob, Consumer t) {
        L.i("下载文件：" + file_url);
        mDisposable = retrofit.create(RetrofitService.class)
                .downloadFile(file_url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation()) //用于计算任务
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // Write errors go to listener.onFail and are then rethrown, so t
                        // receives the error instead of ob.
                        writeFile(inputStream, destFile);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob, t);
    }

    /**
     * Does nothing if download was never called or its subscription is already disposed.
     */
    public void cancelDownload() {
        if (null != mDisposable) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    //保存文件
    private void writeFile(final InputStream in, final File destFile) {
        // The result of delete is ignored. Opening FileOutputStream below creates the file again
        // either way.
        if (destFile.exists()) {
            destFile.delete();
        }

        FileOutputStream outputStream = null;
        try {
            // read returns up to 1024 bytes and -1 at end of stream, so only len bytes of each
            // pass are written. For example, a 2500-byte body gives writes of 1024, 1024 and 452.
            byte[] temp = new byte[1024];
            int len;
            outputStream = new FileOutputStream(destFile);
            while ((len = in.read(temp)) != -1) {
                outputStream.write(temp, 0, len);
            }
            // Both streams are closed again in finally. Closing an already closed stream has no
            // effect, so the double close is harmless.
            in.close();
            outputStream.close();
        } catch (FileNotFoundException e) {
            listener.onFail("FileNotFoundException->" + e.getMessage());
            throw new RuntimeException(e);
        } catch (IOException e) {
            listener.onFail("IOException->" + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

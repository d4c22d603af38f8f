/*
 * Downloads an image to the image download directory and reports progress to the attached view.
 * downFile takes the file name from the URL after its last slash and removes HttpUrl.BASE_URL from
 * the URL. It then deletes any existing file with that name and cancels any running download
 * before starting a new one. A single DownloadUtils is created on the first call, with
 * HttpUrl.BASE_URL as its base, so the shortened URL is resolved against the same address. The
 * listener and consumers touch the view only while isViewAttached() is true. cancelDownFile stops
 * the current download.
 */
package com.welbetix.public_library.mvp.presenter.presenter;

import com.welbetix.public_library.model.HttpUrl;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.version_control.DownloadUtils;
import com.welbetix.public_library.mvp.version_control.JsDownloadListener;
import com.example.mvplibrary.retroft.ExceptionHelper;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;

/**下载*/
public class DownloadImagePresenter extends BasePresenterImpl<DownloadContract.view>
implements DownloadContract.presenter{
    //下载工具类
    private DownloadUtils mDownloadUtils;

    //[图文下载]
    public DownloadImagePresenter(DownloadContract.view view){
        // The view is handed to the base presenter, which supplies the view field and
        // isViewAttached() used by the callbacks.
        super(view);
    }

    @Override
    public void downFile(String url) {
        // If the URL check fails, the name stays "", and the target path is the image directory
        // path with nothing appended.
        String fileName ="";
        //图文详情
        if(ObjectUtils.isNotEmpty(url)){
            //文件
            fileName = url.substring(url.lastIndexOf("/")+1);
            //切割移除 域名
            url = url.replace(HttpUrl.BASE_URL, "");
        }

        //创建保存图片
        File file = new File(FilePathUtil.getImageDowbloadSavePath()+
                fileName);
        // A file with the same name is deleted, so downloading the same image again replaces it.
        if (fileIsExists(file.getAbsolutePath())) {
                file.delete();
        }

        //下载地址参数获取
        if(mDownloadUtils == null){
            // The base address matches the prefix removed from url above. The listener is fixed
            // after the first call.
            mDownloadUtils = new DownloadUtils(HttpUrl.BASE_URL,new JsDownloadListener(){
                //开始下载 总大小
                @Override
                public void onStartDownload(long total) {
                    if (isViewAttached()) {
                        view.setMax(total);
                    }
                }

                //下载监听
                @Override
                public void onProgress(int progress) {
                    if (isViewAttached()) {
                        view.downLoading(progress);
                    }
                }

                //下载失败
                @Override
                public void onFail(String errorInfo) {
                    if (isViewAttached()) {
                        view.showError(errorInfo);
                    }
                }
            });
        }

        //执行下载请求
        Consumer<InputStream> mOnNext= new Consumer<InputStream>() {
            @Override
            public void accept(InputStream response) throws Exception {
                // The stream argument is not used. The view receives the target File.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    view.downSuccess(file);
                }
            }
        };

        Consumer<Throwable> mOnError =new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.i("one-Throwable "+throwable.getMessage());
                if (isViewAttached()) {
                    view.showError(throwable.getMessage());
                }
                // The error is also passed to ExceptionHelper, even when no view is attached.
                ExceptionHelper.handleException(throwable);
            }
        };

        // Any earlier download is cancelled first, so only the latest request continues.
        mDownloadUtils.cancelDownload();
        mDownloadUtils.download(url, file, mOnNext, mOnError);

    }

    @Override
    public void cancelDownFile() {
        // The null check covers a call before downFile has ever run.
        if (mDownloadUtils != null) {
            mDownloadUtils.cancelDownload();
        }
    }


}

/*
 * Gives presenters one way to run network calls and read their replies. Each call is subscribed on
 * the io scheduler and observed on the main thread, and its subscription is kept in one
 * CompositeDisposable that detachView clears while dropping the view. A reply then goes through
 * the login check and the errcode test, and on to either the caller's callback or an error toast.
 * Reply data is turned into a Gson tree and read as a model, a list or a string, giving null, an
 * empty list or an empty string when the tree has another shape. Uploads are built as multipart
 * form fields and file parts, which can be wrapped to report bytes written.
 */
package com.welbetix.public_library.mvp.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Base of the presenters: runs a request off the main thread and hands its envelope to the
 * consumer on the main thread, and reads the envelope (success, error message, not logged in,
 * model and list data).
 */
public class BasePresenterImpl<V extends BaseView> {
    /**
     * isReturnOk compares errcode against this, so any other code, 401 included, counts as
     * failure.
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * A reply with this code ends the session in checkResponseLoginState; it is also not OK, so
     * its message is shown as well.
     */
    public static final int CODE_UN_LOGIN = 401;
    /**
     * One Gson instance is shared by every presenter; Gson instances may be used from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Becomes null after detachView; the request callbacks here check isViewAttached before
     * touching it.
     */
    protected V view;
    /**
     * A Fragment that is not attached yet returns null from getContext, so setContext may be
     * needed before formatBaseRequestParameter.
     */
    protected Context mContext;
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so this presenter
     * can still start requests after detachView.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
        // Activities are Contexts themselves; any other view type leaves mContext null until
        // setContext is called.
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getContext();
        }
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * The screen is gone (its onDestroy): requests still running are cancelled and the view is
     * let go, so no answer reaches it.
     */
    public void detachView() {
        requests.clear();
        view = null;
    }

    /**
     * The caller's consumer runs on the main thread with no attached-view check. Errors, including
     * an exception thrown by the consumer itself, go to onRequestError.
     */
    public void unifiedGetDataRequest(Observable<ResponseModel> observable, Consumer<ResponseModel> consumer) {
        requests.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, this::onRequestError));
    }

    public void unifiedGetDataRequest(Flowable<ResponseModel> flowable, Consumer<ResponseModel> consumer) {
        // The Flowable is converted to an Observable, so it shares the same subscription and error
        // path.
        unifiedGetDataRequest(flowable.toObservable(), consumer);
    }

    /**
     * Runs a request whose success answer goes to onOk; a failure shows its message, and a
     * not-logged-in answer also ends the session.
     */
    protected void request(Observable<ResponseModel> observable, Consumer<ResponseModel> onOk) {
        request(observable, true, onOk);
    }

    /**
     * As request(), for answers that need no login: any failure only shows its message.
     */
    protected void requestWithoutLoginCheck(Observable<ResponseModel> observable, Consumer<ResponseModel> onOk) {
        request(observable, false, onOk);
    }

    /**
     * The loading dialog closes first, and the 401 check runs before the errcode test, so a
     * not-logged-in reply both ends the session and shows its message. Nothing happens if the view
     * detached while the request ran.
     */
    private void request(Observable<ResponseModel> observable, boolean checkLogin, Consumer<ResponseModel> onOk) {
        unifiedGetDataRequest(observable, response -> {
            if (isViewAttached()) {
                view.dismissLoadingDialog();
                if (checkLogin) {
                    checkResponseLoginState(response);
                }
                if (isReturnOk(response)) {
                    onOk.accept(response);
                } else {
                    showErrorMsg(response);
                }
            }
        });
    }

    /**
     * Called when no reply arrives, for example on a transport or parsing failure. The error is
     * always logged; the dialog and the fixed network-failure toast only appear while a view is
     * attached.
     */
    private void onRequestError(Throwable throwable) {
        L.e("request failed: " + throwable);
        if (isViewAttached()) {
            view.dismissLoadingDialog();
            ToastUtil.showShort("网络连接失败，请稍后重试");
        }
    }

    /**
     * The caller's parameters with the public ones (trace id, api version) and the signature.
     */
    public Map<String, String> formatBaseRequestParameter(Map map) {
        // The public parameters are put first, so caller keys with the same name overwrite them
        // before signing. With a null map, only the public parameters are signed.
        HashMap parameter = PublicParameterUtil.putPublicParameter(mContext);
        if (map != null) parameter.putAll(map);
        return PublicParameterUtil.conductEncryptionParameter(mContext, parameter);
    }

    public boolean isReturnOk(ResponseModel responseModel) {
        // A null reply is not OK; showErrorMsg then shows nothing for it.
        return responseModel != null && responseModel.getErrcode() == CODE_SUCCESS;
    }

    public void showErrorMsg(ResponseModel responseModel) {
        // A missing or empty errmsg gives no toast, so that failure passes silently.
        if (responseModel != null && !TextUtils.isEmpty(responseModel.getErrmsg())) {
            ToastUtil.showShort(responseModel.getErrmsg());
        }
    }

    /**
     * A not-logged-in answer ends the local session and tells the view.
     */
    public void checkResponseLoginState(ResponseModel responseModel) {
        if (responseModel != null && responseModel.getErrcode() == CODE_UN_LOGIN) {
            // quitUser runs even after the view is gone; only the unLogin call depends on the
            // view.
            UserServiceUtil.quitUser();
            if (isViewAttached()) view.unLogin();
        }
    }

    private static JsonElement dataTree(ResponseModel responseModel) {
        // A null reply or null data becomes JsonNull through toJsonTree. Values that are not
        // already a tree are serialised into one.
        Object data = responseModel == null ? null : responseModel.getData();
        return data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }

    public <T> T getModelData(ResponseModel responseModel, Class<T> cls) {
        JsonElement tree = dataTree(responseModel);
        // Only a JSON object maps to a model; an array, a primitive or null gives null.
        return tree.isJsonObject() ? GSON.fromJson(tree, cls) : null;
    }

    public <T> List<T> getListData(ResponseModel responseModel, Class<T> cls) {
        // The data itself must be an array: [{...},{...}] gives two items, and anything else gives
        // an empty list.
        return toList(dataTree(responseModel), cls);
    }

    public <T> List<T> getListData(ResponseModel responseModel, String key, Class<T> cls) {
        JsonElement tree = dataTree(responseModel);
        // For {"rows":[...]} with the key rows this returns the items; a missing key or non-object
        // data gives an empty list.
        return toList(tree.isJsonObject() ? tree.getAsJsonObject().get(key) : null, cls);
    }

    private static <T> List<T> toList(JsonElement tree, Class<T> cls) {
        // Returns a new empty list instead of null, so callers can iterate without a null check.
        if (tree == null || !tree.isJsonArray()) return new ArrayList<>();
        // getParameterized builds List<cls> at runtime, so elements become cls instances instead
        // of Gson's default maps.
        return GSON.fromJson(tree, TypeToken.getParameterized(List.class, cls).getType());
    }

    public String getStringData(ResponseModel responseModel) {
        JsonElement tree = dataTree(responseModel);
        // Null data gives an empty string, never null.
        if (tree.isJsonNull()) return "";
        // A primitive gives its plain text, e.g. "abc" becomes abc and 12 becomes 12; objects and
        // arrays give their JSON text.
        return tree.isJsonPrimitive() ? tree.getAsString() : tree.toString();
    }

    public String getStringData(ResponseModel responseModel, String key) {
        JsonElement tree = dataTree(responseModel);
        JsonElement value = tree.isJsonObject() ? ((JsonObject) tree).get(key) : null;
        // A missing key and a JSON null both give an empty string; {"name":"a"} with the key name
        // gives a.
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public boolean fileIsExists(String path) {
        // A null or empty path is rejected before any File is created.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public List<MultipartBody.Part> requestParameter(HashMap<String, String> params, HashMap<String, File> files) {
        return requestParameter(params, files, null);
    }

    /**
     * Multipart parts: one form field per parameter and one file part per file (name = key);
     * the callback hears how many bytes of the files have been written.
     */
    public List<MultipartBody.Part> requestParameter(HashMap<String, String> params, HashMap<String, File> files, RetrofitCallback<String> callback) {
        // Form fields come before file parts; within each group, HashMap iteration decides the
        // order.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field instead of being skipped.
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // Each file is sent as generic bytes whatever its real type, and the part's
                // filename is the File's own name.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue());
                // The body is wrapped only when a callback is given, so the two-argument overload
                // sends plain bodies.
                if (callback != null) body = new ProgressRequestBody(body, callback);
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().getName(), body));
            }
        }
        return parts;
    }

    public List<MultipartBody.Part> requestUploadImageParameter(Map<String, String> params, String fileKey, File file) {
        HashMap<String, File> files = new HashMap<>();
        files.put(fileKey, file);
        // The params are copied into a HashMap to fit requestParameter, and no progress callback
        // is used.
        return requestParameter(params == null ? null : new HashMap<>(params), files, null);
    }

    /**
     * Passes type and length through to the wrapped body and counts bytes as they are written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final RetrofitCallback<String> callback;

        ProgressRequestBody(RequestBody body, RetrofitCallback<String> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once before writing; for a file body it is the file's length.
            final long total = contentLength();
            // A fresh counter starts at zero on every writeTo call, so an upload that is written
            // again reports progress from zero.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Runs on whatever thread writes the body, not necessarily the main thread. A
                    // 10000-byte file might report 8192 and then 10000.
                    callback.onLoading(total, written);
                }
            });
            body.writeTo(counting);
            // The flush pushes the last buffered bytes through the counter into sink; without it
            // the final chunk would be neither sent nor reported.
            counting.flush();
        }
    }
}

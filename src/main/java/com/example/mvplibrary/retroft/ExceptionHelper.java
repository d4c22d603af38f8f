package com.example.mvplibrary.retroft;

import com.example.mvplibrary.utils.debug_util.L;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request error into a message for the user and logs it.
 */
public class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * Returns the message that describes the error (network down, timeout, server status ...).
     */
    public static String handleException(Throwable e) {
        String error;
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            error = "网络连接超时，请稍后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            error = "网络连接异常，请检查网络";
        } else if (e instanceof HttpException) {
            error = "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof com.google.gson.JsonParseException
                || e instanceof org.json.JSONException) {
            error = "数据解析错误";
        } else {
            error = "未知错误";
        }
        L.e("ExceptionHelper: " + error + (e == null ? "" : " (" + e + ")"));
        return error;
    }
}

package com.welbetix.public_library.mvp.utils.upload_file;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an upload: the result, and the bytes written so far while the body is sent.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public abstract void onFailure(Call<T> call, Throwable t);

    public void onLoading(long total, long progress) {
    }
}

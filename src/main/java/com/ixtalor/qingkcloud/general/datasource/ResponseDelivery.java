/*
 * Receives OkHttp's callback on a background thread and records the request together with either
 * the body text or the failure. It then posts itself to the main looper, so run delivers the
 * outcome on the UI thread. An error goes to systemError; otherwise page 0 sends the raw body to
 * loadString and any other page goes to DataRequest.deliver.
 */
package com.ixtalor.qingkcloud.general.datasource;

import android.os.Handler;
import android.os.Looper;

import com.ixtalor.qingkcloud.general.listener.DataCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class ResponseDelivery<T> implements Callback, Runnable {
    final DataRequest<T> dataRequest;
    final int page;
    final DataCallBack<T> callBack;
    private Request request;
    private String body;
    private Exception error;

    ResponseDelivery(DataRequest<T> dataRequest, int page, DataCallBack<T> callBack) {
        this.dataRequest = dataRequest;
        this.page = page;
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        request = call.request();
        error = e;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        request = call.request();
        try {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an IOException, so it takes the same path as a
                // network failure.
                throw new IOException("HTTP " + response.code());
            }
            body = response.body().string();
        } catch (IOException e) {
            error = e;
        } finally {
            // Closing in finally releases the connection whether or not reading the body
            // succeeded.
            response.close();
        }
        // Posted only after body or error has been set, so run always sees a complete result.
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (error != null) {
            callBack.systemError(request, error.getMessage(), error);
        } else if (page == 0) {
            callBack.loadString(body);
        } else {
            dataRequest.deliver(page, body, callBack);
        }
    }
}

// Stand-in for the lib_network module (com.imooc.lib_network), which no registry serves.
package com.imooc.lib_network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.imooc.lib_network.okhttp.listener.DisposeDataHandle;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests with one shared OkHttpClient, parses each JSON answer with fastjson into the
 * handle's class and hands it to the handle's listener on the main thread.
 */
public class CommonOkHttpClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Request request, final DisposeDataHandle handle) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handle, e, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + body);
                    }
                    deliver(handle, JSON.parseObject(body, handle.mClass), true);
                } catch (Exception e) {
                    deliver(handle, e, false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final DisposeDataHandle handle, final Object result, final boolean ok) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    handle.mListener.onSuccess(result);
                } else {
                    handle.mListener.onFailure(result);
                }
            }
        });
    }
}

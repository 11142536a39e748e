// Stand-in for the lib_network module (com.imooc.lib_network), which no registry serves.
package com.imooc.lib_network.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds the OkHttp requests.
 */
public class CommonRequest {

    /** A POST of params as a url-encoded form; null params send an empty form. */
    public static Request createPostRequest(String url, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}

// Stand-in for the lib_network module (com.imooc.lib_network), which no registry serves.
package com.imooc.lib_network.okhttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one form, each value kept as its text.
 */
public class RequestParams {
    public final Map<String, String> urlParams = new LinkedHashMap<>();

    public RequestParams(Map<String, ?> source) {
        for (Map.Entry<String, ?> entry : source.entrySet()) {
            urlParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    @Override
    public String toString() {
        return urlParams.toString();
    }
}

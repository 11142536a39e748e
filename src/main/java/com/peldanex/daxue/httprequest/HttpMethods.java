/*
 * Singleton that sends requests built from a RequestParamBean: the bean's input map becomes the
 * RequestParams, and RequestCenter.getRequest parses the answer into a SearchResultBean handed to
 * the subscriber.
 */
package com.peldanex.daxue.httprequest;

import com.framelibrary.httprequest.RequestParamBean;
import com.imooc.lib_network.okhttp.request.RequestParams;
import com.peldanex.daxue.api.RequestCenter;
import com.peldanex.daxue.bean.SearchResultBean;

/**
 * 以 RequestParamBean 组装参数的请求，经 RequestCenter.getRequest 发出
 */
public class HttpMethods {
    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private static final HttpMethods INSTANCE = new HttpMethods();

    private HttpMethods() {
    }

    public static HttpMethods getInstance() {
        return INSTANCE;
    }

    //请求试卷列表，每页 10 份
    public void pagesRequest(RequestParamBean paramBean, ProgressSubscriber<SearchResultBean> subscriber) {
        RequestCenter.getRequest(RequestCenter.HttpConstants.pagesRequest, new RequestParams(paramBean.getInputs()),
                subscriber, SearchResultBean.class);
    }
}

// Stand-in for the lib_network module (com.imooc.lib_network), which no registry serves.
package com.imooc.lib_network.okhttp.listener;

/**
 * Receives the answer of one request on the main thread.
 */
public interface DisposeDataListener {

    /** responseObj is the answer parsed into the class handed in with the DisposeDataHandle. */
    void onSuccess(Object responseObj);

    /** reasonObj is the Exception that ended the request. */
    void onFailure(Object reasonObj);
}

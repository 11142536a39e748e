// Stand-in for the lib_network module (com.imooc.lib_network), which no registry serves.
package com.imooc.lib_network.okhttp.listener;

/**
 * A listener together with the class that its answer is parsed into.
 */
public class DisposeDataHandle {
    public final DisposeDataListener mListener;
    public final Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        mListener = listener;
        mClass = clazz;
    }
}

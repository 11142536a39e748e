/*
 * Adapts the network library's DisposeDataListener to a typed callback: onSuccess casts the parsed
 * object to T and calls onNext then onCompleted, while onFailure wraps the reason in an
 * ApiException for onError. Both ends dismiss the loading dialog when one was shown, so a subclass
 * that overrides onCompleted or onError must call super to keep the dialog from staying up.
 */
package com.peldanex.daxue.httprequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.framelibrary.httprequest.exception.ApiException;
import com.imooc.lib_network.okhttp.listener.DisposeDataListener;

/**
 * 请求回调：成功时依次调用 onNext、onCompleted；失败时调用 onError，并以 Toast 提示错误。
 * showProgress 为 true 时，请求期间显示加载对话框。
 */
public class ProgressSubscriber<T> implements DisposeDataListener {
    private final Context context;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context, boolean showProgress) {
        this.context = context;
        if (showProgress) {
            // The dialog appears in the constructor, so it shows as soon as the subscriber is
            // created, before the request itself is sent.
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    /**
     * Empty by default; subclasses override it to use the typed result.
     */
    public void onNext(T t) {
    }

    public void onCompleted() {
        dismiss();
    }

    public void onError(ApiException ex) {
        dismiss();
        Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object responseObj) {
        // The cast is unchecked, so a wrong T only fails when the subclass's onNext receives the
        // value.
        onNext((T) responseObj);
        onCompleted();
    }

    @Override
    public void onFailure(Object reasonObj) {
        // Casts the library's reason to Throwable; ApiException keeps its message, which onError
        // then Toasts.
        onError(new ApiException((Throwable) reasonObj));
    }
}

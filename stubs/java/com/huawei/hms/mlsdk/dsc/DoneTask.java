// Part of the HMS ML Kit stand-in: a com.huawei.hmf.tasks.Task that is already done; its listeners
// are posted to the main thread.
package com.huawei.hms.mlsdk.dsc;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

final class DoneTask<T> extends Task<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    DoneTask(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    @Override
    public Task<T> addOnSuccessListener(final OnSuccessListener<T> listener) {
        if (error == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        if (error != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(error);
                }
            });
        }
        return this;
    }
}

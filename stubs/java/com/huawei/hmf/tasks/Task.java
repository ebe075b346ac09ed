// Stand-in for HMS tasks (com.huawei.hmf.tasks.Task): the answer of an asynchronous call; listeners
// added to it are called on the main thread once it has succeeded or failed.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}

package com.lantavio.tender.network.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Every HTTP-200 body reaches onBaseNext as it is, whatever its "code"; the screens check the
 * code themselves. Transport and HTTP failures reach onBaseError, whose default shows the message.
 * With showLoadingDialog a progress dialog stays up while the call runs.
 */
public abstract class DialogObserver<T> implements Observer<T> {
    private final Context mContext;
    private final boolean mShowLoadingDialog;
    private ProgressDialog mDialog;

    public DialogObserver(Context context, boolean showLoadingDialog) {
        mContext = context;
        mShowLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoadingDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismiss();
        onBaseNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (e instanceof HttpException) {
            onBaseError(((HttpException) e).code(), "服务器开小差");
        } else {
            onBaseError(-1, "网络连接失败，请检查网络");
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    protected abstract void onBaseNext(T t);

    protected void onBaseError(int code, String msg) {
        ToastUtils.show(msg);
    }
}

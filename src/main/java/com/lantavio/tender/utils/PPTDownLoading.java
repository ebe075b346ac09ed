/*
 * Wraps one horizontal ProgressDialog per instance. It is created on the first show and reused
 * after that, and each show resets the message and sets the bar back to 0.
 */
package com.lantavio.tender.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The download progress dialog: show(message) opens it at 0 %, setProgress(percent) moves the
 * bar, dismiss() closes it. It cannot be cancelled by the user.
 */
public class PPTDownLoading {
    private final Activity mActivity;
    private ProgressDialog mDialog;

    public PPTDownLoading(Activity activity) {
        mActivity = activity;
    }

    public void show(String message) {
        // A dialog shown on a finishing activity may fail to attach to its window, so show does
        // nothing then.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDialog.setMax(100);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        mDialog.setProgress(0);
        mDialog.show();
    }

    public void setProgress(int progress) {
        // Progress set before the first show is ignored.
        if (mDialog != null) {
            mDialog.setProgress(progress);
        }
    }

    public void dismiss() {
        // mDialog is kept, so a later show reuses the same dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

package com.lantavio.tender.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The 60-second wait after a verification code is sent. App keeps one per screen kind, so the
 * wait outlives the screen; setmButton points it at the button of the screen now open. While it
 * runs the button is disabled and shows the seconds left ("60s"); at the end, or on finishTimer,
 * it is enabled again with "获取验证码".
 */
public class CountDownTimeButton {
    private static final long TOTAL = 60000;
    private Button mButton;
    private CountDownTimer mTimer;

    public void setmButton(Button button) {
        mButton = button;
    }

    public void start() {
        cancelTimer();
        showSeconds(TOTAL);
        mTimer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    public void finishTimer() {
        cancelTimer();
        reset();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showSeconds(long millisUntilFinished) {
        if (mButton != null) {
            mButton.setEnabled(false);
            mButton.setText((millisUntilFinished + 999) / 1000 + "s");
        }
    }

    private void reset() {
        if (mButton != null) {
            mButton.setEnabled(true);
            mButton.setText("获取验证码");
        }
    }
}

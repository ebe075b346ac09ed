/*
 * Sets up process-wide state once, when the application starts: the toast library, the app's
 * storage root in ConstantCode.APP_ROOT_PATH with its image folder, and a location client whose
 * listener copies each fix into the static fields of RuntimeHelper for other screens to read. It
 * also holds three verification-code countdowns that are created on first request, so a countdown
 * begun on one screen keeps running after that screen closes and is found again when it reopens.
 */
package com.lantavio.tender;

import android.app.Application;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.utils.AppActivityManager;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.CountDownTimeButton;

import java.io.File;

/**
 * The application: toasts, the device location client whose fixes fill RuntimeHelper, the app's
 * storage folder, and the verification-code countdowns that outlive their screens.
 */
public class App extends Application {
    /**
     * Set in onCreate; null before the application object is created.
     */
    public static App instance;
    public LocationClient mLocationClient;
    public CountDownTimeButton mRegisterTimeButton;
    public CountDownTimeButton mForgetPwdTimeButton;
    public CountDownTimeButton mWXLoginButton;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        // Resets both values so that screens read null until the first fix of this process
        // arrives.
        RuntimeHelper.locationProvinceCityData = new String[2];
        RuntimeHelper.locationProvinceAdCode = null;
        // 图片压缩等文件的根目录
        File root = getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; internal files
        // storage is used instead.
        if (root == null) {
            root = getFilesDir();
        }
        ConstantCode.APP_ROOT_PATH = root.getAbsolutePath();
        new File(root, "image").mkdirs();
        // 定位: 每次定位结果写入 RuntimeHelper
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix leaves the previous province, city and code in place.
                if (location == null) {
                    return;
                }
                RuntimeHelper.locationProvinceCityData = new String[]{location.getProvince(), location.getCity()};
                String adCode = location.getAdCode();
                // The district code becomes its province's code (110105 -> 110000), the form the
                // province picker and the server use.
                if (adCode != null && adCode.length() >= 2) {
                    RuntimeHelper.locationProvinceAdCode = adCode.substring(0, 2) + "0000";
                }
            }
        });
    }

    /**
     * All three getters work the same way: the first call creates the countdown, and later calls
     * return that same object.
     */
    public CountDownTimeButton getmRegisterTimeButton() {
        if (mRegisterTimeButton == null) {
            mRegisterTimeButton = new CountDownTimeButton();
        }
        return mRegisterTimeButton;
    }

    public CountDownTimeButton getmForgetPwdTimeButton() {
        if (mForgetPwdTimeButton == null) {
            mForgetPwdTimeButton = new CountDownTimeButton();
        }
        return mForgetPwdTimeButton;
    }

    public CountDownTimeButton getmWXLoginButton() {
        if (mWXLoginButton == null) {
            mWXLoginButton = new CountDownTimeButton();
        }
        return mWXLoginButton;
    }

    /**
     * Finishes every activity still open.
     */
    public void popAllActivity() {
        AppActivityManager.getAppManager().finishAllActivity();
    }
}

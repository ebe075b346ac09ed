/*
 * Gives each screen a fixed start-up and matching teardown. onCreate registers the activity with
 * AppActivityManager, sets and binds the layout, registers with EventBus and runs the subclass
 * hooks. Only after that does it start listening for connectivity broadcasts, and onDestroy undoes
 * each of these steps. The receiver remembers the last connection type in mNetType and turns
 * changes into calls to the network hooks. Subclasses also share helpers for status bar height,
 * hiding the keyboard, status bar font colour and a dialog with two or three buttons.
 */
package com.lantavio.tender.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lantavio.tender.utils.AppActivityManager;
import com.lantavio.tender.utils.alertview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen's base. onCreate runs the hooks in this order: initIntent, initViews, initDatas,
 * setListeners, setProgress, after the layout from initLayout() is set and bound. Every EventBus
 * post reaches getEventinfo on the main thread; connectivity changes reach the three network hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    public Activity mActivity;
    protected View mEmptyView;
    private Unbinder mUnbinder;
    /**
     * The value -2 means no broadcast has been seen yet and -1 means no connection; any other
     * value is a ConnectivityManager TYPE_ constant.
     */
    private int mNetType = -2;

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            int type = info != null && info.isConnected() ? info.getType() : -1;
            // The first broadcast only records the state, so hooks fire only on later changes. For
            // example, WIFI to MOBILE calls onWifiChangeTo4G, MOBILE to WIFI calls
            // on4GChangeToWifi, and any type to -1 calls onNotNetwork. Changes from -1 to MOBILE,
            // or from MOBILE to another non-wifi type, call nothing.
            if (mNetType != -2 && type != mNetType) {
                if (type == -1) {
                    onNotNetwork();
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    on4GChangeToWifi();
                } else if (mNetType == ConnectivityManager.TYPE_WIFI) {
                    onWifiChangeTo4G();
                }
            }
            mNetType = type;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        AppActivityManager.getAppManager().addActivity(this);
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        // EventBus.register throws for a class with no @Subscribe method; onEventMainThread below
        // satisfies this for every subclass.
        EventBus.getDefault().register(this);
        initIntent();
        initViews();
        initDatas();
        setListeners();
        setProgress();
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetReceiver);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            // Unbinding sets the bound view fields to null, so a subclass that needs its views in
            // onDestroy must use them before calling super.onDestroy, as WebViewActivity does.
            mUnbinder.unbind();
        }
        AppActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object info) {
        getEventinfo(info);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimen in pixels, and returns 0 when the resource
        // id is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void isImmersionBar(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).init();
    }

    /**
     * The cancel button reports position -1; the others report their index in otherButtons.
     */
    public void showAlertDialog(String title, String msg, String cancel, String[] otherButtons, final OnItemClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg);
        builder.setNegativeButton(cancel, (dialog, which) -> listener.onItemClick(dialog, -1));
        if (otherButtons != null && otherButtons.length > 0) {
            // Only the first two entries of otherButtons become buttons (positive, then neutral);
            // any further entries are ignored.
            builder.setPositiveButton(otherButtons[0], (dialog, which) -> listener.onItemClick(dialog, 0));
        }
        if (otherButtons != null && otherButtons.length > 1) {
            builder.setNeutralButton(otherButtons[1], (dialog, which) -> listener.onItemClick(dialog, 1));
        }
        builder.show();
    }

    protected abstract int initLayout();

    protected abstract void initIntent();

    protected abstract void initViews();

    protected abstract void initDatas();

    protected abstract void setListeners();

    protected abstract void setProgress();

    protected abstract void getEventinfo(Object info);

    protected abstract void on4GChangeToWifi();

    protected abstract void onWifiChangeTo4G();

    protected abstract void onNotNetwork();
}

/*
 * Shows the update prompt for a new app version and installs the downloaded package. The version
 * data arrives in the "beanKey" extra and sets the title, the description and whether the update
 * is forced. Tapping upgrade starts a FileDownLoadManager download, and this activity implements
 * its start, progress, completion and error callbacks, which drive a PPTDownLoading progress
 * dialog. A finished file is kept in mApkFile and checked to have this app's package name and
 * signing certificates. Only after that check is it handed to the system installer through an
 * ACTION_VIEW intent.
 */
package com.lantavio.tender.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ExitAppBean;
import com.lantavio.tender.bean.UpgradeInfoBean;
import com.lantavio.tender.utils.FileDownLoadManager;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.PPTDownLoading;
import com.lantavio.tender.utils.SpannableStringUtils;
import com.lantavio.tender.utils.StringUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class AppUpgradeActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener {

    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_exit_ap)
    TextView mTvExitApp;
    /**
     * Set only in initIntent from the "beanKey" extra, which MainActivity.updateVersionNum fills.
     * initUI and the upgrade click read its fields directly, so the activity needs that extra.
     */
    private UpgradeInfoBean.DataBean mAppVersionInfoBean;
    private FileDownLoadManager mFileDownLoadManager;
    private PPTDownLoading mPPTDownLoading;
    public static final int INSTALL_APK_REQUESTCODE = 1111;
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initIntent() {
        mAppVersionInfoBean = getIntent().getParcelableExtra("beanKey");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_app_upgrade;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        initUI();
        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);
    }

    private void initUI() {
        // 发现新版本 标题
        mTvVersionCode.setText(SpannableStringUtils.getBuilder("发现新版本")
                .setForegroundColor(Color.RED)
                .create());
        if (StringUtils.isNotNull(mAppVersionInfoBean.versionDesc)) {
            // 更新内容
            mTvContent.setText(mAppVersionInfoBean.versionDesc);
        }
        // Only isPower equal to 1 counts as forced. Zero or any other value gives the optional
        // layout, with the close icon and without the exit action.
        if (mAppVersionInfoBean.isPower == 1) { // 强制更新
            mImgClose.setVisibility(View.GONE); // 隐藏关闭按钮
            mTvExitApp.setVisibility(View.VISIBLE); // 显示退出按钮
        } else {
            mImgClose.setVisibility(View.VISIBLE);
            mTvExitApp.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_close, R.id.tv_exit_ap, R.id.tv_go_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_exit_ap:
                // This does not finish the screen itself. MainActivity.getEventinfo reacts to an
                // ExitAppBean by popping all activities and exiting the process 100 ms later.
                EventBus.getDefault().post(new ExitAppBean());
                break;
            // The file name joins a literal prefix, absoluteVersion and the name that
            // FileUtils.getFileUrl2Name returns for downloadUrl. Packages for different
            // absoluteVersion values therefore get different names.
            case R.id.tv_go_upgrade:
                // 下载新版APP
                mFileDownLoadManager.startDownFile(mAppVersionInfoBean.downloadUrl, FileUtils.getDownLoadRootPath(getContext()),
                        "版本"+ mAppVersionInfoBean.absoluteVersion+FileUtils.getFileUrl2Name(mAppVersionInfoBean.downloadUrl));
                break;
            default:
                break;
        }
    }

    @Override
    protected void getEventinfo(Object o) {

    }

    /**
     * 使用隐式意图安装APK
     *
     * @param file APK文件
     * @return 安装意图
     */
    public Intent getFileIntent(File file) {
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                    getApplication().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        String type = getMIMEType(file);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * 获取文件的MIME类型
     *
     * @param file 文件
     * @return MIME类型
     */
    public String getMIMEType(File file) {

        String type = "*/*";
        String fName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex + 1, fName.length());
        if ("apk".equals(end)) {
            type = "application/vnd.android.package-archive";
        }
        return type;
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    public void onTaskStart() {
        mPPTDownLoading.show("版本升级中...");
    }

    @Override
    public void onTaskProgress(int progress) {
        mPPTDownLoading.setProgress(progress);
        Log.d("AAA","onTaskProgress: " + progress);
    }

    private File mApkFile;

    @Override
    public void onTaskComplete(File file) {
        // Kept so that onActivityResult can run the install again with the same file.
        this.mApkFile = file;
        mPPTDownLoading.dismiss();
        ToastUtils.show("新版本下载完成!");
        installApk(file);
    }

    private void installApk(File file) {
        // When the check fails, only a toast is shown and no installer is started.
        if (!isSignedAsThisApp(file)) {
            ToastUtils.show("安装包校验失败");
            return;
        }
        //跳转系统安装
        Intent intent = getFileIntent(file);
        startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The check fails when the file can't be parsed as a package or carries no signatures.
            // It also fails when the package declares a package name other than this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // The signatures are compared as sets, so order doesn't matter and duplicates
            // collapse. An extra or different certificate makes the check fail.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when getPackageInfo can't find this app's own package, which counts as a
            // failed check.
            return false;
        }
    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileDownLoadManager.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A retry needs an OK result with INSTALL_APK_REQUESTCODE and a completed download that
        // set mApkFile. The retry runs the same signature check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INSTALL_APK_REQUESTCODE) {
                if(mApkFile != null){
                    installApk(mApkFile);
                }
            }
        }
    }
}

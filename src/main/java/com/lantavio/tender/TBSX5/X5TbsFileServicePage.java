/*
 * Opens a local document inside the X5 reader view. The path comes from the intent and is checked
 * on disk, then the file is passed to the reader together with a cache folder for its working
 * files. The reader is created in initViews and filled in initDatas, so it must exist before
 * initDatas runs, and it is stopped in onDestroy.
 */
package com.lantavio.tender.TBSX5;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import java.io.File;

/**
 * Shows a downloaded document. Extra "url" is the local path of the file (the file libraries and
 * TenderDocumentActivity put it there after the download); the file is handed to the X5 reader
 * view with "filePath" and a "tempPath" for its working files.
 */
public class X5TbsFileServicePage extends BaseActivity implements TbsReaderView.ReaderCallback {
    @BindView(R.id.X5TbsFileTopPad)
    FrameLayout X5TbsFileTopPad;
    @BindView(R.id.X5TbsFileTitleBar)
    ZTTitleBar X5TbsFileTitleBar;
    @BindView(R.id.fl_TbsReader)
    FrameLayout fl_TbsReader;
    private TbsReaderView mTbsReaderView;
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_x5_tbs_file_service_page;
    }

    @Override
    protected void initIntent() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        // Pads the top by the status bar height, or by 20 px when getStatusBarHeight reports 0.
        X5TbsFileTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        X5TbsFileTitleBar.setModel(1);
        X5TbsFileTitleBar.setBack(true);
        // The activity serves both as the context and as the ReaderCallback for the reader.
        mTbsReaderView = new TbsReaderView(this, this);
        fl_TbsReader.addView(mTbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initDatas() {
        // An empty path, or a path with no file on disk, ends here with a generic title and a
        // toast; the reader stays empty.
        if (StringUtils.isNull(url) || !new File(url).exists()) {
            X5TbsFileTitleBar.setTitle("文件预览");
            ToastUtils.show("文件不存在");
            return;
        }
        File file = new File(url);
        X5TbsFileTitleBar.setTitle(file.getName());
        // Working folder for the reader, under the app cache; it is created on first use.
        File tempDir = new File(getCacheDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", tempDir.getPath());
        // preOpen decides from the extension whether the reader can show this type, and only then
        // is the file opened.
        if (mTbsReaderView.preOpen(getFileType(file.getName()), false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            ToastUtils.show("暂不支持该文件格式");
        }
    }

    /**
     * Returns the text after the last dot, or an empty string when there is none: "plan.v2.docx"
     * gives "docx", "README" gives "".
     */
    private String getFileType(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    protected void onDestroy() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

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
}

/*
 * Lets the user pick one .doc or .docx file from one of three start folders once storage
 * permission is granted. On Submit it sends that file for checking together with the user's
 * department name and the picked file name. onActivityResult stores the picked path and name in
 * fields that the Submit handler reads, and the profile fetched in initDatas is kept for the
 * upload step. Before sending, the file passes through Luban with a filter and a target folder,
 * and the check request is made from Luban's success callback. Returned strings replace the list
 * contents, and tv_vv or tv_xgg is shown depending on whether any came back.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.DarkLabeListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.DarkLabelListBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.dialog.ConfirmOkCancelDialog;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.FileDownLoadManager;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.PPTDownLoading;
import com.lantavio.tender.utils.PermissionRomSetUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.data.ExFilePickerResult;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @function  暗标检查
 */
public class DarkLabelActivity extends BaseActivity {

    @BindView(R.id.DarkLabelTopPad)
    FrameLayout DarkLabelTopPad;

    @BindView(R.id.DarkLabelTitleBar)
    ZTTitleBar DarkLabelTitleBar;
    /**
     * Created once in initViews and reconfigured on every selectFile call.
     */
    private ExFilePicker exFilePicker;
    /**
     * Full path of the picked file; it stays null until a pick succeeds, and until then Submit
     * only shows an error toast.
     */
    private String newPath;
    private String pickedFileName;
    @BindView(R.id.tv_vv)
    TextView tv_vv;
    @BindView(R.id.tv_Submit)
    TextView tv_Submit;
    @BindView(R.id.tv_xgg)
    TextView tv_xgg;
    @BindView(R.id.tv_Announce_FileName)
    TextView tv_Announce_FileName;

    @BindView(R.id.recyc_MaterialsDetails)
    RecyclerView recyc_MaterialsDetails;
    /**
     * Backing list of darkLabeListAdapter; cleared on each new pick and replaced by each check's
     * results.
     */
    private List<String> mdatas=new ArrayList<>();
    private DarkLabeListAdapter darkLabeListAdapter;
    private PPTDownLoading mPPTDownLoading; //文件下载进度条
    private FileDownLoadManager mFileDownLoadManager; //文件下载
    /**
     * Profile from agencyUser; null until that response arrives, and stored even when its code is
     * not 200.
     */
    private PersonalInformationBean myPersonBean;
    @Override
    protected int initLayout() {
        return R.layout.activity_dark_label;
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initViews() {
        // Pushes content below the status bar, using 20 px when the reported height is 0.
        DarkLabelTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);//状态栏
        DarkLabelTitleBar.setTitle("暗标筛查");
        DarkLabelTitleBar.setModel(1);
        DarkLabelTitleBar.setBack(true);
        exFilePicker = new ExFilePicker();
        mPPTDownLoading = new PPTDownLoading(this);

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initDatas() {
        // The list adapter is bound before any request, so results appear by updating mdatas in
        // place.
        recyc_MaterialsDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        darkLabeListAdapter=new DarkLabeListAdapter(R.layout.draklabel_list_item_layout,mdatas);
        recyc_MaterialsDetails.setAdapter(darkLabeListAdapter);
        // The profile is stored whatever the code; a non-200 code only shows the server message.
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                myPersonBean = new Gson().fromJson(data, PersonalInformationBean.class);
                if (myPersonBean.code==200){
                }else {
                    ToastUtils.show(myPersonBean.message);
                }
            }
        });
        // Submit sends the last picked file; without one it shows a toast and does nothing else.
        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传接口
                if (StringUtils.isNotNull(newPath)){
                    uploadFiles(newPath,pickedFileName);
                }else{
                    ToastUtils.show("选择文件时出错，请重试");
                }
            }
        });

    }

    /**
     * Configures the picker for a single file, files only, newest first, no folder creation or
     * sort button, and only doc/docx extensions, then opens it at path with request code 11, which
     * onActivityResult checks.
     */
    final void selectFile(String path) {
        exFilePicker.setCanChooseOnlyOneItem(true);
        exFilePicker.setChoiceType(ExFilePicker.ChoiceType.FILES);
        exFilePicker.setSortingType(ExFilePicker.SortingType.DATE_DESC);
        exFilePicker.setNewFolderButtonDisabled(true);
        exFilePicker.setSortButtonDisabled(true);
        exFilePicker.setQuitButtonEnabled(true);
        exFilePicker.setShowOnlyExtensions("doc", "docx");
        exFilePicker.setStartDirectory(path);
        exFilePicker.start(mActivity, 11);
    }
    /**
     * Asks for the storage permission group; on grant it offers three start folders, and on denial
     * it shows a dialog that can open the permission settings.
     */
    private void selectAnnounceFile() {
        AndPermission.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .onGranted((List<String> permission) -> {
                    List<String> mdata=new ArrayList<>();
                    mdata.add("QQ文件");
                    mdata.add("微信文件");
                    mdata.add("其他");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions follow the list order: the first two entries open
                            // app-specific download folders under external storage, and the third
                            // opens its root.
                            switch (position) {
                                case 0:
                                    selectFile("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                                    break;
                                case 1:
                                    selectFile("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download");
                                    break;
                                case 2:
                                    selectFile("/storage/emulated/0");
                                    break;
                            }
                        }
                    }, mdata);


                })
                .onDenied((List<String> permission) -> {
                    showMessageOKCancel("请开启存储权限");
                })
                .start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code from selectFile; a null or empty result leaves the previous
        // selection unchanged.
        if (requestCode == 11) {
            ExFilePickerResult result = ExFilePickerResult.getFromIntent(data);
            if (result != null && result.getCount() > 0) {
                String path = result.getPath();
                // The directory and first picked name are joined with no separator added.
                // pickedFileName is also sent as the file name for the check.
                pickedFileName = result.getNames().get(0).trim();
               newPath=path+pickedFileName;
                // onActivityResult runs on the main thread, where runOnUiThread executes the block
                // at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       if (StringUtils.isNotNull(pickedFileName)){
                           tv_xgg.setVisibility(View.GONE);
                           tv_vv.setVisibility(View.GONE);
                           tv_Announce_FileName.setVisibility(View.VISIBLE);
                           tv_Announce_FileName.setText(pickedFileName);
                           // Results of the previous file are cleared and both result labels
                           // hidden until the new file is checked.
                           mdatas.clear();
                           darkLabeListAdapter.notifyDataSetChanged();
                       }
                    }
                });
            }

        }

    }
    private void uploadFiles(String path,String fileName) {
        // Luban writes its output under APP_ROOT_PATH + "/image/"; the filter rejects empty paths
        // and paths ending in ".gif" in any letter case, so those inputs are not compressed.
        Luban.with(getContext()).load(path).ignoreBy(10240).setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/").filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }

        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // checkfile takes a list of files; here it holds only the single Luban output.
                List<File> multipartBody = new ArrayList<>();
                multipartBody.add(file);

                try {
                    // Requires the agencyUser response from initDatas to have arrived with data.
                    // Until then this dereference throws, and the catch below asks to try again.
                    HttpManager.getInstance().checkfile(mContext, multipartBody,myPersonBean.data.deptName,fileName, new DialogObserver<String>(mContext, true) {

                        @Override
                        protected void onBaseNext(String data) {
                            DarkLabelListBean darkLabelListBean = GsonUtil.getBean(data,DarkLabelListBean.class);
                            if (darkLabelListBean.code==200){
                                // Cases: null or empty data clears the list and shows tv_xgg; one
                                // or more entries show tv_vv with those entries.
                                boolean mdatasStatus = darkLabelListBean.data != null;
                                boolean mdatasSize = mdatasStatus && darkLabelListBean.data.size() > 0;

                                if (mdatasStatus&mdatasSize){
                                    tv_xgg.setVisibility(View.GONE);
                                    tv_vv.setVisibility(View.VISIBLE);
                                    // Each check's results replace the previous ones.
                                    mdatas.clear();
                                    mdatas.addAll(darkLabelListBean.data);
                                    darkLabeListAdapter.notifyDataSetChanged();
                                }else{
                                    mdatas.clear();
                                    darkLabeListAdapter.notifyDataSetChanged();
                                    tv_xgg.setVisibility(View.VISIBLE);
                                    tv_vv.setVisibility(View.GONE);

                                }
                            }else{
                                // With a non-200 code the list and labels stay as they were, and
                                // the server message is shown.
                                ToastUtils.show(darkLabelListBean.message);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("获取用户信息失败,请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A Luban failure shows the same selection-error toast as a missing pick.
                ToastUtils.show("选择文件时出错，请重试");
            }
        }).launch();
    }
    @Override
    protected void setListeners() {

    }
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_UploadAnnounceFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_UploadAnnounceFile://公告上传
                if (ClickUtil.isFastClick()) {
                    selectAnnounceFile();
                    hideSoftKeyboard();
                }
                break;
        }
    }
    /**
     * Shows the dialog only while the activity exists and is not finishing, but returns it in both
     * cases.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), com.lantavio.tender.R.style.transparentFrameWindowStyle,
                listener, names);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Confirm opens the system permission settings through PermissionRomSetUtil; cancel does
     * nothing.
     */
    private void showMessageOKCancel(String message) {
        ConfirmOkCancelDialog dialog = ConfirmOkCancelDialog.newInstance(message,
                "确定",
                "取消");
        dialog.show(getActivity().getFragmentManager(), "ok");
        dialog.setOnBtnClickListener(new ConfirmOkCancelDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(View v) throws Exception {
                //去开启
                PermissionRomSetUtil.getInstance().goSetPermission(getContext());
            }

            @Override
            public void onBtnCancel(View v) throws Exception {

            }
        });
    }
    /**
     * Base-class event and network hooks are left empty here.
     */
    @Override
    protected void getEventinfo(Object eventInfo) {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onNotNetwork() {

    }
}

/*
 * Runs the project sign-up screen, which lists the materials a project requires, lets the user
 * attach an image to each material and collects the applicant's company and contact details.
 * initDatas loads the material list and the saved contact, which falls back to the agency-user
 * profile when the contact has no company. An image can come from the camera, the gallery picker
 * or the user's own stored files. A camera shot passes through skew detection, a corner-adjusting
 * dialog and correction, is saved as a JPEG, and is then compressed, uploaded and linked to the
 * project like a gallery image. projectSignupTitle, set when a row's add tile is tapped, is the
 * shared state that decides which material every later upload is filed under; each successful link
 * or delete reloads the list. The confirm button validates the contact fields, saves them and
 * opens the preview screen.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.FillCompanyNameListAdapter;
import com.lantavio.tender.adapter.ImagePickerAdapter;
import com.lantavio.tender.adapter.MaterialsDetailsListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.LinkMainBean;
import com.lantavio.tender.bean.MaterialsDetailsBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.UpdataFileBean;
import com.lantavio.tender.dialog.ConfirmOkCancelDialog;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.DocumentCorrectImageView;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.PermissionRomSetUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类的用途 项目报名
 */
public class ProjectSignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the picture-path, EXIF and correction failures logged below.
     */
    private static final String TAG = "ProjectSignActivity";

    /**
     * Holds the most recently initialised instance, so the static setAdapterListener can reach mdatas,
     * requestOrderList and the picker dialog through it.
     */
    public static ProjectSignActivity mActiv;

    /**
     * Top spacer whose top padding is set to the status bar height in initViews.
     */
    @BindView(R.id.ProjectSignTopPad)
    FrameLayout ProjectSignTopPad;
    @BindView(R.id.ProjectSignTitleBar)
    ZTTitleBar ProjectSignTitleBar;
    /**
     * Wraps the materials list; the header click toggles its visibility, and pull-to-refresh
     * reloads the list through setListener.
     */
    @BindView(R.id.materialsDetailsRefresh)
    SmartRefreshLayout materialsDetailsRefresh;
    @BindView(R.id.recyc_MaterialsDetails)
    RecyclerView recyc_MaterialsDetails;
    @BindView(R.id.recyc_CompanyNameList)
    RecyclerView recyc_CompanyNameList;
    @BindView(R.id.ed_NewCompany)
    EditText ed_NewCompany;
    @BindView(R.id.ed_NewCompanycode)
    EditText ed_NewCompanycode;
    @BindView(R.id.ed_Newperson)
    EditText ed_Newperson;
    @BindView(R.id.ed_Newphone)
    EditText ed_Newphone;
    @BindView(R.id.ed_NewRemarks)
    EditText ed_NewRemarks;
    @BindView(R.id.img_shrink)
    ImageView img_shrink;

    /**
     * Adapter over mdatas; each row holds its own ImagePickerAdapter, which setAdapterListener
     * wires up by row index.
     */
    private MaterialsDetailsListAdapter materialsDetailsListAdapter;
    private FillCompanyNameListAdapter fillCompanyNameListAdapter;

    private MaterialsDetailsBean materialsDetailsBean;
    /**
     * Backing list for the materials adapter, cleared and refilled in place by requestOrderList;
     * setAdapterListener indexes it by row position, so a row index is only valid against the
     * latest load.
     */
    private List<MaterialsDetailsBean.DataBean> mdatas = new ArrayList<>();
    /**
     * Read from UserConfig in initViews and sent with every request on this screen.
     */
    private String projectID;
    private View footerView;
    /**
     * Title of the material row whose add tile was tapped last; starts empty and is sent with
     * every upload and link call, so it decides which material a new file is filed under.
     */
    private String projectSignupTitle = "";

    /**
     * Position value the ImagePickerAdapter reports for its add tile; any other position is an
     * existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request code for ImageGridActivity; onActivityResult reads the chosen items from the
     * extra_result_items extra under it.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Last picker result; only its first item is ever uploaded.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Backing list for the company-name suggestions, replaced by each search response and cleared
     * when the name field is emptied.
     */
    private List<FillCompanyNameListBean.DataBean.ListBean> mSearchList = new ArrayList<>();

    /**
     * onTextChanged sets this to true before afterTextChanged runs, and picking a suggestion sets
     * it to false after the field's text has been set.
     */
    private boolean IsChoose = true;
    /**
     * Trimmed copies of the five contact fields, taken when confirm is tapped and sent by
     * updateLinkman.
     */
    private String newCompany;
    private String newCompanycode;
    private String newperson;
    private String newphone;
    private String newRemarks;
    /**
     * name is the last picked suggestion; the watcher compares typed text against it to tell a
     * pick from typing. entity_code is the pick's credit code.
     */
    private String name = "", entity_code = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_project_sign;
    }

    @Override
    protected void initViews() {
        // Stored before anything else so the static setAdapterListener, which row adapters call,
        // can reach this instance.
        mActiv = this;
        projectID = UserConfig.getInstance().getProjectID();
        // Falls back to 20 px when getStatusBarHeight returns 0.
        ProjectSignTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        ProjectSignTitleBar.setTitle("项目报名");
        ProjectSignTitleBar.setModel(1);
        ProjectSignTitleBar.setBack(true);

        // The analyzer is built once per screen, used for both detection and correction, and
        // stopped in onDestroy.
        setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
        analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);
        // The empty view is inflated only once and reused by requestOrderList whenever the server
        // returns no materials.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无报名材料");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the analyzer; an IOException from stop is only printed.
            analyzer.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initDatas() {

        // requestOrderList and getLinkman are started before the adapters and footerView are
        // assigned below, and their callbacks use those fields.
        requestOrderList();
        setListener();
        initImagePicker();
        getLinkman();
        // Inflated once; setAdapterFooter attaches it at most one time.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);

        recyc_MaterialsDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        materialsDetailsListAdapter = new MaterialsDetailsListAdapter(R.layout.materdetails_list_item_layout, mdatas);
        // Turns on stable item ids for the materials adapter.
        materialsDetailsListAdapter.setHasStableIds(true);
        recyc_MaterialsDetails.setAdapter(materialsDetailsListAdapter);

        recyc_CompanyNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        fillCompanyNameListAdapter = new FillCompanyNameListAdapter(R.layout.fillcompantname_list_item_layout, mSearchList);
        recyc_CompanyNameList.setAdapter(fillCompanyNameListAdapter);
    }

    /**
     * 企业名称item
     */

    private void itemClickOn() {
        // Fills name and code from the tapped suggestion. name is assigned before setText, so the
        // watcher run by setText sees the keyword equal to name and hides the list instead of
        // searching again.
        fillCompanyNameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String accurate_entity_name = mSearchList.get(position).accurate_entity_name;
                String accurate_entity_code = mSearchList.get(position).accurate_entity_code;
                name = accurate_entity_name;
                ed_NewCompany.setText(accurate_entity_name);
                //隐藏键盘
                hideSoftKeyboard();

                /**
                 * 标识已经选择了
                 * */
                IsChoose = false;
                // The code goes into the read-only-looking code field and later to updateLinkman
                // through newCompanycode.
                entity_code = accurate_entity_code;
                ed_NewCompanycode.setText(entity_code);
            }
        });
    }

    /**
     * 获取联系人信息
     */
    private void getLinkman() {
        // Prefills the contact form. If the saved contact has a company name, all fields are
        // filled from it; if not, the agency-user profile supplies department name, department
        // code and the stored phone number. When the contact call itself returns a non-200 code,
        // only its message is toasted and no watcher is attached.
        HttpManager.getInstance().getLinkman(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                LinkMainBean linkMainBean = new Gson().fromJson(data, LinkMainBean.class);
                // Both branches below finish by attaching the company-name watcher, once the
                // prefilled text is in place.
                if (linkMainBean.code == 200) {
                    if (StringUtils.isNotNull(linkMainBean.data.companyName)) {
                        ed_NewCompany.setText(linkMainBean.data.companyName);
                        ed_NewCompanycode.setText(linkMainBean.data.unifiedCode);
                        ed_Newperson.setText(linkMainBean.data.linkmanName);
                        ed_Newphone.setText(linkMainBean.data.linkmanTel);
                        // The remark is optional, so an empty one leaves the field untouched.
                        if (StringUtils.isNotNull(linkMainBean.data.remark)) {
                            ed_NewRemarks.setText(linkMainBean.data.remark);
                        }
                        // The watcher is attached only after the prefilled text is set, so the
                        // prefill does not start a search.
                        edCompanyTextChange();
                    } else {
                        //机构用户信息
                        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
                            @Override
                            protected void onBaseNext(String data) {
                                // Parsed fresh from the nested agency-user call; a non-200 code
                                // only shows its message, and the watcher is still attached
                                // afterwards.
                                PersonalInformationBean personBean = new Gson().fromJson(data, PersonalInformationBean.class);
                                if (personBean.code == 200) {
                                    // Without a department name the form is left blank, and the
                                    // user types the company in.
                                    if (StringUtils.isNotNull(personBean.data.deptName)) {
                                        ed_NewCompany.setText(personBean.data.deptName);
                                        ed_NewCompanycode.setText(personBean.data.deptCode);
                                        ed_Newphone.setText(UserConfig.getInstance().getPhone());
                                    }
                                } else {
                                    ToastUtils.show(personBean.message);
                                }
                                // typed company names are searched with or without a prefill
                                edCompanyTextChange();
                            }
                        });
                    }
                } else {
                    ToastUtils.show(linkMainBean.message);
                }
            }
        });
    }

    /**
     * 企业名称
     * */
    private void edCompanyTextChange() {
        // Turns typing in the company field into a lookup. Blank text clears the suggestions; text
        // equal to the last picked name hides the list; any other text starts a search.
        ed_NewCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change before afterTextChanged, including changes made by setText.
                IsChoose = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only whitespace counts as empty, e.g. "  " clears the list without a request.
                if (s.toString().trim().isEmpty()) {
                    mSearchList.clear();
                    fillCompanyNameListAdapter.notifyDataSetChanged();
                } else {
                    // The untrimmed text is what is searched and compared with name.
                    String keyword = s.toString();
                    if (IsChoose) {
                        if (name.equals(keyword)) {
                            recyc_CompanyNameList.setVisibility(View.GONE);
                        } else {
                            // creditchinaSearch is called with the keyword and the fixed arguments
                            // "1" and "7". A response with data replaces the suggestions; an empty
                            // list toasts a prompt and leaves the suggestions cleared; null data
                            // leaves them as they were.
                            HttpManager.getInstance().creditchinaSearch(mContext, projectID, keyword, "1", "7", new DialogObserver<String>(mContext, false) {
                                @Override
                                protected void onBaseNext(String data) {
                                    FillCompanyNameListBean fillCompanyNameListData = new Gson().fromJson(data, FillCompanyNameListBean.class);

                                    if (fillCompanyNameListData.data != null) {
                                        mSearchList.clear();
                                        if (fillCompanyNameListData.data.list != null && fillCompanyNameListData.data.list.size() > 0) {
                                            mSearchList.addAll(fillCompanyNameListData.data.list);
                                            recyc_CompanyNameList.setVisibility(View.VISIBLE);
                                        } else {
                                            ToastUtils.show("没有搜索到相关企业,请重新输入");
                                        }
                                    }
                                    fillCompanyNameListAdapter.notifyDataSetChanged();
                                }
                            });
                            // Runs on each search, setting the suggestion click listener again
                            // each time.
                            itemClickOn();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reloads the project's materials. A non-empty answer replaces mdatas and removes the footer.
     * An empty or missing answer clears mdatas and shows the footer and the empty view. Every
     * upload, link and delete calls this to refresh the rows.
     */
    private void requestOrderList() {
        HttpManager.getInstance().getByMaterialList(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                // Reported to the refresh layout before the data is checked, so this runs for
                // empty and non-empty answers alike.
                Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 0);


                materialsDetailsBean = new Gson().fromJson(data, MaterialsDetailsBean.class);
                if (materialsDetailsBean.getData() != null && materialsDetailsBean.getData().size() > 0) {
                    // The footer belongs only to the empty state, so it is removed as soon as real
                    // rows arrive.
                    materialsDetailsListAdapter.removeAllFooterView();
                    mdatas.clear();
                    if (materialsDetailsBean.getData() != null && materialsDetailsBean.getData().size() > 0) {
                        mdatas.addAll(materialsDetailsBean.getData());
                    } else {
                        Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 2);
                        setAdapterFooter();
                        materialsDetailsListAdapter.setEmptyView(mEmptyView);
                    }
                    materialsDetailsListAdapter.notifyDataSetChanged();
                } else {
                    // the materials shown before go with the empty answer
                    mdatas.clear();
                    materialsDetailsListAdapter.notifyDataSetChanged();
                    Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 2);
                    setAdapterFooter();
                    materialsDetailsListAdapter.setEmptyView(mEmptyView);
                }
            }
        });

    }

    /**
     * 报名材料图片
     */
    public static void setAdapterListener(int rowPosition, ImagePickerAdapter mAdapter) {
        // Each row's image adapter gets its own listener that captures rowPosition. Tapping an
        // image opens it full size, tapping the add tile opens the source chooser for that row,
        // and tapping an image's close icon deletes that file on the server.
        mAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position other than the add tile indexes that row's files list, as on the
                // next lines.
                if (position != IMAGE_ITEM_ADD) {
                    // Throttles repeated taps; the current time is appended to the download URL as
                    // a query, so each open uses a different URL.
                    if (ClickUtil.isFastClick()) {
                        //跳转到大图页面
                        JumpUtils.jumpBigPictureAct(mActiv.mActivity, mActiv.mdatas.get(rowPosition).files.get(position).downloadUrl + "?" + System.currentTimeMillis(), false);
                    }
                } else {
                    // The title is set in the same tap, before the user can choose anything in the
                    // dialog, so the upload that follows is filed under this row.
                    mActiv.cameraAndChoose();
                    mActiv.projectSignupTitle = mActiv.mdatas.get(rowPosition).title;
                }
            }

            @Override
            public void onItemCloseClick(int position) {
                if (ClickUtil.isFastClick()) {
                    // Deletes by the file's server id; on a 200 code the list is reloaded, which
                    // rebuilds the row without the file.
                    HttpManager.getInstance().deleteProjectSignupFile(mActiv.mActivity, mActiv.mdatas.get(rowPosition).files.get(position).id, new DialogObserver<String>(mActiv.mActivity, true) {
                        @Override
                        protected void onBaseNext(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    ToastUtils.show("删除报名材料成功");
                                    mActiv.requestOrderList();
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the three sources. Camera and gallery go straight to mTurnHandler below Android M;
     * from M on they go through initPermission. isGallery records the choice so the permission
     * check and result handlers know which action to resume.
     */
    private void cameraAndChoose() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        list.add("从我的资料选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isGallery = false;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                        mTurnHandler.sendEmptyMessage(0);

                    } else {
                        initPermission();
                    }
                } else if (position == 1) {
                    isGallery = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        mTurnHandler.sendEmptyMessage(1);

                    } else {
                        initPermission();
                    }
                } else if (position == 2) {
                    if (ClickUtil.isFastClick()) {
                        //从我的资料选择
                        Intent intent = new Intent(ProjectSignActivity.this, SelectMyProfileActivity.class);
                        // Request code 124 is reused for this screen; onActivityResult reads
                        // fileId and fileName under it.
                        startActivityForResult(intent, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                }
            }
        }, list);
    }

    /**
     * Base-class hooks left empty: intents, progress, event-bus events and network changes have no
     * effect on this screen.
     */
    @Override
    protected void initIntent() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void getEventinfo(Object eventbusType) {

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

    /**
     * Dispatches the three sources: gallery picks are compressed and uploaded, camera shots go
     * through skew correction, and stored-file picks are linked by id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result under the picker's request code is handled here; a cancelled pick
        // returns no data.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            //压缩文件
            if (images != null) {
                // Only the first selected image is used. When the picker gives no name, the last
                // path segment is used, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
                String localPath = images.get(0).path;
                String name = images.get(0).name;
                if (StringUtils.isNull(name)) {
                    String fileName = getFileName(localPath);
                    uploadFiles(localPath, fileName);
                } else {
                    uploadFiles(localPath, name);
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            //加载图片
            try {
                //检查拍摄照片是否成功
                if (imageUri != null) {
                    //从系统表中查询指定Uri对应的照片
                    srcBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    //获取拍照后的角度
                    int degree = readPictureDegree(getRealPathFromURI(imageUri));
                    //对照片进行旋转操作
                    Bitmap bitmap = rotateBitmap(degree, srcBitmap);
                    // Halves both sides before detection, e.g. a 4000x3000 shot becomes 2000x1500.
                    // The corners and the corrected image are in these scaled coordinates.
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // Detection runs on scaledBitmap, which was just assigned.
                    reloadAndDetectImage();
                }
            } catch (IOException e) {
                // Loading or rotating the shot failed; the error is only logged and no dialog
                // appears.
                Log.e(TAG, e.getMessage());
            }
        } else if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && data != null) {
            // A stored file already exists on the server, so only the link call is needed, with no
            // compression or upload.
            String fileId = data.getStringExtra("fileId");
            String fileName = data.getStringExtra("fileName");
            if (StringUtils.isNotNull(fileId)) {
                insertProjectFile(fileId, fileName);
            } else {
                ToastUtils.show("图片损坏或异常,请重新选择");
            }
        }

    }

    /**
     * Links an existing server file to this project under projectSignupTitle; on a 200 code the
     * materials list is reloaded to show it.
     */
    private void insertProjectFile(String fileId, String fileName) {
        HttpManager.getInstance().insertProjectSignupFile(mContext, fileId, fileName, projectID, projectSignupTitle, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.show("报名材料上传成功");
                        requestOrderList();
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compresses the image into APP_ROOT_PATH/image/, uploads the result, then links the returned
     * file id to the project. fileName is the name given by the caller, not the compressed file's
     * name. Files below the ignoreBy threshold skip compression.
     */
    private void uploadFiles(String localPath, String fileName) {
        Luban.with(getContext()).load(localPath).ignoreBy(10240).setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/").filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // An empty path or a .gif is excluded from compression, in any letter case, e.g.
                // "A.GIF".
                return !TextUtils.isEmpty(path)
                        && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // uploadMaterials takes a list, so the single file is wrapped in one.
                final List<File> fileList = new ArrayList<>();
                fileList.add(file);
                HttpManager.getInstance().uploadMaterials(mContext, fileList, projectSignupTitle, new DialogObserver<String>(mContext, true) {
                    @Override
                    protected void onBaseNext(String data) {
                        final UpdataFileBean bean = GsonUtil.getBean(data, UpdataFileBean.class);
                        try {
                            // A non-200 upload shows the server message and the link step is
                            // skipped.
                            if (bean.code == 200) {
                                // Second step: the file id from the upload response is linked
                                // under the current material title, and a 200 code reloads the
                                // list.
                                HttpManager.getInstance().insertProjectSignupFile(mContext, bean.data.fileId, fileName, projectID, projectSignupTitle, new DialogObserver<String>(mContext, true) {
                                    @Override
                                    protected void onBaseNext(String data) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            if (jsonObject.getInt("code") == 200) {
                                                ToastUtils.show("报名材料上传成功");
                                                requestOrderList();
                                            } else {
                                                ToastUtils.show(jsonObject.getString("message"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.show(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

            // A compression failure only shows a toast; nothing is uploaded.
            @Override
            public void onError(Throwable e) {
                //压缩失败
                ToastUtils.show("图片压缩失败");
            }
        }).launch();
    }

    /**
     * Resumes the chosen action once permissions allow it: message 0 opens the camera, message 1
     * the gallery grid. Other values do nothing.
     */
    Handler mTurnHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    takePhoto();
                    break;
                case 1:
                    // The picker is switched to multi mode with a limit of 1 just before opening,
                    // replacing the single mode set in initImagePicker.
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                default:
                    break;
            }
        }

    };

    /**
     * 从 Uri 中获取文件路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Resolves a content Uri to a file path for the EXIF read. If the query throws or returns
        // no cursor, the Uri's own path is used; otherwise the DATA column of the first row is
        // read.
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable ex) {
            Log.e(TAG, ex.getMessage());
        }
        String result = null;
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            // The first row holds the capture inserted by takePhoto.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    //获取原图
    private Bitmap srcBitmap;
    //存放压缩后的图片
    private Bitmap scaledBitmap;
    //这个图片是自动补全后的图片
    private Bitmap corrected;

    //文档倾斜矫正分析器
    MLDocumentSkewCorrectionAnalyzer analyzer;
    //文档倾斜矫正分析器设置
    private MLDocumentSkewCorrectionAnalyzerSetting setting;
    //MLFrame是检查帧数据的封装类。
    private MLFrame frame;
    //任务处理MLDocumentSkewCorrectionResult
    private Task<MLDocumentSkewCorrectionResult> correctionTask;
    //调取图片里的相机的,获取相机拍摄图片的路径
    private Uri imageUri;
    //请求拍照
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Inserts an empty MediaStore image entry first and passes its Uri as EXTRA_OUTPUT, so the
     * camera writes there and onActivityResult can read the full-size shot back from imageUri.
     * With no camera app installed nothing happens.
     */
    private void takePhoto() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //检查是否有活动可以处理该Intent
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            // Overwritten on every capture; reloadAndDetectImage returns early while it is null.
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * 是否从相册选择
     */
    boolean isGallery;

    /**
     * Asks only for the permission the chosen action needs: WRITE_EXTERNAL_STORAGE for the
     * gallery, CAMERA for the camera. Missing ones are requested with code 123; if all are
     * granted, the action starts at once through mTurnHandler.
     */
    private void initPermission() {
        //创建一个权限数组
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!isGallery) {
            // Camera replaces the storage permission rather than adding to it.
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        //创建一个mList，循环判断我们所需要的权限是否被允许，把没有被允许的权限添加进mList中
        List<String> mList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                //添加没有允许权限
                mList.add(permission);

            }
        }
        //把集合转化为数组
        String[] pmss = new String[mList.size()];
        // The result of the request arrives in onRequestPermissionsResult, which resumes the
        // action there.
        if (!mList.isEmpty()) {

            //申请没有被允许的权限
            ActivityCompat.requestPermissions(getActivity(), mList.toArray(pmss), 123);

        } else {
            // Nothing to request, so the action starts now.
            if (isGallery) {
                mTurnHandler.sendEmptyMessage(1);
            } else {
                mTurnHandler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * Used as the stored-file request code; permission results from initPermission come with 123
     * instead, and onRequestPermissionsResult handles them in its other branch.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * 矫正弹框
     */
    Dialog dia;
    /**
     * Corners in the order top-left, top-right, bottom-right, bottom-left, as filled in after
     * detection and handed to the crop view.
     */
    private Point[] _points;

    /**
     * 重新替换图片
     */
    private void reloadAndDetectImage() {
        // Without a capture Uri there is no fresh shot to detect on.
        if (imageUri == null) {
            return;
        }
        // 创建一个MLFrame的对象
        frame = MLFrame.fromBitmap(scaledBitmap);
        // 通过异步处理任务返回检测结果的异步任务方法。分析结果将在任务成功回调中返回
        Task<MLDocumentSkewDetectResult> detector = analyzer.asyncDocumentSkewDetect(frame);
        // 注册回调以处理结果中返回的结果。
        detector.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
            // A result code of 0 opens the corner dialog with the detected corners; any other code
            // clears corrected and shows a toast.
            @Override
            public void onSuccess(MLDocumentSkewDetectResult result) {
                /**
                 * 返回异步处理结果
                 * 0:识别正常
                 * 非0:图片不符合要求
                 * */
                if (result.getResultCode() != 0) {
                    corrected = null;
                    ToastUtils.show("图片不符合要求");
                } else {
                    Point leftTopPosition = result.getLeftTopPosition();
                    Point rightTopPosition = result.getRightTopPosition();
                    Point leftBottomPosition = result.getLeftBottomPosition();
                    Point rightBottomPosition = result.getRightBottomPosition();
                    // The analyzer's four corners are stored clockwise from top-left, so
                    // bottom-right goes before bottom-left.
                    _points = new Point[4];
                    _points[0] = leftTopPosition;
                    _points[1] = rightTopPosition;
                    _points[2] = rightBottomPosition;
                    _points[3] = leftBottomPosition;
                    //弹出对话框
                    popDialog(scaledBitmap);
                }
            }
        })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // 对于检测失败，请处理异常。
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 弹出对话框
     *
     * @param bitmap 原图
     */
    private void popDialog(Bitmap bitmap) {
        // Shows the scaled shot with the detected corners in a dialog. Tapping img_clear sends the
        // view's current crop points for correction. Touching outside cancels, and nothing is
        // uploaded.
        dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.dialog_document);
        DocumentCorrectImageView documentScanView = dia.findViewById(R.id.iv_documetscan);
        ImageView img_clear = dia.findViewById(R.id.img_clear);
        dia.show();
        //设置点击外部取消弹框
        dia.setCanceledOnTouchOutside(true);
        //设置图片
        documentScanView.setImageBitmap(bitmap);
        //设置角点
        documentScanView.setPoints(_points);
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建一个封装文档中图像的角坐标数据的类
                MLDocumentSkewCorrectionCoordinateInput documentSkewCorrectionCoordinateInput;
                List<Point> pointList = new ArrayList<>();
                //裁剪获取角点
                Point[] cropPoints = documentScanView.getCropPoints();
                // When the view has no crop points, an empty list is sent, and a throw from the
                // analyzer is caught in getCorrectionResult.
                if (cropPoints != null) {
                    pointList.add(cropPoints[0]);
                    pointList.add(cropPoints[1]);
                    pointList.add(cropPoints[2]);
                    pointList.add(cropPoints[3]);
                }
                // The list order follows getCropPoints' own order.
                documentSkewCorrectionCoordinateInput = new MLDocumentSkewCorrectionCoordinateInput(pointList);
                // Passes the same frame used for detection, so the crop points apply to the scaled
                // image.
                getCorrectionResult(documentSkewCorrectionCoordinateInput, frame);
            }
        });
    }

    /**
     * 返回处理后的图片,获取图片
     *
     * @param documentSkewCorrectionCoordinateInput 角点
     * @param frame                                 frame
     */
    private void getCorrectionResult(MLDocumentSkewCorrectionCoordinateInput documentSkewCorrectionCoordinateInput, MLFrame frame) {
        // A throw here is only logged and ends this attempt, so an earlier task's image is not
        // saved again. The second block's catch also covers a null task.
        try {
            // 获取文档倾斜校正的结果
            correctionTask = analyzer.asyncDocumentSkewCorrect(frame, documentSkewCorrectionCoordinateInput);
        } catch (Exception e) {
            Log.e(TAG, "图像不符合检测要求.");
            return;
        }
        // The listeners are attached to the task just created; an exception while attaching is
        // only logged.
        try {
            correctionTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
                @Override
                public void onSuccess(MLDocumentSkewCorrectionResult result) {
                    // A null result or a non-zero code keeps the dialog open so the user can
                    // adjust and retry.
                    if (result == null || result.getResultCode() != 0) {
                        ToastUtils.show("检查失败.");
                    } else {
                        corrected = result.getCorrected();
                        // The dialog is closed only after a good correction, then the image is
                        // saved and uploaded.
                        if (dia != null) {
                            dia.dismiss();
                        }
                        //图片输出
                        saveImageToGallery(mContext, corrected);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A failed correction task only shows a toast; the dialog stays open.
                    ToastUtils.show("检查失败.");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "出错了,请重新拍照.");
        }


    }

    /**
     * Writes the bitmap as a JPEG under the app's external files location, starts the
     * compress-and-upload chain with it, then adds it to the system gallery and requests a media
     * scan. When external storage is not mounted, only a toast is shown.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        //判断sd卡时是有可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请至权限中心打开应用权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // The folder name is appended directly to the path string; the folder is created on first
        // use.
        File appDir = new File(context.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds, e.g. 1700000000000.jpg, is both the stored name and
        // the name sent to the server.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Full JPEG quality; size reduction is left to the compression step in uploadFiles.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The upload starts as soon as the file is closed; a write failure skips both the
            // upload and the rest of the try block.
            uploadFiles(appDir.getPath() + "/" + fileName, fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 插入系统图库
        try {
            // Adds the file to the system gallery; a missing file is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, fileName, Toast.LENGTH_LONG).show();
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                , Uri.fromFile(file)));
    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to degrees. Only the 90, 180 and 270 rotation tags give a
        // non-zero angle; any other tag, a missing tag, or an unreadable file gives 0, e.g.
        // ORIENTATION_ROTATE_90 returns 90.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return degree;
    }

    /**
     * 矫正图片
     *
     * @param angle  角度
     * @param bitmap 图片
     * @return 角度转化后的图片
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the output's width and height swap, e.g. 3000x4000 becomes
        // 4000x3000.
        matrix.postRotate(angle);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sets up the shared ImagePicker: single selection, no camera tile and no cropping, with Glide
     * loading the thumbnails.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);            //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);           //保存文件的高度。单位像素

    }

    /**
     * Code 123 from initPermission lands in the first branch, which re-checks the one permission
     * the action needs; any other code builds a map from the results. Either way, a grant resumes
     * the action through mTurnHandler and a denial offers the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            String permission = Manifest.permission.CAMERA;
            if (isGallery) {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                String contents = "请开启相机权限";
                if (isGallery) {
                    contents = "请开启相册权限";
                }
                showMessageOKCancel(contents);

            } else {

                if (isGallery) {
                    //打开相册
                    mTurnHandler.sendEmptyMessage(1);
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                    //启动相机
                }
                // The base class is informed only on the granted path of this branch.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }


        } else {
            Map<String, Integer> perms = new HashMap<>();
            String permission = Manifest.permission.CAMERA;
            if (isGallery) {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            // The seeded 0 equals PERMISSION_GRANTED, so if the results omit this permission it
            // counts as granted.
            perms.put(permission, 0);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(permission) == PackageManager.PERMISSION_GRANTED) {
                if (isGallery) {
                    mTurnHandler.sendEmptyMessage(1);
                    //打开相册
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                    //启动相机
                }

            } else {
                String contents = "请开启相机权限";
                if (isGallery) {
                    contents = "请开启相册权限";
                }

                // The denial dialog is shown only if the permission is still missing at this
                // point.
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                    showMessageOKCancel(contents);

                }
            }
        }
    }

    /**
     * 获取文件名
     *
     * @param filePath 本地地址
     */
    public String getFileName(String filePath) {
        // Returns the text after the last slash, e.g. "/a/b/c.png" gives "c.png"; a path without a
        // slash gives null.
        int start = filePath.lastIndexOf("/");
        if (start != -1) {
            return filePath.substring(start + 1);
        } else {
            return null;
        }
    }

    //更新联系人
    private void updateLinkman() {
        // Sends the validated contact fields with the fixed argument "1"; on a 200 code it opens
        // PreviewProjectActivity with type "0", and otherwise the server message is toasted.
        HttpManager.getInstance().updateLinkman(mActivity, projectID, "1", newCompany, newCompanycode, newperson, newphone, newRemarks, new DialogObserver<String>(mActiv.mActivity, true) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        Intent intent = new Intent(mContext, PreviewProjectActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    @OnClick({R.id.lin_tv, R.id.tv_Confirm_by})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the materials list and swaps the arrow icon to match.
            case R.id.lin_tv:
                //展开/收起报名材料
                if (materialsDetailsRefresh.getVisibility() == View.GONE) {
                    img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    materialsDetailsRefresh.setVisibility(View.VISIBLE);

                } else {
                    if (materialsDetailsRefresh.getVisibility() == View.VISIBLE) {
                        materialsDetailsRefresh.setVisibility(View.GONE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.top));
                    }


                }
                break;

            default:
                break;
            case R.id.tv_Confirm_by:
                //确定
                newCompany = ed_NewCompany.getText().toString().trim();
                newCompanycode = ed_NewCompanycode.getText().toString().trim();
                newperson = ed_Newperson.getText().toString().trim();
                newphone = ed_Newphone.getText().toString().trim();
                newRemarks = ed_NewRemarks.getText().toString().trim();
                // Checks run in form order and stop at the first empty field, so only one prompt
                // shows at a time.
                if (StringUtils.isNull(newCompany)) {
                    ToastUtils.show("请填写企业名称");
                    return;
                }
                if (StringUtils.isNull(newCompanycode)) {
                    ToastUtils.show("请填写统一社会信用代码");
                    return;
                }
                if (StringUtils.isNull(newperson)) {
                    ToastUtils.show("请填写联系人");
                    return;
                }
                if (StringUtils.isNull(newphone)) {
                    ToastUtils.show("请填写联系人手机");
                    return;
                }
                updateLinkman();
                break;
        }
    }

    /**
     * Offers to open the app's permission settings after a denial; cancel does nothing.
     */
    private void showMessageOKCancel(String message) {
        confirmDialog = ConfirmOkCancelDialog.newInstance(message, "确定", "取消");
        confirmDialog.show(getActivity().getFragmentManager(), "ok");
        confirmDialog.setOnBtnClickListener(new ConfirmOkCancelDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view) throws Exception {
                PermissionRomSetUtil.getInstance().goSetPermission(getContext());
            }

            @Override
            public void onBtnCancel(View viewCancel) throws Exception {

            }
        });
    }

    ConfirmOkCancelDialog confirmDialog;

    /**
     * Shows the dialog only while the activity is still alive; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle,
                listener, names);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Load-more is turned off, so only pull-to-refresh triggers a reload here.
     */
    private void setListener() {
        materialsDetailsRefresh.setEnableLoadMore(false);
        materialsDetailsRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh layout is reported code 3 before the request; the response reports
                // 0, or 2 when the list is empty.
                Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 3);
                requestOrderList();
            }
        });
    }

    /**
     * Checking the footer count keeps repeated empty answers from stacking footers.
     */
    private void setAdapterFooter() {
        if (materialsDetailsListAdapter.getFooterLayoutCount() == 0) {
            materialsDetailsListAdapter.addFooterView(footerView);
        }
    }

}

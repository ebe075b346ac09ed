/*
 * Lets the user look up companies in two ways: by ticking names in a server-held list of saved
 * company records, or by photographing a document and sending its recognised text to the server.
 * The photo path starts at the popup menu. checkPermissionAndCamera posts message 2 to
 * mTurnHandler, which opens the image picker. onActivityResult then shows a parsing dialog,
 * getData compresses the picture with Luban and reads it with the Baidu OCR SDK, and
 * extractCompany posts the text and opens PhotoCompayListActivity with the matches. The saved list
 * in mdatas is reloaded by requestRecordList on resume, after a delete, after a save and when a
 * PtotoImg event arrives. Exporting ticked names and opening a record both read myPersonBean,
 * which getIsSearchVip fills in only when its response arrives.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.WordSimple;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.MineActivity.OpenVipActivity;
import com.lantavio.tender.adapter.CompanyNameListAdapter;
import com.lantavio.tender.adapter.CompayNameListAdapter;
import com.lantavio.tender.adapter.FillCompanyNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.CompanyNameListBean;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.OpenVipBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.PhotoCompayListBean;
import com.lantavio.tender.bean.PtotoImg;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.DateUtils;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.UserConfig;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CheckEnterpriseAndroidActivity extends BaseActivity implements View.OnClickListener {

    private String ssComayName;
    /**
     * Parsing dialog created in onActivityResult; getData's callbacks dismiss it when recognition
     * returns text or when compression or recognition fails.
     */
    private Dialog progressDialog;
    /**
     * Request code sent with the camera permission request in checkPermissionAndCamera.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;

    /**
     * Handles events delivered through BaseActivity. A PtotoImg reloads the saved record list, and
     * an OpenVipBean fetches membership again, so the VIP checks in onClick and the record
     * listener see the renewed end time.
     */
    @Override
    protected void getEventinfo(Object o) {

        if (o instanceof PtotoImg) {
            requestRecordList();
        } else if (o instanceof OpenVipBean) {
            getIsSearchVip();
        }
    }

    /**
     * Name and code of the last suggestion picked in itemClickOn; both start empty.
     */
    private String name = "";
    private String entity_code = "";
    @BindView(R.id.CheckEnterpriseAndroidTopPad)
    FrameLayout CheckEnterpriseAndroidTopPad;
    @BindView(R.id.ed_CompanyName)
    TextView ed_CompanyName;
    @BindView(R.id.recyc_recordsList)
    RecyclerView recyc_recordsList;
    @BindView(R.id.recyc_CompanyNameList)
    RecyclerView recyc_CompanyNameList;
    @BindView(R.id.tv_Export)
    TextView tv_Export;
    @BindView(R.id.tv_dc_menu)
    TextView tv_dc_menu;
    @BindView(R.id.MyExpertLibraryBack)
    RelativeLayout MyExpertLibraryBack;

    private int type;
    /**
     * Footer added under the record list only while it is empty; setAdapterFooter guards against
     * adding it twice.
     */
    private View footerView;
    /**
     * Baidu OCR access token written by getToken's success callback; getData only tests it for
     * emptiness, and it is not passed to the recognize call.
     */
    private String mToken;
    /**
     * Request code used both when message 2 launches ImageGridActivity and when onActivityResult
     * picks out the picker's result.
     */
    public static final int REQUEST_CODE_SELECT = 105;
    /**
     * Items returned by the image picker; only the first is read, matching the select limit of
     * one.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Set to false once a suggestion is chosen in itemClickOn.
     */
    private boolean IsChoose = true;
    private String projectId;
    /**
     * Backing list of fillCompanyNameListAdapter; itemClickOn reads the tapped position straight
     * from it, so the two must stay in the same order.
     */
    private List<FillCompanyNameListBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    private FillCompanyNameListAdapter fillCompanyNameListAdapter;
    /**
     * Backing list of companyNameListAdapter, cleared and refilled in place by requestRecordList
     * so the adapter keeps the same list object; the record click listener indexes into it by
     * adapter position.
     */
    private List<CompanyNameListBean.DataBean> mdatas = new ArrayList<>();
    private CompanyNameListAdapter companyNameListAdapter;
    /**
     * Current user's profile from getIsSearchVip; its data.vipEndTime decides every VIP check on
     * this screen.
     */
    private PersonalInformationBean myPersonBean;
    private static final String TAG = "CheckEnterpriseAndroidA";

    @Override
    protected int initLayout() {
        return R.layout.activity_check_enterprise_android;
    }

    @Override
    protected void setProgress() {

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

    @Override
    protected void initViews() {
        // The OCR token is asked for as the screen opens, so it is there before the first photo.
        getToken();
        // Pads the top bar by the status bar height, falling back to 20 pixels when the height is
        // reported as 0.
        int statusBarHeight = getStatusBarHeight(this);
        CheckEnterpriseAndroidTopPad.setPadding(0, statusBarHeight == 0 ? 20 : statusBarHeight, 0, 0);
        projectId = UserConfig.getInstance().getProjectID();
        initImagePicker();
        // The empty view is inflated only on the first call and then reused for both empty cases
        // in requestRecordList.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无搜索记录");
        }
        recyc_CompanyNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        fillCompanyNameListAdapter = new FillCompanyNameListAdapter(R.layout.fillcompantname_list_item_layout, mSearchList);
        recyc_CompanyNameList.setAdapter(fillCompanyNameListAdapter);

        // Inflated once here so that setAdapterFooter can add the same view again after
        // removeAllFooterView.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);

        recyc_recordsList.setLayoutManager(new LinearLayoutManager(getContext()));
        companyNameListAdapter = new CompanyNameListAdapter(R.layout.cpmpayname_list_item_layout, mdatas);
        recyc_recordsList.setAdapter(companyNameListAdapter);
        // Fetches membership as the screen opens; an expired or missing VIP end time sends the
        // user to GetSerachVipActivity right away.
        getIsSearchVip();
    }

    /**
     * Reloads the saved records each time the activity returns to the foreground; each reload also
     * registers the record click listener again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestRecordList();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {
    }

    /**
     * 拍照回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only image-picker results that carry data are handled. resultCode is not checked, and
        // results for the contact (0x30) and file (0x64) pickers started by mTurnHandler are
        // ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                String path = images.get(0).path;
                // The parsing dialog stays up until getData's callbacks dismiss it, and it cannot
                // be closed by touching outside it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogstyle);
                //配置布局文件
                View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.progress, null);
                TextView tv_loadingmsg = inflate.findViewById(R.id.id_tv_loadingmsg);
                tv_loadingmsg.setText("卖力解析中");
                progressDialog = builder.create();
                //点击取消（外部界面），设置不能取消
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                //给progressDialog设置内容
                progressDialog.setContentView(inflate);
                getData(path);
            }
        }
    }

    /**
     * 获取百度OCR的AccessToken
     */
    private void getToken() {
        // Asynchronous: the token arrives later through onResult. On error only the stack trace is
        // printed, so mToken stays empty and getData asks for the token again.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                Log.e("MainActivity", "MainActivity onResult()");
                mToken = token;
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * 压缩获取，文字识别
     */
    public void getData(String path) {
        // initAccessToken is asynchronous. initViews has already asked for the token; if it is still
        // missing, it is asked for again, and compression and recognition go ahead without waiting.
        if (TextUtils.isEmpty(mToken)) {
            getToken();
        }
        OcrRequestParams ocrRequestParams = new OcrRequestParams();
        // One buffer per picked image. Each recognised word is appended with no separator, so the
        // lines of the photo reach extractCompany as one run-on string.
        StringBuffer sb = new StringBuffer();
        // The compressed file is written under the app's image directory, and recognition starts
        // only from onSuccess, so OCR always reads Luban's output file.
        Luban.with(getContext())
                .load(path)
                .ignoreBy(10240)
                .setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        String path = file.getPath();
                        ocrRequestParams.setImageFile(new File(path));
                        GeneralBasicParams param = new GeneralBasicParams();
                        // Asks the OCR service to detect text direction, so a photo taken sideways
                        // can still be read.
                        param.setDetectDirection(true);
                        param.setImageFile(new File(path));
                        OCR.getInstance(CheckEnterpriseAndroidActivity.this).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                            @Override
                            public void onResult(GeneralResult result) {
                                if (result != null) {
                                    List<WordSimple> wordList = result.getWordList();
                                    for (WordSimple wordSimple : wordList) {
                                        sb.append(wordSimple.getWords());
                                    }
                                    String recognizedText = sb.toString();
                                    Log.e(TAG, "onResult:识别内容" + sb.toString());
                                    //关闭Dialog
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // Text that is not empty goes to the server; otherwise the
                                    // user is told to try again.
                                    if (StringUtils.isNotNull(recognizedText)) {
                                        extractCompany(recognizedText);
                                    } else {
                                        ToastUtils.show("没有解析出信息,请重试!");
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(OCRError error) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils.show("没有解析出信息,请重试!");
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: 压缩错误" + e.getMessage());
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.show("没有解析出信息,请重试!");
                    }
                }).launch();
    }

    /**
     * 数据识别
     */
    public void extractCompany(String text) {
        // Sends the recognised text to the server's EnterpriseList call. A non-empty data list is
        // passed whole, as a Serializable extra named BeanList, to PhotoCompayListActivity; an
        // empty list shows a "no company recognised" toast; null data does nothing.
        HttpManager.getInstance().EnterpriseList(mContext, text, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String json) {
                PhotoCompayListBean photoCompanyListBean = GsonUtil.getBean(json, PhotoCompayListBean.class);
                if (photoCompanyListBean.data != null) {
                    if (photoCompanyListBean.data.size() > 0) {
                        List<PhotoCompayListBean.DataBean> data = photoCompanyListBean.data;
                        Intent intent1 = new Intent(CheckEnterpriseAndroidActivity.this, PhotoCompayListActivity.class);
                        intent1.putExtra("BeanList", (Serializable) data);
                        startActivity(intent1);
                    } else {
                        ToastUtils.show("没有识别到企业");
                    }

                }
            }
        });
    }

    /**
     * Shows a modal list of the given companies. setCancelable(false) and
     * setCanceledOnTouchOutside(false) mean only the close button dismisses it, and the window
     * keeps the soft keyboard visible.
     */
    private void PupDeleteDialog(List<PhotoCompayListBean.DataBean> dataBean) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.dialogstyle);
        //配置布局文件
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.compayname_list_layout, null);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 使AlertDialog可以编辑
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 始终显示软键盘
        //给dialog设置内容
        dialog.setView(inflate);
        RecyclerView recycAnnounceList = inflate.findViewById(R.id.recyc_AnnounceList);
        TextView add_and_edit_adress_close = inflate.findViewById(R.id.add_and_edit_adress_close);
        TextView add_and_edit_adress_true = inflate.findViewById(R.id.add_and_edit_adress_true);
        add_and_edit_adress_true.setText("确认");
        recycAnnounceList.setLayoutManager(new LinearLayoutManager(getContext()));
        CompayNameListAdapter compayNameListAdapter = new CompayNameListAdapter(R.layout.compay_list_item_layout, dataBean);
        recycAnnounceList.setAdapter(compayNameListAdapter);
        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        add_and_edit_adress_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The height is changed after show because the window attributes are read from the shown
        // dialog. It is set to 60% of the display height; for example, a 2000-pixel display gives
        // 1200.
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.6);
        dialog.getWindow().setAttributes(p);  //设置生效
    }

    /**
     * 选择Item筛选
     */
    private void itemClickOn() {
        // Picking a suggestion puts its name in the field, hides the keyboard and stores name and
        // code. It then saves the pair as a record on the server, and on success clears the field
        // and reloads the list so the new record appears.
        fillCompanyNameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String accurate_entity_name = mSearchList.get(position).accurate_entity_name;
                String accurate_entity_code = mSearchList.get(position).accurate_entity_code;
                name = accurate_entity_name;
                ed_CompanyName.setText(accurate_entity_name);
                //隐藏键盘
                hideSoftKeyboard();
                IsChoose = false;
                entity_code = accurate_entity_code;

                HttpManager.getInstance().saveCompanyRecord(mContext, accurate_entity_code, accurate_entity_name, new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String json) {
                        ed_CompanyName.setText("");
                        requestRecordList();
                    }
                });

            }
        });
    }

    /**
     * 回调是否是会员
     */
    private void getIsSearchVip() {
        // Fetches the user profile. With no vipEndTime, or when dateBeforNow returns true for the
        // parsed time, it opens GetSerachVipActivity. An end time that does not parse is only
        // logged, and nothing is opened.
        HttpManager.getInstance()
                .agencyUser(mContext, new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String json) {
                        myPersonBean = new Gson().fromJson(json, PersonalInformationBean.class);
                        if (StringUtils.isNotNull(myPersonBean.data.vipEndTime)) {
                            String vipEndTime = myPersonBean.data.vipEndTime;
                            try {
                                Date date = stringToDate(vipEndTime, "yyyy-MM-dd HH:mm:ss");
                                boolean b = DateUtils.dateBeforNow(date);
                                if (b) {
                                    UIManager.turnToAct(mContext, GetSerachVipActivity.class);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIManager.turnToAct(mContext, GetSerachVipActivity.class);
                        }
                    }
                });
    }


    /**
     * 加载数据
     */
    private void requestRecordList() {
        // Replaces the record list with the server's data. A non-empty result fills mdatas; an
        // empty or null result shows the empty view and the footer.
        HttpManager.getInstance()
                .companyrecord(mContext, new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String json) {
                        CompanyNameListBean companyNameListBean = new Gson().fromJson(json, CompanyNameListBean.class);
                        if (companyNameListBean.getData() != null) {
                            // Old footers and tick marks are removed before refilling, so the
                            // footer comes back only through setAdapterFooter when the new result
                            // is empty.
                            companyNameListAdapter.removeAllFooterView();
                            mdatas.clear();
                            // The checks start over with each reload, so no deleted name is exported.
                            companyNameListAdapter.clearCheckedNames();
                            if (companyNameListBean.getData() != null && companyNameListBean.getData().size() > 0) {
                                mdatas.addAll(companyNameListBean.getData());
                            } else {
                                setAdapterFooter();
                                companyNameListAdapter.setEmptyView(mEmptyView);
                            }
                            companyNameListAdapter.notifyDataSetChanged();
                        } else {
                            companyNameListAdapter.setEmptyView(mEmptyView);
                            setAdapterFooter();
                        }
                    }
                });
        // Runs as soon as the request is sent, not when the response arrives; each call replaces
        // the adapter's child-click listener with a new one.
        setRecordClickListener();

    }

    /**
     * 记录列表子项点击：删除记录或查看企业
     */
    private void setRecordClickListener() {
        // Positions index mdatas, so a tap reaches the record shown at that row as long as the
        // list has not been refilled since.
        companyNameListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.im_deleteName:
                        // Deletes the record by its server id, then reloads the whole list rather
                        // than removing the row locally.
                        HttpManager.getInstance()
                                .deleteByIdName(mContext, mdatas.get(position).id, new DialogObserver<String>(mContext, true) {
                                    @Override
                                    protected void onBaseNext(String json) {
                                        requestRecordList();
                                    }
                                });
                        break;
                    case R.id.tv_compan_Name:
                        // Same VIP rule as export: a parsed end time for which dateBeforNow
                        // returns false opens CheckEnterpriseActivity with the record's corpName;
                        // a missing or passed end time shows the VIP prompt, and an unparseable
                        // one only logs.
                        if (StringUtils.isNotNull(myPersonBean.data.vipEndTime)) {
                            String vipEndTime = myPersonBean.data.vipEndTime;
                            try {
                                Date date = stringToDate(vipEndTime, "yyyy-MM-dd HH:mm:ss");
                                boolean b = DateUtils.dateBeforNow(date);
                                if (!b) {
                                    Intent intent = new Intent(CheckEnterpriseAndroidActivity.this, CheckEnterpriseActivity.class);
                                    intent.putExtra("corpName", mdatas.get(position).corpName);
                                    startActivity(intent);
                                } else {
                                    PupDialog();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            PupDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a new SimpleDateFormat for each call with the default locale and time zone, and
     * throws ParseException when the start of the string does not match the pattern.
     */
    public static Date stringToDate(String dateString, String pattern) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = formatter.parse(dateString);
        return date;
    }

    /**
     * VIP prompt; touching outside closes it. The open button dismisses it before starting
     * OpenVipActivity with type 2, and the close button only dismisses it.
     */
    private void PupDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.dialogstyle);
        //配置布局文件
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_clarification_layout, null);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(inflate);
        TextView add_and_edit_adress_title = inflate.findViewById(R.id.add_and_edit_adress_title);
        TextView add_and_edit_adress_close = inflate.findViewById(R.id.add_and_edit_adress_close);
        TextView add_and_edit_adress_true = inflate.findViewById(R.id.add_and_edit_adress_true);
        add_and_edit_adress_title.setText("请开通VIP已使用后续功能");
        add_and_edit_adress_true.setText("开通");
        add_and_edit_adress_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(CheckEnterpriseAndroidActivity.this, OpenVipActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it
     * runs on the main thread's looper. Message 0 opens a phone-contact picker (0x30), 1 opens a
     * chooser for Excel files (0x64), and 2 opens the image grid for REQUEST_CODE_SELECT;
     * checkPermissionAndCamera sends only 2.
     */
    Handler mTurnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intentPhone = new Intent();
                    intentPhone.setAction(Intent.ACTION_PICK);
                    intentPhone.addCategory(Intent.CATEGORY_DEFAULT);
                    intentPhone.setType("vnd.android.cursor.dir/phone_v2");
                    startActivityForResult(intentPhone, 0x30);
                    break;
                case 1:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/vnd.ms-excel");
                    startActivityForResult(intent, 0x64);
                    break;
                case 2:
                    // ImagePicker is a shared singleton, so single selection and the crop mode are
                    // set again right before every launch rather than trusted from
                    // initImagePicker.
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setMultiMode(false);
                    ImagePicker.getInstance().setFreeCrop(false, FreeCropImageView.CropMode.FREE);
                    Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                    intent1.putExtra("TAKE", true);
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    break;
            }
        }
    };

    /**
     * 判断是否有拍照权限
     */
    private void checkPermissionAndCamera() {
        // With the permission already granted, the picker opens through mTurnHandler. Otherwise
        // only the permission request goes out with code 18, and this call does not open the
        // picker.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有权限，打开相机
            mTurnHandler.sendEmptyMessage(2);
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 弹出多选框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity exists and is not finishing, but it is
        // returned in either case.
        SelectDialog dialog = new SelectDialog(this.getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 出现弹窗点击事件
     */
    private void showPopupMenu() {
        // Menu anchored to tv_dc_menu. Only the EntryAddPhoto item is handled, which starts the
        // camera flow; any other item returns false so the menu does not treat the click as
        // consumed.
        PopupMenu popupMenu = new PopupMenu(this, tv_dc_menu);
        //获得菜单填充器
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        //把骨架父类文件中的显示项填充到新建的PopMenu中
        menuInflater.inflate(R.menu.chaqiye, popupMenu.getMenu());
        //给popMenu中的菜单Item绑定点击事件监听器
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            //子项点击事件
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.EntryAddPhoto:
                        checkPermissionAndCamera();
                        return true;
                }
                return false;
            }
        });

        //显示弹出菜单
        popupMenu.show();

    }


    /**
     * 控制适配器的是否有尾部
     */
    private void setAdapterFooter() {
        // Adds the footer only when none is attached, so repeated empty reloads never stack
        // footers.
        if (companyNameListAdapter.getFooterLayoutCount() == 0) {
            companyNameListAdapter.addFooterView(footerView);
        }
    }

    /**
     * Reused buffer for joining ticked names in onClick; it must be emptied before each join.
     */
    private StringBuilder comName = new StringBuilder();

    /**
     * Strips the trailing run of commas only when the first comma is not at index 0. For example,
     * "A,B,,": the reluctant ",+?$" grows from the first trailing comma until it reaches the end,
     * giving "A,B". A string such as ",A" is returned unchanged.
     */
    public static String removeTrailingCommas(String s) {
        if (s.indexOf(",") > 0) {
            s = s.replaceAll(",+?$", "");//去掉末尾的逗号
            s = s.replaceAll("[,]$", "");//如最后一位仍是逗号则去掉
        }
        return s;
    }

    @OnClick({R.id.MyExpertLibraryBack, R.id.tv_GetTaskList, R.id.ed_CompanyName, R.id.tv_Export, R.id.tv_dc_menu})
    @Override
    public void onClick(View v) {
        // Every action except back runs only when ClickUtil.isFastClick returns true, so a
        // repeated tap inside its window does nothing.
        switch (v.getId()) {
            case R.id.MyExpertLibraryBack:
                finish();
                break;
            case R.id.tv_GetTaskList:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(this, GetCompanyTaskListActivity.class);
                }
                break;
            case R.id.tv_dc_menu:
                if (ClickUtil.isFastClick()) {
                    showPopupMenu();
                }
                break;
            case R.id.ed_CompanyName:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(this, SerachCompanyActivity.class);
                }
                break;
            case R.id.tv_Export:
                if (ClickUtil.isFastClick()) {
                    // Export requires a VIP end time that parses and for which dateBeforNow
                    // returns false; otherwise the VIP prompt appears, or, on a parse failure,
                    // only a log entry is written.
                    if (StringUtils.isNotNull(myPersonBean.data.vipEndTime)) {
                        String vipEndTime = myPersonBean.data.vipEndTime;
                        try {
                            Date date = stringToDate(vipEndTime, "yyyy-MM-dd HH:mm:ss");
                            boolean b = DateUtils.dateBeforNow(date);
                            if (!b) {
                                List<String> listener = companyNameListAdapter.getCheckedNames();
                                // With nothing ticked, a toast asks the user to tick the companies
                                // to query.
                                if (listener.size() == 0 || listener == null) {
                                    ToastUtils.show("请勾选要查询的企业");
                                } else {
                                    // comName is a field reused across clicks, so it is emptied
                                    // before each join. For selections ["A","B"] the loop builds
                                    // "A,B," and removeTrailingCommas turns it into "A,B".
                                    comName.setLength(0);
                                    for (int i = 0; i < listener.size(); i++) {
                                        comName.append(listener.get(i).toString() + ",");
                                    }
                                    //去除后面多余的逗号
                                    String s = removeTrailingCommas(comName.toString());
                                    // All ticked names travel to InquireEnterpriseActivity as one
                                    // comma-separated corpName string.
                                    Intent intentE = new Intent(this, InquireEnterpriseActivity.class);
                                    intentE.putExtra("corpName", s);
                                    startActivity(intentE);
                                }
                            } else {
                                PupDialog();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        PupDialog();
                    }
                }
                break;
        }
    }

    /**
     * 图片添加配置
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker once: one image, single mode, no camera button in the
        // grid and no cropping. The rectangle, focus and output sizes set here stay on the
        // singleton for later launches.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());    //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);                         //是否允许裁剪
        imagePicker.setSaveRectangle(true);                    //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                         //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);

    }
}

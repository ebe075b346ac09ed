/*
 * Collects an invoice request for one project and posts it to the server. initViews sets up the
 * payment-type and invoice-type spinners: their listeners fill the amount from the loaded project
 * and switch between the electronic and VAT field groups. initDatas loads the area tree and the
 * user's company, after which typing in the title field runs a company search, and tapping a
 * suggestion fills the taxpayer code. An optional attachment comes from the gallery, or from the
 * camera, where the photo is scaled, edge-detected, cropped in a dialog, skew-corrected and saved;
 * either way it is then compressed and uploaded, and its id is kept in fileId. On submit, onClick
 * checks fields by invoice type, builds a JSON body, and insertInvoice sends it, closing the
 * screen on code 200.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.FillCompanyNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.AreaOneBean;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.UpdataFileBean;
import com.lantavio.tender.dialog.ConfirmOkCancelDialog;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.DocumentCorrectImageView;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.PermissionRomSetUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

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

public class RequestAnInvoiceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.RequestAnInvoiceTopPad)
    FrameLayout RequestAnInvoiceTopPad;
    @BindView(R.id.RequestAnInvoiceTitleBar)
    ZTTitleBar RequestAnInvoiceTitleBar;
    @BindView(R.id.Spinner_TheirProfession)
    Spinner Spinner_TheirProfession;
    /**
     * Holds the selected project's name. Tapping it opens project selection, and its trimmed text
     * is sent as projectName on submit.
     */
    @BindView(R.id.ed_paroject)
    TextView ed_paroject;
    @BindView(R.id.ed_InvoiceAmount)
    EditText ed_InvoiceAmount;
    @BindView(R.id.ed_Invoicelook)
    EditText ed_Invoicelook;
    @BindView(R.id.ed_InvoiceTaxpayer)
    EditText ed_InvoiceTaxpayer;// 纳税人识别号
    @BindView(R.id.ed_AccountBank)
    EditText ed_AccountBank;
    @BindView(R.id.ed_Banknumber)
    EditText ed_Banknumber;
    @BindView(R.id.ed_Address)
    EditText ed_Address;
    @BindView(R.id.ed_Tel)
    EditText ed_Tel;
    @BindView(R.id.ed_Invoicemailbox)
    EditText ed_Invoicemailbox;
    @BindView(R.id.ed_ElectronicName)
    EditText ed_ElectronicName;
    @BindView(R.id.ed_ElectronicTel)
    EditText ed_ElectronicTel;
    @BindView(R.id.spinner_invoiceType)
    Spinner spinner_invoiceType;
    @BindView(R.id.Lin_VAT)
    LinearLayout Lin_VAT;
    @BindView(R.id.Lin_Electronic)
    LinearLayout Lin_Electronic;
    @BindView(R.id.ed_VATName)
    EditText ed_VATName;
    @BindView(R.id.ed_VATTel)
    EditText ed_VATTel;
    /**
     * Shows the area chosen in the picker. Tapping it opens the picker, and on submit its text is
     * put in front of the detailed address to form recAddress.
     */
    @BindView(R.id.tv_VATMailing)
    TextView tv_VATMailing;
    @BindView(R.id.ed_VATAddress)
    EditText ed_VATAddress;
    @BindView(R.id.tv_seleparoject)
    TextView tv_seleparoject;

    /**
     * The four tv_x_ markers are shown for the special VAT invoice and made INVISIBLE, not GONE,
     * for the electronic one, so the layout keeps their space.
     */
    @BindView(R.id.tv_x_AccountBank)
    TextView tv_x_AccountBank;
    @BindView(R.id.tv_x_Address)
    TextView tv_x_Address;
    @BindView(R.id.tv_x_Banknumber)
    TextView tv_x_Banknumber;
    @BindView(R.id.tv_x_Tel)
    TextView tv_x_Tel;

    /**
     * Tapping this opens the camera/gallery chooser. After a successful upload, the uploaded image
     * is loaded into it by URL.
     */
    @BindView(R.id.img_phtot)
    ImageView img_phtot;
    /**
     * Set only by the invoice-type spinner listener and read by submit to choose which fields to
     * check and which invType to send.
     */
    private String invoiceType;
    ConfirmOkCancelDialog confirmDialog;
    /**
     * Back the two spinners; a spinner position indexes straight into these lists, so their order
     * fixes what each position means.
     */
    private ArrayList<String> PaymentTypes = new ArrayList<>();
    private ArrayList<String> invoiceTypes = new ArrayList<>();

    /**
     * Parallel levels for the three-level picker: options2AreaItems.get(p) lists the cities of
     * province p, and options3AreaItems.get(p).get(c) lists the districts of city c. The indices
     * must stay aligned for the picker and onOptionsSelect lookups to match.
     */
    private ArrayList<AreaOneBean.DataBean> options1AreaItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2AreaItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3AreaItems = new ArrayList<>();
    /**
     * Last value chosen in the payment-type spinner. Submit reads this field (this.payType), not
     * its local copy, to map the fee type to "0" or "1".
     */
    private String payType;
    private String AreaName;
    /**
     * Set to true inside the province loop of the area response, so it becomes true only when at
     * least one province was parsed. Until then, tapping the mailing area shows a loading toast
     * instead of the picker.
     */
    private boolean IsHttpArea = false;
    /**
     * Last project loaded by HttpGetById. The payment-type listener reads its amounts whenever the
     * selection changes.
     */
    private MyProjectOneBean projectBean;


    /**
     * Records which source the user chose, so that the permission request and its result pick
     * CAMERA or storage and the matching handler message.
     */
    boolean isGallery;
    public static final int REQUEST_CODE_SELECT = 100;//选择一个图片文件
    /**
     * Used as the request code for the project selection screen, and also checked in
     * onRequestPermissionsResult; the permission requests themselves use code 123.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Id returned by the upload endpoint and sent as fileguid. It stays null if no upload has
     * succeeded, and each new upload overwrites it.
     */
    private String fileId;
    private String projectid;
    /**
     * Never reassigned in the shown code, so every tap on the image opens the chooser.
     */
    private boolean Isupload = true;
    private static final int REQUEST_TAKE_PHOTO = 1;
    ArrayList<ImageItem> images = null;
    private static final String TAG = "RequestAnInvoiceActivit";
    /**
     * frame, _points and scaledBitmap are shared by detection, the crop dialog and
     * correction, and must come from the same photo.
     */
    private MLFrame frame;
    /**
     * The camera path runs in order: the photo becomes scaledBitmap, detection fills _points and
     * frame, the crop dialog edits the points, and correction yields corrected.
     */
    private Task<MLDocumentSkewCorrectionResult> correctionTask;
    private Bitmap corrected;
    private Bitmap scaledBitmap;
    private Bitmap srcBitmap;
    /**
     * MediaStore Uri created by takePhoto before the camera starts; the camera result is read from
     * it.
     */
    private Uri imageUri;
    private Point[] _points;
    Dialog dia;
    /**
     * The analyzer is built once, with default settings, when the activity is constructed, and is
     * shared by detection and correction until onDestroy stops it.
     */
    MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
    MLDocumentSkewCorrectionAnalyzer analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the analyzer; an IOException is only printed, so teardown goes on.
            analyzer.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private FillCompanyNameListAdapter fillCompanyNameListAdapter;
    /**
     * Backing list handed to fillCompanyNameListAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<FillCompanyNameListBean.DataBean.ListBean> mSearchList=new ArrayList<>();
    @BindView(R.id.recyc_CompanyNameList)
    RecyclerView recyc_CompanyNameList;
    /**
     * Reset to true by every edit of the title field, and set to false right after a suggestion is
     * picked.
     */
    private boolean IsChoose=true;
    /**
     * Name of the last picked suggestion. afterTextChanged compares the field text with it to
     * avoid searching for a name that was just chosen.
     */
    private String name="";
    private String entity_code="";
    @Override
    protected void setProgress() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_request_an_invoice;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        int statusBarHeight = getStatusBarHeight(this);
        // Pads the top bar by the status bar height so the title is not drawn under it, falling
        // back to 20 when the reported height is 0.
        RequestAnInvoiceTopPad.setPadding(0, statusBarHeight == 0 ? 20 : statusBarHeight, 0, 0);
        RequestAnInvoiceTitleBar.setTitle("申请发票");
        RequestAnInvoiceTitleBar.setModel(1);
        RequestAnInvoiceTitleBar.setBack(true);
       // Prefills the receiving email saved by insertInvoice after the last successful request.
       String mail = UserConfig.getInstance().getMailbox();
        if (StringUtils.isNotNull(mail)){
            ed_Invoicemailbox.setText(mail);
        }
        initImagePicker();


        // Clearing first keeps the lists from doubling if initViews runs again on the same
        // instance.
        PaymentTypes.clear();
        PaymentTypes.add("标书款");
        PaymentTypes.add("平台使用费");
        invoiceTypes.clear();
        invoiceTypes.add("电子增值税普通发票");
        invoiceTypes.add("增值税专用发票");
        recyc_CompanyNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        fillCompanyNameListAdapter = new FillCompanyNameListAdapter(R.layout.fillcompantname_list_item_layout, mSearchList);
        recyc_CompanyNameList.setAdapter(fillCompanyNameListAdapter);
        ArrayAdapter<String> payTypeAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, PaymentTypes);
        payTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置绑定的ArrayAdapter对象
        Spinner_TheirProfession.setAdapter(payTypeAdapter);
        Spinner_TheirProfession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Keeps the chosen type in the field for submit, then refills the amount from
                // projectBean. Nothing changes if no project has loaded yet.
                payType = PaymentTypes.get(position);
                if (payType.equals("标书款")){
                    if (projectBean != null && projectBean.data != null) {
                        // biddingAmount is a double, so String.valueOf shows it with a decimal
                        // point: for example, 1500 becomes "1500.0". A negative value clears the
                        // field instead.
                        double biddingAmount = projectBean.data.biddingAmount;
                        if (biddingAmount >= 0.0) {
                            String biddingAmount_str = String.valueOf(biddingAmount);
                            if (StringUtils.isNotNull(biddingAmount_str)) {
                                ed_InvoiceAmount.setText(biddingAmount_str);
                            }
                        }else {
                            ed_InvoiceAmount.setText("");
                        }
                    }
                }else if (payType.equals("平台使用费")){
                    if (projectBean != null && projectBean.data != null) {
                        if (StringUtils.isNotNull(projectBean.data.platformAmount)) {
                            // platformAmount is already a string and is copied as is; an empty or
                            // null value clears the field.
                            ed_InvoiceAmount.setText(projectBean.data.platformAmount);
                        }else {
                            ed_InvoiceAmount.setText("");
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ArrayAdapter<String> invoiceTypeAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, invoiceTypes);
        invoiceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //设置绑定的ArrayAdapter对象
        spinner_invoiceType.setAdapter(invoiceTypeAdapter);
        spinner_invoiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                invoiceType = invoiceTypes.get(i);
                // The electronic invoice shows its contact group and hides the VAT group with the
                // bank, address and phone markers; the special VAT invoice does the reverse,
                // matching the extra fields submit requires for it.
                if (invoiceTypes.get(i).equals("电子增值税普通发票")) {
                    Lin_Electronic.setVisibility(View.VISIBLE);
                    Lin_VAT.setVisibility(View.GONE);
                    tv_x_AccountBank.setVisibility(View.INVISIBLE);
                    tv_x_Banknumber.setVisibility(View.INVISIBLE);
                    tv_x_Address.setVisibility(View.INVISIBLE);
                    tv_x_Tel.setVisibility(View.INVISIBLE);
                } else if (invoiceTypes.get(i).equals("增值税专用发票")) {
                    Lin_Electronic.setVisibility(View.GONE);
                    Lin_VAT.setVisibility(View.VISIBLE);
                    tv_x_AccountBank.setVisibility(View.VISIBLE);
                    tv_x_Banknumber.setVisibility(View.VISIBLE);
                    tv_x_Address.setVisibility(View.VISIBLE);
                    tv_x_Tel.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    @Override
    protected void initDatas() {
        // The area list and the user profile are requested together; each response updates its own
        // state when it arrives.
        HttpAllAreaList();

        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String resultStr) {
                PersonalInformationBean personalInformationBean = new Gson().fromJson(resultStr, PersonalInformationBean.class);
                // The company-search watcher is attached only after a code-200 response and after
                // the prefill, so setting the prefilled title does not start a search. On an error
                // code, only the server message is shown and no watcher is attached.
                if (personalInformationBean.code==200){
                    if (StringUtils.isNotNull(personalInformationBean.data.deptName)){
                        ed_Invoicelook.setText(personalInformationBean.data.deptName);
                        ed_InvoiceTaxpayer.setText(personalInformationBean.data.deptCode);
                    }
                    //当编辑框文字发生改变时调用此方法
                    edCompanyTextChange();//设置统一社会信用代码
                }else {
                    ToastUtils.show(personalInformationBean.message);
                }


            }
        });

    }
    /**
     * Adds a watcher to the title field that turns typed text into company-search results shown in
     * recyc_CompanyNameList.
     */
    private void edCompanyTextChange(){
        ed_Invoicelook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged for each edit, so IsChoose is true
                // whenever afterTextChanged checks it.
                IsChoose=true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text empties the suggestion list but leaves the list view's visibility
                // unchanged.
                if (s.toString().trim().isEmpty()){
                    mSearchList.clear();
                    fillCompanyNameListAdapter.notifyDataSetChanged();
                }else {
                    String s1 = s.toString();
                    if (IsChoose){
                        // When the text equals the name just picked (the setText in itemClickOn
                        // causes this edit), the suggestions are hidden and no search is sent.
                        if(name.equals(s1)){
                            recyc_CompanyNameList.setVisibility(View.GONE);
                            return;
                        }
                        // Every other non-blank edit sends a new search with the full text. Each
                        // response replaces the suggestion list, so the last response to arrive
                        // decides what is shown.
                        HttpManager.getInstance().creditchinaSearch(mContext, "", s1
                                , "1", "7", new DialogObserver<String>(mContext,false) {
                                   @Override
                                   protected void onBaseNext(String resultStr) {
                                       FillCompanyNameListBean fillCompanyNameListBean = new Gson().fromJson(resultStr, FillCompanyNameListBean.class);
                                       // If data is null, the list is left untouched. If data has
                                       // an empty or null list, the list is cleared and a "no
                                       // matching company" toast is shown, without changing
                                       // visibility.
                                       if (fillCompanyNameListBean.data!=null){
                                           mSearchList.clear();
                                           if (fillCompanyNameListBean.data.list!=null&&fillCompanyNameListBean.data.list.size()>0){
                                               mSearchList.addAll(fillCompanyNameListBean.data.list);
                                               recyc_CompanyNameList.setVisibility(View.VISIBLE);
                                           }else {
                                               ToastUtils.show("没有搜索到相关企业,请重新输入");
                                           }
                                       }
                                       fillCompanyNameListAdapter.notifyDataSetChanged();
                                   }
                               }
                        );
                        // Sets the item click listener again after each search request.
                        itemClickOn();//获取点击的条目
                    }


                }
            }
        });
    }

    private void itemClickOn() {
        fillCompanyNameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from mSearchList, the same list the adapter displays, so
                // the position matches what the user saw.
                String accurate_entity_name = mSearchList.get(position).accurate_entity_name;
                String accurate_entity_code = mSearchList.get(position).accurate_entity_code;
                name = accurate_entity_name;
                // Order matters: name is set before setText, so the watcher sees a matching name
                // and hides the list instead of searching. IsChoose is cleared only after that
                // edit has been handled.
                ed_Invoicelook.setText(accurate_entity_name);
                hideSoftKeyboard();//收起键盘
                IsChoose=false;
                ed_InvoiceTaxpayer.setText(accurate_entity_code);

            }
        });
    }

    /**
     * Loads a project by id and, if it has data, fills the amount for the payment type currently
     * selected in the spinner.
     */
    private void HttpGetById(String projectid) {
        HttpManager.getInstance().getByProjectId(mContext, projectid, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String resultStr) {
                projectBean = GsonUtil.getBean(resultStr, MyProjectOneBean.class);
                if (projectBean.data != null) {
                    // Reads the selection straight from the spinner rather than the payType field,
                    // so the amount matches what is on screen even if the listener has not run
                    // yet.
                    String payType = Spinner_TheirProfession.getSelectedItem().toString();
                    if (payType.equals("标书款")){
                        if (projectBean != null) {
                            double biddingAmount = projectBean.data.biddingAmount;
                            if (biddingAmount >= 0.0) {
                                String biddingAmount_str = String.valueOf(biddingAmount);
                                if (StringUtils.isNotNull(biddingAmount_str)) {
                                    ed_InvoiceAmount.setText(biddingAmount_str);
                                }
                            }else {
                                ed_InvoiceAmount.setText("");
                            }
                        }
                    }else if (payType.equals("平台使用费")){
                        if (projectBean != null) {
                            if (StringUtils.isNotNull(projectBean.data.platformAmount)) {
                                ed_InvoiceAmount.setText(projectBean.data.platformAmount);
                            }else {
                                ed_InvoiceAmount.setText("");
                            }
                        }
                    }

                }

            }
        });

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void getEventinfo(Object event) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from project selection, which uses this request code. A null intent, as when the
        // screen is left without choosing, changes nothing.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS && null != data) {
            projectid = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            ed_paroject.setText(name);
            // Clears the amount before the fetch, so it stays empty if the new project has no
            // data.
            ed_InvoiceAmount.setText("");
            HttpGetById(projectid);

        } else {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first picked image is used; the picker limit is set to 1.
                    String path = images.get(0).path;
                    String name = images.get(0).name;

                    // Without a name, getFileName derives one from the path: for "/x/y/a.jpg" it
                    // gives "a.jpg".
                    if (StringUtils.isNull(name)) {
                        uploadFiles(path, getFileName(path));
                    } else {
                        uploadFiles(path, name);
                    }
                }
                // Returns here so the gallery result does not fall into the camera branch.
                return;

            } else {
                try {
                    // imageUri must be set by takePhoto, since the camera writes its full-size
                    // output there.
                    if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && imageUri != null) {
                        srcBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // Rotates by the photo's EXIF angle and then halves both sides. For
                        // example, a 4000×3000 photo tagged ROTATE_90 becomes 3000×4000 and then
                        // 1500×2000 before detection.
                        Bitmap rotatedBitmap = rotateBitmap(readPictureDegree(getRealPathFromURI(imageUri)), srcBitmap);

                        Matrix matrix = new Matrix();
                        matrix.setScale(0.5f, 0.5f);//缩放
                        scaledBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);

                        reloadAndDetectImage();
                    }
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

    }

    /**
     * Compresses one image, uploads it, then asks for its URL and shows it in img_phtot. The chain
     * is async: fileId is set only once the upload answers with code 200.
     */
    private void uploadFiles(String filePath, String filename) {
        List<File> fileList = new ArrayList();

        Luban.with(getContext())//实现图片压缩监听回调
                .load(filePath)                         //传入要压缩的图片
                .ignoreBy(10 * 1024)
                .setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/")                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and .gif files, which leaves them out of
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // A fresh single-element list is built for each call, so each upload sends
                        // just the one compressed file.
                        fileList.add(file);
                        HttpManager.getInstance().uploadMaterials(mContext, fileList, "", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String resultStr) {
                                UpdataFileBean updataFileBean = GsonUtil.getBean(resultStr, UpdataFileBean.class);
                                try {
                                    if (updataFileBean.code == 200) {
                                        // The id is kept for submit before the URL lookup, so a
                                        // failed lookup leaves fileId set without showing a
                                        // preview.
                                        fileId = updataFileBean.data.fileId;
                                        HttpManager.getInstance().netUrl(mContext, fileId, new DialogObserver<String>(mContext, false) {
                                            @Override
                                            protected void onBaseNext(String resultStr) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(resultStr);
                                                    int code = jsonObject.getInt("code");
                                                    if (code == 200) {
                                                        String message = jsonObject.getString("message");
                                                        String data = jsonObject.getString("data");
                                                        // The URL is loaded with the no-cache loader, so a
                                                        // new upload is fetched rather than reusing a cached
                                                        // image.
                                                        GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_phtot);

                                                    } else {
                                                        ToastUtils.show(jsonObject.getString("message"));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtils.show(updataFileBean.message);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                            }
                        });
                    }

                    // On a compression error nothing is uploaded and fileId keeps its earlier value.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Turns a content Uri into a file path by reading the MediaStore DATA column. If the query
     * throws or returns no cursor, it falls back to the Uri's own path.
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());

        }
        if (cursor == null) {
            return uri.getPath();
        } else {
            // Reads the first row only, and assumes the query matched one.
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            cursor.close();
            return result;
        }

    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. A missing tag, any other
     * orientation value, or an unreadable file gives 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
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
     * Builds a rotated copy with filtering. For 90 or 270 degrees, width and height swap; for 0,
     * the result has the same size.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Runs edge detection on scaledBitmap and, on success, opens the crop dialog with the four
     * detected corners. Without a camera Uri, nothing happens.
     */
    private void reloadAndDetectImage() {
        if (imageUri == null) {
            return;
        }
        // The frame is kept in a field because correction must run on the same frame the corners
        // were found in.
        frame = MLFrame.fromBitmap(scaledBitmap);
        analyzer.asyncDocumentSkewDetect(frame)
                .addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
                    @Override
                    public void onSuccess(MLDocumentSkewDetectResult result) {
                        // A nonzero result code means no usable document outline was found; no
                        // dialog opens.
                        if (result.getResultCode() != 0) {
                            corrected = null;
                            ToastUtils.show("图片不符合要求");
                        } else {
                            Point leftTop = result.getLeftTopPosition();
                            Point rightTop = result.getRightTopPosition();
                            Point leftBottom = result.getLeftBottomPosition();
                            Point rightBottom = result.getRightBottomPosition();
                            // Stores the corners clockwise from the top-left (top-left, top-right,
                            // bottom-right, bottom-left); this is the order the crop view receives
                            // and returns to correction.
                            _points = new Point[4];
                            _points[0] = leftTop;
                            _points[1] = rightTop;
                            _points[2] = rightBottom;
                            _points[3] = leftBottom;
                            popDialog(scaledBitmap);

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the bitmap in a crop view seeded with _points. The confirm icon sends the adjusted
     * corners and the shared frame to correction; the dialog stays open until correction succeeds.
     */
    private void popDialog(final Bitmap bitmap) {
        dia = new Dialog(RequestAnInvoiceActivity.this.getActivity(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.dialog_document);
        final DocumentCorrectImageView documentScanView = dia.findViewById(R.id.iv_documetscan);
        ImageView img_clear = dia.findViewById(R.id.img_clear);
        dia.show();
        dia.setCanceledOnTouchOutside(true);// 点击外部可关闭
        documentScanView.setImageBitmap(bitmap);
        documentScanView.setPoints(_points);

        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the crop view returns no points, an empty list goes to correction, which then
                // reports failure through the usual toasts.
                List<Point> tempList = new ArrayList<>();
                Point[] points = documentScanView.getCropPoints();
                if (points != null) {
                    tempList.add(points[0]);
                    tempList.add(points[1]);
                    tempList.add(points[2]);
                    tempList.add(points[3]);
                }
                MLDocumentSkewCorrectionCoordinateInput coordinateData = new MLDocumentSkewCorrectionCoordinateInput(tempList);
                getCorrectionResult(coordinateData, frame);

            }
        });

    }

    /**
     * Starts skew correction for the given corners. On success it closes the dialog and saves the
     * result, which also uploads it; every failure shows the same "check failed" toast.
     */
    private void getCorrectionResult(MLDocumentSkewCorrectionCoordinateInput inputData, MLFrame mlFrame) {
        try {
            // Starting the task can throw synchronously; that case toasts and returns before any
            // listener is attached.
            correctionTask = analyzer.asyncDocumentSkewCorrect(mlFrame, inputData);
        } catch (Exception e) {
            Log.e(TAG, "图像不符合检测要求.");
            ToastUtils.show("检查失败.");
            return;
        }

        try {
            correctionTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
                @Override
                public void onSuccess(MLDocumentSkewCorrectionResult result) {
                    if (result != null && result.getResultCode() == 0) {
                        // The corrected bitmap is saved only when the result code is 0; the dialog
                        // is dismissed first so the upload progress is visible.
                        corrected = result.getCorrected();
                        if (dia!=null){
                            dia.dismiss();
                        }
                        saveImageToGallery(mContext, corrected);
                    } else {
                        ToastUtils.show("检查失败.");
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    ToastUtils.show("检查失败.");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "出错了,请重新拍照.");

        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under the app's external files directory, starts the
     * upload of that file, then adds it to the system gallery and broadcasts a media scan. If
     * external storage is not mounted, only a toast is shown.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(RequestAnInvoiceActivity.this, "请至权限中心打开应用权限", Toast.LENGTH_SHORT).show();
        } else {
            // 首先保存图片
            File appDir = new File(context.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Naming by the current time in milliseconds keeps each save distinct.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);

            try {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Upload begins only after the stream is flushed and closed, so compression reads
                // a complete file; a write error skips the upload.
                uploadFiles(appDir.getPath() + "/" + fileName, fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 其次把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Toast.makeText(RequestAnInvoiceActivity.this, fileName, Toast.LENGTH_LONG);
            //发送广播
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(intent);

        }
    }


    /**
     * Position 0 means camera and 1 means gallery. From Android M on, the choice goes through
     * initPermission; below that, it goes straight to the handler.
     */
    private void cameraAndChoose() {
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("从相册选择");

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    isGallery = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPermission();
                    } else {
                        mTurnHandler.sendEmptyMessage(0);
                    }
                } else if (position == 1) {
                    isGallery = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPermission();
                    } else {
                        mTurnHandler.sendEmptyMessage(1);
                    }
                }
            }
        }, strings);
    }

    /**
     * 请求所有地区
     */
    private void HttpAllAreaList() {
        // Fetches the full area tree and flattens it into the three parallel picker lists.
        HttpManager.getInstance().getAllArea(mContext, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String resultStr) {
                AreaOneBean areaOneBean = GsonUtil.getBean(resultStr, AreaOneBean.class);
                options1AreaItems.clear();
                options2AreaItems.clear();
                options3AreaItems.clear();
                for (int i = 0; i < areaOneBean.getData().size(); i++) {
                    // Takes the response's own province list as the first level; this assignment
                    // replaces the cleared list object.
                    options1AreaItems = (ArrayList<AreaOneBean.DataBean>) areaOneBean.getData();
                }
                for (int i = 0; i < areaOneBean.getData().size(); i++) {//遍历省份
                    ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                    // A province without cities gets one empty city holding one empty district, so
                    // every province has entries at levels two and three and the picker indices
                    // stay valid.
                    if (areaOneBean.getData().get(i).getChildren() == null || areaOneBean.getData().get(i).getChildren().size() == 0) {
                        CityList.add("");//添加城市
                        ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                        City_AreaList.add("");
                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                    } else {
                        for (int c = 0; c < areaOneBean.getData().get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                            String CityName = areaOneBean.getData().get(i).getChildren().get(c).getName();
                            CityList.add(CityName);//添加城市
                            ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                            //如果该城市没有地区数据
                            if (areaOneBean.getData().get(i).getChildren().get(c).getChildren() == null
                                    || areaOneBean.getData().get(i).getChildren().get(c).getChildren().size() == 0) {
                                // A city without districts gets the single entry "其他" (other) so
                                // its third-level list is never empty.
                                City_AreaList.add("其他");
                            } else {
                                for (int a = 0; a < areaOneBean.getData().get(i).getChildren().get(c).getChildren().size(); a++) {//该城市对应地区所有数据
                                    if (areaOneBean.getData().get(i).getChildren().get(c).getChildren() == null
                                            || areaOneBean.getData().get(i).getChildren().get(c).getChildren().size() == 0) {
                                        City_AreaList.add("其他");
                                    } else {
                                        String AreaName = areaOneBean.getData().get(i).getChildren().get(c).getChildren().get(a).getName();
                                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                                    }
                                }
                            }
                            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                        }
                    }
                    // Set inside the loop, so an empty response leaves the picker gated.
                    IsHttpArea = true;
                    /**
                     * 添加城市数据
                     */
                    options2AreaItems.add(CityList);

                    /**
                     * 添加地区数据
                     */
                    options3AreaItems.add(Province_AreaList);

                }
            }
        });
    }

    /**
     * Shows the three-level picker over the area lists and writes the choice to tv_VATMailing for
     * display and to AreaName joined by "-".
     */
    private void showPickerAreaView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = options1AreaItems.get(options1).getPickerViewText();
                // Names containing Taiwan, Hong Kong, Macau or overseas use only the first level;
                // every other province shows all three levels separated by two spaces.
                if (name.contains("台湾")
                        || name.contains("香港")
                        || name.contains("澳门")
                        || name.contains("海外")) {
                    //不是三级联动
                    tv_VATMailing.setText(
                            options1AreaItems.get(options1).getPickerViewText()
                    );
                    AreaName = options1AreaItems.get(options1).getName();

                } else {
                    tv_VATMailing.setText(
                            options1AreaItems.get(options1).getPickerViewText()
                                    + "  " + options2AreaItems.get(options1).get(options2)
                                    + "  " + options3AreaItems.get(options1).get(options2).get(options3));
                    // For example, province P, city C and district D give the text "P  C  D" and
                    // the AreaName "P-C-D".
                    AreaName = options1AreaItems.get(options1).getName() + "-" +
                            options2AreaItems.get(options1).get(options2) + "-"
                            + options3AreaItems.get(options1).get(options2).get(options3);
                }
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();

        //三级联动效果
        pvOptions.setPicker(options1AreaItems, options2AreaItems, options3AreaItems);
        pvOptions.show();
    }

    @OnClick({R.id.ed_paroject,R.id.tv_seleparoject,R.id.tv_VATMailing, R.id.tv_submint, R.id.img_phtot})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_paroject:
            case R.id.tv_seleparoject:
                // Opens project selection; its result comes back in onActivityResult under this
                // same request code.
                Intent intent = new Intent(mContext, SelectProjectInvoiceActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                break;
            case R.id.img_phtot:
                if (Isupload) {
                    cameraAndChoose();
                }
                break;
            case R.id.tv_VATMailing:
                if (IsHttpArea) {
                    hideSoftKeyboard();
                    showPickerAreaView();
                } else {
                    ToastUtils.show("地区数据正在加载,马上就好哟!");
                }

                break;
            case R.id.tv_submint:
                // Read fresh from the spinner for the required-field check; the payType code sent
                // later comes from the field instead.
                String payType = Spinner_TheirProfession.getSelectedItem().toString();//支付类型
                String projectname = ed_paroject.getText().toString().trim();//要开具发票的项目名称
                String InvoiceAmount = ed_InvoiceAmount.getText().toString().trim();//发票金额
                String Invoicelook = ed_Invoicelook.getText().toString().trim();//发票抬头
                String ed_Taxpayeridentificationnumber = ed_InvoiceTaxpayer.getText().toString().trim();//纳税人识别号
                String accountBank = ed_AccountBank.getText().toString().trim();//开户银行
                String banknumber = ed_Banknumber.getText().toString().trim();//银行账号
                String address = ed_Address.getText().toString().trim();//地址
                String Tel = ed_Tel.getText().toString().trim();//电话
                String Invoicemailbox = ed_Invoicemailbox.getText().toString().trim();//接受邮箱
                String ElectronicName = ed_ElectronicName.getText().toString().trim();//电子联系人
                String ElectronicTel = ed_ElectronicTel.getText().toString().trim();//电子联系电话
                String VATName = ed_VATName.getText().toString().trim();//增值税联系人
                String VATTel = ed_VATTel.getText().toString().trim();//增值税联系电话
                String VATidentification = tv_VATMailing.getText().toString().trim();//增值税人邮寄地址
                String VATAddress = ed_VATAddress.getText().toString().trim();//增值税人详细地址
                // Fields common to both types are checked first, in screen order; the first empty
                // one shows its toast and stops the submit.
                if (StringUtils.isNull(projectname)) {
                    ToastUtils.show("请选择要开具发票的项目");
                    return;
                }
                if (StringUtils.isNull(payType)) {
                    ToastUtils.show("请选择支付类型");
                    return;
                }
                if (StringUtils.isNull(InvoiceAmount)) {
                    ToastUtils.show("发票金额为空");
                    return;
                }
                if (StringUtils.isNull(Invoicelook)) {
                    ToastUtils.show("请输入发票抬头");
                    return;
                }
                if (StringUtils.isNull(ed_Taxpayeridentificationnumber)) {
                    ToastUtils.show("请输入纳税人识别号");
                    return;
                }
                // invoiceType is set by the spinner's first selection callback, so submit relies
                // on that callback having run.
                if (invoiceType.equals("电子增值税普通发票")) {

                    if (StringUtils.isNull(Invoicemailbox)) {
                        ToastUtils.show("请输入接收邮箱");
                        return;
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("entAccount", banknumber);
                    jsonObject.addProperty("entAddress", address);
                    jsonObject.addProperty("entBank", accountBank);
                    jsonObject.addProperty("entCode", ed_Taxpayeridentificationnumber);
                    jsonObject.addProperty("entName", Invoicelook);
                    jsonObject.addProperty("entPhone", Tel);
                    jsonObject.addProperty("fileguid", fileId);
                    jsonObject.addProperty("invAmount", InvoiceAmount);
                    // invType "1" marks the electronic ordinary invoice. The bank, address and
                    // phone fields are sent as typed, even if empty, because this type does not
                    // require them.
                    jsonObject.addProperty("invType", "1");
                    // 标书款 (bid document fee) maps to payType "0" and 平台使用费 (platform usage fee)
                    // maps to "1"; any other value leaves payType out of the body.
                    if (this.payType.equals("标书款")) {
                        jsonObject.addProperty("payType", "0");
                    } else if (this.payType.equals("平台使用费")) {
                        jsonObject.addProperty("payType", "1");
                    }
                    jsonObject.addProperty("projectId", projectid);
                    jsonObject.addProperty("projectName", projectname);
                    jsonObject.addProperty("recEmail", Invoicemailbox);
                    jsonObject.addProperty("recName", ElectronicName);
                    jsonObject.addProperty("recPhone", ElectronicTel);
                    jsonObject.addProperty("status", "0");//状态

                    insertInvoice(jsonObject);

                } else if (invoiceType.equals("增值税专用发票")) {
                    // The special VAT invoice also requires the bank, account, address, phone and
                    // mailing contact, each checked in turn.
                    if (StringUtils.isNull(accountBank)) {
                        ToastUtils.show("请输入开户银行");
                        return;
                    }
                    if (StringUtils.isNull(banknumber)) {
                        ToastUtils.show("请输入银行账号");
                        return;
                    }
                    if (StringUtils.isNull(address)) {
                        ToastUtils.show("请输入地址");
                        return;
                    }
                    if (StringUtils.isNull(Tel)) {
                        ToastUtils.show("请输入电话");
                        return;
                    }
                    if (StringUtils.isNull(VATName)) {
                        ToastUtils.show("请输入联系人");
                        return;
                    }
                    if (StringUtils.isNull(VATTel)) {
                        ToastUtils.show("请输入联系电话");
                        return;
                    }
                    if (StringUtils.isNull(VATAddress)) {
                        ToastUtils.show("请输入详细地址");
                        return;
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("entAccount", banknumber);
                    jsonObject.addProperty("entAddress", address);
                    jsonObject.addProperty("entBank", accountBank);
                    jsonObject.addProperty("entCode", ed_Taxpayeridentificationnumber);
                    jsonObject.addProperty("entName", Invoicelook);
                    jsonObject.addProperty("entPhone", Tel);
                    jsonObject.addProperty("fileguid", fileId);
                    jsonObject.addProperty("invAmount", InvoiceAmount);
                    // invType "2" marks the special VAT invoice.
                    jsonObject.addProperty("invType", "2");
                    if (this.payType.equals("标书款")) {
                        jsonObject.addProperty("payType", "0");
                    } else if (this.payType.equals("平台使用费")) {
                        jsonObject.addProperty("payType", "1");
                    }
                    jsonObject.addProperty("projectId", projectid);
                    jsonObject.addProperty("projectName", projectname);
                    jsonObject.addProperty("recName", VATName);
                    jsonObject.addProperty("recPhone", VATTel);
                    // Joins the picker text and the detailed address with no separator: "P  C  D"
                    // plus "Room 1" gives "P  C  DRoom 1".
                    jsonObject.addProperty("recAddress", VATidentification + VATAddress);
                    jsonObject.addProperty("status", "0");//状态

                    insertInvoice(jsonObject);
                }

                break;

        }
    }


    /**
     * 发票列表添加
     */
    private  void insertInvoice(JsonObject jsonObject){
        // Posts the request with a progress dialog. On code 200 it saves the email for next time
        // and closes the screen; otherwise it shows the server message, and parse errors are only
        // printed.
        HttpManager.getInstance().ADDinvoice(mContext, jsonObject, new DialogObserver<String>(mContext,true) {
            @Override
            protected void onBaseNext(String resultStr) {
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String email = ed_Invoicemailbox.getText().toString().trim();
                        UserConfig.getInstance().putMailbox(email);
                        String message = jsonObject.getString("message");
                        ToastUtils.show("申请发票成功");
                        finish();
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    Handler mTurnHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    takePhoto();
                    break;
                case 1:
                    // Overrides initImagePicker's single mode with multi mode, while keeping the
                    // limit at one picked image.
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent = new Intent(RequestAnInvoiceActivity.this.getContext(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
            }
        }
    };


    /**
     * Inserts an empty MediaStore row to get a Uri and passes it as EXTRA_OUTPUT so the camera
     * writes the full-size photo there. If no camera app resolves the intent, nothing starts and
     * imageUri is left unchanged.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, "New Picture");
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Checks the single permission for the chosen source (storage for gallery, CAMERA for camera).
     * Missing permissions are requested with code 123; if it is already granted, the matching
     * handler message is sent at once.
     */
    private void initPermission() {
        String[] permissions;
        if (isGallery) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA};
        }
        List<String> mPermissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        String[] arrayPermission = new String[mPermissionList.size()];

        if (!mPermissionList.isEmpty()) {//有未授予的权限则申请
            String[] pp = mPermissionList.toArray(arrayPermission);
            ActivityCompat.requestPermissions(RequestAnInvoiceActivity.this.getActivity(), pp, 123);
        } else {
            if (isGallery) {
                mTurnHandler.sendEmptyMessage(1);
            } else {
                mTurnHandler.sendEmptyMessage(0);
            }
        }

    }

    /**
     * 图片选择器配置
     */
    private void initImagePicker() {
        // Sets up the shared ImagePicker singleton: Glide loading, no in-picker camera, no crop,
        // one image. The crop size settings are set as well, though crop is off.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);//关闭裁剪,保持原样不会拉伸
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);//最多选择一张
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                       //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Handles the permission reply and, when granted, continues to the camera or the gallery. Code
     * 124 reads the reply arrays; any other code, including the 123 used by initPermission,
     * re-checks the live permission state instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            Map<String, Integer> perms = new HashMap<>();
            String permissionName = isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA;
            // The chosen permission is seeded as granted and then overwritten by the reply arrays,
            // so if the reply does not list it, it counts as granted.
            perms.put(permissionName, PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(permissionName) == PackageManager.PERMISSION_GRANTED) {
                if (isGallery) {
                    mTurnHandler.sendEmptyMessage(1);
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                }
            } else if (ContextCompat.checkSelfPermission(this.getContext(), permissionName) != PackageManager.PERMISSION_GRANTED) {
                // The settings prompt appears only when the live check also shows the permission
                // missing.
                showMessageOKCancel(isGallery ? "请开启相册权限" : "请开启相机权限");
            }
        } else {
            if (ContextCompat.checkSelfPermission(this.getContext(), isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showMessageOKCancel(isGallery ? "请开启相册权限" : "请开启相机权限");
                return;
            } else {
                if (isGallery) {
                    mTurnHandler.sendEmptyMessage(1);
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                }
            }
            // Reached only after a grant; the denied path returns before calling super.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Returns the text after the last "/": "/a/b/c.jpg" gives "c.jpg", and a path with no slash
     * gives null.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }

    }


    /**
     * Shows an OK/Cancel dialog with the given message. OK opens the device's permission settings
     * through PermissionRomSetUtil, and Cancel only closes it.
     */
    private void showMessageOKCancel(String msg) {
        confirmDialog = ConfirmOkCancelDialog.newInstance(msg, "确定", "取消");
        confirmDialog.show(this.getActivity().getFragmentManager(), "ok");
        //提供个监听，返回dialog上所有view的点击事件
        confirmDialog.setOnBtnClickListener(new ConfirmOkCancelDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(View v) throws Exception {
                PermissionRomSetUtil.getInstance().goSetPermission(RequestAnInvoiceActivity.this.getContext());

            }

            @Override
            public void onBtnCancel(View v) throws Exception {
            }
        });

    }

    /**
     * Builds the source chooser but shows it only while the activity is alive and not finishing;
     * the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}

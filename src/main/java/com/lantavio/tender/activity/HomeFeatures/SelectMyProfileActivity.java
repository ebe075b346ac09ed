/*
 * Lists the user's stored documents, grouped into rows by type, and either returns a chosen file
 * to the caller or adds new files to a row. Tapping a file sets result 124 with its fileId and
 * fileName and finishes. Tapping a row's add tile records that row's id in dicType and offers
 * camera or gallery after a permission check. Camera photos are rotated by EXIF, halved in size,
 * run through skew detection, adjusted by the user in a corner dialog, corrected, and saved as a
 * JPEG. Gallery picks and corrected photos both go through uploadFiles, which compresses, uploads,
 * registers the file under dicType, then reloads the list.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.ImagePickerAdapter;
import com.lantavio.tender.adapter.SelectMyProfileListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProfileListBean;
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
import com.lantavio.tender.utils.PermissionRomSetUtil;
import com.lantavio.tender.utils.StringUtils;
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
 * 我的资料
 */
public class SelectMyProfileActivity extends BaseActivity {

    /**
     * Log tag shared by the static helpers and instance methods below.
     */
    private final static String TAG = "MyProfileActivity";
    @BindView(R.id.MyProfileTopPad)
    FrameLayout MyProfileTopPad;
    @BindView(R.id.MyProfileTitleBar)
    ZTTitleBar MyProfileTitleBar;
    @BindView(R.id.recyc_ProjectSign)
    RecyclerView recyc_MaterialsDetails;
    @BindView(R.id.ProjectSignRefresh)
    SmartRefreshLayout materialsDetailsRefresh;


    /**
     * Built over mdatas itself, so clearing or filling mdatas and then calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private SelectMyProfileListAdapter materialsDetailsListAdapter;

    /**
     * Inflated once in initViews and reused; setAdapterFooter attaches it only while the list is
     * empty.
     */
    private View footerView;

    /**
     * Set in initViews. The static setAdapterListener callbacks read rows, dicType and the result through
     * it, so it must point at the live instance before any item is clicked.
     */
    public static SelectMyProfileActivity mActiv = null;

    /**
     * Position the ImagePickerAdapter reports for a row's add tile; onItemClick compares against
     * it to tell adding from selecting a file.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for ImageGridActivity; onActivityResult uses it to take the gallery path
     * instead of the camera path.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Id of the row whose add tile was tapped last. addFile reads it when an upload completes, so
     * the file is filed under that row; it stays empty until an add tile is tapped.
     */
    private String dicType = "";


    /**
     * One entry per row; the rowPosition captured in setAdapterListener indexes this list, and
     * each entry's userDocInfos holds that row's files.
     */
    private List<MyProfileListBean.DataBean> mdatas = new ArrayList<>();
    /**
     * Gallery picker result; only the first item is ever used.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_my_profile;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void getEventinfo(Object title) {

    }

    @Override
    protected void initIntent() {


    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initViews() {
        mActiv = this;
        // Top padding matches the status bar height, falling back to 20 px when the height reads
        // as 0, so the title bar sits below the status bar.
        MyProfileTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyProfileTitleBar.setTitle("我的资料");
        MyProfileTitleBar.setModel(1);
        MyProfileTitleBar.setBack(true);
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MaterialsDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        materialsDetailsListAdapter = new SelectMyProfileListAdapter(R.layout.materdetails_list_item_layout, mdatas);
        // Stable ids let the RecyclerView keep item views across notifyDataSetChanged calls
        // instead of rebinding them blindly.
        materialsDetailsListAdapter.setHasStableIds(true);
        recyc_MaterialsDetails.setAdapter(materialsDetailsListAdapter);
    }

    @Override
    protected void initDatas() {
        // The list load is asynchronous; the picker setup that follows configures the ImagePicker
        // singleton and does not wait for it.
        requestOrderList();
        initImagePicker();
    }

    /**
     * 加载我的资料列表数据
     */
    private void requestOrderList() {
        // Fetches the rows with a loading dialog. Besides the first load, this runs again after
        // every successful delete and every successful addFile, so the screen always reflects the
        // server state.
        HttpManager.getInstance().getByUserList(mContext, new DialogObserver<String>(mContext, true) {
            @SuppressLint("CheckResult")
            @Override
            protected void onBaseNext(String responseString) {
                // The refresh indicator is finished before parsing, so it stops even if the
                // response fails to parse.
                Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 0);
                MyProfileListBean dataBean = new Gson().fromJson(responseString, MyProfileListBean.class);
                // A non-empty list replaces mdatas and removes the footer. A null or empty list
                // clears mdatas and shows the footer and empty view.
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    materialsDetailsListAdapter.removeAllFooterView();
                    mdatas.clear();
                    if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                        mdatas.addAll(dataBean.getData());
                    } else {
                        Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 2);
                        setAdapterFooter();
                        materialsDetailsListAdapter.setEmptyView(mEmptyView);
                    }
                    materialsDetailsListAdapter.notifyDataSetChanged();
                } else {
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
     * 图片条目点击：选择文件返回、添加文件或删除文件
     */
    public static void setAdapterListener(final int rowPosition, final ImagePickerAdapter adapter) {
        // Each row's ImagePickerAdapter gets its own listener, with rowPosition fixed when this is
        // called. Everything is reached through the static mActiv, so the instance field values at
        // click time are used.
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position other than IMAGE_ITEM_ADD is an index into the row's userDocInfos,
                // e.g. position 2 of row 0 returns mdatas[0].userDocInfos[2].
                if (position != IMAGE_ITEM_ADD) {
                    // The file is returned only when ClickUtil.isFastClick returns true, which
                    // gates repeated taps.
                    if (ClickUtil.isFastClick()) {
                        Intent intent = new Intent();
                        intent.putExtra("fileId", mActiv.mdatas.get(rowPosition).userDocInfos.get(position).fileId);
                        intent.putExtra("fileName", mActiv.mdatas.get(rowPosition).userDocInfos.get(position).fileName);
                        // Result code 124 with the fileId and fileName extras; the caller reads
                        // both after this activity finishes.
                        mActiv.setResult(124, intent);
                        mActiv.finish();
                    }
                } else {
                    // The chooser dialog only shows here; dicType is set right after, well before
                    // any photo or pick can come back and be uploaded.
                    mActiv.cameraAndChoose();
                    mActiv.dicType = mActiv.mdatas.get(rowPosition).id;
                }
            }

            @Override
            public void onItemCloseClick(int position) {
                if (ClickUtil.isFastClick()) {
                    // Deletes by the entry's id (not its fileId). A code of 200 triggers a full
                    // list reload; any other code shows the server's message.
                    HttpManager.getInstance().deleteFile(mActiv.mActivity, mActiv.mdatas.get(rowPosition).userDocInfos.get(position).id, new DialogObserver<String>(mActiv.mActivity, true) {
                        @Override
                        protected void onBaseNext(String dataStr) {
                            try {
                                JSONObject jsonObject = new JSONObject(dataStr);
                                if (jsonObject.getInt("code") == 200) {
                                    ToastUtils.show("删除成功");
                                    mActiv.requestOrderList();
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                // Malformed JSON or a missing code field is only printed; no toast
                                // is shown and the list is not reloaded.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery path needs both the request code and a non-null data Intent; every other
        // result, including camera results, falls to the else branch.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (null != images) {
                // Only the first pick is used; when it has no name, the name is taken from the
                // path after the last slash.
                String imagePath = images.get(0).path;
                String imageName = images.get(0).name;
                if (StringUtils.isNull(imageName)) {
                    uploadFiles(imagePath, getFileName(imagePath));
                } else {
                    uploadFiles(imagePath, imageName);
                }
            }
        } else {
            try {
                // With EXTRA_OUTPUT set, the camera returns no image in data, so the photo is read
                // back from imageUri, the MediaStore row created in takePhoto.
                if (requestCode == REQUEST_TAKE_PHOTO) { // 从相机拍照返回
                    if (resultCode == Activity.RESULT_OK) {
                        if (imageUri != null) {
                            srcBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                            //以下两步判断旋转角度
                            String imgfile = getRealPathFromURI(imageUri);
                            int degree = readPictureDegree(imgfile);
                            Bitmap rotatedBitmap = rotateBitmap(degree, srcBitmap);
                            //等比例缩放宽高
                            Matrix matrix = new Matrix();
                            // Halves both sides before detection, e.g. a 4000x3000 photo becomes
                            // 2000x1500; the detected corners and the later correction are in
                            // these halved coordinates.
                            float scaleHeight = 0.5f;
                            matrix.setScale(scaleHeight, scaleHeight);
                            //获取缩放后的图片
                            scaledBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
                            // Runs detection on scaledBitmap; the dialog and the upload follow
                            // asynchronously from there.
                            reloadAndDetectImage();
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFiles(String imgPath, String name) {
        // Compresses the image into the app's image folder before upload; files below the ignoreBy
        // threshold are passed through as they are.
        Luban.with(getContext())
                .load(imgPath)
                .ignoreBy(10240)
                .setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are not compressed, so GIFs keep their animation.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Two server calls are chained: uploadMaterials stores the file and
                        // returns a fileId, then addFile links that fileId, the display name and
                        // dicType. The list reloads only after both report code 200.
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        HttpManager.getInstance().uploadMaterials(mContext, files, "", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String responseString) {
                                UpdataFileBean rsb = GsonUtil.getBean(responseString, UpdataFileBean.class);
                                try {
                                    if (rsb.code == 200) {
                                        // dicType is read when the upload response arrives, so it
                                        // is the row whose add tile was tapped last.
                                        HttpManager.getInstance().addFile(mContext, dicType, rsb.data.fileId, name, new DialogObserver<String>(mContext, true) {
                                            @Override
                                            protected void onBaseNext(String dataStr) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(dataStr);
                                                    if (jsonObject.getInt("code") == 200) {
                                                        ToastUtils.show("上传成功");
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
                                        // A non-200 upload stops here with the server's message;
                                        // addFile is never called.
                                        ToastUtils.show(rsb.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is uploaded when compression fails.
                        ToastUtils.show("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Resolves a content Uri to a file path through the DATA column of the first row. If the query
     * throws or returns no cursor, the Uri's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentURI, null, null, null, null);
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage());
        }
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Maps the EXIF orientation to a clockwise angle. Only the four plain rotation values are
     * mapped; flip and transpose values, a missing tag, and IO errors all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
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
     * Returns a new bitmap rotated by angle about the origin; createBitmap with filtering smooths
     * the result.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Needs imageUri from takePhoto; without it no detection is started.
     */
    private void reloadAndDetectImage() {
        if (null == imageUri) {
            return;
        }
        // The frame is kept in a field because correction must run on this same frame. The corner
        // points are in the coordinates of scaledBitmap, the half-size image, not of the
        // original photo.
        frame = MLFrame.fromBitmap(scaledBitmap);
        // Detection is asynchronous; the callbacks below run later with the four detected corners.
        analyzer.asyncDocumentSkewDetect(frame)
                .addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
                    @Override
                    public void onSuccess(MLDocumentSkewDetectResult mlDocumentSkewDetectResult) {
                        // Determine detection result processing.
                        if (mlDocumentSkewDetectResult.getResultCode() == 0) {
                            // 处理结果
                            Point left_top_position = mlDocumentSkewDetectResult.getLeftTopPosition();
                            Point right_top_position = mlDocumentSkewDetectResult.getRightTopPosition();
                            Point left_bottom_position = mlDocumentSkewDetectResult.getLeftBottomPosition();
                            Point right_bottom_position = mlDocumentSkewDetectResult.getRightBottomPosition();
                            // The corners are stored clockwise from top left (LT, RT, RB, LB);
                            // DocumentCorrectImageView and the correction input get them in this
                            // order.
                            _points = new Point[4];
                            _points[0] = left_top_position;
                            _points[1] = right_top_position;
                            _points[2] = right_bottom_position;
                            _points[3] = left_bottom_position;
                            popDialog(scaledBitmap);
                        } else {
                            // Clears any earlier corrected image so a stale one is not kept after
                            // a failed detection.
                            corrected = null;
                            ToastUtils.show("图片不符合要求");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Fail callback.
                Toast.makeText(
                        SelectMyProfileActivity.this.getApplicationContext(),
                        e.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
    }

    /**
     * Shows the image with draggable corners set to the detected points. Tapping img_clear starts
     * correction with the adjusted corners, and dia is kept so a successful correction can close
     * it.
     */
    private void popDialog(Bitmap bitmap) {
        dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.dialog_document);
        DocumentCorrectImageView iv_documetscan = dia.findViewById(R.id.iv_documetscan);
        ImageView img_clear = dia.findViewById(R.id.img_clear);
        dia.show();
        // Tapping outside cancels the dialog, and no correction or upload happens.
        dia.setCanceledOnTouchOutside(true);
        iv_documetscan.setImageBitmap(bitmap);
        iv_documetscan.setPoints(this._points);
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取裁剪框四角坐标进行矫正
                List<Point> coordinateData = new ArrayList<>();
                // When getCropPoints returns null, an empty coordinate list is passed on to the
                // correction call.
                Point[] crop_points = iv_documetscan.getCropPoints();
                if (null != crop_points) {
                    coordinateData.add(crop_points[0]);
                    coordinateData.add(crop_points[1]);
                    coordinateData.add(crop_points[2]);
                    coordinateData.add(crop_points[3]);
                }
                MLDocumentSkewCorrectionCoordinateInput coordinateInput =
                        new MLDocumentSkewCorrectionCoordinateInput(coordinateData);
                // Correction must use the same frame that detection ran on, because the corner
                // points are in that frame's coordinates.
                getCorrectionResult(coordinateInput, frame);

            }
        });
    }

    /**
     * Starts correction and stores the task in correctionTask. On success the dialog closes and
     * the corrected bitmap is saved, which also starts its upload.
     */
    private void getCorrectionResult(MLDocumentSkewCorrectionCoordinateInput coordinateInput, MLFrame frame) {
        try {
            correctionTask = analyzer.asyncDocumentSkewCorrect(frame, coordinateInput);
        } catch (Exception e) {
            // this attempt ends here, so an earlier task's image is not saved again
            Log.e(TAG, "图像不符合检测要求.");
            return;
        }

        try {
            correctionTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
                @Override
                public void onSuccess(MLDocumentSkewCorrectionResult mlDocumentSkewCorrectionResult) {
                    // Only a non-null result with code 0 is saved; every other case shows the same
                    // failure toast as a task failure.
                    if (null != mlDocumentSkewCorrectionResult && mlDocumentSkewCorrectionResult.getResultCode() == 0) {
                        // 处理结果
                        corrected = mlDocumentSkewCorrectionResult.getCorrected();
                        if (null != dia) {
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
                    // Fail callback.
                    ToastUtils.show("检查失败.");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "出错了,请重新拍照.");
        }

    }

    /**
     * Requires mounted external storage. Writes the bitmap as a quality-100 JPEG into the app's
     * external files area, uploads it, then adds a copy to the MediaStore and asks the media
     * scanner to index the file.
     */
    public void saveImageToGallery(Context context, Bitmap corrected) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File root =
                    new File(context.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
            if (!root.exists()) {
                root.mkdir();
            }
            // A millisecond timestamp gives each save a distinct name; the same name is also sent
            // as the document's display name.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(root, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                corrected.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The upload starts only after the JPEG has been fully written and closed; write
                // errors skip it.
                uploadFiles(root.getPath() + "/" + fileName, fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        file.getAbsolutePath(),
                        fileName,
                        null
                );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Shows the saved file name as a long toast.
            Toast.makeText(SelectMyProfileActivity.this, fileName, Toast.LENGTH_LONG).show();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            Toast.makeText(
                    SelectMyProfileActivity.this,
                    "请至权限中心打开应用权限",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Offers camera (index 0) or gallery (index 1). isGallery decides which permission is checked
     * and which handler message follows; below Android M no runtime check is made and the message
     * is posted directly.
     */
    private void cameraAndChoose() {
        List<String> type = new ArrayList<>();
        type.add("拍照");
        type.add("从相册选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 拍照
                        isGallery = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            initPermission();
                        } else {
                            mTurnHandler.sendEmptyMessage(0);
                        }
                        break;
                    case 1: // 相册
                        isGallery = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            initPermission();
                        } else {
                            mTurnHandler.sendEmptyMessage(1);
                        }
                        break;
                    default:
                        break;
                }

            }
        }, type);
    }

    /**
     * Request code this method checks for; initPermission requests with
     * REQUEST_CODE_SOME_FEATURES_PERMISSIONS (123) instead.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // For code 124 the granted state is read from the result arrays; any other code, including
        // the 123 used by initPermission, rechecks the permission directly. Granted continues to
        // camera or gallery; not granted shows the dialog pointing to settings.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            Map<String, Integer> perms = new HashMap<>();
            // Seeds the needed permission with 0, the value of PERMISSION_GRANTED; entries from
            // the result arrays then overwrite it.
            perms.put(isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA, 0);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA) == 0) {
                if (isGallery) {
                    mTurnHandler.sendEmptyMessage(1);
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                }
            } else if (ContextCompat.checkSelfPermission(getContext(),
                    isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                showMessageOKCancel(isGallery ? "请开启相册权限" : "请开启相机权限");
            }
        } else {
            if (ContextCompat.checkSelfPermission(getContext(),
                    isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                showMessageOKCancel(isGallery ? "请开启相册权限" : "请开启相机权限");
            } else {
                if (isGallery) {
                    mTurnHandler.sendEmptyMessage(1);
                } else {
                    mTurnHandler.sendEmptyMessage(0);
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Returns the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with
     * no slash gives null.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        return null == pathandname ? null : (start != -1 ? pathandname.substring(start + 1) : null);
    }

    /**
     * Request code for the camera intent; onActivityResult reads imageUri only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * The four corners from the last detection, in scaledBitmap coordinates, ordered LT, RT, RB,
     * LB.
     */
    private Point[] _points;
    /**
     * Frame made from scaledBitmap in reloadAndDetectImage and reused for correction.
     */
    private MLFrame frame;
    private Bitmap srcBitmap;
    private Bitmap scaledBitmap;
    private Bitmap corrected;
    private Task<MLDocumentSkewCorrectionResult> correctionTask;
    /**
     * MediaStore row created in takePhoto; the camera writes the photo into it and
     * onActivityResult reads it back.
     */
    private Uri imageUri;
    Dialog dia;
    /**
     * The analyzer is created when the activity is constructed with default settings, and
     * onDestroy stops it.
     */
    MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
    MLDocumentSkewCorrectionAnalyzer analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stopping releases the analyzer; an IOException is only printed.
            analyzer.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
                    // A single pick is allowed; the multi-select mode set here replaces the
                    // setMultiMode(false) from initImagePicker on the shared ImagePicker.
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True after the gallery option was chosen, false after the camera option; it chooses between
     * storage and camera permission.
     */
    boolean isGallery;

    /**
     * Runs only if some app handles ACTION_IMAGE_CAPTURE. A MediaStore row is inserted first and
     * passed as EXTRA_OUTPUT, so the full-size photo lands there rather than in the returned
     * Intent.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Request code initPermission uses for its permission request.
     */
    private final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS = 123;

    /**
     * Checks the single permission isGallery needs. If it is already granted the handler message
     * is posted at once; otherwise the system asks the user and onRequestPermissionsResult
     * continues.
     */
    private void initPermission() {
        String[] permissions =
                new String[]{isGallery ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA};
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        String[] appPermissions = new String[mPermissionList.size()];
        if (mPermissionList.isEmpty()) {
            if (isGallery) {
                mTurnHandler.sendEmptyMessage(1);
            } else {
                mTurnHandler.sendEmptyMessage(0);
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), mPermissionList.toArray(appPermissions), REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
        }
    }

    /**
     * 对话框
     */
    ConfirmOkCancelDialog confirmDialog;

    /**
     * OK sends the user to the app's permission settings through PermissionRomSetUtil; cancel does
     * nothing, so the photo or pick is abandoned.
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
            public void onBtnCancel(View view) throws Exception {

            }
        });
    }

    /**
     * The dialog is shown only while the activity is alive and not finishing, but it is returned
     * either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> data) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, data);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * These settings live on the ImagePicker singleton, so they apply to any picker opened
     * afterwards in the app.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());        //设置图片加载器
        imagePicker.setShowCamera(false);        //是否显示拍照按钮
        imagePicker.setMultiMode(false);          //是否多选
        imagePicker.setCrop(false);                 //设置是否需要截图
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);              //选择图片的数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * The count check keeps the footer from being added twice when the list comes back empty more
     * than once.
     */
    private void setAdapterFooter() {
        if (materialsDetailsListAdapter.getFooterLayoutCount() == 0) {
            materialsDetailsListAdapter.addFooterView(footerView);
        }
    }

    /**
     * The network state hooks from BaseActivity are left empty, so this screen does not react to
     * connectivity changes.
     */
    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }
}

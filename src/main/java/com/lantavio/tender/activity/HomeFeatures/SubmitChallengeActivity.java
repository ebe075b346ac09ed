/*
 * Lets the user submit or resubmit a question for the current project, with a title and one
 * uploaded image attachment. When started with an id it loads the existing record; only a record
 * with status "2" stays editable, and any other record is shown read-only. Images come from the
 * gallery picker or from the camera, and camera shots go through EXIF rotation, halving, HMS ML
 * document skew detection, a corner-adjust dialog, correction and a save to file before upload.
 * uploadFiles compresses with Luban, uploads, stores the returned fileId and fetches a display
 * URL. Submit needs a title and a fileId, then sends either an edit or an add request. The async
 * steps hand data to each other through fields: imageUri, scaledBitmap, frame, _points, dia,
 * fileId and imageUrl.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.QuestionBean;
import com.lantavio.tender.bean.UpdataFileBean;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.DocumentCorrectImageView;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Fills the BaseActivity hooks; the empty overrides near the end have no behaviour here.
 */
public class SubmitChallengeActivity extends BaseActivity {
    private static final String TAG = "SubmitChallengeActivity";
    /**
     * Request code for the gallery picker; onActivityResult tells it apart from REQUEST_TAKE_PHOTO
     * (1).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Holds the latest correction task; it is replaced each time the dialog's confirm button
     * starts a new correction.
     */
    private Task<MLDocumentSkewCorrectionResult> correctionTask;
    /**
     * Full-size camera image decoded from imageUri, before rotation and scaling.
     */
    private Bitmap srcBitmap;
    @BindView(R.id.SubmitChallengeTopPad)
    FrameLayout SubmitChallengeTopPad;
    @BindView(R.id.SubmitChallengeTitleBar)
    ZTTitleBar SubmitChallengeTitleBar;
    /**
     * Read from UserConfig in initViews and sent with both the add and the edit request.
     */
    private String projectID;
    /**
     * Record id from the "id" extra. When it is present the record is loaded, and tapping
     * img_phtot previews the image instead of opening the chooser.
     */
    private String id;

    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.tv_submint)
    TextView tv_submint;
    @BindView(R.id.img_addImg)
    ImageView img_addImg;
    @BindView(R.id.img_phtot)
    ImageView img_phtot;
    @BindView(R.id.tv_ts1)
    TextView tv_ts1;
    @BindView(R.id.rela_laout)
    RelativeLayout rela_laout;

    @BindView(R.id.lindrr)
    LinearLayout lindrr;
    /**
     * Display URL of the file uploaded in this session, as returned by netUrl; the chooser's third
     * option previews it.
     */
    private String imageUrl;
    /**
     * Rotated, half-size camera image; both the detection frame and the corner dialog use it.
     */
    private Bitmap scaledBitmap;
    /**
     * Chooses which permission initPermission checks and which handler message it posts: true for
     * the gallery, false for the camera.
     */
    boolean isGallery;
    /**
     * Parsed load response. It is null until the load returns and stays null when no id was given.
     */
    private QuestionBean questionBean;
    /**
     * Built from scaledBitmap during detection and reused for correction, so the corner points
     * refer to the same pixels.
     */
    private MLFrame frame;
    @Override
    protected void initIntent() {
        // May be null; every later check goes through StringUtils.isNotNull.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_submit_challenge;
    }

    @Override
    protected void initViews() {
        // Pads the top bar by the status bar height, falling back to 20 px when the height reads
        // 0.
        SubmitChallengeTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);//设为状态栏的高度
        SubmitChallengeTitleBar.setTitle("提交质疑");
        SubmitChallengeTitleBar.setModel(1);
        SubmitChallengeTitleBar.setBack(true);



        projectID = UserConfig.getInstance().getProjectID();

        // Configures the shared ImagePicker singleton; mTurnHandler later changes its select limit
        // and multi mode on the same instance.
        initImagePicker();
    }

    @Override
    protected void initDatas() {
        // Without an id nothing is loaded, and submit always takes the add path.
        if (StringUtils.isNotNull(id)) {
            HttpManager.getInstance().questionGet(mContext, id, new DialogObserver<String>(mContext, true) {
                @Override
                protected void onBaseNext(String data) {
                     questionBean = new Gson().fromJson(data, QuestionBean.class);
                    if (questionBean.code == 200) {
                        ed_title.setText(questionBean.data.title);
                        // The stored attachment is shown without cache; when it has no URL the
                        // image view is hidden.
                        if (StringUtils.isNotNull(questionBean.data.attachementUrl)) {
                            GlideUtils.getInstance().loadNoCacheImage(mContext, questionBean.data.attachementUrl, img_phtot);

                        } else {
                            img_phtot.setVisibility(View.GONE);
                        }
                        // Status "2" reopens the record. The audit opinion goes into tv_ts1, and
                        // the stored attachment id is preset as fileId so a resubmit works without
                        // a new upload. Any other status locks the title and hides submit,
                        // add-image and the opinion layout.
                        if (questionBean.data.status.equals("2")) {
                            if (StringUtils.isNotNull(questionBean.data.auditOpinion)) {
                                tv_ts1.setText(questionBean.data.auditOpinion);
                            }
                            if (StringUtils.isNotNull(questionBean.data.attachement)) {
                                fileId = questionBean.data.attachement;
                            }
                            rela_laout.setVisibility(View.VISIBLE);
                            ed_title.setEnabled(true);
                            tv_submint.setVisibility(View.VISIBLE);
                            img_addImg.setVisibility(View.VISIBLE);

                        } else {
                            ed_title.setEnabled(false);
                            tv_submint.setVisibility(View.GONE);
                            img_addImg.setVisibility(View.GONE);
                            rela_laout.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtils.show(questionBean.message);
                    }
                }
            });
        }

        tv_submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the title first, then fileId; fileId is set only by a successful upload
                // or by a loaded status "2" record.
                if (StringUtils.isNull(ed_title.getText().toString())) {
                    ToastUtils.show("标题为空");
                    return;
                }

                if (StringUtils.isNull(fileId)) {
                    ToastUtils.show("请上传质疑材料");
                    return;
                }
                // questionBean is assigned whenever the load response parses, even when its code
                // is not 200 (then data is null). A status "2" record is updated by its id;
                // everything else is sent as a new question.
                if (questionBean != null && questionBean.data != null) {
                    if (questionBean.data.status.equals("2")) {
                        // Resubmits under the record's own id with a fixed "0" argument; on code
                        // 200 the screen closes, otherwise the server message is shown.
                        HttpManager.getInstance().questionedit(mContext, ed_title.getText().toString(), fileId, projectID, questionBean.data.id, "0", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String data) {
                                try {
                                    // The response is read as raw JSON; a parse failure or a
                                    // missing key is only printed, and the screen stays open.
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getInt("code") == 200) {
                                        ToastUtils.show("质疑提交成功");
                                        finish();
                                    } else {
                                        ToastUtils.show(jsonObject.getString("message"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }else{
                        // Same add request as the branch used when no record was loaded.
                        HttpManager.getInstance().questionAdd(mContext, ed_title.getText().toString(), fileId, projectID, new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.getInt("code") == 200) {
                                        ToastUtils.show("质疑提交成功");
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
                }else{
                    // No record was loaded (no id, or the load failed), so the question is sent as
                    // new.
                    HttpManager.getInstance().questionAdd(mContext, ed_title.getText().toString(), fileId, projectID, new DialogObserver<String>(mContext, true) {
                        @Override
                        protected void onBaseNext(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    ToastUtils.show("质疑提交成功");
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
            }
        });


        img_phtot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an id, tapping the image only previews the stored attachment, once it has
                // loaded; a new image is chosen through img_addImg.
                if (StringUtils.isNotNull(id)) {
                    if (questionBean != null && questionBean.data != null && StringUtils.isNotNull(questionBean.data.attachementUrl))
                        JumpUtils.jumpBigPictureAct(mContext, questionBean.data.attachementUrl, false);
                }else {
                    cameraAndChoose();
                }
            }
        });
        // Always opens the chooser; after a load, this button is hidden unless the record has
        // status "2".
        img_addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraAndChoose();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. Only the first selected item is used, which matches the select limit of
        // 1.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            this.images = images;
            if (images != null) {
                String path = images.get(0).path;
                String name = images.get(0).name;
                // Falls back to a name cut from the path, e.g. "/storage/pics/b.jpg" gives
                // "b.jpg".
                if (StringUtils.isNull(name)) {
                    uploadFiles(path, getFileName(path));
                } else {
                    uploadFiles(path, name);
                }
            }
        } else {
            // Reached for any other request code, and also for a gallery result whose data is
            // null.
            try {

                // Camera result. The camera app has written the photo into imageUri. The photo is
                // decoded, rotated by its EXIF angle and scaled by 0.5 on both axes, so 4000x3000
                // becomes 2000x1500, before detection starts.
                if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
                    if (imageUri != null) {
                        srcBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // EXIF data is read from a file path, so the content Uri is first resolved
                        // to a path.
                        int degree = readPictureDegree(getRealPathFromURI(imageUri));
                        Bitmap rotatedBitmap = rotateBitmap(degree, srcBitmap);
                        Matrix scaleMatrix = new Matrix();
                        scaleMatrix.setScale(0.5f, 0.5f);
                        scaledBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), scaleMatrix, true);
                        reloadAndDetectImage();
                    }
                }

            } catch (IOException e) {
                Log.e(TAG, e.getMessage());

            }
        }
    }

    private Uri imageUri;

    /**
     * Queries the content resolver for the Uri. If the query throws or returns null, it falls back
     * to the Uri's own path; otherwise it reads the DATA column of the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.getMessage());
        }

        if (cursor == null) {
            result = contentUri.getPath();

        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees: 90, 180 or 270. Any other value, including
     * normal, flipped or an unreadable file, gives 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
     * Builds a new filtered bitmap rotated by angle. For 90 or 270 the width and height swap, e.g.
     * 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Bitmap returnBm = null;

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return returnBm;
    }

    MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();

    /**
     * One analyzer, created at field initialisation, serves both detection and correction and is
     * stopped in onDestroy.
     */
    MLDocumentSkewCorrectionAnalyzer analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);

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

    /**
     * Runs skew detection on scaledBitmap. A result code other than 0 means no document was found:
     * corrected is cleared and a toast is shown. Otherwise the four corners are stored and the
     * adjust dialog opens.
     */
    private void reloadAndDetectImage() {
        // scaledBitmap is only filled when imageUri was non-null, so this check also guards
        // the bitmap.
        if (imageUri == null) {
            return;
        }

        frame = MLFrame.fromBitmap(scaledBitmap);

        analyzer.asyncDocumentSkewDetect(frame).addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
            @Override
            public void onSuccess(MLDocumentSkewDetectResult mlDocumentSkewDetectResult) {
                if (mlDocumentSkewDetectResult.getResultCode() != 0) {
                    // ML Kit doesn't recognize document in picture.
                    corrected = null;
                    ToastUtils.show("图片不符合要求");

                } else {
                    // ML Kit recognizes the document in picture.
                    // Obtain four coordinate points corresponding to the document edges.
                    Point pointLeftUp = mlDocumentSkewDetectResult.getLeftTopPosition();
                    Point pointRightUp = mlDocumentSkewDetectResult.getRightTopPosition();
                    Point pointLeftDown = mlDocumentSkewDetectResult.getLeftBottomPosition();
                    Point pointRightDown = mlDocumentSkewDetectResult.getRightBottomPosition();
                    // Corners are stored clockwise from the top left (top left, top right, bottom
                    // right, bottom left), the same order the confirm handler reads back from
                    // getCropPoints.
                    _points = new Point[4];
                    _points[0] = pointLeftUp;
                    _points[1] = pointRightUp;
                    _points[2] = pointRightDown;
                    _points[3] = pointLeftDown;
                    popDialog(scaledBitmap);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Detection failures only show the exception message; no dialog opens.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Point[] _points;

    /**
     * Shows the corrected-view dialog over the bitmap, with the detected corners the user can
     * move. The dialog is kept in dia so a successful correction can dismiss it. Tapping outside
     * closes it, which ends the flow without an upload.
     */
    private void popDialog(Bitmap bitmap) {
        dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.dialog_document);
        DocumentCorrectImageView documentScanView = dia.findViewById(R.id.iv_documetscan);
        ImageView img_clear = dia.findViewById(R.id.img_clear);
        dia.show();
        dia.setCanceledOnTouchOutside(true);
        documentScanView.setImageBitmap(bitmap);

        documentScanView.setPoints(_points);

        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the corners in the same clockwise order; if getCropPoints returns null,
                // an empty list is passed on.
                List<Point> pointList = new ArrayList<>();//定义四个点
                Point[] cropPoints = documentScanView.getCropPoints();
                if (cropPoints != null) {
                    Point leftTop = cropPoints[0];
                    Point rightTop = cropPoints[1];
                    Point rightBottom = cropPoints[2];
                    Point leftBottom = cropPoints[3];
                    pointList.add(leftTop);
                    pointList.add(rightTop);
                    pointList.add(rightBottom);
                    pointList.add(leftBottom);
                }
                MLDocumentSkewCorrectionCoordinateInput coordinateData = new MLDocumentSkewCorrectionCoordinateInput(pointList);
                // Corrects the same frame the corners were detected on.
                getCorrectionResult(coordinateData, frame);
            }
        });
    }

    /**
     * Last corrected bitmap; it is cleared when detection finds no document.
     */
    private Bitmap corrected;
    Dialog dia;

    /**
     * Starts skew correction. If starting throws, a toast is shown and nothing else happens. On
     * success with code 0 the dialog is dismissed and the image is saved and uploaded. A null
     * result, a non-zero code or a failure only shows a toast and leaves the dialog open for
     * another try.
     */
    private void getCorrectionResult(MLDocumentSkewCorrectionCoordinateInput coordinateData, MLFrame mlFrame) {
        try {
            correctionTask = analyzer.asyncDocumentSkewCorrect(mlFrame, coordinateData);
        } catch (Exception e) {
            Log.e(TAG, "图像不符合检测要求.");
            ToastUtils.show("检查失败.");
            return;
        }
        try {
            correctionTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
                @Override
                public void onSuccess(MLDocumentSkewCorrectionResult mlDocumentSkewCorrectionResult) {
                    if (mlDocumentSkewCorrectionResult == null || mlDocumentSkewCorrectionResult.getResultCode() != 0) {
                        ToastUtils.show("检查失败.");
                    } else {
                        corrected = mlDocumentSkewCorrectionResult.getCorrected();
                        if (dia != null) {
                            dia.dismiss();
                        }
                        saveImageToGallery(mContext, corrected);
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
     * 保存图片
     *
     * @param context
     * @param bitmap
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Needs mounted external storage; otherwise it only shows a toast.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(SubmitChallengeActivity.this, "请至权限中心打开应用权限", Toast.LENGTH_SHORT).show();
        } else {
            FileOutputStream fos = null;
            // The folder name is joined to the path string without a separator, so ".../files"
            // becomes ".../filesBarcodeBitmap".
            File appDir = new File(context.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // Named by the current milliseconds, so each save gets a new file unless two saves
            // fall in the same millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                fos = new FileOutputStream(file);
                // Writes a JPEG at quality 100. Upload starts only after the stream is flushed and
                // closed, and any exception skips the upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                uploadFiles(appDir.getPath() + "/" + fileName, fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            try {
                // Copies the file into the system image collection and broadcasts a media scan so
                // it shows in the gallery; the toast shows the generated file name.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Toast.makeText(SubmitChallengeActivity.this, fileName, Toast.LENGTH_LONG).show();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * Server id of the attachment, set by a successful upload or taken from a status "2" record;
     * submit refuses to run without it.
     */
    private String fileId;

    /**
     * Compresses the image with Luban into the app's image folder, ignoring files under the 10 *
     * 1024 threshold. The filter returns false for empty paths and gifs, so those are not
     * compressed. The compressed file is uploaded, its fileId is stored, and a display URL is
     * fetched for img_phtot.
     */
    private void uploadFiles(String path, String name) {
        Luban.with(getContext())
                .load(path)
                .ignoreBy(10 * 1024)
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
                        // Uploads a one-file list with an empty second argument.
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file);
                        HttpManager.getInstance().uploadMaterials(mContext, fileList, "", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String data) {
                                UpdataFileBean updataFileBean = GsonUtil.getBean(data, UpdataFileBean.class);
                                try {
                                    // fileId is stored before the URL fetch, so submit is possible
                                    // even if that fetch fails.
                                    if (updataFileBean.code == 200) {
                                        fileId = updataFileBean.data.fileId;
                                        // Fetches the display URL without a loading dialog
                                        // (false), then shows the image uncached.
                                        HttpManager.getInstance().netUrl(mContext, fileId, new DialogObserver<String>(mContext, false) {
                                            @Override
                                            protected void onBaseNext(String data) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(data);
                                                    if (jsonObject.getInt("code") == 200) {
                                                        jsonObject.getString("message");
                                                        imageUrl = jsonObject.getString("data");
                                                        GlideUtils.getInstance().loadNoCacheImage(mContext, imageUrl, img_phtot);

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
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error fileId is unchanged, so any earlier attachment
                        // stays in place.
                        ToastUtils.show("图片压缩失败");
                    }
                }).launch();
    }

    ArrayList<ImageItem> images = null;

    /**
     * Returns the text after the last "/", e.g. "/sdcard/a/b.png" gives "b.png" and "dir/" gives
     * an empty string; returns null when there is no slash.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");

        if (start != -1) {

            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }

    /**
     * The network change callbacks do nothing on this screen.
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

    /**
     * The order of the options fixes the positions: 0 camera, 1 gallery, 2 preview of the image
     * uploaded in this session. Below API 23 runtime permissions do not exist, so the handler
     * message is posted directly.
     */
    private void cameraAndChoose() {

        List<String> dataList = new ArrayList<>();
        dataList.add("拍照");
        dataList.add("从相册选择");
        dataList.add("查看大图");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        isGallery = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            initPermission();
                        } else {
                            mTurnHandler.sendEmptyMessage(1);
                        }
                        break;
                    case 0:
                        isGallery = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            initPermission();
                        } else {
                            mTurnHandler.sendEmptyMessage(0);
                        }
                        break;
                    case 2:
                        // Does nothing until an upload in this session has set imageUrl.
                        if (StringUtils.isNotNull(imageUrl))
                            JumpUtils.jumpBigPictureAct(mContext, imageUrl, false);
                        break;


                    default:
                        break;
                }
            }
        }, dataList);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        //调用相机的intent
        Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app handles image capture. It inserts an empty MediaStore entry,
        // keeps its Uri in imageUri as the output target, and onActivityResult later decodes from
        // it.
        if (captureImage.resolveActivity(this.getPackageManager()) != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //照片写入到该Uri
            captureImage.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            this.startActivityForResult(captureImage, REQUEST_TAKE_PHOTO);
        }

    }

    /**
     * Checks the one permission the chosen source needs: storage for the gallery, camera for a
     * photo. Missing permissions are requested with code 123, and in that case nothing is posted
     * from here. If the permission is already granted, the matching handler message is posted.
     */
    private void initPermission() {
        String[] permissions;
        if (isGallery) {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA};
        }

        ArrayList<String> toApplyList = new ArrayList<>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getContext(), perm)) {
                toApplyList.add(perm);
            }
        }
        // Sized to the missing count, so toArray fills it in place.
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), toApplyList.toArray(tmpList), 123);
        } else {
            if (isGallery) {
                mTurnHandler.sendEmptyMessage(1);
            } else {
                mTurnHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created during activity construction, so it is bound to the main looper. Message 0 takes a
     * photo; message 1 opens the picker grid with a limit of 1 and multi mode on.
     */
    Handler mTurnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    takePhoto();
                    break;
                case 1:
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setMultiMode(true);
                    Intent intent1 = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    break;

            }
        }
    };


    /**
     * Picker set for single selection, no camera tile and no crop. The rectangle, focus and output
     * sizes are configured on the same singleton.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示相机
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 显示对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Shows the dialog only while the activity exists and is not finishing; the dialog is
        // returned in either case.
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The event, progress and listener hooks do nothing on this screen.
     */
    @Override
    protected void getEventinfo(Object event) {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void setListeners() {

    }
}

/*
 * Shows one image, given by the "url" intent extra, in a zoomable view and lets the user save it.
 * initIntent must store url before initViews reads it, both for the first Glide load and for the
 * save button. Saving fetches a bitmap on a new thread and writes it as a JPEG under the app's
 * external files folder. It then registers the file with MediaStore and asks the media scanner to
 * index it. Tapping the image closes the screen.
 */
package com.lantavio.tender.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.SwZoomDragImageView;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShowBigPictureActivity extends BaseActivity {
    @BindView(R.id.im_phot)
    SwZoomDragImageView im_phot;
    /**
     * Null when the extra is missing; the first image load is then skipped.
     */
    private String url;
    @BindView(R.id.ShowBigPictureTopPad)
    FrameLayout ShowBigPictureTopPad;
    @BindView(R.id.ShowBigPictureTitleBar)
    ZTTitleBar ShowBigPictureTitleBar;
    @Override
    protected int initLayout() {
        return R.layout.activity_show_big_picture;
    }

    @Override
    protected void initIntent() {
        url = this.getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        /*顶部栏的处理*/
        ShowBigPictureTopPad.setPadding(0,getStatusBarHeight(this)==0?20:getStatusBarHeight(this),0,0);
        ShowBigPictureTitleBar.setTitle("查看大图");
        ShowBigPictureTitleBar.setModel(1);
        ShowBigPictureTitleBar.setBack(true);
        ShowBigPictureTitleBar.setTitleRight("保存");
        ShowBigPictureTitleBar.setTitleRightTextSize(17f);
        ShowBigPictureTitleBar.setTitleRightColor(R.color.c_1F80E6);
        ShowBigPictureTitleBar.setOnClickRightListener(new ZTTitleBar.OnClickRightListener() {
            @Override
            public void onTitleClickRight() {
              // Saving starts only when ClickUtil.isFastClick() returns true.
              if(ClickUtil.isFastClick()){
                  // A separate thread is used because get() below blocks until Glide delivers the
                  // bitmap, which must not happen on the main thread.
                  new Thread(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              // into(500,500) asks Glide for a bitmap sized for a 500 by 500
                              // target, and the saved JPEG is encoded from that decoded bitmap.
                              Bitmap bitmap = Glide.with(mContext)
                                      .load(url)
                                      .asBitmap()
                                      .into(500,500)
                                      .get();
                              if(bitmap!=null){
                                  saveImageToGallery(mContext, bitmap);
                              }else {
                                  ToastUtils.show("服务器开小差了,请稍后重试");
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }
                  }).start();
              }
            }
        });
        /*图片加载获取图片*/
        if(StringUtils.isNotNull(url)){
            GlideUtils.getInstance().loadNoCacheImage(mContext,url,im_phot);
        }
    }
    /**
     * 保存图片到系统图库
     */
    public  void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        // 检查外部存储是否可用

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // When external storage is not mounted, nothing is written and the user is asked to
            // grant permissions.
            ToastUtils.show("请至权限中心打开应用权限");
            return;
        }
        // Saved files go in BarcodeBitmap inside the app's external files folder, named by the
        // current time in milliseconds, e.g. 1234567890123.jpg.
        File appDir = new File(context.getExternalFilesDir(null), "BarcodeBitmap");
        if (!appDir.exists()) {
            // mkdir creates only the BarcodeBitmap folder itself; getExternalFilesDir supplies its
            // parent.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream on every path, including the early return after a
        // failed compress.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum, trading file size for fidelity. A failed write
            // returns false: no toast, and the file is not inserted or broadcast.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return;
            }
            fos.flush();
            // The success toast comes before the gallery insert, so it appears even if that later
            // step fails.
            ToastUtils.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage registers the saved file with MediaStore using fileName as its title; a
            // FileNotFoundException here is only printed, and the broadcast below still goes out.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @Override
    protected void getEventinfo(Object data) {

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
    protected void initDatas() {
        // Any tap on the image closes the screen.
        im_phot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    /**
     * 显示选择对话框
     *
     * @return SelectDialog
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is built every time but shown only while the activity exists and is not
        // finishing; the caller gets it back either way.
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}

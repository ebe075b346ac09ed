/*
 * Lists the user's document categories, each row holding an ImagePickerAdapter of its files, and
 * lets the user view, add or delete files per category. requestOrderList loads the whole list in
 * one call and is rerun after every delete or successful upload. Row adapters are wired through
 * the static setAdapterListener, which reaches this screen through mActiv, so file actions act on
 * whichever instance last ran initViews. Adding a file runs the picker, then onActivityResult,
 * Luban compression, uploadMaterials and addFile, with the target category held in dicType between
 * those steps.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.ImagePickerAdapter;
import com.lantavio.tender.adapter.MyProfileListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProfileListBean;
import com.lantavio.tender.bean.UpdataFileBean;
import com.lantavio.tender.dialog.SelectDialog;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的资料: the user's document categories, each with its files. "+" uploads a photo to that
 * category, "×" deletes a file, a tap shows it large.
 */
public class MyProfileActivity extends BaseActivity {

    @BindView(R.id.MyProfileTopPad)
    FrameLayout MyProfileTopPad;
    @BindView(R.id.MyProfileTitleBar)
    ZTTitleBar MyProfileTitleBar;
    @BindView(R.id.recyc_ProjectSign)
    RecyclerView recyc_MaterialsDetails;
    @BindView(R.id.ProjectSignRefresh)
    SmartRefreshLayout materialsDetailsRefresh;

    /**
     * Set in initViews; the static setAdapterListener callbacks reach the rows and the upload through it.
     */
    public static MyProfileActivity mActiv = null;

    /**
     * Request code used for both camera and gallery launches; onActivityResult handles only
     * results that carry it.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    private MyProfileListAdapter myProfileListAdapter;
    private View footerView;
    /**
     * Category id the next upload is filed under. It stays empty until a category's add tile is
     * tapped, and is read only when addFile runs after compression and upload.
     */
    private String dicType = "";
    /**
     * One entry per category, in the order the server returns them. setAdapterListener's poop
     * indexes this list, and position indexes that entry's userDocInfos.
     */
    private List<MyProfileListBean.DataBean> mdatas = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        mActiv = this;
        // Uses 20 pixels of top padding when the status bar height reads as 0.
        MyProfileTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyProfileTitleBar.setTitle("我的资料");
        MyProfileTitleBar.setModel(1);
        MyProfileTitleBar.setBack(true);
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无资料");
        }
        // Footer appended under the list when the server returns no categories.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MaterialsDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        myProfileListAdapter = new MyProfileListAdapter(R.layout.item_my_profile_list, mdatas);
        myProfileListAdapter.setHasStableIds(true);
        recyc_MaterialsDetails.setAdapter(myProfileListAdapter);
    }

    @Override
    protected void initDatas() {
        requestOrderList();
        // Configures the ImagePicker instance here, before any add tile can open it.
        initImagePicker();
    }

    @Override
    protected void setListeners() {
        // Load-more is turned off because requestOrderList takes no page argument and replaces the
        // whole list; only pull-to-refresh triggers a reload.
        materialsDetailsRefresh.setEnableLoadMore(false);
        materialsDetailsRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Mode 3 is applied before reloading; the response then applies mode 0.
                Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 3);
                requestOrderList();
            }
        });
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

    }

    /**
     * 加载我的资料列表数据
     */
    private void requestOrderList() {
        HttpManager.getInstance().getByUserList(mContext, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String responseString) {
                Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 0);
                MyProfileListBean dataBean = new Gson().fromJson(responseString, MyProfileListBean.class);
                // Every response replaces the list, so a reload after a delete or upload shows the
                // server's current state.
                mdatas.clear();
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    myProfileListAdapter.removeAllFooterView();
                    mdatas.addAll(dataBean.getData());
                } else {
                    // With no categories, the footer is added at most once and the empty view is
                    // set; with categories, the footer is removed.
                    Zuts.getInstance().refreshFinshData(materialsDetailsRefresh, 2);
                    setAdapterFooter();
                    myProfileListAdapter.setEmptyView(mEmptyView);
                }
                myProfileListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 图片条目点击：查看大图、上传文件或删除文件
     */
    public static void setAdapterListener(final int poop, final ImagePickerAdapter adapterr) {
        // Called for each row, with poop as that row's index in mdatas. In the callbacks, position
        // is the tile index within that row's files, or ImagePickerAdapter.IMAGE_ITEM_ADD for the
        // add tile. Because the method is static, every action goes through mActiv, so it needs a
        // live MyProfileActivity whose mdatas still matches the rows.
        adapterr.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isFastClick()) {
                    if (position != ImagePickerAdapter.IMAGE_ITEM_ADD) {
                        // Any tile other than the add tile opens that file's downloadUrl in the
                        // big-picture screen.
                        JumpUtils.jumpBigPictureAct(mActiv.mActivity, mActiv.mdatas.get(poop).userDocInfos.get(position).downloadUrl, false);
                    } else {
                        // The category the new file goes to.
                        mActiv.dicType = mActiv.mdatas.get(poop).id;
                        mActiv.cameraAndChoose();
                    }
                }
            }

            @Override
            public void onItemCloseClick(int position) {
                if (ClickUtil.isFastClick()) {
                    // Deletes by the file's id, then reloads the whole list on code 200. Other
                    // codes show the server message, and replies that cannot be parsed are only
                    // printed.
                    HttpManager.getInstance().deleteFile(mActiv.mActivity, mActiv.mdatas.get(poop).userDocInfos.get(position).id, new DialogObserver<String>(mActiv.mActivity, true) {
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
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 拍照 opens the picker's camera, 从相册选择 its gallery; both answer to REQUEST_CODE_SELECT.
     */
    private void cameraAndChoose() {
        // Either choice sets the picker's limit to 1 on each launch rather than relying on
        // initImagePicker's setting. The TAKE extra is the only difference between camera and
        // gallery.
        List<String> type = new ArrayList<>();
        type.add("拍照");
        type.add("从相册选择");
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 || position == 1) {
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    if (position == 0) {
                        intent.putExtra("TAKE", true);
                    }
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, type);
        // Skipping show() on a finishing activity avoids attaching a dialog to a window that is
        // going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, another request code or an empty result list uploads nothing and
        // leaves dicType as it was.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                // Only the first image is used, matching the limit of 1. A missing name falls back
                // to the file name from the path; for example, "/sdcard/DCIM/IMG_1.jpg" gives
                // "IMG_1.jpg".
                String imagePath = images.get(0).path;
                String imageName = images.get(0).name;
                if (TextUtils.isEmpty(imageName)) {
                    imageName = new File(imagePath).getName();
                }
                uploadFiles(imagePath, imageName);
            }
        }
    }

    /**
     * Compresses, uploads, then files the upload under the chosen category.
     */
    private void uploadFiles(String imgPath, final String name) {
        // Luban skips compression for files under its ignoreBy size of 10240 KB and for paths the
        // filter rejects. In both cases onSuccess receives the original file, so the upload step
        // is the same either way.
        Luban.with(getContext())
                .load(imgPath)
                .ignoreBy(10240)
                .setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/")
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs in any letter case, such as "A.GIF", are left
                        // uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        // Uploads the single file first; the returned fileId is then attached to
                        // the category in dicType under the picked name. Only a code 200 from
                        // addFile reloads the list.
                        HttpManager.getInstance().uploadMaterials(mContext, files, "", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String responseString) {
                                UpdataFileBean rsb = GsonUtil.getBean(responseString, UpdataFileBean.class);
                                if (rsb.code == 200) {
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
                                    ToastUtils.show(rsb.message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the chain before any upload.
                        ToastUtils.show("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Single selection, no cropping and no camera tile in the grid; the camera is reached only
     * through the TAKE extra in cameraAndChoose.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
    }

    private void setAdapterFooter() {
        // The count check keeps repeated empty loads from stacking footers.
        if (myProfileListAdapter.getFooterLayoutCount() == 0) {
            myProfileListAdapter.addFooterView(footerView);
        }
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
}

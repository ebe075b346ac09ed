/*
 * Shows a project's bid-file fee, its payment state, its attachments and its clarifications, and
 * lets the user pay, download files and submit clarification receipts. Every server call uses the
 * projectID read from UserConfig in initViews. initDatas loads the fee and the clarifications
 * once, while onResume reloads the pay state and the attachments each time the screen returns. A
 * tap on a list row either downloads a file through FileDownLoadManager, whose callbacks drive a
 * progress dialog and then open the file in X5TbsFileServicePage, or starts the receipt flow: pick
 * one picture, compress it with Luban, upload it, attach the returned file id to the clarification
 * and reload the list.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lantavio.tender.R;
import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.adapter.ClarificationListAdapter;
import com.lantavio.tender.adapter.OthernListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ClarificationListBean;
import com.lantavio.tender.bean.ExisBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.OtherListBean;
import com.lantavio.tender.bean.UpdataFileBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.ConstantCode;
import com.lantavio.tender.utils.FileDownLoadManager;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.GlideImageLoader;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.PPTDownLoading;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 项目文件, after the sign-up is approved: the bidding-file fee and its pay state (支付标书款 opens
 * PayBidActivity), the project's attachments, and its clarifications with their receipts; 我的质疑
 * in the title bar opens FileChallengeActivity.
 */
public class ProjectFilesActivity extends BaseActivity implements View.OnClickListener, FileDownLoadManager.OnFileDowloadListener {
    @BindView(R.id.ProjectFilesTopPad)
    FrameLayout ProjectFilesTopPad;
    @BindView(R.id.ProjectFilesTitleBar)
    ZTTitleBar ProjectFilesTitleBar;
    @BindView(R.id.tv_BiddingFileAmount)
    TextView tv_BiddingFileAmount;
    @BindView(R.id.tv_BiddingPayState)
    TextView tv_BiddingPayState;
    @BindView(R.id.tv_PayBid)
    TextView tv_PayBid;
    @BindView(R.id.recyc_ProjectAttachement)
    RecyclerView recyc_ProjectAttachement;
    @BindView(R.id.recyc_Clarification)
    RecyclerView recyc_Clarification;

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Read from UserConfig, not from the launching intent; all four loaders below send this value.
     */
    private String projectID;
    /**
     * Set by getPaidState from the server reply. It is null until that reply arrives and empty
     * when the reply lacks the key; in either case the pay button shows a toast instead of opening
     * PayBidActivity.
     */
    private String biddingFileId;
    /**
     * The clarification whose receipt is being submitted.
     */
    private String supplementFileId;
    /**
     * The file being downloaded; onTaskComplete rebuilds the local path from it.
     */
    private String filePath;
    private OthernListAdapter othernListAdapter;
    private ClarificationListAdapter clarificationListAdapter;
    /**
     * These backing lists are handed to the adapters. The loaders clear and refill the same
     * objects in place, so the adapters see the new rows after notifyDataSetChanged.
     */
    private List<OtherListBean.DataBean> mOtherList = new ArrayList<>();
    private List<ClarificationListBean.DataBean> mClarificationList = new ArrayList<>();
    /**
     * Progress dialog driven by the download callbacks: shown on start, updated with progress, and
     * dismissed on completion or error.
     */
    private PPTDownLoading mPPTDownLoading;
    private FileDownLoadManager mFileDownLoadManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_project_files;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Pushes the content below the status bar; when the reported height is 0, a fallback of 20
        // pixels is used.
        ProjectFilesTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        ProjectFilesTitleBar.setTitle("项目文件");
        ProjectFilesTitleBar.setModel(1);
        ProjectFilesTitleBar.setBack(true);
        ProjectFilesTitleBar.setTitleRight("我的质疑");
        ProjectFilesTitleBar.setOnClickRightListener(new ZTTitleBar.OnClickRightListener() {
            @Override
            public void onTitleClickRight() {
                startActivity(new Intent(mContext, FileChallengeActivity.class));
            }
        });
        projectID = UserConfig.getInstance().getProjectID();
        mPPTDownLoading = new PPTDownLoading(this);
        // The activity itself receives the download callbacks, because it implements
        // FileDownLoadManager.OnFileDowloadListener.
        mFileDownLoadManager = new FileDownLoadManager(this);

        recyc_ProjectAttachement.setLayoutManager(new LinearLayoutManager(getContext()));
        othernListAdapter = new OthernListAdapter(R.layout.item_othern_list, mOtherList);
        recyc_ProjectAttachement.setAdapter(othernListAdapter);
        recyc_Clarification.setLayoutManager(new LinearLayoutManager(getContext()));
        clarificationListAdapter = new ClarificationListAdapter(R.layout.item_clarification_list, mClarificationList);
        recyc_Clarification.setAdapter(clarificationListAdapter);
    }

    @Override
    protected void initDatas() {
        // The fee and the clarifications are loaded only here; the pay state and the attachments
        // are left to onResume.
        getBiddingAmount();
        getClarificationList();
    }

    /**
     * Also runs on return from PayBidActivity: the attachments' paths come once the fee is paid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPaidState();
        getAttachement();
    }

    /**
     * Shows the fee through DecimalFormat 0.##, which drops trailing zeros and keeps at most two
     * decimals: 150.0 becomes 标书费: 150元, and 12.5 becomes 标书费: 12.5元. A non-200 code or a missing
     * data object shows the server message instead.
     */
    private void getBiddingAmount() {
        HttpManager.getInstance().getByProjectId(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                MyProjectOneBean bean = GsonUtil.getBean(data, MyProjectOneBean.class);
                if (bean.code == 200 && bean.data != null) {
                    tv_BiddingFileAmount.setText("标书费: " + new DecimalFormat("0.##").format(bean.data.biddingAmount) + "元");
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    /**
     * Reads code, data.biddingFileId and data.paidState with JSONObject. The pay button is hidden
     * only when paidState is exactly 已支付. Any other text, including the empty string that
     * optString returns for a missing key, leaves the button visible. Malformed JSON, or a missing
     * code or data field, is caught and only printed, so the labels keep their previous contents.
     */
    private void getPaidState() {
        HttpManager.getInstance().getPaidStateOfBiddingFileAmount(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject state = jsonObject.getJSONObject("data");
                        biddingFileId = state.optString("biddingFileId");
                        String paidState = state.optString("paidState");
                        tv_BiddingPayState.setText("支付状态: " + paidState);
                        tv_PayBid.setVisibility("已支付".equals(paidState) ? View.GONE : View.VISIBLE);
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
     * On a 200 reply this replaces the attachment rows and treats a null data list as empty; on
     * any other code the old rows stay and the message is toasted.
     */
    private void getAttachement() {
        HttpManager.getInstance().getProjectAttachement(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                OtherListBean bean = new Gson().fromJson(data, OtherListBean.class);
                if (bean.code == 200) {
                    mOtherList.clear();
                    if (bean.data != null) {
                        mOtherList.addAll(bean.data);
                    }
                    othernListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    /**
     * Follows the same refresh pattern as getAttachement, for the clarifications. It also serves
     * as the reload step after a clarification is marked read, after a receipt is submitted, and
     * after the user returns from ShowQianMActivity.
     */
    private void getClarificationList() {
        HttpManager.getInstance().getByAddendumList(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                ClarificationListBean bean = new Gson().fromJson(data, ClarificationListBean.class);
                if (bean.code == 200) {
                    mClarificationList.clear();
                    if (bean.data != null) {
                        mClarificationList.addAll(bean.data);
                    }
                    clarificationListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        othernListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the name view of an attachment row starts a download, and only when
                // ClickUtil.isFastClick returns true; position indexes mOtherList, the adapter's
                // own list.
                if (view.getId() == R.id.tv_Addendum_Name && ClickUtil.isFastClick()) {
                    downloadFile(mOtherList.get(position).filePath);
                }
            }
        });
        clarificationListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child views of a clarification row share this throttle check.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ClarificationListBean.DataBean item = mClarificationList.get(position);
                if (view.getId() == R.id.tv_Addendum_Name) {
                    // State 1 first reports the clarification as read; the download then starts at
                    // once without waiting for that reply.
                    if (item.bidderState == 1) {
                        updateReadStatus(item.id);
                    }
                    downloadFile(item.filePath);
                } else if (view.getId() == R.id.tv_ViewReceipt_Look) {
                    // State 3 opens the stored receipt image from imgUrl; every other state starts
                    // a new receipt upload.
                    if (item.bidderState == 3) {
                        Intent intent = new Intent(mContext, ShowQianMActivity.class);
                        intent.putExtra("url", item.imgUrl);
                        startActivity(intent);
                    } else {
                        // 提交回执: a picture of the receipt, picked or taken.
                        supplementFileId = item.id;
                        // The id is recorded before the picker opens, because onActivityResult
                        // receives only the picture and not the row it belongs to.
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                        // One picture per receipt; onActivityResult uses only the first item in
                        // any case.
                        ImagePicker.getInstance().setSelectLimit(1);
                        startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT);
                    }
                }
            }
        });
    }

    /**
     * Reloads the clarifications whatever the reply says, so the row's state is taken from the
     * server.
     */
    private void updateReadStatus(String id) {
        HttpManager.getInstance().updateReadStatus(mContext, id, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                getClarificationList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null intent or an empty selection simply ends the flow.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                uploadReceipt(images.get(0).path);
            }
        }
    }

    /**
     * Compresses and uploads the picture, then files it as the clarification's receipt.
     */
    private void uploadReceipt(String imgPath) {
        // Pictures under the ignoreBy threshold are left uncompressed, and the output goes to the
        // app's image folder. On success the file is sent through uploadMaterials, setImg links
        // the returned fileId to supplementFileId along with the compressed file's name, and the
        // list reloads. A non-200 code from either request toasts the server message.
        Luban.with(getContext())
                .load(imgPath)
                .ignoreBy(10240)
                .setTargetDir(ConstantCode.APP_ROOT_PATH + "/image/")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        List<File> files = new ArrayList<>();
                        files.add(file);
                        HttpManager.getInstance().uploadMaterials(mContext, files, "", new DialogObserver<String>(mContext, true) {
                            @Override
                            protected void onBaseNext(String data) {
                                UpdataFileBean rsb = GsonUtil.getBean(data, UpdataFileBean.class);
                                if (rsb.code == 200) {
                                    // Needs both ids: supplementFileId from the row that started
                                    // the flow, and the fileId just returned by the upload.
                                    HttpManager.getInstance().setImg(mContext, supplementFileId, rsb.data.fileId, file.getName(), new DialogObserver<String>(mContext, true) {
                                        @Override
                                        protected void onBaseNext(String dataStr) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(dataStr);
                                                if (jsonObject.getInt("code") == 200) {
                                                    ToastUtils.show("回执提交成功");
                                                    getClarificationList();
                                                } else {
                                                    ToastUtils.show(jsonObject.getString("message"));
                                                }
                                            } catch (Exception e) {
                                                // Bad JSON in the setImg reply is only printed; no
                                                // toast appears and the list is not reloaded.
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
                        ToastUtils.show("图片压缩失败");
                    }
                }).launch();
    }

    private void downloadFile(String url) {
        // An empty link shows 暂无文件, and nothing is downloaded.
        if (StringUtils.isNull(url)) {
            ToastUtils.show("暂无文件");
            return;
        }
        // Kept because onTaskComplete builds the opened path from this URL rather than from its
        // File argument, so the directory and name passed here must match that rebuild.
        filePath = url;
        mFileDownLoadManager.startDownFile(filePath, FileUtils.getDownLoadRootPath(getContext()), FileUtils.getFileUrl2Name(filePath));
    }

    /**
     * Reached from the view binding's debounced listener on tv_PayBid.
     */
    @Override
    @OnClick(R.id.tv_PayBid)
    public void onClick(View view) {
        // The id check keeps any other view routed to this listener from opening payment.
        if (view.getId() == R.id.tv_PayBid && ClickUtil.isFastClick()) {
            if (TextUtils.isEmpty(biddingFileId)) {
                ToastUtils.show("该项目未上传招标文件");
                return;
            }
            Intent intent = new Intent(this, PayBidActivity.class);
            intent.putExtra("biddingFileId", biddingFileId);
            startActivity(intent);
        }
    }

    /**
     * ShowQianMActivity posts ExisBean when left by its back button: the receipts are reloaded.
     */
    @Override
    protected void getEventinfo(Object info) {
        // Any other event object posted to this screen is ignored.
        if (info instanceof ExisBean) {
            getClarificationList();
        }
    }

    @Override
    public void onTaskProgress(int progress) {
        mPPTDownLoading.setProgress(progress);
    }

    @Override
    public void onTaskStart() {
        mPPTDownLoading.show("文件下载中...");
    }

    @Override
    public void onTaskComplete(File file) {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载完成!");
        Intent intent = new Intent();
        intent.setClass(this, X5TbsFileServicePage.class);
        // Opens the download root joined by / to the URL-derived name: the same pair passed to
        // startDownFile.
        intent.putExtra("url", FileUtils.getDownLoadRootPath(getContext()) + "/" + FileUtils.getFileUrl2Name(filePath));
        startActivity(intent);
    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running download when the screen is destroyed.
        mFileDownLoadManager.cancel();
    }

    /**
     * This screen has no handling of its own for progress or network changes, so these hooks stay
     * empty.
     */
    @Override
    protected void setProgress() {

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

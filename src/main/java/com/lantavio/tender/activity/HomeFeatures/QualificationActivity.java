/*
 * Lists the subcategories returned for "资质查询" in one RecyclerView, lets each row expand to show
 * that subcategory's files, downloads a tapped file and then opens the local copy. initViews
 * builds the outer adapter. initDatas fills that adapter from the server and attaches the row
 * listener. A row tap fetches the first 20 files into the row's nested list and wires the download
 * icon through clickItemFile. FileDownLoadManager runs the download and reports back through this
 * activity's OnFileDowloadListener callbacks. filePath carries the requested path from the tap to
 * onTaskComplete, which turns it back into the local path.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.adapter.SubcateFileListAdapter;
import com.lantavio.tender.adapter.SubcategoriesListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.SubcateFileListBean;
import com.lantavio.tender.bean.SubcategoriesListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.FileDownLoadManager;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.PPTDownLoading;
import com.lantavio.tender.utils.ZTTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QualificationActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener {
    @BindView(R.id.QualificationTopPa)
    FrameLayout QualificationTopPad;
    @BindView(R.id.QualificationTitleBar)
    ZTTitleBar QualificationTitleBar;
    @BindView(R.id.recyc_QualificationFileList)
    RecyclerView recyc_QualificationFileList;
    /**
     * Only assigned here in this class, so it stays 1 and every response takes the page-1 branch
     * that clears the old list first.
     */
    private int page = 1;
    private View footerView;
    /**
     * Backing list of the outer adapter; it is refilled in place rather than replaced, because
     * subcategoriesListAdapter was built around this same list object.
     */
    private List<SubcategoriesListBean.DataBean> mdatas = new ArrayList<>();
    /**
     * Backing list of the nested file adapter; reassigned on each file response, so it always
     * refers to the list behind the adapter created last.
     */
    private List<SubcateFileListBean.DataBean.RecordsBean> subcateFileList = new ArrayList<>();
    private SubcategoriesListAdapter subcategoriesListAdapter;
    private SubcateFileListAdapter subcateFileListAdapter;
    /**
     * Last category response; the row click handler reads category names from its data by
     * position, so a row tap needs this to be set already.
     */
    private SubcategoriesListBean subcategoriesListBean;
    private SubcateFileListBean subcateFileListBean;
    private boolean isExpan = false;
    //进写下载文件
    private FileDownLoadManager mFileDownLoadManager;
    private PPTDownLoading mPPTDownLoading;
    /**
     * Path of the file most recently sent to startDownFile. onTaskComplete rebuilds the local
     * path from it, so it must still name the file being downloaded when that callback arrives.
     */
    private String filePath;

    @Override
    protected int initLayout() {
        return R.layout.activity_qualification;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void getEventinfo(Object events) {

    }

    @Override
    protected void initViews() {
        // Pads the top by the status bar height so the title bar sits below it, falling back to 20
        // px when the reported height is 0.
        QualificationTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        QualificationTitleBar.setTitle("资质文件");
        QualificationTitleBar.setModel(1);
        QualificationTitleBar.setBack(true);
        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);
        // Inflated only once, then reused for both no-data cases in initDatas.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tv_text = mEmptyView.findViewById(R.id.tvEmpty);
            tv_text.setText("暂无文件");
        }
        // Footer shown under the category list when a response brings no categories;
        // setAdapterFooter adds it at most once.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_QualificationFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        subcategoriesListAdapter = new SubcategoriesListAdapter(R.layout.subcategories_list_item_layout, mdatas);
        recyc_QualificationFileList.setAdapter(subcategoriesListAdapter);
    }

    @Override
    protected void initDatas() {
        HttpManager.getInstance().getsubcategories(mContext, "资质查询", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                subcategoriesListBean = new Gson().fromJson(data, SubcategoriesListBean.class);
                // A null data list skips the clear and only shows the empty view and footer. An
                // empty list clears mdatas and then shows them. Only a non-empty list adds rows.
                if (subcategoriesListBean.getData() != null) {
                    if (page == 1) {
                        subcategoriesListAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    if (subcategoriesListBean.getData() != null && subcategoriesListBean.getData().size() > 0) {
                        mdatas.addAll(subcategoriesListBean.data);
                    } else {
                        setAdapterFooter();
                        subcategoriesListAdapter.setEmptyView(mEmptyView);
                    }
                    // Needed because mdatas was changed directly rather than through the adapter's
                    // own add or replace methods.
                    subcategoriesListAdapter.notifyDataSetChanged();
                } else {
                    subcategoriesListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // Relies on subcategoriesListAdapter already existing, which initViews creates.
        ClickItemOrderNum();
    }

    /**
     * 分类列表的点击监听：展开或收起分类下的文件列表
     */
    private void ClickItemOrderNum() {
        subcategoriesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Name of the category whose files were last loaded. It lives as long as this listener
            // instance and changes only when a file response has at least one record.
            String name = "";

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the name from the last response rather than from mdatas; both hold the
                // same items after a non-empty response.
                String subcateName = subcategoriesListBean.data.get(position).categoryName;
                RecyclerView recyc_QualifilesList = view.findViewById(R.id.recyc_QualifilesList);
                ImageView img_shrink = view.findViewById(R.id.img_shrink);
                // Tapping the category named in name only toggles its nested list and arrow. Any
                // other category shows the list and fetches page "1", size "20", of its files.
                // Example: tap A, then A again, and A's list hides. Then tap B, which loads B.
                // Tapping A after that loads A again, because name is now B.
                if (name.equals(subcateName)) {
                    if (recyc_QualifilesList.getVisibility() == View.VISIBLE) {
                        recyc_QualifilesList.setVisibility(View.GONE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.top));
                    } else {
                        recyc_QualifilesList.setVisibility(View.VISIBLE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    }
                } else {
                    recyc_QualifilesList.setVisibility(View.VISIBLE);
                    img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    HttpManager.getInstance().getsubcategoriesfiles(mContext, "资质查询", "1", "20", subcateName, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String data) {
                            subcateFileListBean = new Gson().fromJson(data, SubcateFileListBean.class);
                            // Each expanded row keeps its own file list.
                            subcateFileList = new ArrayList<>();
                            // Every pass installs a fresh adapter on the same tapped row.
                            // subcateFileListAdapter ends up as the one left on it, wrapping the
                            // row's own subcateFileList.
                            for (int i = 0; i < subcategoriesListBean.data.size(); i++) {
                                recyc_QualifilesList.setLayoutManager(new LinearLayoutManager(QualificationActivity.this.getContext()));
                                subcateFileListAdapter = new SubcateFileListAdapter(R.layout.subcatefiles_list_item_layout, subcateFileList);
                                recyc_QualifilesList.setAdapter(subcateFileListAdapter);
                            }
                            // With null data nothing more happens, so the row keeps the freshly
                            // set empty adapter, name is unchanged and the next tap on it fetches
                            // again.
                            if (subcateFileListBean.getData() != null) {
                                if (page == 1) {
                                    subcateFileListAdapter.removeAllFooterView();
                                    subcateFileList.clear();
                                }
                                // Only a non-empty record list stores the category in name and
                                // attaches the download listener; an empty list leaves the row
                                // showing no files.
                                if (subcateFileListBean.getData() != null && subcateFileListBean.getData().records.size() > 0) {
                                    subcateFileList.addAll(subcateFileListBean.data.records);
                                    name = subcateName;
                                    // Has to run after subcateFileListAdapter is replaced above,
                                    // since it attaches the child-click listener to whichever
                                    // adapter that field holds at this moment.
                                    clickItemFile();
                                }
                                subcateFileListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });


    }

    private void clickItemFile() {
        // Skips the wiring when no file adapter has been created yet.
        if (null != subcateFileListAdapter) {
            subcateFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.img_down_file:
                            // When ClickUtil.isFastClick() returns false, the tap is ignored and
                            // no download starts.
                            if (!ClickUtil.isFastClick()) {
                                return;
                            }
                            // position indexes the file list of the tapped row's adapter.
                            filePath = ((SubcateFileListBean.DataBean.RecordsBean) adapter.getData().get(position)).filePath;
                            // Saves under the download root with a file name derived from the URL;
                            // onTaskComplete rebuilds the same path from the same two FileUtils
                            // calls.
                            mFileDownLoadManager.startDownFile(filePath, FileUtils.getDownLoadRootPath(getContext()), FileUtils.getFileUrl2Name(filePath));
                            break;
                    }
                }
            });
        }
    }

    /*底部加载*/
    private void setAdapterFooter() {
        // Keeps repeated empty responses from stacking several copies of footerView.
        if (subcategoriesListAdapter.getFooterLayoutCount() == 0) {
            subcategoriesListAdapter.addFooterView(footerView);
        }
    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {
    }

    @Override
    public void onTaskStart() {
        // The progress dialog opened here is closed in either onTaskComplete or onTaskError.
        mPPTDownLoading.show("文件下载中...");
    }

    @Override
    public void onTaskProgress(int progress) {
        mPPTDownLoading.setProgress(progress);
    }

    @Override
    public void onTaskComplete(File file) {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载完成!");
        Intent intent = new Intent();
        intent.setClass(this, X5TbsFileServicePage.class);
        // The "url" extra carries the local path of the downloaded file, not the remote filePath
        // itself.
        intent.putExtra("url", FileUtils.getDownLoadRootPath(getContext()) + "/" + FileUtils.getFileUrl2Name(filePath));
        startActivity(intent);
    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileDownLoadManager.cancel();
    }
}

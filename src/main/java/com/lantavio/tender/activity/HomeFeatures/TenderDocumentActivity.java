/*
 * Shows a two-level list of documents. One request fills the subcategory list through an adapter
 * over mdatas. Tapping a row fetches that category's files into a nested RecyclerView inside the
 * row. Tapping a file's download icon hands its URL to FileDownLoadManager. As the manager's
 * listener, this activity drives the PPTDownLoading dialog and opens X5TbsFileServicePage on the
 * finished file. The filePath field carries the URL from the tap to the completion callback.
 * initViews must run before initDatas, because initDatas uses the adapter, empty view and footer
 * that initViews creates.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.util.Log;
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

public class TenderDocumentActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener{

    private static final String TAG = "TenderDocumentActivity";

    @BindView(R.id.TenderDocumentTopPad)
    FrameLayout TenderDocumentTopPad;
    @BindView(R.id.TenderDocumentTitleBar)
    ZTTitleBar TenderDocumentTitleBar;
    @BindView(R.id.recyc_QualificationFileList)
    RecyclerView recyc_QualificationFileList;

    private SubcategoriesListAdapter subcategoriesListAdapter;//子分类列表适配器
    private SubcateFileListAdapter subcateFileListAdapter;//子分类文件列表适配器
    /**
     * Latest parsed subcategory response. The row click handler reads the category name from its
     * data by adapter position, so it has to stay in step with the rows in mdatas.
     */
    private SubcategoriesListBean subcategoriesListBean;//子分类列表实体
    private SubcateFileListBean subcateFileListBean;//子分类文件列表实体

    /**
     * Never changed in this class, so every response takes the page-1 branch and replaces whatever
     * was listed before.
     */
    private int page = 1;
    private List<SubcategoriesListBean.DataBean> mdatas = new ArrayList<>();
    private boolean isExpan = false;//预设折叠收缩

    private PPTDownLoading mPPTDownLoading;

    /**
     * URL of the last accepted download tap. onTaskComplete builds the local path from this field
     * rather than from the File it receives, so it must still hold the URL of the file that
     * finished.
     */
    private String filePath;
    private View footerView;

    /**
     * Created in initViews with this activity as its listener, so the onTask callbacks below
     * receive its events; cancelled in onDestroy.
     */
    private FileDownLoadManager mFileDownLoadManager;
    @Override
    protected void initViews() {
        // When getStatusBarHeight reports 0, the top padding falls back to 20 px; otherwise the
        // pad equals the status bar height.
        TenderDocumentTopPad.setPadding(0, getStatusBarHeight(this)==0?20:getStatusBarHeight(this),0,0);
        TenderDocumentTitleBar.setTitle("招标文件模板");
        TenderDocumentTitleBar.setModel(1);
        TenderDocumentTitleBar.setBack(true);
        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);
        // The shared empty view is inflated only while it is still null, and both empty branches
        // of the subcategory response reuse it.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无文件");
        }
        /**
         * 加载底部logo
         */
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);

        recyc_QualificationFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        subcategoriesListAdapter = new SubcategoriesListAdapter(R.layout.subcategories_list_item_layout, mdatas);
        recyc_QualificationFileList.setAdapter(subcategoriesListAdapter);
    }  

    @Override
    protected void initDatas() {
        // 请求子目录接口
        HttpManager.getInstance().getsubcategories(mContext, "招标文件", new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String s) {
                // A null data field and an empty data list end the same way: the empty view and
                // the footer logo are shown.
                subcategoriesListBean = new Gson().fromJson(s, SubcategoriesListBean.class);
                if (subcategoriesListBean.getData() != null) {
                    // With page fixed at 1 this always runs, dropping the old footer and rows
                    // before the new rows are added.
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
                    subcategoriesListAdapter.notifyDataSetChanged();
                } else {
                    subcategoriesListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // The click listener is attached right after the request is sent; rows, and so taps, exist
        // only after the response has set subcategoriesListBean.
        ClickItemOrderNum();//下拉请求接口
    }

    /**
     * 每个标签点击事件
     */
    private void ClickItemOrderNum() {
        subcategoriesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Category whose files were last loaded with at least one record. Tapping it again
            // toggles its nested list without a request, and any other category sends one.
            // Example: tap A (loads), tap A (collapses), tap B (loads), tap A (loads again, since
            // name is now B).
            String name = "";
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String queryCategory = subcategoriesListBean.data.get(position).categoryName;
                RecyclerView recyc_QualifilesList = view.findViewById(R.id.recyc_QualifilesList);
                ImageView img_shrink = view.findViewById(R.id.img_shrink);
                // Same category as last time: flip the nested list between GONE with the top arrow
                // and VISIBLE with the bottom arrow.
                if (name.equals(queryCategory)) {//实现操作统一标签的展开与折叠
                    if (recyc_QualifilesList.getVisibility() == View.VISIBLE) {
                        recyc_QualifilesList.setVisibility(View.GONE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.top));
                    } else {
                        recyc_QualifilesList.setVisibility(View.VISIBLE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    }
                } else {
                    //下拉展开
                    recyc_QualifilesList.setVisibility(View.VISIBLE);
                    img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    // 加载子分类文件列表接口
                    HttpManager.getInstance().getsubcategoriesfiles(mContext, "招标文件", "1", "20", queryCategory, new DialogObserver<String>(mContext,false) {
                        @Override
                        protected void onBaseNext(String s)  {
                            subcateFileListBean = new Gson().fromJson(s, SubcateFileListBean.class);
                            // A fresh list for this response. The adapter installed on the tapped
                            // row's nested RecyclerView wraps it, and subcateFileListAdapter is
                            // left pointing at that adapter.
                            List<SubcateFileListBean.DataBean.RecordsBean> subcateFileList = new ArrayList<>();
                            for (int m = 0; m < subcategoriesListBean.data.size(); m++) {
                                recyc_QualifilesList.setLayoutManager(new LinearLayoutManager(getContext()));
                                subcateFileListAdapter = new SubcateFileListAdapter(R.layout.subcatefiles_list_item_layout, subcateFileList);
                                recyc_QualifilesList.setAdapter(subcateFileListAdapter);
                            }
                            // Each expanded row gets its own file list and adapter.
                            if (subcateFileListBean.getData() != null) {
                                subcateFileList.clear();
                                if (page == 1) {
                                    subcateFileListAdapter.removeAllFooterView();
                                    subcateFileList.clear();
                                }
                                // Only a non-empty record list updates name and binds the download
                                // handler. With no records the row stays expanded but empty, and
                                // the next tap on it sends the request again.
                                if (subcateFileListBean.getData() != null && subcateFileListBean.getData().records.size() > 0) {
                                    subcateFileList.addAll(subcateFileListBean.data.records);
                                    name = queryCategory;
                                    // Binds the download handler to the adapter just created; it
                                    // reads the file from that adapter's own list.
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


    /**
     * Attaches the download handler to whichever adapter subcateFileListAdapter points to at call
     * time; the null check covers a call made before any file list has loaded.
     */
    private void clickItemFile() {
        if (subcateFileListAdapter!=null)
        {
            subcateFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId()== R.id.img_down_file){
                        // Repeat taps inside the isFastClick window are ignored. filePath is kept
                        // in a field because onTaskComplete rebuilds the local path from it.
                        if (ClickUtil.isFastClick()) {
                            //文件链接
                            filePath = ((SubcateFileListBean.DataBean.RecordsBean) adapter.getData().get(position)).filePath;
                            //下载文件
                            mFileDownLoadManager.startDownFile(filePath,FileUtils.getDownLoadRootPath(getContext()),FileUtils.getFileUrl2Name(filePath));
                        }
                    }
                }
            });
        }
    }

    /**
     * 空数据时设置底部图
     */
    private void setAdapterFooter() {
        // The footer-count check stops a second copy of the logo when one empty response follows
        // another, since the null-data branch does not remove footers first.
        if (subcategoriesListAdapter.getFooterLayoutCount() == 0) {
            subcategoriesListAdapter.addFooterView(footerView);
        }
    }



    @Override
    protected int initLayout() {
        return R.layout.activity_tender_document;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void getEventinfo(Object event) {


    }

    /**
     * Network change hooks from BaseActivity; this screen does nothing on them.
     */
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
    protected void setProgress() {

    }


    /**
     * FileDownLoadManager callbacks: start shows the PPTDownLoading dialog, progress updates it,
     * and completion or error dismisses it with a toast.
     */
    @Override
    public void onTaskProgress(int progress) {
        Log.e(TAG, "onTaskProgress: "+progress );
        mPPTDownLoading.setProgress(progress);
    }

    @Override
    public void onTaskStart() {
        //下载中
        mPPTDownLoading.show("文件下载中...");
    }

    @Override
    public void onTaskComplete(File file) {
        //下载完成
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载完成!");
        //跳转到预览界面
        Intent intent = new Intent();
        intent.setClass(this, X5TbsFileServicePage.class);
        // Rebuilt from the same root directory and URL-derived name that were passed to
        // startDownFile, so the preview opens the path the download was asked to write.
        String localPath = FileUtils.getDownLoadRootPath(getContext()) +"/"+ FileUtils.getFileUrl2Name(filePath);
        intent.putExtra("url", localPath);
        startActivity(intent);

    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    /**
     * The download manager is asked to cancel when the activity is destroyed, after the base class
     * teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消
        mFileDownLoadManager.cancel();

    }
}

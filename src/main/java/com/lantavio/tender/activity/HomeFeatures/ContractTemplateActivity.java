/*
 * Lists the subcategories returned for the fixed "合同文件" type. Tapping a row fetches that
 * subcategory's files into a list nested inside the row, and tapping the last loaded subcategory
 * again only shows or hides that nested list. A file's download button starts a
 * FileDownLoadManager download, and the activity's listener callbacks drive a progress dialog and,
 * on completion, open the saved file in X5TbsFileServicePage. initViews must run before initDatas,
 * because initDatas fills the adapter that initViews creates and attaches the click handlers to
 * it. The parsed subcategory response, the last loaded category name and the downloading file's
 * URL pass between callbacks through fields.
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

/**
 * @function  合同模板
 */
public class ContractTemplateActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener {

    @BindView(R.id.ContractTemplateTopPad)
    FrameLayout ContractTemplateTopPad;

    @BindView(R.id.ContractTemplateTitleBar)
    ZTTitleBar ContractTemplateTitleBar;
    private PPTDownLoading mPPTDownLoading; //文件下载进度条
    private FileDownLoadManager mFileDownLoadManager; //文件下载
    /**
     * Only read in this activity, never changed, so every response takes the page == 1 branch and
     * replaces the previous list.
     */
    private int page=1;
    /**
     * Footer shown under the subcategory list when a response has no rows; setAdapterFooter adds
     * it at most once.
     */
    private View footerView;
    @BindView(R.id.recyc_QualificationFileList)
    RecyclerView recyc_QualificationFileList;
    private SubcategoriesListAdapter subcategoriesListAdapter;
    /**
     * Backing list of subcategoriesListAdapter, cleared and refilled from subcategoriesListBean so
     * its positions match the bean's data list, which the click handler indexes.
     */
    private List<SubcategoriesListBean.DataBean> mdatas=new ArrayList<>();
    private SubcategoriesListBean subcategoriesListBean;

    /**
     * Reassigned each time a subcategory's files load, so it refers to the adapter of the row
     * whose files arrived most recently.
     */
    private SubcateFileListAdapter subcateFileListAdapter;

    private List<SubcateFileListBean.DataBean.RecordsBean> subcateFileList=new ArrayList<>();
    private SubcateFileListBean subcateFileListBean;
    private boolean isExpan = false;
    private String filePath;
    @Override
    protected int initLayout() {
        return R.layout.activity_contract_template;
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initViews() {
        // Pushes content below the status bar, using 20 px when the reported height is 0.
        ContractTemplateTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);//状态栏

        ContractTemplateTitleBar.setTitle("合同模板");
        ContractTemplateTitleBar.setModel(1);
        ContractTemplateTitleBar.setBack(true);
        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);

        // Inflated only when no empty view exists yet; the subcategory adapter shows it when a
        // response has no rows.
        if (mEmptyView == null){
            mEmptyView =LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView textEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            textEmpty.setText("暂无文件");
        }
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);

        // The adapter wraps mdatas itself, so later clear/addAll calls plus notifyDataSetChanged
        // update the list without rebinding.
        recyc_QualificationFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        subcategoriesListAdapter=new SubcategoriesListAdapter(R.layout.subcategories_list_item_layout,mdatas);
        recyc_QualificationFileList.setAdapter(subcategoriesListAdapter);

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initDatas() {
        // The response is parsed into subcategoriesListBean; a null data list and an empty one
        // both end with the empty view and footer, while a non-empty one replaces mdatas.
        HttpManager.getInstance().getsubcategories(mContext, "合同文件", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                 subcategoriesListBean = new Gson().fromJson(data, SubcategoriesListBean.class);
                if (subcategoriesListBean.getData()!=null){
                    if (page == 1) {
                        // The footer is removed before refilling so that a previous empty result's
                        // footer row does not stay under new data.
                        subcategoriesListAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    if (subcategoriesListBean.getData()!=null&&subcategoriesListBean.getData().size()>0){
                        mdatas.addAll(subcategoriesListBean.data);

                    }else{
                        setAdapterFooter();
                        subcategoriesListAdapter.setEmptyView(mEmptyView);
                    }
                    subcategoriesListAdapter.notifyDataSetChanged();
                }else{
                    subcategoriesListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // Handlers are attached as soon as the request is sent; rows to tap exist only after the
        // response has filled mdatas, and by then subcategoriesListBean is set.
        ClickItemOrderNum();
    }
    private void ClickItemOrderNum() {
        subcategoriesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Category whose files were last loaded; it starts empty, so the first tap on any row
            // fetches.
            String name="";
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                String selectedCategory = subcategoriesListBean.data.get(position).categoryName;
                // Both views are looked up inside the tapped row, so only that row's nested list
                // is shown, hidden or refilled.
                RecyclerView recyc_QualifilesList=v.findViewById(R.id.recyc_QualifilesList);
                ImageView img_shrink=v.findViewById(R.id.img_shrink);
                // Example: the first tap on row "A" fetches because name is ""; once records
                // arrive name becomes "A", so the next tap on "A" toggles the nested list (VISIBLE
                // to GONE with the top icon, and back). A tap on another row, or a fetch that
                // returned no records, leaves name different, and the next tap on "A" fetches
                // again.
                if (name.equals(selectedCategory)){
                    if(recyc_QualifilesList.getVisibility() == View.VISIBLE){
                        recyc_QualifilesList.setVisibility(View.GONE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.top));
                    }else{
                        recyc_QualifilesList.setVisibility(View.VISIBLE);
                        img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    }

                }else{
                    recyc_QualifilesList.setVisibility(View.VISIBLE);
                    img_shrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    // Requests the selected subcategory's files with the fixed arguments "1" and
                    // "20"; the row's nested list is made visible before the response arrives.
                    HttpManager.getInstance().getsubcategoriesfiles(mContext, "合同文件","1","20",selectedCategory, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String data) {
                            subcateFileListBean = new Gson().fromJson(data, SubcateFileListBean.class);
                            // Each expanded row keeps its own file list.
                            subcateFileList = new ArrayList<>();
                            for (int i=0;i<subcategoriesListBean.data.size();i++){
                                recyc_QualifilesList.setLayoutManager(new LinearLayoutManager(getContext()));
                                subcateFileListAdapter=new SubcateFileListAdapter(R.layout.subcatefiles_list_item_layout,subcateFileList);
                                recyc_QualifilesList.setAdapter(subcateFileListAdapter);
                            }
                            // A null data object leaves the new empty list bound; non-empty
                            // records fill it, record the category in name and attach the download
                            // handler to this row's adapter.
                            if (subcateFileListBean.getData()!=null){
                                if (page == 1) {
                                    subcateFileListAdapter.removeAllFooterView();
                                    subcateFileList.clear();
                                }
                                if (subcateFileListBean.getData()!=null&&subcateFileListBean.getData().records.size()>0){
                                    subcateFileList.addAll(subcateFileListBean.data.records);
                                    name=selectedCategory;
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
     * Registers the download button on the adapter bound last. Positions refer to that
     * adapter's own file list.
     */
    private void clickItemFile() {
            // Does nothing until some row's files have loaded, since the adapter is created only
            // in that response.
            if (subcateFileListAdapter!=null){
                subcateFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_down_file://下载
                                if (ClickUtil.isFastClick()) { //去掉按钮的点击快一点重复点击的问题

                                    // The file path is kept in a field because onTaskComplete
                                    // rebuilds the local path from it. Starting another download
                                    // before completion overwrites it.
                                    filePath = ((SubcateFileListBean.DataBean.RecordsBean) adapter.getData().get(position)).filePath;
                                    // Downloads into FileUtils' download root under a name derived
                                    // from the URL; onTaskComplete uses the same two helpers to
                                    // locate the file.
                                    mFileDownLoadManager.startDownFile(filePath, FileUtils.getDownLoadRootPath(getContext()), FileUtils.getFileUrl2Name(filePath));

                                }
                                break;
                        }
                    }
                });

        }
    }
    private void setAdapterFooter() {
        if (subcategoriesListAdapter.getFooterLayoutCount() == 0) { //如果底部View为0，就添加，否则会出现多个，导致没有数据时，出现多个没有更多
            subcategoriesListAdapter.addFooterView(footerView);
        }
    }
    @Override
    protected void setListeners() {

    }

    /**
     * Callbacks of FileDownLoadManager.OnFileDowloadListener, which this activity implements:
     * start shows the progress dialog, progress updates it, and complete or error dismisses it.
     */
    @Override
    public void onTaskProgress(int progress) {
        mPPTDownLoading.setProgress(progress);

    }

    @Override
    public void onTaskStart() {
        //开始下载
        mPPTDownLoading.show("文件下载中...");


    }

    @Override
    public void onTaskComplete(File file) {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载完成!");

        Intent intent = new Intent();
        intent.setClass(ContractTemplateActivity.this, X5TbsFileServicePage.class);
        // The viewer receives a local path, not the URL: the download root, "/", then the file
        // name, so root R and name N give "R/N".
        intent.putExtra("url", FileUtils.getDownLoadRootPath(getContext())+"/"+FileUtils.getFileUrl2Name(filePath));
        startActivity(intent);
    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    /**
     * Base-class event and network hooks are left empty here.
     */
    @Override
    protected void getEventinfo(Object eventInfo) {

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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download manager when the activity is destroyed, after the base class has run
        // its own teardown.
        mFileDownLoadManager.cancel();
    }


}

/*
 * Lists document categories fetched from the server and lets the user expand one to see its files,
 * then download and open a file. initDatas loads the categories into mdatas and registers the row
 * click handler. A row click either toggles that row's nested file list or fetches the category's
 * files into a new adapter on that nested RecyclerView. A tap on the download icon starts
 * FileDownLoadManager, and this activity, as its listener, shows progress in PPTDownLoading and
 * opens the finished file in X5TbsFileServicePage. filePath carries the URL from the tap to the
 * completion callback.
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
 * 法律法规
 */
public class LawsRegulationsActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener {
    @BindView(R.id.LawsRegulationsTopPad)
    FrameLayout LawsRegulationsTopPad;
    @BindView(R.id.LawsRegulationsTitleBar)
    ZTTitleBar LawsRegulationsTitleBar;
    @BindView(R.id.recyc_QualificationFileList)
    RecyclerView recyc_QualificationFileList;
    //页码
    private int page = 1;
    /**
     * Latest category response. The row click handler reads category names from its data by
     * position. This lines up with mdatas because page is never changed from 1 here, so mdatas is
     * cleared and refilled from this same list.
     */
    private SubcategoriesListBean subcategoriesListBean;
    private SubcategoriesListAdapter subcategoriesListAdapter;
    private List<SubcategoriesListBean.DataBean> mdatas = new ArrayList<>();
    private SubcateFileListBean subcateFileListBean;
    private List<SubcateFileListBean.DataBean.RecordsBean> subcateFileList = new ArrayList<>();

    private SubcateFileListAdapter subcateFileListAdapter;
    private boolean isExpan = false;
    /**
     * Footer shown under the category list when no categories come back; setAdapterFooter adds it
     * at most once.
     */
    private View footerView;
    //文件下载
    private PPTDownLoading mPPTDownLoading;
    private FileDownLoadManager mFileDownLoadManager;
    private String filePath;
    @Override
    protected int initLayout() {
        return R.layout.activity_laws_regulations;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        //动态修改标题栏
        LawsRegulationsTopPad.setPadding(0, getStatusBarHeight(this)==0?20:getStatusBarHeight(this), 0, 0);
        LawsRegulationsTitleBar.setTitle("法律法规");
        LawsRegulationsTitleBar.setModel(1);
        LawsRegulationsTitleBar.setBack(true);

        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);
        // The empty view is inflated here only if none exists yet; a view already set elsewhere
        // keeps its own text.
        if (null == mEmptyView) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无文件");
        }
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_QualificationFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given mdatas itself, so the response handler refreshes the list by
        // changing mdatas and calling notifyDataSetChanged.
        subcategoriesListAdapter = new SubcategoriesListAdapter(R.layout.subcategories_list_item_layout,mdatas);
        recyc_QualificationFileList.setAdapter(subcategoriesListAdapter);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {
        HttpManager.getInstance().getsubcategories(mContext, "法律法规",
                new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String t) {
                        subcategoriesListBean = new Gson().fromJson(t,SubcategoriesListBean.class);
                        // A null data list and an empty one both end with the empty view and the
                        // footer shown. A non-empty list replaces mdatas because page is always 1.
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
                            subcategoriesListAdapter.notifyDataSetChanged();
                        }else {
                            subcategoriesListAdapter.setEmptyView(mEmptyView);
                            setAdapterFooter();
                        }
                    }
                });
        //分类列表item点击
        ClickItemOrderNum();
    }

    /**
     * Registers the category row click handler. Its name field remembers the last category whose
     * files came back with at least one record. Tapping that category again only toggles the
     * nested list and the arrow icon; tapping any other category expands its row and fetches
     * again. Example: tap A (5 files, name becomes A), tap A again and it collapses, tap B and B
     * is fetched, then tap A and A is fetched again.
     */
    private void ClickItemOrderNum() {
        subcategoriesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            String name = "";
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String selectedCategory = subcategoriesListBean.data.get(position).categoryName;
                // The nested list and the arrow are looked up inside the tapped row, so each row
                // expands on its own.
                RecyclerView recyc_QualifilesList = view.findViewById(R.id.recyc_QualifilesList);
                ImageView imgShrink = view.findViewById(R.id.img_shrink);
                if (name.equals(selectedCategory)){
                    if (recyc_QualifilesList.getVisibility() == View.VISIBLE) {
                        recyc_QualifilesList.setVisibility(View.GONE);
                        imgShrink.setImageDrawable(getResources().getDrawable(R.mipmap.top));
                    } else {
                        recyc_QualifilesList.setVisibility(View.VISIBLE);
                        imgShrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    }
                }else {
                    recyc_QualifilesList.setVisibility(View.VISIBLE);
                    imgShrink.setImageDrawable(getResources().getDrawable(R.mipmap.bottom));
                    HttpManager.getInstance().getsubcategoriesfiles(mContext, "法律法规", "1",
                            "20",selectedCategory, new DialogObserver<String>(mContext, false) {
                                @Override
                                protected void onBaseNext(String t) {
                                    subcateFileListBean = new Gson().fromJson(t, SubcateFileListBean.class);
                                    // Each expanded row keeps its own file list.
                                    subcateFileList = new ArrayList<>();
                                    // Whatever the number of categories, the loop leaves the row's
                                    // RecyclerView holding one new adapter over the new, still
                                    // empty subcateFileList, with subcateFileListAdapter pointing
                                    // at it.
                                    for (int i = 0; i < subcategoriesListBean.data.size(); i++) {
                                        recyc_QualifilesList.setLayoutManager(new LinearLayoutManager(getContext()));
                                        subcateFileListAdapter = new SubcateFileListAdapter(R.layout.subcatefiles_list_item_layout,subcateFileList);
                                        recyc_QualifilesList.setAdapter(subcateFileListAdapter);
                                    }
                                    if (subcateFileListBean.getData() != null) {
                                        if (page == 1) {
                                            subcateFileListAdapter.removeAllFooterView();
                                            subcateFileList.clear();
                                        }
                                        // name and the download handler are set only when records
                                        // came back, so a category with no files is fetched again
                                        // on its next tap instead of toggling.
                                        if (subcateFileListBean.getData() != null && subcateFileListBean.getData().records.size() > 0) {
                                            subcateFileList.addAll(subcateFileListBean.data.records);
                                            name = selectedCategory;
                                            //点击文件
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
     * Attaches the download handler to subcateFileListAdapter, the adapter built by the latest
     * file fetch; adapters built earlier keep the handler they were given at that time.
     */
    private void clickItemFile() {
        if (subcateFileListAdapter==null){
            return;
        }
        subcateFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_down_file) {
                    if (ClickUtil.isFastClick()) {
                        // Kept in a field because onTaskComplete rebuilds the saved file's path
                        // from it. It must hold the URL of the download in progress.
                        filePath = ((SubcateFileListBean.DataBean.RecordsBean) adapter.getData().get(position)).filePath;
                        // The file goes to the download root under a name taken from the URL.
                        // onTaskComplete rebuilds the same path with these two helpers, so both
                        // places must change together.
                        mFileDownLoadManager.startDownFile(filePath, FileUtils.getDownLoadRootPath(getContext()), FileUtils.getFileUrl2Name(filePath));
                    }
                }
            }
        });
    }

    private void setAdapterFooter() {
        // Checks the footer count so repeated empty responses never stack a second copy of
        // footerView.
        if (subcategoriesListAdapter.getFooterLayoutCount() == 0) {
            subcategoriesListAdapter.addFooterView(footerView);
        }
    }
    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object event) {

    }

    @Override
    public void onTaskProgress(int progress) {
        // Progress values are passed straight to the loading dialog.
        mPPTDownLoading.setProgress(progress);
    }

    @Override
    public void onTaskStart() {
        mPPTDownLoading.show("文件下载中...");
    }

    @Override
    public void onTaskComplete(File file) {
        // Closes the progress dialog before opening the viewer; the url extra is a local file path
        // built exactly as in the download call.
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载完成!");
        Intent intent = new Intent();
        intent.setClass(LawsRegulationsActivity.this, X5TbsFileServicePage.class);
        intent.putExtra("url", FileUtils.getDownLoadRootPath(getContext())+ "/" + FileUtils.getFileUrl2Name(filePath));
        startActivity(intent);
    }

    @Override
    public void onTaskError() {
        // A failed download only closes the dialog and shows a toast; nothing is retried.
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download manager after the base class has run its own teardown.
        mFileDownLoadManager.cancel();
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
}

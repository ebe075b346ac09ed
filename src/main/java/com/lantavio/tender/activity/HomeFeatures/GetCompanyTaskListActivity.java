/*
 * Shows the user's export records in a pull-to-refresh list paged 20 at a time, and turns taps on
 * a row into a file download or a confirmed deletion. Page state lives in page and mdatas: refresh
 * and a successful delete reset page to 1, load-more increments it, and requestRecordList either
 * replaces or extends mdatas depending on whether page is 1. Downloads go through
 * FileDownLoadManager, and this activity receives its callbacks to drive the progress dialog. On
 * completion it opens the local file in X5TbsFileServicePage.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.adapter.GetTaskNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.CompayListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.FileDownLoadManager;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.PPTDownLoading;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务列表: the user's export records, 20 a page; tapping a name downloads the record's file and
 * opens it in the X5 preview page, the delete icon removes one after confirmation.
 */
public class GetCompanyTaskListActivity extends BaseActivity implements FileDownLoadManager.OnFileDowloadListener {
    @BindView(R.id.GetCompanyTaskListTopPad)
    FrameLayout GetCompanyTaskListTopPad;
    @BindView(R.id.GetCompanyTaskListTitleBar)
    ZTTitleBar GetCompanyTaskListTitleBar;
    @BindView(R.id.GetCompanyTaskListRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyc_TaskNameList)
    RecyclerView recyc_TaskNameList;

    /**
     * 1-based page number sent to getRecordList; when it is 1, the next response replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    private GetTaskNameListAdapter getTaskNameListAdapter;
    /**
     * Passed to the adapter, which renders from it; positions reported by child clicks index into
     * it.
     */
    private List<CompayListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    private View footerView;
    private Dialog dialog;
    private PPTDownLoading mPPTDownLoading;
    private FileDownLoadManager mFileDownLoadManager;

    @Override
    protected int initLayout() {
        return R.layout.activity_get_company_task_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Pads the header by the status bar height, and uses 20 pixels when that height reads as
        // 0.
        GetCompanyTaskListTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        GetCompanyTaskListTitleBar.setTitle("任务列表");
        GetCompanyTaskListTitleBar.setModel(1);
        GetCompanyTaskListTitleBar.setBack(true);
        mPPTDownLoading = new PPTDownLoading(this);
        mFileDownLoadManager = new FileDownLoadManager(this);
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无任务");
        }
        // Footer shown beneath the list once a page comes back empty; setAdapterFooter adds it at
        // most once.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_TaskNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        getTaskNameListAdapter = new GetTaskNameListAdapter(R.layout.item_get_task_name_list, mdatas);
        recyc_TaskNameList.setAdapter(getTaskNameListAdapter);
    }

    @Override
    protected void initDatas() {
        requestRecordList();
    }

    private void requestRecordList() {
        // The page size is fixed at "20" and sent as a string along with the page number.
        HttpManager.getInstance().getRecordList(mContext, String.valueOf(page), "20", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                // Mode 0 is applied on every response; the empty branch below then applies mode 2
                // as well.
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                CompayListBean bean = new Gson().fromJson(data, CompayListBean.class);
                // On page 1 the old rows and footer are removed before the new records are added,
                // so a refresh never shows duplicates. Example: pages 1 and 2 return 20 and 5
                // records, giving 25 rows; a pull to refresh then clears them and shows only page
                // 1's 20.
                if (page == 1) {
                    getTaskNameListAdapter.removeAllFooterView();
                    mdatas.clear();
                }
                if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0) {
                    mdatas.addAll(bean.data.records);
                } else {
                    // Null data, null records or a zero-size page adds nothing to mdatas (which is
                    // already cleared if this is page 1), then sets the empty view and the footer.
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    getTaskNameListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
                getTaskNameListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListeners() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting, so the response is appended to mdatas.
                page++;
                requestRecordList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Mode 3 is applied before page resets to 1 and the first page is reloaded.
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                page = 1;
                requestRecordList();
            }
        });
        getTaskNameListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete icon and the name each act only when ClickUtil.isFastClick() returns
                // true; any other child view is ignored.
                if (view.getId() == R.id.im_deleteName && ClickUtil.isFastClick()) {
                    PupDeleteDialog(mdatas.get(position).id);
                } else if (view.getId() == R.id.tv_Addendum_Name && ClickUtil.isFastClick()) {
                    String filePath = mdatas.get(position).filePath;
                    // Downloads the record's filePath URL into the app's download root and names
                    // the local file after the URL. Progress and the result arrive through the
                    // OnFileDowloadListener callbacks below.
                    mFileDownLoadManager.startDownFile(filePath, FileUtils.getDownLoadRootPath(getContext()), FileUtils.getFileUrl2Name(filePath));
                }
            }
        });
    }

    /**
     * Asks for confirmation in a custom layout, and only the confirm button sends deleteRecord. A
     * code 200 reply reloads from page 1 so the removed row disappears. Other codes show the
     * server's message, and a reply that is not valid JSON is only printed.
     */
    private void PupDeleteDialog(String id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.dialogstyle);
        View deleteView = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);
        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog.setContentView(deleteView);
        TextView tv_title = deleteView.findViewById(R.id.add_and_edit_adress_title);
        TextView tv_close = deleteView.findViewById(R.id.add_and_edit_adress_close);
        TextView tv_true = deleteView.findViewById(R.id.add_and_edit_adress_true);
        tv_title.setText("是否要删除该记录?");
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HttpManager.getInstance().deleteRecord(mContext, id, new DialogObserver<String>(mContext, true) {
                    @Override
                    protected void onBaseNext(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtils.show("删除成功");
                                page = 1;
                                requestRecordList();
                            } else {
                                ToastUtils.show(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setAdapterFooter() {
        // The footer count check keeps repeated empty responses from stacking footers.
        if (getTaskNameListAdapter.getFooterLayoutCount() == 0) {
            getTaskNameListAdapter.addFooterView(footerView);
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
        // Hands the local path, not the remote URL, to the preview page under the extra "url".
        startActivity(new Intent(this, X5TbsFileServicePage.class).putExtra("url", file.getPath()));
    }

    @Override
    public void onTaskError() {
        mPPTDownLoading.dismiss();
        ToastUtils.show("文件下载失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running download so its callbacks stop once the screen is destroyed.
        mFileDownLoadManager.cancel();
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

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

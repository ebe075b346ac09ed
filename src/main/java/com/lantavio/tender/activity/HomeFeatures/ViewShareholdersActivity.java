/*
 * Lists the shareholders of the current project in a RecyclerView and shows an empty view when the
 * response has no items. initIntent reads the "name" extra, and initViews takes the project id
 * from UserConfig and builds the adapter over mdatas. initDatas then passes both values to
 * getHolder with the fixed arguments "1" and "20". If name or projectId was not set before that,
 * null is sent. The response handler parses the JSON with Gson, refills mdatas in place and
 * notifies the adapter.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.ViewShareNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ViewShareHoldersListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ViewShareholdersActivity extends BaseActivity {
    @BindView(R.id.ViewShareholdersTopPad)
    FrameLayout ViewShareholdersTopPad;
    @BindView(R.id.ViewShareholdersTitleBar)
    ZTTitleBar ViewShareholdersTitleBar;
    @BindView(R.id.recyc_name)
    RecyclerView recyc_name;
    private ViewShareNameListAdapter viewShareNameListAdapter;
    /**
     * The adapter is given this list at construction. The response handler clears and refills the
     * same list instead of replacing it, so the adapter keeps showing the current rows.
     */
    private List<ViewShareHoldersListBean.DataBean.ResultBean.ItemsBean> mdatas = new ArrayList<>();
    private String name;
    private View footerView;
    private String projectId;

    @Override
    protected int initLayout() {
        return R.layout.activity_view_shareholders;
    }

    @Override
    protected void initViews() {
        // The status bar height falls back to 20 pixels when reported as 0, which keeps the title
        // bar clear of the status bar.
        int statusBarHeight = getStatusBarHeight(this);
        statusBarHeight = statusBarHeight == 0 ? 20 : statusBarHeight;
        ViewShareholdersTopPad.setPadding(0, statusBarHeight, 0, 0);
        ViewShareholdersTitleBar.setTitle("查看股东");
        ViewShareholdersTitleBar.setModel(1);
        ViewShareholdersTitleBar.setBack(true);
        projectId = UserConfig.getInstance().getProjectID();
        // mEmptyView is inherited and may already exist, so it is inflated only when it is still
        // null.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(ViewShareholdersActivity.this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无内容");
        }
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_name.setLayoutManager(new LinearLayoutManager(getContext()));
        viewShareNameListAdapter = new ViewShareNameListAdapter(R.layout.view_sharename__list_item_layout, mdatas);
        recyc_name.setAdapter(viewShareNameListAdapter);
    }

    @Override
    protected void initIntent() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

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
    protected void getEventinfo(Object o) {
    }

    @Override
    protected void initDatas() {
        HttpManager.getInstance().getHolder(mContext, projectId, name, "1", "20", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String json) {
                ViewShareHoldersListBean viewShareHoldersListBean = new Gson().fromJson(json, ViewShareHoldersListBean.class);
                // If data is null, nothing changes: the old rows and footers stay as they were.
                if (viewShareHoldersListBean.getData() != null) {
                    // Footers and old rows are removed before refilling, so a repeated load does
                    // not append duplicates.
                    viewShareNameListAdapter.removeAllFooterView();
                    mdatas.clear();
                    // Items are copied only when result exists and has at least one entry. For
                    // example, a result with 0 items takes the else branch and shows the empty
                    // view.
                    if (viewShareHoldersListBean.getData().result != null && viewShareHoldersListBean.getData().result.items.size() > 0) {
                        mdatas.addAll(viewShareHoldersListBean.getData().result.items);
                        if (mdatas == null || mdatas.size() == 0) {
                            viewShareNameListAdapter.setEmptyView(mEmptyView);
                        }
                    } else {
                        viewShareNameListAdapter.setEmptyView(mEmptyView);
                    }
                    // mdatas was changed in place, so the adapter is told to redraw.
                    viewShareNameListAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}

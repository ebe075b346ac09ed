/*
 * Lists the enterprises related to a company whose name arrives in the "corpName" intent extra,
 * with a single unpaged request. Tapping a row opens a shareholder screen for that row's name.
 * initDatas sends the request and installs the tap listener, so corpName from initIntent and the
 * adapter from initViews must exist before it runs. The response replaces mdatas and notifies the
 * adapter, or shows an empty view and footer when nothing comes back.
 */
package com.lantavio.tender.activity.HomeFeatures;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MaterialsRelationListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.RelationListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class InquireEnterpriseActivity extends BaseActivity {

    @BindView(R.id.InquireEnterpriseTopPad)
    FrameLayout InquireEnterpriseTopPad;
    @BindView(R.id.InquireEnterpriseTitleBar)
    ZTTitleBar InquireEnterpriseTitleBar;
    @BindView(R.id.recyc_Materials)
    RecyclerView recyc_Materials;
    @BindView(R.id.materialsRefresh)
    SmartRefreshLayout materialsRefresh;
    /**
     * Taken from the "corpName" extra and sent as-is. It is null when the extra is absent.
     */
    private String corpName;
    private View footerView;
    private MaterialsRelationListAdapter materialsListAdapter;
    /**
     * Passed to the adapter at construction. Each response clears it and refills it in place.
     */
    private List<RelationListBean.DataBean> mdatas = new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_inquire_enterprise;
    }

    @Override
    protected void initIntent() {
        corpName = getIntent().getStringExtra("corpName");
    }

    @Override
    protected void initViews() {
        // Same padding rule as the news screen: the status bar height, or 20 pixels when it reads
        // 0.
        InquireEnterpriseTopPad.setPadding(0,
                getStatusBarHeight(this) == 0?20: getStatusBarHeight(this),0,0);
        InquireEnterpriseTitleBar.setTitle("查询关联企业");
        InquireEnterpriseTitleBar.setModel(1);
        InquireEnterpriseTitleBar.setBack(true);
        // The empty view is inflated only when none exists yet, and gets its own message.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null, false);
            ((TextView) mEmptyView.findViewById(R.id.tvEmpty)).setText("暂无投标方");
        }
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_Materials.setLayoutManager(new LinearLayoutManager(getContext()));
        materialsListAdapter = new MaterialsRelationListAdapter(R.layout.materials_retion_item_layout, mdatas);
        recyc_Materials.setAdapter(materialsListAdapter);

    }

    @Override
    protected void initDatas() {
        // Sends an empty string as the second argument and the company name as the third.
        HttpManager.getInstance().relation(mContext, "", corpName, new DialogObserver<String>(mContext, false) {

            @Override
            protected void onBaseNext(String json) {
                RelationListBean  relationListBean= new Gson().fromJson(json, RelationListBean.class);

                Zuts.getInstance().refreshFinshData(materialsRefresh,  0);
                if (relationListBean.getData() != null) {

                    // With no paging, every response with data replaces the whole list and removes
                    // the footer.
                    materialsListAdapter.removeAllFooterView();
                    mdatas.clear();

                    // An empty result ends loading with code 2, adds the footer and sets the empty
                    // view.
                    if(relationListBean.getData()!=null&&  relationListBean.getData().size()>0){
                        mdatas.addAll( relationListBean.getData());
                    }else {
                        Zuts.getInstance().refreshFinshData(materialsRefresh,  2);
                        setAdapterFooter();
                        materialsListAdapter.setEmptyView(mEmptyView);
                    }

                    materialsListAdapter.notifyDataSetChanged();

                } else {
                    Zuts.getInstance().refreshFinshData(materialsRefresh,  2);
                    setAdapterFooter();
                    materialsListAdapter.setEmptyView(mEmptyView);
                }

                // Runs after both branches, so the adapter is also notified when there is no data
                // object.
                materialsListAdapter.notifyDataSetChanged();
            }
        });
        // The listener is installed right after the request is sent, not when it answers.
        setItemClickListener();
    }
    private void setItemClickListener() {
        materialsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent_Particulars = new Intent(getContext(), ViewShareholdersActivity.class);
                // The row's name is passed on as the "name" extra.
                intent_Particulars.putExtra("name",mdatas.get(position).name);

                startActivity(intent_Particulars);


            }
        });

    }
    private void setListener() {
        // Load-more is switched off, which is why onLoadMore is empty.
        materialsRefresh.setEnableLoadMore(false);
        materialsRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down only calls refreshFinshData with code 3. No new request is sent, so
                // the list keeps its data.
                Zuts.getInstance().refreshFinshData(materialsRefresh,  3);

            }
        });

    }
    private void setAdapterFooter() {
        // The count check keeps at most one footer attached.
        if (materialsListAdapter.getFooterLayoutCount() == 0) {
            materialsListAdapter.addFooterView(footerView);
        }
    }
    @Override
    protected void getEventinfo(Object obj) {

    }

    /**
     * The listener is installed through this BaseActivity hook rather than from initViews.
     */
    @Override
    protected void setListeners() {
        setListener();
    }

    /**
     * The remaining hooks do nothing in this screen.
     */
    @Override
    protected void setProgress() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }
}

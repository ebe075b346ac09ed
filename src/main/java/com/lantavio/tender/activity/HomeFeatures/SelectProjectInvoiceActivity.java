/*
 * Shows a paged list of the user's projects and hands the tapped one back to the caller. initViews
 * builds the adapter, fetches page 1 and then wires pull gestures. Pull-down resets page to 1 and
 * replaces the rows, and pull-up asks for the next page and appends. Each response is parsed with
 * Gson into mdatas. A tap returns the project's id and name with result code 124 and closes the
 * screen.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MyProjectListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProjectBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票-选择项目
 */

public class SelectProjectInvoiceActivity extends BaseActivity {

    @BindView(R.id.MyProjectTopPad)
    FrameLayout MyProjectTopPad;
    @BindView(R.id.MyProjectTitleBar)
    ZTTitleBar MyProjectTitleBar;
    @BindView(R.id.recyc_MyProject)
    RecyclerView recyc_MyProject;
    /**
     * 1-based page sent with each request. Refresh resets it to 1 and load-more adds 1 before the
     * request goes out.
     */
    private int page=1;
    /**
     * Rows from every page loaded so far. Item clicks index into it by adapter position.
     */
    private List<MyProjectBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    private MyProjectListAdapter myProjectAdapter;
    /**
     * "No more" footer, inflated once in initData. setAdapterFooter adds it only when the adapter
     * has no footer.
     */
    private View footerView;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_project_invoice;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        //需配置沉浸状态栏
        MyProjectTopPad.setPadding(0,getStatusBarHeight(getActivity()) == 0 ? 20: getStatusBarHeight(getActivity()),0,0);
        MyProjectTitleBar.setTitle("选择项目");
        MyProjectTitleBar.setModel(1);
        MyProjectTitleBar.setBack(true);
        //无数据状态
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无项目");
        }
        // initData must run first, because the request callback and ClickItemOrderNum both use
        // myProjectAdapter and would fail on a null adapter.
        initData();
        requestOrderList();
        setListener();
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
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void getEventinfo(Object o) {

    }

    private void initData(){
        footerView = View.inflate(mContext,R.layout.order_footer_item,null);
        recyc_MyProject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_MyProject.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        myProjectAdapter = new MyProjectListAdapter(R.layout.myproject_list_item_layout, mdatas);
        recyc_MyProject.setAdapter(myProjectAdapter);

    }

    private void requestOrderList(){
        // Asks for page `page` with 20 rows and an empty string as the fourth argument. The
        // response is delivered as raw JSON text.
        HttpManager.getInstance().getAllProjectTemplate(mContext,page,20,"",
                new DialogObserver<String>(mContext,false) {
                    @Override
                    protected void onBaseNext(String response) {

                        Zuts.getInstance().refreshFinshData(mSmartRefresh,0);

                        MyProjectBean myProjectBean =new Gson().fromJson(response, MyProjectBean.class);
                        // A null data block is handled like an empty result: the empty view is
                        // shown and the footer is added.
                        if (myProjectBean.getData() != null) {
                            // On page 1 the old rows and footer are dropped, so a refresh replaces
                            // the list instead of appending to it.
                            if (page == 1) {
                                myProjectAdapter.removeAllFooterView();
                                mdatas.clear();
                            }

                            // An empty records list means this page brought nothing, so the footer
                            // marks the end. Rows from earlier pages stay in mdatas.
                            if (myProjectBean.getData() == null || myProjectBean.getData().records.size() <= 0) {

                                //无数据状态
                                Zuts.getInstance().refreshFinshData(mSmartRefresh,2);
                                myProjectAdapter.setEmptyView(mEmptyView);
                                setAdapterFooter();
                            }else {
                                // Appends, so page 3 lands after the rows of pages 1 and 2.
                                mdatas.addAll(myProjectBean.getData().records);
                            }

                            myProjectAdapter.notifyDataSetChanged();
                        }else {
                            //无数据状态
                            Zuts.getInstance().refreshFinshData(mSmartRefresh,2);
                            myProjectAdapter.setEmptyView(mEmptyView);
                            setAdapterFooter();
                        }
                    }
                });

        // Runs on every request, and each call replaces the previous click listener on the same
        // adapter.
        ClickItemOrderNum();
    }

    //点击项目
    private void ClickItemOrderNum(){
        myProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String projectId = mdatas.get(position).id;
                String projectName = mdatas.get(position).name;
                Intent intent = new Intent();
                intent.putExtra("id",projectId);
                intent.putExtra("name",projectName);
                // The caller reads the project from the "id" and "name" extras of result code 124.
                setResult(124,intent);
                finish();
            }
        });

    }

    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is bumped before the request. For example, after page 2 has loaded, a
                // pull-up asks for page 3 and appends its rows.
                page++;
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the pull-down animation first, then reloads from page 1.
                Zuts.getInstance().refreshFinshData(mSmartRefresh,3);
                page = 1;
                requestOrderList();
            }
        });
    }


    /**
     * The footer-count check keeps repeated empty responses from stacking more than one footer.
     */
    private void setAdapterFooter(){
        if (myProjectAdapter.getFooterLayoutCount() == 0){
            myProjectAdapter.addFooterView(footerView);
        }
    }

    @Override
    protected void setProgress() {

    }
}

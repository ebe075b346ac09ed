/*
 * Shows a paged list of industry news in a pull-to-refresh list, fetching 20 items per page and
 * opening a details screen when an item is tapped. initViews builds the list through initData,
 * sends the first request and then installs the refresh and load-more listener. The fields page
 * and mdatas are shared by the listener and the response callback. The listener changes page
 * before each request, and the callback clears mdatas on page 1, appends later pages, or shows the
 * empty view and end footer when a page brings no records.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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
import com.lantavio.tender.RuntimeHelper;
import com.lantavio.tender.adapter.IndustryListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.IndustryListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class IndustryNewsActivity extends BaseActivity {

    @BindView(R.id.IndustryNewsTopPad)
    FrameLayout IndustryNewsTopPad;
    @BindView(R.id.IndustryNewsTitleBar)
    ZTTitleBar IndustryNewsTitleBar;
    @BindView(R.id.recyc_IndustryNews)
    RecyclerView recyc_IndustryNews;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * One-based page number sent with each request. Load-more raises it first, refresh resets it
     * to 1, and a failed request on a later page lowers it again.
     */
    private  int page = 1;
    private View footerView;
    private  Dialog dialog;
    private IndustryListAdapter industryListAdapter;
    private static final String TAG = "MyProjectFragment";
    /**
     * List given to the adapter when it is built. It is cleared and filled in place, then the
     * adapter is notified, so it is never reassigned.
     */
    private List<IndustryListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    private String  provinceAdCode;
    @Override
    protected int initLayout() {
        return R.layout.activity_industry_news;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Top padding equals the status bar height, or 20 pixels when that height is reported as
        // 0.
        IndustryNewsTopPad.setPadding(0,getStatusBarHeight(getActivity()) == 0?20: getStatusBarHeight(getActivity()),0,0);
        IndustryNewsTitleBar.setTitle("行业资讯");
        IndustryNewsTitleBar.setModel(1);
        IndustryNewsTitleBar.setBack(true);
        provinceAdCode = RuntimeHelper.locationProvinceAdCode;
        initData();
        // The first request goes out with page still 1, so its response replaces the list.
        requestOrderList() ;
        setListener();
    }

    /**
     * Must run before requestOrderList, because both the response callback and ClickItemOrderNum
     * use industryListAdapter.
     */
    private void initData() {

        // Inflated once and reused. setAdapterFooter adds it only when the adapter has no footer.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        recyc_IndustryNews.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_IndustryNews.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        industryListAdapter = new IndustryListAdapter(R.layout.insurty_list_item_layout, mdatas);
        recyc_IndustryNews.setAdapter(industryListAdapter);
    }

    private void requestOrderList() {
        // Asks for page number page with a page size of 20. The fourth argument is always an empty
        // string.
        HttpManager.getInstance().getAllIndustryNews(mContext, page, 20, "", new DialogObserver<String>(mContext, false) {

            @Override
            protected void onBaseNext(String baseBean) {
                // Called with code 0 on every successful response before the list is touched. The
                // empty branches call it again with code 2.
                Zuts.getInstance().refreshFinshData(mSmartRefresh,  0);
               IndustryListBean industryListBean = new Gson().fromJson(baseBean, IndustryListBean.class);
                if (industryListBean.getData() != null) {
                    // Page 1 comes from the first load or a refresh, so old rows and the end
                    // footer are dropped and replaced. Later pages append to what is already
                    // shown.
                    if (page == 1) {
                        industryListAdapter.removeAllFooterView();
                        mdatas.clear();
                    }

                  // An empty page marks the end of the data. With 45 records, pages 1 and 2 add 20
                  // each and page 3 adds 5. Page 4 returns 0 records, which adds the footer and
                  // ends loading with code 2.
                  if(industryListBean.getData()!=null&&  industryListBean.getData().records.size()>0){
                      mdatas.addAll( industryListBean.getData().records);
                  }else {
                      Zuts.getInstance().refreshFinshData(mSmartRefresh,  2);
                      industryListAdapter.setEmptyView(mEmptyView);
                      setAdapterFooter();
                  }

                    industryListAdapter.notifyDataSetChanged();

                } else {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh,  2);
                    industryListAdapter.setEmptyView(mEmptyView);

                    setAdapterFooter();
                }
            }

            @Override
            protected void onBaseError(int code, String msg) {
                super.onBaseError(code, msg);
                // the page that failed is asked for again by the next load, and the spinner stops
                if (page > 1) {
                    page--;
                }
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
            }
        });
        // Runs as soon as the request is sent, not when it answers. Each call puts a new listener
        // in place of the previous one.
        ClickItemOrderNum();

    }
    private void ClickItemOrderNum() {
        industryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mdatas directly. When the row has no id, the extra is left out
                // and the details screen gets no "id".
                String id = mdatas.get(position).id;
                Intent intent_Particulars = new Intent(getContext(), IndustryDetailsActivity.class);
                if(id!=null){
                    intent_Particulars.putExtra("id",id);
                }

                startActivity(intent_Particulars);


            }
        });

    }
    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. onBaseError lowers it again if the
                // request fails.
                page++;

                requestOrderList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh,  3);
                // Resetting to 1 makes the response handler clear the list instead of appending to
                // it.
                page = 1;

                requestOrderList();


            }
        });

    }
    private void setAdapterFooter() {
        // The count check keeps a single footer, even when the end is reached more than once.
        if (industryListAdapter.getFooterLayoutCount() == 0) {
            industryListAdapter.addFooterView(footerView);
        }
    }

    /**
     * The BaseActivity hooks from here down do nothing in this screen. All setup runs from
     * initViews.
     */
    @Override
    protected void getEventinfo(Object obj) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {

    }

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

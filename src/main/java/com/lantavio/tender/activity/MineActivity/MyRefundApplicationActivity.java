/*
 * Shows a paged list of the user's refund application records, fetched 20 at a time, and opens a
 * detail screen when a row is tapped. initViews builds the empty view and the adapter, then
 * attaches the pull listeners. onResume and pull-to-refresh reset page to 1 and call
 * requestOrderList, while load-more increments page first. Each response either replaces the
 * shared mdatas list (page 1) or appends to it. The adapter wraps that same list, so it is then
 * told to redraw.
 */
package com.lantavio.tender.activity.MineActivity;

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
import com.lantavio.tender.adapter.RefundApplicationListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.RefundAppLicationListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class MyRefundApplicationActivity extends BaseActivity {


    @BindView(R.id.MyRefundApplicationTopPad)
    FrameLayout MyRefundApplicationTopPad;
    @BindView(R.id.MyRefundApplicationTitleBar)
    ZTTitleBar MyRefundApplicationTitleBar;

    @BindView(R.id.recyc_MyRefundApplicationManagement)
    RecyclerView recyc_MyRefundApplicationManagement;
    @BindView(R.id.MyRefundApplicationRefresh)
    SmartRefreshLayout MyRefundApplicationRefresh;
    /**
     * 1-based page number sent with each request. It is reset to 1 on resume and on refresh, and
     * incremented on load-more.
     */
    private int page = 1;
    private RefundApplicationListAdapter orderListAdapter;
    /**
     * Handed to the adapter by reference in initData, so rows change by mutating this list and
     * then calling notifyDataSetChanged.
     */
    private List<RefundAppLicationListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    /**
     * Inflated once in initData and added to the adapter as a footer at most once, by
     * setAdapterFooter.
     */
    private View footerView;
    private ArrayList<String> allCountries = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_my_refund_application;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Pads the top by the status bar height, falling back to 20 px when the reported height is
        // 0.
        MyRefundApplicationTopPad.setPadding(0, (getStatusBarHeight(getActivity()) == 0) ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyRefundApplicationTitleBar.setTitle("我的订单");
        MyRefundApplicationTitleBar.setModel(1);
        MyRefundApplicationTitleBar.setBack(true);
        // mEmptyView is only filled when null, so the empty layout is inflated and its text set
        // once per instance.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView tvEmptyOrderList = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmptyOrderList.setText("暂无记录");
        }
        // initData creates orderListAdapter, which requestOrderList and ClickItemOrderNum
        // dereference, so it has to run before the first request.
        initData();
        setListener();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, since onResume follows initViews. Starts again from page 1.
        page = 1;
        requestOrderList();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MyRefundApplicationManagement.setLayoutManager(new LinearLayoutManager(getContext()));
        orderListAdapter = new RefundApplicationListAdapter(R.layout.refunde_list_item_layout, mdatas);
        recyc_MyRefundApplicationManagement.setAdapter(orderListAdapter);
    }

    /**
     * 请求网络
     */
    private void requestOrderList() {
        // Requests the current page with a page size of 20. The callback reads the page field when
        // the response arrives, not the value it had when the request was sent.
        HttpManager.getInstance().orderList(mContext, page, 20, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {
                // Ends the refresh or load state with mode 0 before parsing; the empty branches
                // below call it again with mode 2.
                Zuts.getInstance().refreshFinshData(MyRefundApplicationRefresh, 0);
                //处理业务逻辑
                Gson gson = new Gson();
                RefundAppLicationListBean orderEntity = gson.fromJson(result, RefundAppLicationListBean.class);
                if (orderEntity.data != null) {
                    // The footer is removed along with the old rows, so a footer left by an
                    // earlier empty page does not stay after a reload. Later pages skip this and
                    // append.
                    if (page == 1) {
                        //刷新需要及时清除掉历史数据
                        orderListAdapter.removeAllFooterView();

                        mdatas.clear();
                    }
                    // A page with records is appended. An empty page keeps existing rows; for
                    // example, page 3 returning 0 rows after two full pages of 20 keeps the 40
                    // rows, sets the empty view and adds the footer.
                    if (orderEntity.data != null && orderEntity.data.records.size() > 0) {
                        mdatas.addAll(orderEntity.data.records);
                    } else {
                        Zuts.getInstance().refreshFinshData(MyRefundApplicationRefresh, 2);
                        orderListAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    }
                } else {
                    // A null data block is handled the same way as an empty page.
                    Zuts.getInstance().refreshFinshData(MyRefundApplicationRefresh, 2);
                    orderListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
                // Runs on every path, so the list reflects the clear, the append or the footer
                // change.
                orderListAdapter.notifyDataSetChanged();
            }
        });
        // Runs after each request is started, so the same click handler is attached again on every
        // load.
        ClickItemOrderNum();
    }

    /**
     * Opens MyRefundDetailsActivity with the tapped record from mdatas.
     */
    private void ClickItemOrderNum() {

        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyRefundApplicationActivity.this.getContext(), MyRefundDetailsActivity.class);
                // RecordsBean is Parcelable, so it goes in as a Parcelable extra. The position
                // indexes mdatas directly because there is no header.
                intent.putExtra("dataBean", mdatas.get(position));
                startActivity(intent);
            }
        });

    }

    private void setListener() {
        MyRefundApplicationRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page; because page is no longer 1, the response is appended
                // rather than replacing the list.
                page++;
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Calls refreshFinshData with mode 3, then reloads from page 1.
                Zuts.getInstance().refreshFinshData(MyRefundApplicationRefresh, 3);
                //请求数据
                page = 1;
                requestOrderList();
            }
        });
    }

    private void setAdapterFooter() {
        // Guards against stacking duplicate footers when several empty pages arrive in a row.
        if (orderListAdapter.getFooterLayoutCount() == 0) {
            orderListAdapter.addFooterView(footerView);
        }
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
    protected void setListeners() {

    }

    @Override
    protected void getEventinfo(Object object) {

    }

}

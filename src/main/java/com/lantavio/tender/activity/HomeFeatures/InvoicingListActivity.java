/*
 * Lists the user's invoice applications page by page and opens the detail screen for a tapped row.
 * The rows live in mdatas, which InvoiceListAdapter reads directly, so each reply changes that
 * list and then calls notifyDataSetChanged. Every load goes through requestOrderList using the
 * shared page counter. onResume and pull-to-refresh reset the counter to 1, which replaces the
 * rows, while load-more increments it and appends. An empty or missing page sets the empty view
 * and adds a single footer, and the apply button opens RequestAnInvoiceActivity.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.InvoiceListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.InvoiceListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class InvoicingListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.InvoicingListTopPad)
    FrameLayout InvoicingListTopPad;
    @BindView(R.id.InvoicingListTitleBar)
    ZTTitleBar InvoicingListTitleBar;

    @BindView(R.id.InvoiceManagementRefresh)
    SmartRefreshLayout InvoiceManagementRefresh;
    @BindView(R.id.recyc_MyInvoiceManagement)
    RecyclerView recyc_MyInvoiceManagement;

    private InvoiceListAdapter invoiceListAdapter;
    /**
     * Page to request next; at 1 the reply replaces all rows instead of being appended to them.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; the item click listener looks rows up here by the
     * clicked position.
     */
    private List<InvoiceListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    private ArrayList<String> allCountries = new ArrayList<>();
    /**
     * Footer inflated once in initData and added at most once by setAdapterFooter.
     */
    private View footerView;


    @Override
    protected int initLayout() {
        return R.layout.activity_invoicing_list;
    }

    @Override
    protected void setProgress() {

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

    @Override
    protected void initIntent() {

    }

    @Override
    protected void getEventinfo(Object obj) {


    }

    @Override
    protected void initViews() {

        InvoicingListTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        InvoicingListTitleBar.setTitle("开票申请");
        InvoicingListTitleBar.setModel(1);
        InvoicingListTitleBar.setBack(true);

        // mEmptyView is inherited and created only while it is still null, so its text is set once
        // and the same view is reused for every empty reply.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView textView = mEmptyView.findViewById(R.id.tvEmpty);
            textView.setText("暂无发票");
        }
        // The adapter and the refresh listener have to exist before requestOrderList runs, because
        // its callback and ClickItemOrderNum both use invoiceListAdapter.
        this.initData();
        this.setListener();
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list from page 1 each time the screen resumes, so the rows are replaced.
        page = 1;
        // This also runs after returning from the detail or apply screens, so a new application
        // shows up without a manual refresh.
        requestOrderList();
    }

    @Override
    protected void initDatas() {

    }


    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MyInvoiceManagement.setLayoutManager(new LinearLayoutManager(getContext()));
        invoiceListAdapter = new InvoiceListAdapter(R.layout.invoice_list_item_layout, mdatas);
        recyc_MyInvoiceManagement.setAdapter(invoiceListAdapter);
    }

    private void requestOrderList() {
        // Asks for 20 rows of the current page; page is checked again when the reply arrives, so a
        // change made in between decides whether the rows are replaced or appended.
        HttpManager.getInstance().invoiceList(mContext, page, 20, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                Zuts.getInstance().refreshFinshData(InvoiceManagementRefresh, 0);
                InvoiceListBean invoiceListBean = new Gson().fromJson(data, InvoiceListBean.class);
                if (invoiceListBean.getData() != null) {
                    // For page 1, the old rows and the footer are removed before the new rows are
                    // added, so a refresh never duplicates rows.
                    if (page == 1) {
                        invoiceListAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    // An empty page keeps the rows already loaded: for example, page 3 returning 0
                    // records leaves pages 1 and 2 on screen, sets the empty view and adds the
                    // footer once.
                    if (invoiceListBean.getData() != null && invoiceListBean.getData().records.size() > 0) {
                        mdatas.addAll(invoiceListBean.getData().records);
                    } else {
                        Zuts.getInstance().refreshFinshData(InvoiceManagementRefresh, 2);
                        invoiceListAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    }
                } else {
                    Zuts.getInstance().refreshFinshData(InvoiceManagementRefresh, 2);
                    invoiceListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
                // Needed because the adapter holds mdatas itself and is not told about the addAll
                // or clear calls above.
                invoiceListAdapter.notifyDataSetChanged();
            }
        });
        // This runs right after the request is sent, not in its reply, and installs the same
        // listener again on every load.
        ClickItemOrderNum();
    }

    @OnClick({R.id.tv_sinn, R.id.view_siin, R.id.tv_sqfp})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sqfp:
                // Only the apply button has a case here, and it opens the apply screen only when
                // ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick())
                    UIManager.turnToAct(mActivity, RequestAnInvoiceActivity.class);
                break;

        }
    }


    private void ClickItemOrderNum() {
        invoiceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), InvoiceDetailsActivity.class);
                // The row id is read from mdatas by position, which works only while mdatas and
                // the adapter show the same list.
                intent.putExtra("id", mdatas.get(position).id);
                startActivity(intent);
            }
        });
    }


    private void setListener() {
        InvoiceManagementRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page, so the reply is appended to the rows already shown.
                page++;
                requestOrderList();
            }

            @Override

            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(InvoiceManagementRefresh, 3);
                // Resetting the page to 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                requestOrderList();
            }
        });

    }

    /**
     * 设置适配器底部
     */
    private void setAdapterFooter() {
        // The count check stops repeated empty replies from stacking footers; a page 1 reply
        // removes the footer again through removeAllFooterView.
        if (invoiceListAdapter.getFooterLayoutCount() == 0) {
            invoiceListAdapter.addFooterView(footerView);
        }
    }
}

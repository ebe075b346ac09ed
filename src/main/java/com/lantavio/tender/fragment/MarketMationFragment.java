/*
 * Lists market projects page by page in mdatas, the list the adapter shows, with the same refresh,
 * load-more and empty-page handling as IndustryNewsFragment. A tap does not open details from the
 * list row. It first fetches the project by id with getByProjectId, and only a response with code
 * 200 opens MyProjectDetailsActivity, carrying the fetched data and a bindProject flag, while the
 * id is also stored in UserConfig. Any other code shows the response's message as a toast.
 */
package com.lantavio.tender.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.MyProjectDetailsActivity;
import com.lantavio.tender.adapter.MyProjectListAdapter;
import com.lantavio.tender.base.BaseFragment;
import com.lantavio.tender.bean.MyProjectBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 1 "市场信息" (the home page's "查看全部" lands here): the projects open for tender on the
 * market, from the public project search, in pages of 20. Pull-to-refresh reloads from page 1,
 * load-more asks for the next page; a tap fetches the project and opens its details, where the
 * user can bind it and sign up (the same path as SignReviewProjectActivity).
 */
public class MarketMationFragment extends BaseFragment {
    @BindView(R.id.MarketMationTopPad)
    FrameLayout MarketMationTopPad;
    @BindView(R.id.MarketMationTitleBar)
    ZTTitleBar MarketMationTitleBar;
    @BindView(R.id.recyc_MarketMation)
    RecyclerView recyc_MarketMation;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Shared by the listeners and the callback. The callback's page == 1 test decides between
     * replacing and appending, so page must be set before each request.
     */
    private int page = 1;
    private String title;
    private View footerView;
    private View mEmptyView;
    private MyProjectListAdapter myProjectAdapter;
    /**
     * The same list instance the adapter holds; change it in place only, never reassign it.
     */
    private List<MyProjectBean.DataBean.RecordsBean> mdatas = new ArrayList<>();

    public static MarketMationFragment newInstance(String title) {
        MarketMationFragment fragment = new MarketMationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_market_mation;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    protected void initCircle() {
        // Status bar height in pixels as the top padding, or 20 px when it reports 0.
        MarketMationTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MarketMationTitleBar.setTitle(title);
        MarketMationTitleBar.setModel(1);
        MarketMationTitleBar.setBack(false);

        // Inflated once. The footer marks the end of the list and is attached only after an empty
        // page.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null, false);
        ((TextView) mEmptyView.findViewById(R.id.tvEmpty)).setText("无项目");
        recyc_MarketMation.setLayoutManager(new LinearLayoutManager(mContext));
        recyc_MarketMation.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        myProjectAdapter = new MyProjectListAdapter(R.layout.myproject_list_item_layout, mdatas);
        recyc_MarketMation.setAdapter(myProjectAdapter);
        myProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fetch is sent only when ClickUtil.isFastClick() returns true. The position
                // indexes mdatas directly.
                if (ClickUtil.isFastClick()) {
                    HttpGetById(mdatas.get(position).id);
                }
            }
        });
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The callback appends the next page because page is now above 1.
                page++;
                requestProjectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                // Back to 1, so the callback clears the items and footer before adding the first
                // page.
                page = 1;
                requestProjectList();
            }
        });
        requestProjectList();
    }

    /**
     * 市场项目 分页列表 (an empty name lists every project)
     */
    private void requestProjectList() {
        // Pages of 20, handled the same way as the news list.
        HttpManager.getInstance().searchPageProject(mContext, page, 20, "", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String t) {
                // mSmartRefresh is null once the view is unbound, so a late response stops here.
                if (mSmartRefresh == null) {
                    return;
                }
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                MyProjectBean json = new Gson().fromJson(t, MyProjectBean.class);
                // Page 1 replaces the list and later pages append. For example, a refresh while 60
                // items are shown clears them and shows only the 20 returned for page 1.
                if (page == 1) {
                    myProjectAdapter.removeAllFooterView();
                    mdatas.clear();
                }
                if (json != null && json.getData() != null && json.getData().records != null && json.getData().records.size() > 0) {
                    mdatas.addAll(json.getData().records);
                } else {
                    // No records: the empty view covers an empty list, and a single end footer is
                    // added, guarded against repeats.
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    myProjectAdapter.setEmptyView(mEmptyView);
                    if (myProjectAdapter.getFooterLayoutCount() == 0) {
                        myProjectAdapter.addFooterView(footerView);
                    }
                }
                myProjectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 按 id 获取项目详情并打开详情页
     */
    private void HttpGetById(final String id) {
        // A second round trip: the details screen gets the data from this response rather than
        // from the list row's fields.
        HttpManager.getInstance().getByProjectId(mContext, id, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String t) {
                MyProjectOneBean bean = GsonUtil.getBean(t, MyProjectOneBean.class);
                // 200 is the success code. Any other code is reported through bean.message, and
                // nothing opens.
                if (bean.code == 200) {
                    MyProjectOneBean.DataBean data = bean.getData();
                    Intent intent = new Intent(mContext, MyProjectDetailsActivity.class);
                    // Without data the screen still opens, just without a dataBean extra.
                    if (data != null) {
                        intent.putExtra("dataBean", data);
                    }
                    // bindProject is set to "1" unconditionally in this method.
                    intent.putExtra("bindProject", "1");
                    // Stored in UserConfig before startActivity, so the id is in place by the time
                    // the details screen starts.
                    UserConfig.getInstance().putProjectID(id);
                    startActivity(intent);
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    @Override
    protected void getEventinfo(Object info) {

    }
}

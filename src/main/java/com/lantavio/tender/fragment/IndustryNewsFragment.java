/*
 * Shows a paged news list whose items live in mdatas, the same list instance the adapter displays.
 * initCircle sets up the title bar, the status-bar padding, the empty view, the footer and the
 * listeners, then makes the first request; refresh and load-more change page and call
 * requestNewsList again. The response callback reads page when it arrives: on page 1 it replaces
 * the list, on later pages it appends, and an empty page shows the empty view and adds the end
 * footer once. initCircle uses the bound view fields directly, so the binding must already be
 * done.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.RuntimeHelper;
import com.lantavio.tender.activity.HomeFeatures.IndustryDetailsActivity;
import com.lantavio.tender.adapter.IndustryListAdapter;
import com.lantavio.tender.base.BaseFragment;
import com.lantavio.tender.bean.IndustryListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2 "行业动态": industry news of the located province in pages of 20, the same list as
 * IndustryNewsActivity. Pull-to-refresh reloads from page 1, load-more asks for the next page, and
 * a tap opens IndustryDetailsActivity with the news id.
 */
public class IndustryNewsFragment extends BaseFragment {
    @BindView(R.id.IndustryNewsFragmentTopPad)
    FrameLayout IndustryNewsFragmentTopPad;
    @BindView(R.id.IndustryNewsFragmentTitleBar)
    ZTTitleBar IndustryNewsFragmentTitleBar;
    @BindView(R.id.recyc_IndustryNewsFragment)
    RecyclerView recyc_IndustryNews;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * 1-based page shared by the listeners and the response callback. Load-more increments it
     * before asking, and refresh resets it to 1. An empty response does not move it back: if page
     * 3 returns no records, page stays 3 and the next load-more asks for 4.
     */
    private int page = 1;
    private String title;
    private View footerView;
    private View mEmptyView;
    private IndustryListAdapter industryListAdapter;
    /**
     * Handed to the adapter in initCircle and afterwards only cleared or appended to, never
     * replaced, so the adapter always sees the current items. Item taps index into it by position.
     */
    private List<IndustryListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();

    /**
     * The title travels in the arguments bundle, which Android restores when it recreates the
     * fragment, and is read back in initArguments.
     */
    public static IndustryNewsFragment newInstance(String title) {
        IndustryNewsFragment fragment = new IndustryNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_industry_news;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A fragment created without newInstance has no bundle, which leaves title null for
        // setTitle.
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    protected void initCircle() {
        // The top padding equals the status bar height in pixels, with 20 px as the fallback when
        // that height reports 0, so the title bar sits below the status bar.
        IndustryNewsFragmentTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        IndustryNewsFragmentTitleBar.setTitle(title);
        IndustryNewsFragmentTitleBar.setModel(1);
        IndustryNewsFragmentTitleBar.setBack(false);

        // The footer and empty view are inflated once here and reused. The footer is attached only
        // after a page comes back empty.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null, false);
        ((TextView) mEmptyView.findViewById(R.id.tvEmpty)).setText("暂无资讯");
        recyc_IndustryNews.setLayoutManager(new LinearLayoutManager(mContext));
        recyc_IndustryNews.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        industryListAdapter = new IndustryListAdapter(R.layout.insurty_list_item_layout, mdatas);
        recyc_IndustryNews.setAdapter(industryListAdapter);
        // The tapped position indexes mdatas directly. A null id still opens the details screen,
        // just without an "id" extra.
        industryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mdatas.get(position).id;
                Intent intent = new Intent(mContext, IndustryDetailsActivity.class);
                if (id != null) {
                    intent.putExtra("id", id);
                }
                startActivity(intent);
            }
        });
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so onBaseNext appends because page is no longer 1.
                page++;
                requestNewsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                // Resetting to 1 makes the callback clear the old items and the footer before
                // adding the fresh page.
                page = 1;
                requestNewsList();
            }
        });
        // First load, with page still 1.
        requestNewsList();
    }

    /**
     * Sends the location's province area code, read on every request because the location may
     * arrive after the tab is created; an unknown location sends "" (all areas).
     */
    private void requestNewsList() {
        String areaCode = RuntimeHelper.locationProvinceAdCode == null ? "" : RuntimeHelper.locationProvinceAdCode;
        // Requests 20 items per page; the response is handled in onBaseNext below.
        HttpManager.getInstance().getAllIndustryNews(mContext, page, 20, areaCode, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String baseBean) {
                // The binding nulls mSmartRefresh on unbind, so a response that arrives after the
                // view is gone returns here instead of touching released views.
                if (mSmartRefresh == null) {
                    return;
                }
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                // Gson returns null for empty input, and the checks below treat that as no
                // records.
                IndustryListBean industryListBean = new Gson().fromJson(baseBean, IndustryListBean.class);
                // On page 1 the old items and the end footer are removed, so a refresh replaces
                // the list rather than extending it.
                if (page == 1) {
                    industryListAdapter.removeAllFooterView();
                    mdatas.clear();
                }
                if (industryListBean != null && industryListBean.getData() != null && industryListBean.getData().records != null
                        && industryListBean.getData().records.size() > 0) {
                    mdatas.addAll(industryListBean.getData().records);
                } else {
                    // No records. The empty view only shows while the adapter has no items, and
                    // the getFooterLayoutCount check stops the footer from being added twice when
                    // load-more hits several empty pages.
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    industryListAdapter.setEmptyView(mEmptyView);
                    if (industryListAdapter.getFooterLayoutCount() == 0) {
                        industryListAdapter.addFooterView(footerView);
                    }
                }
                // Redraws the whole list, because one response may both clear items and add them.
                industryListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void getEventinfo(Object info) {

    }
}

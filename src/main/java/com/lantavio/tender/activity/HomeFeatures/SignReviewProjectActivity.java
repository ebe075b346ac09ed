/*
 * Searches projects by the text in et_search_Project, twenty per page, and lists them with
 * pull-to-refresh and load-more. The IME search action, the re_SearchItem click and a refresh all
 * reset page to 1 before calling requestOrderList; load-more increments it first. page and mdatas
 * are shared by every request and callback: mdatas is the adapter's own list, so a page-1 response
 * clears it before appending. Tapping a row fetches that project by id and opens
 * MyProjectDetailsActivity.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MyProjectListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProjectBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class SignReviewProjectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.SignReviewProjectTopPad)
    FrameLayout SignReviewProjectTopPad;
    @BindView(R.id.SignReviewProjectTitleBar)
    ZTTitleBar SignReviewProjectTitleBar;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recyc_MyProject)
    RecyclerView recyc_MyProject;
    @BindView(R.id.et_search_Project)
    EditText et_search_Project;
    /**
     * Footer inflated once in initData and added when a response brings no records.
     */
    private View footerView;
    /**
     * One-based page number; every trigger changes it before calling requestOrderList.
     */
    private int page = 1;
    private MyProjectListAdapter myProjectAdapter;
    /**
     * Same list instance handed to the adapter, so changes here followed by notifyDataSetChanged
     * update the screen.
     */
    private List<MyProjectBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    @Override
    protected int initLayout() {
        return R.layout.activity_sign_review_project;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // A status bar height of 0 falls back to 20 px of top padding.
        SignReviewProjectTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        SignReviewProjectTitleBar.setTitle("搜索项目");
        SignReviewProjectTitleBar.setModel(1);
        SignReviewProjectTitleBar.setBack(true);
        // Must run before requestOrderList, whose callback and ClickItemOrderNum use
        // myProjectAdapter.
        initData();
        // mEmptyView is inherited; it is inflated only when the base class has none yet, and its
        // text is set to "无项目".
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            ((TextView) mEmptyView.findViewById(R.id.tvEmpty)).setText("无项目");
        }
        setListener();
        // Initial page 1 request with whatever the search box holds, empty on first show.
        requestOrderList();
        //回车搜索关闭键盘
        et_search_Project.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting to page 1 makes the response replace the old rows instead of
                    // appending.
                    page = 1;
                    requestOrderList();
                    hideSoftKeyboard();
                    return true;
                }
                // Other editor actions return false and are left to default handling.
                return false;
            }
        });

    }

    /**
     * 初始化项目列表
     */
    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MyProject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_MyProject.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        myProjectAdapter = new MyProjectListAdapter(R.layout.myproject_list_item_layout, mdatas);
        recyc_MyProject.setAdapter(myProjectAdapter);

    }

    /**
     * 网络请求 通过名称  分页 列表搜索查询
     */
    private void requestOrderList() {
        // The keyword is read on every call, so load-more uses the box's current text even if it
        // was edited without searching again.
        String keyWords = et_search_Project.getText().toString();

        HttpManager.getInstance().searchPageProject(mContext, page, 20, keyWords, new DialogObserver<String>(mContext, true) {

            @Override
            protected void onBaseNext(String t) {
                // Runs for every response with code 0, before parsing; the empty branches call it
                // again with code 2.
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                final MyProjectBean json = new Gson().fromJson(t, MyProjectBean.class);
                if (json.getData() != null) {
                    // Only page 1 clears rows and footers; later pages append to what is shown.
                    if (page == 1) {
                        myProjectAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    // A page with no records leaves existing rows in place and page is not rolled
                    // back, e.g. an empty page 3 keeps pages 1 and 2 and the next load-more asks
                    // for page 4.
                    if (json.getData() == null || json.getData().records.size() <= 0) {
                        //无数据
                        Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                        // The empty view only appears once the list holds no rows.
                        myProjectAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    } else {
                        mdatas.addAll(json.getData().records);
                    }
                    myProjectAdapter.notifyDataSetChanged();
                } else {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    myProjectAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // Sets the row click listener again on each request, replacing the previous one.
        ClickItemOrderNum();
    }
    /**
     * 项目列表的点击处理
     */
    private void ClickItemOrderNum() {
        myProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mdatas directly; no header views are added, so adapter
                // positions match list indices.
                String id = mdatas.get(position).id;
                HttpGetById(id, 2);
            }
        });
    }

    /**
     * 按 id 获取项目详情并打开详情页
     */
    private void HttpGetById(final String id, final int type) {
        HttpManager.getInstance().getByProjectId(mContext, id, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String t) {
                // A code of 200 opens the detail screen; any other code shows the server's message
                // as a toast.
                final MyProjectOneBean bean = GsonUtil.getBean(t, MyProjectOneBean.class);
                if (bean.code == 200) {
                    MyProjectOneBean.DataBean data = bean.getData();
                    Intent intent = new Intent(getContext(), MyProjectDetailsActivity.class);
                    // The detail screen still opens without "dataBean" when data is null, but
                    // always gets bindProject "1".
                    if (data != null) {
                        intent.putExtra("dataBean", data);
                    }
                    intent.putExtra("bindProject", "1");
                    // The id is saved in UserConfig before the detail screen starts.
                    UserConfig.getInstance().putProjectID(id);
                    startActivity(intent);
                } else {
                    ToastUtils.show(bean.message);
                }

            }
        });
    }
    /**
     * 下拉刷新
     */
    private void setListener() {

        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so a load-more from page 1 asks for page 2.
                page++;
                requestOrderList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Code 3 is sent before resetting to page 1 and reloading.
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                page = 1;
                requestOrderList();
            }
        });
    }

    private void setAdapterFooter() {
        // The count check keeps repeated empty pages from stacking footers; page-1 responses
        // remove it again.
        if (myProjectAdapter.getFooterLayoutCount() == 0)
            myProjectAdapter.addFooterView(footerView);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void getEventinfo(Object o) {

    }

    @Override
    protected void onNotNetwork() {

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

    /**
     * Wired by the generated binding; reset, keyboard hide and request happen in that order.
     */
    @OnClick(R.id.re_SearchItem)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_SearchItem:
                page = 1;
                hideSoftKeyboard();
                requestOrderList();
                break;

            default:
                break;
        }
    }
}

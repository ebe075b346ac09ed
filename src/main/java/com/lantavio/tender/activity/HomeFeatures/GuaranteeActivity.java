/*
 * Lists the user's projects in a pull-to-refresh list, fetched 20 per page from
 * getAllProjectTemplate and filtered by the text in the search box. Search, refresh and load-more
 * each set page and call requestOrderList. Its response either replaces the list (page 1) or
 * appends to it, and mdatas is the list the adapter reads. Tapping a row starts two requests in a
 * chain: first the current user's details, then the project by id. A query string built from both
 * opens an H5 page through JumpUtils.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.Dialog;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import com.lantavio.tender.adapter.MyProjectListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProjectBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

public class GuaranteeActivity extends BaseActivity {
    @BindView(R.id.GuaranteeTopPad)
    FrameLayout GuaranteeTopPad;
    @BindView(R.id.GuaranteeTitleBar)
    ZTTitleBar GuaranteeTitleBar;
    @BindView(R.id.recyc_MyProject)
    RecyclerView recyc_MyProject;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.et_search_Project)
    EditText et_search_Project;
    @BindView(R.id.re_SearchItem)
    RelativeLayout re_SearchItem;
    private static final String TAG = "MyProjectFragment";
    /**
     * A 1-based page index sent with each request. Search and refresh reset it to 1 and load-more
     * increases it, so the next response knows whether to replace or append.
     */
    private int page = 1;
    private View footerView;
    private MyProjectListAdapter myProjectAdapter;
    /**
     * The same list instance is given to the adapter in initData, so it is changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    private List<MyProjectBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    /**
     * Set by the first request in HttpGetById and read by the nested second request for the bidder
     * value.
     */
    private PersonalInformationBean myPersonBean;
    private Dialog dialog;
    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_project_guarantee;
    }

    @Override
    protected void initViews() {
        // Pads the top area below the status bar; when getStatusBarHeight reports 0, a fallback of
        // 20 px is used instead.
        GuaranteeTopPad.setPadding(0, getStatusBarHeight(GuaranteeActivity.this)==0?20:getStatusBarHeight(GuaranteeActivity.this), 0, 0);
        GuaranteeTitleBar.setTitle("保函办理");
        GuaranteeTitleBar.setModel(1);
        GuaranteeTitleBar.setBack(true);
        // The empty view is built once and reused by every empty response afterwards.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView textemptyView = mEmptyView.findViewById(R.id.tvEmpty);
            textemptyView.setText("暂无项目");
        }
        // initData must run before requestOrderList, because the request and its item-click setup
        // use myProjectAdapter, which initData creates.
        initData();
        requestOrderList();
        setListener();
    }


    @Override
    protected void initDatas() {
        //搜索键
        et_search_Project.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the EditText's normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索之后，发送请求指令
                    page=1;
                    requestOrderList();
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
    }


    private void initData() {
        // The footer is inflated once here and is added by setAdapterFooter only when a page comes
        // back empty.
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MyProject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_MyProject.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        myProjectAdapter = new MyProjectListAdapter(R.layout.myproject_list_item_layout,mdatas);
        recyc_MyProject.setAdapter(myProjectAdapter);
        //搜索
        re_SearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page=1;
                hideSoftKeyboard();
                requestOrderList();
            }
        });
    }

    private void requestOrderList() {
        // The search text is read at request time, so load-more pages keep the same filter; an
        // empty box sends an empty string.
        String project = et_search_Project.getText().toString();
        HttpManager.getInstance().getAllProjectTemplate(mContext, page, 20, project, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String s) {
                // Hands the refresh layout to Zuts before parsing, whether or not the response
                // carries any rows.
                Zuts.getInstance().refreshFinshData(mSmartRefresh,0);
                MyProjectBean bean = new Gson().fromJson(s, MyProjectBean.class);
                if (bean.getData()!=null){
                    // On page 1 the old rows and the end-of-list footer are dropped, so a refresh
                    // or search shows only the new results.
                    if (page == 1) {
                        myProjectAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    // Example: load-more on page 3 with 20 records appends them, making 60 rows.
                    // If page 3 returns no records, nothing is added and the footer and empty view
                    // are set.
                    if (bean.getData()!=null&&bean.getData().records.size()>0){
                        mdatas.addAll(bean.getData().records);
                    }else {
                        Zuts.getInstance().refreshFinshData(mSmartRefresh,2);
                        myProjectAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    }

                    myProjectAdapter.notifyDataSetChanged();
                }else {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh,2);
                    myProjectAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // Registers the row click handler on each request; it reads mdatas at click time, so a
        // position maps to the rows currently shown.
        ClickItemOrderNum();
    }

    private void ClickItemOrderNum() {
        myProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the tapped row and is captured by both nested callbacks below.
                String id = mdatas.get(position).id;
                HttpGetById(id);
            }
        });
    }

    private void HttpGetById(String id) {
        // The user details are fetched first because the URL needs myPersonBean.data.deptName; the
        // project request starts only after they arrive.
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String s) {
                myPersonBean = new Gson().fromJson(s, PersonalInformationBean.class);
                HttpManager.getInstance().getByProjectId(mContext, id, new DialogObserver<String>(mContext,false) {
                    @Override
                    protected void onBaseNext(String s) {
                        MyProjectOneBean bean = GsonUtil.getBean(s, MyProjectOneBean.class);
                        // Any code other than 200 shows the server's message and opens nothing.
                        if (bean.code==200){
                            MyProjectOneBean.DataBean data = bean.getData();
                            // The two URL forms differ only in kbtime, which holds the encoded
                            // open time when there is one and a blank otherwise. earnest and
                            // indatenum are blank in both forms.
                            if (StringUtils.isNotNull(data.openTime)){
                                // Uri.encode percent-encodes each value, so names containing
                                // spaces, Chinese text or & do not break the query string.
                                String url = "http://mobile.tender.example//#/applogin?appKey=YOUR_APP_KEY&appSecret=YOUR_APP_SECRET&mobile="+Uri.encode(UserConfig.getInstance().getPhone())+
                                        "&bidsection="+Uri.encode(data.name)+
                                        "&earnest= &kbtime="+Uri.encode(data.openTime)+
                                        "&indatenum= "+
                                        "&bidder="+Uri.encode(myPersonBean.data.deptName)+
                                        "&tenderee="+Uri.encode(data.tendereeName)+
                                        "&zbdlname="+Uri.encode(data.agencyName);
                                JumpUtils.jumpHomeSignReviewH5(mContext,url,"announcement_key",false,false);
                            }else {
                                String url = "http://mobile.tender.example//#/applogin?appKey=YOUR_APP_KEY&appSecret=YOUR_APP_SECRET&mobile="+Uri.encode(UserConfig.getInstance().getPhone())+
                                        "&bidsection="+Uri.encode(data.name)+
                                        "&earnest= &kbtime= &indatenum= "+
                                        "&bidder="+Uri.encode(myPersonBean.data.deptName)+
                                        "&tenderee="+Uri.encode(data.tendereeName)+
                                        "&zbdlname="+Uri.encode(data.agencyName);
                                JumpUtils.jumpHomeSignReviewH5(mContext,url,"announcement_key",false,false);

                            }

                        }else {
                            ToastUtils.show(bean.message);
                        }
                    }

                });
            }
        });
    }

    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; its response appends to mdatas because page is no longer
                // 1.
                page++;
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1, so the list and footer are cleared when the response arrives.
                Zuts.getInstance().refreshFinshData(mSmartRefresh,3);
                page = 1;
                requestOrderList();
            }
        });
    }


    private void setAdapterFooter() {
        // Checking the footer count keeps repeated empty responses from stacking several copies of
        // the same footer view.
        if (myProjectAdapter.getFooterLayoutCount() == 0) {
            myProjectAdapter.addFooterView(footerView);
        }
    }

    @Override
    protected void getEventinfo(Object message) {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void setProgress() {

    }
}

/*
 * Shows the user's projects as a paged, searchable list with pull-to-refresh and load-more,
 * fetching 20 records per request and keeping them in one list that the adapter displays. The page
 * counter and that list are shared by the request code and the listeners: search and refresh reset
 * the counter to 1, and load-more advances it. Tapping a row fetches that project by id and opens
 * MyProjectDetailsActivity. Long-pressing a row asks for confirmation and then deletes the
 * project, removing the row when the server replies with code 200.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyProjectActivity extends BaseActivity {

    @BindView(R.id.MyProjectTopPad)
    FrameLayout MyProjectTopPad;
    @BindView(R.id.MyProjectTitleBar)
    ZTTitleBar MyProjectTitleBar;
    @BindView(R.id.recyc_MyProject)
    RecyclerView recyc_MyProject;
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.et_search_Project)
    EditText et_search_Project;
    @BindView(R.id.re_SearchItem)
    RelativeLayout re_SearchItem;

    /**
     * Created in initData with mdatas as its data, so changes to mdatas only appear after a notify
     * call.
     */
    private MyProjectListAdapter myProjectAdapter;
    /**
     * 1-based page number sent with each request; page 1 replaces the list, and higher pages
     * append to it.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; row positions index directly into it for clicks and
     * deletion.
     */
    private List<MyProjectBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    /**
     * End-of-list footer, inflated once and added at most once by setAdapterFooter.
     */
    private View footerView;
    private static final String TAG = "MyProjectFragment";
    /**
     * Kept as a field so that the delete response handler can dismiss the confirmation dialog.
     */
    private Dialog dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_project;
    }

    /**
     * Listeners are registered from initViews through setListener and initData instead.
     */
    @Override
    protected void setListeners() {

    }

    @Override
    protected void getEventinfo(Object data) {

    }

    @Override
    protected void initViews() {
        // Top padding equals the status bar height, or 20 when that height comes back as 0.
        MyProjectTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyProjectTitleBar.setTitle("我的项目");
        MyProjectTitleBar.setModel(1);
        MyProjectTitleBar.setBack(true);
        // mEmptyView is inherited; it is inflated only on the first call and reused afterwards.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无项目");
        }
        // initData must run first because requestOrderList registers item listeners on
        // myProjectAdapter, which is null until initData creates it.
        initData();
        requestOrderList();
        setListener();
    }

    @Override
    protected void initDatas() {
        et_search_Project.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search from page 1; returning
                // false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    requestOrderList();
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });

    }

    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);

        recyc_MyProject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_MyProject.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        myProjectAdapter = new MyProjectListAdapter(R.layout.myproject_list_item_layout, mdatas);
        recyc_MyProject.setAdapter(myProjectAdapter);

        // The search button also restarts from page 1, so a new keyword never appends to the
        // results of the previous one.
        re_SearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                hideSoftKeyboard();
                requestOrderList();

            }
        });

    }

    //项目列表
    private void requestOrderList() {

        // The current search text is sent with every request, including load-more, so later pages
        // follow the same filter.
        String keyWords = et_search_Project.getText().toString();
        HttpManager.getInstance().getAllProjectTemplate(mContext, page, 20, keyWords, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                MyProjectBean bean = new Gson().fromJson(data, MyProjectBean.class);
                if (bean.getData() != null) {
                    // A first-page response drops the old rows and any end footer; for example, a
                    // refresh after loading 40 rows starts again from the 20 it returns.
                    if (page == 1) {
                        myProjectAdapter.removeAllFooterView();
                        mdatas.clear();
                    }
                    // A page with no records shows the empty view and the end footer; on later
                    // pages the existing rows stay and the footer marks the end.
                    if (bean.getData() != null && bean.getData().records.size() > 0) {
                        mdatas.addAll(bean.getData().records);
                    } else {
                        Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                        myProjectAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    }
                    myProjectAdapter.notifyDataSetChanged();
                } else {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    myProjectAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
        // Runs on every request; each registration replaces the previous listeners, so they do not
        // accumulate.
        ClickItemOrderNum();
    }

    //列表项目点击事件
    private void ClickItemOrderNum() {
        myProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mdatas.get(position).id;
                HttpGetById(id, 2);
            }
        });
        myProjectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mdatas.get(position).id;
                PupDialog(id, position);
                // Returning true consumes the long press so it does not also count as a tap.
                return true;
            }
        });
    }

    private void HttpGetById(String projectId, int type) {
        HttpManager.getInstance().getByProjectId(mContext, projectId, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                MyProjectOneBean oneBean = GsonUtil.getBean(data, MyProjectOneBean.class);
                // Code 200 opens the details screen; any other code only shows the server's
                // message.
                if (oneBean.code == 200) {
                    MyProjectOneBean.DataBean dataBean = oneBean.getData();
                    Intent intent = new Intent(getContext(), MyProjectDetailsActivity.class);
                    // The details extra is added only when data came back; bindProject is always
                    // set to "0", and the project id is saved to UserConfig before the new screen
                    // starts.
                    if (dataBean != null) {
                        intent.putExtra("dataBean", dataBean);
                    }
                    intent.putExtra("bindProject", "0");
                    UserConfig.getInstance().putProjectID(projectId);
                    startActivity(intent);
                } else ToastUtils.show(oneBean.message);
            }
        });
    }

    //删除项目
    private void PupDialog(String projectId, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogstyle);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);
        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);
        // The custom layout is set after show because an AlertDialog installs its own content when
        // it is first shown, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(root);
        TextView add_and_edit_adress_title = root.findViewById(R.id.add_and_edit_adress_title);
        TextView add_and_edit_adress_close = root.findViewById(R.id.add_and_edit_adress_close);
        TextView add_and_edit_adress_true = root.findViewById(R.id.add_and_edit_adress_true);

        add_and_edit_adress_title.setText("是否要删除该项目?");
        add_and_edit_adress_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only sends the delete request; the dialog is closed in the response
                // handler.
                HttpRemoveProject(projectId, position);

            }
        });

        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    private void HttpRemoveProject(String projectId, int position) {
        HttpManager.getInstance().removeProject(mContext, projectId, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // On success the row is removed, and the rows after it are rebound so their
                    // positions stay correct: deleting position 1 of 5 leaves 4 and refreshes
                    // positions 1 to 3.
                    if (object.getInt("code") == 200) {
                        ToastUtils.show("删除成功");
                        mdatas.remove(position);
                        myProjectAdapter.notifyItemRemoved(position);
                        myProjectAdapter.notifyItemRangeChanged(position, mdatas.size() - position);
                    } else {
                        ToastUtils.show(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it, so the response is appended to
                // the current rows.
                page++;
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                // Pull-to-refresh restarts from page 1, which clears the list when the response
                // arrives.
                page = 1;
                requestOrderList();

            }
        });
    }

    private void setAdapterFooter() {
        // Several empty pages in a row would otherwise stack duplicate footers.
        if (myProjectAdapter.getFooterLayoutCount() == 0) {
            myProjectAdapter.addFooterView(footerView);
        }
    }

    /**
     * The remaining base-class callbacks have no behaviour on this screen.
     */
    @Override
    protected void initIntent() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }
}

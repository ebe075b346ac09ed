/*
 * Shows the signed-in user's reminder list as a paged, pull-to-refresh list, with a title-bar
 * button to clear every reminder after a confirmation dialog. initViews sets up the header and the
 * empty view, then initData builds the adapter over mdatas, then the first request for page 1 is
 * sent, then refresh and load-more are wired. requestOrderList is the one loader; refresh,
 * load-more and a successful clear all set the shared page field and call it. Its callback
 * rebuilds or extends mdatas and tells the adapter, and it attaches the empty view and footer when
 * a page comes back with nothing.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MyReminderListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyMessageListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyReminderActivity extends BaseActivity {

    private static final String TAG = "MyProjectFragment";


    @BindView(R.id.MyReminderTopPad)
    FrameLayout MyReminderTopPad;

    @BindView(R.id.MyReminderTitleBar)
    ZTTitleBar MyReminderTitleBar;

    @BindView(R.id.recyc_MyProject)
    RecyclerView recyc_MyProject;

    /**
     * One-based page number read by requestOrderList at send time; it must be set before each
     * call.
     */
    private int page = 1;

    private MyReminderListAdapter myReminderAdapter;
    private MyMessageListBean myMessageListBean;
    /**
     * Backing list handed to the adapter itself, so it is edited in place and then
     * notifyDataSetChanged is called instead of swapping lists.
     */
    private List<MyMessageListBean.DataBean.RecordsBean> mdatas = new ArrayList<>();
    @BindView(R.id.allOrderRefresh)
    SmartRefreshLayout mSmartRefresh;
    private View footerView;
    private Dialog dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_reminder;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // When getStatusBarHeight reports 0, a fixed top padding of 20 is used so the title bar is
        // not flush with the screen edge.
        MyReminderTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyReminderTitleBar.setTitle("我的提醒");
        MyReminderTitleBar.setModel(1);
        MyReminderTitleBar.setBack(true);
        MyReminderTitleBar.setRightBg(R.drawable.byljt);
        MyReminderTitleBar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing is only offered when rows are loaded; with an empty list a toast is
                // shown and no dialog opens.
                if (mdatas.size() > 0) {
                    PupDialog();
                } else {
                    ToastUtils.show("暂时没有提醒哦!");
                }
            }
        });

        // The empty view is inflated once and reused each time a request finds no data.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无提醒");
        }

        // The adapter and footer must exist before the first request, because its callback writes
        // to myReminderAdapter.
        initData();

        requestOrderList();


        setListener();
    }

    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_MyProject.setLayoutManager(new LinearLayoutManager(getContext()));
        recyc_MyProject.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL));

        myReminderAdapter = new MyReminderListAdapter(R.layout.myremingder_list_item_layout, mdatas);
        recyc_MyProject.setAdapter(myReminderAdapter);
    }

    /**
     * Fetches one page of 20 for the current page value. Example: page 1 with 5 records clears the
     * list and footer, then adds 5; a later page 2 with 0 records adds nothing, sets the empty
     * view and adds the footer once.
     */
    private void requestOrderList() {
        HttpManager.getInstance().message(mContext, page, 20, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);

                Gson gson = new Gson();
                myMessageListBean = gson.fromJson(data, MyMessageListBean.class);
                if (myMessageListBean.data != null) {
                    // Only a first-page response replaces existing rows; later pages append.
                    if (page == 1) {
                        myReminderAdapter.removeAllFooterView();
                        mdatas.clear();
                    }

                    if (myMessageListBean.data != null && myMessageListBean.data.records.size() > 0) {
                        mdatas.addAll(myMessageListBean.data.records);
                    } else {
                        Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                        myReminderAdapter.setEmptyView(mEmptyView);
                        setAdapterFooter();
                    }

                    myReminderAdapter.notifyDataSetChanged();
                } else {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 2);
                    myReminderAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                }
            }
        });
    }

    /**
     * Builds the confirm-clear dialog and keeps it in the dialog field so the delete callback can
     * close it after the server replies.
     */
    private void PupDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.dialogstyle);
        View loginView = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);
        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(loginView);
        TextView add_and_edit_adress_title = loginView.findViewById(R.id.add_and_edit_adress_title);
        TextView add_and_edit_adress_close = loginView.findViewById(R.id.add_and_edit_adress_close);
        TextView add_and_edit_adress_true = loginView.findViewById(R.id.add_and_edit_adress_true);
        add_and_edit_adress_title.setText("确定要清空提醒吗?");
        // Confirming does not close the dialog here; HttpDeleteMessage dismisses it once the
        // response arrives.
        add_and_edit_adress_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpDeleteMessage();


            }

        });
        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Clears all reminders on the server. A code of 200 resets to page 1 and reloads, which
     * empties the list; any other code shows the server's message.
     */
    private void HttpDeleteMessage() {
        HttpManager.getInstance().DeleteMessage(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject info = new JSONObject(data);
                    if (info.getInt("code") == 200) {
                        ToastUtils.show("已清空提醒");
                        page = 1;
                        requestOrderList();
                    } else {
                        ToastUtils.show(info.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Load-more advances the page before requesting, and refresh resets it to 1, so the callback
     * sees whether to append or replace.
     */
    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                page = 1;
                requestOrderList();
            }
        });
    }


    /**
     * Base-class hooks that this screen leaves empty.
     */
    @Override
    protected void setProgress() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Guarded so repeated empty responses never stack more than one footer.
     */
    private void setAdapterFooter() {
        if (myReminderAdapter.getFooterLayoutCount() == 0) {
            myReminderAdapter.addFooterView(footerView);
        }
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
    protected void getEventinfo(Object info) {

    }

}

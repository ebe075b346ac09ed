/*
 * Shows the current project's list of challenge entries and reloads it from the server on every
 * resume and on pull-to-refresh. initViews sets up the header, the empty view, the adapter and the
 * refresh listener. Each later requestChallengeList reply rewrites the shared mdatas list and
 * tells the adapter to redraw. Tapping an entry opens SubmitChallengeActivity with that entry's
 * id, and tapping its image opens a large preview. tv_challenge opens SubmitChallengeActivity with
 * no id.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.FileChallengeListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.FileChallengeListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FileChallengeActivity
 * @Description: 我的质疑
 */
public class FileChallengeActivity extends BaseActivity {

    @BindView(R.id.FileChallengeListRefresh)
    SmartRefreshLayout FileChallengeListRefresh;
    @BindView(R.id.recyc_FileChallengeList)
    RecyclerView recyc_FileChallengeList;

    /**
     * Built in initData over mdatas, and null until initViews has run.
     */
    private FileChallengeListAdapter fileChallengeListAdapter;
    @BindView(R.id.tv_challenge)
    TextView tv_challenge;

    @BindView(R.id.FileChallengeATopPad)
    FrameLayout FileChallengeATopPad;
    @BindView(R.id.FileChallengeATitleBar)
    ZTTitleBar FileChallengeATitleBar;
    /**
     * Read once in initViews from UserConfig and sent with every list request.
     */
    private String projectID;

    /**
     * 数据集合
     */
    private List<FileChallengeListBean.DataBean> mdatas = new ArrayList<>();
    /**
     * Footer shown under the list when a response has no entries; setAdapterFooter adds it at most
     * once.
     */
    private View footerView;

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void getEventinfo(Object event) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_file_challenge;
    }

    @Override
    protected void initViews() {

        //动态设置头部
        FileChallengeATopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        FileChallengeATitleBar.setTitle("我的质疑");
        FileChallengeATitleBar.setModel(1);
        FileChallengeATitleBar.setBack(true);
        // If the status bar height is 0 the top padding falls back to 20 pixels; a height of 63
        // gives a padding of 63.
        projectID = UserConfig.getInstance().getProjectID();
        //添加空布局
        if (mEmptyView == null) {
            // Inflated only when the base class holds no empty view yet. The same view is reused
            // for both empty cases in the response handler.
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            ((TextView) mEmptyView.findViewById(R.id.tvEmpty)).setText("暂无质疑");
        }
        // The adapter must exist before requestChallengeList runs, because the response handler and
        // setItemClickListeners both use it.
        initData();
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so the list is fetched again after
        // SubmitChallengeActivity closes.
        requestChallengeList();
    }

    @Override
    protected void initDatas() {
        tv_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No id extra is added here, unlike the item click, which passes the tapped
                // entry's id.
                startActivity(new Intent(mContext,SubmitChallengeActivity.class));
            }
        });
    }

    private void initData() {
        footerView = View.inflate(mContext, R.layout.order_footer_item, null);
        recyc_FileChallengeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed mdatas itself. The response handler clears and refills that list
        // in place, then calls notifyDataSetChanged.
        fileChallengeListAdapter = new FileChallengeListAdapter(R.layout.filechallenge_list_item_layout, mdatas);
        recyc_FileChallengeList.setAdapter(fileChallengeListAdapter);
    }

    /**
     * 获取列表
     */
    private void requestChallengeList() {
        // The reply arrives as a JSON string and is parsed with Gson into a FileChallengeListBean.
        HttpManager.getInstance().getquestionList(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                // The refresh layout is finished with value 0 first; both empty branches then call
                // it again with value 2.
                Zuts.getInstance().refreshFinshData(FileChallengeListRefresh, 0);
                FileChallengeListBean fileChallengeListBean = new Gson().fromJson(data, FileChallengeListBean.class);
                if (fileChallengeListBean.getData() != null){
                    // A non-null list removes any footer left from an earlier empty response
                    // before the contents are replaced.
                    fileChallengeListAdapter.removeAllFooterView();
                    mdatas.clear();
                    if (fileChallengeListBean.getData() != null && fileChallengeListBean.getData().size() > 0) {
                        mdatas.addAll(fileChallengeListBean.getData());
                    }else {
                        Zuts.getInstance().refreshFinshData(FileChallengeListRefresh, 2);
                        // Example: the server returns an empty array. mdatas ends up empty, one
                        // footer is added, and the empty view is set before the redraw.
                        setAdapterFooter();
                        fileChallengeListAdapter.setEmptyView(mEmptyView);

                    }
                    fileChallengeListAdapter.notifyDataSetChanged();

                }else {
                    // A missing data field is handled like an empty list: the old entries are
                    // cleared so rows from an earlier load stop showing.
                    Zuts.getInstance().refreshFinshData(FileChallengeListRefresh, 2);
                    mdatas.clear();
                    fileChallengeListAdapter.setEmptyView(mEmptyView);
                    setAdapterFooter();
                    fileChallengeListAdapter.notifyDataSetChanged();
                }

            }
        });
        // Runs right after the request is sent, not when the reply arrives. Both listeners are
        // registered again on each call, and each registration replaces the adapter's previous
        // listener.
        setItemClickListeners();
    }


    /**
     * 列表控件点击事件（查看大图）
     */
    private void setItemClickListeners() {
        fileChallengeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_phtot:
                        // Only entries with a non-null attachment URL open the preview; position
                        // is used directly as an index into mdatas.
                        if (StringUtils.isNotNull(mdatas.get(position).attachementUrl)){
                            JumpUtils.jumpBigPictureAct(mContext, mdatas.get(position).attachementUrl, false);
                        }

                        break;
                }
            }
        });
        fileChallengeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SubmitChallengeActivity.class);
                // Passes the tapped entry's id under the key "id".
                intent.putExtra("id", mdatas.get(position).id);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setProgress() {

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

    /**
     * 触发刷新
     */
    private void setListener() {
        // Load-more is turned off, so only pull-to-refresh calls requestChallengeList from this
        // listener.
        FileChallengeListRefresh.setEnableLoadMore(false);
        FileChallengeListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Reloads the whole list rather than a next page, the same as onRefresh.
                requestChallengeList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Called with value 3 before the request starts; the response handler later
                // finishes the layout with 0.
                Zuts.getInstance().refreshFinshData(FileChallengeListRefresh, 3);
                requestChallengeList();
            }
        });
    }

    private void setAdapterFooter() {
        // The count check stops repeated empty responses from adding the same footer view more
        // than once.
        if (fileChallengeListAdapter.getFooterLayoutCount() == 0) {
            fileChallengeListAdapter.addFooterView(footerView);
        }
    }
}

/*
 * Shows a list of company names passed in by the caller, and lets the user delete rows before
 * saving the rest. initIntent reads the list from the "BeanList" extra and connects it to the
 * RecyclerView; tapping a row attaches a delete handler to that row's delete view. The confirm
 * click sends one save request per remaining name, counts the replies in saved, and posts PtotoImg
 * on the EventBus when the count reaches the list size.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.CompayNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.PhotoCompayListBean;
import com.lantavio.tender.bean.PtotoImg;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type Photo compay list activity.
 */
public class PhotoCompayListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PhotoCompayListActivity";
    @BindView(R.id.PhotoCompayListTopPad)
    FrameLayout PhotoCompayListTopPad;
    @BindView(R.id.PhotoCompayListTitleBar)
    ZTTitleBar PhotoCompayListTitleBar;
    @BindView(R.id.recyc_AnnounceList)
    RecyclerView recyc_AnnounceList;
    private CompayNameListAdapter compayNameListAdapter;
    /**
     * Shared by the adapter and this class: the delete handler removes entries from it directly,
     * and the confirm click saves whatever it holds at that moment.
     */
    private List<PhotoCompayListBean.DataBean> beanList;
    /**
     * Number of save replies received so far. It only grows in onBaseNext and is never reset, so a
     * request that never reaches onBaseNext keeps the count below the list size, and PtotoImg is
     * not posted.
     */
    private int saved;

    @Override
    protected int initLayout() {
        return R.layout.activity_photo_compay_list;
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void setProgress() {
    }

    @Override
    protected void getEventinfo(Object object) {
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
    protected void initIntent() {
        // Unchecked cast of the serializable extra; if the extra is missing the list is null and
        // the confirm click shows the no-company toast. This method also uses recyc_AnnounceList,
        // so the views must already be bound when it runs.
        beanList = (List<PhotoCompayListBean.DataBean>) getIntent().getSerializableExtra("BeanList");
        recyc_AnnounceList.setLayoutManager(new LinearLayoutManager(getContext()));
        compayNameListAdapter = new CompayNameListAdapter(R.layout.compay_list_item_layout, beanList);
        recyc_AnnounceList.setAdapter(compayNameListAdapter);
        compayNameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditText et = view.findViewById(R.id.tv_Annunouce_Name);

                TextView tv_delet = view.findViewById(R.id.tv_delet);
                // The delete listener is attached only when a row is tapped, so deleting takes a
                // tap on the row first. It removes the row where it sits now (earlier deletes move
                // rows up, keeping their views).
                tv_delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = recyc_AnnounceList.getChildAdapterPosition(view);
                        beanList.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                });
            }
        });

    }

    @Override
    protected void initViews() {
        PhotoCompayListTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);

        PhotoCompayListTitleBar.setTitle("确认企业");
        PhotoCompayListTitleBar.setModel(1);
        PhotoCompayListTitleBar.setBack(true);


    }

    @Override
    protected void initDatas() {
    }

    @Override
    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // One saveCompanyRecord call is sent per name. The screen closes right away, and
            // PtotoImg is posted once every name has been answered, so the reload lists them.
            if (beanList != null && beanList.size() > 0) {
                for (int i = 0; i < beanList.size(); i++) {
                    Log.e(TAG, "企业名称: " + beanList.get(i).name);
                    HttpManager.getInstance().saveCompanyRecord(mContext, "", beanList.get(i).name, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String json) {
                            // Example: with three names, three requests go out; the third reply
                            // takes saved from 2 to 3, which equals the size, and PtotoImg is
                            // posted. The size is read when each reply arrives, after finish() has
                            // already run.
                            if (++saved == beanList.size()) {
                                EventBus.getDefault().post(new PtotoImg());
                            }
                        }
                    });
                }

                finish();
            } else {
                ToastUtils.show("无企业");
            }

        }
    }
}

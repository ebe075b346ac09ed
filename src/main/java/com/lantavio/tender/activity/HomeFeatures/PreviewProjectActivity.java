/*
 * Loads three things for the project id held in UserConfig, each through its own request: the
 * materials list, the contact details and the fee state. Only the fee path drives the bottom
 * button. getPayUsers chains two requests and then calls showPayState, which derives the label and
 * visibility from submitted, platformAmount and paid. submitToAudit reruns that logic directly,
 * and the RefreshPayUsersBean event reruns it by fetching again, so the button tracks submission
 * and payment without reopening the screen.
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

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MaterialsPreviewListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.LinkMainBean;
import com.lantavio.tender.bean.MaterialsDetailsBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.RefreshPayUsersBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 报名预览: the sign-up's materials and contact as they will be sent. Extra "type" "0" (from
 * ProjectSignActivity) offers 提交审核; "1" (from the details) shows a submitted sign-up. Where a
 * platform usage fee is due and unpaid, the button leads to PayUsageActivity.
 */
public class PreviewProjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * PayUsageActivity closes this screen through it after opening the Alipay page.
     */
    public static PreviewProjectActivity mActiv;

    @BindView(R.id.PreviewProjectTopPad)
    FrameLayout PreviewProjectTopPad;
    @BindView(R.id.PreviewProjectTitleBar)
    ZTTitleBar PreviewProjectTitleBar;
    @BindView(R.id.recyc_MaterialsPreview)
    RecyclerView recyc_MaterialsPreview;
    @BindView(R.id.tv_PreviewCompany)
    TextView tv_PreviewCompany;
    @BindView(R.id.tv_PreviewCompanycode)
    TextView tv_PreviewCompanycode;
    @BindView(R.id.tv_PreviewPerson)
    TextView tv_PreviewPerson;
    @BindView(R.id.tv_PreviewPhone)
    TextView tv_PreviewPhone;
    @BindView(R.id.tv_PreviewRemarks)
    TextView tv_PreviewRemarks;
    @BindView(R.id.tv_PreviewPayUsers)
    TextView tv_PreviewPayUsers;
    @BindView(R.id.tv_PreviewSubmit)
    TextView tv_PreviewSubmit;

    /**
     * Taken from UserConfig in initViews rather than from the intent. Every request here sends it,
     * so initViews has to run before initDatas.
     */
    private String projectID;
    /**
     * False only while a type "0" preview is not yet submitted.
     */
    private boolean submitted;
    /**
     * Fee exactly as the server sends it, parsed only by isFeeDue; it stays null until
     * getByProjectId succeeds.
     */
    private String platformAmount;
    /**
     * Becomes true only when getPaidStateOfSignupAmount answers code 200 with data "已支付"; a failed
     * or unparsable reply leaves the previous value.
     */
    private boolean paid;
    private MaterialsPreviewListAdapter materialsPreviewListAdapter;
    private List<MaterialsDetailsBean.DataBean> mdatas = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_preview_project;
    }

    @Override
    protected void initIntent() {
        // Any type other than "1", including a missing extra, is treated as not yet submitted.
        submitted = "1".equals(getIntent().getStringExtra("type"));
    }

    @Override
    protected void initViews() {
        mActiv = this;
        PreviewProjectTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        PreviewProjectTitleBar.setTitle(submitted ? "报名信息" : "报名预览");
        PreviewProjectTitleBar.setModel(1);
        PreviewProjectTitleBar.setBack(true);
        projectID = UserConfig.getInstance().getProjectID();
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("暂无报名材料");
        }
        recyc_MaterialsPreview.setLayoutManager(new LinearLayoutManager(getContext()));
        materialsPreviewListAdapter = new MaterialsPreviewListAdapter(R.layout.item_materials_preview_list, mdatas);
        materialsPreviewListAdapter.setHasStableIds(true);
        recyc_MaterialsPreview.setAdapter(materialsPreviewListAdapter);
    }

    @Override
    protected void initDatas() {
        requestMaterials();
        // The three requests are independent, and each writes only its own views, so the order in
        // which they complete does not matter.
        getLinkman();
        getPayUsers();
    }

    private void requestMaterials() {
        HttpManager.getInstance().getByMaterialList(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                MaterialsDetailsBean bean = new Gson().fromJson(data, MaterialsDetailsBean.class);
                mdatas.clear();
                // Each response replaces the list; if there are no materials, the empty view is
                // shown.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    mdatas.addAll(bean.getData());
                } else {
                    materialsPreviewListAdapter.setEmptyView(mEmptyView);
                }
                materialsPreviewListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getLinkman() {
        HttpManager.getInstance().getLinkman(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                LinkMainBean bean = new Gson().fromJson(data, LinkMainBean.class);
                if (bean.code == 200) {
                    if (bean.data != null) {
                        tv_PreviewCompany.setText("企业名称: " + bean.data.companyName);
                        tv_PreviewCompanycode.setText("统一社会信用代码: " + bean.data.unifiedCode);
                        tv_PreviewPerson.setText("联系人: " + bean.data.linkmanName);
                        tv_PreviewPhone.setText("联系人手机: " + bean.data.linkmanTel);
                        // Shows 无 when StringUtils.isNotNull rejects the remark.
                        tv_PreviewRemarks.setText("备注: " + (StringUtils.isNotNull(bean.data.remark) ? bean.data.remark : "无"));
                    }
                } else {
                    // A non-200 code only shows a toast; a 200 with null data leaves the fields
                    // unchanged.
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    /**
     * The fee comes with the project; its pay state from getPaidStateOfSignupAmount.
     */
    private void getPayUsers() {
        // The paid-state request is made only after the fee is stored. showPayState runs once at
        // the end of whichever branch is taken.
        HttpManager.getInstance().getByProjectId(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                MyProjectOneBean bean = GsonUtil.getBean(data, MyProjectOneBean.class);
                if (bean.code == 200 && bean.data != null) {
                    platformAmount = bean.data.platformAmount;
                    HttpManager.getInstance().getPaidStateOfSignupAmount(mContext, projectID, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String state) {
                            try {
                                JSONObject jsonObject = new JSONObject(state);
                                if (jsonObject.getInt("code") == 200) {
                                    paid = "已支付".equals(jsonObject.getString("data"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even when the state reply fails or is not JSON, so the button
                            // still reflects the fee and the submitted flag.
                            showPayState();
                        }
                    });
                } else {
                    ToastUtils.show(bean.message);
                    showPayState();
                }
            }
        });
    }

    /**
     * A fee counts as due only if platformAmount parses to more than 0. "30" is due, "0" and
     * "0.00" are not, and null or non-numeric text is treated as no fee.
     */
    private boolean isFeeDue() {
        try {
            return Double.parseDouble(platformAmount) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The label comes first; with a fee due it reads, for example, "平台使用费: 30元 未缴纳". For the
     * button, an unsubmitted preview always offers 提交审核. A submitted one with a fee of 30 still
     * unpaid offers 缴纳平台使用费, and a submitted one with no fee or with the fee paid hides the
     * button.
     */
    private void showPayState() {
        if (isFeeDue()) {
            tv_PreviewPayUsers.setText("平台使用费: " + platformAmount + "元 " + (paid ? "已缴纳" : "未缴纳"));
        } else {
            tv_PreviewPayUsers.setText("无需缴纳平台使用费");
        }
        if (!submitted) {
            tv_PreviewSubmit.setText("提交审核");
            tv_PreviewSubmit.setVisibility(View.VISIBLE);
        } else if (isFeeDue() && !paid) {
            tv_PreviewSubmit.setText("缴纳平台使用费");
            tv_PreviewSubmit.setVisibility(View.VISIBLE);
        } else {
            tv_PreviewSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 提交审核. With a fee still due the payment opens; otherwise the sign-up screens close.
     */
    private void submitToAudit() {
        // A code 200 reply marks submission; other codes show the server message and leave the
        // button as 提交审核.
        HttpManager.getInstance().updateToAudit(mContext, projectID, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        // Marks the preview as submitted before refreshing the button, so a later
                        // tap goes to payment instead of submitting again.
                        submitted = true;
                        ToastUtils.show("提交成功,报名待审核");
                        showPayState();
                        // With a fee due and unpaid, this screen stays open and payment starts.
                        // Otherwise this screen finishes, along with ProjectSignActivity if mActiv
                        // still refers to one.
                        if (isFeeDue() && !paid) {
                            startActivity(new Intent(mContext, PayUsageActivity.class));
                        } else {
                            if (ProjectSignActivity.mActiv != null) {
                                ProjectSignActivity.mActiv.finish();
                            }
                            finish();
                        }
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick(R.id.tv_PreviewSubmit)
    public void onClick(View view) {
        // Taps are acted on only when ClickUtil.isFastClick() returns true. A submitted preview
        // with nothing due does nothing on tap.
        if (view.getId() == R.id.tv_PreviewSubmit && ClickUtil.isFastClick()) {
            if (!submitted) {
                submitToAudit();
            } else if (isFeeDue() && !paid) {
                startActivity(new Intent(this, PayUsageActivity.class));
            }
        }
    }

    /**
     * PayUsageActivity posts RefreshPayUsersBean once the fee is paid.
     */
    @Override
    protected void getEventinfo(Object info) {
        if (info instanceof RefreshPayUsersBean) {
            // Fetches both the fee and the paid state again, after which showPayState either hides
            // the button or updates the label.
            getPayUsers();
        }
    }

    @Override
    protected void setListeners() {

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
}

/*
 * Shows one project's details, its sign-up and audit state, and its log. initIntent fills the text
 * views from the Parcelable "dataBean" extra, and initViews reads the project id from UserConfig.
 * onResume then uses the "bindProject" extra either to bind the project first and load the audit
 * state after, or to load it at once. getAuditstate sends two separate requests: one sets the
 * status label, the sign button text and the rejection panel, and the other fills the log list.
 * onClick decides which screen opens, or which toast shows, from tv_Sign's current text and the
 * last audit-state response kept in auditStateBean.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.MyProjectlogAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.AuditStateBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.ProjectLogBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import org.json.JSONObject;

public class MyProjectDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Project data from the launching Intent; it can be null if the extra is absent, and both
     * initIntent and the tv_ConfirmFiling branch check for that.
     */
    private MyProjectOneBean.DataBean dataBean;
    @BindView(R.id.ProjectDetailsTopPad)
    FrameLayout ProjectDetailsTopPad;
    @BindView(R.id.ProjectDetailsTitleBar)
    ZTTitleBar ProjectDetailsTitleBar;
    @BindView(R.id.MyProjectDetails_Name)
    TextView MyProjectDetails_Name;
    @BindView(R.id.MyProjectDetails_area)
    TextView MyProjectDetails_area;
    @BindView(R.id.MyProjectDetails_status)
    TextView MyProjectDetails_status;
    @BindView(R.id.tv_BiddingName)
    TextView tv_BiddingName;
    @BindView(R.id.tv_managerName)
    TextView tv_managerName;
    @BindView(R.id.tv_managerTel)
    TextView tv_managerTel;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_Industry)
    TextView tv_Industry;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_Registration)
    TextView tv_Registration;
    @BindView(R.id.tv_Sign)
    TextView tv_Sign;
    @BindView(R.id.tv_payUsers)
    TextView tv_payUsers;
    @BindView(R.id.tv_rejection)
    TextView tv_rejection;
    @BindView(R.id.lin_bohui)
    LinearLayout lin_bohui;
    @BindView(R.id.recyc_MyProjectdeiled)
    RecyclerView recyc_MyProjectdeiled;
    /**
     * bindProject is expected to be "0" or "1" and picks the path in onResume; projectID comes
     * from UserConfig, not from dataBean, and every request in this class sends it.
     */
    private String bindProject,projectID;
    /**
     * Last parsed audit-state response; it stays null until the first getAuditstate reply arrives,
     * and onClick reads it to gate the files screen.
     */
    private AuditStateBean auditStateBean;
    @Override
    protected int initLayout() {
        return R.layout.activity_my_project_details;
    }

    @Override
    protected void initIntent() {
       dataBean = getIntent().getParcelableExtra("dataBean");
       bindProject = getIntent().getStringExtra("bindProject");
        if (dataBean != null) {
            // Name, area and fee note are set only when present, so the layout's own text stays
            // otherwise; the later fields fall back to "无" (none).
            if (StringUtils.isNotNull(dataBean.name)) {
                MyProjectDetails_Name.setText(dataBean.name);
            }
            if (StringUtils.isNotNull(dataBean.platformAmount)){
                // For example, platformAmount "50" gives "注:参与项目需缴纳平台使用费50元", a note that a
                // platform fee of 50 yuan is due to take part.
                tv_payUsers.setText("注:参与项目需缴纳平台使用费"+dataBean.platformAmount+"元");
            }
            if (StringUtils.isNotNull(dataBean.areaName)) {
                MyProjectDetails_area.setText(dataBean.areaName);
            }
            if (StringUtils.isNotNull(dataBean.agencyName)) {
                tv_BiddingName.setText(dataBean.agencyName + "");
            }else {
                tv_BiddingName.setText("无");
            }
            if (StringUtils.isNotNull(dataBean.managerName)) {
                tv_managerName.setText(dataBean.managerName + "");
            }else {
                tv_managerName.setText("无");
            }
            if (StringUtils.isNotNull(dataBean.managerTel)) {
                tv_managerTel.setText(dataBean.managerTel + "");
            }else {
                tv_managerTel.setText("无");
            }
            if (StringUtils.isNotNull(dataBean.industryName)) {
                tv_Industry.setText(dataBean.industryName + "");
            }else {
                tv_Industry.setText("无");
            }
            if (StringUtils.isNotNull(dataBean.tendereeName)) {
                tv_unit.setText(dataBean.tendereeName + "");
            }else {
                tv_unit.setText("无");
            }
            if (StringUtils.isNotNull(dataBean.signupTitle)) {
                tv_Registration.setText(dataBean.signupTitle + "");
            }else {
                tv_Registration.setText("无");
            }
            // Codes 1 to 6 map to open tender, invited tender, competitive negotiation,
            // competitive consultation, single-source purchase and price inquiry; any other code
            // leaves tv_type unchanged.
            if (dataBean.biddingMode == 1) {
                tv_type.setText("公开招标");
            } else if (dataBean.biddingMode == 2) {
                tv_type.setText("邀请招标");
            } else if (dataBean.biddingMode == 3) {
                tv_type.setText("竞争性谈判");
            } else if (dataBean.biddingMode == 4) {
                tv_type.setText("竞争性磋商");
            } else if (dataBean.biddingMode == 5) {
                tv_type.setText("单一来源采购");
            } else if (dataBean.biddingMode == 6) {
                tv_type.setText("询价");
            }

        }
    }

    @Override
    protected void initViews() {
        // Pushes the content below the status bar, using 20 pixels when getStatusBarHeight reports
        // 0.
        ProjectDetailsTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        ProjectDetailsTitleBar.setTitle("项目详情");
        ProjectDetailsTitleBar.setModel(1);
        ProjectDetailsTitleBar.setBack(true);

        // Every request in this class sends this id.
        projectID = UserConfig.getInstance().getProjectID();
    }

    @Override
    protected void setListeners() {


    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Runs each time the screen returns to the foreground, so status and log reload after the user
     * comes back, for example from the sign-up screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Any value other than "0" or "1" sends no request, and the status, sign button and log
        // keep their layout state.
        if (bindProject.equals("0")){
            getAuditstate();//获取认定状态
        }else if (bindProject.equals("1")) {
            bindProjectAndAuditstate();
        }



    }

    /**
     * The audit-state load waits for the bind to succeed: only a JSON "code" of 200 goes on to
     * getAuditstate, any other code shows the server's message, and a parse error is printed and
     * the screen stays as it was.
     */
    private void bindProjectAndAuditstate() {
        HttpManager.getInstance().bindProject(mContext, projectID, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getInt("code")==200){
                        jsonObject.getString("message");
                        getAuditstate();//获取认定状态
                    }else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The two requests below are sent back to back and do not depend on each other, so their
     * replies may arrive in either order.
     */
    private void getAuditstate() {
        HttpManager.getInstance().getAuditState(mContext, projectID, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String response) {
                auditStateBean = new Gson().fromJson(response, AuditStateBean.class);
                if (auditStateBean.code==200){
                    // States: 1 is not signed up (red), 2 is signed up (green), 3 is approved
                    // (green), 4 is refused (red, with the refusal panel shown and filled in).
                    // States 2 and 3 also relabel tv_Sign as "查看报名信息" (view sign-up info), which
                    // is the text onClick tests. Other values change nothing.
                    if (auditStateBean.data.auditState==1){
                        MyProjectDetails_status.setText("未报名");
                        MyProjectDetails_status.setTextColor(Color.parseColor("#F02B2B"));
                    }else if (auditStateBean.data.auditState==2){
                        MyProjectDetails_status.setText("已报名");
                        MyProjectDetails_status.setTextColor(Color.parseColor("#66FA3A"));
                        tv_Sign.setText("查看报名信息");
                    } else if (auditStateBean.data.auditState==3){
                        MyProjectDetails_status.setText("审核通过");
                        MyProjectDetails_status.setTextColor(Color.parseColor("#66FA3A"));
                        tv_Sign.setText("查看报名信息");
                    }else if (auditStateBean.data.auditState==4){
                        MyProjectDetails_status.setText("审核不通过");
                        MyProjectDetails_status.setTextColor(Color.parseColor("#F02B2B"));
                        lin_bohui.setVisibility(View.VISIBLE);
                        tv_rejection.setText(auditStateBean.data.auditRefuseReason);

                    }

                }else {
                    ToastUtils.show(auditStateBean.message);
                }
            }
        });
        HttpManager.getInstance().getProjectLog(mContext, projectID, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String response) {
                ProjectLogBean projectLogBean = new Gson().fromJson(response, ProjectLogBean.class);
                if (projectLogBean.code==200){

                    // Each reply sets a new layout manager and adapter, so a later reply replaces
                    // the whole list rather than adding to it.
                    recyc_MyProjectdeiled.setLayoutManager(new LinearLayoutManager(getContext()));
                    MyProjectlogAdapter myProjectlogAdapter = new MyProjectlogAdapter(R.layout.myproject_log_layout, projectLogBean.data);
                    recyc_MyProjectdeiled.setAdapter(myProjectlogAdapter);
                }else {
                    ToastUtils.show(projectLogBean.message);
                }
            }
        });
    }


    @Override
    protected void getEventinfo(Object obj) {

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

    @OnClick({R.id.tv_Sign, R.id.tv_ConfirmFiling,R.id.MyProjectDetails_announcement})
    public void onClick(View view) {
        switch (view.getId()) {
            //立即报名/查看报名
            case R.id.tv_Sign:
                // The branch follows the button's label. States 2 and 3 set it to the view-info
                // text, which opens the preview with type "1"; "立刻报名" (sign up now) opens the
                // sign-up screen; any other text does nothing.
                if (tv_Sign.getText().toString().equals("查看报名信息")) {
                    Intent to_preview = new Intent(this, PreviewProjectActivity.class);
                    to_preview.putExtra("type", "1");
                    startActivity(to_preview);
                }else if (tv_Sign.getText().toString().equals("立刻报名")){
                    startActivity(new Intent(this,ProjectSignActivity.class));
                }

                break;
            //确认
            case R.id.tv_ConfirmFiling:
                // audit state not loaded yet, or refused by the server
                if (auditStateBean == null || auditStateBean.data == null) {
                    break;
                }
                // Only state 3 can open the files screen, and not when the project data says
                // isPublishedBiddingFile is zero.
                if (auditStateBean.data.auditState==1){
                    ToastUtils.show("未报名该项目");
                } else if (auditStateBean.data.auditState==2){
                    ToastUtils.show("报名待审核");
                } else if (auditStateBean.data.auditState==3){
                    // When dataBean is null the file check is skipped and the files screen opens.
                    if (dataBean != null && dataBean.isPublishedBiddingFile==0){
                        ToastUtils.show("该项目未上传招标文件");
                    }else {
                        startActivity(new Intent(this, ProjectFilesActivity.class));
                    }

                } else if (auditStateBean.data.auditState==4){
                    ToastUtils.show("报名未审核通过");
                }
                break;
            //公告
            case R.id.MyProjectDetails_announcement:
                // Opens the announcement screen without extras.
                startActivity(new Intent(this, LookAnnouncementActivity.class));
                break;
        }
    }
}

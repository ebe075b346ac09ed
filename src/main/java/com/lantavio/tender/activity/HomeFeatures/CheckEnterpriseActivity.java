/*
 * Looks up one company and lists its details as plain text rows. A name from the intent is queried
 * at once in initDatas, and 一键查询 queries whatever is in the search box. Both go through
 * checkCompany, which clears the list, picks one match, and then chains a second request in
 * getHolder that appends the shareholder rows beneath. Both requests send the project id read from
 * UserConfig in initViews.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.ViewShareHoldersListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * 企业详情: the check of the company named by the "corpName" extra, or of the name typed and
 * queried with 一键查询. Shows its registered name and credit code, then its shareholders.
 */
public class CheckEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.CheckEnterpriseTopPad)
    FrameLayout CheckEnterpriseTopPad;
    @BindView(R.id.CheckEnterpriseTitleBar)
    ZTTitleBar CheckEnterpriseTitleBar;
    @BindView(R.id.et_search_MyExpert)
    EditText et_search_MyExpert;
    @BindView(R.id.mLlWebContentHome)
    LinearLayout mLlWebContentHome;

    /**
     * Company passed in by the caller; when it is empty, the screen waits for a typed query.
     */
    private String corpName;
    private String projectId;

    @Override
    protected int initLayout() {
        return R.layout.activity_check_enterprise;
    }

    @Override
    protected void initIntent() {
        corpName = getIntent().getStringExtra("corpName");
    }

    @Override
    protected void initViews() {
        CheckEnterpriseTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        CheckEnterpriseTitleBar.setTitle("企业详情");
        CheckEnterpriseTitleBar.setModel(1);
        CheckEnterpriseTitleBar.setBack(true);
        // Read here and reused for every request this screen makes.
        projectId = UserConfig.getInstance().getProjectID();
        if (StringUtils.isNotNull(corpName)) {
            et_search_MyExpert.setText(corpName);
        }
    }

    @Override
    protected void initDatas() {
        if (StringUtils.isNotNull(corpName)) {
            checkCompany(corpName);
        }
    }

    /**
     * Looks the name up; the exact match (else the first hit) is shown with its shareholders.
     */
    private void checkCompany(String name) {
        HttpManager.getInstance().creditchinaSearch(mContext, projectId, name, "1", "20", new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String data) {
                FillCompanyNameListBean bean = new Gson().fromJson(data, FillCompanyNameListBean.class);
                // The list is cleared only here, at the start of a new search's reply; the
                // shareholder rows added later by getHolder land below the company rows.
                mLlWebContentHome.removeAllViews();
                if (bean.data == null || bean.data.list == null || bean.data.list.size() == 0) {
                    addLine("没有搜索到相关企业");
                    return;
                }
                // Falls back to the first hit; the loop then replaces it with any entry whose name
                // equals the query exactly, and when there are several exact matches the last one
                // wins. Querying "甲公司" against hits ["甲公司分公司", "甲公司"] shows the second.
                FillCompanyNameListBean.DataBean.ListBean company = bean.data.list.get(0);
                for (FillCompanyNameListBean.DataBean.ListBean item : bean.data.list) {
                    if (name.equals(item.accurate_entity_name)) {
                        company = item;
                    }
                }
                addLine("企业名称: " + company.accurate_entity_name);
                addLine("统一社会信用代码: " + company.accurate_entity_code);
                // The shareholder search uses the registered name from the chosen entry, not the
                // typed text.
                getHolder(company.accurate_entity_name);
            }
        });
    }

    private void getHolder(String name) {
        HttpManager.getInstance().getHolder(mContext, projectId, name, "1", "20", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                ViewShareHoldersListBean bean = new Gson().fromJson(data, ViewShareHoldersListBean.class);
                // The heading is added before the check, so "股东信息:" appears even when the reply
                // holds no items.
                addLine("股东信息:");
                // A missing data, result or items level counts the same as an empty list.
                if (bean.getData() == null || bean.getData().result == null || bean.getData().result.items == null || bean.getData().result.items.size() == 0) {
                    addLine("暂无股东信息");
                    return;
                }
                for (ViewShareHoldersListBean.DataBean.ResultBean.ItemsBean item : bean.getData().result.items) {
                    addLine(item.name);
                }
            }
        });
    }

    /**
     * Appends one text row to mLlWebContentHome; rows keep the order of the calls.
     */
    private void addLine(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(30, 15, 30, 15);
        mLlWebContentHome.addView(textView);
    }

    @Override
    @OnClick(R.id.tv_One_clickQuery)
    public void onClick(View view) {
        // Reacts only to the query button, and only when ClickUtil.isFastClick() returns true.
        if (view.getId() == R.id.tv_One_clickQuery && ClickUtil.isFastClick()) {
            String name = et_search_MyExpert.getText().toString().trim();
            // An empty box is refused with a toast, so the previous results stay on screen.
            if (StringUtils.isNull(name)) {
                ToastUtils.show("请输入企业名称");
                return;
            }
            hideSoftKeyboard();
            checkCompany(name);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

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

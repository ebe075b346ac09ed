/*
 * Searches companies by name as the user types and opens the details of a picked company for VIP
 * members. Each text change starts a fresh page-1 search, and pull-up appends further pages of 20
 * rows. A reply is dropped when the keyword has changed since its request went out. Picking a row
 * saves it as a record and stops further searching until the text changes. It then checks the VIP
 * end time held in myPersonBean, fetched at start and again after an OpenVipBean event. It opens
 * CheckEnterpriseActivity when DateUtils.dateBeforNow is false for that time, and otherwise offers
 * a dialog that leads to OpenVipActivity.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.MineActivity.OpenVipActivity;
import com.lantavio.tender.adapter.SreachCompanyNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.OpenVipBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.DateUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.Zuts;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 企业一键查询-模糊搜索
 * */
public class SerachCompanyActivity extends BaseActivity {

    @BindView(R.id.SerachCompanyTopPad)
    FrameLayout SerachCompanyTopPad;
    @BindView(R.id.SerachCompanyTitleBar)
    ZTTitleBar SerachCompanyTitleBar;
    @BindView(R.id.ed_CompanyName)
    EditText ed_CompanyName;
    @BindView(R.id.recyc_CompanyNameList)
    RecyclerView recyc_CompanyNameList;
    private SreachCompanyNameListAdapter searchCompanyNameListAdapter;
    private View footerView;
    @BindView(R.id.materialsDetailsRefresh)
    SmartRefreshLayout mSmartRefresh;
    private List<FillCompanyNameListBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    /**
     * searchCompany hides the list instead of searching when searchKeyword equals this value. No
     * shown code changes it from "".
     */
    private String name ="";
    //工程编号
    private String projectId;
    /**
     * Latest untrimmed text, stored only when it is not blank. It stays null until something is
     * typed.
     */
    private String searchKeyword;
    //是否允许搜索
    private boolean IsChoose=true;
    private int page=1;
    /**
     * Filled by getIsSearchVip's response and read by the item click handler.
     */
    private PersonalInformationBean myPersonBean;
    @Override
    protected int initLayout() {
        return R.layout.activity_serach_company;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        //需配置沉浸状态栏
        SerachCompanyTopPad.setPadding(0, getStatusBarHeight(this)== 0 ? 20 : getStatusBarHeight(this), 0, 0);
        SerachCompanyTitleBar.setTitle("一键查对手");
        SerachCompanyTitleBar.setModel(1);
        SerachCompanyTitleBar.setBack(true);
        // Project id sent with every search request.
        projectId = UserConfig.getInstance().getProjectID();

        // Pull-down is switched off, so only the pull-up load-more gesture triggers the listener.
        mSmartRefresh.setEnableRefresh(false);
        //无数据状态
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
            TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
            tvEmpty.setText("没有搜索到相关企业");
        }
        footerView = View.inflate(mContext,R.layout.order_footer_item,null);

        recyc_CompanyNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchCompanyNameListAdapter = new SreachCompanyNameListAdapter(R.layout.sreachname_list_item_layout, mSearchList);
        recyc_CompanyNameList.setAdapter(searchCompanyNameListAdapter);
        setListener();
        ed_CompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even after a pick, allows searching again.
                IsChoose = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text empties the list locally without a request, and
                // searchKeyword keeps its previous value.
                if (s.toString().trim().isEmpty()){
                    mSearchList.clear();
                    searchCompanyNameListAdapter.notifyDataSetChanged();
                }else {

                    searchKeyword = s.toString();
                    // 新的关键词从第一页开始搜索
                    page = 1;
                    // loadType 0 makes the reply replace the current rows.
                    searchCompany(0);
                }
            }
        });

        // 延时弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ed_CompanyName.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_CompanyName, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        ed_CompanyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed without starting a search, because searches already
                // run as the text changes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    return true;
                }
                return false;
            }

        });
        // Loads the VIP end time that item clicks depend on.
        getIsSearchVip();
    }

    /**
     * 请求获取焦点，并显示软键盘
     *
     * @param editText EditView 控件
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    /**
     * loadType 1 means load-more and appends. Any other value, or page 1, replaces the current
     * results.
     */
    private void searchCompany(int loadType){
        if (IsChoose) {

            if (name.equals(searchKeyword)){
                recyc_CompanyNameList.setVisibility(View.GONE);
            }else {
                //page 第几页
                //pageSize 每页显示个数
                String keyword = searchKeyword;
                // Page and page size (20) are sent as strings.
                HttpManager.getInstance().creditchinaSearch(mContext, projectId,searchKeyword,String.valueOf(page),String.valueOf(20), new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String s) {
                        // A reply for a keyword typed over since is dropped: the newer search fills the list.
                        // A pull-up before anything is typed searches without a keyword (null).
                        if (!TextUtils.equals(keyword, searchKeyword)) {
                            return;
                        }
                        Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                        FillCompanyNameListBean fillCompanyNameListBean = new Gson().fromJson(s, FillCompanyNameListBean.class);
                        if (fillCompanyNameListBean.data != null) {

                            // Both checks clear for a new search. For example, typing "ab" runs
                            // page 1 with loadType 0 and clears twice, while load-more on page 2
                            // with loadType 1 keeps the rows.
                            if (page == 1) {
                                searchCompanyNameListAdapter.removeAllFooterView();
                                mSearchList.clear();
                            }
                            if (loadType!=1){
                                searchCompanyNameListAdapter.removeAllFooterView();
                                mSearchList.clear();
                            }
                            if (fillCompanyNameListBean.data.list != null&&fillCompanyNameListBean.data.list.size() > 0) {
                                // Checks the text box at reply time. If the user blanked it after
                                // the request, searchKeyword still matches the old word, so the
                                // stale check above passes and the rows are cleared here.
                                if (StringUtils.isNotNull(ed_CompanyName.getText().toString())) {
                                    mSearchList.addAll(fillCompanyNameListBean.data.list);
                                    recyc_CompanyNameList.setVisibility(View.VISIBLE);
                                } else {
                                    mSearchList.clear();
                                    searchCompanyNameListAdapter.notifyDataSetChanged();
                                }
                            }else {
                                // An empty page adds the single "no more" footer and sets the
                                // empty view.
                                setAdapterFooter();
                                searchCompanyNameListAdapter.setEmptyView(mEmptyView);
                            }
                        }else {
                            setAdapterFooter();
                            searchCompanyNameListAdapter.setEmptyView(mEmptyView);
                        }
                        searchCompanyNameListAdapter.notifyDataSetChanged();
                    }
                });
                // Re-registers the click listener after every request that goes out, replacing the
                // previous one.
                itemClickOn();
            }
        }
    }

    private void itemClickOn(){
        //点击监听
        searchCompanyNameListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String companyName = mSearchList.get(position).accurate_entity_name;
                String entityCode = mSearchList.get(position).accurate_entity_code;
                SerachCompanyActivity.this.hideSoftKeyboard();
                // Blocks searches and load-more until the text changes again.
                IsChoose = false;
                //保存企业记录
                HttpManager.getInstance().saveCompanyRecord(mContext, entityCode, companyName, new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String s) {

                    }
                });

                // With no end time the dialog is shown. When the time fails to parse, the
                // exception is only logged, so neither the details screen nor the dialog appears.
                if (StringUtils.isNotNull(myPersonBean.data.vipEndTime)) {
                    String endTime =myPersonBean.data.vipEndTime;
                    try {
                        if (!DateUtils.dateBeforNow(stringToDate(endTime, "yyyy-MM-dd HH:mm:ss"))) {
                            Intent intent = new Intent(mContext, CheckEnterpriseActivity.class);
                            intent.putExtra("corpName", mSearchList.get(position).accurate_entity_name);
                            startActivity(intent);
                        }else {
                            PupDialog();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    PupDialog();
                }
            }
        });
    }

    @Override
    protected void initDatas() {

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
    protected void setListeners() {

    }
    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object o) {
        // An OpenVipBean event re-fetches the user, so the next pick sees the updated VIP end
        // time.
        if (o instanceof OpenVipBean){
            getIsSearchVip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取购买vip/是否成功
    private void getIsSearchVip(){
        // The response replaces myPersonBean. The parse below only surfaces a malformed end time
        // in the log, and each click repeats the check itself.
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String s) {
                myPersonBean = new com.google.gson.Gson().fromJson(s, PersonalInformationBean.class);
                if (StringUtils.isNotNull(myPersonBean.data.vipEndTime)) {
                    String vipEndTime =myPersonBean.data.vipEndTime;
                    try {
                        DateUtils.dateBeforNow(stringToDate(vipEndTime, "yyyy-MM-dd HH:mm:ss"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void setListener() {
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a pick no search goes out until the text changes, so the pull just ends.
                if (!IsChoose) {
                    Zuts.getInstance().refreshFinshData(mSmartRefresh, 0);
                    return;
                }
                // The page goes up before searchCompany runs, so load-more never asks for page 1
                // again.
                page++;
                // loadType 1 keeps the rows already loaded and appends the next page.
                searchCompany(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and replaces the results. With pull-down disabled, this runs
                // only if refresh is enabled again.
                Zuts.getInstance().refreshFinshData(mSmartRefresh, 3);
                page = 1;
                searchCompany(0);
            }
        });
    }

    private void PupDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.dialogstyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_clarification_layout, null);
        // setContentView is called after show because AlertDialog sets up its own content when it
        // is first shown, which would replace a layout set earlier.
        final AlertDialog dialog_name = dialog.create();
        dialog_name.setCanceledOnTouchOutside(true);
        dialog_name.show();
        dialog_name.setContentView(view);
        TextView tv_title = view.findViewById(R.id.add_and_edit_adress_title);
        TextView tv_close = view.findViewById(R.id.add_and_edit_adress_close);
        TextView tv_true = view.findViewById(R.id.add_and_edit_adress_true);
        tv_title.setText("请开通VIP已使用后续功能");
        tv_true.setText("开通");
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_name != null) {
                    dialog_name.dismiss();
                }
                Intent intent = new Intent(mContext, OpenVipActivity.class);
                // Opens the VIP purchase screen with "type" 2.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_name != null) {
                    dialog_name.dismiss();
                }
            }
        });
    }

    /**
     * Parses with the default locale and time zone. Text that does not match the pattern throws
     * ParseException.
     */
    public static Date stringToDate(String dateString, String pattern) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = dateFormat.parse(dateString);
        return date;
    }

    /**
     * Adds the footer only when none is attached, so repeated empty replies leave one footer.
     */
    private void setAdapterFooter(){
        if (searchCompanyNameListAdapter.getFooterLayoutCount() == 0){
            searchCompanyNameListAdapter.addFooterView(footerView);
        }
    }

}

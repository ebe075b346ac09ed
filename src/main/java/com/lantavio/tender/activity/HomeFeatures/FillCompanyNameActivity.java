/*
 * Lets the user bind a company. As they type a name, a search request fills a list of matches, and
 * tapping a match stores its name and entity code. The province is filled in from the device
 * location two seconds after location permission is granted, or it is picked from an area list
 * loaded at start, which also sets the region code. Confirm sends the chosen entity, the province,
 * the code and an optional position to saveDept. On success the screen either opens the main
 * screen in a fresh task or posts a refresh event, then closes. The fields name, entity_code, code
 * and IsChoose carry the choice between the text watcher, the list click and the confirm handler.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.lantavio.tender.App;
import com.lantavio.tender.R;
import com.lantavio.tender.RuntimeHelper;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.adapter.FillCompanyNameListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.AreaOneBean;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.bean.RefreshFilingBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FillCompanyNameActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FillCompanyNameActivity";

    @BindView(R.id.FillCompanyNameTopPad)
    FrameLayout FillCompanyNameTopPad;
    @BindView(R.id.FillCompanyNameTitleBar)
    ZTTitleBar FillCompanyNameTitleBar;
    @BindView(R.id.recyc_CompanyNameList)
    RecyclerView recyc_CompanyNameList;
    @BindView(R.id.ed_CompanyName)
    EditText ed_CompanyName;
    @BindView(R.id.ed_CompanyPosition)
    EditText ed_CompanyPosition;
    @BindView(R.id.tv_shengfen)
    TextView tv_shengfen;
    /**
     * Turns true once the area list has been parsed; until then a tap on the province field only
     * shows a wait message.
     */
    private boolean IsHttpArea = false;
    private FillCompanyNameListAdapter fillCompanyNameListAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<FillCompanyNameListBean.DataBean.ListBean> mSearchList = new ArrayList<>();
    private String projectId;
    /**
     * name and entity_code hold the last company picked from the list; both start empty and
     * confirm refuses while either is empty, so typed text alone never counts as a choice.
     */
    private String name = "";
    private String entity_code = "";
    /**
     * Set true by every text change and false after a list pick; afterTextChanged only hides the
     * list or searches while it is true.
     */
    private boolean IsChoose = true;
    /**
     * Decides the success path: 0 opens the main screen in a cleared task, and 1 posts a refresh
     * event.
     */
    private int type;

    /**
     * Province entries for the picker, filled by HttpAllAreaList; a picker index maps directly to
     * an entry here.
     */
    private ArrayList<AreaOneBean.DataBean> options1AreaItems = new ArrayList<>();
    /**
     * Region code sent with saveDept; set from the located province's ad code or from the picked
     * province, and null until one of those happens.
     */
    private String code;

    @Override
    protected void initIntent() {
        // A missing extra yields 1, the refresh-event path.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_fill_company_name;
    }

    @Override
    protected void initViews() {
        // Pushes content below the status bar; if its height reads 0, a fixed 20 pixels is used
        // instead.
        FillCompanyNameTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        FillCompanyNameTitleBar.setTitle("绑定企业");
        FillCompanyNameTitleBar.setModel(1);
        FillCompanyNameTitleBar.setBack(false);
        // Read once here and passed with every search request.
        projectId = UserConfig.getInstance().getProjectID();
        // Granting starts the location client, whose result the delayed handler later copies into
        // the province field.
        requestLocationPermission();
        recyc_CompanyNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        fillCompanyNameListAdapter = new FillCompanyNameListAdapter(R.layout.fillcompantname_list_item_layout, mSearchList);
        recyc_CompanyNameList.setAdapter(fillCompanyNameListAdapter);
        ed_CompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                IsChoose = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A blank or whitespace-only field empties the match list instead of searching.
                if (editable.toString().trim().isEmpty()) {
                    mSearchList.clear();
                    fillCompanyNameListAdapter.notifyDataSetChanged();
                } else {
                    String keyword = editable.toString();
                    if (IsChoose) {
                        // Text equal to the last picked name hides the list. For example,
                        // itemClickOn's setText fires this watcher with keyword equal to name, so
                        // no new search is sent for a pick.
                        if (name.equals(keyword)) {
                            recyc_CompanyNameList.setVisibility(View.GONE);
                        } else {
                            // Any other change sends one search with the full, untrimmed text.
                            HttpManager.getInstance().creditchinaSearch(mContext, projectId, keyword, "1", "7", new DialogObserver<String>(mContext, false) {
                                @Override
                                protected void onBaseNext(String result) {
                                    // A reply for a keyword typed over since is dropped.
                                    if (!keyword.equals(ed_CompanyName.getText().toString())) {
                                        return;
                                    }
                                    FillCompanyNameListBean bean = new Gson().fromJson(result, FillCompanyNameListBean.class);
                                    // When data is null, the old matches stay and the adapter is
                                    // only refreshed. An empty list clears the matches and shows a
                                    // toast asking for a new name.
                                    if (bean.data != null) {
                                        mSearchList.clear();
                                        if (bean.data.list != null && bean.data.list.size() > 0) {
                                            mSearchList.addAll(bean.data.list);
                                            recyc_CompanyNameList.setVisibility(View.VISIBLE);
                                        } else {
                                            ToastUtils.show("没有搜索到相关企业,请重新输入");
                                        }
                                    }
                                    fillCompanyNameListAdapter.notifyDataSetChanged();
                                }
                            });
                            // Sets the item click listener again on each search; the listener
                            // reads mSearchList at tap time, so it sees the results present at
                            // that moment.
                            itemClickOn();
                        }
                    }
                }
            }
        });
    }

    /**
     * On a tap, records the entry's name first, so that the watcher run by setText finds the text
     * equal to name and hides the list. IsChoose is set false only after that.
     */
    private void itemClickOn() {
        fillCompanyNameListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String entity_name = mSearchList.get(position).accurate_entity_name;
            String code = mSearchList.get(position).accurate_entity_code;
            name = entity_name;
            ed_CompanyName.setText(entity_name);
            hideSoftKeyboard();
            IsChoose = false;
            entity_code = code;
        });
    }

    /**
     * Runs 2 s after permission is granted and fills the province only while the field is still
     * empty, so a province already picked by hand is kept.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (StringUtils.isNull(tv_shengfen.getText().toString())) {
                // Index 0 of the located province-city data is used as the province text; nothing
                // is set if the array or that slot is null.
                if (null != RuntimeHelper.locationProvinceCityData && null != RuntimeHelper.locationProvinceCityData[0]) {
                    tv_shengfen.setText(RuntimeHelper.locationProvinceCityData[0]);
                }
                if (null != RuntimeHelper.locationProvinceAdCode) {
                    code = RuntimeHelper.locationProvinceAdCode;
                }
                Log.e(TAG, "handleMessage: " + RuntimeHelper.locationProvinceAdCode);
            }
        }
    };

    /**
     * On grant, starts the shared location client if it is not running and schedules the handler.
     * On a permanent denial, stops the client and offers a dialog whose button opens the app's
     * permission settings.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .onGranted((Action) permissions -> {
                    if (!App.instance.mLocationClient.isStarted()) {
                        App.instance.mLocationClient.start();
                    }
                    handler.sendEmptyMessageDelayed(0, 2000);
                })
                .onDenied(permissions -> {
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                    if (AndPermission.hasAlwaysDeniedPermission(FillCompanyNameActivity.this, permissions)) {
                        if (App.instance.mLocationClient.isStarted()) {
                            App.instance.mLocationClient.stop();
                        }
                        // The dialog is only shown while the activity exists and is not finishing.
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            showAlertDialog("提示", "在设置-应用-投标E通-权限中开启定位权限,以正常使用投标E通各项功能", "取消",
                                    new String[]{
                                            "去设置"
                                    }, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            switch (position) {
                                                case 0: {
                                                    // 打开应用的权限设置页
                                                    AndPermission.permissionSetting(FillCompanyNameActivity.this).execute();
                                                }
                                                break;
                                            }
                                        }
                                    });
                        }
                    }
                })
                .start();
    }

    @Override
    protected void initDatas() {
        // The area list is requested at start, so the picker can open as soon as IsHttpArea turns
        // true.
        HttpAllAreaList();
    }

    private void HttpAllAreaList() {
        HttpManager.getInstance().getAllArea(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {
                AreaOneBean bean = GsonUtil.getBean(result, AreaOneBean.class);
                options1AreaItems.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    options1AreaItems = (ArrayList<AreaOneBean.DataBean>) bean.getData();
                }
                // This flag is set only here, after a reply has been parsed.
                IsHttpArea = true;
            }
        });
    }

    @Override
    protected void getEventinfo(Object event) {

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
    protected void setProgress() {

    }

    @Override
    protected void setListeners() {

    }

    /**
     * Builds a single-column picker over options1AreaItems; the chosen index gives both the shown
     * province text and the code sent on confirm.
     */
    private void showPickerAreaView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1AreaItems.get(options1).getPickerViewText();
                tv_shengfen.setText(tx);
                code = options1AreaItems.get(options1).getCode();
            }
        })
                .setTitleText("省份选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();

        pvOptions.setPicker(options1AreaItems);
        pvOptions.show();
    }

    @Override
    @OnClick({R.id.tv_ConfirmFillCompanyName, R.id.tv_shengfen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ConfirmFillCompanyName:
                // The confirm path runs only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    String inputName = ed_CompanyName.getText().toString().trim();
                    // Checks run in order: a picked company, then a province, then whether the
                    // field still holds the picked name. For example, picking a company and then
                    // editing the text passes the first two checks and fails the last one.
                    if (StringUtils.isNull(name) || StringUtils.isNull(entity_code)) {
                        ToastUtils.show("请检查您输入的企业名称");
                        return;
                    }
                    if (StringUtils.isNull(tv_shengfen.getText().toString())) {
                        ToastUtils.show("请选择您所在的省份");
                        return;
                    }
                    if (inputName.equals(name)) {
                        String position = ed_CompanyPosition.getText().toString().trim();
                        // The region code is sent alongside the province text; position may be
                        // empty.
                        HttpManager.getInstance().saveDept(mContext, entity_code, name, code, tv_shengfen.getText().toString(), position, new DialogObserver<String>(mContext, false) {
                            @Override
                            protected void onBaseNext(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // This local code is the server status and shadows the region
                                    // code field.
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        ToastUtils.show(jsonObject.getString("message"));
                                        // 绑定成功：type 为 0 时清空任务栈进入首页
                                        if (type == 0) {
                                            Intent intent = new Intent(FillCompanyNameActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } else if (type == 1) {
                                            EventBus.getDefault().post(new RefreshFilingBean());
                                        }
                                        // finish runs on every 200 reply, also when type is
                                        // neither 0 nor 1.
                                        finish();
                                    } else {
                                        // Non-200 replies show the server message, or a generic
                                        // text when it is empty.
                                        String message = jsonObject.getString("message");
                                        if (StringUtils.isNotNull(message)) {
                                            ToastUtils.show(message);
                                        } else {
                                            ToastUtils.show("异常");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ToastUtils.show("请重新输入并选择企业");
                    }
                }
                break;
            case R.id.tv_shengfen:
                // Before the area list arrives, a tap only shows a wait toast.
                if (IsHttpArea) {
                    hideSoftKeyboard();
                    showPickerAreaView();
                } else {
                    ToastUtils.show("地区数据正在加载,马上就好哟!");
                }
                break;
        }
    }
}

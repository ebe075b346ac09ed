/*
 * Lets the user edit a profile and change the phone number. initDatas fires three independent
 * requests: agencyUser fills the form plus the current areaId and educationBackgroundId,
 * getAllprojectArea loads the province, city and district tree, and getAllEducation loads the
 * degree list. The pickers overwrite the two ids, and saveUser sends them with the text fields
 * through updateUser. A phone change is a chain in which getUpdateCaptcha requests a code,
 * checkCaptcha verifies it and only then does updateTel store the number; a RefreshFilingBean
 * event reloads the whole profile.
 */
package com.lantavio.tender.activity.MineActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.FillCompanyNameActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.AreaOneBean;
import com.lantavio.tender.bean.RefreshFilingBean;
import com.lantavio.tender.bean.UpdateTelBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息: profile from getBidderUser, saved with updateUser, with area and education picked from
 * getAllprojectArea and getAllEducation; phone change with a code sent to the current phone; company
 * change through FillCompanyNameActivity.
 */
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.PersonalInformationTopPad)
    FrameLayout PersonalInformationTopPad;
    @BindView(R.id.PersonalInformationTitleBar)
    ZTTitleBar PersonalInformationTitleBar;
    @BindView(R.id.et_realName)
    EditText et_realName;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_idnumber)
    EditText et_idnumber;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.et_deptPosition)
    EditText et_deptPosition;
    @BindView(R.id.et_introduction)
    EditText et_introduction;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.et_newTel)
    EditText et_newTel;
    @BindView(R.id.et_captcha)
    EditText et_captcha;
    @BindView(R.id.tv_getCaptcha)
    Button tv_getCaptcha;

    /**
     * The area code sent on save: first the profile's areaId, later the code of the deepest level
     * picked in the area picker; "" when the profile has none.
     */
    private String areaId;
    /**
     * Degree id sent on save, set from the profile and replaced by the education picker.
     */
    private String educationBackgroundId;
    /**
     * The province, city and district tree; empty until getAllprojectArea replies, then replaced
     * as a whole by the reply's data list.
     */
    private List<AreaOneBean.DataBean> areaItems = new ArrayList<>();
    /**
     * Filled in step with educationIds, so index i of both lists names and identifies the same
     * degree; the picker's chosen index is read from both.
     */
    private ArrayList<String> educationNames = new ArrayList<>();
    private ArrayList<String> educationIds = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        PersonalInformationTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        PersonalInformationTitleBar.setTitle("个人信息");
        PersonalInformationTitleBar.setModel(1);
        PersonalInformationTitleBar.setBack(true);
        // Shows the phone cached in UserConfig at once; the profile reply later replaces it only
        // if it carries a non-empty tel.
        tv_tel.setText(UserConfig.getInstance().getPhone());
    }

    @Override
    protected void initDatas() {
        // The three requests are not ordered against each other, so a picker opened before its
        // list arrives works on whatever has loaded so far.
        getPersonalInformation();
        HttpManager.getInstance().getAllprojectArea(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {
                // The reply is mapped through GsonUtil onto AreaOneBean, and its data list becomes
                // the area picker's source.
                areaItems = GsonUtil.getBean(result, AreaOneBean.class).getData();
            }
        });
        HttpManager.getInstance().getAllEducation(mContext, "education", new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {
                try {
                    // Each entry of the data array must have id and name; a parse error stops the
                    // loop and leaves the entries read so far in place.
                    JSONArray data = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        educationIds.add(data.getJSONObject(i).getString("id"));
                        educationNames.add(data.getJSONObject(i).getString("name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {
        //企业修改成功
        if (info instanceof RefreshFilingBean) {
            // Reloads the whole profile, so the company name and both ids match the server after
            // such an event.
            getPersonalInformation();
        }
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

    /**
     * 获取个人信息
     */
    private void getPersonalInformation() {
        // Runs on start and after a RefreshFilingBean event; each successful reply overwrites
        // every form field, including unsaved edits.
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any other code shows the reply's message, or 异常 when it has none, and leaves
                    // the form as it was.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        et_realName.setText(optString(data, "realName"));
                        et_email.setText(optString(data, "email"));
                        et_idnumber.setText(optString(data, "idnumber"));
                        et_address.setText(optString(data, "address"));
                        tv_area.setText(optString(data, "areaName"));
                        tv_education.setText(optString(data, "educationBackground"));
                        et_deptPosition.setText(optString(data, "deptPosition"));
                        et_introduction.setText(optString(data, "introduction"));
                        tv_company.setText(optString(data, "deptName"));
                        if (StringUtils.isNotNull(optString(data, "tel")))
                            tv_tel.setText(optString(data, "tel"));
                        // Keeping the server's ids here means saving without touching a picker
                        // sends the user's current area and degree back unchanged.
                        areaId = optString(data, "areaId");
                        educationBackgroundId = optString(data, "educationBackgroundId");
                    } else {
                        ToastUtils.show(jsonObject.optString("message", "异常"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A missing or JSON-null field reads as "".
     */
    private static String optString(JSONObject data, String name) {
        // isNull is checked first because org.json's optString turns a JSON null into the text
        // "null", which would otherwise appear in the form.
        return data.isNull(name) ? "" : data.optString(name);
    }

    /**
     * The two picker clicks act on every tap; the company, code, phone and save clicks act only
     * when ClickUtil.isFastClick() returns true.
     */
    @OnClick({R.id.tv_area, R.id.tv_education, R.id.tv_company, R.id.tv_getCaptcha, R.id.tv_updateTel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area: //选择地区
                hideSoftKeyboard();
                showPickerAreaView();
                break;
            case R.id.tv_education: //选择学历
                hideSoftKeyboard();
                showPickerEducationView();
                break;
            case R.id.tv_company: //修改企业
                if (ClickUtil.isFastClick()) {
                    startActivity(new Intent(this, FillCompanyNameActivity.class));
                }
                break;
            case R.id.tv_getCaptcha: //获取验证码 (发送至当前手机号)
                if (ClickUtil.isFastClick()) {
                    getUpdateCaptcha();
                }
                break;
            case R.id.tv_updateTel: //修改手机号
                hideSoftKeyboard();
                if (ClickUtil.isFastClick()) {
                    checkCaptcha();
                }
                break;
            case R.id.tv_save: //保存
                hideSoftKeyboard();
                if (ClickUtil.isFastClick()) {
                    saveUser();
                }
                break;
        }
    }

    /**
     * 省/市/区三级选择; areaId is the code of the deepest level chosen.
     */
    private void showPickerAreaView() {
        // Builds the picker's lower levels as parallel name lists: cities.get(i) holds the city
        // names of province i, and districts.get(i).get(j) holds the district names of city j in
        // that province; the first level is areaItems itself.
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> districts = new ArrayList<>();
        for (AreaOneBean.DataBean province : areaItems) {
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNames = new ArrayList<>();
            for (AreaOneBean.DataBean.ChildrenBean city : province.children) {
                cityNames.add(city.name);
                List<String> names = new ArrayList<>();
                for (AreaOneBean.DataBean.ChildrenBeanX district : city.children) {
                    names.add(district.name);
                }
                districtNames.add(names);
            }
            cities.add(cityNames);
            districts.add(districtNames);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Walks down from the province as far as the chosen indices exist. Picking
                // province A, its second city B and B's third district C sets the text to A-B-C
                // and areaId to C's code, while a province without cities yields just A and A's
                // code.
                AreaOneBean.DataBean province = areaItems.get(options1);
                String name = province.name;
                areaId = province.code;
                // The index checks guard against an index past the end of a child list, such as
                // for a province with no cities.
                if (options2 < province.children.size()) {
                    AreaOneBean.DataBean.ChildrenBean city = province.children.get(options2);
                    name += "-" + city.name;
                    areaId = city.code;
                    if (options3 < city.children.size()) {
                        name += "-" + city.children.get(options3).name;
                        areaId = city.children.get(options3).code;
                    }
                }
                tv_area.setText(name);
            }
        })
                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        pvOptions.setPicker(areaItems, cities, districts);
        pvOptions.show();
    }

    private void showPickerEducationView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both parallel lists; only the first picker level is used.
                tv_education.setText(educationNames.get(options1));
                educationBackgroundId = educationIds.get(options1);
            }
        })
                .setTitleText("学历选择")
                .setDividerColor(Color.BLACK)
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        pvOptions.setPicker(educationNames);
        pvOptions.show();
    }

    private void saveUser() {
        String name = et_realName.getText().toString().trim();
        // Only the name is required; the other text fields are sent trimmed even when empty.
        if (StringUtils.isNull(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        // The bundle keys are all that links these values to updateUser, so renaming one changes
        // what the request receives.
        Bundle bundle = new Bundle();
        // An empty areaId, as left by a profile without one, is sent as null rather than "";
        // educationBackgroundId gets no such mapping.
        bundle.putString("areaId", StringUtils.isNotNull(areaId) ? areaId : null);
        bundle.putString("name", name);
        bundle.putString("PersonalEmail", et_email.getText().toString().trim());
        bundle.putString("PersonalidentityNumber", et_idnumber.getText().toString().trim());
        bundle.putString("PersonalAddress", et_address.getText().toString().trim());
        bundle.putString("Personal_Introduction", et_introduction.getText().toString().trim());
        bundle.putString("educationBackgroundId", educationBackgroundId);
        bundle.putString("deptPosition", et_deptPosition.getText().toString().trim());
        HttpManager.getInstance().updateUser(mContext, bundle, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Success only shows a toast; the form is not reloaded, so it keeps what the
                    // user typed.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.show("保存成功");
                    } else {
                        String msg = jsonObject.optString("message");
                        ToastUtils.show(StringUtils.isNotNull(msg) ? msg : "异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUpdateCaptcha() {
        hideSoftKeyboard();
        // The request carries no number, so et_newTel plays no part; the success toast tells the
        // user the code went to the current phone.
        HttpManager.getInstance().askCaptchaForUpdate(mContext, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.show("验证码已发送至当前手机号");
                    } else {
                        String msg = jsonObject.optString("message");
                        ToastUtils.show(StringUtils.isNotNull(msg) ? msg : "异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 校验验证码, 然后修改手机号
     */
    private void checkCaptcha() {
        // Checks run in order and stop at the first failure: an empty number, then a number not
        // exactly 11 characters long (a 10-digit one is rejected), then an empty code. Only the
        // length is checked, not that the characters are digits.
        final String tel = et_newTel.getText().toString().trim();
        if (StringUtils.isNull(tel)) {
            ToastUtils.show("请输入新手机号");
            return;
        }
        if (tel.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        String captcha = et_captcha.getText().toString().trim();
        if (StringUtils.isNull(captcha)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        HttpManager.getInstance().checkCaptcha(mContext, captcha, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        // The number is changed only after the server accepts the code; tel is
                        // final so the callback can pass it on.
                        updateTel(tel);
                    } else {
                        String msg = jsonObject.optString("message");
                        // A rejected code shows the server's message, or 验证码错误 when there is none,
                        // and changes nothing.
                        ToastUtils.show(StringUtils.isNotNull(msg) ? msg : "验证码错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateTel(final String tel) {
        HttpManager.getInstance().updateTel(mContext, tel, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        // The new number is saved to UserConfig first so later reads of getPhone
                        // return it, then shown, and both inputs are cleared for another change.
                        UserConfig.getInstance().putPhone(tel);
                        tv_tel.setText(tel);
                        et_newTel.setText("");
                        et_captcha.setText("");
                        ToastUtils.show("手机号修改成功");
                        // Posts UpdateTelBean on the default EventBus so any subscribed screen can
                        // react to the new number.
                        EventBus.getDefault().post(new UpdateTelBean());
                    } else {
                        // On failure the typed number and code stay in the fields, so the user can
                        // retry.
                        String msg = jsonObject.optString("message");
                        ToastUtils.show(StringUtils.isNotNull(msg) ? msg : "异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Computes a selected construction fee on the server and prints the answer. The fee-type spinner
 * sets chargeType, and showInputs then shows only the inputs that type uses. onClick checks just
 * the visible inputs before sending the raw text values to one of five HttpManager calls. Replies
 * are parsed into beans and rendered by feeText, one block per fee, into tv_ChargeResult. A reply
 * whose code is not 200, or whose data is missing, is shown only as a toast of its message.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ChargeFreeBean;
import com.lantavio.tender.bean.ZiXunFreeBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.ArrayList;
import java.util.Locale;

/*
 * 收费计算: 咨询服务费, 建设单位管理费, 工程设计费, 招标代理服务费, 工程监理费.
 * The kind picks which inputs show; amounts and fees are in 万元, 浮动幅度 in percent.
 */
public class ChargeCalculationActivity extends BaseActivity {
    @BindView(R.id.ChargeCalculationTopPad)
    FrameLayout ChargeCalculationTopPad;
    @BindView(R.id.ChargeCalculationTitleBar)
    ZTTitleBar ChargeCalculationTitleBar;
    @BindView(R.id.sp_ChargeType)/*收费类型*/
    Spinner sp_ChargeType;
    @BindView(R.id.tv_amountName)
    TextView tv_amountName;
    @BindView(R.id.ed_amount)/*计费额*/
    EditText ed_amount;
    @BindView(R.id.li_coefficient)
    LinearLayout li_coefficient;
    @BindView(R.id.tv_coefficientName)
    TextView tv_coefficientName;
    @BindView(R.id.ed_coefficient)/*专业(行业)调整系数*/
    EditText ed_coefficient;
    @BindView(R.id.li_fuza)
    LinearLayout li_fuza;
    @BindView(R.id.ed_fuza)/*复杂程度调整系数*/
    EditText ed_fuza;
    @BindView(R.id.li_fujia)
    LinearLayout li_fujia;
    @BindView(R.id.ed_fujia)/*附加调整系数*/
    EditText ed_fujia;
    @BindView(R.id.li_height)
    LinearLayout li_height;
    @BindView(R.id.ed_height)/*高程调整系数*/
    EditText ed_height;
    @BindView(R.id.li_zhaobiaoType)
    LinearLayout li_zhaobiaoType;
    @BindView(R.id.sp_zhaobiaoType)/*招标类型*/
    Spinner sp_zhaobiaoType;
    @BindView(R.id.ed_discount)/*浮动幅度*/
    EditText ed_discount;
    @BindView(R.id.tv_ChargeResult)
    TextView tv_ChargeResult;

    private ArrayList<String> chargeTypes = new ArrayList<>();
    private ArrayList<String> zhaobiaoTypes = new ArrayList<>();
    /**
     * Index into chargeTypes, 0 to 4, in the order the types are added in initViews; every branch
     * in showInputs and onClick depends on that order.
     */
    private int chargeType = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_charge_calculation;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        ChargeCalculationTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        ChargeCalculationTitleBar.setTitle("收费计算");
        ChargeCalculationTitleBar.setModel(1);
        ChargeCalculationTitleBar.setBack(true);
        // The coefficients default to 1.0 and 浮动幅度 defaults to 0, so a plain calculation needs
        // only the amount.
        ed_coefficient.setText("1.0");
        ed_fuza.setText("1.0");
        ed_fujia.setText("1.0");
        ed_height.setText("1.0");
        ed_discount.setText("0");

        chargeTypes.clear();
        chargeTypes.add("咨询服务费");
        chargeTypes.add("建设单位管理费");
        chargeTypes.add("工程设计费");
        chargeTypes.add("招标代理服务费");
        chargeTypes.add("工程监理费");
        ArrayAdapter typeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, chargeTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ChargeType.setAdapter(typeAdapter);
        sp_ChargeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chargeType = position;
                showInputs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        zhaobiaoTypes.clear();
        zhaobiaoTypes.add("货物招标");
        zhaobiaoTypes.add("服务招标");
        zhaobiaoTypes.add("工程招标");
        ArrayAdapter zhaobiaoAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, zhaobiaoTypes);
        zhaobiaoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_zhaobiaoType.setAdapter(zhaobiaoAdapter);
        // Sets the visibility and labels for type 0 before any selection callback arrives.
        showInputs();
    }

    /**
     * Shows the inputs that the chosen fee takes and clears the last result.
     */
    private void showInputs() {
        // Visibility table: 系数 for types 0, 2 and 4; 复杂程度 for 2 and 4; 附加 for 2 only; 高程 for 4
        // only; 招标类型 for 3 only. Type 1 shows none of them.
        li_coefficient.setVisibility(chargeType == 0 || chargeType == 2 || chargeType == 4 ? View.VISIBLE : View.GONE);
        li_fuza.setVisibility(chargeType == 2 || chargeType == 4 ? View.VISIBLE : View.GONE);
        li_fujia.setVisibility(chargeType == 2 ? View.VISIBLE : View.GONE);
        li_height.setVisibility(chargeType == 4 ? View.VISIBLE : View.GONE);
        li_zhaobiaoType.setVisibility(chargeType == 3 ? View.VISIBLE : View.GONE);
        // Type 0 calls the coefficient 行业调整系数, and the other types that show it call it 专业调整系数.
        tv_coefficientName.setText(chargeType == 0 ? "行业调整系数" : "专业调整系数");
        if (chargeType == 0) {
            tv_amountName.setText("估算投资额(万元)");
        } else if (chargeType == 1) {
            tv_amountName.setText("工程总概算(万元)");
        } else if (chargeType == 3) {
            tv_amountName.setText("中标金额(万元)");
        } else {
            tv_amountName.setText("计费额(万元)");
        }
        // Clearing the result keeps a figure from the previous fee type from standing next to the
        // new inputs.
        tv_ChargeResult.setText("");
    }

    @OnClick(R.id.tv_calculate)
    public void onClick(View view) {
        // Goes on only when ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        // All inputs are read as trimmed text and sent without number parsing, so the server
        // receives exactly what was typed.
        String amount = ed_amount.getText().toString().trim();
        String coefficient = ed_coefficient.getText().toString().trim();
        String fuza = ed_fuza.getText().toString().trim();
        String fujia = ed_fujia.getText().toString().trim();
        String height = ed_height.getText().toString().trim();
        String discount = ed_discount.getText().toString().trim();
        if (StringUtils.isNull(amount)) {
            // The toast names the current amount label, e.g. "请输入中标金额(万元)" for type 3.
            ToastUtils.show("请输入" + tv_amountName.getText().toString());
            return;
        }
        // Hidden inputs are skipped here, and each request below takes only the inputs visible for
        // its type; for type 1, only the amount and 浮动幅度 must be filled.
        if (StringUtils.isNull(discount)
                || (li_coefficient.getVisibility() == View.VISIBLE && StringUtils.isNull(coefficient))
                || (li_fuza.getVisibility() == View.VISIBLE && StringUtils.isNull(fuza))
                || (li_fujia.getVisibility() == View.VISIBLE && StringUtils.isNull(fujia))
                || (li_height.getVisibility() == View.VISIBLE && StringUtils.isNull(height))) {
            ToastUtils.show("请补全计算参数");
            return;
        }
        // The keyboard is hidden only once the inputs pass the checks.
        hideSoftKeyboard();
        // Captured before the request so that the result is labelled with the fee that was asked
        // for, even if the spinner changes while the reply is pending.
        final String chargeName = chargeTypes.get(chargeType);
        // 咨询服务费 has its own reply shape with four stage fees, so it gets its own observer and
        // returns early.
        if (chargeType == 0) {
            HttpManager.getInstance().zixunFee(mContext, amount, coefficient, discount, new DialogObserver<String>(mContext, true) {
                @Override
                protected void onBaseNext(String baseBean) {
                    ZiXunFreeBean bean = GsonUtil.getBean(baseBean, ZiXunFreeBean.class);
                    if (bean.code == 200 && bean.data != null) {
                        ZiXunFreeBean.DataBean data = bean.data;
                        // Two 编制 blocks followed by two 评估 blocks, separated by blank lines.
                        tv_ChargeResult.setText(feeText("编制项目建议书", data.bzxmjys, data.bzxmjysProcess)
                                + "\n\n" + feeText("编制可行性研究报告", data.kxxyjbg, data.kxxyjbgProcess)
                                + "\n\n" + feeText("评估项目建议书", data.pgxmjys, data.pgxmjysProcess)
                                + "\n\n" + feeText("评估可行性研究报告", data.pgkxxyjbg, data.pgkxxyjbgProcess));
                    } else {
                        ToastUtils.show(bean.message);
                    }
                }
            });
            return;
        }
        // One observer serves types 1 to 4, which all reply with a single fee and its working.
        DialogObserver<String> observer = new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String baseBean) {
                ChargeFreeBean bean = GsonUtil.getBean(baseBean, ChargeFreeBean.class);
                if (bean.code == 200 && bean.data != null) {
                    tv_ChargeResult.setText(feeText(chargeName, bean.data.fee, bean.data.feeProcess));
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        };
        if (chargeType == 1) {
            HttpManager.getInstance().guanli(mContext, amount, discount, observer);
        } else if (chargeType == 2) {
            // The argument order differs between calls: 设计费 sends fujia after fuza, while 监理费
            // sends height in that slot.
            HttpManager.getInstance().shejiFee(mContext, amount, coefficient, discount, fuza, fujia, observer);
        } else if (chargeType == 3) {
            // The 招标类型 is sent as its label text; e.g. position 1 sends "服务招标".
            HttpManager.getInstance().zhaobiao(mContext, amount, discount, zhaobiaoTypes.get(sp_zhaobiaoType.getSelectedItemPosition()), observer);
        } else {
            HttpManager.getInstance().jianli(mContext, amount, coefficient, discount, fuza, height, observer);
        }
    }

    /**
     * Renders one fee to four decimals, with the working on the next line when
     * StringUtils.isNotNull(process) holds; feeText("工程设计费", 12.5, null) gives "工程设计费：12.5000 万元".
     * Locale.CHINA keeps the dot as the decimal mark.
     */
    private String feeText(String name, double fee, String process) {
        String text = name + "：" + String.format(Locale.CHINA, "%.4f", fee) + " 万元";
        if (StringUtils.isNotNull(process)) {
            text = text + "\n" + process;
        }
        return text;
    }

    @Override
    protected void initDatas() {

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
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }
}

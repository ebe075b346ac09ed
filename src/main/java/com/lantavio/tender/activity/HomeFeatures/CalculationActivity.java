/*
 * Collects bid-scoring settings and one quotation per bidder, sends them as a JSON request, and
 * shows the returned list in a popup dialog. initViews fills the two spinners and attaches the
 * bidder list adapter. Typing a bidder count rebuilds mdatas with one named row per bidder, which
 * the adapter displays and where each row's quotation is held. A submit click runs httpquotation,
 * which checks the removal counts and the quotations, builds the request, and on a 200 response
 * passes the returned data to PupListDialog. The base-price spinner shows or hides the two penalty
 * inputs.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.adapter.BaoJiaListAdapter;
import com.lantavio.tender.adapter.CaluListAdapter;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.BaoJiaListBean;
import com.lantavio.tender.bean.CalulationListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.ArrayList;
import java.util.List;

/*
* 报价得分计算
* */
public class CalculationActivity extends BaseActivity {
    private static final String TAG = "CalculationActivity";
    @BindView(R.id.CalculationTopPad)
    FrameLayout CalculationTopPad;
    @BindView(R.id.CalculationTitleBar)
    ZTTitleBar CalculationTitleBar;
    @BindView(R.id.ed_SpinnerTheir)
    Spinner ed_SpinnerTheir;
    /**
     * Labels for ed_SpinnerTheir; they are filled in initViews, and the selected label is sent
     * unchanged as scoreMethod.
     */
    private ArrayList<String> scoreMethods = new ArrayList<>();

    /*评分方法:SpinnerTheir*/
    @BindView(R.id.ed_tenderNumber)/*投标家数*/
    EditText ed_tenderNumber;
    @BindView(R.id.ed_maximum)/*去除最高数量*/
    EditText ed_maximum;
    @BindView(R.id.ed_minnum)/*去除最低数量*/
    EditText ed_minnum;
    @BindView(R.id.ed_scoreCalculation)/*基准价计算方法:scoreCalculation*/
    Spinner ed_scoreCalculation;
    /**
     * Labels for ed_scoreCalculation; the selected label is sent as basePriceMethod and also
     * decides whether the penalty inputs are visible.
     */
    private ArrayList<String> scoreCalculation = new ArrayList<>();
    @BindView(R.id.ed_greaterThan)/*当报价大于基准价时降x分*/
    EditText ed_greaterThan;
    @BindView(R.id.ed_lessThan)/*当报价小于基准价时降y分*/
    EditText ed_lessThan;
    @BindView(R.id.ed_standard)/*标准分*/
    EditText ed_standard;
    @BindView(R.id.recyc_offer)/*投标家数录入list列表*/
    RecyclerView recyc_offer;
    @BindView(R.id.greaterx)
    TextView greaterx;
    @BindView(R.id.lessx)
    TextView lessx;

    private BaoJiaListAdapter baoJiaListAdapter;
    /**
     * Label most recently chosen in ed_scoreCalculation, set by its selection listener.
     */
    private String scoreCalculationType;
    /**
     * Bidder rows handed to baoJiaListAdapter when it is created; the code changes this list and
     * then calls notifyDataSetChanged, so it expects the adapter to show this same list.
     */
    private List<BaoJiaListBean.DataBean> mdatas=new ArrayList<>();
    /**
     * Scratch list that the count watcher fills with fresh rows before they are copied into
     * mdatas.
     */
    List<BaoJiaListBean.DataBean> beanList=new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_calculation;
    }

    @Override
    protected void initIntent() {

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
    protected void initViews() {
        // Pushes content below the status bar, using 20 pixels when getStatusBarHeight reports 0.
        CalculationTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        CalculationTitleBar.setTitle("报价得分计算");
        CalculationTitleBar.setModel(1);
        CalculationTitleBar.setBack(true);
        recyc_offer.setLayoutManager(new LinearLayoutManager(getContext()));
        baoJiaListAdapter = new BaoJiaListAdapter(R.layout.baojia_list_item_layout,mdatas);
        recyc_offer.setAdapter(baoJiaListAdapter);
        // Clearing before adding keeps the spinner entries from doubling if initViews runs again
        // on the same instance.
        scoreMethods.clear();
        scoreMethods.add("最低报价");
        scoreMethods.add("平均价");
        scoreCalculation.clear();
        scoreCalculation.add("偏离率");
        scoreCalculation.add("基准价/报价*标准分");
        ArrayAdapter scoreMethodAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, scoreMethods);
        scoreMethodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ed_SpinnerTheir.setAdapter(scoreMethodAdapter);
        // Empty listener; httpquotation reads the current choice directly through getSelectedItem
        // instead.
        ed_SpinnerTheir.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter scoreCalculationAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, scoreCalculation);
        scoreCalculationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ed_scoreCalculation.setAdapter(scoreCalculationAdapter);
        ed_scoreCalculation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Branches match on the exact label text, so renaming the entries added above
                // changes which branch runs.
                scoreCalculationType = scoreCalculation.get(position);
                // The deviation-rate label shows both the x and y penalty inputs, and the ratio
                // label hides them; any other label leaves visibility unchanged.
                if (scoreCalculationType.equals("偏离率")){
                    greaterx.setVisibility(View.VISIBLE);
                    ed_greaterThan.setVisibility(View.VISIBLE);
                    lessx.setVisibility(View.VISIBLE);
                    ed_lessThan.setVisibility(View.VISIBLE);
                }else if (scoreCalculationType.equals("基准价/报价*标准分")){
                    greaterx.setVisibility(View.GONE);
                    ed_greaterThan.setVisibility(View.GONE);
                    lessx.setVisibility(View.GONE);
                    ed_lessThan.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ed_tenderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so the rows are always emptied first; if the field ends
                // up blank, afterTextChanged adds nothing and the list stays empty.
                mdatas.clear();
                baoJiaListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString();
                if (StringUtils.isNotNull(text)){
                    Integer count = Integer.valueOf(text);
                    // A count of 0 leaves the list empty. For example, typing 3 gives rows named
                    // 单位1, 单位2 and 单位3, each with only its name set.
                    if (count>0){
                        beanList.clear();
                        mdatas.clear();
                        // Counts from 1 up to and including count, so the row names start at 1
                        // rather than 0.
                        for (int i = 1; i < count+1; i++) {
                            BaoJiaListBean.DataBean dataBean=new BaoJiaListBean.DataBean();
                            dataBean.name="单位"+i;
                            beanList.add(dataBean);

                        }
                        mdatas.addAll(beanList);
                        baoJiaListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void getEventinfo(Object type) {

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

 /*
 * 提交报价计算
 * */
 private  void httpquotation(){
     // The spinner labels are sent as display text, not as indexes.
     String scoreMethod=  ed_SpinnerTheir.getSelectedItem().toString();
     String basePriceMethod=  ed_scoreCalculation.getSelectedItem().toString();
     String tenderCount= ed_tenderNumber.getText().toString(); /*投标家数*/
     String removeMaxCount =  ed_maximum.getText().toString();/*去除最高数量*/
     String removeMinCount =  ed_minnum.getText().toString();/*去除最低数量*/

     // The penalty fields are read and sent even while they are hidden by the ratio method.
     String changeNumWhenQuotationGreaterThanBasePrice =  ed_greaterThan.getText().toString();/*当报价大于基准价时降x分*/
     String changeNumWhenQuotationLessThanBasePrice =  ed_lessThan.getText().toString();/*当报价小于基准价时降y分*/
     String standardScore =  ed_standard.getText().toString();/*标准分*/


     // array gathers one object per bidder, jsonParams is the request body, and
     // jsonbasePriceMethod becomes its nested basePriceMethod object.
     JsonArray array = new JsonArray();/*投标家数录入list列表*/
     JsonObject jsonParams = new JsonObject();
     JsonObject jsonbasePriceMethod = new JsonObject();

     // At least one bidder must remain after removal; a blank count is refused with a message.
     // With 5 bidders, removing 2 highest and 2 lowest (4) passes, while 3 and 2 (5) is rejected.
     try {
         if ((Integer.parseInt(removeMaxCount) + Integer.parseInt(removeMinCount))>=Integer.parseInt(tenderCount)) {
             ToastUtils.show("去除家数不可大于或等于投标家数");
             return;
         }
     } catch (NumberFormatException e) {
         ToastUtils.show("请输入投标家数和去除家数");
         return;
     }
     // Validation and building happen in the same loop, so the first row without a quotation stops
     // the whole submit and nothing is sent.
     for (int i = 0; i < mdatas.size(); i++) {
         if (StringUtils.isNull(mdatas.get(i).bj)) {
             ToastUtils.show("请补全单位报价");
             return;
         }

         JsonObject jsonParamschild = new JsonObject();
         jsonParamschild.addProperty("name", mdatas.get(i).name);
         jsonParamschild.addProperty("quotation", mdatas.get(i).bj);
         jsonParamschild.addProperty("score", "0");
         array.add(jsonParamschild);
     }

     // Every value goes in through addProperty with a String, so the counts, scores and quotations
     // reach the server as JSON strings, not numbers.
     jsonParams.addProperty("scoreMethod", scoreMethod);
     jsonParams.addProperty("standardScore", standardScore);
     jsonParams.addProperty("changeNumWhenQuotationGreaterThanBasePrice", changeNumWhenQuotationGreaterThanBasePrice);
     jsonParams.addProperty("changeNumWhenQuotationLessThanBasePrice", changeNumWhenQuotationLessThanBasePrice);
     jsonbasePriceMethod.addProperty("basePriceMethod", basePriceMethod);
     jsonbasePriceMethod.addProperty("removeMaxCount", removeMaxCount);
     jsonbasePriceMethod.addProperty("removeMinCount", removeMinCount);
     jsonParams.add("basePriceMethod", jsonbasePriceMethod);
     jsonParams.add("bidderInfos", array);

    // The reply comes back as a raw string and is parsed into CalulationListBean; code 200 opens
    // the result dialog, and any other code shows the server's message as a toast.
    HttpManager.getInstance().quotation(mContext, jsonParams, new DialogObserver<String>(mContext,false) {
        @Override
        protected void onBaseNext(String baseBean) {
            CalulationListBean calulationListBean = GsonUtil.getBean(baseBean, CalulationListBean.class);

            if (calulationListBean.code == 200) {
                PupListDialog(calulationListBean.data);
            } else {
                ToastUtils.show(calulationListBean.message);
            }
        }
    });

 }
/******************************************************************* 弹出dialog */
 private void PupListDialog(List<CalulationListBean.DataBean> dataBeanList) {
     // Builds a dialog in the dialogstyle theme that lists the returned results and can be closed
     // by its close button, by Back, or by touching outside.
     final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogstyle);
     LayoutInflater inflater = LayoutInflater.from(getContext());
     View layout = inflater.inflate(R.layout.proclai_list_layout, null);
     final AlertDialog dialog = builder.create();
     dialog.setCanceledOnTouchOutside(true);
     dialog.setCancelable(true);
     // show() runs before setContentView because AlertDialog installs its own content when it is
     // first created, which would replace a layout set earlier.
     dialog.show();
     dialog.setContentView(layout);
     Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

     WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
     // Limits the dialog to 60 percent of the display height; for example, a 2000-pixel-tall
     // display gives 1200 pixels.
     p.height = (int) (d.getHeight() * 0.6);

     dialog.getWindow().setAttributes(p);
     RecyclerView recyc_AnnounceList = layout.findViewById(R.id.recyc_AnnounceList);
     TextView add_and_edit_adress_close = layout.findViewById(R.id.add_and_edit_adress_close);
     TextView add_and_edit_adress_true = layout.findViewById(R.id.add_and_edit_adress_true);
     recyc_AnnounceList.setLayoutManager(new LinearLayoutManager(getContext()));

     CaluListAdapter caluListAdapter=new CaluListAdapter(R.layout.jieguo_item_layout,dataBeanList);
     recyc_AnnounceList.setAdapter(caluListAdapter);

        // Only the close button gets a listener here.
        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

 }

    @OnClick(R.id.tv_submint)
    public void onViewClicked(View view) {
        // httpquotation is called only when ClickUtil.isFastClick() returns true, on top of the
        // debouncing the binding class already applies to this click.
        if (view.getId() == R.id.tv_submint) {
            if (ClickUtil.isFastClick()) {
                httpquotation();
            }
        }
    }
}

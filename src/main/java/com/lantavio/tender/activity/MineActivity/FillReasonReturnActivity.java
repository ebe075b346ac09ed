/*
 * initIntent reads the order id, and a tap on tv_submit checks that a reason was typed before
 * sending it with refund. A reply carrying code 200 closes the screen; any other code shows the
 * server's message. A reply that cannot be parsed is only printed.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import org.json.JSONObject;

/**
 * 填写退款原因: applies for a refund of the order passed by the details screen under "orderId".
 */
public class FillReasonReturnActivity extends BaseActivity {
    @BindView(R.id.FillReasonReturnTopPad)
    FrameLayout FillReasonReturnTopPad;
    @BindView(R.id.FillReasonReturnTitleBar)
    ZTTitleBar FillReasonReturnTitleBar;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Taken from the "orderId" intent extra; stays null if the extra was not passed, and is sent
     * as-is.
     */
    private String orderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_fill_reason_return;
    }

    @Override
    protected void initIntent() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initViews() {
        // Uses 20 as the top padding when the status bar height reads 0, otherwise the height
        // itself.
        FillReasonReturnTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        FillReasonReturnTitleBar.setTitle("申请退款");
        FillReasonReturnTitleBar.setModel(1);
        FillReasonReturnTitleBar.setBack(true);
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

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit: //提交
                hideSoftKeyboard();
                // The reason is trimmed before the check and before sending, so input of only
                // spaces counts as empty and shows the prompt instead of making a request.
                if (StringUtils.isNotNull(et_reason.getText().toString().trim())) {
                    HttpManager.getInstance().refund(mContext, orderId, et_reason.getText().toString().trim(), new DialogObserver<String>(mContext, true) {
                        @Override
                        protected void onBaseNext(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code 200 closes the screen; any other code keeps the typed
                                // reason on screen so the user can resubmit.
                                if (jsonObject.getInt("code") == 200) {
                                    ToastUtils.show("提交成功");
                                    finish();
                                } else {
                                    String msg = jsonObject.optString("message");
                                    // An empty or missing message falls back to 异常.
                                    ToastUtils.show(StringUtils.isNotNull(msg) ? msg : "异常");
                                }
                            } catch (Exception e) {
                                // A reply that is not JSON or lacks an integer code lands here and
                                // shows no toast, leaving the screen open.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    ToastUtils.show("请填写退款原因");
                }
                break;
        }
    }
}

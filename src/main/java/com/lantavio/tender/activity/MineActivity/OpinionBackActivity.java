/*
 * Shows a feedback screen where the user types text against a displayed limit of 1000 characters
 * and submits it through HttpManager.addOpinionBack. initViews pads the root below the status bar,
 * sets up the title bar and attaches a watcher that updates the character counter. A click on the
 * submit view checks for non-blank text, hides the keyboard and sends it. The response is parsed
 * as JSON: code 200 with the expected success text shows that text and closes the screen a second
 * later, while other codes show the server message or a fallback text.
 */
package com.lantavio.tender.activity.MineActivity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

public class OpinionBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.opinionBackTitleBar)
    ZTTitleBar opinionBackTitleBar;
    @BindView(R.id.opinionBackPad)
    FrameLayout opinionBackPad;
    @BindView(R.id.opinionBackEt)
    EditText opinionBackEt;
    @BindView(R.id.opinionBackTvSize)
    TextView opinionBackTvSize;
    @BindView(R.id.tv_tj)
    TextView tv_tj;

    @Override
    protected int initLayout() {
        return R.layout.activity_opinion_back;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Falls back to 20 px of top padding when getStatusBarHeight reports 0, so content is not
        // placed at the very top of the window.
        opinionBackPad.setPadding(0,
                getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this),
                0, 0);
        opinionBackTitleBar.setTitle("意见反馈");
        opinionBackTitleBar.setModel(1);
        opinionBackTitleBar.setBack(true);

        opinionBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length over 1000, e.g. 12 typed characters show
                // 12/1000; at 1000 or more a toast appears on every change.
                opinionBackTvSize.setText(s.length()+"/1000");
                if (s.length() >= 1000) {
                    ToastUtils.show("最多1000字呦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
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
    protected void getEventinfo(Object object) {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    /**
     * The binding class routes clicks on tv_tj here.
     */
    @OnClick({R.id.tv_tj})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tj:
                // Trimmed so text made only of spaces counts as empty and gets the prompt instead
                // of a request.
                if (StringUtils.isNotNull(opinionBackEt.getText().toString().trim())) {
                    hideSoftKeyboard();
                    opinionSubmission();
                } else {
                    ToastUtils.show("请填写后再次提交");
                }
                break;
        }
    }

    private void opinionSubmission() {
        // The first two arguments are always passed empty; only the trimmed feedback text changes
        // from call to call.
        HttpManager.getInstance().addOpinionBack(mContext,
                "",
                "",
                opinionBackEt.getText().toString().trim(),
                new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any code other than 200 goes to the else branch; a 200 whose data
                            // differs from the expected success text shows nothing and keeps the
                            // screen open.
                            if (json.getInt("code") == 200) {
                                String data = json.getString("data");
                                if (data.equals("提交成功")) {
                                    ToastUtils.show(data);
                                    // finish is delayed by 1000 ms so the toast is visible before
                                    // the screen closes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                            } else {
                                String data = json.getString("message");
                                if (StringUtils.isNotNull(data)) {
                                    ToastUtils.show(data);
                                } else {
                                    ToastUtils.show("异常");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}

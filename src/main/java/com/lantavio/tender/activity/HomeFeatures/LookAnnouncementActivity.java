/*
 * Shows one project's announcement of the type picked in a spinner. initViews takes the project id
 * from UserConfig, fills the spinner with six type labels and listens for selections. Each
 * selection turns its label into a request code in announceType and calls getAnnounce; Android's
 * spinner also reports its initial selection, so the first type loads when the screen opens.
 * getAnnounce requests that project's announcement of that type, then either renders the content
 * with XRichText or shows a not-published message naming the selected label.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrichtext.XRichText;

import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.GetReleaseAnnounceBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看公告
 */
public class LookAnnouncementActivity extends BaseActivity {
    @BindView(R.id.LookAnnouncementTopPad)
    FrameLayout LookAnnouncementTopPad;
    @BindView(R.id.LookAnnouncementTitleBar)
    ZTTitleBar LookAnnouncementTitleBar;
    @BindView(R.id.spinner_AnnounceType)
    Spinner spinner_AnnounceType;
    @BindView(R.id.tv_notRelease)
    TextView tv_notRelease;
    @BindView(R.id.richText)
    XRichText richText;

    /**
     * Read once in initViews from UserConfig, so every request on this screen uses the project
     * that was current when it opened.
     */
    private String projectID;
    //公告类型
    private ArrayList<String> announceTypes = new ArrayList<>();
    /**
     * Request code sent by getAnnounce. The spinner listener sets it before each call, and it
     * stays empty until the first selection.
     */
    String announceType = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_look_announcement;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        //动态修改标题栏
        LookAnnouncementTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        LookAnnouncementTitleBar.setTitle("查看公告");
        LookAnnouncementTitleBar.setModel(1);
        LookAnnouncementTitleBar.setBack(true);
        projectID = UserConfig.getInstance().getProjectID();
        // Cleared first so the spinner only ever holds these six labels.
        announceTypes.clear();
        announceTypes.add("招标公告");
        announceTypes.add("资格预审公告");
        announceTypes.add("补遗答疑公告");
        announceTypes.add("中标公告");
        announceTypes.add("异常公告");
        announceTypes.add("候选人公示公告");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                mContext, android.R.layout.simple_spinner_item, announceTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_AnnounceType.setAdapter(adapter);
        spinner_AnnounceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps by label text rather than by position, so a label added to announceTypes
                // without a matching branch keeps sending the previous code. Example: position 3,
                // the fourth label, sets zhongbiaogg.
                if (announceTypes.get(position).toString().equals("招标公告")) {
                    announceType = "zbgg";
                } else if (announceTypes.get(position).toString().equals("资格预审公告")) {
                    announceType = "zgysgg";
                } else if (announceTypes.get(position).toString().equals("补遗答疑公告")) {
                    announceType = "bydygg";
                } else if (announceTypes.get(position).toString().equals("中标公告")) {
                    announceType = "zhongbiaogg";
                } else if (announceTypes.get(position).toString().equals("异常公告")) {
                    announceType = "ycgg";
                } else if (announceTypes.get(position).toString().equals("候选人公示公告")) {
                    announceType = "hxrgsgg";
                }
                // Runs after announceType is set, so the request always carries the code of the
                // item just selected.
                getAnnounce();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {

    }

    private void getAnnounce() {
        HttpManager.getInstance().getggbyprojectid(mContext, projectID, announceType, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String t) {
                // Parses the raw response with GsonUtil. Only code 200 updates the views; any
                // other code just toasts the server message and leaves the previous content
                // showing.
                GetReleaseAnnounceBean bean = GsonUtil.getBean(t,GetReleaseAnnounceBean.class);
                if (bean.code == 200) {
                    if (bean.data!=null){
                        // Content wins: a non-empty ggContent is rendered. Failing that, a present
                        // ggName shows the not-published text. If both are empty, the views keep
                        // their previous state.
                        if (StringUtils.isNotNull(bean.data.ggContent)){
                            tv_notRelease.setVisibility(View.GONE);
                            richText.setVisibility(View.VISIBLE);
                            richText.callback(new XRichText.Callback() {
                                @Override
                                public boolean onLinkClick(String url) {
                                    return false;
                                }

                                @Override
                                public void onImageClick(List<String> urlList, int position) {

                                }

                                @Override
                                public void onFix(XRichText.ImageHolder holder) {
                                    // Images cycle left, center, right by position: 0 and 3 go
                                    // left, 1 and 4 center, 2 and 5 right. Each one is given a
                                    // fixed size of 550 by 400.
                                    if (holder.getPosition() % 3 == 0) {
                                        holder.setStyle(XRichText.Style.LEFT);
                                    } else if (holder.getPosition() % 3 == 1) {
                                        holder.setStyle(XRichText.Style.CENTER);
                                    } else {
                                        holder.setStyle(XRichText.Style.RIGHT);
                                    }
                                    holder.setWidth(550);
                                    holder.setHeight(400);
                                }
                            }).text(bean.data.ggContent);
                        }else if (StringUtils.isNotNull(bean.data.ggName)){
                            // The message appends the spinner's current label, for example 暂未发布
                            // followed by 中标公告.
                            tv_notRelease.setText("暂未发布"+spinner_AnnounceType.getSelectedItem().toString());
                            tv_notRelease.setVisibility(View.VISIBLE);
                            richText.setVisibility(View.GONE);
                        }
                    }else {
                        // A null data object is treated like a response with only a name: the
                        // not-published text replaces the rich text.
                        tv_notRelease.setText("暂未发布"+spinner_AnnounceType.getSelectedItem().toString());
                        tv_notRelease.setVisibility(View.VISIBLE);
                        richText.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    @Override
    protected void getEventinfo(Object event) {

    }

    @Override
    protected void setProgress() {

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
}

/*
 * Full-screen viewer that loads the image at the "url" intent extra into a zoomable view under a
 * "查看回执" title bar. The image load in initViews relies on initIntent having stored url first. The
 * back text posts an ExisBean on the default EventBus before closing, while tapping the image
 * closes the screen without posting anything.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ExisBean;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.SwZoomDragImageView;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class ShowQianMActivity extends BaseActivity {
    @BindView(R.id.tv_Back)
    TextView tv_Back;
    @BindView(R.id.ShowBigPictureTopPad)
    FrameLayout ShowBigPictureTopPad;
    @BindView(R.id.ShowBigPictureTitleBar)
    ZTTitleBar ShowBigPictureTitleBar;
    @BindView(R.id.im_phot)
    SwZoomDragImageView im_phot;
    /**
     * Set from the intent in initIntent; stays null when the extra is missing.
     */
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_show_qian_m;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initViews() {
        // Pushes the title bar below the status bar; a reported height of 0 falls back to 20 px,
        // e.g. a height of 63 gives a top padding of 63.
        ShowBigPictureTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        ShowBigPictureTitleBar.setTitle("查看回执");
        ShowBigPictureTitleBar.setModel(1);
        ShowBigPictureTitleBar.setBack(true);
        // When StringUtils.isNotNull rejects url, nothing is loaded and the image view stays
        // blank.
        if (StringUtils.isNotNull(url)) {
            GlideUtils.getInstance().loadNoCacheImage(mContext, url, im_phot);

        }
    }

    @Override
    protected void initDatas() {
        tv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so subscribers are notified while this
                // activity still exists.
                EventBus.getDefault().post(new ExisBean());
                finish();
            }
        });
        im_phot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Unlike the back text, closing from the image sends no ExisBean.
               finish();
            }
        });

    }

    /**
     * Events delivered through the base class are ignored here.
     */
    @Override
    protected void getEventinfo(Object o) {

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
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }
}

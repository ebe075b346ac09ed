/*
 * Introduces the app with three swipeable coloured pages and a page counter, then hands over to
 * the log-in screen. The pager's pages are built in code from two parallel static arrays. The
 * counter text is set once in initViews and kept in step by a page-change listener added in
 * setListeners.
 */
package com.lantavio.tender.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantavio.tender.R;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.base.BaseActivity;

/**
 * 功能引导页: shown once, on the first launch. "立即体验" leads on to the log-in page.
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_guide_page)
    TextView tvGuidePage;
    @BindView(R.id.tv_experience)
    TextView tvExperience;

    /**
     * The text before the line break is a page's heading, and the rest is its description.
     */
    private static final String[] PAGES = {"项目报名\n在线报名、上传资料、审核进度一手掌握",
            "企业查询\n竞争对手、关联企业、股东信息一查便知",
            "资讯工具\n行业动态、文件模板、费用计算随时可用"};
    /**
     * Background colour per page, matched to PAGES by index; both arrays must keep the same length
     * because instantiateItem reads COLORS[position] for every position up to PAGES.length - 1.
     */
    private static final int[] COLORS = {0xFF1F80E6, 0xFF13A89E, 0xFFE6A23C};

    @Override
    protected int initLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain TextView made on demand and returned as its own key object,
                // which isViewFromObject compares by identity and destroyItem removes.
                TextView page = new TextView(mContext);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Starts at "1/3" because the pager opens on the first page.
        tvGuidePage.setText("1/" + PAGES.length);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void setListeners() {
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 shows "3/3".
                tvGuidePage.setText((position + 1) + "/" + PAGES.length);
            }
        });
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

    @OnClick({R.id.tv_experience})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_experience: //立即体验
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here means that going back from the log-in screen does not return to
                // the guide.
                finish();
                break;
        }
    }
}

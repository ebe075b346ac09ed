/*
 * Hosts the four main tabs and runs start-up checks. A CommonTabLayout and a CustomViewPager are
 * kept in step by index, and the pager is filled from four prebuilt fragments in title order.
 * initViews asks the server for a newer version and opens AppUpgradeActivity when one exists. It
 * also checks the user's organisation data, which can redirect to company-name entry or to login,
 * and it requests location permission for the app-wide location client. getEventinfo switches tabs
 * on a SetTab event and shuts the app down on an ExitAppBean.
 */
package com.lantavio.tender.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.lantavio.tender.App;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.FillCompanyNameActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.ExitAppBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.SetTab;
import com.lantavio.tender.bean.TabEntity;
import com.lantavio.tender.bean.UpgradeInfoBean;
import com.lantavio.tender.customview.CustomViewPager;
import com.lantavio.tender.fragment.HomeFragment;
import com.lantavio.tender.fragment.IndustryNewsFragment;
import com.lantavio.tender.fragment.MarketMationFragment;
import com.lantavio.tender.fragment.MineFragment;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.AppActivityManager;
import com.lantavio.tender.utils.ExitUtils;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.PhoneUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.Zuts;
import com.lantavio.tender.utils.alertview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    /**
     * Titles, selected icons and unselected icons are matched by index. They must keep the same
     * order as the fragments added in initViews.
     */
    private String[] mTitles = {"首页", "市场信息", "行业动态", "我的"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private HomeFragment homeFragment;
    private MarketMationFragment marketMationFragment;
    private IndustryNewsFragment industryNewsFragment;
    private MineFragment mineFragment;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //选中
    private int[] mIconSelectIds = {
            R.drawable.new_sy_yes,
            R.drawable.new_industrynews_yes,
            R.drawable.new_hydt_yes,
            R.drawable.new_mine_yes};
    //未选中
    private int[] mIconUnselectIds = {
            R.drawable.new_sy_no,
            R.drawable.new_industrynews_no,
            R.drawable.new_hydt_no,
            R.drawable.new_mine_no};
    /**
     * The starting tab index, which initViews applies to both the tab bar and the pager.
     */
    private int currentItem = 0;
    private String type;

    @Override
    protected void getEventinfo(Object o) {
        // Index 1 is the market information tab. The null checks skip the switch while the views
        // are not bound.
        if (o instanceof SetTab) {
            if (mTabLayout != null && mViewPager != null) {
                mTabLayout.setCurrentTab(1);
                mViewPager.setCurrentItem(1, false);
            }
        } else if (o instanceof ExitAppBean) {
            // Activities are popped first and System.exit is posted 100 ms later, so the exit runs
            // after the current event handling returns on the main thread.
            App.instance.popAllActivity();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 100);
        }
    }

    @Override
    protected void initIntent() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    //创建一个Handler对象
    Handler handler = new Handler();

    @Override
    protected void initViews() {
        homeFragment = HomeFragment.newInstance(mTitles[0]);
        marketMationFragment = MarketMationFragment.newInstance(mTitles[1]);
        industryNewsFragment = IndustryNewsFragment.newInstance(mTitles[2]);
        mineFragment = MineFragment.newInstance(mTitles[3]);

        mFragments.add(homeFragment);
        mFragments.add(marketMationFragment);
        mFragments.add(industryNewsFragment);
        mFragments.add(mineFragment);


        mViewPager.setScanScroll(false);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 5 is above the four pages, so every fragment stays attached once it is
        // created and is not rebuilt on tab changes.
        mViewPager.setOffscreenPageLimit(5);

        mTabEntities.clear();
        //创建默认数据
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //设置数据
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Passing false skips the page-change animation, so a tab tap jumps straight to
                // its page.
                mViewPager.setCurrentItem(i, false);
                if (i == 4) {
                    mTabLayout.hideMsg(4);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        if(mTabLayout != null && mViewPager != null) {
            mTabLayout.setCurrentTab(currentItem);
            mViewPager.setCurrentItem(currentItem, false);
        }

        //版本更新检测
        updateVersionNum();
        organization();
        requestLocationPermission();
    }

    // 检测版本更新
    public void updateVersionNum() {
        // Sends the version from PhoneUtil.getAppVersion. The data bean from the response is
        // passed to AppUpgradeActivity under "beanKey", the key that its initIntent reads.
        HttpManager.getInstance().checkAndGetVersion(mContext, PhoneUtil.getAppVersion(),
                new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String data) {
                        UpgradeInfoBean upgradeInfoBean = GsonUtil.getBean(data, UpgradeInfoBean.class);
                        // A parse failure or a null data field is treated as no update. The prompt
                        // opens only while MainActivity is in the foreground, so a response that
                        // arrives after the user has moved to another screen is dropped.
                        if(upgradeInfoBean != null && upgradeInfoBean.data != null){
                            // 有更新
                            if(AppActivityManager.isForeground(getContext(),MainActivity.class.getName())){
                                // 在当前页,启动提示更新页
                                Intent intent = new Intent(mContext, AppUpgradeActivity.class);
                                intent.putExtra("beanKey", upgradeInfoBean.data);
                                startActivity(intent);
                            }
                        }
                    }

                    // Errors from the version check are ignored, so start-up continues without an
                    // update prompt.
                    @Override
                    protected void onBaseError(int code, String msg) {

                    }
                });
    }

    private void organization() {
        HttpManager.getInstance().agencyUser(this, new DialogObserver<String>(this, false) {
            @Override
            protected void onBaseNext(String data) {
                // A body equal to this literal message counts as a failed request. The message is
                // shown, login opens and this screen finishes.
                if (data.equals("服务器开小差")) {
                    ToastUtils.show(data);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        // Only code 200 counts as success. After success the screen stays open
                        // unless deptName or deptCode is empty. In that case
                        // FillCompanyNameActivity opens with type 0 and this screen closes.
                        if (code == 200) {
                            PersonalInformationBean bean = new Gson().fromJson(data, PersonalInformationBean.class);
                            Log.e(TAG, "onBaseNext: " + bean.data.deptName);
                            if (!StringUtils.isNotNull(bean.data.deptName) || !StringUtils.isNotNull(bean.data.deptCode)) {
                                //为空 跳转到填写单位名称界面
                                Intent intent = new Intent(MainActivity.this, FillCompanyNameActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            if (StringUtils.isNotNull(message)) {
                                ToastUtils.show(message);
                            } else {
                                ToastUtils.show("异常");
                            }
                            // Any other code clears the stored token before opening login, so
                            // LauncherActivity finds an empty token on the next launch.
                            UserConfig.getInstance().putToken("");
                            MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        }
                    } catch (Exception e) {
                        // Malformed JSON, a missing field or a null data bean lands here and is
                        // only printed. The user then stays on this screen.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {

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
     * Serves the prebuilt fragments from mFragments by position, so pages and titles follow the
     * order set in initViews.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // When the permission is granted, the shared App location client is started if it is idle.
        // When it is denied, the client is stopped and a dialog pointing to the permission
        // settings appears. Both steps happen only when at least one permission is denied
        // permanently and this activity is not finishing, so a plain denial changes nothing.
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //启动定位
                        if (!App.instance.mLocationClient.isStarted()) {
                            App.instance.mLocationClient.start();
                        }
                        Log.e(TAG, "initLocation: " + App.instance.mLocationClient.isStarted());
                        if (!Zuts.getInstance().isOpen(mContext)) {
                            return;
                        }
                        if (!App.instance.mLocationClient.isStarted()) {

                        }
                    }
                })
                .onDenied(permissions -> {
                    // 用户拒绝授权回调，这个权限组有权限被拒绝也会执行这里
                    // 只要有一个权限没有授予，都不会走 onGranted(授予权限的回调)
                    // 是否有不再提示并拒绝的权限，如果有，弹窗引导去设置
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        //结束定位
                        if (App.instance.mLocationClient.isStarted()) {
                            App.instance.mLocationClient.stop();
                        }
                        // 当前页面没被销毁，非离开状态
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            showAlertDialog("提示", "在设置-应用-代理秘书-权限中开启定位权限,以正常使用代理秘书各项功能", "取消",
                                    new String[]{"去设置"}, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            // Position 0 is the dialog's only item, the settings
                                            // button, and it opens this app's permission settings
                                            // page.
                                            if (position == 0) {
                                                AndPermission.permissionSetting(MainActivity.this).execute();
                                            }
                                        }
                                    });
                        }
                    }
                })
                .start();
    }

    @Override
    public void onBackPressed() {
        // Exits the process only when ExitUtils.exitBy2Click returns true. Otherwise a toast asks
        // for another Back press.
        if (ExitUtils.exitBy2Click()) {
            System.exit(0);
        } else {
            ToastUtils.show("再按一次退出程序");
        }
    }
}

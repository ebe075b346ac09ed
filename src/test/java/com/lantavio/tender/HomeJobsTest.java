/*
 * Runs the home screen, its market and news tabs and the news screens under Robolectric against
 * the local test server, logged in as one user before each test. main grants location permissions
 * and opens MainActivity; tearDown clears the adcode system property that
 * anAreaWithoutNewsShowsTheEmptyText sets, so later tests see the default area. rows and texts
 * flatten each laid-out list row into its TextView texts, each followed by "|", which is the form
 * the assertions compare. Tests tap through banners, popups, tabs and lists, then check the
 * Intents started, the toasts and the rows shown.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.rebind;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tab;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lantavio.tender.activity.HomeFeatures.IndustryDetailsActivity;
import com.lantavio.tender.activity.HomeFeatures.IndustryNewsActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProjectDetailsActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.ShowBigPictureActivity;
import com.lantavio.tender.activity.WebViewActivity;
import com.lantavio.tender.activity.MineActivity.MyVIPActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.bean.IndustryListBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.customview.CustomViewPager;
import com.lantavio.tender.customview.round_banner.RoundBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J16 home page, J17 market information tab, J18 industry news. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Session token of the logged-in user; the market search URL must end with it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server();
        token = loginAs("13800000001", "abc12345");
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so a set adcode would leak into every later
        // test without this.
        System.clearProperty("tender.location.adcode");
    }

    /** MainActivity as the user opens it, with the location allowed (the device reports 广东省 unless set). */
    private static MainActivity main() {
        // Granted before the activity opens so the location is available as soon as the screen
        // starts; idle(100) lets that startup work run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, null);
        idle(100);
        return main;
    }

    /** The texts the list shows, row by row, once the rows are laid out. */
    private static List<String> rows(RecyclerView list) {
        // Idles first so rows just bound by an adapter update are laid out before they are read.
        idle(50);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth first: each TextView adds its text plus "|", and a group adds its children's strings;
     * a row holding TextViews "A", "" and "B" gives "A||B|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // For views that are neither a TextView nor a ViewGroup the loop condition fails at once,
        // so they add nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void homeShowsBannersAndNoticesAndEachKindOfTapOpensItsTarget() {
        MainActivity main = main();
        // The banner's first child is its ViewPager; the pages are its children.
        ViewPager banner = (ViewPager) ((RoundBanner) main.findViewById(R.id.mBanner)).getChildAt(0);
        TextView marquee = main.findViewById(R.id.tvMsg);
        waitFor(() -> banner.getChildCount() == 2 && marquee.getText().length() > 0);
        assertEquals("关于平台系统升级维护的通知", marquee.getText().toString());
        // The same base URL the app is pointed at, built from the port server() returns.
        String base = "http://127.0.0.1:" + server() + "/dlgj/";

        // The first banner opens a web page, the second the picture viewer with a query string
        // after the file, and the marquee shows its full notice as a toast.
        tap(banner.getChildAt(0));
        assertEquals(base + "h5/intro", started(main, WebViewActivity.class).getStringExtra("url"));
        tap(banner.getChildAt(1));
        assertTrue(started(main, ShowBigPictureActivity.class).getStringExtra("url").startsWith(base + "file/download/big1.png?"));
        tap(marquee);
        toast("平台将于本周六22:00至24:00进行系统维护");

        tap(main.findViewById(R.id.m_sy_Myproject));
        started(main, MyProjectActivity.class);
        tap(main.findViewById(R.id.tv_Tenderannouncement));
        // The tender search page gets the session token appended, so the web page runs as the same
        // user.
        assertTrue(started(main, WebViewActivity.class).getStringExtra("url").endsWith("#/sc/search?sessionId=" + token));
        tap(main.findViewById(R.id.tv_allqb));
        // This button switches the home pager to item 1, the market tab.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void eachPopupActsAsItselfAndClosesItself() {
        MainActivity main = main();
        List<Dialog> popups = new ArrayList<>();
        // Re-collects on every poll the showing dialogs that have start_img, until there are
        // exactly two; the order from getShownDialogs gives vip first.
        waitFor(() -> {
            popups.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.start_img) != null) {
                    popups.add(d);
                }
            }
            return popups.size() == 2;
        });
        Dialog vip = popups.get(0);
        Dialog offer = popups.get(1);
        // Tapping the offer closes only it and shows its toast; the VIP popup stays until its own
        // tap opens MyVIPActivity and closes it.
        tap(offer.findViewById(R.id.start_img));
        waitFor(() -> !offer.isShowing());
        toast("新用户开通会员首月优惠");
        assertTrue(vip.isShowing());
        tap(vip.findViewById(R.id.start_img));
        started(main, MyVIPActivity.class);
        assertFalse(vip.isShowing());
    }

    @Test
    public void marketTabListsPagesRefreshesAndOpensAProject() {
        MainActivity main = main();
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.recyc_MarketMation);
        // The refresh layout is the list's direct parent.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(rows(list).get(0).startsWith("朝阳区学校改扩建工程||北京市朝阳区|"));

        // Loading more adds one row (4 to 5), and once scrolled to the end the last row shows the
        // no-more footer text.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        List<String> shown = rows(list);
        assertEquals("没有更多了|", shown.get(shown.size() - 1));
        // A refresh goes back to the first page of 4 rows.
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(0);

        String first = rows(list).get(0);
        tap(list.getChildAt(0));
        Intent details = started(main, MyProjectDetailsActivity.class);
        assertEquals("1", details.getStringExtra("bindProject"));
        // The row's text begins with the name of the project passed in dataBean, so the tap opens
        // the project that row shows.
        assertTrue(first.startsWith(((MyProjectOneBean.DataBean) details.getParcelableExtra("dataBean")).name + "|"));
    }

    @Test
    public void newsOfTheLocatedAreaListPageByPageAndOpenTheirDetails() {
        MainActivity main = main();   // the device reports 广东省, area 440000
        tab(main, 2);
        RecyclerView tabList = main.findViewById(R.id.recyc_IndustryNewsFragment);
        ((SmartRefreshLayout) tabList.getParent()).autoRefresh();
        // Polls until both rows are bound with text, not merely present.
        waitFor(() -> rows(tabList).size() == 2 && !rows(tabList).get(0).isEmpty());
        assertTrue(rows(tabList).get(0).startsWith("广东省公共资源交易平台升级上线|"));
        tap(tabList.getChildAt(1));
        // The second row opens details with id "4".
        assertEquals("4", started(main, IndustryDetailsActivity.class).getStringExtra("id"));

        tab(main, 0);
        // On the home tab this view opens the industry news screen.
        tap(main.findViewById(R.id.CheckEnterprise));
        IndustryNewsActivity news = open(IndustryNewsActivity.class, started(main, IndustryNewsActivity.class));
        RecyclerView list = news.findViewById(R.id.recyc_IndustryNews);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && !rows(list).get(0).isEmpty());
        tap(list.getChildAt(1));
        IndustryDetailsActivity details = open(IndustryDetailsActivity.class, started(news, IndustryDetailsActivity.class));
        TextView body = details.findViewById(R.id.richText);
        waitFor(() -> body.getText().length() > 0);
        assertEquals("新平台支持全流程电子化交易。", body.getText().toString().trim());
        assertEquals("广东省公共资源交易平台升级上线", text(details.findViewById(R.id.tv_NewsTitle)));
        assertEquals("2024-02-20 09:00:00", text(details.findViewById(R.id.tv_NewsTime)));
        assertEquals("广东省", text(details.findViewById(R.id.tv_Newsarea)));
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        List<String> shown = rows(list);
        assertEquals("没有更多了|", shown.get(shown.size() - 1));
        // a row bound to news without an area shows none, not the area shown before
        ((IndustryListBean.DataBean.RecordsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).areaName = "";
        // rebind binds item 1 onto the holder at position 0, so the area view must show the new
        // empty value, not what that holder showed before.
        assertEquals("", text(rebind(list, 0, 1).findViewById(R.id.tv_MyProjectIntroduction)));
    }

    @Test
    public void anAreaWithoutNewsShowsTheEmptyText() {
        // Set before main() so the located area is this code; the news tab must then show only the
        // empty-text row.
        System.setProperty("tender.location.adcode", "330106");
        MainActivity main = main();
        RecyclerView tabList = main.findViewById(R.id.recyc_IndustryNewsFragment);
        ((SmartRefreshLayout) tabList.getParent()).autoRefresh();
        waitFor(() -> rows(tabList).equals(List.of("暂无资讯|")));
    }
}

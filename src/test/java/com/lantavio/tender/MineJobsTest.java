/*
 * Robolectric tests for the Mine tab and the screens it leads to, against the local test server:
 * the tab itself, personal information, about, orders with refunds, VIP purchase, feedback and the
 * full-size picture. Most tests create a fresh user with newUser and check both the screen and the
 * server record, read back through call. control drives steps done only on the server, such as
 * marking an order paid. MiniProgram is a content provider that the VIP test registers. Its query
 * keeps the launch path in a static field, which the test then reads for the amount, the months
 * and the order id.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.bindCompany;
import static com.lantavio.tender.TestSupport.byText;
import static com.lantavio.tender.TestSupport.call;
import static com.lantavio.tender.TestSupport.control;
import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.installWeChat;
import static com.lantavio.tender.TestSupport.newUser;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.row;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.sms;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tab;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.activity.HomeFeatures.FillCompanyNameActivity;
import com.lantavio.tender.activity.HomeFeatures.GetSerachVipActivity;
import com.lantavio.tender.activity.HomeFeatures.InvoicingListActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.MineActivity.AboutUsActivity;
import com.lantavio.tender.activity.MineActivity.FillReasonReturnActivity;
import com.lantavio.tender.activity.MineActivity.MyRefundApplicationActivity;
import com.lantavio.tender.activity.MineActivity.MyRefundDetailsActivity;
import com.lantavio.tender.activity.MineActivity.MyVIPActivity;
import com.lantavio.tender.activity.MineActivity.OpenVipActivity;
import com.lantavio.tender.activity.MineActivity.OpinionBackActivity;
import com.lantavio.tender.activity.MineActivity.PersonalInformationActivity;
import com.lantavio.tender.activity.ShowBigPictureActivity;
import com.lantavio.tender.activity.WebViewActivity;
import com.lantavio.tender.activity.loginAndRegistered.LoginActivity;
import com.lantavio.tender.bean.RefundAppLicationListBean.DataBean.RecordsBean;
import com.lantavio.tender.utils.UserConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/** J9 Mine tab, J10 personal information, J11 about, J12 orders, J13 VIP, J14 feedback, J15 big picture. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Before
    public void setUp() {
        // Only the server is started here, because each test creates or logs in its own user.
        server();
    }

    private static MainActivity mineTab() {
        // Tab index 3 is the Mine tab these tests work on.
        MainActivity main = open(MainActivity.class, null);
        tab(main, 3);
        return main;
    }

    @Test
    public void mineTabShowsPhoneClearsCacheOpensEntriesAndLogsOut() throws Exception {
        String tel = "13940000009";
        String token = newUser(tel);
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 2 << 20 is 2,097,152 bytes (2 MiB), enough that the cache label shows something other
        // than 0 M before clearing.
        Files.write(junk.toPath(), new byte[2 << 20]);
        MainActivity main = mineTab();
        assertEquals(tel, text(main.findViewById(R.id.myPositionTv)));
        assertNotEquals("0 M", text(main.findViewById(R.id.cacheTv)));
        // Clearing must reset the label to 0 M, show the toast and delete the file put in the
        // cache directory.
        tap(main.findViewById(R.id.cleanCacheRes));
        assertEquals("0 M", text(main.findViewById(R.id.cacheTv)));
        toast("缓存清理成功");
        assertFalse(junk.exists());
        // The two arrays run in parallel: tapping ids[i] must start screens[i].
        int[] ids = {R.id.tvAddressManagement, R.id.tvMyOn, R.id.tvMyInvoice, R.id.tvOpinionBack, R.id.tvMyrefund, R.id.tvMyVip};
        Class<?>[] screens = {PersonalInformationActivity.class, AboutUsActivity.class, InvoicingListActivity.class,
                OpinionBackActivity.class, MyRefundApplicationActivity.class, MyVIPActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            started(main, screens[i]);
        }
        tap(main.findViewById(R.id.tv_GuaranteeOrder));
        // The guarantee-order page URL must end with the user's phone number.
        assertTrue(started(main, WebViewActivity.class).getStringExtra("url").endsWith(tel));
        tap(main.findViewById(R.id.quitLoginBack));
        started(main, LoginActivity.class);
        // After logout the stored token is empty, and the server answers 401 to the old token, so
        // the session also ended on the server.
        assertEquals("", UserConfig.getInstance().getToken());
        assertEquals(401, call("GET", "/dlgj/wx/bidderUser/getBidderUser", token, null).getInt("code"));
    }

    @Test
    public void personalInformationSavesProfileChangesPhoneWithCodeAndCompany() throws Exception {
        String tel = "13940000010";
        String newTel = "13940000011";
        String token = newUser(tel);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.tvAddressManagement));
        PersonalInformationActivity info = open(PersonalInformationActivity.class, started(main, PersonalInformationActivity.class));
        // The company field fills once the profile has loaded.
        waitFor(() -> "杭州西湖造价咨询事务所".equals(text(info.findViewById(R.id.tv_company))));
        assertEquals(tel, text(info.findViewById(R.id.tv_tel)));
        type(info.findViewById(R.id.et_realName), "李四");
        type(info.findViewById(R.id.et_email), "lisi@example.com");
        type(info.findViewById(R.id.et_deptPosition), "造价工程师");
        // For area and then education, the picker is opened and confirmed with its first choice,
        // retrying until the field shows text.
        for (int id : new int[]{R.id.tv_area, R.id.tv_education}) {
            waitFor(() -> {
                tap(info.findViewById(id));
                tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
                return !text(info.findViewById(id)).isEmpty();
            });
        }
        tap(info.findViewById(R.id.tv_save));
        toast("保存成功");
        JSONObject saved = call("GET", "/dlgj/wx/bidderUser/getBidderUser", token, null).getJSONObject("data");
        assertEquals("李四", saved.getString("realName"));
        assertEquals("lisi@example.com", saved.getString("email"));
        // Those first choices are stored as area 110101 and education 1, which a newly opened
        // screen shows back as the region names and the degree name.
        assertEquals("110101", saved.getString("areaId"));
        assertEquals("1", saved.getString("educationBackgroundId"));
        PersonalInformationActivity again = open(PersonalInformationActivity.class, null);
        waitFor(() -> "北京市-北京市-东城区".equals(text(again.findViewById(R.id.tv_area))) && "博士".equals(text(again.findViewById(R.id.tv_education))));

        String before = sms(tel, null);
        // The code is requested and read for the current number, not the new one.
        tap(info.findViewById(R.id.tv_getCaptcha));
        type(info.findViewById(R.id.et_newTel), newTel);
        type(info.findViewById(R.id.et_captcha), sms(tel, before));
        tap(info.findViewById(R.id.tv_updateTel));
        toast("手机号修改成功");
        // The new number must show on this screen, on the Mine tab behind it, and in the server
        // record.
        assertEquals(newTel, text(info.findViewById(R.id.tv_tel)));
        assertEquals(newTel, text(main.findViewById(R.id.myPositionTv)));
        assertEquals(newTel, call("GET", "/dlgj/wx/bidderUser/getBidderUser", token, null).getJSONObject("data").getString("tel"));

        tap(info.findViewById(R.id.tv_company));
        FillCompanyNameActivity fill = open(FillCompanyNameActivity.class, started(info, FillCompanyNameActivity.class));
        // Binding a company finishes the fill screen and updates the company field, while the
        // position typed earlier stays in its field.
        bindCompany(fill, "北京华建监理", 0);
        waitFor(() -> "北京华建监理咨询有限公司".equals(text(info.findViewById(R.id.tv_company))));
        assertTrue(fill.isFinishing());
        assertEquals("造价工程师", text(info.findViewById(R.id.et_deptPosition)));
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        assertEquals("投标助手", text(about.findViewById(R.id.tv_appName)));
        assertEquals("当前版本：V1.0", text(about.findViewById(R.id.tv_version)));
    }

    @Test
    public void ordersPageOnOpensDetailsAndRefundReasonAndReloadWithoutDoubles() throws Exception {
        String tel = "13940000012";
        newUser(tel);
        // 21 paid one-month orders make a first page of 20 and leave one for page two.
        for (int i = 0; i < 21; i++) {
            control("POST", "/test/pay?orderId=o1394" + i + "&tel=" + tel + "&months=1");
        }
        ActivityController<MyRefundApplicationActivity> c = Robolectric.buildActivity(MyRefundApplicationActivity.class).setup();
        MyRefundApplicationActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.recyc_MyRefundApplicationManagement);
        BaseQuickAdapter<?, ?> orders = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> orders.getData().size() == 20);
        ((SmartRefreshLayout) list.findViewById(R.id.MyRefundApplicationRefresh)).autoLoadMore();
        waitFor(() -> orders.getData().size() == 21);

        tap(row(rv, 0));
        // The first order is kept before the refund, so its id can be compared after the reload.
        RecordsBean first = (RecordsBean) orders.getData().get(0);
        MyRefundDetailsActivity details = open(MyRefundDetailsActivity.class, started(list, MyRefundDetailsActivity.class));
        assertEquals("订单编号: " + first.orderId, text(details.findViewById(R.id.tv_orid)));
        assertEquals("项目名称: VIP会员(1个月)", text(details.findViewById(R.id.tv_Invoice_Name)));
        assertEquals("未申请退款", text(details.findViewById(R.id.tv_state)));
        tap(details.findViewById(R.id.tv_refund));
        Intent apply = started(details, FillReasonReturnActivity.class);
        FillReasonReturnActivity reason = open(FillReasonReturnActivity.class, apply);
        // Submitting with no reason is refused with a toast, and the form stays open for the
        // reason to be typed.
        tap(reason.findViewById(R.id.tv_submit));
        toast("请填写退款原因");
        type(reason.findViewById(R.id.et_reason), "重复购买");
        tap(reason.findViewById(R.id.tv_submit));
        toast("提交成功");
        assertTrue(reason.isFinishing());
        // Reopening the form with the same intent asks to refund the same order again, which is
        // refused, and the form stays open.
        FillReasonReturnActivity again = open(FillReasonReturnActivity.class, apply);
        type(again.findViewById(R.id.et_reason), "重复购买");
        tap(again.findViewById(R.id.tv_submit));
        toast("该订单不能申请退款");
        assertFalse(again.isFinishing());

        // back on the list: read again from the first page, no order twice, the order under review
        c.pause().resume();
        // The resume reload starts again from page one, and the set catches any order listed
        // twice, as adding page one to the old 21 rows would.
        waitFor(() -> orders.getData().size() != 21);
        Set<String> ids = new HashSet<>();
        for (Object o : orders.getData()) {
            assertTrue(ids.add(((RecordsBean) o).orderId));
        }
        assertEquals(first.orderId, ((RecordsBean) orders.getData().get(0)).orderId);
        tap(row(rv, 0));
        MyRefundDetailsActivity reviewed = open(MyRefundDetailsActivity.class, started(list, MyRefundDetailsActivity.class));
        assertEquals("退款申请审核中", text(reviewed.findViewById(R.id.tv_state)));
        assertTrue(text(reviewed.findViewById(R.id.tv_reasontime)).startsWith("退款申请时间: 20"));
        // For an order under review, the refund button is hidden.
        assertEquals(View.GONE, reviewed.findViewById(R.id.tv_refund).getVisibility());
    }

    /** The WeChat mini program as the SDK reaches it: it keeps the launch arguments it is given. */
    public static class MiniProgram extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            // The third selection argument is kept as the launch path; the rest of the query is
            // ignored, and null is returned.
            path = args[2];
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be set up and queried.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void confirmPayState(OpenVipActivity open, String expected) {
        // Three seconds of scheduled work run so the pay-state dialog is up before its button is
        // tapped; the toast then gives the state the app found.
        idle(3000);
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付成功"));
        toast(expected);
    }

    @Test
    public void vipPricesTiersStaysUnpaidByAlipayAndShowsDatesOncePaid() throws Exception {
        String tel = "13940000013";
        String token = newUser(tel);
        ActivityController<MyVIPActivity> c = Robolectric.buildActivity(MyVIPActivity.class).setup();
        MyVIPActivity vip = c.get();
        // The yearly price is 360, and the opening screen starts at 30 for one month.
        waitFor(() -> "￥360/年".equals(text(vip.findViewById(R.id.tv_Amount))) && "购买vip".equals(text(vip.findViewById(R.id.tv_buyVIP))));
        assertEquals(tel, text(vip.findViewById(R.id.myPositionTv)));
        tap(vip.findViewById(R.id.tv_buyVIP));
        OpenVipActivity open = open(OpenVipActivity.class, started(vip, OpenVipActivity.class));
        waitFor(() -> "开通资费为:￥30".equals(text(open.findViewById(R.id.tv_ActivationFee)))
                && org.robolectric.util.ReflectionHelpers.getField(open, "myPersonBean") != null);
        // The 6-month tier gives 6 × 30 = 180; one decrease leaves 5 months and 5 × 30 = 150.
        tap(open.findViewById(R.id.img_6y));
        waitFor(() -> "开通资费为:￥180".equals(text(open.findViewById(R.id.tv_ActivationFee))));
        assertEquals("6", text(open.findViewById(R.id.etAmount)));
        tap(open.findViewById(R.id.btnDecrease));
        waitFor(() -> "开通资费为:￥150".equals(text(open.findViewById(R.id.tv_ActivationFee))));
        assertEquals("5", text(open.findViewById(R.id.etAmount)));

        tap(open.findViewById(R.id.alipayLayout));
        tap(open.findViewById(R.id.tv_Confirm_OpenVIP));
        assertTrue(started(open, WebViewActivity.class).getStringExtra("url").contains("/pay/page?orderId="));
        // Nothing was paid for this order, so the state is unpaid and the server still has isVip
        // 0.
        confirmPayState(open, "未支付");
        assertEquals(0, call("GET", "/dlgj/wx/bidderUser/getBidderUser", token, null).getJSONObject("data").getInt("isVip"));

        installWeChat();
        // The provider is registered under the authority the launch queries, so its query receives
        // the launch path.
        Robolectric.setupContentProvider(MiniProgram.class, "com.tencent.mm.sdk.comm.provider");
        tap(open.findViewById(R.id.wxLayout));
        tap(open.findViewById(R.id.tv_Confirm_OpenVIP));
        assertTrue(MiniProgram.path, MiniProgram.path.contains("&amount=150&") && MiniProgram.path.contains("&months=5&"));
        // The regex keeps the word characters after orderId=, and that order is then marked paid
        // for 5 months through the control endpoint.
        String orderId = MiniProgram.path.replaceAll(".*orderId=(\\w+).*", "$1");
        control("POST", "/test/pay?orderId=" + orderId + "&tel=" + tel + "&months=5");
        confirmPayState(open, "开通或续费会员成功");
        assertTrue(open.isFinishing());

        c.pause().resume();
        // The resume reload switches the button to renew, and the shown start and end dates must
        // equal the server's.
        waitFor(() -> "续费vip".equals(text(vip.findViewById(R.id.tv_buyVIP))));
        JSONObject me = call("GET", "/dlgj/wx/bidderUser/getBidderUser", token, null).getJSONObject("data");
        assertEquals(me.getString("vipStartTime"), text(vip.findViewById(R.id.tv_OpenTime)));
        assertEquals(me.getString("vipEndTime"), text(vip.findViewById(R.id.tv_maturityTime)));
    }

    @Test
    public void recommendEntryShowsForIntTypeAndLeadsToSearchVip() {
        OpenVipActivity open = open(OpenVipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class).putExtra("type", 2));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_RecommendNow).getVisibility());
        tap(open.findViewById(R.id.tv_RecommendNow));
        GetSerachVipActivity get = open(GetSerachVipActivity.class, started(open, GetSerachVipActivity.class));
        tap(get.findViewById(R.id.tv_OpenVip));
        started(get, OpenVipActivity.class);
    }

    @Test
    public void feedbackSendsTextAndClosesWhileBlankIsRefused() throws Exception {
        newUser("13940000014");
        OpinionBackActivity op = open(OpinionBackActivity.class, null);
        // Text made only of spaces counts as blank and is refused.
        type(op.findViewById(R.id.opinionBackEt), "   ");
        tap(op.findViewById(R.id.tv_tj));
        toast("请填写后再次提交");
        type(op.findViewById(R.id.opinionBackEt), "好".repeat(300));
        // The counter shows the typed length out of a limit of 1000.
        assertEquals("300/1000", text(op.findViewById(R.id.opinionBackTvSize)));
        type(op.findViewById(R.id.opinionBackEt), "希望增加项目提醒");
        tap(op.findViewById(R.id.tv_tj));
        toast("提交成功");
        // The screen closes after a delay, so a second of scheduled work runs before checking.
        idle(1000);
        assertTrue(op.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bigPictureShowsTheImageAtUrlAndSavesItOnlyWithStorage() {
        // server() returns the port, which goes into the image URL.
        String url = "http://127.0.0.1:" + server() + "/dlgj/file/download/banner1.png";
        ShowBigPictureActivity pic = open(ShowBigPictureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowBigPictureActivity.class).putExtra("url", url));
        ImageView image = pic.findViewById(R.id.im_phot);
        waitFor(() -> image.getDrawable() != null);
        View save = byText(pic.findViewById(R.id.ShowBigPictureTitleBar), "保存");
        // With external storage unmounted, saving shows the permission toast and writes nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        tap(save);
        toast("请至权限中心打开应用权限");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(save);
        // Once mounted, saving writes exactly one file under BarcodeBitmap in the external files
        // dir and sends a broadcast whose data is that file's URI.
        File dir = new File(pic.getExternalFilesDir(null), "BarcodeBitmap");
        toast("保存成功");
        assertEquals(1, dir.listFiles().length);
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(Uri.fromFile(dir.listFiles()[0]),
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
    }
}

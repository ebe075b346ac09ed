/*
 * Drives the tender app's project screens end to end under Robolectric, against a local HTTP
 * server whose port comes from server(). Each test prepares state over HTTP (new users, bound
 * projects, uploaded materials, audits), sets the shared UserConfig token and project ID, and
 * opens activities that read them. It then taps views, waits for asynchronous replies with
 * waitFor, and checks both the screens and the server's stored state through call and control. The
 * static helpers build multi-step server states such as a sign-up awaiting audit, so a test can
 * start from that point. setUp runs before every test; within a test, the order of steps matters
 * because later screens read what earlier calls stored.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.call;
import static com.lantavio.tender.TestSupport.choose;
import static com.lantavio.tender.TestSupport.control;
import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.installCamera;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.newUser;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.picked;
import static com.lantavio.tender.TestSupport.picture;
import static com.lantavio.tender.TestSupport.rebind;
import static com.lantavio.tender.TestSupport.row;
import static com.lantavio.tender.TestSupport.select;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.sms;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.views;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.activity.HomeFeatures.FileChallengeActivity;
import com.lantavio.tender.activity.HomeFeatures.LookAnnouncementActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProfileActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProjectDetailsActivity;
import com.lantavio.tender.activity.HomeFeatures.MyReminderActivity;
import com.lantavio.tender.activity.HomeFeatures.PayBidActivity;
import com.lantavio.tender.activity.HomeFeatures.PayUsageActivity;
import com.lantavio.tender.activity.HomeFeatures.ProjectFilesActivity;
import com.lantavio.tender.activity.HomeFeatures.ShowQianMActivity;
import com.lantavio.tender.activity.HomeFeatures.PreviewProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.SelectMyProfileActivity;
import com.lantavio.tender.activity.HomeFeatures.SignReviewProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.ProjectSignActivity;
import com.lantavio.tender.activity.HomeFeatures.SubmitChallengeActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderDocumentActivity;
import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.WebViewActivity;
import com.lantavio.tender.bean.ClarificationListBean;
import com.lantavio.tender.bean.FileChallengeListBean;
import com.lantavio.tender.bean.GetReleaseAnnounceBean;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.OtherListBean;
import com.lantavio.tender.utils.FileUtils;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.UserConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J19 my projects, J20 sign-up, J21 platform fee, J22 bidding files, J23-J27. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectJobsTest {
    /**
     * Runs before every test. It calls server() first, whose return value the upload helper later
     * uses as the port. It grants camera and storage permissions so pickers and camera capture are
     * not stopped by permission checks, and it reports external storage as mounted.
     */
    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage code that checks the mount state sees it as available; j27 downloads into
        // FileUtils.getDownLoadRootPath.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // ------------------------------------------------------------ helpers

    static BaseQuickAdapter<?, ?> adapter(Activity a, int id) {
        // Assumes the id names a RecyclerView whose adapter is a BaseQuickAdapter, and throws
        // ClassCastException otherwise. The result is null until the screen sets an adapter, which
        // is why j20 checks for null before calling getData.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** Cell i of the photo grid inside a materials/documents row. */
    static View cell(View row, int i) {
        // Finds the nested photo grid inside the row, then lets row() return its i-th child.
        return row(row.findViewById(R.id.recyc_MaterialsPhotoList), i);
    }

    /**
     * Counts the grid's items, including the trailing add cell. An empty material therefore gives
     * 1, one file gives 2 (j23), and in j20 a camera photo raises it to 3 before a delete brings
     * it back to 2.
     */
    static int cells(View row) {
        return ((RecyclerView) row.findViewById(R.id.recyc_MaterialsPhotoList)).getAdapter().getItemCount();
    }

    /** Taps a view inside the latest dialog. */
    static void dialogTap(int id) {
        // Needs a dialog to have been shown already; with none, getLatestDialog returns nothing
        // and the lookup throws.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Posts a hand-built multipart body with one part named file (filename a.png, three bytes of
     * content) and returns the fileId from the reply's data object.
     */
    static String upload() throws Exception {
        String b = "----b";
        // The upload path is appended to the local server's port, so the request goes to the same
        // server the screens use.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + "/dlgj/file/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The session header comes from UserConfig rather than a parameter, so the file is
        // uploaded as whichever user UserConfig currently holds.
        c.setRequestProperty("sessionKey", UserConfig.getInstance().getToken());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        // Each multipart line ends with CRLF, and the body closes with the boundary followed by
        // "--". Without that closing marker the server cannot tell where the part ends.
        c.getOutputStream().write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\npng\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The status code is not checked. A reply without data.fileId throws JSONException, which
        // fails the calling test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("fileId");
    }

    /** A new user whose sign-up of the project waits for the audit (every material has a file). */
    static String submitted(String tel, String projectId, String... materials) throws Exception {
        // Builds a sign-up that is waiting for audit. The steps are: create the user, make the
        // project current, bind it, attach one uploaded file per material title, save the contact,
        // then submit. The order matters because each endpoint works on the binding made before
        // it.
        String token = newUser(tel);
        // Stored so that screens opened later load this project.
        UserConfig.getInstance().putProjectID(projectId);
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"" + projectId + "\"}");
        // One fresh upload per title; submitted("x", "1", "a", "b", "c") sends three files, one
        // for each material.
        for (String m : materials) {
            call("POST", "/dlgj/wx/psf/insertProjectSignupFile", token, "{\"fileId\":\"" + upload() + "\",\"name\":\"a.png\",\"projectId\":\""
                    + projectId + "\",\"projectSignupTitle\":\"" + m + "\"}");
        }
        // Saves the contact with auditState 1, the same state j20 sees after the contact step and
        // before the preview's submit.
        call("POST", "/dlgj/wx/bpr/updateLinkman", token, "{\"projectId\":\"" + projectId + "\",\"auditState\":\"1\",\"companyName\":\"杭州西湖造价咨询事务所\","
                + "\"unifiedCode\":\"91330106MA00000004\",\"linkmanName\":\"李四\",\"linkmanTel\":\"" + tel + "\",\"remark\":\"\"}");
        // The submit must answer code 200; any other code fails the test here instead of in a
        // later screen check.
        assertEquals(200, call("POST", "/dlgj/wx/bpr/updateToAudit", token, "{\"projectId\":\"" + projectId + "\"}").getInt("code"));
        return token;
    }

    static void audit(String tel, String projectId, String stateAndReason) throws Exception {
        // stateAndReason is appended to the query unencoded, so callers can pass "4&reason=" plus
        // an encoded reason. That turns into state=4 and a separate reason parameter. State 3
        // shows as approved in j22, and 4 shows as rejected in j20 and j24.
        control("POST", "/test/audit?tel=" + tel + "&projectId=" + projectId + "&state=" + stateAndReason);
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void j19MyProjectsSearchOpenAndLongPressUnbindsOnly() throws Exception {
        // Binds projects 1 and 3, so the list starts with exactly two rows.
        String token = newUser("13960000001");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"1\"}");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"3\"}");
        MyProjectActivity a = open(MyProjectActivity.class, null);
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 2);
        // A width above zero shows the search box was really laid out; GraphicsMode NATIVE makes
        // layout measure views.
        assertTrue(a.findViewById(R.id.et_search_Project).getWidth() > 0);
        SmartRefreshLayout more = a.findViewById(R.id.allOrderRefresh);
        // With both projects already on the first page, the load-more request ends with the
        // adapter holding one footer view.
        more.autoLoadMore();
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getFooterLayoutCount() == 1);
        type(a.findViewById(R.id.et_search_Project), "西湖");
        tap(a.findViewById(R.id.re_SearchItem));
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 1);
        // After a new search the refresh layout accepts another load-more request and returns
        // true.
        assertTrue(more.autoLoadMore());
        assertEquals("西湖景区绿化提升项目", text(row(a.findViewById(R.id.recyc_MyProject), 0).findViewById(R.id.tv_MyProject_Name)));

        // A plain tap opens the details with bindProject "0" (already bound) and stores the row's
        // project ID in UserConfig.
        tap(row(a.findViewById(R.id.recyc_MyProject), 0));
        Intent details = started(a, MyProjectDetailsActivity.class);
        assertEquals("0", details.getStringExtra("bindProject"));
        assertEquals("3", UserConfig.getInstance().getProjectID());

        // a long press (held, then released) asks, and confirming unbinds; the details do not open
        View item = row(a.findViewById(R.id.recyc_MyProject), 0);
        // The press is built by hand: DOWN at time t, a one-second idle so the long-press timeout
        // passes, then UP at t + 1000 at the same point.
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1000);
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        assertEquals("是否要删除该项目?", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        toast("删除成功");
        // Confirming removes the row locally at once, without a reload.
        assertEquals(0, adapter(a, R.id.recyc_MyProject).getData().size());
        // A further second passes with no started activity, so the release after the long press is
        // not treated as a click.
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The server still reports one bound project (project 1), so the long press unbound only
        // the pressed project.
        assertEquals(1, call("POST", "/dlgj/wx/project/getPageProject", token, "{\"page\":{\"current\":1,\"size\":20}}").getJSONObject("data").getInt("total"));
    }

    @Test
    public void j20SignUpFromSearchToAudit() throws Exception {
        String token = newUser("13960000010");
        SignReviewProjectActivity search = open(SignReviewProjectActivity.class, null);
        // With no project bound yet, the search screen lists all four projects from the server.
        waitFor(() -> adapter(search, R.id.recyc_MyProject).getData().size() == 4);
        type(search.findViewById(R.id.et_search_Project), "西湖");
        tap(search.findViewById(R.id.re_SearchItem));
        waitFor(() -> adapter(search, R.id.recyc_MyProject).getData().size() == 1);
        tap(row(search.findViewById(R.id.recyc_MyProject), 0));
        Intent toDetails = started(search, MyProjectDetailsActivity.class);
        // Entering from search passes bindProject "1". The my-projects path in j19 passes "0".
        assertEquals("1", toDetails.getStringExtra("bindProject"));

        // opening binds (again on resume without harm) and shows facts, state and log
        org.robolectric.android.controller.ActivityController<MyProjectDetailsActivity> dc =
                Robolectric.buildActivity(MyProjectDetailsActivity.class, toDetails).setup();
        MyProjectDetailsActivity details = dc.get();
        // A freshly bound project shows the not-signed-up status.
        waitFor(() -> "未报名".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        // Resuming repeats the bind and reload. The log adapter is then checked to hold exactly
        // one entry, so the second bind did not add another.
        dc.pause().resume();
        waitFor(() -> adapter(details, R.id.recyc_MyProjectdeiled) != null
                && adapter(details, R.id.recyc_MyProjectdeiled).getData().size() == 1);
        assertEquals("西湖景区绿化提升项目", text(details.findViewById(R.id.MyProjectDetails_Name)));
        tap(details.findViewById(R.id.tv_Sign));
        started(details, ProjectSignActivity.class);

        // materials: a gallery picture, a camera photo (skew-corrected), then one deleted
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        // Project 3 asks for one material, and the company name is filled from the user's own
        // data.
        waitFor(() -> adapter(sign, R.id.recyc_MaterialsDetails).getData().size() == 1);
        waitFor(() -> "杭州西湖造价咨询事务所".equals(text(sign.findViewById(R.id.ed_NewCompany))));
        // Cell 0 is the add cell while the material is empty. choose(1) picks the second option in
        // the chooser, the gallery.
        tap(cell(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0), 0));
        choose(1);
        picked(sign, picture("营业执照.png", Color.BLUE));
        toast("报名材料上传成功");
        waitFor(() -> cells(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0)) == 2);

        installCamera();
        // Clears recorded toasts so the next toast check starts from an empty record.
        ShadowToast.reset();
        // After one file the add cell has moved to index 1, because files come before it.
        // choose(0) takes the camera.
        tap(cell(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0), 1));
        choose(0);
        Intent capture = shadowOf(sign).getNextStartedActivity();
        // The capture intent names the Uri the camera should write to. The shadow content resolver
        // is given a gray picture at that Uri, so the screen reads it as the photo.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(sign.getContentResolver()).registerInputStream(photo, new java.io.FileInputStream(picture("photo.png", Color.GRAY)));
        // Delivers RESULT_OK with an empty intent; the photo is read from the Uri, not from the
        // result data.
        shadowOf(sign).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle(0);
        // The photo opens in a dialog first, and its img_clear view continues the upload.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_clear));
        toast("报名材料上传成功");
        waitFor(() -> cells(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0)) == 3);
        // Deleting file 0 leaves two cells: the camera photo and the add cell.
        tap(cell(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0), 0).findViewById(R.id.img_close));
        toast("删除报名材料成功");
        waitFor(() -> cells(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0)) == 2);

        // contact: a company suggestion fills name and code
        type(sign.findViewById(R.id.ed_NewCompany), "北京华建工程");
        // Typing the name start brings exactly one company suggestion. Tapping it fills both the
        // full name and the credit code.
        waitFor(() -> adapter(sign, R.id.recyc_CompanyNameList).getData().size() == 1);
        tap(row(sign.findViewById(R.id.recyc_CompanyNameList), 0));
        assertEquals("91110105MA00000001", text(sign.findViewById(R.id.ed_NewCompanycode)));
        type(sign.findViewById(R.id.ed_Newperson), "王五");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        Intent toPreview = started(sign, PreviewProjectActivity.class);
        // The preview is opened with type "0" from the sign-up screen.
        assertEquals("0", toPreview.getStringExtra("type"));
        // The confirm step has saved the contact, but auditState is still 1 until the preview
        // submits.
        assertEquals(1, call("GET", "/dlgj/wx/bpr/getAuditState/3", token, null).getJSONObject("data").getInt("auditState"));

        PreviewProjectActivity preview = open(PreviewProjectActivity.class, toPreview);
        // Waits for both the payment reply and the company reply, because they arrive separately.
        waitFor(() -> text(preview.findViewById(R.id.tv_PreviewPayUsers)).contains("未缴纳")
                && !text(preview.findViewById(R.id.tv_PreviewCompany)).isEmpty());
        assertEquals("企业名称: 北京华建工程建设有限公司", text(preview.findViewById(R.id.tv_PreviewCompany)));
        assertEquals("联系人: 王五", text(preview.findViewById(R.id.tv_PreviewPerson)));
        tap(preview.findViewById(R.id.tv_PreviewSubmit));
        toast("提交成功,报名待审核");
        // After submitting, the screen moves on to the platform fee.
        started(preview, PayUsageActivity.class);

        dc.pause().resume();
        // After resume the details reload and show signed up. The filing button then only shows a
        // waiting-for-audit toast instead of opening the files.
        waitFor(() -> "已报名".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        tap(details.findViewById(R.id.tv_ConfirmFiling));
        toast("报名待审核");
        // Rejects with state 4 and a URL-encoded reason. After the next resume, the details show
        // the rejected status and that reason.
        audit("13960000010", "3", "4&reason=" + java.net.URLEncoder.encode("缺少资质证书", "UTF-8"));
        dc.pause().resume();
        waitFor(() -> "审核不通过".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        assertEquals("缺少资质证书", text(details.findViewById(R.id.tv_rejection)));
    }

    @Test
    public void j21PlatformFeeWeChatUnpaidAlipayPageAndServerRefusal() throws Exception {
        // Starts from a sign-up awaiting audit on project 3 with one material, so the fee screen
        // has an order to load.
        String token = submitted("13960000005", "3", "营业执照");
        PayUsageActivity a = open(PayUsageActivity.class, null);
        // WeChat also needs the user's own reply, which may come after the order's
        waitFor(() -> "需缴纳平台使用费:100元".equals(text(a.findViewById(R.id.tv_ActivationFee)))
                && org.robolectric.util.ReflectionHelpers.getField(a, "myPersonBean") != null);
        // The server confirms the fee is unpaid before the first attempt.
        assertEquals("未支付", call("GET", "/dlgj/wx/bpr/getPaidStateOfSignupAmount/3", token, null).getString("data"));
        // With the default method, confirming is followed three seconds later by a dialog asking
        // the user to confirm the payment state. Confirming it checks the server, which still says
        // unpaid, so the screen stays open.
        tap(a.findViewById(R.id.tv_Confirm_OpenVIP));
        idle(3000);
        assertEquals("确认支付状态!", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        toast("未支付");
        assertFalse(a.isFinishing());

        // Choosing Alipay and confirming finishes the fee screen and opens a web view on the
        // server's pay page for the order.
        tap(a.findViewById(R.id.alipayLayout));
        tap(a.findViewById(R.id.tv_Confirm_OpenVIP));
        waitFor(a::isFinishing);
        assertTrue(started(a, WebViewActivity.class).getStringExtra("url").contains("/pay/page?orderId="));

        // once paid, the server refuses another order and the screen shows why instead of a page
        control("POST", "/test/projectPay?tel=13960000005&projectId=3&kind=signup");
        // The control call has marked the fee paid. The new order request is refused, so the
        // screen shows the server's message, starts nothing and stays open.
        PayUsageActivity again = open(PayUsageActivity.class, null);
        waitFor(() -> text(again.findViewById(R.id.tv_ActivationFee)).contains("100"));
        tap(again.findViewById(R.id.alipayLayout));
        tap(again.findViewById(R.id.tv_Confirm_OpenVIP));
        toast("平台使用费已缴纳");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());

        // without the user (session ended) or the order (unknown project), confirming pays nothing
        UserConfig.getInstance().putToken("ended");
        // With the token replaced by an unknown one, the fee text still loads, and confirming must
        // not crash the screen.
        PayUsageActivity noUser = open(PayUsageActivity.class, null);
        waitFor(() -> text(noUser.findViewById(R.id.tv_ActivationFee)).contains("100"));
        tap(noUser.findViewById(R.id.tv_Confirm_OpenVIP));
        UserConfig.getInstance().putProjectID("999");
        // Project 999 does not exist. The screen toasts that, and neither payment path finishes
        // it.
        PayUsageActivity noOrder = open(PayUsageActivity.class, null);
        toast("项目不存在");
        tap(noOrder.findViewById(R.id.alipayLayout));
        tap(noOrder.findViewById(R.id.tv_Confirm_OpenVIP));
        assertFalse(noOrder.isFinishing());
    }

    @Test
    public void j22BiddingFilesFeeAlipayOfflinePaymentAndReceipt() throws Exception {
        // Project 1 needs three materials, so all three are uploaded. Audit state 3 then approves
        // the sign-up.
        String token = submitted("13960000006", "1", "营业执照", "资质证书", "授权委托书");
        audit("13960000006", "1", "3");
        // The server's project record is parsed with Gson into the bean that the details screen
        // takes as its dataBean extra.
        MyProjectOneBean.DataBean bean = new com.google.gson.Gson().fromJson(
                call("GET", "/dlgj/wx/project/getById/1", token, null).getJSONObject("data").toString(), MyProjectOneBean.DataBean.class);
        MyProjectDetailsActivity details = open(MyProjectDetailsActivity.class,
                new Intent().putExtra("dataBean", bean).putExtra("bindProject", "0"));
        waitFor(() -> "审核通过".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        // With an approved sign-up, the filing button opens the project files screen.
        tap(details.findViewById(R.id.tv_ConfirmFiling));
        org.robolectric.android.controller.ActivityController<ProjectFilesActivity> fc =
                Robolectric.buildActivity(ProjectFilesActivity.class, started(details, ProjectFilesActivity.class)).setup();
        ProjectFilesActivity files = fc.get();
        waitFor(() -> "支付状态: 未支付".equals(text(files.findViewById(R.id.tv_BiddingPayState))));
        waitFor(() -> "标书费: 500元".equals(text(files.findViewById(R.id.tv_BiddingFileAmount))));
        waitFor(() -> adapter(files, R.id.recyc_ProjectAttachement).getData().size() == 1);

        tap(files.findViewById(R.id.tv_PayBid));
        Intent toPay = started(files, PayBidActivity.class);
        // The pay screen gets the bidding file's ID "1" from the files screen.
        assertEquals("1", toPay.getStringExtra("biddingFileId"));
        PayBidActivity pay = open(PayBidActivity.class, toPay);
        RadioButton company = pay.findViewById(R.id.radio0);
        // The company option becomes checked once the pay screen's data has loaded. radio1 is then
        // hidden and the company image is shown.
        waitFor(company::isChecked);
        assertEquals(View.GONE, pay.findViewById(R.id.radio1).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.img_qiye).getVisibility());
        // The third option shows the offline transfer section, with the bank account filled in.
        tap(pay.findViewById(R.id.radio2));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.li_chone).getVisibility());
        assertEquals("6222020200012345678", text(pay.findViewById(R.id.ed_Bank)));
        ViewGroup bar = pay.findViewById(R.id.PayBidTitleBar);
        // The second-to-last child of the title bar starts the online payment. The test expects a
        // failure toast from it here.
        tap(bar.getChildAt(bar.getChildCount() - 2));
        toast("支付失败");
        // Confirming offline payment asks in a dialog; accepting sends a reminder, and the server
        // then holds the pending-confirmation state.
        tap(pay.findViewById(R.id.tv_Confirm_by));
        dialogTap(R.id.tv_goto_open);
        toast("提醒成功");
        assertEquals("待确认", call("GET", "/dlgj/wx/bpr/getPaidStateOfBiddingFileAmount/1", token, null).getJSONObject("data").getString("paidState"));
        control("POST", "/test/projectPay?tel=13960000006&projectId=1&kind=bid");
        // After the control call marks the fee paid, resuming reloads the files, and the
        // attachment gets a non-empty filePath.
        fc.pause().resume();
        waitFor(() -> !((OtherListBean.DataBean) adapter(files, R.id.recyc_ProjectAttachement).getData().get(0)).filePath.isEmpty());

        // a supplement file's receipt: submitted as a picture, then shown
        waitFor(() -> adapter(files, R.id.recyc_Clarification).getData().size() == 1);
        // The receipt button first asks for a picture. Once the receipt is accepted, the same
        // button changes its label and opens the receipt viewer with a download URL.
        tap(row(files.findViewById(R.id.recyc_Clarification), 0).findViewById(R.id.tv_ViewReceipt_Look));
        picked(files, picture("receipt.png", Color.RED));
        toast("回执提交成功");
        waitFor(() -> "查看回执".equals(text(row(files.findViewById(R.id.recyc_Clarification), 0).findViewById(R.id.tv_ViewReceipt_Look))));
        tap(row(files.findViewById(R.id.recyc_Clarification), 0).findViewById(R.id.tv_ViewReceipt_Look));
        Intent toReceipt = started(files, ShowQianMActivity.class);
        assertTrue(toReceipt.getStringExtra("url").contains("/file/download/"));
        ShowQianMActivity receipt = open(ShowQianMActivity.class, toReceipt);
        tap(receipt.findViewById(R.id.tv_Back));
        // The viewer's back view finishes it.
        assertTrue(receipt.isFinishing());
        // the row that showed the receipted file, bound to an unviewed one, says nothing of viewed
        assertEquals("已查看", text(row(files.findViewById(R.id.recyc_Clarification), 0).findViewById(R.id.tv_ViewReceipt_State)));
        ((ClarificationListBean.DataBean) adapter(files, R.id.recyc_Clarification).getData().get(0)).bidderState = 1;
        // Sets bidderState to 1 and rebinds row 0. The state text must then be empty, so a reused
        // row keeps no text from its earlier binding.
        assertEquals("", text(rebind(files.findViewById(R.id.recyc_Clarification), 0, 0).findViewById(R.id.tv_ViewReceipt_State)));

        // details without the project's data still confirm into the files; an unknown project's do nothing
        MyProjectDetailsActivity bare = open(MyProjectDetailsActivity.class, new Intent().putExtra("bindProject", "0"));
        // Without dataBean the details screen loads by the project ID in UserConfig, still 1 from
        // submitted, and the filing button still opens the files.
        waitFor(() -> "审核通过".equals(text(bare.findViewById(R.id.MyProjectDetails_status))));
        tap(bare.findViewById(R.id.tv_ConfirmFiling));
        started(bare, ProjectFilesActivity.class);
        UserConfig.getInstance().putProjectID("999");
        // With project 999 the details toast that the project is missing, and the filing button
        // starts nothing.
        MyProjectDetailsActivity unknown = open(MyProjectDetailsActivity.class, new Intent().putExtra("bindProject", "0"));
        toast("项目不存在");
        tap(unknown.findViewById(R.id.tv_ConfirmFiling));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void j23MyDocumentsUploadPickForSignUpAndDelete() throws Exception {
        String token = newUser("13960000007");
        MyProfileActivity docs = open(MyProfileActivity.class, null);
        // The documents screen lists five categories. Each category starts with only its add cell,
        // so the count is 1.
        waitFor(() -> adapter(docs, R.id.recyc_ProjectSign).getData().size() == 5);
        assertEquals(1, cells(row(docs.findViewById(R.id.recyc_ProjectSign), 0)));
        tap(cell(row(docs.findViewById(R.id.recyc_ProjectSign), 0), 0));
        // choose(1) picks from the gallery. After the upload the first category holds the file
        // plus the add cell.
        choose(1);
        picked(docs, picture("licence-doc.png", Color.GREEN));
        toast("上传成功");
        waitFor(() -> cells(row(docs.findViewById(R.id.recyc_ProjectSign), 0)) == 2);

        UserConfig.getInstance().putProjectID("3");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"3\"}");
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        waitFor(() -> adapter(sign, R.id.recyc_MaterialsDetails).getData().size() == 1);
        tap(cell(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0), 0));
        // choose(2), the third chooser option, opens the user's own documents for picking instead
        // of a new upload.
        choose(2);
        Intent toSelect = started(sign, SelectMyProfileActivity.class);
        SelectMyProfileActivity select = open(SelectMyProfileActivity.class, toSelect);
        waitFor(() -> adapter(select, R.id.recyc_ProjectSign).getData().size() == 5);
        // Tapping the uploaded document (cell 0, before the add cell) sets a result and finishes
        // the picker.
        tap(cell(row(select.findViewById(R.id.recyc_ProjectSign), 0), 0));
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the picker's code
        // and intent are handed to the sign-up screen here.
        shadowOf(sign).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(0);
        toast("报名材料上传成功");
        waitFor(() -> cells(row(sign.findViewById(R.id.recyc_MaterialsDetails), 0)) == 2);

        // The documents screen is still live from the start of the test. Deleting there removes
        // the document, and its category drops back to the add cell alone.
        tap(cell(row(docs.findViewById(R.id.recyc_ProjectSign), 0), 0).findViewById(R.id.img_close));
        toast("删除成功");
        waitFor(() -> cells(row(docs.findViewById(R.id.recyc_ProjectSign), 0)) == 1);
    }

    @Test
    public void j25ChallengesSendReturnedOneWithNewAttachmentAndRead() throws Exception {
        String token = newUser("13960000008");
        // Project 2 is made current and bound; the files and challenge screens read it from
        // UserConfig.
        UserConfig.getInstance().putProjectID("2");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"2\"}");
        ProjectFilesActivity files = open(ProjectFilesActivity.class, null);
        ViewGroup bar = files.findViewById(R.id.ProjectFilesTitleBar);
        // The second-to-last child of the files screen's title bar opens the challenge list.
        tap(bar.getChildAt(bar.getChildCount() - 2));
        // Kept as a controller so the list can be resumed after the server changes the challenge.
        org.robolectric.android.controller.ActivityController<FileChallengeActivity> lc =
                Robolectric.buildActivity(FileChallengeActivity.class, started(files, FileChallengeActivity.class)).setup();
        FileChallengeActivity list = lc.get();
        tap(list.findViewById(R.id.tv_challenge));
        SubmitChallengeActivity add = open(SubmitChallengeActivity.class, started(list, SubmitChallengeActivity.class));
        type(add.findViewById(R.id.ed_title), "关于资格条件的质疑");
        tap(add.findViewById(R.id.img_addImg));
        choose(1);
        picked(add, picture("q1.png", Color.YELLOW));
        ImageView shown = add.findViewById(R.id.img_phtot);
        // The picked picture must show in the form before submitting, so the attachment is ready.
        waitFor(() -> shown.getDrawable() != null);
        tap(add.findViewById(R.id.tv_submint));
        toast("质疑提交成功");
        // A successful submit closes the form.
        assertTrue(add.isFinishing());

        lc.pause().resume();
        waitFor(() -> adapter(list, R.id.recyc_FileChallengeList).getData().size() == 1);
        // A new challenge shows the pending-view status.
        assertEquals("待查看", text(row(list.findViewById(R.id.recyc_FileChallengeList), 0).findViewById(R.id.tv_ClarificationIssued)));
        // Reads the stored challenge to get its ID and its first attachment value. The control
        // call then sets status 2 with an opinion, which the list shows as returned.
        JSONObject q = call("GET", "/dlgj/wx/question/list?projectId=2", token, null).getJSONArray("data").getJSONObject(0);
        control("POST", "/test/question?id=" + q.getString("id") + "&status=2&opinion="
                + java.net.URLEncoder.encode("请补充证明材料", "UTF-8"));
        lc.pause().resume();
        waitFor(() -> "已退回".equals(text(row(list.findViewById(R.id.recyc_FileChallengeList), 0).findViewById(R.id.tv_ClarificationIssued))));
        ImageView attached = row(list.findViewById(R.id.recyc_FileChallengeList), 0).findViewById(R.id.img_phtot);
        waitFor(() -> attached.getDrawable() != null);
        // Tapping a returned challenge opens the form for editing, showing the opinion and the old
        // picture.
        tap(row(list.findViewById(R.id.recyc_FileChallengeList), 0));
        Intent toEdit = started(list, SubmitChallengeActivity.class);
        SubmitChallengeActivity edit = open(SubmitChallengeActivity.class, toEdit);
        waitFor(() -> "请补充证明材料".equals(text(edit.findViewById(R.id.tv_ts1))));
        ImageView old = edit.findViewById(R.id.img_phtot);
        waitFor(() -> old.getDrawable() != null);
        // Keeps the old drawable so the wait below can tell when a new picture has replaced it.
        android.graphics.drawable.Drawable before = old.getDrawable();
        tap(edit.findViewById(R.id.img_addImg));
        choose(1);
        picked(edit, picture("q2.png", Color.CYAN));
        waitFor(() -> old.getDrawable() != before);
        tap(edit.findViewById(R.id.tv_submint));
        toast("质疑提交成功");
        // After resubmitting, the server holds status "0" and an attachment different from the
        // first one.
        JSONObject sent = call("POST", "/dlgj/wx/question/get?id=" + q.getString("id"), token, null).getJSONObject("data");
        assertEquals("0", sent.getString("status"));
        assertFalse(q.getString("attachement").equals(sent.getString("attachement")));

        // Reopening the same challenge, now in status "0", gives a read-only form: the title is
        // disabled and the submit view is hidden.
        SubmitChallengeActivity read = open(SubmitChallengeActivity.class, toEdit);
        waitFor(() -> "关于资格条件的质疑".equals(text(read.findViewById(R.id.ed_title))));
        assertFalse(read.findViewById(R.id.ed_title).isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.tv_submint).getVisibility());
        // the row bound to a challenge without an attachment shows no picture
        ((FileChallengeListBean.DataBean) adapter(list, R.id.recyc_FileChallengeList).getData().get(0)).attachementUrl = "";
        // After the URL is cleared, row 0 is rebound. It must not show the picture from its
        // earlier binding.
        View bound = rebind(list.findViewById(R.id.recyc_FileChallengeList), 0, 0);
        assertNull(((ImageView) bound.findViewById(R.id.img_phtot)).getDrawable());
        // An unknown ID makes the form toast that the challenge does not exist.
        SubmitChallengeActivity gone = open(SubmitChallengeActivity.class, new Intent(toEdit).putExtra("id", "999999"));
        toast("质疑不存在");
        tap(gone.findViewById(R.id.img_phtot)); // no details to preview: the tap does nothing
    }

    @Test
    public void signUpRefusesMissingContactBadCodeAndMissingMaterial() throws Exception {
        String token = newUser("13960000011");
        UserConfig.getInstance().putProjectID("3");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"3\"}");
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        // Waits until the code is filled from the user's company, so the checks below run against
        // the filled form.
        waitFor(() -> "91330106MA00000004".equals(text(sign.findViewById(R.id.ed_NewCompanycode))));
        // The checks run in order: a missing contact name first, then a code too short to be valid
        // ("9133"), and only then does the form move on to the preview.
        tap(sign.findViewById(R.id.tv_Confirm_by));
        toast("请填写联系人");
        type(sign.findViewById(R.id.ed_Newperson), "赵六");
        type(sign.findViewById(R.id.ed_NewCompanycode), "9133");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        toast("统一社会信用代码格式不正确");
        type(sign.findViewById(R.id.ed_NewCompanycode), "91330106MA00000004");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        PreviewProjectActivity preview = open(PreviewProjectActivity.class, started(sign, PreviewProjectActivity.class));
        waitFor(() -> text(preview.findViewById(R.id.tv_PreviewPayUsers)).contains("未缴纳"));
        // The material is still empty, so submitting names the missing material. The server's
        // auditState stays 1, so nothing was submitted.
        tap(preview.findViewById(R.id.tv_PreviewSubmit));
        toast("请上传营业执照");
        assertEquals(1, call("GET", "/dlgj/wx/bpr/getAuditState/3", token, null).getJSONObject("data").getInt("auditState"));
    }

    @Test
    public void signUpWithoutAnyCompanyStillSuggestsCompaniesAsTyped() throws Exception {
        // This user is created directly through the captcha, signup and login endpoints, so it has
        // no company on file.
        control("GET", "/dlgj/app/agencyUser/getCaptcha/13960000012");
        call("POST", "/dlgj/wx/bidderUser/appSignup", null, "tel=13960000012&passWord=abc12345&verificationCode=" + sms("13960000012", null));
        String token = loginAs("13960000012", "abc12345");
        UserConfig.getInstance().putProjectID("3");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"3\"}");
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        // The condition types again on every poll, which sends a fresh lookup after the screen's
        // own startup requests have replied. The loop ends once exactly one suggestion is listed.
        waitFor(() -> {
            type(sign.findViewById(R.id.ed_NewCompany), "北京华建工程"); // again until the lookups are back
            return adapter(sign, R.id.recyc_CompanyNameList).getData().size() == 1;
        });
    }

    @Test
    public void j24RemindersListAndClearAll() throws Exception {
        // The rejected sign-up produces exactly one reminder, titled as a failed sign-up audit.
        String token = submitted("13960000002", "3", "营业执照");
        audit("13960000002", "3", "4&reason=" + java.net.URLEncoder.encode("营业执照不清晰", "UTF-8"));
        MyReminderActivity a = open(MyReminderActivity.class, null);
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 1);
        assertEquals("报名审核不通过", text(row(a.findViewById(R.id.recyc_MyProject), 0).findViewById(R.id.tv_MyProject_Name)));
        ((SmartRefreshLayout) a.findViewById(R.id.allOrderRefresh)).autoLoadMore();
        // A load-more with a single reminder ends with one footer view on the adapter.
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getFooterLayoutCount() == 1);
        ViewGroup bar = a.findViewById(R.id.MyReminderTitleBar);
        // The last child of the title bar asks to clear all reminders. Confirming empties the list
        // and leaves the server's total at 0.
        tap(bar.getChildAt(bar.getChildCount() - 1));
        assertEquals("确定要清空提醒吗?", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().isEmpty());
        assertEquals(0, call("GET", "/dlgj/wx/message?pageNum=1&pageSize=20", token, null).getJSONObject("data").getInt("total"));
    }

    @Test
    public void j26AnnouncementShowsTextOfTheChosenType() throws Exception {
        // Logs in a user that already exists on the server and makes project 2 current.
        loginAs("13800000001", "abc12345");
        UserConfig.getInstance().putProjectID("2");
        LookAnnouncementActivity a = open(LookAnnouncementActivity.class, null);
        View rich = a.findViewById(R.id.richText);
        // The default announcement type shows rich text.
        waitFor(() -> rich.getVisibility() == View.VISIBLE);
        // Choosing the second type, which has no announcement yet, hides the rich text and shows
        // the not-released message.
        select(a.findViewById(R.id.spinner_AnnounceType), 1);
        waitFor(() -> "暂未发布资格预审公告".equals(text(a.findViewById(R.id.tv_notRelease))));
        assertEquals(View.GONE, rich.getVisibility());
        // the reply's times come in milliseconds, as the announcement's other times
        assertEquals(1714960800000L, GsonUtil.getBean("{\"code\":200,\"data\":{\"ggfbtimelong\":1714960800000,"
                + "\"wjhqtimelong\":1714960800000,\"wjdjjztimelong\":1715565600000}}", GetReleaseAnnounceBean.class).data.wjhqtimelong);
    }

    @Test
    public void j27TemplatesDownloadTheTappedFileAndOpenIt() throws Exception {
        loginAs("13800000001", "abc12345");
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.all_TenderDocument));
        TenderDocumentActivity a = open(TenderDocumentActivity.class, started(main, TenderDocumentActivity.class));
        // Two template categories are listed. Tapping a row loads that row's own file list into
        // its nested RecyclerView.
        waitFor(() -> adapter(a, R.id.recyc_QualificationFileList).getData().size() == 2);
        View first = row(a.findViewById(R.id.recyc_QualificationFileList), 0);
        tap(first);
        RecyclerView files0 = first.findViewById(R.id.recyc_QualifilesList);
        waitFor(() -> files0.getAdapter() != null && ((BaseQuickAdapter<?, ?>) files0.getAdapter()).getData().size() == 2);
        View second = row(a.findViewById(R.id.recyc_QualificationFileList), 1);
        tap(second);
        RecyclerView files1 = second.findViewById(R.id.recyc_QualifilesList);
        waitFor(() -> files1.getAdapter() != null && ((BaseQuickAdapter<?, ?>) files1.getAdapter()).getData().size() == 1);
        // Opening the second category leaves the first one's list at two files, so each row keeps
        // its own list.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) files0.getAdapter()).getData().size());

        View file = row(files0, 1);
        assertEquals("市政工程施工招标文件范本.docx", text(file.findViewById(R.id.tv_Subcatefiles_Name)));
        // Deletes any earlier file at the download path and makes a directory with the same name.
        // The download then cannot write its file, toasts a failure and dismisses its progress
        // dialog.
        File blocked = new File(FileUtils.getDownLoadRootPath(a), "zb-shigong-shizheng.docx");
        blocked.delete();
        assertTrue(blocked.mkdirs());
        tap(file.findViewById(R.id.img_down_file));
        toast("文件下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Removes the now empty directory so the second download can write the file.
        blocked.delete();
        tap(file.findViewById(R.id.img_down_file));
        // A successful download opens the reader page with the local file path as its url extra.
        Intent open = started(a, X5TbsFileServicePage.class);
        File got = new File(open.getStringExtra("url"));
        // The name is checked only by prefix, and the file must be non-empty.
        assertTrue(got.getName().startsWith("zb-shigong-shizheng"));
        assertTrue(got.length() > 0);
        X5TbsFileServicePage page = open(X5TbsFileServicePage.class, open);
        // The first TextView inside the reader frame shows the downloaded file's name.
        assertEquals(got.getName(), text(views(page.findViewById(R.id.fl_TbsReader), TextView.class).get(0)));
    }
}

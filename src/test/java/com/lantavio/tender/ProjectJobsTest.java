package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.OtherListBean;
import com.lantavio.tender.utils.UserConfig;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** J19 my projects, J20 sign-up, J21 platform fee, J22 bidding files, J23-J27. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectJobsTest {
    @Before
    public void setUp() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // ------------------------------------------------------------ helpers

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void toast(String t) {
        TestSupport.waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    static BaseQuickAdapter<?, ?> adapter(Activity a, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Cell i of the photo grid inside a materials/documents row. */
    static View cell(View row, int i) {
        RecyclerView grid = row.findViewById(R.id.recyc_MaterialsPhotoList);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    static int cells(View row) {
        return ((RecyclerView) row.findViewById(R.id.recyc_MaterialsPhotoList)).getAdapter().getItemCount();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Picks entry i of the bottom choice dialog (拍照 / 从相册选择 / ...). */
    static void choose(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(find(d.getWindow().getDecorView(), ListView.class)).performItemClick(i);
        idle();
    }

    /** Taps a view inside the latest dialog. */
    static void dialogTap(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** A real picture file, as the gallery hands it over. */
    static String picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Plays the picker's answer to the screen that started it. */
    static void picked(Activity a, String path) {
        Intent started = shadowOf(a).getNextStartedActivity();
        ImageItem item = new ImageItem();
        item.path = path;
        item.name = new File(path).getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle();
    }

    /** The server as the logged-in user (setting up state other jobs made). */
    static JSONObject api(String method, String path, String json) throws Exception {
        return new JSONObject(TestSupport.call(method, "/dlgj/" + path, UserConfig.getInstance().getToken(), json));
    }

    static String upload() throws Exception {
        String b = "----b";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestSupport.server() + "/dlgj/file/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("sessionKey", UserConfig.getInstance().getToken());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.getOutputStream().write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\npng\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("fileId");
    }

    /** A new user whose sign-up of the project waits for the audit (every material has a file). */
    static void submitted(String tel, String projectId, String... materials) throws Exception {
        TestSupport.newUser(tel);
        UserConfig.getInstance().putProjectID(projectId);
        api("POST", "wx/project/bindProject", "{\"projectId\":\"" + projectId + "\"}");
        for (String m : materials) {
            api("POST", "wx/psf/insertProjectSignupFile", "{\"fileId\":\"" + upload() + "\",\"name\":\"a.png\",\"projectId\":\""
                    + projectId + "\",\"projectSignupTitle\":\"" + m + "\"}");
        }
        api("POST", "wx/bpr/updateLinkman", "{\"projectId\":\"" + projectId + "\",\"auditState\":\"1\",\"companyName\":\"杭州西湖造价咨询事务所\","
                + "\"unifiedCode\":\"91330106MA00000004\",\"linkmanName\":\"李四\",\"linkmanTel\":\"" + tel + "\",\"remark\":\"\"}");
        assertEquals(200, api("POST", "wx/bpr/updateToAudit", "{\"projectId\":\"" + projectId + "\"}").getInt("code"));
    }

    static void audit(String tel, String projectId, String stateAndReason) throws Exception {
        TestSupport.control("POST", "/test/audit?tel=" + tel + "&projectId=" + projectId + "&state=" + stateAndReason);
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void j19MyProjectsSearchOpenAndLongPressUnbindsOnly() throws Exception {
        TestSupport.newUser("13960000001");
        api("POST", "wx/project/bindProject", "{\"projectId\":\"1\"}");
        api("POST", "wx/project/bindProject", "{\"projectId\":\"3\"}");
        MyProjectActivity a = open(MyProjectActivity.class, null);
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 2);
        assertTrue(a.findViewById(R.id.et_search_Project).getWidth() > 0);
        SmartRefreshLayout more = a.findViewById(R.id.allOrderRefresh);
        more.autoLoadMore();
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getFooterLayoutCount() == 1);
        ((EditText) a.findViewById(R.id.et_search_Project)).setText("西湖");
        tap(a.findViewById(R.id.re_SearchItem));
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 1);
        assertTrue(more.autoLoadMore());
        assertEquals("西湖景区绿化提升项目", text(row(a, R.id.recyc_MyProject, 0).findViewById(R.id.tv_MyProject_Name)));

        tap(row(a, R.id.recyc_MyProject, 0));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(MyProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("0", details.getStringExtra("bindProject"));
        assertEquals("3", UserConfig.getInstance().getProjectID());

        // a long press (held, then released) asks, and confirming unbinds; the details do not open
        View item = row(a, R.id.recyc_MyProject, 0);
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals("是否要删除该项目?", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        toast("删除成功");
        assertEquals(0, adapter(a, R.id.recyc_MyProject).getData().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, api("POST", "wx/project/getPageProject", "{\"page\":{\"current\":1,\"size\":20}}").getJSONObject("data").getInt("total"));
    }

    @Test
    public void j20SignUpFromSearchToAudit() throws Exception {
        TestSupport.newUser("13960000010");
        SignReviewProjectActivity search = open(SignReviewProjectActivity.class, null);
        TestSupport.waitFor(() -> adapter(search, R.id.recyc_MyProject).getData().size() == 4);
        ((EditText) search.findViewById(R.id.et_search_Project)).setText("西湖");
        tap(search.findViewById(R.id.re_SearchItem));
        TestSupport.waitFor(() -> adapter(search, R.id.recyc_MyProject).getData().size() == 1);
        tap(row(search, R.id.recyc_MyProject, 0));
        TestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent toDetails = shadowOf(search).getNextStartedActivity();
        assertEquals("1", toDetails.getStringExtra("bindProject"));

        // opening binds (again on resume without harm) and shows facts, state and log
        org.robolectric.android.controller.ActivityController<MyProjectDetailsActivity> dc =
                Robolectric.buildActivity(MyProjectDetailsActivity.class, toDetails).setup();
        MyProjectDetailsActivity details = dc.get();
        TestSupport.waitFor(() -> "未报名".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        dc.pause().resume();
        TestSupport.waitFor(() -> adapter(details, R.id.recyc_MyProjectdeiled) != null
                && adapter(details, R.id.recyc_MyProjectdeiled).getData().size() == 1);
        assertEquals("西湖景区绿化提升项目", text(details.findViewById(R.id.MyProjectDetails_Name)));
        tap(details.findViewById(R.id.tv_Sign));
        assertEquals(ProjectSignActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // materials: a gallery picture, a camera photo (skew-corrected), then one deleted
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        TestSupport.waitFor(() -> adapter(sign, R.id.recyc_MaterialsDetails).getData().size() == 1);
        TestSupport.waitFor(() -> "杭州西湖造价咨询事务所".equals(text(sign.findViewById(R.id.ed_NewCompany))));
        tap(cell(row(sign, R.id.recyc_MaterialsDetails, 0), 0));
        choose(1);
        picked(sign, picture("营业执照.png", Color.BLUE));
        toast("报名材料上传成功");
        TestSupport.waitFor(() -> cells(row(sign, R.id.recyc_MaterialsDetails, 0)) == 2);

        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(sign.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowToast.reset();
        tap(cell(row(sign, R.id.recyc_MaterialsDetails, 0), 1));
        choose(0);
        Intent capture = shadowOf(sign).getNextStartedActivity();
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(sign.getContentResolver()).registerInputStream(photo, new java.io.FileInputStream(picture("photo.png", Color.GRAY)));
        shadowOf(sign).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_clear));
        toast("报名材料上传成功");
        TestSupport.waitFor(() -> cells(row(sign, R.id.recyc_MaterialsDetails, 0)) == 3);
        tap(cell(row(sign, R.id.recyc_MaterialsDetails, 0), 0).findViewById(R.id.img_close));
        toast("删除报名材料成功");
        TestSupport.waitFor(() -> cells(row(sign, R.id.recyc_MaterialsDetails, 0)) == 2);

        // contact: a company suggestion fills name and code
        ((EditText) sign.findViewById(R.id.ed_NewCompany)).setText("北京华建工程");
        TestSupport.waitFor(() -> adapter(sign, R.id.recyc_CompanyNameList).getData().size() == 1);
        tap(row(sign, R.id.recyc_CompanyNameList, 0));
        assertEquals("91110105MA00000001", text(sign.findViewById(R.id.ed_NewCompanycode)));
        ((EditText) sign.findViewById(R.id.ed_Newperson)).setText("王五");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        TestSupport.waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent toPreview = shadowOf(sign).getNextStartedActivity();
        assertEquals("0", toPreview.getStringExtra("type"));
        assertEquals(1, api("GET", "wx/bpr/getAuditState/3", null).getJSONObject("data").getInt("auditState"));

        PreviewProjectActivity preview = open(PreviewProjectActivity.class, toPreview);
        TestSupport.waitFor(() -> text(preview.findViewById(R.id.tv_PreviewPayUsers)).contains("未缴纳"));
        assertEquals("企业名称: 北京华建工程建设有限公司", text(preview.findViewById(R.id.tv_PreviewCompany)));
        assertEquals("联系人: 王五", text(preview.findViewById(R.id.tv_PreviewPerson)));
        tap(preview.findViewById(R.id.tv_PreviewSubmit));
        toast("提交成功,报名待审核");
        assertEquals(PayUsageActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        dc.pause().resume();
        TestSupport.waitFor(() -> "已报名".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        tap(details.findViewById(R.id.tv_ConfirmFiling));
        assertEquals("报名待审核", ShadowToast.getTextOfLatestToast());
        audit("13960000010", "3", "4&reason=" + java.net.URLEncoder.encode("缺少资质证书", "UTF-8"));
        dc.pause().resume();
        TestSupport.waitFor(() -> "审核不通过".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        assertEquals("缺少资质证书", text(details.findViewById(R.id.tv_rejection)));
    }

    @Test
    public void j21PlatformFeeWeChatUnpaidAlipayPageAndServerRefusal() throws Exception {
        submitted("13960000005", "3", "营业执照");
        PayUsageActivity a = open(PayUsageActivity.class, null);
        TestSupport.waitFor(() -> "需缴纳平台使用费:100元".equals(text(a.findViewById(R.id.tv_ActivationFee))));
        assertEquals("未支付", api("GET", "wx/bpr/getPaidStateOfSignupAmount/3", null).getString("data"));
        tap(a.findViewById(R.id.tv_Confirm_OpenVIP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("确认支付状态!", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        toast("未支付");
        assertFalse(a.isFinishing());

        tap(a.findViewById(R.id.alipayLayout));
        tap(a.findViewById(R.id.tv_Confirm_OpenVIP));
        TestSupport.waitFor(a::isFinishing);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("/pay/page?orderId="));

        // once paid, the server refuses another order and the screen shows why instead of a page
        TestSupport.control("POST", "/test/projectPay?tel=13960000005&projectId=3&kind=signup");
        PayUsageActivity again = open(PayUsageActivity.class, null);
        TestSupport.waitFor(() -> text(again.findViewById(R.id.tv_ActivationFee)).contains("100"));
        tap(again.findViewById(R.id.alipayLayout));
        tap(again.findViewById(R.id.tv_Confirm_OpenVIP));
        toast("平台使用费已缴纳");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void j22BiddingFilesFeeAlipayOfflinePaymentAndReceipt() throws Exception {
        submitted("13960000006", "1", "营业执照", "资质证书", "授权委托书");
        audit("13960000006", "1", "3");
        MyProjectOneBean.DataBean bean = new com.google.gson.Gson().fromJson(
                api("GET", "wx/project/getById/1", null).getJSONObject("data").toString(), MyProjectOneBean.DataBean.class);
        MyProjectDetailsActivity details = open(MyProjectDetailsActivity.class,
                new Intent().putExtra("dataBean", bean).putExtra("bindProject", "0"));
        TestSupport.waitFor(() -> "审核通过".equals(text(details.findViewById(R.id.MyProjectDetails_status))));
        tap(details.findViewById(R.id.tv_ConfirmFiling));
        org.robolectric.android.controller.ActivityController<ProjectFilesActivity> fc =
                Robolectric.buildActivity(ProjectFilesActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        ProjectFilesActivity files = fc.get();
        TestSupport.waitFor(() -> "支付状态: 未支付".equals(text(files.findViewById(R.id.tv_BiddingPayState))));
        TestSupport.waitFor(() -> "标书费: 500元".equals(text(files.findViewById(R.id.tv_BiddingFileAmount))));
        TestSupport.waitFor(() -> adapter(files, R.id.recyc_ProjectAttachement).getData().size() == 1);

        tap(files.findViewById(R.id.tv_PayBid));
        Intent toPay = shadowOf(files).getNextStartedActivity();
        assertEquals("1", toPay.getStringExtra("biddingFileId"));
        PayBidActivity pay = open(PayBidActivity.class, toPay);
        RadioButton company = pay.findViewById(R.id.radio0);
        TestSupport.waitFor(company::isChecked);
        assertEquals(View.GONE, pay.findViewById(R.id.radio1).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.img_qiye).getVisibility());
        tap(pay.findViewById(R.id.radio2));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.li_chone).getVisibility());
        assertEquals("6222020200012345678", text(pay.findViewById(R.id.ed_Bank)));
        ViewGroup bar = pay.findViewById(R.id.PayBidTitleBar);
        tap(bar.getChildAt(bar.getChildCount() - 2));
        toast("支付失败");
        tap(pay.findViewById(R.id.tv_Confirm_by));
        dialogTap(R.id.tv_goto_open);
        toast("提醒成功");
        assertEquals("待确认", api("GET", "wx/bpr/getPaidStateOfBiddingFileAmount/1", null).getJSONObject("data").getString("paidState"));
        TestSupport.control("POST", "/test/projectPay?tel=13960000006&projectId=1&kind=bid");
        fc.pause().resume();
        TestSupport.waitFor(() -> !((OtherListBean.DataBean) adapter(files, R.id.recyc_ProjectAttachement).getData().get(0)).filePath.isEmpty());

        // a supplement file's receipt: submitted as a picture, then shown
        TestSupport.waitFor(() -> adapter(files, R.id.recyc_Clarification).getData().size() == 1);
        tap(row(files, R.id.recyc_Clarification, 0).findViewById(R.id.tv_ViewReceipt_Look));
        picked(files, picture("receipt.png", Color.RED));
        toast("回执提交成功");
        TestSupport.waitFor(() -> "查看回执".equals(text(row(files, R.id.recyc_Clarification, 0).findViewById(R.id.tv_ViewReceipt_Look))));
        tap(row(files, R.id.recyc_Clarification, 0).findViewById(R.id.tv_ViewReceipt_Look));
        Intent toReceipt = shadowOf(files).getNextStartedActivity();
        assertTrue(toReceipt.getStringExtra("url").contains("/file/download/"));
        ShowQianMActivity receipt = open(ShowQianMActivity.class, toReceipt);
        tap(receipt.findViewById(R.id.tv_Back));
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void j23MyDocumentsUploadPickForSignUpAndDelete() throws Exception {
        TestSupport.newUser("13960000007");
        MyProfileActivity docs = open(MyProfileActivity.class, null);
        TestSupport.waitFor(() -> adapter(docs, R.id.recyc_ProjectSign).getData().size() == 5);
        assertEquals(1, cells(row(docs, R.id.recyc_ProjectSign, 0)));
        tap(cell(row(docs, R.id.recyc_ProjectSign, 0), 0));
        choose(1);
        picked(docs, picture("licence-doc.png", Color.GREEN));
        toast("上传成功");
        TestSupport.waitFor(() -> cells(row(docs, R.id.recyc_ProjectSign, 0)) == 2);

        UserConfig.getInstance().putProjectID("3");
        api("POST", "wx/project/bindProject", "{\"projectId\":\"3\"}");
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        TestSupport.waitFor(() -> adapter(sign, R.id.recyc_MaterialsDetails).getData().size() == 1);
        tap(cell(row(sign, R.id.recyc_MaterialsDetails, 0), 0));
        choose(2);
        Intent toSelect = shadowOf(sign).getNextStartedActivity();
        SelectMyProfileActivity select = open(SelectMyProfileActivity.class, toSelect);
        TestSupport.waitFor(() -> adapter(select, R.id.recyc_ProjectSign).getData().size() == 5);
        tap(cell(row(select, R.id.recyc_ProjectSign, 0), 0));
        assertTrue(select.isFinishing());
        shadowOf(sign).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        toast("报名材料上传成功");
        TestSupport.waitFor(() -> cells(row(sign, R.id.recyc_MaterialsDetails, 0)) == 2);

        tap(cell(row(docs, R.id.recyc_ProjectSign, 0), 0).findViewById(R.id.img_close));
        toast("删除成功");
        TestSupport.waitFor(() -> cells(row(docs, R.id.recyc_ProjectSign, 0)) == 1);
    }

    @Test
    public void j25ChallengesSendReturnedOneWithNewAttachmentAndRead() throws Exception {
        TestSupport.newUser("13960000008");
        UserConfig.getInstance().putProjectID("2");
        api("POST", "wx/project/bindProject", "{\"projectId\":\"2\"}");
        ProjectFilesActivity files = open(ProjectFilesActivity.class, null);
        ViewGroup bar = files.findViewById(R.id.ProjectFilesTitleBar);
        tap(bar.getChildAt(bar.getChildCount() - 2));
        org.robolectric.android.controller.ActivityController<FileChallengeActivity> lc =
                Robolectric.buildActivity(FileChallengeActivity.class, TestSupport.started(files, FileChallengeActivity.class)).setup();
        FileChallengeActivity list = lc.get();
        tap(list.findViewById(R.id.tv_challenge));
        SubmitChallengeActivity add = open(SubmitChallengeActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.ed_title)).setText("关于资格条件的质疑");
        tap(add.findViewById(R.id.img_addImg));
        choose(1);
        picked(add, picture("q1.png", Color.YELLOW));
        ImageView shown = add.findViewById(R.id.img_phtot);
        TestSupport.waitFor(() -> shown.getDrawable() != null);
        tap(add.findViewById(R.id.tv_submint));
        toast("质疑提交成功");
        assertTrue(add.isFinishing());

        lc.pause().resume();
        TestSupport.waitFor(() -> adapter(list, R.id.recyc_FileChallengeList).getData().size() == 1);
        assertEquals("待查看", text(row(list, R.id.recyc_FileChallengeList, 0).findViewById(R.id.tv_ClarificationIssued)));
        JSONObject q = api("GET", "wx/question/list?projectId=2", null).getJSONArray("data").getJSONObject(0);
        TestSupport.control("POST", "/test/question?id=" + q.getString("id") + "&status=2&opinion="
                + java.net.URLEncoder.encode("请补充证明材料", "UTF-8"));
        lc.pause().resume();
        TestSupport.waitFor(() -> "已退回".equals(text(row(list, R.id.recyc_FileChallengeList, 0).findViewById(R.id.tv_ClarificationIssued))));
        tap(row(list, R.id.recyc_FileChallengeList, 0));
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        SubmitChallengeActivity edit = open(SubmitChallengeActivity.class, toEdit);
        TestSupport.waitFor(() -> "请补充证明材料".equals(text(edit.findViewById(R.id.tv_ts1))));
        ImageView old = edit.findViewById(R.id.img_phtot);
        TestSupport.waitFor(() -> old.getDrawable() != null);
        android.graphics.drawable.Drawable before = old.getDrawable();
        tap(edit.findViewById(R.id.img_addImg));
        choose(1);
        picked(edit, picture("q2.png", Color.CYAN));
        TestSupport.waitFor(() -> old.getDrawable() != before);
        tap(edit.findViewById(R.id.tv_submint));
        toast("质疑提交成功");
        JSONObject sent = api("POST", "wx/question/get?id=" + q.getString("id"), null).getJSONObject("data");
        assertEquals("0", sent.getString("status"));
        assertFalse(q.getString("attachement").equals(sent.getString("attachement")));

        SubmitChallengeActivity read = open(SubmitChallengeActivity.class, toEdit);
        TestSupport.waitFor(() -> "关于资格条件的质疑".equals(text(read.findViewById(R.id.ed_title))));
        assertFalse(read.findViewById(R.id.ed_title).isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.tv_submint).getVisibility());
    }

    @Test
    public void signUpRefusesMissingContactBadCodeAndMissingMaterial() throws Exception {
        TestSupport.newUser("13960000011");
        UserConfig.getInstance().putProjectID("3");
        api("POST", "wx/project/bindProject", "{\"projectId\":\"3\"}");
        ProjectSignActivity sign = open(ProjectSignActivity.class, null);
        TestSupport.waitFor(() -> "91330106MA00000004".equals(text(sign.findViewById(R.id.ed_NewCompanycode))));
        tap(sign.findViewById(R.id.tv_Confirm_by));
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.ed_Newperson)).setText("赵六");
        ((EditText) sign.findViewById(R.id.ed_NewCompanycode)).setText("9133");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        toast("统一社会信用代码格式不正确");
        ((EditText) sign.findViewById(R.id.ed_NewCompanycode)).setText("91330106MA00000004");
        tap(sign.findViewById(R.id.tv_Confirm_by));
        TestSupport.waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);
        PreviewProjectActivity preview = open(PreviewProjectActivity.class, shadowOf(sign).getNextStartedActivity());
        TestSupport.waitFor(() -> text(preview.findViewById(R.id.tv_PreviewPayUsers)).contains("未缴纳"));
        tap(preview.findViewById(R.id.tv_PreviewSubmit));
        toast("请上传营业执照");
        assertEquals(1, api("GET", "wx/bpr/getAuditState/3", null).getJSONObject("data").getInt("auditState"));
    }

    @Test
    public void j24RemindersListAndClearAll() throws Exception {
        submitted("13960000002", "3", "营业执照");
        audit("13960000002", "3", "4&reason=" + java.net.URLEncoder.encode("营业执照不清晰", "UTF-8"));
        MyReminderActivity a = open(MyReminderActivity.class, null);
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().size() == 1);
        assertEquals("报名审核不通过", text(row(a, R.id.recyc_MyProject, 0).findViewById(R.id.tv_MyProject_Name)));
        ((SmartRefreshLayout) a.findViewById(R.id.allOrderRefresh)).autoLoadMore();
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getFooterLayoutCount() == 1);
        ViewGroup bar = a.findViewById(R.id.MyReminderTitleBar);
        tap(bar.getChildAt(bar.getChildCount() - 1));
        assertEquals("确定要清空提醒吗?", text(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title)));
        dialogTap(R.id.add_and_edit_adress_true);
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_MyProject).getData().isEmpty());
        assertEquals(0, api("GET", "wx/message?pageNum=1&pageSize=20", null).getJSONObject("data").getInt("total"));
    }

    @Test
    public void j26AnnouncementShowsTextOfTheChosenType() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        UserConfig.getInstance().putProjectID("2");
        LookAnnouncementActivity a = open(LookAnnouncementActivity.class, null);
        View rich = a.findViewById(R.id.richText);
        TestSupport.waitFor(() -> rich.getVisibility() == View.VISIBLE);
        ((android.widget.Spinner) a.findViewById(R.id.spinner_AnnounceType)).setSelection(1);
        idle();
        TestSupport.waitFor(() -> "暂未发布资格预审公告".equals(text(a.findViewById(R.id.tv_notRelease))));
        assertEquals(View.GONE, rich.getVisibility());
    }

    @Test
    public void j27TemplatesDownloadTheTappedFileAndOpenIt() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.all_TenderDocument));
        TenderDocumentActivity a = open(TenderDocumentActivity.class, TestSupport.started(main, TenderDocumentActivity.class));
        TestSupport.waitFor(() -> adapter(a, R.id.recyc_QualificationFileList).getData().size() == 2);
        View first = row(a, R.id.recyc_QualificationFileList, 0);
        tap(first);
        RecyclerView files0 = first.findViewById(R.id.recyc_QualifilesList);
        TestSupport.waitFor(() -> files0.getAdapter() != null && ((BaseQuickAdapter<?, ?>) files0.getAdapter()).getData().size() == 2);
        View second = row(a, R.id.recyc_QualificationFileList, 1);
        tap(second);
        RecyclerView files1 = second.findViewById(R.id.recyc_QualifilesList);
        TestSupport.waitFor(() -> files1.getAdapter() != null && ((BaseQuickAdapter<?, ?>) files1.getAdapter()).getData().size() == 1);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) files0.getAdapter()).getData().size());

        files0.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        files0.layout(0, 0, 1000, files0.getMeasuredHeight());
        View file = files0.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("市政工程施工招标文件范本.docx", text(file.findViewById(R.id.tv_Subcatefiles_Name)));
        tap(file.findViewById(R.id.img_down_file));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(X5TbsFileServicePage.class.getName(), open.getComponent().getClassName());
        File got = new File(open.getStringExtra("url"));
        assertTrue(got.getName().startsWith("zb-shigong-shizheng"));
        assertTrue(got.length() > 0);
        X5TbsFileServicePage page = open(X5TbsFileServicePage.class, open);
        assertEquals(got.getName(), text(find(page.findViewById(R.id.fl_TbsReader), TextView.class)));
    }
}

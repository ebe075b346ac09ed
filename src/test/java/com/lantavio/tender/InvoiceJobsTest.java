package com.lantavio.tender;

import static com.lantavio.tender.InfoJobsTest.next;
import static com.lantavio.tender.InfoJobsTest.row;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.InfoJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.activity.HomeFeatures.InvoiceDetailsActivity;
import com.lantavio.tender.activity.HomeFeatures.InvoicingListActivity;
import com.lantavio.tender.activity.HomeFeatures.RequestAnInvoiceActivity;
import com.lantavio.tender.activity.HomeFeatures.SelectProjectInvoiceActivity;
import com.lantavio.tender.bean.InvoiceListBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** J37 invoices: request, list, details; the region picker, camera photo and list resume. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Calls the server as the user of the token. */
    static String call(String method, String path, String token, String json) throws Exception {
        return TestSupport.call(method, "/dlgj/" + path, token, json);
    }

    static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void select(Activity a, int spinner, int pos) {
        ((Spinner) a.findViewById(spinner)).setSelection(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Chooses item pos in the latest dialog's list (the photo source dialog). */
    static void choose(int pos) {
        ListView list = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        list.performItemClick(null, pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File image(String name, int width, int height) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void requestAnInvoiceThenSeeItListedAndInDetail() throws Exception {
        String token = TestSupport.newUser("13980000001");
        call("POST", "wx/project/bindProject", token, "{\"projectId\":\"1\"}");
        ActivityController<InvoicingListActivity> listCtl = Robolectric.buildActivity(InvoicingListActivity.class).setup();
        InvoicingListActivity list = listCtl.get();
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyc_MyInvoiceManagement)).getAdapter();
        TestSupport.waitFor(() -> rows.getFooterLayoutCount() == 1);
        tap(list.findViewById(R.id.tv_sqfp));
        RequestAnInvoiceActivity req = Robolectric.buildActivity(RequestAnInvoiceActivity.class, next(list)).setup().get();
        TestSupport.waitFor(() -> field(req, R.id.ed_Invoicelook).equals("杭州西湖造价咨询事务所"));
        assertEquals("91330106MA00000004", field(req, R.id.ed_InvoiceTaxpayer));
        ((EditText) req.findViewById(R.id.ed_Invoicelook)).setText("华建");
        RecyclerView names = req.findViewById(R.id.recyc_CompanyNameList);
        TestSupport.waitFor(() -> names.getAdapter().getItemCount() == 2);
        tap(row(names, 0, 600));
        assertEquals("北京华建工程建设有限公司", field(req, R.id.ed_Invoicelook));
        assertEquals("91110105MA00000001", field(req, R.id.ed_InvoiceTaxpayer));

        tap(req.findViewById(R.id.tv_seleparoject));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(req).getNextStartedActivityForResult();
        SelectProjectInvoiceActivity sel = Robolectric.buildActivity(SelectProjectInvoiceActivity.class, pick.intent).setup().get();
        RecyclerView projects = sel.findViewById(R.id.recyc_MyProject);
        TestSupport.waitFor(() -> projects.getAdapter().getItemCount() == 1);
        tap(row(projects, 0, 600));
        assertTrue(sel.isFinishing());
        shadowOf(req).receiveResult(pick.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        assertEquals("朝阳区学校改扩建工程", field(req, R.id.ed_paroject));
        TestSupport.waitFor(() -> field(req, R.id.ed_InvoiceAmount).equals("500.0"));
        select(req, R.id.Spinner_TheirProfession, 1);
        assertEquals("200", field(req, R.id.ed_InvoiceAmount));
        ((EditText) req.findViewById(R.id.ed_Invoicemailbox)).setText("cw@example.com");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(req.findViewById(R.id.img_phtot));
        choose(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(req).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = image("voucher.png", 40, 30).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        ImageView photo = req.findViewById(R.id.img_phtot);
        Object camera = photo.getDrawable();
        shadowOf(req).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        TestSupport.waitFor(() -> photo.getDrawable() != null && photo.getDrawable() != camera);
        tap(req.findViewById(R.id.tv_submint));
        TestSupport.waitFor(req::isFinishing);
        assertEquals("申请发票成功", ShadowToast.getTextOfLatestToast());

        listCtl.pause().resume();
        TestSupport.waitFor(() -> rows.getData().size() == 1);
        View r = row(list.findViewById(R.id.recyc_MyInvoiceManagement), 0, 1920);
        assertEquals("朝阳区学校改扩建工程项目平台使用费", text(r, R.id.tv_Invoice_Name));
        assertEquals("开票金额: 200元", text(r, R.id.tv_invAmount));
        tap(r);
        InvoiceDetailsActivity det = Robolectric.buildActivity(InvoiceDetailsActivity.class, next(list)).setup().get();
        TestSupport.waitFor(() -> field(det, R.id.tv_projectName).equals("朝阳区学校改扩建工程"));
        assertEquals("平台使用费", field(det, R.id.tv_PaymentTypes));
        assertEquals("200元", field(det, R.id.tv_InvoiceAmount));
        assertEquals("电子增值税普通发票", field(det, R.id.tv_invoiceType));
        assertEquals("北京华建工程建设有限公司", field(det, R.id.tv_InvoiceTaiTou));
        assertEquals("cw@example.com", field(det, R.id.tv_electronicMailbox));
        assertEquals(View.VISIBLE, det.findViewById(R.id.tv_pz).getVisibility());
    }

    /** Moves a picker column to value v as a user's scroll does, telling its listener. */
    static void scroll(NumberPicker column, int v) {
        ReflectionHelpers.callInstanceMethod(column, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, v), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @Test
    public void regionPickerKeepsCitiesWithoutDistrictsInLine() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        RequestAnInvoiceActivity req = Robolectric.buildActivity(RequestAnInvoiceActivity.class).setup().get();
        select(req, R.id.spinner_invoiceType, 1);
        assertEquals(View.VISIBLE, req.findViewById(R.id.Lin_VAT).getVisibility());
        List<NumberPicker> columns = new ArrayList<>();
        TestSupport.waitFor(() -> {
            tap(req.findViewById(R.id.tv_VATMailing));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !views(d.getWindow().getDecorView(), NumberPicker.class, columns).isEmpty();
        });
        scroll(columns.get(0), 1);
        assertEquals(List.of("广州市", "东莞市"), List.of(columns.get(1).getDisplayedValues()));
        scroll(columns.get(1), 1);
        assertEquals(List.of("其他"), List.of(columns.get(2).getDisplayedValues()));
        for (Button b : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            if (b.getText().toString().equals("确定")) {
                tap(b);
            }
        }
        assertEquals("广东省  东莞市  其他", field(req, R.id.tv_VATMailing));
    }

    @Test
    public void cameraPhotoTakenSidewaysIsShownWholeAndUpright() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RequestAnInvoiceActivity req = Robolectric.buildActivity(RequestAnInvoiceActivity.class).setup().get();
        tap(req.findViewById(R.id.img_phtot));
        choose(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(req).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes a 400 x 300 JPEG whose EXIF says "rotate 90°", as a phone held upright does
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", raw);
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        Uri uri = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = req.getContentResolver().openOutputStream(uri)) {
            out.write(raw.toByteArray(), 0, 2);
            out.write(exif);
            out.write(raw.toByteArray(), 2, raw.size() - 2);
        }
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 400, 300);
        shadowOf(req).receiveResult(shot.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog crop = ShadowDialog.getLatestDialog();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.iv_documetscan)).getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }

    @Test
    public void returningToTheListShowsTheFirstPageAfreshWithTheNewRequest() throws Exception {
        String token = TestSupport.newUser("13980000002");
        call("POST", "wx/project/bindProject", token, "{\"projectId\":\"1\"}");
        String invoice = "{\"projectId\":\"1\",\"payType\":\"0\",\"invType\":\"1\",\"entName\":\"杭州西湖造价咨询事务所\","
                + "\"entCode\":\"91330106MA00000004\",\"recEmail\":\"cw@example.com\",\"invAmount\":\"";
        for (int i = 0; i < 21; i++) {
            call("POST", "wx/invoice", token, invoice + "1\"}");
        }
        ActivityController<InvoicingListActivity> listCtl = Robolectric.buildActivity(InvoicingListActivity.class).setup();
        List<InvoiceListBean.DataBean.RecordsBean> rows = ((BaseQuickAdapter) ((RecyclerView) listCtl.get().findViewById(R.id.recyc_MyInvoiceManagement)).getAdapter()).getData();
        TestSupport.waitFor(() -> rows.size() == 20);
        ((SmartRefreshLayout) listCtl.get().findViewById(R.id.InvoiceManagementRefresh)).autoLoadMore();
        TestSupport.waitFor(() -> rows.size() == 21);
        call("POST", "wx/invoice", token, invoice + "2\"}");
        listCtl.pause().resume();
        TestSupport.waitFor(() -> rows.size() != 21);
        assertEquals(20, rows.size());
        assertEquals("2", rows.get(0).invAmount);
    }
}

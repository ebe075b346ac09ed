/*
 * Robolectric tests for invoices against the local test server. They cover the request form
 * (company lookup, project pick, amount by pay type, attached photo), the invoice list and its
 * details, the region picker, a camera photo with rotation metadata, and the list reloading when
 * resumed. Tests that need fresh data create a user with newUser and bind project 1 through call;
 * the others log in a fixed user. The list tests keep an ActivityController, so pause().resume()
 * brings the same list back as returning from another screen does. Screens started for a result
 * get their results fed back by hand with receiveResult.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.byText;
import static com.lantavio.tender.TestSupport.call;
import static com.lantavio.tender.TestSupport.choose;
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
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.views;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.activity.HomeFeatures.InvoiceDetailsActivity;
import com.lantavio.tender.activity.HomeFeatures.InvoicingListActivity;
import com.lantavio.tender.activity.HomeFeatures.RequestAnInvoiceActivity;
import com.lantavio.tender.activity.HomeFeatures.SelectProjectInvoiceActivity;
import com.lantavio.tender.bean.InvoiceListBean;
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
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** J37 invoices: request, list, details; the region picker, camera photo and list resume. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    @Before
    public void setUp() {
        // Only the server is started here, because each test picks its own user.
        server();
    }

    @Test
    public void requestAnInvoiceThenSeeItListedAndInDetail() throws Exception {
        // The new user has only project 1 bound, so the invoice list below can show only what this
        // test requests.
        String token = newUser("13980000001");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"1\"}");
        ActivityController<InvoicingListActivity> listCtl = Robolectric.buildActivity(InvoicingListActivity.class).setup();
        InvoicingListActivity list = listCtl.get();
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyc_MyInvoiceManagement)).getAdapter();
        // The footer count reaching one is the sign used here that the list's first load has
        // finished before the request button is tapped.
        waitFor(() -> rows.getFooterLayoutCount() == 1);
        tap(list.findViewById(R.id.tv_sqfp));
        RequestAnInvoiceActivity req = open(RequestAnInvoiceActivity.class, started(list, RequestAnInvoiceActivity.class));
        // The form prefills the title and taxpayer code from the user's company once that loads,
        // hence the wait before checking.
        waitFor(() -> text(req.findViewById(R.id.ed_Invoicelook)).equals("杭州西湖造价咨询事务所"));
        assertEquals("91330106MA00000004", text(req.findViewById(R.id.ed_InvoiceTaxpayer)));
        // Typing part of a name fills the suggestion list, and picking its first entry replaces
        // both the title and the taxpayer code.
        type(req.findViewById(R.id.ed_Invoicelook), "华建");
        RecyclerView names = req.findViewById(R.id.recyc_CompanyNameList);
        waitFor(() -> names.getAdapter().getItemCount() == 2);
        tap(row(names, 0));
        assertEquals("北京华建工程建设有限公司", text(req.findViewById(R.id.ed_Invoicelook)));
        assertEquals("91110105MA00000001", text(req.findViewById(R.id.ed_InvoiceTaxpayer)));

        tap(req.findViewById(R.id.tv_seleparoject));
        // The project picker is started for a result; the test opens it with that intent and later
        // hands its result back to the form.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(req).getNextStartedActivityForResult();
        SelectProjectInvoiceActivity sel = open(SelectProjectInvoiceActivity.class, pick.intent);
        RecyclerView projects = sel.findViewById(R.id.recyc_MyProject);
        waitFor(() -> projects.getAdapter().getItemCount() == 1);
        tap(row(projects, 0));
        // Picking a row finishes the picker, so its result code and intent are already set when
        // they are read on the next line.
        assertTrue(sel.isFinishing());
        shadowOf(req).receiveResult(pick.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        assertEquals("朝阳区学校改扩建工程", text(req.findViewById(R.id.ed_paroject)));
        // The amount arrives from a lookup after the project is chosen; switching to pay type 1
        // then changes it to 200.
        waitFor(() -> text(req.findViewById(R.id.ed_InvoiceAmount)).equals("500.0"));
        select(req.findViewById(R.id.Spinner_TheirProfession), 1);
        assertEquals("200", text(req.findViewById(R.id.ed_InvoiceAmount)));
        type(req.findViewById(R.id.ed_Invoicemailbox), "cw@example.com");

        // Storage permission is granted before option 1 of the photo chooser is taken. The wait
        // below holds until the image view shows a drawable other than the one it had before the
        // picture was returned.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(req.findViewById(R.id.img_phtot));
        choose(1);
        ImageView photo = req.findViewById(R.id.img_phtot);
        Object camera = photo.getDrawable();
        picked(req, picture("voucher.png", 0));
        waitFor(() -> photo.getDrawable() != null && photo.getDrawable() != camera);
        tap(req.findViewById(R.id.tv_submint));
        // Submitting finishes the form only after the request goes through, and the success toast
        // follows.
        waitFor(req::isFinishing);
        toast("申请发票成功");

        // Pausing and resuming the kept list makes it load again, now with the new invoice as its
        // only row.
        listCtl.pause().resume();
        waitFor(() -> rows.getData().size() == 1);
        View r = row(list.findViewById(R.id.recyc_MyInvoiceManagement), 0);
        // The row title joins the project name and the pay type name, and the amount is the 200
        // set by the pay type change.
        assertEquals("朝阳区学校改扩建工程项目平台使用费", text(r.findViewById(R.id.tv_Invoice_Name)));
        assertEquals("开票金额: 200元", text(r.findViewById(R.id.tv_invAmount)));
        tap(r);
        InvoiceDetailsActivity det = open(InvoiceDetailsActivity.class, started(list, InvoiceDetailsActivity.class));
        waitFor(() -> text(det.findViewById(R.id.tv_projectName)).equals("朝阳区学校改扩建工程"));
        assertEquals("平台使用费", text(det.findViewById(R.id.tv_PaymentTypes)));
        assertEquals("200元", text(det.findViewById(R.id.tv_InvoiceAmount)));
        assertEquals("电子增值税普通发票", text(det.findViewById(R.id.tv_invoiceType)));
        assertEquals("北京华建工程建设有限公司", text(det.findViewById(R.id.tv_InvoiceTaiTou)));
        assertEquals("cw@example.com", text(det.findViewById(R.id.tv_electronicMailbox)));
        // tv_pz is visible for this invoice, which was sent with a photo.
        assertEquals(View.VISIBLE, det.findViewById(R.id.tv_pz).getVisibility());
        // the row bound to an invoice without a tax code shows none, not the one shown before
        ((InvoiceListBean.DataBean.RecordsBean) rows.getData().get(0)).entCode = "";
        // The bean is changed in place and row 0 is rebound to the same position, so the old tax
        // code text can only go if binding sets the field every time.
        assertEquals("", text(rebind(list.findViewById(R.id.recyc_MyInvoiceManagement), 0, 0).findViewById(R.id.tv_entCode)));
    }

    /** Moves a picker column to value v as a user's scroll does, telling its listener. */
    static void scroll(NumberPicker column, int v) {
        // NumberPicker.setValue does not call the value-change listener, so the internal
        // setValueInternal is called through reflection with notify set to true, which does.
        ReflectionHelpers.callInstanceMethod(column, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, v), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @Test
    public void regionPickerKeepsCitiesWithoutDistrictsInLine() throws Exception {
        loginAs("13800000001", "abc12345");
        RequestAnInvoiceActivity req = open(RequestAnInvoiceActivity.class, null);
        // Invoice type 1 shows the VAT section that holds the mailing region field.
        select(req.findViewById(R.id.spinner_invoiceType), 1);
        assertEquals(View.VISIBLE, req.findViewById(R.id.Lin_VAT).getVisibility());
        List<NumberPicker> columns = new ArrayList<>();
        // The tap is retried inside the wait in case the region dialog is not up yet. addAll
        // returns true only when the dialog holds at least one NumberPicker, so the loop ends once
        // the columns are collected.
        waitFor(() -> {
            tap(req.findViewById(R.id.tv_VATMailing));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && columns.addAll(views(d.getWindow().getDecorView(), NumberPicker.class));
        });
        // Province index 1 fills the city column with two cities. City index 1 has no districts,
        // so the district column must hold a single placeholder, not the first city's districts.
        scroll(columns.get(0), 1);
        assertEquals(List.of("广州市", "东莞市"), List.of(columns.get(1).getDisplayedValues()));
        scroll(columns.get(1), 1);
        assertEquals(List.of("其他"), List.of(columns.get(2).getDisplayedValues()));
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming writes the three chosen values joined by two spaces, the placeholder
        // included.
        assertEquals("广东省  东莞市  其他", text(req.findViewById(R.id.tv_VATMailing)));
    }

    @Test
    public void payTypeChangeAfterAProjectLookupWithoutDataLeavesTheAmountEmpty() throws Exception {
        loginAs("13800000001", "abc12345");
        RequestAnInvoiceActivity req = open(RequestAnInvoiceActivity.class, null);
        tap(req.findViewById(R.id.tv_seleparoject));
        Intent pick = shadowOf(req).getNextStartedActivityForResult().intent;
        // A picker result for project id 999 is handed back directly, and projectBean is set once
        // the lookup for that project returns.
        shadowOf(req).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "999").putExtra("name", "已撤销的项目"));
        waitFor(() -> ReflectionHelpers.getField(req, "projectBean") != null);
        select(req.findViewById(R.id.Spinner_TheirProfession), 1);
        // Changing the pay type after that lookup must leave the amount field empty.
        assertEquals("", text(req.findViewById(R.id.ed_InvoiceAmount)));
    }

    @Test
    public void cameraPhotoTakenSidewaysIsShownWholeAndUpright() throws Exception {
        loginAs("13800000001", "abc12345");
        // installCamera and the CAMERA grant let option 0 of the chooser start the capture intent,
        // whose output URI the test then writes into.
        installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RequestAnInvoiceActivity req = open(RequestAnInvoiceActivity.class, null);
        tap(req.findViewById(R.id.img_phtot));
        choose(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(req).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the camera writes a 400 x 300 JPEG whose EXIF says "rotate 90°", as a phone held upright does
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // ImageIO writes a plain 400 × 300 JPEG. The metadata segment below is written after its
        // first two bytes, the JPEG start marker, followed by the rest of the image.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", raw);
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        Uri uri = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = req.getContentResolver().openOutputStream(uri)) {
            out.write(raw.toByteArray(), 0, 2);
            out.write(exif);
            out.write(raw.toByteArray(), 2, raw.size() - 2);
        }
        // Robolectric's bitmap decoding is given the 400 × 300 size for this URI directly.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 400, 300);
        // The result carries no data, since the camera output was written to the URI from the
        // capture intent.
        shadowOf(req).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle(0);
        Dialog crop = ShadowDialog.getLatestDialog();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.iv_documetscan)).getDrawable()).getBitmap();
        // 150 × 200 is the upright 300 × 400 frame at half size: the rotation from the metadata
        // was applied, and the picture was scaled down whole rather than cut.
        assertEquals(150, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }

    @Test
    public void returningToTheListShowsTheFirstPageAfreshWithTheNewRequest() throws Exception {
        String token = newUser("13980000002");
        call("POST", "/dlgj/wx/project/bindProject", token, "{\"projectId\":\"1\"}");
        String invoice = "{\"projectId\":\"1\",\"payType\":\"0\",\"invType\":\"1\",\"entName\":\"杭州西湖造价咨询事务所\","
                + "\"entCode\":\"91330106MA00000004\",\"recEmail\":\"cw@example.com\",\"invAmount\":\"";
        // 21 invoices of amount 1 fill a first page of 20 and put one more on page two.
        for (int i = 0; i < 21; i++) {
            call("POST", "/dlgj/wx/invoice", token, invoice + "1\"}");
        }
        ActivityController<InvoicingListActivity> listCtl = Robolectric.buildActivity(InvoicingListActivity.class).setup();
        List<InvoiceListBean.DataBean.RecordsBean> rows = ((BaseQuickAdapter) ((RecyclerView) listCtl.get().findViewById(R.id.recyc_MyInvoiceManagement)).getAdapter()).getData();
        waitFor(() -> rows.size() == 20);
        ((SmartRefreshLayout) listCtl.get().findViewById(R.id.InvoiceManagementRefresh)).autoLoadMore();
        waitFor(() -> rows.size() == 21);
        // A new invoice of amount 2 is added on the server while the list is still showing 21
        // rows.
        call("POST", "/dlgj/wx/invoice", token, invoice + "2\"}");
        listCtl.pause().resume();
        // The wait ends when the resume reload replaces the data. Exactly 20 rows, with the
        // amount-2 invoice first, shows the list went back to page one instead of adding to the 21
        // rows.
        waitFor(() -> rows.size() != 21);
        assertEquals(20, rows.size());
        assertEquals("2", rows.get(0).invAmount);
    }
}

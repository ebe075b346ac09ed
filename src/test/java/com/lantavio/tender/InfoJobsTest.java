package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.activity.HomeFeatures.BIMproductionActivity;
import com.lantavio.tender.activity.HomeFeatures.CAHandlingActivity;
import com.lantavio.tender.activity.HomeFeatures.CalculationActivity;
import com.lantavio.tender.activity.HomeFeatures.ChargeCalculationActivity;
import com.lantavio.tender.activity.HomeFeatures.ContractTemplateActivity;
import com.lantavio.tender.activity.HomeFeatures.GuaranteeActivity;
import com.lantavio.tender.activity.HomeFeatures.LawsRegulationsActivity;
import com.lantavio.tender.activity.HomeFeatures.QualificationActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderPurchaseActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderWritingActivity;
import com.lantavio.tender.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** J32 file libraries, J33 quotation score, J34 fee calculator, J35 service pages, J36 guarantee. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.loginAs("13800000001", "abc12345");
    }


    /** The row at pos, laid out as on a 1080 px wide screen of the given height. */
    static View row(RecyclerView rv, int pos, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a ZTTitleBar's title (its second child). */
    static String title(Activity a, int id) {
        return ((TextView) ((android.view.ViewGroup) a.findViewById(id)).getChildAt(1)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the category at pos and returns its laid-out file list once loaded. */
    static RecyclerView expand(RecyclerView categories, int pos, String name) {
        View category = row(categories, pos, 1920);
        assertEquals(name, text(category, R.id.tv_Subcategories_Name));
        tap(category);
        RecyclerView files = category.findViewById(R.id.recyc_QualifilesList);
        TestSupport.waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0);
        return files;
    }

    @Test
    public void fileLibrariesListCategoriesDownloadAndOpenAFile() {
        Activity main = Robolectric.buildActivity(com.lantavio.tender.activity.MainActivity.class).setup().get();
        TextView notice = main.findViewById(R.id.tvMsg);
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return "合同范本库已上线".equals(notice.getText().toString());
        });
        tap(notice);
        Object[][] libraries = {{QualificationActivity.class, "建筑业企业资质", "施工总承包资质等级要点.docx", "zz-shigong.docx", null},
                {LawsRegulationsActivity.class, "法律", "招标投标法要点.docx", "fg-zbtbf.docx", null},
                {ContractTemplateActivity.class, "施工合同", "建设工程施工合同(示范文本)要点.docx", "ht-shigong.docx",
                        TestSupport.started(main, ContractTemplateActivity.class)}};
        for (Object[] lib : libraries) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) lib[0], (Intent) lib[4]).setup().get();
            RecyclerView list = a.findViewById(R.id.recyc_QualificationFileList);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
            View file = row(expand(list, 0, (String) lib[1]), 0, 600);
            assertEquals(lib[2], text(file, R.id.tv_Subcatefiles_Name));
            tap(file.findViewById(R.id.img_down_file));
            Intent[] open = new Intent[1];
            TestSupport.waitFor(() -> (open[0] = next(a)) != null);
            assertEquals("文件下载完成!", ShadowToast.getTextOfLatestToast());
            assertEquals(lib[3], new File(open[0].getStringExtra("url")).getName());
            Activity viewer = Robolectric.buildActivity(X5TbsFileServicePage.class, open[0]).setup().get();
            assertEquals(lib[3], title(viewer, R.id.X5TbsFileTitleBar));
        }
    }

    @Test
    public void expandedCategoriesKeepTheirOwnFilesAndAFailedDownloadClosesTheProgress() {
        Activity a = Robolectric.buildActivity(LawsRegulationsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyc_QualificationFileList);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView laws = expand(list, 0, "法律");
        expand(list, 1, "行政法规");
        assertEquals(2, laws.getAdapter().getItemCount());
        View file = row(laws, 1, 600);
        assertEquals("政府采购法要点.txt", text(file, R.id.tv_Subcatefiles_Name));
        File blocked = new File(FileUtils.getDownLoadRootPath(a), "fg-zfcgf.txt");
        blocked.delete();
        assertTrue(blocked.mkdirs());
        tap(file.findViewById(R.id.img_down_file));
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        blocked.delete();
        assertEquals(null, next(a));
        tap(file.findViewById(R.id.img_down_file));
        Intent[] open = new Intent[1];
        TestSupport.waitFor(() -> (open[0] = next(a)) != null);
        assertEquals("fg-zfcgf.txt", new File(open[0].getStringExtra("url")).getName());
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void quotationScoreListsEachBidder() {
        CalculationActivity a = Robolectric.buildActivity(CalculationActivity.class).setup().get();
        type(a, R.id.ed_tenderNumber, "3");
        type(a, R.id.ed_maximum, "0");
        type(a, R.id.ed_minnum, "0");
        type(a, R.id.ed_standard, "100");
        type(a, R.id.ed_greaterThan, "1");
        type(a, R.id.ed_lessThan, "0.5");
        RecyclerView offers = a.findViewById(R.id.recyc_offer);
        String[] quotes = {"100", "110", "95"};
        for (int i = 0; i < 3; i++) {
            ((EditText) row(offers, i, 1920).findViewById(R.id.ed_tenderNumber)).setText(quotes[i]);
        }
        tap(a.findViewById(R.id.tv_submint));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView result = ShadowDialog.getLatestDialog().findViewById(R.id.recyc_AnnounceList);
        String[] scores = {"94.74", "84.21", "100.00"};
        for (int i = 0; i < 3; i++) {
            View r = row(result, i, 1200);
            assertEquals("单位" + (i + 1), text(r, R.id.tv_danwei));
            assertEquals(quotes[i], text(r, R.id.tv_ConsultingFeePrepare));
            assertEquals(scores[i], text(r, R.id.tv_ConsultingFeePrepareProcess));
        }
    }

    @Test
    public void feeCalculatorShowsTheFeeOfTheChosenKind() {
        ChargeCalculationActivity a = Robolectric.buildActivity(ChargeCalculationActivity.class).setup().get();
        ((Spinner) a.findViewById(R.id.sp_ChargeType)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("计费额(万元)", text(a.getWindow().getDecorView(), R.id.tv_amountName));
        type(a, R.id.ed_amount, "2000");
        type(a, R.id.ed_coefficient, "1.2");
        type(a, R.id.ed_fuza, "1.15");
        type(a, R.id.ed_discount, "-10");
        tap(a.findViewById(R.id.tv_calculate));
        TextView result = a.findViewById(R.id.tv_ChargeResult);
        TestSupport.waitFor(() -> result.length() > 0);
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("工程设计费：88.5546 万元\n"));
    }

    @Test
    public void servicePagesShowAndDialTheirNumber() {
        Activity ca = Robolectric.buildActivity(CAHandlingActivity.class).setup().get();
        assertEquals("全国CA办理", title(ca, R.id.CAHandlingTitleBar));
        Object[][] pages = {{TenderPurchaseActivity.class, "01055501234"}, {TenderWritingActivity.class, "01012345678"},
                {BIMproductionActivity.class, "01055550100"}};
        for (Object[] page : pages) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) page[0]).setup().get();
            tap(a.findViewById(R.id.tv_phone));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("呼叫 " + page[1], text(d.getWindow().getDecorView(), R.id.totelphone));
            tap(d.findViewById(R.id.totelphone));
            Intent dial = next(a);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:" + page[1]), dial.getData());
        }
    }

    @Test
    public void guaranteeSearchesProjectsAndOpensThePageWithThePhone() {
        GuaranteeActivity a = Robolectric.buildActivity(GuaranteeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyc_MyProject);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(a.findViewById(R.id.et_search_Project).getWidth() > 0);
        type(a, R.id.et_search_Project, "道路");
        tap(a.findViewById(R.id.re_SearchItem));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View project = row(list, 0, 1920);
        assertEquals("天河区道路维修工程", text(project, R.id.tv_MyProject_Name));
        tap(project);
        Intent[] web = new Intent[1];
        TestSupport.waitFor(() -> (web[0] = next(a)) != null);
        String url = web[0].getStringExtra("url");
        assertTrue(url, url.contains("&mobile=13800000001&bidsection=" + Uri.encode("天河区道路维修工程") + "&"));
    }
}

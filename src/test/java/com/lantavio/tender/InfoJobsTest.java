/*
 * Robolectric tests that drive the information screens end to end against the local test server,
 * as the user logged in by setUp: three file libraries, the quotation score calculator, the fee
 * calculator, three service pages with a phone number, and the guarantee project search. Each test
 * opens an activity and types and taps through the TestSupport helpers. It waits for asynchronous
 * loads with waitFor, then checks view text, started intents, dialogs or toasts. The two static
 * helpers are shared by several tests: title reads a title bar, and expand opens a category row
 * and returns its nested file list once that list has rows.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.rebind;
import static com.lantavio.tender.TestSupport.row;
import static com.lantavio.tender.TestSupport.select;
import static com.lantavio.tender.TestSupport.server;
import static com.lantavio.tender.TestSupport.started;
import static com.lantavio.tender.TestSupport.tap;
import static com.lantavio.tender.TestSupport.text;
import static com.lantavio.tender.TestSupport.toast;
import static com.lantavio.tender.TestSupport.type;
import static com.lantavio.tender.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.WebViewActivity;
import com.lantavio.tender.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J32 file libraries, J33 quotation score, J34 fee calculator, J35 service pages, J36 guarantee. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {
    /**
     * Every test here needs the server and then a logged-in user, so both are set up in this order
     * before each one.
     */
    @Before
    public void setUp() throws Exception {
        server();
        loginAs("13800000001", "abc12345");
    }

    /** The text of a ZTTitleBar's title (its second child). */
    static String title(Activity a, int id) {
        // The title is read by child index, so it must be the bar's second child; any other layout
        // of the bar makes this cast or index fail.
        return text(((ViewGroup) a.findViewById(id)).getChildAt(1));
    }

    /** Taps the category at pos and returns its laid-out file list once loaded. */
    static RecyclerView expand(RecyclerView categories, int pos, String name) {
        // The row's name is checked before the tap, so a wrong position fails here rather than
        // later on the file list.
        View category = row(categories, pos);
        assertEquals(name, text(category.findViewById(R.id.tv_Subcategories_Name)));
        tap(category);
        // The nested list is found inside this row's view, so the returned RecyclerView stays tied
        // to this category even after other rows are expanded.
        RecyclerView files = category.findViewById(R.id.recyc_QualifilesList);
        // The wait needs both a non-null adapter and at least one row, because the file list is
        // filled only after the category's files arrive.
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() > 0);
        return files;
    }

    @Test
    public void fileLibrariesListCategoriesDownloadAndOpenAFile() {
        Activity main = open(MainActivity.class, null);
        TextView notice = main.findViewById(R.id.tvMsg);
        // Each poll lets a second of scheduled work run, so the notice gets the chance to change
        // until it reads the expected text; only then is it tapped.
        waitFor(() -> {
            idle(1000);
            return "合同范本库已上线".equals(notice.getText().toString());
        });
        tap(notice);
        // Each row holds the library screen, the first category's name, the first file's shown
        // name, the file name the viewer must receive, and the intent to open the screen with. The
        // started call in the third row runs as the array is built, right after the tap, so it
        // takes the intent the notice started; the other libraries are opened without one.
        Object[][] libraries = {{QualificationActivity.class, "建筑业企业资质", "施工总承包资质等级要点.docx", "zz-shigong.docx", null},
                {LawsRegulationsActivity.class, "法律", "招标投标法要点.docx", "fg-zbtbf.docx", null},
                {ContractTemplateActivity.class, "施工合同", "建设工程施工合同(示范文本)要点.docx", "ht-shigong.docx",
                        started(main, ContractTemplateActivity.class)}};
        for (Object[] lib : libraries) {
            Activity a = open((Class<? extends Activity>) lib[0], (Intent) lib[4]);
            RecyclerView list = a.findViewById(R.id.recyc_QualificationFileList);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            View file = row(expand(list, 0, (String) lib[1]), 0);
            assertEquals(lib[2], text(file.findViewById(R.id.tv_Subcatefiles_Name)));
            tap(file.findViewById(R.id.img_down_file));
            // The viewer intent carries the downloaded file's path in its url extra, and only that
            // path's last segment is compared with the expected name.
            Intent open = started(a, X5TbsFileServicePage.class);
            toast("文件下载完成!");
            assertEquals(lib[3], new File(open.getStringExtra("url")).getName());
            // The viewer is opened with that same intent and must show the file name in its title
            // bar.
            Activity viewer = open(X5TbsFileServicePage.class, open);
            assertEquals(lib[3], title(viewer, R.id.X5TbsFileTitleBar));
        }
    }

    @Test
    public void expandedCategoriesKeepTheirOwnFilesAndAFailedDownloadClosesTheProgress() {
        Activity a = open(LawsRegulationsActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyc_QualificationFileList);
        // The laws library has exactly two top-level categories, and both are expanded below.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView laws = expand(list, 0, "法律");
        expand(list, 1, "行政法规");
        // After the second category is expanded, the first one's list still reports its own two
        // files, so expanding one row must not replace another row's data.
        assertEquals(2, laws.getAdapter().getItemCount());
        View file = row(laws, 1);
        assertEquals("政府采购法要点.txt", text(file.findViewById(R.id.tv_Subcatefiles_Name)));
        // A directory is put where the download would write its file, so the file cannot be
        // created and the download fails. The delete first removes anything at that path so that
        // mkdirs can return true.
        File blocked = new File(FileUtils.getDownLoadRootPath(a), "fg-zfcgf.txt");
        blocked.delete();
        assertTrue(blocked.mkdirs());
        tap(file.findViewById(R.id.img_down_file));
        // On failure the progress dialog must close, the failure toast must show, and no viewer
        // may be started.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        toast("文件下载失败");
        // With the blocking directory removed, the second tap downloads the file and opens the
        // viewer with it.
        blocked.delete();
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(file.findViewById(R.id.img_down_file));
        assertEquals("fg-zfcgf.txt", new File(started(a, X5TbsFileServicePage.class).getStringExtra("url")).getName());
        // The same check runs for the contract library: after both categories are expanded, the
        // first category's first file still downloads under its own name.
        Activity contracts = open(ContractTemplateActivity.class, null);
        RecyclerView kinds = contracts.findViewById(R.id.recyc_QualificationFileList);
        waitFor(() -> kinds.getAdapter().getItemCount() == 2);
        RecyclerView works = expand(kinds, 0, "施工合同");
        expand(kinds, 1, "采购合同");
        tap(row(works, 0).findViewById(R.id.img_down_file));
        assertEquals("ht-shigong.docx", new File(started(contracts, X5TbsFileServicePage.class).getStringExtra("url")).getName());
    }

    @Test
    public void quotationScoreListsEachBidder() {
        CalculationActivity a = open(CalculationActivity.class, null);
        // The setup is three bidders, zero removed at each end, a standard score of 100, and the
        // two rates used for the scores below.
        type(a.findViewById(R.id.ed_tenderNumber), "3");
        type(a.findViewById(R.id.ed_maximum), "0");
        type(a.findViewById(R.id.ed_minnum), "0");
        type(a.findViewById(R.id.ed_standard), "100");
        type(a.findViewById(R.id.ed_greaterThan), "1");
        type(a.findViewById(R.id.ed_lessThan), "0.5");
        // The offer list gets one row per bidder from the count typed above, so rows 0 to 2 exist
        // here.
        RecyclerView offers = a.findViewById(R.id.recyc_offer);
        String[] quotes = {"100", "110", "95"};
        for (int i = 0; i < 3; i++) {
            type(row(offers, i).findViewById(R.id.ed_tenderNumber), quotes[i]);
        }
        // a row bound to another bidder shows its quote, and typing there changes only that one
        View recycled = rebind(offers, 0, 1).findViewById(R.id.ed_tenderNumber);
        assertEquals("110", text(recycled));
        type(recycled, "110");
        // Row 0 is bound back to its own bidder before submitting, so the list is in its first
        // state again.
        rebind(offers, 0, 0);
        tap(a.findViewById(R.id.tv_submint));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView result = ShadowDialog.getLatestDialog().findViewById(R.id.recyc_AnnounceList);
        // The expected scores fit the lowest quote, 95, as the reference. 95 scores 100.00. 100 is
        // 5.26% above it, giving 100 − 5.26 × 1 = 94.74. 110 is 15.79% above it, giving 84.21.
        // Typing into the recycled row therefore left bidder 2 at 110 and bidder 1 at 100.
        String[] scores = {"94.74", "84.21", "100.00"};
        for (int i = 0; i < 3; i++) {
            View r = row(result, i);
            assertEquals("单位" + (i + 1), text(r.findViewById(R.id.tv_danwei)));
            assertEquals(quotes[i], text(r.findViewById(R.id.tv_ConsultingFeePrepare)));
            assertEquals(scores[i], text(r.findViewById(R.id.tv_ConsultingFeePrepareProcess)));
        }
        ShadowDialog.getLatestDialog().dismiss();
        // With one required field cleared, a new submit must be refused with the toast below.
        type(a.findViewById(R.id.ed_maximum), "");
        tap(a.findViewById(R.id.tv_submint));
        toast("请输入投标家数和去除家数");
    }

    @Test
    public void feeCalculatorShowsTheFeeOfTheChosenKind() {
        ChargeCalculationActivity a = open(ChargeCalculationActivity.class, null);
        // Choosing item 2 of the fee kind spinner relabels the amount field, which is checked
        // before any amount is typed.
        select(a.findViewById(R.id.sp_ChargeType), 2);
        assertEquals("计费额(万元)", text(a.findViewById(R.id.tv_amountName)));
        type(a.findViewById(R.id.ed_amount), "2000");
        type(a.findViewById(R.id.ed_coefficient), "1.2");
        type(a.findViewById(R.id.ed_fuza), "1.15");
        type(a.findViewById(R.id.ed_discount), "-10");
        tap(a.findViewById(R.id.tv_calculate));
        TextView result = a.findViewById(R.id.tv_ChargeResult);
        waitFor(() -> result.length() > 0);
        // Only the first line is compared, since the result may hold more lines; the full text is
        // passed as the failure message so a mismatch shows it.
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("工程设计费：88.5546 万元\n"));
    }

    @Test
    public void servicePagesShowAndDialTheirNumber() {
        // The CA page is only checked for its title; the other three pages each have a phone entry
        // that opens a dial dialog.
        Activity ca = open(CAHandlingActivity.class, null);
        assertEquals("全国CA办理", title(ca, R.id.CAHandlingTitleBar));
        Object[][] pages = {{TenderPurchaseActivity.class, "01055501234"}, {TenderWritingActivity.class, "01012345678"},
                {BIMproductionActivity.class, "01055550100"}};
        for (Object[] page : pages) {
            Activity a = open((Class<? extends Activity>) page[0], null);
            tap(a.findViewById(R.id.tv_phone));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("呼叫 " + page[1], text(d.findViewById(R.id.totelphone)));
            tap(d.findViewById(R.id.totelphone));
            // Tapping the dialog's entry must start ACTION_DIAL with a tel: URI, which opens the
            // dialer with the number filled in rather than placing the call.
            Intent dial = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:" + page[1]), dial.getData());
        }
    }

    @Test
    public void guaranteeSearchesProjectsAndOpensThePageWithThePhone() {
        GuaranteeActivity a = open(GuaranteeActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyc_MyProject);
        // The logged-in user starts with three projects in this list.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A width above zero shows that the search field was laid out on screen, not hidden.
        assertTrue(a.findViewById(R.id.et_search_Project).getWidth() > 0);
        type(a.findViewById(R.id.et_search_Project), "道路");
        tap(a.findViewById(R.id.re_SearchItem));
        // After the search tap the list must narrow to the single matching project.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View project = row(list, 0);
        assertEquals("天河区道路维修工程", text(project.findViewById(R.id.tv_MyProject_Name)));
        tap(project);
        String url = started(a, WebViewActivity.class).getStringExtra("url");
        // The page URL must carry the logged-in phone and the project name encoded with
        // Uri.encode, each between & separators, so the check also fixes the order and encoding of
        // these parameters.
        assertTrue(url, url.contains("&mobile=13800000001&bidsection=" + Uri.encode("天河区道路维修工程") + "&"));
    }
}

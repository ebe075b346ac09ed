/*
 * Drives the company screens end to end under Robolectric against the local test server that setUp
 * starts, with storage and camera permissions granted before each test. Each test logs in or
 * creates a user, opens a screen, plays the user's taps and the pickers' answers, and waits for
 * server replies before asserting on the rows its RecyclerViews have laid out. The helpers build
 * the inputs the screens consume: docx writes a minimal Word zip and photo renders text lines to a
 * PNG. pickFile and takePhoto hand those files back as picker results, and vipUser adds VIP status
 * through a control call.
 */
package com.lantavio.tender;

import static com.lantavio.tender.TestSupport.call;
import static com.lantavio.tender.TestSupport.choose;
import static com.lantavio.tender.TestSupport.control;
import static com.lantavio.tender.TestSupport.idle;
import static com.lantavio.tender.TestSupport.loginAs;
import static com.lantavio.tender.TestSupport.newUser;
import static com.lantavio.tender.TestSupport.open;
import static com.lantavio.tender.TestSupport.picked;
import static com.lantavio.tender.TestSupport.rebind;
import static com.lantavio.tender.TestSupport.server;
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
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.TBSX5.X5TbsFileServicePage;
import com.lantavio.tender.activity.HomeFeatures.CheckEnterpriseActivity;
import com.lantavio.tender.activity.HomeFeatures.CheckEnterpriseAndroidActivity;
import com.lantavio.tender.activity.HomeFeatures.DarkLabelActivity;
import com.lantavio.tender.activity.HomeFeatures.GetCompanyTaskListActivity;
import com.lantavio.tender.activity.HomeFeatures.GetSerachVipActivity;
import com.lantavio.tender.activity.HomeFeatures.InquireEnterpriseActivity;
import com.lantavio.tender.activity.HomeFeatures.PhotoCompayListActivity;
import com.lantavio.tender.activity.HomeFeatures.SerachCompanyActivity;
import com.lantavio.tender.activity.HomeFeatures.ViewShareholdersActivity;
import com.lantavio.tender.bean.FillCompanyNameListBean;
import com.lantavio.tender.adapter.SreachCompanyNameListAdapter;
import com.lantavio.tender.bean.PhotoCompayListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;

/** J28 dark-label check, J29 competitor check, J30 company search, J31 relations and shareholders. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {
    /**
     * Used both as input (inside documents, photos and saved records) and as the exact row text
     * the assertions expect, so each must be spelled exactly as the screens show it.
     */
    private static final String HUAJIAN = "北京华建工程建设有限公司";
    private static final String JIANLI = "北京华建监理咨询有限公司";
    private static final String NANYUE = "广州南粤建设集团有限公司";
    private static final String MINGDA = "东莞明达招标代理有限公司";

    @Before
    public void setUp() {
        // Runs before any screen opens so every request has a backend to reach; its return value
        // is the port HomeJobsTest builds URLs with, and it is ignored here.
        server();
        // Granted on the application's shadow, so screens that check these permissions find them
        // held and go straight to the picker or camera paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** The texts of the views with this id in the list's rows, top down. */
    private static List<String> rows(RecyclerView list, int id) {
        // idle(0) runs pending layout and adapter work first; only laid-out children are visited,
        // so rows scrolled out of view are absent from the result.
        idle(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // A row without this view is skipped rather than added, so an empty-state row built
            // from another layout leaves the result empty.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Returns the first laid-out row whose view with this id shows exactly this text; unlike rows
     * it does not idle first, so callers reach it after a waitFor or rows call.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            TextView t = r.findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        // Failing at the lookup gives a message naming the missing text instead of a later
        // NullPointerException.
        throw new AssertionError("no row " + text);
    }

    /**
     * Writes the smallest zip the screen reads as a Word file: one word/document.xml entry holding
     * a single paragraph, with text inserted as is, so text must contain no XML markup characters.
     */
    private static File docx(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        // try-with-resources closes the zip, which writes its central directory before the file is
        // picked; an unclosed zip would not be readable.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/"
                    + "wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>" + text + "</w:t></w:r></w:p></w:body></w:document>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** Plays ExFilePicker: returns the chosen file to DarkLabelActivity. */
    private static void pickFile(DarkLabelActivity a, File f) {
        tap(a.findViewById(R.id.tv_UploadAnnounceFile));
        choose(2);
        // The picker never actually runs; its Intent is taken from the shadow and answered
        // directly with RESULT_OK.
        Intent picker = shadowOf(a).getNextStartedActivity();
        List<String> names = new ArrayList<>();
        names.add(f.getName());
        // The result holds the parent path with a trailing slash plus the bare name, so joining
        // the two gives back the file's full path.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", new ExFilePickerResult(f.getParent() + "/", names)));
        // Lets the work posted by the result run, so the chosen file's name is on screen before
        // the caller asserts on it.
        idle(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkLabelListsThePlacesNamingTheCompany() throws Exception {
        loginAs("13800000001", "abc12345");
        File dir = Files.createTempDirectory("docs").toFile();
        // The named document holds HUAJIAN twice and the clean one not at all; that is why two
        // places are expected below.
        File named = docx(dir, "投标文件.docx", "本投标文件由" + HUAJIAN + "编制。联系人:张三。盖章:" + HUAJIAN);
        File clean = docx(dir, "技术标.docx", "本技术标不含投标人信息。");
        DarkLabelActivity a = open(DarkLabelActivity.class, null);
        pickFile(a, named);
        assertEquals("投标文件.docx", text(a.findViewById(R.id.tv_Announce_FileName)));
        RecyclerView list = a.findViewById(R.id.recyc_MaterialsDetails);
        tap(a.findViewById(R.id.tv_Submit));
        // The submit is answered asynchronously, so the test polls until the adapter holds rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> places = rows(list, R.id.tv_Addendum_Name);
        assertEquals(2, places.size());
        assertTrue(places.get(0).startsWith("第1处:") && places.get(0).contains(HUAJIAN));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_vv).getVisibility());
        // Kept so the wait below can tell the second submit's dialog apart from the first one.
        Dialog first = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.tv_Submit)); // the same file again lists the same places
        // A newer dialog that has appeared and closed marks the second submit as done; the count
        // staying at 2 shows the places are replaced, not appended.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        pickFile(a, clean);
        tap(a.findViewById(R.id.tv_Submit));
        // The clean file's reply is recognised by tv_xgg becoming visible, and it must leave the
        // list empty.
        waitFor(() -> a.findViewById(R.id.tv_xgg).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        File big = new File(dir, "全套标书.docx"); // over Luban's 10 MB and no image: compression fails
        big.deleteOnExit();
        // 10241 × 1024 = 10,486,784 bytes of zeros, exactly one KiB above 10 × 1024 × 1024 =
        // 10,485,760.
        Files.write(big.toPath(), new byte[10241 * 1024]);
        pickFile(a, big);
        tap(a.findViewById(R.id.tv_Submit));
        toast("选择文件时出错，请重试");
    }

    /** A photo of these lines of text (PNG), as the camera would give it. */
    private static File photo(String... lines) throws Exception {
        // Loaded from a fixed system path, so the test needs that font file; it has to carry the
        // Chinese glyphs the lines use, and 40 pt fits the 100 px line spacing.
        Font font = Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-microhei.ttc")).deriveFont(40f);
        // 100 px of height per line plus 60 px; five lines give a 1000 × 560 image.
        BufferedImage img = new BufferedImage(1000, 100 * lines.length + 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++) {
            // The baseline of line i is at 100·i + 90, so with five lines the last sits at 490 and
            // leaves 70 px below it.
            g.drawString(lines[i], 40, 100 * i + 90);
        }
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Plays the image picker (camera): returns the photo at this path to the screen. */
    private static void takePhoto(CheckEnterpriseAndroidActivity a, String path) {
        tap(a.findViewById(R.id.tv_dc_menu));
        // The menu is the ListView inside the most recent popup window; clicking item 0 starts the
        // image picker.
        ListView menu = views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // The Intent that picked answers with this path must carry TAKE set to true, which ties
        // menu item 0 to the camera rather than the gallery.
        assertTrue(picked(a, path).getBooleanExtra("TAKE", false));
    }

    /**
     * Creates the user, then makes it VIP through the test control endpoint; returns the token so
     * tests can call the API directly.
     */
    private static String vipUser(String tel) throws Exception {
        String token = newUser(tel);
        control("POST", "/test/vip?tel=" + tel);
        return token;
    }

    private static void check(RecyclerView records, String name) {
        // performClick toggles the CheckBox, so calling this twice for one name unchecks it again.
        row(records, R.id.tv_compan_Name, name).findViewById(R.id.cb_ViewReceipt).performClick();
    }

    @Test
    public void competitorCheckReadsAPhotoConfirmsTheCompaniesAndExportsTheChecked() throws Exception {
        vipUser("13970000001");
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        // A non-empty global visible rect proves the menu button is actually on screen and not
        // hidden or clipped.
        assertTrue(a.findViewById(R.id.tv_dc_menu).getGlobalVisibleRect(new Rect()));
        takePhoto(a, photo("开标时间：2024年5月6日", NANYUE, "开标时间：2024年5月6日").getPath()); // upright, yet "--psm 1" read it upside down
        // Even a single-company photo starts the confirm list, with that company first in the
        // BeanList extra.
        assertEquals(NANYUE, ((List<PhotoCompayListBean.DataBean>) started(a, PhotoCompayListActivity.class).getSerializableExtra("BeanList")).get(0).name);
        takePhoto(a, photo("投标单位：" + HUAJIAN, NANYUE, JIANLI, MINGDA, "开标时间：2024年5月6日").getPath());
        // The parsing dialog is up right after the photo is returned; started waits for the list
        // screen, by which point the dialog must have closed.
        Dialog parsing = ShadowDialog.getLatestDialog();
        assertTrue(parsing.isShowing());
        Intent found = started(a, PhotoCompayListActivity.class);
        assertFalse(parsing.isShowing());

        PhotoCompayListActivity p = open(PhotoCompayListActivity.class, found);
        RecyclerView names = p.findViewById(R.id.recyc_AnnounceList);
        // Names come in photo order with the label prefix stripped, and the time lines are not
        // taken as companies.
        assertEquals(List.of(HUAJIAN, NANYUE, JIANLI, MINGDA), rows(names, R.id.tv_Annunouce_Name));
        View jianli = row(names, R.id.tv_Annunouce_Name, JIANLI), mingda = row(names, R.id.tv_Annunouce_Name, MINGDA);
        // Each row is tapped and then its delete button pressed, which removes JIANLI and MINGDA,
        // so only two names are confirmed.
        tap(jianli); tap(mingda);
        tap(jianli.findViewById(R.id.tv_delet)); tap(mingda.findViewById(R.id.tv_delet));
        tap(p.findViewById(R.id.tv_confirm));
        // Confirming finishes the list screen; the check screen then saves the names, which is why
        // the records are awaited.
        assertTrue(p.isFinishing());
        RecyclerView records = a.findViewById(R.id.recyc_recordsList);
        waitFor(() -> rows(records, R.id.tv_compan_Name).size() == 2);
        assertTrue(rows(records, R.id.tv_compan_Name).containsAll(List.of(HUAJIAN, NANYUE)));

        // Checked NANYUE first, and the export below joins names in that same order with a comma,
        // so the order follows the checks, not the rows.
        check(records, NANYUE);
        check(records, HUAJIAN);
        tap(a.findViewById(R.id.tv_Export));
        assertEquals(NANYUE + "," + HUAJIAN, started(a, InquireEnterpriseActivity.class).getStringExtra("corpName"));
        // Tapping the name text rather than the checkbox opens the single-company check for that
        // name.
        tap(row(records, R.id.tv_compan_Name, NANYUE).findViewById(R.id.tv_compan_Name));
        assertEquals(NANYUE, started(a, CheckEnterpriseActivity.class).getStringExtra("corpName"));
    }

    @Test
    public void deletingARecordStartsTheChecksOverSoNoDeletedNameIsExported() throws Exception {
        String token = vipUser("13970000002");
        // Records are saved straight through the API with an empty code, so the screen opens with
        // two rows already present.
        call("GET", "/dlgj/searchcompany/saveCompanyRecord?code=&corpName=" + URLEncoder.encode(HUAJIAN, "UTF-8"), token, null);
        call("GET", "/dlgj/searchcompany/saveCompanyRecord?code=&corpName=" + URLEncoder.encode(JIANLI, "UTF-8"), token, null);
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        RecyclerView records = a.findViewById(R.id.recyc_recordsList);
        waitFor(() -> rows(records, R.id.tv_compan_Name).size() == 2);
        check(records, HUAJIAN);
        // the checked row, bound to the other company, shows it unchecked
        int h = rows(records, R.id.tv_compan_Name).indexOf(HUAJIAN);
        // h is 0 or 1, so 1 − h is the other row; rebind binds that item onto the holder at h, and
        // the checkbox must not keep h's checked state.
        assertFalse(((CheckBox) rebind(records, h, 1 - h).findViewById(R.id.cb_ViewReceipt)).isChecked());
        // Binding h back restores the row so the following lookups by name find HUAJIAN again.
        rebind(records, h, h);
        check(records, JIANLI);
        // Deleting JIANLI while both are checked must clear every check, so the surviving HUAJIAN
        // row is unchecked and the export finds nothing.
        tap(row(records, R.id.tv_compan_Name, JIANLI).findViewById(R.id.im_deleteName));
        waitFor(() -> rows(records, R.id.tv_compan_Name).equals(List.of(HUAJIAN)));
        assertFalse(((CheckBox) row(records, R.id.tv_compan_Name, HUAJIAN).findViewById(R.id.cb_ViewReceipt)).isChecked());
        tap(a.findViewById(R.id.tv_Export));
        // With nothing checked, export shows this toast and starts no screen; the second export
        // goes through once HUAJIAN is checked again.
        toast("请勾选要查询的企业");
        check(records, HUAJIAN);
        tap(a.findViewById(R.id.tv_Export));
        assertEquals(HUAJIAN, started(a, InquireEnterpriseActivity.class).getStringExtra("corpName"));
    }

    @Test
    public void nonVipUserIsSentToTheVipOfferAndAskedToOpenVipOnExport() throws Exception {
        newUser("13970000003");
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        // Opening the screen as a non-VIP user starts the VIP offer at once.
        started(a, GetSerachVipActivity.class);
        tap(a.findViewById(R.id.tv_Export));
        // Export opens a dialog with this prompt, and no other screen is started.
        View prompt = ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_title);
        assertEquals("请开通VIP已使用后续功能", text(prompt));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void ocrOrCompressionErrorClosesTheProgressWithAMessage() throws Exception {
        loginAs("13800000001", "abc12345");
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        // A temp file holding plain text, not image data.
        File notAPicture = File.createTempFile("photo", ".jpg"); // tesseract cannot read it
        Files.write(notAPicture.toPath(), "no image".getBytes(StandardCharsets.UTF_8));
        File tooBig = File.createTempFile("photo", ".jpg"); // over Luban's 10 MB and no image: compression fails
        Files.write(tooBig.toPath(), new byte[10241 * 1024]);
        // Both bad inputs must end the same way: the progress dialog closes and the same toast
        // appears.
        for (File f : new File[]{notAPicture, tooBig}) {
            f.deleteOnExit();
            // Cleared each round so toast checks only this round's message and not the previous
            // one's.
            ShadowToast.reset();
            takePhoto(a, f.getPath());
            // The latest dialog after the photo is the parsing progress, which must close on its
            // own.
            Dialog parsing = ShadowDialog.getLatestDialog();
            waitFor(() -> !parsing.isShowing());
            toast("没有解析出信息,请重试!");
        }
    }

    /**
     * Casts every child to TextView, so the group must hold TextViews only; the result keeps child
     * order.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void companySearchSuggestsAsTypedSavesTheChosenAndOpensItsCheck() throws Exception {
        String token = vipUser("13970000004");
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        // Tapping the name field opens the search screen instead of editing in place.
        tap(a.findViewById(R.id.ed_CompanyName));
        SerachCompanyActivity s = open(SerachCompanyActivity.class, started(a, SerachCompanyActivity.class));
        RecyclerView hits = s.findViewById(R.id.recyc_CompanyNameList);
        SmartRefreshLayout more = s.findViewById(R.id.materialsDetailsRefresh);
        assertTrue(more.autoLoadMore()); // a pull-up before typing searches without a keyword and shows its reply
        waitFor(() -> rows(hits, R.id.tvEmpty).equals(List.of("没有搜索到相关企业")));
        type(s.findViewById(R.id.ed_CompanyName), "北京华建");
        // The keyword matches two names, and the assertion below fixes HUAJIAN first.
        waitFor(() -> rows(hits, R.id.tv_FillCompany_Name).size() == 2);
        assertEquals(List.of(HUAJIAN, JIANLI), rows(hits, R.id.tv_FillCompany_Name));
        assertEquals("统一社会信用代码:91110108MA00000002", text(row(hits, R.id.tv_FillCompany_Name, JIANLI).findViewById(R.id.tv_identifier)));
        // NATIVE graphics measures text for real, so the one-line count checks that the subject
        // text fits the row's width.
        assertEquals(1, ((TextView) row(hits, R.id.tv_FillCompany_Name, JIANLI).findViewById(R.id.tv_Subject)).getLineCount());
        // typed over quickly: the looper runs only once 北京华建 is back, so 广州南粤's reply comes in late
        type(s.findViewById(R.id.ed_CompanyName), "广州南粤");
        // The sleeps let each keyword's request go out while the main looper stays unrun, so both
        // replies queue up behind the final text.
        Thread.sleep(500);
        type(s.findViewById(R.id.ed_CompanyName), "北京华建");
        Thread.sleep(500);
        // Runs at most 100 main-looper tasks one at a time and checks after each that the first
        // hit is still HUAJIAN, so the late reply never replaces the list, even briefly.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(HUAJIAN, ((SreachCompanyNameListAdapter) hits.getAdapter()).getData().get(0).accurate_entity_name);
        }
        // Picking a hit opens its check and saves it as a record; the poll below waits until the
        // record endpoint lists JIANLI.
        tap(row(hits, R.id.tv_FillCompany_Name, JIANLI));
        Intent check = started(s, CheckEnterpriseActivity.class);
        assertTrue(more.autoLoadMore() && more.autoLoadMore()); // after a pick each pull ends at once
        assertEquals(JIANLI, check.getStringExtra("corpName"));
        waitFor(() -> {
            try {
                return call("GET", "/dlgj/searchcompany/companyrecord", token, null).toString().contains(JIANLI);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        CheckEnterpriseActivity c = open(CheckEnterpriseActivity.class, check);
        ViewGroup report = c.findViewById(R.id.mLlWebContentHome);
        // Five TextViews: name, credit code, the shareholder heading and two shareholders.
        waitFor(() -> report.getChildCount() == 5);
        assertEquals(List.of("企业名称: " + JIANLI, "统一社会信用代码: 91110108MA00000002", "股东信息:", "北京华建投资控股有限公司", "李明"), texts(report));
        // a result that comes without an entity type shows it as unknown
        ((FillCompanyNameListBean.DataBean.ListBean) ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData().get(1)).entityType = null;
        // rebind(hits, 0, 1) binds item 1, whose entityType is now null, onto the holder at
        // position 0.
        assertEquals("主体类型: 未知", text(rebind(hits, 0, 1).findViewById(R.id.tv_Subject)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void relationsNameSharedShareholdersAndTheQueryIsKeptAsATask() throws Exception {
        vipUser("13970000005");
        // The same comma-joined corpName extra the export sends, here with three companies.
        Intent export = new Intent(RuntimeEnvironment.getApplication(), InquireEnterpriseActivity.class)
                .putExtra("corpName", HUAJIAN + "," + JIANLI + "," + NANYUE);
        InquireEnterpriseActivity q = open(InquireEnterpriseActivity.class, export);
        RecyclerView relations = q.findViewById(R.id.recyc_Materials);
        waitFor(() -> rows(relations, R.id.tv_Materials_Name).size() == 3);
        SmartRefreshLayout pull = q.findViewById(R.id.materialsRefresh);
        assertTrue(pull.autoRefresh() && !pull.autoLoadMore()); // the one list: a pull down settles, none up
        // HUAJIAN and JIANLI share one shareholder and each row names the other company; NANYUE
        // shares none.
        assertEquals(List.of("存在相同股东:北京华建投资控股有限公司(与" + JIANLI + ")", "存在相同股东:北京华建投资控股有限公司(与" + HUAJIAN + ")",
                "未发现相同股东"), rows(relations, R.id.tv_Ma));
        // An opaque ARGB colour compared with the text's current colour, so a row with a shared
        // shareholder is told apart by colour.
        assertEquals(0xFFF02B2B, ((TextView) row(relations, R.id.tv_Materials_Name, HUAJIAN).findViewById(R.id.tv_Ma)).getCurrentTextColor());
        // A positive width shows the name view is laid out with room next to the relation text.
        assertTrue(row(relations, R.id.tv_Materials_Name, HUAJIAN).findViewById(R.id.tv_Materials_Name).getWidth() > 0);
        tap(row(relations, R.id.tv_Materials_Name, HUAJIAN));
        ViewShareholdersActivity v = open(ViewShareholdersActivity.class, started(q, ViewShareholdersActivity.class));
        RecyclerView holders = v.findViewById(R.id.recyc_name);
        waitFor(() -> rows(holders, R.id.tv_name).size() == 2);
        assertEquals(List.of("北京华建投资控股有限公司", "王建国"), rows(holders, R.id.tv_name));

        // The relation query is kept as a task, reached through the task list button on the check
        // screen.
        CheckEnterpriseAndroidActivity a = open(CheckEnterpriseAndroidActivity.class, null);
        tap(a.findViewById(R.id.tv_GetTaskList));
        GetCompanyTaskListActivity t = open(GetCompanyTaskListActivity.class, started(a, GetCompanyTaskListActivity.class));
        RecyclerView tasks = t.findViewById(R.id.recyc_TaskNameList);
        waitFor(() -> rows(tasks, R.id.tv_Addendum_Name).size() == 1);
        assertTrue(rows(tasks, R.id.tv_Addendum_Name).get(0).startsWith("关联企业查询结果"));
        tap(tasks.getChildAt(0).findViewById(R.id.tv_Addendum_Name));
        // Opening a task hands the file viewer a local path in "url" that must point to a
        // non-empty file.
        assertTrue(new File(started(t, X5TbsFileServicePage.class).getStringExtra("url")).length() > 0);
        tap(tasks.getChildAt(0).findViewById(R.id.im_deleteName));
        // Deleting asks for confirmation first; only the dialog's confirm button removes the task.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_and_edit_adress_true));
        waitFor(() -> rows(tasks, R.id.tv_Addendum_Name).isEmpty());
        toast("删除成功");
    }
}

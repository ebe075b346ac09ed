package com.lantavio.tender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavio.tender.activity.HomeFeatures.CheckEnterpriseActivity;
import com.lantavio.tender.activity.HomeFeatures.CheckEnterpriseAndroidActivity;
import com.lantavio.tender.activity.HomeFeatures.DarkLabelActivity;
import com.lantavio.tender.activity.HomeFeatures.GetCompanyTaskListActivity;
import com.lantavio.tender.activity.HomeFeatures.GetSerachVipActivity;
import com.lantavio.tender.activity.HomeFeatures.InquireEnterpriseActivity;
import com.lantavio.tender.activity.HomeFeatures.PhotoCompayListActivity;
import com.lantavio.tender.activity.HomeFeatures.SerachCompanyActivity;
import com.lantavio.tender.activity.HomeFeatures.ViewShareholdersActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;

/** J28 dark-label check, J29 competitor check, J30 company search, J31 relations and shareholders. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {
    private static final String HUAJIAN = "北京华建工程建设有限公司";
    private static final String JIANLI = "北京华建监理咨询有限公司";
    private static final String NANYUE = "广州南粤建设集团有限公司";

    @Before
    public void setUp() {
        TestSupport.server();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id in the list's rows, top down. */
    private static List<String> rows(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            TextView t = r.findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Intent next(Activity a, Class<?> type) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    private static File docx(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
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
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        Intent picker = shadowOf(a).getNextStartedActivity();
        List<String> names = new ArrayList<>();
        names.add(f.getName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", new ExFilePickerResult(f.getParent() + "/", names)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void darkLabelListsThePlacesNamingTheCompany() throws Exception {
        TestSupport.loginAs("13800000001", "abc12345");
        File dir = Files.createTempDirectory("docs").toFile();
        File named = docx(dir, "投标文件.docx", "本投标文件由" + HUAJIAN + "编制。联系人:张三。盖章:" + HUAJIAN);
        File clean = docx(dir, "技术标.docx", "本技术标不含投标人信息。");
        DarkLabelActivity a = Robolectric.buildActivity(DarkLabelActivity.class).setup().get();
        pickFile(a, named);
        assertEquals("投标文件.docx", ((TextView) a.findViewById(R.id.tv_Announce_FileName)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recyc_MaterialsDetails);
        tap(a.findViewById(R.id.tv_Submit));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> places = rows(list, R.id.tv_Addendum_Name);
        assertEquals(2, places.size());
        assertTrue(places.get(0).startsWith("第1处:") && places.get(0).contains(HUAJIAN));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_vv).getVisibility());
        Dialog first = ShadowDialog.getLatestDialog();
        tap(a.findViewById(R.id.tv_Submit)); // the same file again lists the same places
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != first && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        pickFile(a, clean);
        tap(a.findViewById(R.id.tv_Submit));
        TestSupport.waitFor(() -> a.findViewById(R.id.tv_xgg).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

package com.lantavio.tender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.utils.UserConfig;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubserver.TenderServer;

/**
 * Shared by the tests: the replacement server, started once per test JVM and named to the app
 * through the "tender.baseUrl" setting, and its test-only controls; a user's taps and typing;
 * waiting for replies on the main looper; what the screens show and start.
 */
public final class TestSupport {
    private static int port;

    private TestSupport() {
    }

    public static synchronized int server() {
        if (port == 0) {
            port = TenderServer.start(0);
            System.setProperty("tender.baseUrl", "http://127.0.0.1:" + port + "/dlgj/");
        }
        return port;
    }

    /** Runs the main looper until the condition holds (replies arrive from I/O threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle(0);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Moves the main looper's clock on by ms and runs what is due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen as Android opens it (intent may be null). */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return a;
    }

    /** A user's tap: the clock moves past ClickUtil's interval first, and ButterKnife's unlock runs after. */
    public static void tap(View v) {
        idle(600);
        v.performClick();
        idle(0);
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Chooses entry pos of a Spinner, as a user does. */
    public static void select(View spinner, int pos) {
        ((Spinner) spinner).setSelection(pos);
        idle(100);
    }

    /** Waits until the latest toast says this. */
    public static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens tab i of the main screen's bottom bar. */
    public static void tab(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(i).performClick();
        idle(0);
    }

    /** Waits until the activity has started what is wanted, skipping other started intents. */
    public static Intent started(Activity a, Predicate<Intent> wanted) {
        Intent[] found = {null};
        waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the activity has started this screen, skipping other started intents. */
    public static Intent started(Activity a, Class<?> screen) {
        return started(a, i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** Row pos of the list, laid out on a 1080 px wide screen. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Binds the view of row pos to item to, as a recycled row is bound, and returns it. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int pos, int to) {
        RecyclerView.ViewHolder h = list.getChildViewHolder(row(list, pos));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(h, to);
        return h.itemView;
    }

    /** The views of this type in the tree under root, top down. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The first view under root that shows this text (null: none). */
    public static TextView byText(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Picks entry pos of the latest dialog's list (拍照 / 从相册选择 / ...). */
    public static void choose(int pos) {
        shadowOf(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0)).performItemClick(pos);
        idle(0);
    }

    /** A PNG picture of one colour (0xRRGGBB) in the app's cache, as the gallery or camera hands it over. */
    public static String picture(String name, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 320, 240);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Plays the image picker the screen started: it hands back the picture at path; returns the picker's Intent. */
    public static Intent picked(Activity a, String path) {
        Intent picker = started(a, ImageGridActivity.class);
        ImageItem item = new ImageItem();
        item.path = path;
        item.name = new File(path).getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle(0);
        return picker;
    }

    /** A camera app that answers the capture intent. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** WeChat installed, with its signing certificate (the SDK checks it before sending). */
    public static void installWeChat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** On FillCompanyNameActivity: types the keyword, picks the first hit and the province, saves. */
    public static void bindCompany(Activity fill, String keyword, int province) {
        type(fill.findViewById(R.id.ed_CompanyName), keyword);
        RecyclerView rv = fill.findViewById(R.id.recyc_CompanyNameList);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        tap(row(rv, 0));
        waitFor(() -> {
            tap(fill.findViewById(R.id.tv_shengfen));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        views(root, NumberPicker.class).get(0).setValue(province);
        tap(byText(root, "确定"));
        tap(fill.findViewById(R.id.tv_ConfirmFillCompanyName));
    }

    /** Logs in on the server directly and stores the session as the app does after log-in. */
    public static String loginAs(String tel, String password) throws Exception {
        String token = call("POST", "/dlgj/wx/bidderUser/appLogin", null, "tel=" + tel + "&passWord=" + password)
                .getJSONObject("data").getString("sessionKey");
        UserConfig.getInstance().putToken(token);
        UserConfig.getInstance().putPhone(tel);
        return token;
    }

    /** Waits for the SMS code the server last sent to this phone, one other than before (null: any). */
    public static String sms(String tel, String before) {
        String[] c = {null};
        waitFor(() -> {
            try {
                c[0] = control("GET", "/test/sms?tel=" + tel).getString("data");
            } catch (Exception e) {
                c[0] = null;
            }
            return c[0] != null && c[0].matches("\\d{6}") && !c[0].equals(before);
        });
        return c[0];
    }

    /**
     * Registers a new user on the server (password abc12345) with a company, and logs in as it.
     * Tests that change a user's state use their own phone numbers.
     */
    public static String newUser(String tel) throws Exception {
        control("GET", "/dlgj/app/agencyUser/getCaptcha/" + tel);
        call("POST", "/dlgj/wx/bidderUser/appSignup", null, "tel=" + tel + "&passWord=abc12345&verificationCode=" + sms(tel, null));
        String token = loginAs(tel, "abc12345");
        call("GET", "/dlgj/app/agencyUser/saveDept?deptCode=91330106MA00000004&provinceCode=330000&deptPosition=&deptName="
                + java.net.URLEncoder.encode("杭州西湖造价咨询事务所", "UTF-8") + "&province=" + java.net.URLEncoder.encode("浙江省", "UTF-8"),
                token, null);
        return token;
    }

    /** Calls the server without a session (a /test/ control, or a path for setting up). */
    public static JSONObject control(String method, String pathAndQuery) throws Exception {
        return call(method, pathAndQuery, null, null);
    }

    /** Calls the server as the session of token (if any), with a JSON or form (k=v&..) body (if any), and returns the reply. */
    public static JSONObject call(String method, String pathAndQuery, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("sessionKey", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}

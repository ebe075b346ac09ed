/*
 * Replacement for the app's backend (a stand-in, for tests and the start): account paths —
 * SMS codes, sign-up, log-in (password, SMS code, WeChat), password reset, session user, profile,
 * phone change, company binding, regions, company registry search, dictionaries and the app
 * version check.
 *
 * WeChat: the stand-in derives the WeChat identity from the auth code C as openid "wx-openid-C",
 * unionid "wx-unionid-C". appLoginWechat logs in an identity bound to a phone; an unbound one gets
 * data {openid, unionid} without a sessionKey, for registerWechat.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.TenderServer.blank;
import static stubserver.TenderServer.str;
import static stubserver.TenderServer.toInt;

final class AccountApi {

    /** Sessions that passed checkCaptcha and may change their phone once. */
    private static final Set<String> telChangeAllowed = new HashSet<>();

    private AccountApi() {
    }

    static void register(TenderServer s) {
        s.route("GET", "app/agencyUser/getCaptcha/{tel}", r -> {
            String tel = r.path("tel");
            checkTel(s, tel);
            s.sms(tel);
            return s.ok(null, "验证码已发送");
        });

        s.route("POST", "wx/bidderUser/appSignup", r -> {
            String tel = r.form("tel");
            String pwd = r.form("passWord");
            checkTel(s, tel);
            checkPwd(s, pwd);
            if (s.find(s.coll("users"), "tel", tel) != null) {
                throw s.fail(500, "该手机号已注册");
            }
            checkCode(s, tel, r.form("verificationCode"));
            JsonObject u = newUser(s, tel);
            u.addProperty("passWord", pwd);
            return s.ok(loginData(s, u), "注册成功");
        });

        s.route("POST", "wx/bidderUser/appLogin", r -> {
            String tel = r.form("tel");
            String pwd = r.form("passWord");
            if (blank(tel) || blank(pwd)) {
                throw s.fail(500, "请输入手机号和密码");
            }
            JsonObject u = s.find(s.coll("users"), "tel", tel);
            if (u == null) {
                throw s.fail(500, "该手机号未注册");
            }
            if (!pwd.equals(str(u, "passWord"))) {
                throw s.fail(500, "密码错误");
            }
            return s.ok(loginData(s, u), "登录成功");
        });

        // body {tel, password}: password carries the SMS code; an unknown phone is signed up
        s.route("POST", "wx/bidderUser/signupOrLogin", r -> {
            String tel = str(r.json(), "tel");
            checkTel(s, tel);
            checkCode(s, tel, str(r.json(), "password"));
            JsonObject u = s.find(s.coll("users"), "tel", tel);
            if (u == null) {
                u = newUser(s, tel);
            }
            return s.ok(loginData(s, u), "登录成功");
        });

        s.route("POST", "wx/bidderUser/editPassword", r -> {
            String tel = r.form("tel");
            String pwd = r.form("passWord");
            checkTel(s, tel);
            JsonObject u = s.find(s.coll("users"), "tel", tel);
            if (u == null) {
                throw s.fail(500, "该手机号未注册");
            }
            checkPwd(s, pwd);
            checkCode(s, tel, r.form("verificationCode"));
            u.addProperty("passWord", pwd);
            return s.ok(null, "密码修改成功");
        });

        s.route("POST", "wx/bidderUser/logout", r -> {
            s.logout(r.session());
            return s.ok(null, "退出成功");
        });

        s.route("GET", "wx/bidderUser/getBidderUser", r -> view(r.requireUser()));

        s.route("POST", "wx/bidderUser/appLoginWechat", r -> {
            String code = r.query("openId");
            if (blank(code)) {
                throw s.fail(500, "微信授权失败");
            }
            String openid = "wx-openid-" + code;
            String unionid = "wx-unionid-" + code;
            JsonObject u = s.find(s.coll("users"), "openid", openid);
            if (u == null || blank(str(u, "tel"))) {
                JsonObject d = new JsonObject();
                d.addProperty("openid", openid);
                d.addProperty("unionid", unionid);
                return s.ok(d, "请绑定手机号");
            }
            JsonObject d = loginData(s, u);
            d.addProperty("openid", openid);
            d.addProperty("unionid", unionid);
            return s.ok(d, "登录成功");
        });

        // openId/unionId from appLoginWechat; without them the session user's phone is (re)bound
        s.route("POST", "wx/bidderUser/registerWechat", r -> {
            String openid = r.query("openId");
            String tel = r.query("tel");
            checkTel(s, tel);
            JsonObject byTel = s.find(s.coll("users"), "tel", tel);
            JsonObject u;
            if (blank(openid)) {
                u = r.requireUser();
                if (byTel != null && byTel != u) {
                    throw s.fail(500, "该手机号已被其他账号使用");
                }
                checkCode(s, tel, r.query("verificationCode"));
                u.addProperty("tel", tel);
                JsonObject d = loginData(s, u);
                d.addProperty("sessionKey", r.session());
                return s.ok(d, "绑定成功");
            }
            JsonObject byWx = s.find(s.coll("users"), "openid", openid);
            if (byWx != null && byTel != byWx && !blank(str(byWx, "tel"))) {
                throw s.fail(500, "该微信已绑定其他手机号");
            }
            if (byTel != null && !blank(str(byTel, "openid")) && !openid.equals(str(byTel, "openid"))) {
                throw s.fail(500, "该手机号已绑定其他微信");
            }
            checkCode(s, tel, r.query("verificationCode"));
            u = byTel != null ? byTel : byWx != null ? byWx : newUser(s, tel);
            u.addProperty("tel", tel);
            u.addProperty("openid", openid);
            u.addProperty("unionid", r.query("unionId"));
            return s.ok(loginData(s, u), "绑定成功");
        });

        s.route("POST", "wx/av/checkBidderAppVersion", r -> {
            JsonObject v = s.obj("appVersion");
            String current = str(v, "absoluteVersion");
            if (current == null || compare(str(r.json(), "absoluteVersion"), current) >= 0) {
                return s.ok(null, "已是最新版本");
            }
            if (str(v, "fileId") == null) {
                v.addProperty("fileId", s.putFile("tender-" + current + ".apk",
                        "application/vnd.android.package-archive", apk(current)));
            }
            JsonObject d = new JsonObject();
            d.addProperty("absoluteVersion", current);
            d.addProperty("downloadUrl", "{base}file/download/" + str(v, "fileId"));
            d.addProperty("isPower", toInt(str(v, "isPower"), 0));
            d.addProperty("versionDesc", str(v, "versionDesc"));
            return s.ok(d, "发现新版本");
        });

        s.route("GET", "app/expert/getAllArea", r -> areas(s));
        s.route("GET", "app/project/getAllArea", r -> areas(s));

        s.route("GET", "searchcreditchina/creditchina/search", r -> {
            String name = r.query("corpName");
            List<JsonElement> hits = new ArrayList<>();
            if (!blank(name)) {
                for (JsonElement e : s.coll("companies")) {
                    JsonObject c = e.getAsJsonObject();
                    if (str(c, "name").contains(name.trim())) {
                        JsonObject item = new JsonObject();
                        item.addProperty("accurate_entity_name", str(c, "name"));
                        item.addProperty("accurate_entity_code", str(c, "code"));
                        item.addProperty("entityType", str(c, "entityType"));
                        hits.add(item);
                    }
                }
            }
            int pageNo = toInt(r.query("pageNo"), 1);
            int size = toInt(r.query("pageSize"), 10);
            JsonObject page = s.page(hits, pageNo, size);
            JsonObject d = new JsonObject();
            d.add("list", page.get("records"));
            d.add("total", page.get("total"));
            d.addProperty("pageNo", pageNo);
            d.addProperty("pageSize", size);
            return d;
        });

        s.route("GET", "app/agencyUser/saveDept", r -> {
            JsonObject u = r.requireUser();
            String code = r.query("deptCode");
            String name = r.query("deptName");
            if (blank(name) || blank(code)) {
                throw s.fail(500, "请检查您输入的企业名称");
            }
            JsonObject c = s.find(s.coll("companies"), "code", code);
            if (c == null || !name.equals(str(c, "name"))) {
                throw s.fail(500, "企业名称与统一社会信用代码不符");
            }
            if (blank(r.query("province"))) {
                throw s.fail(500, "请选择您所在的省份");
            }
            u.addProperty("deptName", name);
            u.addProperty("deptCode", code);
            u.addProperty("province", r.query("province"));
            u.addProperty("provinceCode", r.query("provinceCode"));
            if (!blank(r.query("deptPosition"))) {
                u.addProperty("deptPosition", r.query("deptPosition"));
            }
            return s.ok(null, "保存成功");
        });

        s.route("POST", "app/agencyUser/update", r -> {
            JsonObject u = r.requireUser();
            JsonObject b = r.json();
            if (blank(str(b, "realName"))) {
                throw s.fail(500, "请输入姓名");
            }
            for (String k : new String[]{"realName", "email", "idnumber", "address", "deptPosition", "introduction"}) {
                if (b.has(k)) {
                    u.addProperty(k, str(b, k));
                }
            }
            String areaId = str(b, "areaId");
            if (!blank(areaId)) {
                String areaName = areaPath(s.coll("areas"), areaId);
                if (areaName == null) {
                    throw s.fail(500, "所在地区不存在");
                }
                u.addProperty("areaId", areaId);
                u.addProperty("areaName", areaName);
            }
            String eduId = str(b, "educationBackgroundId");
            if (!blank(eduId)) {
                JsonObject edu = s.find(dic(s, "education"), "id", eduId);
                if (edu == null) {
                    throw s.fail(500, "学历不存在");
                }
                u.addProperty("educationBackgroundId", eduId);
                u.addProperty("educationBackground", str(edu, "name"));
            }
            return s.ok(null, "修改成功");
        });

        s.route("GET", "dic/getByType/{type}", r -> dic(s, r.path("type")));

        s.route("GET", "app/agencyUser/askCaptchaForUpdate", r -> {
            String tel = str(r.requireUser(), "tel");
            if (blank(tel)) {
                throw s.fail(500, "请先绑定手机号");
            }
            s.sms(tel);
            return s.ok(null, "验证码已发送至" + tel);
        });

        s.route("POST", "app/agencyUser/checkCaptcha", r -> {
            JsonObject u = r.requireUser();
            checkCode(s, str(u, "tel"), str(r.json(), "captcha"));
            telChangeAllowed.add(r.session());
            return s.ok(null, "验证成功");
        });

        s.route("PUT", "wx/bidderUser/updateTel/{tel}", r -> {
            JsonObject u = r.requireUser();
            String tel = r.path("tel");
            checkTel(s, tel);
            if (!telChangeAllowed.contains(r.session())) {
                throw s.fail(500, "请先验证原手机号");
            }
            JsonObject other = s.find(s.coll("users"), "tel", tel);
            if (other != null && other != u) {
                throw s.fail(500, "该手机号已被其他账号使用");
            }
            telChangeAllowed.remove(r.session());
            u.addProperty("tel", tel);
            return s.ok(null, "手机号修改成功");
        });

        // test-only: publish a newer app version
        s.test("POST", "version", r -> {
            if (blank(r.query("v"))) {
                throw s.fail(500, "v missing");
            }
            JsonObject v = s.obj("appVersion");
            v.addProperty("absoluteVersion", r.query("v"));
            v.addProperty("isPower", "1".equals(r.query("forced")) || "true".equals(r.query("forced")) ? 1 : 0);
            v.addProperty("versionDesc", blank(r.query("desc")) ? "1.修复已知问题\n2.优化使用体验" : r.query("desc"));
            v.remove("fileId");
            return v;
        });

        // test-only: the last SMS code sent to a phone
        s.test("GET", "sms", r -> {
            String code = s.lastSms(r.query("tel"));
            if (code == null) {
                throw s.fail(500, "没有发送给该号码的验证码");
            }
            return code;
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject newUser(TenderServer s, String tel) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId(s.coll("users")));
        u.addProperty("tel", tel);
        u.addProperty("addTime", s.now());
        s.coll("users").add(u);
        return u;
    }

    /** The login reply: {sessionKey, tel, bidderUser{...}}. */
    static JsonObject loginData(TenderServer s, JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("sessionKey", s.login(u));
        d.addProperty("tel", str(u, "tel"));
        d.add("bidderUser", view(u));
        return d;
    }

    /** The user as the app reads it: no password, isVip worked out from the VIP end time. */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("passWord");
        v.addProperty("name", str(u, "realName"));
        v.addProperty("isVip", isVip(u) ? 1 : 0);
        for (String k : new String[]{"deptName", "deptCode", "vipStartTime", "vipEndTime"}) {
            if (!v.has(k)) {
                v.add(k, null);
            }
        }
        return v;
    }

    static boolean isVip(JsonObject u) {
        Date end = parse(str(u, "vipEndTime"));
        return end != null && end.after(new Date());
    }

    static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static void checkTel(TenderServer s, String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw s.fail(500, "手机号格式不正确");
        }
    }

    private static void checkPwd(TenderServer s, String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 16) {
            throw s.fail(500, "密码长度为8-16位");
        }
    }

    private static void checkCode(TenderServer s, String tel, String code) {
        if (blank(code)) {
            throw s.fail(500, "请输入验证码");
        }
        if (!s.checkSms(tel, code)) {
            throw s.fail(500, "验证码错误或已失效");
        }
    }

    /** The region tree; every node carries id = code. */
    private static JsonArray areas(TenderServer s) {
        JsonArray out = s.coll("areas").deepCopy();
        addIds(out);
        return out;
    }

    private static void addIds(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("id", str(n, "code"));
            if (!n.has("children")) {
                n.add("children", new JsonArray());
            }
            addIds(n.getAsJsonArray("children"));
        }
    }

    /** "广东省-广州市-天河区" for a region code, null when unknown. */
    private static String areaPath(JsonArray nodes, String code) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (code.equals(str(n, "code"))) {
                return str(n, "name");
            }
            if (n.has("children")) {
                String sub = areaPath(n.getAsJsonArray("children"), code);
                if (sub != null) {
                    return str(n, "name") + "-" + sub;
                }
            }
        }
        return null;
    }

    private static JsonArray dic(TenderServer s, String type) {
        JsonObject dics = s.obj("dics");
        return type != null && dics.has(type) ? dics.getAsJsonArray(type) : new JsonArray();
    }

    /** Dotted numeric version compare; a missing version counts as 0. */
    static int compare(String a, String b) {
        String[] x = (a == null ? "0" : a.trim()).split("\\.");
        String[] y = (b == null ? "0" : b.trim()).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i], 0) : 0;
            int q = i < y.length ? toInt(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** A small placeholder package (a zip with one text entry). */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package of version " + version + " from the replacement server.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}

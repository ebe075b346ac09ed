/*
 * Replacement for the app's backend (a stand-in, for tests and the start): company paths — the
 * dark-label check of an uploaded Word document, company names found in OCR text, the user's saved
 * company records, shareholders and relations from the seed registry ("companies", each with
 * "holders"), and the export records the relation query leaves.
 *
 * Shareholders and relations are VIP services: the server answers them only while the user is VIP
 * (AccountApi.isVip), as the app's own check does.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static stubserver.TenderServer.blank;
import static stubserver.TenderServer.str;
import static stubserver.TenderServer.toInt;

final class CompanyApi {

    /** Characters kept on each side of a found company name. */
    private static final int AROUND = 15;

    private CompanyApi() {
    }

    static void register(TenderServer s) {
        // multipart part "file" (.doc or .docx, content type optional, file name URL-encoded), query
        // companyName: lists every place in the document's text that names the company
        s.route("POST", "wx/hidden_bid/check_file", r -> {
            r.requireUser();
            String company = r.query("companyName");
            if (blank(company)) {
                throw s.fail(500, "请先完善企业信息");
            }
            TenderServer.Part part = null;
            for (TenderServer.Part p : r.parts()) {
                if ("file".equals(p.name) && p.fileName != null) {
                    part = p;
                    break;
                }
            }
            if (part == null || part.bytes.length == 0) {
                throw s.fail(500, "请选择要检测的文件");
            }
            List<String> paragraphs;
            byte[] b = part.bytes;
            if (b.length > 4 && b[0] == 'P' && b[1] == 'K') {
                paragraphs = docxText(b);
            } else if (b.length > 8 && (b[0] & 0xFF) == 0xD0 && (b[1] & 0xFF) == 0xCF && (b[2] & 0xFF) == 0x11 && (b[3] & 0xFF) == 0xE0) {
                paragraphs = docText(b);
            } else {
                throw s.fail(500, "仅支持doc、docx格式的文件:" + URLDecoder.decode(part.fileName, StandardCharsets.UTF_8));
            }
            return places(paragraphs, company.trim());
        });

        // the registry companies named in the OCR text (whitespace and small OCR slips tolerated)
        s.route("GET", "app/extractdetp/get", r -> {
            String text = norm(r.query("str"));
            List<int[]> found = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonElement e : s.coll("companies")) {
                String name = str(e.getAsJsonObject(), "name");
                int at = locate(text, norm(name));
                if (at >= 0) {
                    found.add(new int[]{at, names.size()});
                    names.add(name);
                }
            }
            found.sort((a, b) -> Integer.compare(a[0], b[0]));
            JsonArray out = new JsonArray();
            for (int[] f : found) {
                JsonObject item = new JsonObject();
                item.addProperty("name", names.get(f[1]));
                out.add(item);
            }
            return out;
        });

        // ------------------------------------------------------------ saved company records

        s.route("GET", "searchcompany/companyrecord", r -> {
            String uid = str(r.requireUser(), "id");
            JsonArray out = new JsonArray();
            JsonArray all = s.coll("companyRecords");
            for (int i = all.size() - 1; i >= 0; i--) { // newest first
                JsonObject c = all.get(i).getAsJsonObject();
                if (uid.equals(str(c, "userId"))) {
                    JsonObject item = c.deepCopy();
                    item.remove("userId");
                    out.add(item);
                }
            }
            return out;
        });

        // query code (may be empty: the code is then taken from the registry), corpName; saving a
        // saved name again moves it to the top
        s.route("GET", "searchcompany/saveCompanyRecord", r -> {
            String uid = str(r.requireUser(), "id");
            String name = r.query("corpName") == null ? null : r.query("corpName").trim();
            if (blank(name)) {
                throw s.fail(500, "请输入企业名称");
            }
            String code = r.query("code");
            JsonObject known = s.find(s.coll("companies"), "name", name);
            if (blank(code) && known != null) {
                code = str(known, "code");
            }
            JsonArray all = s.coll("companyRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (uid.equals(str(c, "userId")) && name.equals(str(c, "corpName"))) {
                    all.remove(i);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId(all));
            c.addProperty("userId", uid);
            c.addProperty("corpName", name);
            c.addProperty("code", code == null ? "" : code);
            c.addProperty("addTime", s.now());
            all.add(c);
            return s.ok(null, "保存成功");
        });

        s.route("GET", "searchcompany/deleteById", r -> {
            String uid = str(r.requireUser(), "id");
            JsonObject c = s.find(s.coll("companyRecords"), "id", r.query("id"));
            if (c == null || !uid.equals(str(c, "userId"))) {
                throw s.fail(500, "记录不存在");
            }
            s.coll("companyRecords").remove(c);
            return s.ok(null, "删除成功");
        });

        // ------------------------------------------------------------ registry (VIP)

        // query corpName, pageNum, pageSize: data.result {total, items[{name, type, percent, amount}]}
        s.route("GET", "searchtianyan/getHolder", r -> {
            vip(s, r);
            JsonObject c = company(s, r.query("corpName"));
            List<JsonElement> holders = new ArrayList<>();
            if (c != null && c.has("holders")) {
                for (JsonElement h : c.getAsJsonArray("holders")) {
                    holders.add(h);
                }
            }
            JsonObject page = s.page(holders, toInt(r.query("pageNum"), 1), toInt(r.query("pageSize"), 20));
            JsonObject result = new JsonObject();
            result.add("total", page.get("total"));
            result.add("items", page.get("records"));
            JsonObject d = new JsonObject();
            d.addProperty("name", c == null ? r.query("corpName") : str(c, "name"));
            d.add("result", result);
            return d;
        });

        // query corpNames "A,B,...": one row per company naming the checked companies it shares a
        // shareholder with; the query is kept as an export record with its result document
        s.route("GET", "searchtianyan/relation", r -> {
            JsonObject u = vip(s, r);
            Set<String> names = new LinkedHashSet<>();
            for (String n : String.valueOf(r.query("corpNames")).split("[,，]")) {
                if (!n.trim().isEmpty() && !"null".equals(n.trim())) {
                    names.add(n.trim());
                }
            }
            if (names.isEmpty()) {
                throw s.fail(500, "请勾选要查询的企业");
            }
            JsonArray out = new JsonArray();
            StringBuilder doc = new StringBuilder("关联企业查询结果\n查询时间:" + s.now() + "\n");
            for (String name : names) {
                JsonObject c = company(s, name);
                String message;
                if (c == null) {
                    message = "未查询到该企业的股东信息";
                } else {
                    List<String> shared = new ArrayList<>();
                    for (String other : names) {
                        JsonObject o = company(s, other);
                        if (o == null || o == c) {
                            continue;
                        }
                        for (String h : holderNames(c)) {
                            if (holderNames(o).contains(h)) {
                                shared.add(h + "(与" + str(o, "name") + ")");
                            }
                        }
                    }
                    message = shared.isEmpty() ? "未发现相同股东" : "存在相同股东:" + String.join(";", shared);
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                item.addProperty("message", message);
                out.add(item);
                doc.append(name).append(": ").append(message).append("\n");
            }
            String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            JsonObject file = ProjectApi.store(s, "关联企业查询结果" + stamp + ".docx",
                    ProjectApi.typeOf(".docx"), ProjectApi.docx(doc.toString()), str(u, "id"));
            JsonArray records = s.coll("exportRecords");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", s.nextId(records));
            rec.addProperty("userId", str(u, "id"));
            rec.addProperty("fileName", str(file, "fileName"));
            rec.addProperty("corpNames", String.join(",", names));
            rec.addProperty("fileId", str(file, "fileId"));
            rec.addProperty("filePath", ProjectApi.url(str(file, "fileId")));
            rec.addProperty("addTime", s.now());
            records.add(rec);
            return out;
        });

        // ------------------------------------------------------------ export records

        // body {page:{current,size}} (strings), newest first
        s.route("POST", "app/export/getRecordList", r -> {
            String uid = str(r.requireUser(), "id");
            List<JsonElement> mine = new ArrayList<>();
            JsonArray all = s.coll("exportRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (uid.equals(str(c, "userId"))) {
                    JsonObject item = c.deepCopy();
                    item.remove("userId");
                    mine.add(item);
                }
            }
            JsonObject page = r.json().has("page") ? r.json().getAsJsonObject("page") : new JsonObject();
            return s.page(mine, toInt(str(page, "current"), 1), toInt(str(page, "size"), 10));
        });

        s.route("GET", "app/export/deleteRecord", r -> {
            String uid = str(r.requireUser(), "id");
            JsonObject c = s.find(s.coll("exportRecords"), "id", r.query("id"));
            if (c == null || !uid.equals(str(c, "userId"))) {
                throw s.fail(500, "记录不存在");
            }
            s.coll("exportRecords").remove(c);
            return s.ok(null, "删除成功");
        });
    }

    private static JsonObject vip(TenderServer s, TenderServer.Req r) {
        JsonObject u = r.requireUser();
        if (!AccountApi.isVip(u)) {
            throw s.fail(500, "请开通VIP已使用后续功能");
        }
        return u;
    }

    private static JsonObject company(TenderServer s, String name) {
        return name == null ? null : s.find(s.coll("companies"), "name", name.trim());
    }

    private static List<String> holderNames(JsonObject c) {
        List<String> out = new ArrayList<>();
        if (c.has("holders")) {
            for (JsonElement h : c.getAsJsonArray("holders")) {
                out.add(str(h.getAsJsonObject(), "name"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- document text

    /** "第N处:…snippet…" for each occurrence of the name; an empty list when there is none. */
    private static JsonArray places(List<String> paragraphs, String company) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (String para : paragraphs) {
            int at = para.indexOf(company);
            while (at >= 0) {
                int from = Math.max(0, at - AROUND);
                int to = Math.min(para.length(), at + company.length() + AROUND);
                n++;
                out.add("第" + n + "处:" + (from > 0 ? "…" : "") + para.substring(from, to).trim() + (to < para.length() ? "…" : ""));
                at = para.indexOf(company, at + company.length());
            }
        }
        return out;
    }

    /** Paragraph texts of a .docx: body, headers, footers, foot- and endnotes. */
    private static List<String> docxText(byte[] bytes) throws IOException {
        List<String> out = new ArrayList<>();
        Pattern part = Pattern.compile("word/(document|header\\d*|footer\\d*|footnotes|endnotes)\\.xml");
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (!part.matcher(e.getName()).matches()) {
                    continue;
                }
                String xml = new String(entry(zip), StandardCharsets.UTF_8);
                for (String p : xml.split("</w:p>")) {
                    StringBuilder t = new StringBuilder();
                    Matcher m = Pattern.compile("<w:t(?:\\s[^>]*)?>([^<]*)</w:t>|<w:tab/>").matcher(p);
                    while (m.find()) {
                        t.append(m.group(1) == null ? "\t" : unescape(m.group(1)));
                    }
                    if (t.length() > 0) {
                        out.add(t.toString());
                    }
                }
            }
        }
        return out;
    }

    private static byte[] entry(ZipInputStream zip) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = zip.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String unescape(String v) {
        return v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * Text runs of a binary .doc: Word keeps the text as UTF-16LE (or as 8-bit for pure Latin
     * text), so the bytes are read as UTF-16LE at both alignments and as single bytes, and the runs
     * of readable characters (CJK, CJK punctuation, full-width forms, printable ASCII) are kept.
     */
    private static List<String> docText(byte[] b) {
        List<String> out = new ArrayList<>();
        for (int start = 0; start < 2; start++) {
            StringBuilder run = new StringBuilder();
            for (int i = start; i + 1 < b.length; i += 2) {
                char c = (char) ((b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8);
                if (readable(c)) {
                    run.append(c);
                } else {
                    keep(out, run, 2);
                }
            }
            keep(out, run, 2);
        }
        StringBuilder run = new StringBuilder();
        for (byte x : b) {
            char c = (char) (x & 0xFF);
            if (c >= 0x20 && c < 0x7F) {
                run.append(c);
            } else {
                keep(out, run, 4);
            }
        }
        keep(out, run, 4);
        return out;
    }

    private static boolean readable(char c) {
        return c >= 0x4E00 && c <= 0x9FFF || c >= 0x3000 && c <= 0x303F || c >= 0xFF00 && c <= 0xFFEF
                || c >= 0x20 && c < 0x7F || c == '\t';
    }

    private static void keep(List<String> out, StringBuilder run, int min) {
        if (run.toString().trim().length() >= min) {
            out.add(run.toString());
        }
        run.setLength(0);
    }

    // ---------------------------------------------------------------- OCR text

    /** Only CJK letters and ASCII letters/digits; full-width letters and digits folded to ASCII. */
    private static String norm(String v) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(v).toCharArray()) {
            if (c >= 0xFF10 && c <= 0xFF5A) {
                c = (char) (c - 0xFEE0);
            }
            if (c >= 0x4E00 && c <= 0x9FFF || Character.isLetterOrDigit(c) && c < 0x80) {
                out.append(Character.toUpperCase(c));
            }
        }
        return out.toString();
    }

    /**
     * Where the name stands in the text: exactly, or within an edit distance of one per eight
     * characters (at least one) over windows of the name's length ±1; -1 when absent.
     */
    private static int locate(String text, String name) {
        if (name.isEmpty()) {
            return -1;
        }
        int at = text.indexOf(name);
        if (at >= 0) {
            return at;
        }
        int allowed = Math.max(1, name.length() / 8);
        for (int i = 0; i < text.length(); i++) {
            for (int len = name.length() - 1; len <= name.length() + 1; len++) {
                if (len > 0 && i + len <= text.length() && distance(text.substring(i, i + len), name) <= allowed) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }
}

/*
 * Replacement for the app's backend (a stand-in, for tests and the start): home page paths —
 * banners (imgType "0" carousel, "1" popup) and their details, notices, industry news (pages,
 * filtered by area code), the market information list (searchproject/getPageProject over the
 * public projects) and the small web pages and pictures these point at.
 *
 * Pictures: each seed "images" entry {name, color, width, height} becomes a PNG made at start,
 * served at {base}file/download/{name}. Pages: seed "pages" {name: html} served at {base}h5/{name}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.TenderServer.blank;
import static stubserver.TenderServer.str;
import static stubserver.TenderServer.toInt;

final class HomeApi {

    private HomeApi() {
    }

    static void register(TenderServer s) {
        for (JsonElement e : s.coll("images")) {
            JsonObject img = e.getAsJsonObject();
            s.putFile(str(img, "name"), "image/png", png(str(img, "color"),
                    toInt(str(img, "width"), 300), toInt(str(img, "height"), 150)));
        }

        s.route("GET", "app/indeximg/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", str(b, "id"));
                item.addProperty("url", str(b, "url"));
                item.addProperty("imgType", str(b, "imgType"));
                out.add(item);
            }
            return out;
        });

        s.route("GET", "app/indeximg/get", r -> byId(s, "banners", r.query("id"), "图片不存在"));

        s.route("GET", "app/notice/getnotices", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("notices")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", str(n, "id"));
                item.addProperty("title", str(n, "title"));
                out.add(item);
            }
            return out;
        });

        s.route("GET", "app/notice/getbyid", r -> byId(s, "notices", r.query("id"), "公告不存在"));

        // body {page:{current,size}, areaCode}; an empty areaCode lists every area
        s.route("POST", "wx/industryInfomation/getPage", r -> {
            String area = str(r.json(), "areaCode");
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.coll("news")) {
                JsonObject n = e.getAsJsonObject();
                if (blank(area) || area.equals(str(n, "areaCode"))) {
                    JsonObject item = n.deepCopy();
                    item.remove("content");
                    hits.add(item);
                }
            }
            hits.sort((a, b) -> String.valueOf(str(b.getAsJsonObject(), "addTime"))
                    .compareTo(String.valueOf(str(a.getAsJsonObject(), "addTime"))));
            JsonObject page = r.json().has("page") ? r.json().getAsJsonObject("page") : new JsonObject();
            return s.page(hits, toInt(str(page, "current"), 1), toInt(str(page, "size"), 10));
        });

        s.route("GET", "wx/industryInfomation/getById", r -> byId(s, "news", r.query("id"), "资讯不存在"));

        // market information: body {page:{current,size}, project:{name}}, newest first
        s.route("POST", "searchproject/getPageProject", r -> {
            JsonObject project = r.json().has("project") ? r.json().getAsJsonObject("project") : new JsonObject();
            String name = str(project, "name");
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.coll("projects")) {
                JsonObject p = e.getAsJsonObject();
                if (blank(name) || String.valueOf(str(p, "name")).contains(name.trim())) {
                    hits.add(p);
                }
            }
            hits.sort((a, b) -> String.valueOf(str(b.getAsJsonObject(), "addTime"))
                    .compareTo(String.valueOf(str(a.getAsJsonObject(), "addTime"))));
            JsonObject page = r.json().has("page") ? r.json().getAsJsonObject("page") : new JsonObject();
            return s.page(hits, toInt(str(page, "current"), 1), toInt(str(page, "size"), 10));
        });

        s.route("GET", "h5/{name}", r -> {
            JsonObject pages = s.obj("pages");
            String html = str(pages, r.path("name"));
            if (html == null) {
                throw s.fail(404, "页面不存在");
            }
            return s.raw(html.replace("{base}", r.base()).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    private static JsonObject byId(TenderServer s, String coll, String id, String missing) {
        JsonObject o = s.find(s.coll(coll), "id", id);
        if (o == null) {
            throw s.fail(500, missing);
        }
        return o;
    }

    /** A small PNG: the colour with a lighter band, so pictures differ visibly. */
    static byte[] png(String color, int w, int h) {
        Color c = Color.decode(color == null ? "#1F80E6" : color);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(0, h / 3, w, h / 3);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Replacement for the app's backend (a stand-in, for tests and the start): "Mine" paths — the
 * user's orders, the VIP price, VIP prepay and pay state, feedback, and the pay page that prepay
 * points at. Billing is a stand-in: an order stays unpaid unless a test's own call to /test/pay
 * pays it; paying a VIP order extends the user's VIP dates.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubserver.TenderServer.blank;
import static stubserver.TenderServer.str;
import static stubserver.TenderServer.toInt;

final class MineApi {

    private MineApi() {
    }

    static void register(TenderServer s) {
        // paid orders of the user, newest first
        s.route("GET", "wx/my_order/list", r -> {
            String uid = str(r.requireUser(), "id");
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.coll("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (uid.equals(str(o, "userId")) && !blank(str(o, "payTime"))) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> str(b.getAsJsonObject(), "payTime").compareTo(str(a.getAsJsonObject(), "payTime")));
            return s.page(mine, toInt(r.query("pageNum"), 1), toInt(r.query("pageSize"), 20));
        });

        // body {orderId, refundReason}: an order of the user not applied for ("0") or refused ("3")
        s.route("POST", "wx/my_order/refund", r -> {
            String uid = str(r.requireUser(), "id");
            JsonObject o = s.find(s.coll("orders"), "orderId", str(r.json(), "orderId"));
            if (o == null || !uid.equals(str(o, "userId"))) {
                throw s.fail(500, "订单不存在");
            }
            if (!"0".equals(str(o, "refundStatus")) && !"3".equals(str(o, "refundStatus"))) {
                throw s.fail(500, "该订单不能申请退款");
            }
            o.addProperty("refundReason", str(r.json(), "refundReason"));
            o.addProperty("refundStatus", "1");
            o.addProperty("refundApplyTime", s.now());
            return s.ok(null, "提交成功");
        });

        s.route("GET", "wx/bso/getVipAmount", r -> {
            int months = months(s, r.query("months"));
            JsonObject d = new JsonObject();
            d.addProperty("months", months);
            d.addProperty("vipAmount", price(s, months));
            return d;
        });

        // body {amount, type, token, months, payType}: the price follows the months, not the amount sent
        s.route("POST", "wx/bso/prePayVip", r -> {
            JsonObject u = r.user();
            if (u == null) {
                u = s.userOf(str(r.json(), "token"));
            }
            if (u == null) {
                throw s.fail(401, "登录已失效,请重新登录");
            }
            int months = months(s, str(r.json(), "months"));
            JsonObject o = newOrder(s, u, months);
            JsonObject d = new JsonObject();
            d.addProperty("orderId", str(o, "orderId"));
            d.addProperty("amount", str(o, "orderAmount"));
            d.addProperty("payinfo", "{base}pay/page?orderId=" + str(o, "orderId"));
            return s.ok(d, "下单成功");
        });

        s.route("GET", "wx/bso/getPayState", r -> {
            JsonObject o = s.find(s.coll("orders"), "orderId", r.query("orderId"));
            return s.ok(o != null && !blank(str(o, "payTime")) ? "已支付" : "未支付", "查询成功");
        });

        s.route("POST", "wx/feedback/add", r -> {
            JsonObject u = r.requireUser();
            String content = str(r.json(), "content");
            if (blank(content)) {
                throw s.fail(500, "请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId(s.coll("feedback")));
            f.addProperty("userId", str(u, "id"));
            f.addProperty("contact", str(r.json(), "contact"));
            f.addProperty("contactor", str(r.json(), "contactor"));
            f.addProperty("content", content.trim());
            f.addProperty("addTime", s.now());
            s.coll("feedback").add(f);
            return s.ok("提交成功", "提交成功");
        });

        // the page prepay hands to the app's web view; the stand-in takes no payment here
        s.route("GET", "pay/page", r -> {
            JsonObject o = s.find(s.coll("orders"), "orderId", r.query("orderId"));
            String body = o == null ? "<p>订单不存在</p>"
                    : "<h3>" + str(o, "projectName") + "</h3><p>订单号: " + str(o, "orderId") + "</p><p>金额: ￥"
                    + str(o, "orderAmount") + "</p><p>" + (blank(str(o, "payTime")) ? "待支付" : "已支付") + "</p>";
            String html = "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>" + body + "</body></html>";
            return s.raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        // test-only: pay an order; an unknown orderId with tel (and months) makes that VIP order first
        // (the WeChat mini program names its own order id)
        s.test("POST", "pay", r -> {
            JsonObject o = s.find(s.coll("orders"), "orderId", r.query("orderId"));
            if (o == null) {
                JsonObject u = s.find(s.coll("users"), "tel", r.query("tel"));
                if (blank(r.query("orderId")) || u == null) {
                    throw s.fail(500, "订单不存在");
                }
                o = newOrder(s, u, months(s, blank(r.query("months")) ? "1" : r.query("months")));
                o.addProperty("orderId", r.query("orderId"));
            }
            if (blank(str(o, "payTime"))) {
                o.addProperty("payTime", s.now());
                if ("2".equals(str(o, "orderType"))) {
                    extendVip(s.find(s.coll("users"), "id", str(o, "userId")), toInt(str(o, "months"), 0));
                }
            }
            return o;
        });

        // test-only: make a user VIP (months, default 12)
        s.test("POST", "vip", r -> {
            JsonObject u = s.find(s.coll("users"), "tel", r.query("tel"));
            if (u == null) {
                throw s.fail(500, "该手机号未注册");
            }
            extendVip(u, blank(r.query("months")) ? 12 : toInt(r.query("months"), 12));
            return AccountApi.view(u);
        });
    }

    private static int months(TenderServer s, String text) {
        int m = toInt(text, 0);
        if (m < 1 || m > 12) {
            throw s.fail(500, "开通月数应为1-12个月");
        }
        return m;
    }

    /** The price of the months from the yearly price, to the cent. */
    private static BigDecimal price(TenderServer s, int months) {
        BigDecimal year = new BigDecimal(String.valueOf(str(s.obj("vip"), "yearPrice")));
        BigDecimal p = year.multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP);
        return new BigDecimal(p.stripTrailingZeros().toPlainString());
    }

    private static JsonObject newOrder(TenderServer s, JsonObject u, int months) {
        JsonObject o = order(s, str(u, "id"), "2", "VIP会员(" + months + "个月)", price(s, months));
        o.addProperty("months", months);
        return o;
    }

    /** An unpaid order in the shared "orders" collection, with the fields the order list reads. */
    static JsonObject order(TenderServer s, String userId, String type, String name, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("userId", userId);
        o.addProperty("orderType", type);
        o.addProperty("projectName", name);
        o.addProperty("orderAmount", amount.stripTrailingZeros().toPlainString());
        o.addProperty("addTime", s.now());
        o.add("payTime", null);
        o.addProperty("invoiceStatus", "0");
        o.addProperty("refundStatus", "0");
        o.add("refundApplyTime", null);
        o.add("refundAuditTime", null);
        o.add("refundRefuseReason", null);
        o.add("refundTime", null);
        s.coll("orders").add(o);
        return o;
    }

    /** Adds months to the VIP time: from its end when still VIP, else from now. */
    private static void extendVip(JsonObject u, int months) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean vip = AccountApi.isVip(u);
        Calendar end = Calendar.getInstance();
        if (vip) {
            end.setTime(AccountApi.parse(str(u, "vipEndTime")));
        } else {
            u.addProperty("vipStartTime", f.format(new Date()));
        }
        end.add(Calendar.MONTH, months);
        u.addProperty("vipEndTime", f.format(end.getTime()));
    }
}

/*
 * Replacement for the app's backend (a stand-in, for tests and the start): information and tool
 * paths — the file libraries (app/fileshare, seed "fileshare"; files made at start and served from
 * the core file store), the quotation score calculator, the fee calculators after the published
 * national fee standards, and invoice requests.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static stubserver.TenderServer.blank;
import static stubserver.TenderServer.str;
import static stubserver.TenderServer.toInt;

final class InfoApi {

    private static final MathContext MC = MathContext.DECIMAL64;
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /*
     * 工程设计收费基价表 (工程勘察设计收费标准, 计价格[2002]10号): 计费额 -> 收费基价, both 万元.
     * Below 200: 计费额 x 4.5%; above 2,000,000: 计费额 x 1.6%.
     */
    private static final double[][] SHEJI = {{200, 9.0}, {500, 20.9}, {1000, 38.8}, {3000, 103.8}, {5000, 163.9},
            {8000, 249.6}, {10000, 304.8}, {20000, 566.8}, {40000, 1054.0}, {60000, 1515.2}, {80000, 1960.1},
            {100000, 2393.4}, {200000, 4450.8}, {400000, 8276.7}, {600000, 11897.5}, {800000, 15391.4},
            {1000000, 18793.8}, {2000000, 34948.9}};

    /*
     * 施工监理服务收费基价表 (建设工程监理与相关服务收费管理规定, 发改价格[2007]670号), 万元.
     * Below 500: 计费额 x 3.3%; above 1,000,000: 计费额 x 1.039%.
     */
    private static final double[][] JIANLI = {{500, 16.5}, {1000, 30.1}, {3000, 78.1}, {5000, 120.8}, {8000, 181.0},
            {10000, 218.6}, {20000, 393.4}, {40000, 708.2}, {60000, 991.4}, {80000, 1255.8}, {100000, 1507.0},
            {200000, 2712.5}, {400000, 4882.6}, {600000, 6835.6}, {800000, 8658.4}, {1000000, 10390.1}};

    /*
     * 建设项目前期工作咨询收费 (计价格[1999]1283号), by 估算投资额 (万元): 3000万-1亿, 1-5亿, 5-10亿,
     * 10-50亿, 50亿以上, each band's range of fees (万元) read linearly (内插) across the band. The
     * open band above 50亿 is read here across 50-100亿 and at its top value beyond (this stand-in's
     * reading). Below 3000万 the standard leaves the fee to the provinces: refused.
     */
    private static final double[] ZIXUN_AMOUNTS = {3000, 10000, 50000, 100000, 500000, 1000000};
    private static final double[] BZXMJYS = {6, 14, 37, 55, 100, 125};   // 编制项目建议书
    private static final double[] KXXYJBG = {12, 28, 75, 110, 200, 250}; // 编制可行性研究报告
    private static final double[] PGXMJYS = {4, 8, 12, 15, 17, 20};      // 评估项目建议书
    private static final double[] PGKXXYJBG = {5, 10, 15, 20, 25, 35};   // 评估可行性研究报告

    /*
     * 建设单位管理费总额控制数费率表 (基本建设财务管理规定, 财建[2002]394号): 工程总概算 (万元)
     * bands and rates (%), 差额定率累进.
     */
    private static final double[] GUANLI_BANDS = {1000, 5000, 10000, 50000, 100000, 200000};
    private static final double[] GUANLI_RATES = {1.5, 1.2, 1.0, 0.8, 0.5, 0.2, 0.1};

    /*
     * 招标代理服务收费标准 (计价格[2002]1980号, bands above 1亿 as adjusted by 发改办价格[2003]857号):
     * 中标金额 (万元) bands and rates (%) for 货物/服务/工程招标, 差额定率累进.
     */
    private static final double[] ZHAOBIAO_BANDS = {100, 500, 1000, 5000, 10000, 50000, 100000, 500000, 1000000};
    private static final double[][] ZHAOBIAO_RATES = {
            {1.5, 1.1, 0.8, 0.5, 0.25, 0.05, 0.035, 0.008, 0.006, 0.004},   // 货物招标
            {1.5, 0.8, 0.45, 0.25, 0.1, 0.05, 0.035, 0.008, 0.006, 0.004},  // 服务招标
            {1.0, 0.7, 0.55, 0.35, 0.2, 0.05, 0.035, 0.008, 0.006, 0.004}}; // 工程招标
    private static final String[] ZHAOBIAO_TYPES = {"货物", "服务", "工程"};

    private InfoApi() {
    }

    static void register(TenderServer s) {
        for (JsonElement e : s.coll("fileshare")) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files")) {
                ProjectApi.make(s, f.getAsJsonObject());
            }
        }

        // ------------------------------------------------------------ file libraries

        // query category (招标文件, 资质查询, 法律法规, 合同文件): its subcategories
        s.route("GET", "app/fileshare/getsubcategories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.coll("fileshare")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(r.query("category")).equals(str(c, "category"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(c, "id"));
                    item.addProperty("categoryName", str(c, "categoryName"));
                    out.add(item);
                }
            }
            return out;
        });

        // query category, subcategory, current, size: a page of {id, fileName, filePath (download URL)}
        s.route("GET", "app/fileshare/getfiles", r -> {
            List<JsonElement> files = new ArrayList<>();
            for (JsonElement e : s.coll("fileshare")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(r.query("category")).equals(str(c, "category"))
                        && String.valueOf(r.query("subcategory")).equals(str(c, "categoryName"))) {
                    for (JsonElement f : c.getAsJsonArray("files")) {
                        JsonObject fo = f.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.addProperty("id", str(fo, "fileId"));
                        item.addProperty("fileName", str(fo, "fileName"));
                        item.addProperty("filePath", ProjectApi.url(str(fo, "fileId")));
                        item.addProperty("addTime", str(fo, "addTime"));
                        files.add(item);
                    }
                }
            }
            return s.page(files, toInt(r.query("current"), 1), toInt(r.query("size"), 20));
        });

        // ------------------------------------------------------------ quotation score

        /*
         * Body (all strings): scoreMethod "最低报价" | "平均价" (how the base price is taken),
         * basePriceMethod {basePriceMethod "偏离率" | "基准价/报价*标准分" (the scoring formula),
         * removeMaxCount, removeMinCount}, standardScore S, changeNumWhenQuotationGreaterThanBasePrice x,
         * changeNumWhenQuotationLessThanBasePrice y, bidderInfos [{name, quotation}].
         *
         * 1. The removeMaxCount highest and removeMinCount lowest quotations are left out of the base.
         * 2. Base price B = the lowest (最低报价) or the mean (平均价) of the remaining quotations.
         * 3. Every bidder (left-out ones included) is scored against B:
         *    偏离率: deviation D = (quotation - B) / B x 100 (percent);
         *            score = S - x * D when D > 0, S - y * |D| when D < 0, S when D = 0; not below 0.
         *    基准价/报价*标准分: score = B / quotation x S, not above S.
         * 4. Scores are rounded to 2 decimals; bidders come back in the order sent.
         */
        s.route("POST", "wx/quotation", r -> {
            JsonObject b = r.json();
            JsonObject bm = b.has("basePriceMethod") && b.get("basePriceMethod").isJsonObject()
                    ? b.getAsJsonObject("basePriceMethod") : new JsonObject();
            String baseWay = str(b, "scoreMethod");
            String formula = str(bm, "basePriceMethod");
            if (!"最低报价".equals(baseWay) && !"平均价".equals(baseWay)) {
                throw s.fail(500, "请选择基准价计算方式");
            }
            if (!"偏离率".equals(formula) && !"基准价/报价*标准分".equals(formula)) {
                throw s.fail(500, "请选择得分计算方式");
            }
            BigDecimal std = number(s, str(b, "standardScore"), "请输入标准分");
            if (std.signum() <= 0) {
                throw s.fail(500, "标准分应大于0");
            }
            BigDecimal x = BigDecimal.ZERO;
            BigDecimal y = BigDecimal.ZERO;
            if ("偏离率".equals(formula)) {
                x = number(s, str(b, "changeNumWhenQuotationGreaterThanBasePrice"), "请输入报价高于基准价时每1%扣分");
                y = number(s, str(b, "changeNumWhenQuotationLessThanBasePrice"), "请输入报价低于基准价时每1%扣分");
                if (x.signum() < 0 || y.signum() < 0) {
                    throw s.fail(500, "扣分不能为负数");
                }
            }
            int removeMax = count(s, str(bm, "removeMaxCount"), "请输入去除最高报价家数");
            int removeMin = count(s, str(bm, "removeMinCount"), "请输入去除最低报价家数");
            JsonArray bidders = b.has("bidderInfos") && b.get("bidderInfos").isJsonArray() ? b.getAsJsonArray("bidderInfos") : new JsonArray();
            if (bidders.size() == 0) {
                throw s.fail(500, "请输入投标家数");
            }
            if (removeMax + removeMin >= bidders.size()) {
                throw s.fail(500, "去除家数不可大于或等于投标家数");
            }
            List<BigDecimal> quotes = new ArrayList<>();
            for (JsonElement e : bidders) {
                BigDecimal q = number(s, str(e.getAsJsonObject(), "quotation"), "请补全单位报价");
                if (q.signum() <= 0) {
                    throw s.fail(500, str(e.getAsJsonObject(), "name") + "的报价应大于0");
                }
                quotes.add(q);
            }
            List<BigDecimal> kept = new ArrayList<>(quotes);
            kept.sort(BigDecimal::compareTo);
            kept = kept.subList(removeMin, kept.size() - removeMax);
            BigDecimal base = kept.get(0);
            if ("平均价".equals(baseWay)) {
                BigDecimal sum = BigDecimal.ZERO;
                for (BigDecimal k : kept) {
                    sum = sum.add(k);
                }
                base = sum.divide(BigDecimal.valueOf(kept.size()), MC);
            }
            JsonArray out = new JsonArray();
            for (int i = 0; i < bidders.size(); i++) {
                BigDecimal q = quotes.get(i);
                BigDecimal score;
                if ("偏离率".equals(formula)) {
                    BigDecimal dev = q.subtract(base).divide(base, MC).multiply(HUNDRED);
                    score = dev.signum() > 0 ? std.subtract(x.multiply(dev)) : std.subtract(y.multiply(dev.abs()));
                    score = score.max(BigDecimal.ZERO);
                } else {
                    score = base.divide(q, MC).multiply(std).min(std);
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", str(bidders.get(i).getAsJsonObject(), "name"));
                item.addProperty("quotation", str(bidders.get(i).getAsJsonObject(), "quotation"));
                item.addProperty("score", score.setScale(2, RoundingMode.HALF_UP).toPlainString());
                out.add(item);
            }
            return s.ok(out, "计算成功");
        });

        // ------------------------------------------------------------ fee calculators (万元)

        // 工程设计收费 = 收费基价 x 专业调整系数 x 工程复杂程度调整系数 x 附加调整系数 x (1 + 浮动幅度%)
        s.route("POST", "app/calculation/sheji", r -> {
            JsonObject b = r.json();
            double amount = positive(s, str(b, "amount"), "请输入计费额");
            double k1 = positive(s, str(b, "coefficient"), "请输入专业调整系数");
            double k2 = positive(s, str(b, "fuza"), "请输入工程复杂程度调整系数");
            double k3 = positive(s, str(b, "fujia"), "请输入附加调整系数");
            double d = discount(s, str(b, "discount"), 20);
            StringBuilder p = new StringBuilder();
            double base = table(SHEJI, amount, 0.045, 0.016, p);
            double fee = base * k1 * k2 * k3 * (1 + d / 100);
            p.append("\n设计收费 = ").append(f(base)).append(" × 专业调整系数").append(f(k1)).append(" × 复杂程度调整系数")
                    .append(f(k2)).append(" × 附加调整系数").append(f(k3)).append(" × (1").append(sign(d)).append("%) = ").append(f(fee)).append(" 万元");
            return fee(s, fee, p);
        });

        // 施工监理服务收费 = 收费基价 x 专业调整系数 x 工程复杂程度调整系数 x 高程调整系数 x (1 + 浮动幅度%)
        s.route("POST", "app/calculation/jianli", r -> {
            JsonObject b = r.json();
            double amount = positive(s, str(b, "amount"), "请输入计费额");
            double k1 = positive(s, str(b, "coefficient"), "请输入专业调整系数");
            double k2 = positive(s, str(b, "fuza"), "请输入工程复杂程度调整系数");
            double k3 = positive(s, str(b, "height"), "请输入高程调整系数");
            double d = discount(s, str(b, "discount"), 20);
            StringBuilder p = new StringBuilder();
            double base = table(JIANLI, amount, 0.033, 0.01039, p);
            double fee = base * k1 * k2 * k3 * (1 + d / 100);
            p.append("\n监理收费 = ").append(f(base)).append(" × 专业调整系数").append(f(k1)).append(" × 复杂程度调整系数")
                    .append(f(k2)).append(" × 高程调整系数").append(f(k3)).append(" × (1").append(sign(d)).append("%) = ").append(f(fee)).append(" 万元");
            return fee(s, fee, p);
        });

        // four consulting fees, each = 分档内插收费 x 行业调整系数 x (1 + 浮动幅度%)
        s.route("POST", "app/calculation/zixun", r -> {
            JsonObject b = r.json();
            double amount = positive(s, str(b, "amount"), "请输入估算投资额");
            double k = positive(s, str(b, "coefficient"), "请输入行业调整系数");
            double d = discount(s, str(b, "discount"), 100);
            if (amount < ZIXUN_AMOUNTS[0]) {
                throw s.fail(500, "估算投资额3000万元以下的项目,咨询收费由各省价格主管部门规定");
            }
            JsonObject out = new JsonObject();
            String[] keys = {"bzxmjys", "kxxyjbg", "pgxmjys", "pgkxxyjbg"};
            double[][] rows = {BZXMJYS, KXXYJBG, PGXMJYS, PGKXXYJBG};
            for (int i = 0; i < keys.length; i++) {
                StringBuilder p = new StringBuilder();
                double base = band(rows[i], amount, p);
                double fee = base * k * (1 + d / 100);
                p.append("\n").append(f(base)).append(" × 行业调整系数").append(f(k)).append(" × (1").append(sign(d))
                        .append("%) = ").append(f(fee)).append(" 万元");
                out.addProperty(keys[i], round(fee));
                out.addProperty(keys[i] + "Process", p.toString());
            }
            return s.ok(out, "计算成功");
        });

        // 建设单位管理费 = 差额定率累进 on 工程总概算 x (1 + 浮动幅度%)
        s.route("POST", "app/calculation/guanli", r -> {
            JsonObject b = r.json();
            double amount = positive(s, str(b, "amount"), "请输入工程总概算");
            double d = discount(s, str(b, "discount"), 100);
            StringBuilder p = new StringBuilder("工程总概算 " + f(amount) + " 万元:");
            double base = progressive(GUANLI_BANDS, GUANLI_RATES, amount, p);
            double fee = base * (1 + d / 100);
            p.append("\n管理费 = ").append(f(base)).append(" × (1").append(sign(d)).append("%) = ").append(f(fee)).append(" 万元");
            return fee(s, fee, p);
        });

        // 招标代理服务费 = 差额定率累进 on 中标金额 by type (货物/服务/工程) x (1 + 浮动幅度%)
        s.route("POST", "app/calculation/zhaobiao", r -> {
            JsonObject b = r.json();
            double amount = positive(s, str(b, "amount"), "请输入中标金额");
            double d = discount(s, str(b, "discount"), 20);
            String type = String.valueOf(str(b, "type"));
            int t = -1;
            for (int i = 0; i < ZHAOBIAO_TYPES.length; i++) {
                if (type.startsWith(ZHAOBIAO_TYPES[i])) {
                    t = i;
                }
            }
            if (t < 0) {
                throw s.fail(500, "请选择招标类型(货物招标/服务招标/工程招标)");
            }
            StringBuilder p = new StringBuilder(ZHAOBIAO_TYPES[t] + "招标,中标金额 " + f(amount) + " 万元:");
            double base = progressive(ZHAOBIAO_BANDS, ZHAOBIAO_RATES[t], amount, p);
            double fee = base * (1 + d / 100);
            p.append("\n代理服务费 = ").append(f(base)).append(" × (1").append(sign(d)).append("%) = ").append(f(fee)).append(" 万元");
            return fee(s, fee, p);
        });

        // ------------------------------------------------------------ invoices

        // the user's requests, newest first; status "0" 待开具, "1" 已开具, "2" 已驳回
        s.route("GET", "wx/invoice", r -> {
            String uid = str(r.requireUser(), "id");
            List<JsonElement> mine = new ArrayList<>();
            JsonArray all = s.coll("invoices");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject v = all.get(i).getAsJsonObject();
                if (uid.equals(str(v, "userId"))) {
                    mine.add(view(v));
                }
            }
            return s.page(mine, toInt(r.query("pageNum"), 1), toInt(r.query("pageSize"), 20));
        });

        s.route("GET", "wx/invoice/{id}", r -> {
            String uid = str(r.requireUser(), "id");
            JsonObject v = s.find(s.coll("invoices"), "id", r.path("id"));
            if (v == null || !uid.equals(str(v, "userId"))) {
                throw s.fail(500, "发票申请不存在");
            }
            return view(v);
        });

        // invType "1" 电子增值税普通发票 (needs recEmail), "2" 增值税专用发票 (needs bank, account, address,
        // phone, recName, recPhone, recAddress); payType "0" 标书款, "1" 平台使用费; the amount may not
        // exceed that fee of the project
        s.route("POST", "wx/invoice", r -> {
            JsonObject u = r.requireUser();
            JsonObject b = r.json();
            JsonObject p = s.find(s.coll("projects"), "id", str(b, "projectId"));
            if (p == null || ProjectApi.signup(s, str(u, "id"), str(p, "id")) == null) {
                throw s.fail(500, "请选择项目");
            }
            String payType = str(b, "payType");
            if (!"0".equals(payType) && !"1".equals(payType)) {
                throw s.fail(500, "请选择支付类型");
            }
            BigDecimal amount = number(s, str(b, "invAmount"), "请输入开票金额");
            BigDecimal limit = new BigDecimal(String.valueOf("0".equals(payType) ? str(p, "biddingAmount") : str(p, "platformAmount")));
            if (amount.signum() <= 0 || amount.compareTo(limit) > 0) {
                throw s.fail(500, "开票金额应大于0且不超过" + limit.stripTrailingZeros().toPlainString() + "元");
            }
            String invType = str(b, "invType");
            if (!"1".equals(invType) && !"2".equals(invType)) {
                throw s.fail(500, "请选择发票类型");
            }
            require(s, b, "entName", "请输入发票抬头");
            String code = String.valueOf(str(b, "entCode")).trim().toUpperCase();
            if (!code.matches("[0-9A-Z]{15,20}")) {
                throw s.fail(500, "纳税人识别号格式不正确");
            }
            if ("1".equals(invType)) {
                if (!String.valueOf(str(b, "recEmail")).trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw s.fail(500, "请输入正确的邮箱");
                }
            } else {
                require(s, b, "entBank", "请输入开户银行");
                require(s, b, "entAccount", "请输入银行账号");
                require(s, b, "entAddress", "请输入注册地址");
                require(s, b, "entPhone", "请输入注册电话");
                require(s, b, "recName", "请输入收件人");
                require(s, b, "recPhone", "请输入收件人电话");
                require(s, b, "recAddress", "请输入邮寄地址");
            }
            if (!blank(str(b, "fileguid"))) {
                ProjectApi.ownFile(s, r, str(b, "fileguid"));
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", s.nextId(s.coll("invoices")));
            v.addProperty("userId", str(u, "id"));
            v.addProperty("projectId", str(p, "id"));
            v.addProperty("projectName", blank(str(b, "projectName")) ? str(p, "name") : str(b, "projectName").trim());
            v.addProperty("payType", payType);
            v.addProperty("invType", invType);
            v.addProperty("invAmount", amount.stripTrailingZeros().toPlainString());
            v.addProperty("entCode", code);
            for (String k : new String[]{"entName", "entBank", "entAccount", "entAddress", "entPhone", "recName",
                    "recPhone", "recEmail", "recAddress", "fileguid"}) {
                v.addProperty(k, blank(str(b, k)) ? "" : str(b, k).trim());
            }
            v.addProperty("status", "0");
            v.addProperty("addTime", s.now());
            s.coll("invoices").add(v);
            return s.ok(null, "申请成功");
        });
    }

    private static JsonObject view(JsonObject v) {
        JsonObject d = v.deepCopy();
        d.remove("userId");
        return d;
    }

    private static void require(TenderServer s, JsonObject b, String key, String message) {
        if (blank(str(b, key))) {
            throw s.fail(500, message);
        }
    }

    // ---------------------------------------------------------------- numbers

    private static BigDecimal number(TenderServer s, String text, String message) {
        if (blank(text)) {
            throw s.fail(500, message);
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw s.fail(500, message);
        }
    }

    private static int count(TenderServer s, String text, String message) {
        BigDecimal n = number(s, text, message);
        if (n.signum() < 0 || n.stripTrailingZeros().scale() > 0) {
            throw s.fail(500, message);
        }
        return n.intValue();
    }

    private static double positive(TenderServer s, String text, String message) {
        BigDecimal n = number(s, text, message);
        if (n.signum() <= 0) {
            throw s.fail(500, message.replace("请输入", "") + "应大于0");
        }
        return n.doubleValue();
    }

    /** 浮动幅度 in percent, within ±limit (the standards allow ±20%); above -100 in any case. */
    private static double discount(TenderServer s, String text, double limit) {
        double d = number(s, text, "请输入浮动幅度").doubleValue();
        if (Math.abs(d) > limit || d <= -100) {
            throw s.fail(500, "浮动幅度应在-" + f(Math.min(limit, 99)) + "%至" + f(limit) + "%之间");
        }
        return d;
    }

    /** 收费基价 from a table read linearly between its points; rates below and above it. */
    private static double table(double[][] t, double amount, double below, double above, StringBuilder p) {
        p.append("计费额 ").append(f(amount)).append(" 万元,");
        if (amount <= t[0][0]) {
            double v = amount * below;
            p.append("收费基价 = ").append(f(amount)).append(" × ").append(f(below * 100)).append("% = ").append(f(v));
            return v;
        }
        if (amount >= t[t.length - 1][0]) {
            double v = amount * above;
            p.append("收费基价 = ").append(f(amount)).append(" × ").append(f(above * 100)).append("% = ").append(f(v));
            return v;
        }
        for (int i = 1; i < t.length; i++) {
            if (amount <= t[i][0]) {
                double v = t[i - 1][1] + (amount - t[i - 1][0]) * (t[i][1] - t[i - 1][1]) / (t[i][0] - t[i - 1][0]);
                p.append("收费基价按 ").append(f(t[i - 1][0])).append("→").append(f(t[i - 1][1])).append(" 与 ")
                        .append(f(t[i][0])).append("→").append(f(t[i][1])).append(" 内插 = ").append(f(v));
                return v;
            }
        }
        throw new IllegalStateException();
    }

    /** A consulting fee read linearly within the investment band (top value beyond the last). */
    private static double band(double[] fees, double amount, StringBuilder p) {
        double[] a = ZIXUN_AMOUNTS;
        p.append("估算投资额 ").append(f(amount)).append(" 万元,");
        if (amount >= a[a.length - 1]) {
            p.append("收费 = ").append(f(fees[fees.length - 1]));
            return fees[fees.length - 1];
        }
        for (int i = 1; i < a.length; i++) {
            if (amount <= a[i]) {
                double v = fees[i - 1] + (amount - a[i - 1]) * (fees[i] - fees[i - 1]) / (a[i] - a[i - 1]);
                p.append("按 ").append(f(a[i - 1])).append("→").append(f(fees[i - 1])).append(" 与 ").append(f(a[i]))
                        .append("→").append(f(fees[i])).append(" 内插 = ").append(f(v));
                return v;
            }
        }
        throw new IllegalStateException();
    }

    /** 差额定率累进: each band's part of the amount times the band's rate (%), summed. */
    private static double progressive(double[] bands, double[] rates, double amount, StringBuilder p) {
        double total = 0;
        double low = 0;
        for (int i = 0; i < rates.length && amount > low; i++) {
            double high = i < bands.length ? bands[i] : Double.MAX_VALUE;
            double part = Math.min(amount, high) - low;
            double v = part * rates[i] / 100;
            total += v;
            p.append("\n").append(f(part)).append(" × ").append(f(rates[i])).append("% = ").append(f(v));
            low = high;
        }
        p.append("\n合计 ").append(f(total));
        return total;
    }

    private static TenderServer.Envelope fee(TenderServer s, double fee, StringBuilder process) {
        JsonObject d = new JsonObject();
        d.addProperty("fee", round(fee));
        d.addProperty("feeProcess", process.toString());
        return s.ok(d, "计算成功");
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }

    private static String sign(double d) {
        return (d < 0 ? "" : "+") + f(d);
    }

    private static String f(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}

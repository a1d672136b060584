// Stand-in for the app's server: the answer to each head.action posted to ctrl.json and to each
// tata/app path, computed from the Store in the shape the app's Operation parses.
package com.jalnovia.skycover.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

public class Actions {

    /** An error answer: a non-zero result code and the message the app shows. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    /** Answers with the error msg when cond holds. */
    static void failIf(boolean cond, String msg) {
        if (cond) {
            throw fail(msg);
        }
    }

    static final Random RANDOM = new Random();

    /** The envelope: head with both spellings of the result code, body as given. */
    static JsonObject reply(String code, String msg, JsonObject body) {
        return o("head", o("resultCode", code, "resultcode", code, "errormsg", msg, "errorMsg", msg), "body", body);
    }

    /** A JSON object from name, value pairs (a value is a String, Number, Boolean or JsonElement). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String key) {
        return Store.s(o, key);
    }

    /** Answers a post to ctrl.json (dispatched on head.action). */
    static JsonObject ctrl(JsonObject req) {
        String action = s(obj(req, "head"), "action");
        JsonObject body = obj(req, "body");
        JsonObject out = new JsonObject();
        try {
            new Ctx(StubServer.store, body, out).run(action);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), new JsonObject());
        }
        if (!out.has("data")) {
            out.add("data", new JsonObject());
        }
        if (!out.has("list")) {
            out.add("list", new JsonArray());
        }
        return reply("0", "OK", (JsonObject) absolute(out));
    }

    /** Seeded addresses like /files/x.jpg become full urls of this server. */
    static JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(absolute(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(StubServer.base + e.getAsString());
        }
        return e;
    }

    /** Answers tata/app/<path> (yellow pages, neighbour circle): resultCode "0000" on success. */
    static JsonObject tata(String path, JsonObject req) {
        JsonObject out = new JsonObject();
        try {
            new Ctx(StubServer.store, req, out).tata(path);
            out.addProperty("resultCode", "0000");
            out.addProperty("resultDesc", "成功");
            absolute(out);
        } catch (Fail f) {
            out = o("resultCode", f.code, "resultDesc", f.getMessage());
        }
        return out;
    }


    /** Actions answered by a plain look-up: action, "list" or "data", entity, then field / posted key pairs ("=v" a constant, "@me" the checked user's id). */
    static final String[][] LOOKUPS = {
        {"getnearareaforten", "list", "cells", "city", "city"},
        {"obtainCommonTel", "list", "tels", "cellId", "cellId"},
        {"obtainComplainType", "list", "complaintTypes"},
        {"complaintQuery", "list", "complaints", "tel", "telNo", "cellId", "cellId"},
        {"obtainRepairClassInf", "list", "repairTypes", "cellId", "cellId"},
        {"queryfee", "list", "fees", "housecode", "housecode", "paytag", "=0"},
        {"querybill", "list", "fees", "housecode", "housecode", "paytag", "=1", "month", "date"},
        {"getsecurity", "list", "securities", "cellid", "cellid"},
        {"queryMeterTask", "list", "meterTasks", "cellId", "cellId"},
        {"obtainMeterUnit", "list", "meterUnits", "taskId", "taskId", "buildingCode", "buildingCode"},
        {"getRentLookDetail", "list", "rentLooks", "listedId", "listedId"},
        {"couponslist", "list", "coupons", "areaid", "areaid"},
        {"obtainTuangouClassify", "list", "groupbuyClasses"},
        {"obtainPartnerClass", "list", "partnerClasses"},
        {"obtainInvItem", "list", "invItems"},
        {"obtainBookTemplet", "list", "bookTemplets", "cellId", "cellId"},
        {"userLifeService", "list", "lifeServices"},
        {"patroldetail", "data", "patrols", "id", "id"},
        {"queryExchangeDetail", "data", "gifts", "giftId", "giftId"},
        {"obtainPartners", "data", "partners", "partnerId", "partnerId"},
        {"obtainBookOrderDetail", "data", "bookOrders", "orderId", "orderId"},
        {"getProblemList", "list", "problems", "structId", "structId"},
        {"getProblemDetail", "data", "problems", "proId", "proId"},
        {"obtainConsult", "list", "consults", "userId", "@me", "cellId", "cellId"},
        {"getGiftList", "list", "exchanges", "userId", "@me", "state", "=1", "giftType", "giftType"},
        {"getAwardList", "list", "awards", "userId", "@me"},
        {"canUseCouponList", "list", "userCoupons", "userId", "@me", "state", "=0"},
        {"obtainBookOrderList", "list", "bookOrders", "userId", "@me", "templetId", "templetId"},
    };

    /** One request: the posted body, its data, and the reply body being built. */
    static class Ctx {
        final Store st;
        final JsonObject body;
        final JsonObject d;
        final JsonObject out;

        Ctx(Store st, JsonObject body, JsonObject out) {
            this.st = st;
            this.body = body;
            this.d = body.has("data") && body.get("data").isJsonObject() ? obj(body, "data") : body.has("dataCp") ? obj(body, "dataCp") : body;
            this.out = out;
            // Envelopes built from beans carry part of the request in list[i].subData.
            JsonElement l = body.get("list");
            for (JsonElement e : l != null && l.isJsonArray() ? l.getAsJsonArray() : new JsonArray()) {
                if (e.isJsonObject() && obj(e.getAsJsonObject(), "subData").size() > 0) {
                    for (java.util.Map.Entry<String, JsonElement> m : obj(e.getAsJsonObject(), "subData").entrySet()) {
                        if (s(d, m.getKey()).isEmpty()) {
                            d.add(m.getKey(), m.getValue());
                        }
                    }
                }
            }
        }

        String p(String key) {
            return s(d, key);
        }

        void list(JsonArray a) {
            out.add("list", page() > 1 ? new JsonArray() : a);
        }

        int page() {
            String p = p("pagenum").isEmpty() ? p("page") : p("pagenum");
            try {
                return p.isEmpty() ? 1 : Integer.parseInt(p.trim());
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** A copy of a user without the password: the app's LoginResultData / UserProfile. */
        JsonObject profile(JsonObject u) {
            JsonObject o = u.deepCopy();
            o.remove("password");
            if (s(o, "cellid").isEmpty()) {
                o.addProperty("cellid", "0"); // UserProfile.cellid is a number
            }
            return o;
        }

        /**
         * The user the request is for (data userid, else the header's); when the request carries
         * the header (datastatic), its userId and tel must be that user's.
         */
        JsonObject me() {
            JsonObject h = obj(body, "datastatic");
            String uid = p("userid").isEmpty() ? s(h, "userId") : p("userid");
            JsonObject u = st.find("users", "userid", uid);
            if (u == null) {
                throw new Fail("2", "用户不存在，请重新登录");
            }
            if (body.has("datastatic") && (!uid.equals(s(h, "userId")) || !s(u, "teleno").equals(s(h, "tel")))) {
                throw new Fail("3", "登录已失效，请重新登录");
            }
            return u;
        }

        JsonObject need(String entity, String key, String value, String msg) {
            JsonObject o = st.find(entity, key, value);
            failIf(o == null, msg);
            return o;
        }

        void checkSms(String tel, String code) {
            failIf(code.isEmpty() || !code.equals(st.sms.get(tel)), "验证码错误");
            st.sms.remove(tel);
        }

        int points(JsonObject u) {
            String v = s(u, "intergral");
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        /** Adds n points (n may be negative) and records the change for queryIntegralDetail. */
        void addPoints(JsonObject u, int n, String source) {
            failIf(points(u) + n < 0, "积分不足");
            u.addProperty("intergral", String.valueOf(points(u) + n));
            st.all("integralRecords").add(o("userId", s(u, "userid"), "integralData", Math.abs(n), "changeType", n < 0 ? "2" : "1",
                    "integralSource", source, "getTime", now()));
        }

        static String now() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        }

        /** Answers an action of LOOKUPS; false when it is not one. */
        boolean lookup(String action) {
            for (String[] r : LOOKUPS) {
                if (r[0].equals(action)) {
                    String[] pairs = new String[r.length - 3];
                    for (int i = 3; i + 1 < r.length; i += 2) {
                        pairs[i - 3] = r[i];
                        pairs[i - 2] = r[i + 1].startsWith("=") ? r[i + 1].substring(1) : r[i + 1].equals("@me") ? s(me(), "userid") : p(r[i + 1]);
                    }
                    if (r[1].equals("list")) {
                        list(st.where(r[2], pairs));
                    } else {
                        out.add("data", need(r[2], pairs[0], pairs[1], "没有找到该记录"));
                    }
                    return true;
                }
            }
            return false;
        }

        void run(String action) {
            JsonObject u;
            if (lookup(action)) {
                return;
            }
            switch (action) {
            // ---- account and start ----
            case "login": {
                u = st.find("users", "teleno", p("teleno"));
                failIf(u == null, "用户不存在");
                failIf(!s(u, "password").equals(p("password")), "密码错误");
                out.add("data", profile(u));
                return;
            }
            case "getroles": {
                u = me();
                JsonObject cell = need("cells", "cellid", p("cellid"), "小区不存在");
                out.add("data", o("roles", s(u, "cellid").equals(s(cell, "cellid")) ? s(u, "roles") : "0000000",
                        "telnumber", s(cell, "managerTel")));
                return;
            }
            case "sendsms":
            case "sendsmsUpdate": {
                String tel = p("teleno");
                boolean known = st.find("users", "teleno", tel) != null;
                failIf(!tel.matches("1\\d{10}"), "手机号码格式不正确");
                failIf(action.equals("sendsms") == known, known ? "该手机号已注册" : "该手机号未注册");
                st.sms.put(tel, String.valueOf(100000 + RANDOM.nextInt(900000)));
                return;
            }
            case "regist": {
                String tel = p("teleno");
                failIf(st.find("users", "teleno", tel) != null, "该手机号已注册");
                checkSms(tel, p("authcode"));
                out.add("data", profile(st.add("users", "userid", o("username", tel, "teleno", tel, "password", p("password"),
                        "roles", "0000000", "cellid", p("cellid"), "intergral", "0", "pushTags", "", "mail", "", "sex", "", "job", "",
                        "interest", "", "headimg", "", "defaultcode", "", "floorcode", "", "housecode", ""))));
                return;
            }
            case "editpassword": {
                u = need("users", "teleno", p("telNo"), "该手机号未注册");
                checkSms(p("telNo"), p("code"));
                u.addProperty("password", p("newPass"));
                out.add("data", profile(u));
                return;
            }
            case "update": {
                JsonObject v = st.all("versions").get(0).getAsJsonObject().deepCopy();
                v.addProperty("tag", newer(s(v, "version"), p("version")) ? "1" : "0");
                v.addProperty("url", StubServer.base + s(v, "url"));
                out.add("data", v);
                return;
            }
            case "startApk":
            case "feedback":
                if (action.equals("feedback")) {
                    me();
                    st.add("feedbacks", "id", d);
                }
                return;
            case "getcommunities":
                list(search(st.where("cells", "city", p("city")), p("keywords"), "cellname"));
                return;
            case "obtainPushTag":
                data("isOwnerCell", s(me(), "pushTags"));
                return;
            case "updatePushTag":
                me().addProperty("pushTags", p("isOwnerCell"));
                return;
            case "obtainPolling":
            case "obtainStrategys": {
                JsonObject cell = need("cells", "cellid", p("cellId"), "小区不存在");
                list(st.where("layouts", "cellId", p("cellId")));
                data("userCount", st.where("users", "cellid", p("cellId")).size(), "listTitle", s(cell, "listTitle"),
                        "bound", s(cell, "bound"), "latitude", s(cell, "latitude"), "longitude", s(cell, "longitude"));
                return;
            }
            case "obtainMainConfig": {
                JsonObject cell = need("cells", "cellid", p("cellid"), "小区不存在");
                data("isSupportGate", s(cell, "isSupportGate"), "managerTel", s(cell, "managerTel"));
                return;
            }
            case "obtainAdPic": {
                JsonArray ads = st.where("ads", "cellId", p("cellId"));
                if (ads.size() == 0) {
                    throw new Fail("2", "暂无广告"); // AdvertisementPageOperation reads code 2 as "no ad"
                }
                out.add("data", ads.get(0));
                return;
            }
            case "getUserScore":
                u = me();
                data("intergral", s(u, "intergral"), "userid", s(u, "userid"));
                return;
            case "userdataquery":
                out.add("data", profile(me()));
                return;
            case "userdatamodify":
                u = me();
                Store.merge(u, d, "userid", "password", "teleno", "roles", "intergral");
                out.add("data", profile(u));
                return;
            // ---- addresses ----
            case "getotoaddress": {
                JsonArray mine = st.where("addresses", "userId", s(me(), "userid"));
                // no address: a failure code, which the order screens show as "您当前暂无收货地址，请新建"
                failIf(mine.size() == 0, "您没有默认地址");
                list(wrap(mine));
                return;
            }
            case "updateotoaddress": {
                me();
                JsonObject a = st.find("addresses", "id", p("id"), "userId", p("userId"));
                if ("2".equals(p("optType"))) {
                    st.remove("addresses", "id", p("id"), "userId", p("userId"));
                    return;
                }
                if ("1".equals(p("isUsed"))) {
                    for (JsonElement e : st.where("addresses", "userId", p("userId"))) {
                        st.find("addresses", "id", s(e.getAsJsonObject(), "id")).addProperty("isUsed", "0");
                    }
                }
                if (a == null) {
                    a = st.add("addresses", "id", d);
                }
                Store.merge(a, d, "id", "optType");
                for (String k : new String[] {"province", "city", "region"}) {
                    JsonObject area = st.find("areas", "areaCode", p(k + "Code"));
                    a.addProperty(k + "Name", area == null ? "" : s(area, "areaName"));
                }
                return;
            }
            case "areacodeList":
                list(wrap(st.where("areas", "areaType", p("areaType"), "parent", p("areaName"))));
                return;
            // ---- notices ----
            case "notice": // the page after the last answers no list, which MessageListActivity reads as the end
                out.add("list", page() > 1 ? JsonNull.INSTANCE : st.where("notices", "cellid", p("cellid")));
                return;
            case "innerAnnouncement": { // those newer than the posted createTime; the app opens each at the url + "&announcementId=…"
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where("announcements", "cellId", p("cellId"))) {
                    if (s(e.getAsJsonObject(), "createTime").compareTo(p("createTime")) > 0) {
                        a.add(e);
                    }
                }
                list(a);
                data("announcementUrl", StubServer.base + "/pmcs/htmController/ctrl.htm?action=announcementHTML&cellId=" + p("cellId"));
                return;
            }
            default:
                more(action);
            }
        }

        /** Picture fields posted as url1/url2, complainPic1… as the app's PictureItem list. */
        JsonArray pictures() {
            JsonArray a = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : d.entrySet()) {
                if (e.getKey().matches("(?i).*(url|pic)\\d") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                    a.add(o("entireUrl", e.getValue(), "entireSmallUrl", e.getValue()));
                }
            }
            return a;
        }

        /** Adds the posted data as a new item of entity, with id, time and the given extra pairs. */
        JsonObject post(String entity, String idKey, String timeKey, String... pairs) {
            JsonObject o = d.deepCopy();
            if (timeKey != null) {
                o.addProperty(timeKey, now());
            }
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                o.addProperty(pairs[i], pairs[i + 1]);
            }
            return st.add(entity, idKey, o);
        }

        /** Sets flag to "1" ("0" when off) in the item of entity matching pairs, adding it if new. */
        void toggle(String entity, boolean on, String... pairs) {
            st.remove(entity, pairs);
            if (on) {
                st.all(entity).add(o((Object[]) pairs));
            }
        }

        /** The price of cart lines: nowPrice times count. */
        double amount(JsonArray lines) {
            double sum = 0;
            for (JsonElement l : lines) {
                sum += Double.parseDouble(s(l.getAsJsonObject(), "nowPrice")) * num(s(l.getAsJsonObject(), "count"));
            }
            return sum;
        }

        boolean has(String entity, String... pairs) {
            return st.where(entity, pairs).size() > 0;
        }

        /** Structure nodes as the app's House items: {id, name, selectFlag}. */
        JsonArray houses(JsonArray nodes) {
            JsonArray a = new JsonArray();
            for (JsonElement e : nodes) {
                a.add(o("id", num(s(e.getAsJsonObject(), "structId")), "name", s(e.getAsJsonObject(), "structName"), "selectFlag", false));
            }
            return a;
        }

        /** Items of entity wrapped as {subData: item}, the shape of the app's *.subData lists. */
        JsonArray wrap(JsonArray items) {
            JsonArray a = new JsonArray();
            for (JsonElement e : items) {
                a.add(o("subData", e));
            }
            return a;
        }

        /** Adds name, value pairs to the reply's body.data. */
        void data(Object... kv) {
            if (!out.has("data")) {
                out.add("data", new JsonObject());
            }
            Store.merge(out.getAsJsonObject("data"), o(kv));
        }

        void more(String action) {
            JsonObject u;
            switch (action) {
            // ---- property services ----
            case "complaint": {
                u = me();
                JsonObject type = st.find("complaintTypes", "complainTypeCode", p("complainTypeCode"));
                post("complaints", "id", "complaintTime", "complainContent", p("complaintInner"), "state", "1", "stateName", "待处理",
                        "complainTypeName", type == null ? p("complainTypeName") : s(type, "complainTypeName"), "tel", s(u, "teleno"))
                        .add("pictureUrlList", pictures());
                return;
            }
            case "ordermodify": {
                JsonObject r = st.find("repairs", "repairid", p("repairid"));
                if (r == null) {
                    u = me();
                    JsonObject type = st.find("repairTypes", "repairCode", p("repairtype"));
                    r = post("repairs", "repairid", "repairdate", "repairstate", "1", "repairtypename", type == null ? "" : s(type, "repairName"),
                            "repairTypeName", type == null ? "" : s(type, "repairName"), "satisfaction", "", "assistflag", "0", "userid", s(u, "userid"));
                    r.add("pictureUrlList", pictures());
                    r.addProperty("repairid", Integer.parseInt(s(r, "repairid")));
                } else {
                    Store.merge(r, d, "repairid", "userid"); // a staff update names the staff member: the order stays its owner's
                }
                if (!r.has("steps")) {
                    r.add("steps", new JsonArray());
                }
                // the stages OrderDetailNewActivity reads: filed, the repair (its latest state and note), the rating (score and comment)
                JsonArray steps = r.getAsJsonArray("steps");
                boolean rated = "6".equals(s(r, "repairstate"));
                JsonObject step = o("successFlag", "1", "updataTime", now(), "firstParam", rated ? s(r, "satisfaction") : s(r, "repairstate"),
                        "secondParam", rated ? s(r, "satisfactionmsg") : s(r, "repairsnote"));
                int at = steps.size() == 0 ? 0 : rated ? 2 : 1;
                if (at < steps.size()) {
                    steps.set(at, step);
                } else {
                    steps.add(step);
                }
                return;
            }
            case "getorders_new": {
                JsonArray states = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
                JsonArray a = new JsonArray();
                String type = p("type");
                for (JsonElement e : st.where("repairs", "cellid", p("cellid"), "userid", "1".equals(type) ? p("userid") : "",
                        "maintperson", "2".equals(type) ? s(me(), "username") : "")) {
                    JsonObject r = e.getAsJsonObject();
                    boolean ok = states.size() == 0;
                    for (JsonElement st : states) {
                        ok |= st.isJsonPrimitive() ? st.getAsString().equals(s(r, "repairstate")) : s(st.getAsJsonObject(), "repairstate").equals(s(r, "repairstate"));
                    }
                    if (ok && (p("repairInner").isEmpty() || s(r, "repairreason").contains(p("repairInner")))) {
                        r.remove("steps");
                        a.add(r);
                    }
                }
                list(a);
                return;
            }
            case "orderdetail": {
                JsonObject r = need("repairs", "repairid", p("repairid"), "报修单不存在").deepCopy();
                JsonElement steps = r.remove("steps");
                out.add("list", steps == null ? new JsonArray() : steps);
                out.add("data", r);
                return;
            }
            case "queryroom": { // no house in the estate: a failure code, which PropertyFeeActivity reads as "no houses"
                JsonArray mine = st.where("houses", "userid", me().get("userid").getAsString(), "cellId", p("cellid"));
                failIf(mine.size() == 0, "该用户暂无房产信息");
                list(mine);
                return;
            }
            case "submitConsult":
                me();
                post("consults", "id", "indbTime", "indbTime_new", now());
                return;
            case "obtainQuestionCommon":
            case "obtainCommonQuestion":
                list(search(st.where("questions", "cellId", p("cellId")), p("questionTitle"), "questionTitle"));
                return;
            case "obtainApproveInfo": {
                u = me();
                JsonArray lists = new JsonArray();
                for (String kind : new String[] {"addr", "identity"}) {
                    lists.add(o("subList", st.where("approves", "userId", s(u, "userid"), "cellId", p("cellId"), "kind", kind)));
                }
                list(lists);
                data("flag", has("approves", "userId", s(u, "userid"), "cellId", p("cellId")) ? "1" : "0");
                return;
            }
            case "submitApproveReq": // the apply form's name, address and ID photos: an identity application (IdentityActivity's second list)
                me();
                post("approves", "id", "indbTime", "kind", "identity", "checkName", "审核中", "reason", "").add("pictureUrlList", pictures());
                return;
            case "updateKeysList":
                u = need("users", "userid", p("userId"), "用户不存在"); // UpdateKeysListOperation posts userId, no header
                list(st.where("keys", "userId", s(u, "userid"), "community", p("cellId")));
                data("needUpdate", "0");
                return;
            case "deleteKeyUpdate": // DeleteKeyUpdateOperation posts userId and cellId, no header
                need("users", "userid", p("userId"), "用户不存在");
                need("cells", "cellid", p("cellId"), "小区不存在");
                return;
            case "openDoorRecord":
                for (JsonElement e : body.has("list") ? body.getAsJsonArray("list") : new JsonArray()) {
                    st.all("doorRecords").add(e);
                }
                return;
            // ---- staff ----
            case "patrolcommite": {
                u = me();
                JsonObject r = post("patrols", "id", "addtime", "staffName", s(u, "username"));
                r.addProperty("id", Integer.parseInt(s(r, "id")));
                r.add("pictureUrlList", pictures());
                return;
            }
            case "obtainMeterdetail": { // two groups, as MeterReadDetailFragment reads them: not read yet, read
                JsonArray groups = new JsonArray();
                for (String state : new String[] {"0", "1"}) {
                    groups.add(o("subData", o("unitCode", p("unitCode")), "subList", st.where("meterRecords", "taskId", p("taskId"),
                            "buildingCode", p("buildingCode"), "unitCode", p("unitCode"), "checkState", state)));
                }
                list(groups);
                return;
            }
            case "obtainMeterItem": { // a task's buildings; finishPercent = share of its meters read, a number as the app parses it
                JsonArray a = st.where("meterItems", "taskId", p("taskId"));
                for (JsonElement e : a) {
                    JsonArray meters = st.where("meterRecords", "taskId", p("taskId"), "buildingCode", s(e.getAsJsonObject(), "buildingCode"));
                    int read = st.where("meterRecords", "taskId", p("taskId"), "buildingCode", s(e.getAsJsonObject(), "buildingCode"), "checkState", "1").size();
                    e.getAsJsonObject().addProperty("finishPercent", String.valueOf(meters.size() == 0 ? 0 : read * 100 / meters.size()));
                }
                list(a);
                return;
            }
            case "getpatrolinfos": { // an employee's patrols of a day, newest first; pagenum is the page size, minid the last id shown
                java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
                for (JsonElement e : st.where("patrols", "cellid", p("cellid"), "userid", p("userid"))) {
                    JsonObject r = e.getAsJsonObject();
                    if (s(r, "addtime").startsWith(p("date")) && (p("minid").isEmpty() || num(s(r, "id")) < num(p("minid")))) {
                        found.add(r);
                    }
                }
                java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return num(s(b, "id")) - num(s(a, "id"));
                    }
                });
                JsonArray a = new JsonArray();
                for (int i = 0; i < found.size() && i < num(p("pagenum")); i++) {
                    a.add(found.get(i));
                }
                out.add("list", a);
                return;
            }
            case "commitMeterRecord": {
                JsonObject r = need("meterRecords", "meterId", p("meterId"), "表计不存在");
                Store.merge(r, o("currentRecordData", p("currentRecordData"), "currentRecordDate", now(), "checkState", "1"));
                out.add("data", r.deepCopy());
                data("resultCode", "0");
                return;
            }
            // ---- rentals ----
            case "getRentList": { // the user's own listings: current, then past
                JsonArray groups = new JsonArray();
                u = me();
                for (String status : new String[] {"1", "2"}) {
                    groups.add(o("subList", st.where("rentals", "cellId", p("cellId"), "userId", s(u, "userid"), "listedStatus", status)));
                }
                list(groups);
                return;
            }
            case "getRentInfoDetail": {
                JsonObject r = need("rentals", "listedId", p("listedId"), "房源不存在");
                out.add("data", r.get("info"));
                out.add("list", r.get("pictures"));
                return;
            }
            case "getRentContractDetail":
                out.add("data", need("rentals", "listedId", p("listedId"), "房源不存在").get("contract"));
                return;
            // ---- points, gifts, auctions ----
            case "queryExchangeList":
                u = me();
                list(st.where("gifts", "type", p("type")));
                data("availableIntegral", s(u, "intergral"));
                return;
            case "integralExchangeCheck": {
                u = me();
                JsonObject g = need("gifts", "giftId", p("giftId"), "礼品不存在");
                int cost = Integer.parseInt(s(g, "costIntegral"));
                boolean ok = points(u) >= cost && Integer.parseInt(s(g, "giftRemain")) > 0;
                data("resultFlag", ok ? "0" : "1"); // "0": may exchange (ExchangesDetailsOrderActivity)
                data("resultMess", ok ? "可以兑换" : "积分不足或礼品已兑完");
                if (ok) {
                    data("orderId", post("exchanges", "orderId", "getTime", "giftTitle", s(g, "giftTitle"), "giftPicture", s(g, "giftPicture"),
                            "costIntegral", s(g, "costIntegral"), "isReceive", "0", "sendFlag", "0", "state", "0", "giftType", "1").get("orderId").getAsString());
                }
                return;
            }
            case "submitIntegralExchange": {
                u = me();
                JsonObject x = need("exchanges", "orderId", p("orderId"), "兑换单不存在");
                failIf(!"0".equals(s(x, "state")), "该兑换单已提交");
                JsonObject g = need("gifts", "giftId", s(x, "giftId"), "礼品不存在");
                addPoints(u, -Integer.parseInt(s(g, "costIntegral")), "兑换" + s(g, "giftTitle"));
                g.addProperty("giftRemain", String.valueOf(Integer.parseInt(s(g, "giftRemain")) - 1));
                x.addProperty("state", "1");
                return;
            }
            case "queryIntegralDetail":
                u = me();
                // detailType 1 all, 2 income, 3 spending, 4 expired (the tabs of EarnIntegralActivity)
                list(st.where("integralRecords", "userId", s(u, "userid"), "changeType", p("detailType").equals("2") ? "1"
                        : p("detailType").equals("3") ? "2" : "", "expired", p("detailType").equals("4") ? "1" : ""));
                data("aviableIntegral", s(u, "intergral"));
                return;
            case "integralAuctionDeatail": {
                out.add("data", need("gifts", "activityId", p("activityId"), "活动不存在").deepCopy());
                data("systemTime", System.currentTimeMillis() / 1000, "commentCount", st.where("comments", "activityId", p("activityId")).size());
                list(st.where("bids", "activityId", p("activityId")));
                return;
            }
            case "submitIntegralAuction": {
                u = me();
                JsonObject a = need("gifts", "activityId", p("activityId"), "活动不存在");
                int bid = Integer.parseInt(p("callIntegral").isEmpty() ? "0" : p("callIntegral"));
                boolean ok = bid > Integer.parseInt(s(a, "currentIntegral")) && bid <= points(u);
                if (ok) {
                    Store.merge(a, o("currentIntegral", bid, "currentUserId", s(u, "userid"),
                            "currentCount", st.where("bids", "activityId", p("activityId")).size() + 1));
                    post("bids", "id", "callTime", "userName", s(u, "username"));
                }
                data("resultFlag", ok ? "0" : "1", "resultMess", ok ? "出价成功" : "出价须高于当前价且不超过可用积分");
                return;
            }
            case "auctionOrder": {
                u = me();
                JsonObject a = need("gifts", "activityId", p("activityId"), "活动不存在");
                failIf(!s(u, "userid").equals(s(a, "currentUserId")), "您不是本次竞拍的得主");
                addPoints(u, -Integer.parseInt(s(a, "currentIntegral")), "竞拍" + s(a, "giftTitle"));
                a.addProperty("activityState", "3");
                JsonObject won = st.find("exchanges", "activityId", p("activityId"), "userId", s(u, "userid"), "giftType", "2");
                if (won != null) { // the gift box's 我的拍卖 row: received, to this address
                    Store.merge(won, o("isReceive", "1", "addrId", p("addrId")));
                }
                return;
            }
            case "getCommentList":
                list(st.where("comments", "activityId", p("activityId"), "commentType", p("commentType")));
                data("commentCount", st.where("comments", "activityId", p("activityId")).size());
                return;
            case "submitComment": {
                u = me();
                JsonObject rp = st.find("users", "userid", p("reviewPersonId"));
                post("comments", "id", "commentTime", "userName", s(u, "username"), "userHeading", s(u, "headimg"),
                        "reviewPersonName", rp == null ? "" : s(rp, "username"));
                return;
            }
            // ---- coupons, group buys, shops, goods, orders ----
            case "couponsdetail": {
                out.add("data", need("coupons", "couponId", p("couponId"), "优惠券不存在").deepCopy());
                data("collectState", has("couponCollects", "userId", p("userId"), "couponId", p("couponId")) ? "1" : "0");
                return;
            }
            case "couponsback":
                me();
                toggle("couponCollects", "0".equals(p("optType")), "userId", p("userId"), "couponId", p("couponId"), "businessId", p("businessId"));
                return;
            case "queryPartnerList":
            case "tuangoulist": { // isFilter "1": only the categories the drawer posts (codes joined by commas)
                java.util.List<String> codes = java.util.Arrays.asList(p("categoryCode").split(","));
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where(action.equals("tuangoulist") ? "groupbuys" : "partners")) {
                    if (!"1".equals(p("isFilter")) || codes.contains(s(e.getAsJsonObject(), "categoryCode"))) {
                        a.add(e);
                    }
                }
                list(a);
                return;
            }
            case "tuangoudetail": {
                out.add("data", need("groupbuys", "dealId", p("dealId"), "团购不存在").deepCopy());
                data("collectState", has("groupbuyCollects", "userId", p("userId"), "dealId", p("dealId")) ? "1" : "0");
                return;
            }
            case "tuangouback":
                me();
                if ("1".equals(p("optType"))) { // 购买: the app goes on to the deal's site; the server notes the buyer
                    need("groupbuys", "dealId", p("dealId"), "团购不存在");
                    st.all("groupbuyBuys").add(o("userId", p("userId"), "dealId", p("dealId"), "dataFrom", p("dataFrom")));
                    return;
                }
                toggle("groupbuyCollects", "0".equals(p("optType")), "userId", p("userId"), "dealId", p("dealId"), "businessId", p("businessId"));
                return;
            case "goodssubData": {
                // one shop's (or every shop's) goods: keyword, category and sort as posted
                JsonArray a = search(st.where("goods", "partnerId", p("partnerId"), "categoryCode", p("categoryCode")), p("keyword"), "title");
                final int sort = num(p("sortType"));
                java.util.List<JsonElement> l = new java.util.ArrayList<JsonElement>();
                for (JsonElement e : a) {
                    l.add(e);
                }
                java.util.Collections.sort(l, new java.util.Comparator<JsonElement>() {
                    public int compare(JsonElement x, JsonElement y) {
                        double px = Double.parseDouble(s(x.getAsJsonObject(), "nowPrice")), py = Double.parseDouble(s(y.getAsJsonObject(), "nowPrice"));
                        return sort == 2 ? Double.compare(px, py) : sort == 3 ? Double.compare(py, px)
                                : sort == 1 ? num(s(y.getAsJsonObject(), "saleCount")) - num(s(x.getAsJsonObject(), "saleCount")) : 0;
                    }
                });
                JsonArray sorted = new JsonArray();
                for (JsonElement e : l) {
                    sorted.add(e);
                }
                list(wrap(page() > 1 ? new JsonArray() : sorted));
                return;
            }
            case "obtainParnertClassify":
                list(st.where("goodsClasses", "partnerId", p("partnerId")));
                return;
            case "goodsdetail":
            case "obtainGoodsDetail": {
                JsonObject g = p("publishId").isEmpty() ? need("goods", "goodsId", p("goodsId"), "商品不存在") : need("goods", "publishId", p("publishId"), "商品不存在");
                out.add("data", g.deepCopy());
                list(wrap(StubServer.array(g.deepCopy())));
                data("collectFlag", has("goodsCollects", "userId", p("userId"), "publishId", s(g, "publishId")) ? "0" : "1"); // "0": collected (GoodsDetail)
                return;
            }
            case "collectgoods":
                me();
                toggle("goodsCollects", "false".equals(p("collectFlag")), "userId", p("userId"), "publishId", p("publishId"), "goodsId", p("goodsId"));
                return;
            case "obtainCollectGoodsList":
                list(joined(st.where("goodsCollects", "userId", s(me(), "userid")), "goods", "publishId"));
                return;
            case "shoppingList": {
                u = me();
                JsonArray groups = new JsonArray();
                double amount = 0;
                for (JsonElement pe : st.all("partners")) {
                    JsonArray lines = st.where("cart", "userId", s(u, "userid"), "partnerId", s(pe.getAsJsonObject(), "partnerId"));
                    if (lines.size() == 0) {
                        continue;
                    }
                    amount += amount(st.where("cart", "userId", s(u, "userid"), "partnerId", s(pe.getAsJsonObject(), "partnerId"), "selectStatus", "1"));
                    JsonObject h = pe.getAsJsonObject().deepCopy();
                    h.addProperty("partnerSelect", "1");
                    groups.add(o("subData", h, "subList", lines));
                }
                list(groups);
                // the cart's totals in fen, as integers (ShoppingCartActivity adds them with parseInt)
                data("goodsAmount", String.valueOf(Math.round(amount)), "freightAmount", "0");
                return;
            }
            case "updateshoppingList": {
                u = me();
                String opt = p("optType");
                // optType 0 (清除所有数据): every line; 4 with useTag "0": the shop's lines; otherwise the posted line
                boolean shop = "4".equals(opt) && "0".equals(p("useTag"));
                for (JsonElement e : "0".equals(opt) ? st.where("cart", "userId", s(u, "userid")) : st.where("cart", "userId", s(u, "userid"),
                        "partnerId", shop ? p("partnerId") : "", "publishId", shop ? "" : p("publishId").isEmpty() ? "-" : p("publishId"))) {
                    JsonObject line = st.find("cart", "userId", s(u, "userid"), "publishId", s(e.getAsJsonObject(), "publishId"));
                    int count = "3".equals(opt) ? Integer.parseInt(s(line, "count")) + num(p("newCount")) : "1".equals(opt) ? num(p("newCount")) : Integer.parseInt(s(line, "count"));
                    line.addProperty("count", String.valueOf(count));
                    if ("4".equals(opt)) {
                        line.addProperty("selectStatus", shop ? p("partnerSelect") : p("selectStatus"));
                    }
                    if (count <= 0 || "2".equals(opt) || "0".equals(opt)) { // 2: the single delete
                        st.remove("cart", "userId", s(u, "userid"), "publishId", s(line, "publishId"));
                    }
                }
                if ("3".equals(opt) && !has("cart", "userId", s(u, "userid"), "publishId", p("publishId"))) {
                    JsonObject line = need("goods", "publishId", p("publishId"), "商品不存在").deepCopy();
                    Store.merge(line, o("userId", s(u, "userid"), "count", String.valueOf(Math.max(1, num(p("newCount")))), "selectStatus", "1"));
                    st.all("cart").add(line);
                }
                data("successTag", "1", "goodsCount", String.valueOf(st.where("cart", "userId", s(u, "userid")).size()));
                return;
            }
            case "vefitygoods":
            case "validatorPayType": { // the cart's selected lines (publishId, count or goodsNum), each checked against the cart and the goods
                u = me();
                JsonArray verdicts = new JsonArray();
                String error = body.has("list") && body.getAsJsonArray("list").size() > 0 ? "" : "当前没有选中商品";
                for (JsonElement e : body.has("list") ? body.getAsJsonArray("list") : new JsonArray()) {
                    JsonObject l = obj(e.getAsJsonObject(), "subData");
                    JsonObject g = st.find("goods", "publishId", s(l, "publishId"));
                    String why = g == null || !has("cart", "userId", s(u, "userid"), "publishId", s(l, "publishId")) ? "购物车中没有该商品"
                            : "0".equals(s(g, "isDown")) ? s(g, "title") + "已下架"
                            : num(s(g, "stock")) < num(s(l, "count") + s(l, "goodsNum")) ? s(g, "title") + "库存不足" : "";
                    verdicts.add(o("subData", o("publishId", s(l, "publishId"), "vefityInfo", why.isEmpty() ? "OK" : "error" + why)));
                    error = error.isEmpty() ? why : error;
                }
                if (action.equals("vefitygoods")) {
                    list(verdicts);
                    data("successTag", error.isEmpty() ? "1" : "0");
                } else { // "0": online or cash on delivery; otherwise SelectPayTypeActivity shows why cash on delivery is refused
                    data("resultCode", error.isEmpty() ? "0" : "1", "resultInfo", error);
                }
                return;
            }
            case "submitotoorder": {
                u = me();
                JsonArray lines = st.where("cart", "userId", s(u, "userid"), "selectStatus", "1");
                failIf(lines.size() == 0, "请选择要购买的商品");
                JsonObject addr = need("addresses", "id", p("addrId"), "请选择收货地址");
                double amount = amount(lines) / 100; // goods prices are in fen, orders in yuan
                int count = 0;
                for (JsonElement l : lines) {
                    count += num(s(l.getAsJsonObject(), "count"));
                    st.remove("cart", "userId", s(u, "userid"), "publishId", s(l.getAsJsonObject(), "publishId"));
                }
                double off = 0;
                JsonObject coupon = st.find("userCoupons", "couponId", p("couponId"), "userId", s(u, "userid"), "state", "0"); // none without a couponId
                if (coupon != null) {
                    off = Double.parseDouble(s(coupon, "couponMoney")) / 100; // fen
                    coupon.addProperty("state", "1");
                }
                JsonObject inv = st.find("invItems", "invItemCode", p("invItemCode"));
                JsonObject o = st.add("orders", "orderId", o("userId", s(u, "userid"), "orderTime", now(), "goodsCount", String.valueOf(count),
                        "goodsAmount", String.format("%.2f", amount), "orderTotal", String.format("%.2f", amount),
                        "realityMoney", String.format("%.2f", Math.max(0, amount - off)), "couponName", coupon == null ? "" : s(coupon, "couponName"),
                        "couponMoney", String.format("%.2f", off), "payState", "1", "sendState", "1", "dealState", "1", "payType", p("payType"), // 待支付, 未发货, 处理中
                        "receiverName", s(addr, "receiverName"), "receiverPhone", s(addr, "receiverPhone"),
                        "orderArea", s(addr, "provinceName") + s(addr, "cityName") + s(addr, "regionName"), "orderStreet", s(addr, "receiverStreet"),
                        "remark", p("remark"), "invType", p("invType"), "invCompany", p("invCompany"), "isOpen", p("isOpen"),
                        "invItemName", inv == null ? "" : s(inv, "invItemName"), "goods", lines));
                data("orderId", s(o, "orderId"), "goodsCount", String.valueOf(st.where("cart", "userId", s(u, "userid")).size()));
                return;
            }
            case "wyPayPal":
            case "payPalFee":
                // Billing stand-in: a trade number only; the order stays unpaid (StubServer.markPaid).
                data("tn", "stub-" + p("orderId"));
                return;
            case "getotoordersubData_new": {
                u = me();
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where("orders", "userId", s(u, "userid"), "dealState", p("dealState"))) {
                    JsonElement goods = e.getAsJsonObject().remove("goods");
                    a.add(o("subData", e, "subList", goods == null ? new JsonArray() : goods));
                }
                list(a);
                return;
            }
            case "otoorderdetail_new": {
                me();
                JsonObject o = need("orders", "orderId", p("orderId"), "订单不存在").deepCopy();
                JsonElement goods = o.remove("goods");
                out.add("data", o);
                out.add("list", StubServer.array(o("subData", o("partnerName", s(o, "partnerName"), "partnerAmount", s(o, "goodsAmount")),
                        "subList", goods == null ? new JsonArray() : goods)));
                return;
            }
            case "cancelotoorder": {
                me();
                JsonObject o = need("orders", "orderId", p("orderId"), "订单不存在");
                failIf(!"1".equals(s(o, "payState")), "订单已支付，不能取消");
                o.addProperty("dealState", "2"); // 已取消 (MyGoodsOrderDetailActivity)
                return;
            }
            // ---- appointments, services ----
            case "appointmentServiceConfig":
                list(st.where("bookTemplets", "cellId", p("cellId")));
                data("isSupport", "1", "serviceImNumber", "kefu01");
                return;
            case "modifyBookOrder": {
                me();
                JsonObject o = need("bookOrders", "orderId", p("orderId"), "预约单不存在");
                Store.merge(o, d, "orderId", "userId");
                o.addProperty("orderStatusMean", "1".equals(p("modifyType")) ? "已确认" : "已评价"); // confirmed, or rated
                return;
            }
            // ---- the app's analytics agent (com.jalnovia.statisticsservice) ----
            case "obtainStatisticsConfig": // the agent's report strategy as the store keeps it (ConfigResponseTask reads configCode)
                failIf(!body.has("data") || !body.get("data").isJsonObject(), "报文缺少data");
                out.add("data", st.all("statisticsConfig").get(0).deepCopy());
                return;
            case "uploadStatisticsData":
                st.all("statistics").add(d);
                return;
            case "regisitEmchartUser": // the chat account (named by the user id, as the chat login names it) is opened once
                u = me();
                failIf(has("chatUsers", "userId", s(u, "userid")), "聊天账号已注册");
                st.all("chatUsers").add(o("userId", s(u, "userid")));
                return;
            case "getAccount": // the home tab asks for the logged-in user's account
                out.add("data", profile(me()));
                return;
            case "reportContent": // a report is kept with its reasons ("A,B,") for the property staff
                me();
                post("reports", "id", "createTime");
                return;
            // ---- house inspection (staff) ----
            case "getHouseInspectionCache": {
                out.add("data", st.all("inspectionCache").get(0).getAsJsonObject().deepCopy());
                data("prefix", StubServer.base + "/files/");
                return;
            }
            case "getBatchBuildingList": {
                JsonObject map = new JsonObject();
                JsonArray batches = st.where("batches", "cellId", p("cellId"));
                for (JsonElement b : batches) {
                    map.add(s(b.getAsJsonObject(), "id"), houses(st.where("structs", "batchId", s(b.getAsJsonObject(), "id"), "type", "1")));
                }
                data("batchList", batches, "batchBuilding", map);
                return;
            }
            case "getUnitList":
                list(houses(st.where("structs", "parentId", p("structId"), "type", "2")));
                return;
            case "getRoomList": {
                JsonObject map = new JsonObject();
                java.util.TreeSet<Integer> floors = new java.util.TreeSet<Integer>();
                for (JsonElement e : st.where("structs", "parentId", p("structId"), "type", "3", "state", "-1".equals(p("state")) ? "" : p("state"))) { // -1: the 全部 tab
                    String f = s(e.getAsJsonObject(), "floorCount");
                    floors.add(Integer.valueOf(f));
                    if (!map.has(f)) {
                        map.add(f, new JsonArray());
                    }
                    map.getAsJsonArray(f).add(e);
                }
                JsonArray fl = new JsonArray();
                for (Integer f : floors) {
                    fl.add(f);
                }
                data("floorList", fl, "floorRoomList", map);
                return;
            }
            case "editRoomProblem": {
                JsonObject pr = st.find("problems", "proId", p("proId"));
                if (pr == null) {
                    pr = post("problems", "proId", "createTimeDes", "state", "1", "stateDes", "待整改", "backreason", "",
                            "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new java.util.Date())); // a Date
                    int last = 0; // after the seeded problems
                    for (JsonElement e : st.all("problems")) {
                        last = Math.max(last, num(s(e.getAsJsonObject(), "proId")));
                    }
                    pr.addProperty("proId", last + 1);
                } else {
                    Store.merge(pr, d, "proId");
                }
                JsonObject c = st.all("inspectionCache").get(0).getAsJsonObject();
                // the names of the posted ids: check items by position, descriptions by check item, duty units are the builders
                for (String[] k : new String[][] {{"position", "positionList"}, {"level", "levelList"}, {"builder", "builderList"}, {"duty", "builderList"},
                        {"checkItem", "posItemMap", "position"}, {"description", "itemDescMap", "checkItem"}}) {
                    JsonElement names = k.length > 2 ? obj(c, k[1]).get(s(pr, k[2])) : c.get(k[1]);
                    for (JsonElement h : names != null && names.isJsonArray() ? names.getAsJsonArray() : new JsonArray()) {
                        if (s(h.getAsJsonObject(), "id").equals(s(pr, k[0]))) {
                            pr.addProperty(k[0] + "Des", s(h.getAsJsonObject(), "name"));
                        }
                    }
                }
                return;
            }
            case "editProblemState": {
                if ("2".equals(p("type"))) { // the whole room (proId is the room's structId) passes
                    Store.merge(need("structs", "structId", p("proId"), "房间不存在"), o("state", p("state")));
                    return;
                }
                JsonObject pr = need("problems", "proId", p("proId"), "问题不存在");
                Store.merge(pr, o("state", p("state"), "stateDes", "2".equals(p("state")) ? "已整改" : "3".equals(p("state")) ? "已退回"
                        : "4".equals(p("state")) ? "已通过" : "5".equals(p("state")) ? "未通过" : "待整改"));
                return;
            }
            // ---- envelopes built by RequestFactory (action names as it sends them) ----
            case "obtainCellDynamic": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where("notices", "cellid", p("cellId"))) {
                    JsonObject n = new JsonObject();
                    n.addProperty("itemId", s(e.getAsJsonObject(), "id"));
                    n.addProperty("itemTitle", s(e.getAsJsonObject(), "noticename"));
                    n.addProperty("itemContent", s(e.getAsJsonObject(), "noticeabstract"));
                    a.add(n);
                }
                list(a);
                return;
            }
            case "obtainBanner":
                need("cells", "cellid", p("cellId"), "小区不存在");
                data("paramUrl", "/files/banner" + p("cellId") + ".html");
                return;
            case "shoppingCount":
                data("goodsCount", String.valueOf(st.where("cart", "userId", s(me(), "userid")).size()));
                return;
            case "obtainCouponNumber":
                data("couponCount", String.valueOf(st.where("userCoupons", "userId", s(me(), "userid"), "state", "0").size()));
                return;
            case "queryCouponList":
                list(st.where("userCoupons", "userId", s(me(), "userid"), "state", String.valueOf(num(p("status")) - 1)));
                return;
            case "activeCoupon": {
                u = me();
                JsonObject c = st.find("couponCodes", "activationCode", p("activationCode"), "used", "0");
                data("resultCode", c == null ? "1" : "0");
                data("resultMessage", c == null ? "激活码无效或已使用" : "激活成功");
                if (c != null) {
                    c.addProperty("used", "1");
                    JsonObject uc = c.deepCopy();
                    uc.remove("activationCode");
                    uc.remove("used");
                    uc.addProperty("userId", s(u, "userid"));
                    uc.addProperty("state", "0");
                    st.all("userCoupons").add(uc);
                }
                return;
            }
            case "submitFeeOrder": {
                u = me();
                double total = 0;
                JsonArray ids = new JsonArray();
                for (JsonElement e : d.has("bills") ? d.getAsJsonArray("bills") : new JsonArray()) {
                    JsonObject fee = need("fees", "billid", s(e.getAsJsonObject(), "id"), "账单不存在");
                    failIf("1".equals(s(fee, "paytag")), "账单已缴费");
                    total += Double.parseDouble(s(fee, "fee"));
                    ids.add(s(fee, "billid"));
                }
                failIf(ids.size() == 0, "请选择要缴费项");
                out.add("data", st.add("feeOrders", "orderId", o("userId", s(u, "userid"), "houseId", p("houseId"), "orderType", p("orderType"),
                        "orderAmount", String.format("%.2f", total), "totalFee", String.format("%.2f", total), "orderTime", now(),
                        "payState", "0", "billIds", ids)).deepCopy());
                return;
            }
            case "modifyPropertyFeeState":
            case "notifyPayResult":
                // The app reports its own payment result; only a test's markPaid pays an order.
                me();
                post("payReports", "id", "time");
                return;
            case "complaintEvaluate": {
                me();
                JsonObject c = need("complaints", "id", p("id"), "投诉不存在");
                failIf(!"2".equals(s(c, "state")), "该投诉不能评价"); // "2": handled, not yet rated
                Store.merge(c, o("visitScore", p("score"), "visitContent", p("content"), "visitTime", now(), "state", "3", "stateName", "已评价")); // "3": rated (read-only in ComplaintDetailsActivity)
                return;
            }
            case "commitDelegation":
                me();
                post("delegations", "id", "createTime", "state", "0");
                return;
            case "getDelegationApply": { // the applications as HouseRentInfo: house, rent mode, time, state
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where("delegations", "userId", s(me(), "userid"))) {
                    JsonObject x = e.getAsJsonObject(), h = st.find("houses", "houseid", s(x, "houseId"));
                    a.add(o("houseInfo", h == null ? s(x, "houseId") : s(h, "houseinfo"), "rentType", s(x, "rentMode"),
                            "addTime", s(x, "createTime"), "resultStatus", "0".equals(s(x, "state")) ? "审核中" : "已受理"));
                }
                list(a);
                return;
            }
            case "obtainCollectList": {
                boolean deals = "0".equals(p("type")); // MyCollectionActivity: "0" group buys, "1" coupons
                list(joined(st.where(deals ? "groupbuyCollects" : "couponCollects", "userId", s(me(), "userid")),
                        deals ? "groupbuys" : "coupons", deals ? "dealId" : "couponId"));
                return;
            }
            case "obtainCollectXqyz": {
                JsonArray a = joined(st.where("selectionCollects", "userId", s(me(), "userid")), "selections", "contentId");
                for (JsonElement e : a) {
                    e.getAsJsonObject().addProperty("collectFlag", "1");
                }
                list(a);
                return;
            }
            case "obtainSelection": {
                JsonArray items = st.where("selections", "cellId", p("cellId"), "type", p("type")), batches = new JsonArray();
                if ("2".equals(p("type"))) { // activity notices: ActiveNoticeAdapter makes one card per batch, from its first item
                    for (JsonElement e : items) {
                        batches.add(o("subData", o("batchId", s(e.getAsJsonObject(), "contentId")), "subList", StubServer.array(e)));
                    }
                } else {
                    batches.add(o("subData", o("batchId", "1"), "subList", items));
                }
                list(batches);
                return;
            }
            case "collectSelection":
                u = me();
                toggle("selectionCollects", !"0".equals(p("collectFlag")), "userId", s(u, "userid"), "contentId", p("contentId"));
                return;
            default:
                throw new Fail("404", "未知的请求：" + action);
            }
        }

        /** True when version a is later than b (dotted numbers). */
        static boolean newer(String a, String b) {
            String[] x = a.split("\\."), y = b.split("\\.");
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
                if (p != q) {
                    return p > q;
                }
            }
            return false;
        }

        static int num(String s) {
            try {
                return Integer.parseInt(s.replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A tata/app list: page p of 10 items under key, with page and total. */
        void pageOf(String key, JsonArray items) {
            JsonArray a = new JsonArray();
            int from = (page() - 1) * 10;
            for (int i = from; i < items.size() && i < from + 10; i++) {
                a.add(items.get(i));
            }
            Store.merge(out, o(key, a, "page", page(), "total", items.size()));
        }

        /** The posted user (tata/app sends userId, or accessToken beside the device id as accountId); "" when it names no user. */
        String tataUser() {
            String uid = p("userId").isEmpty() ? p("accessToken") : p("userId");
            // Some screens send the device id in the user's place: that asks as nobody.
            return st.find("users", "userid", uid) == null ? "" : uid;
        }

        /** Items whose text contains the keyword (any of the given fields); all when no keyword. */
        JsonArray search(JsonArray items, String keyword, String... fields) {
            JsonArray a = new JsonArray();
            for (JsonElement e : items) {
                boolean hit = keyword.isEmpty();
                for (String f : fields) {
                    hit |= s(e.getAsJsonObject(), f).contains(keyword);
                }
                if (hit) {
                    a.add(e);
                }
            }
            return a;
        }

        /** Copies of the items of entity whose key equals a link's key, in the links' order. */
        JsonArray joined(JsonArray links, String entity, String key) {
            JsonArray a = new JsonArray();
            for (JsonElement e : links) {
                JsonObject item = st.find(entity, key, s(e.getAsJsonObject(), key));
                if (item != null) {
                    a.add(item.deepCopy());
                }
            }
            return a;
        }

        /** The addresses of the files a multipart tata/app post carried. */
        JsonArray pics() {
            return d.has("pictures") ? d.getAsJsonArray("pictures") : new JsonArray();
        }

        /** A post with its reviews and the user's collect flag. */
        JsonObject withReviews(JsonObject c, String uid) {
            JsonObject o = c.deepCopy();
            o.add("reviewList", st.where("postReviews", "circleId", s(c, "circleId")));
            for (JsonElement r : o.getAsJsonArray("reviewList")) {
                r.getAsJsonObject().addProperty("bId", s(c, "circleId"));
            }
            o.addProperty("reviewCount", o.getAsJsonArray("reviewList").size());
            o.addProperty("isCollection", has("collects", "userId", uid.isEmpty() ? "-" : uid, "id", s(c, "circleId"), "type", "2"));
            return o;
        }

        void tata(String path) {
            String uid = tataUser();
            switch (path) {
            case "getTypeset":
            case "getCircleFilter":
                out.add("typeList", st.where("categories", "kind", "type"));
                out.add("classifyList", st.where("categories", "kind", "classify"));
                return;
            case "getPhoneNumber":
                pageOf("companyList", search(st.where("businesses", "secondLevel", p("secondLevel")), p("keyword"), "bName", "businessScope", "address"));
                return;
            case "getUserCommpanyInfo":
                pageOf("companyInfos", st.where("businesses", "createUserId", uid.isEmpty() ? "-" : uid));
                return;
            case "getCommunityReview": {
                if (p("bId").isEmpty()) {
                    pageOf("companyList", search(st.all("businesses"), p("keyword"), "bName", "businessScope", "address"));
                    return;
                }
                JsonObject b = need("businesses", "bId", p("bId"), "商家不存在");
                out.add("commpany", b);
                out.addProperty("isCollection", has("collects", "userId", uid.isEmpty() ? "-" : uid, "id", p("bId"), "type", "1"));
                out.add("otoList", new JsonArray());
                pageOf("reviewList", st.where("reviews", "bId", p("bId")));
                out.add("appraiseCount", StubServer.array(o("id", "1", "content", "全部", "total", st.where("reviews", "bId", p("bId")).size())));
                return;
            }
            case "review": {
                // 1006 posts bId and content (reviewType "3": bId is a post's circleId); 1005 carries a review object and a score.
                JsonObject r = obj(d, "review");
                String bId = p("bId").isEmpty() ? s(r, "bId") : p("bId");
                boolean onPost = "3".equals(p("reviewType"));
                JsonObject target = onPost ? need("posts", "circleId", bId, "帖子不存在") : need("businesses", "bId", bId, "商家不存在");
                JsonObject u = need("users", "userid", uid, "请先登录");
                JsonObject quote = st.find("users", "userid", p("quoteUserId"));
                st.add(onPost ? "postReviews" : "reviews", "id", o(onPost ? "circleId" : "bId", bId, "reviewUserId", uid,
                        "review", p("content").isEmpty() ? s(r, "review") : p("content"), "reviewTime", now(), "score", p("score"),
                        "quoteUserId", p("quoteUserId"), "quoteUserName", quote == null ? "" : s(quote, "username"), "reviewType", "1", "state", "1",
                        "user", o("userName", s(u, "username"), "newHeading", s(u, "headimg"), "isOfficial", "0")));
                if (!onPost) {
                    target.addProperty("reviewCount", st.where("reviews", "bId", bId).size());
                }
                return;
            }
            case "addCollect":
                need("users", "userid", uid, "请先登录");
                toggle("collects", "true".equals(p("flag")), "userId", uid, "id", p("id"), "type", p("type"));
                return;
            case "getCollect": {
                boolean biz = !"2".equals(p("type"));
                JsonArray links = st.where("collects", "userId", uid.isEmpty() ? "-" : uid, "type", biz ? "1" : "2");
                for (JsonElement e : links) {
                    e.getAsJsonObject().addProperty(biz ? "bId" : "circleId", s(e.getAsJsonObject(), "id"));
                }
                JsonArray a = joined(links, biz ? "businesses" : "posts", biz ? "bId" : "circleId");
                for (int i = 0; !biz && i < a.size(); i++) {
                    a.set(i, withReviews(a.get(i).getAsJsonObject(), uid));
                }
                pageOf(biz ? "companyList" : "detailList", a);
                return;
            }
            case "callPhone": { // AppUtils.callPhone names the business called as deviceState
                JsonObject b = need("businesses", "bId", p("deviceState"), "商家不存在");
                b.addProperty("callSum", b.get("callSum").getAsInt() + 1);
                return;
            }
            case "getCompanyPicture":
                pageOf("pictureList", st.where("businessPictures", "bId", p("bId")));
                return;
            case "addCompanyPicture":
                for (JsonElement e : pics()) {
                    post("businessPictures", "picId", null, "pictureUrl", e.getAsString(), "pictureSmallUrl", e.getAsString());
                }
                return;
            case "addCorrectionInfo":
                post("corrections", "id", "createTime");
                return;
            case "addPhoneNumber": {
                need("users", "userid", uid, "请先登录");
                String pic = pics().size() > 0 ? pics().get(0).getAsString() : "";
                JsonObject b = post("businesses", "bId", null, "createUserId", uid, "picUrl", pic, "pictureUrl", pic, "pictureSmallUrl", pic, "distance", "0");
                Store.merge(b, o("score", 0, "callSum", 0, "reviewCount", 0, "isCoupon", false, "isGroupon", false));
                b.remove("pictures");
                return;
            }
            case "modifyPhoneNumber":
                Store.merge(need("businesses", "bId", p("bId"), "商家不存在"), d, "bId", "createUserId", "pictures");
                return;
            case "deleteCompany":
                for (String id : p("bId").split(",")) {
                    st.remove("businesses", "bId", id, "createUserId", uid);
                }
                return;
            case "getCircleDetail": {
                if (!p("circleId").isEmpty()) {
                    out.add("detailList", StubServer.array(withReviews(need("posts", "circleId", p("circleId"), "帖子不存在"), uid)));
                    return;
                }
                JsonArray a = new JsonArray();
                // My posts (the only list that sends searchType) are the user's own.
                String mine = d.has("searchType") ? (uid.isEmpty() ? "-" : uid) : "";
                for (JsonElement e : search(st.where("posts", "secondLevel", p("secondLevel"), "typeId", p("typeId"), "classifyId", p("classifyId"), "userId", mine),
                        p("searchText").isEmpty() ? p("keyword") : p("searchText"), "title", "content")) {
                    a.add(withReviews(e.getAsJsonObject(), uid));
                }
                pageOf("detailList", a);
                return;
            }
            case "addCircleInfo": {
                // The sale form names its user by phone (userPhone) rather than by id.
                JsonObject u = uid.isEmpty() ? st.find("users", "teleno", p("userPhone")) : st.find("users", "userid", uid);
                failIf(u == null, "请先登录");
                d.addProperty("userId", s(u, "userid"));
                String pic = pics().size() > 0 ? pics().get(0).getAsString() : "";
                JsonObject c = post("posts", "circleId", "createTime", "nickName",
                        p("nickname").isEmpty() ? s(u, "username") : p("nickname"), "newPictureUrl", pic, "newPictureSmallUrl", pic,
                        "isTop", "0", "isEssence", "0", "isRecommend", "0");
                c.remove("pictures");
                c.add("author", o("userName", s(u, "username"), "newHeading", s(u, "headimg"), "isOfficial", "0"));
                JsonObject t = st.find("categories", "typeId", p("typeId"));
                c.addProperty("type", s(t, "typeName"));
                if (t != null) {
                    c.add("typeInfo", o("typeId", s(t, "typeId"), "typeName", s(t, "typeName"), "backgroundColor", s(t, "backgroundColor")));
                }
                JsonArray props = new JsonArray();
                for (JsonElement e : p("moreFields").startsWith("[") ? com.google.gson.JsonParser.parseString(p("moreFields")).getAsJsonArray() : new JsonArray()) {
                    props.add(o("propertyKey", s(e.getAsJsonObject(), "name"), "propertyValue", s(e.getAsJsonObject(), "value")));
                }
                c.add("propertyList", props);
                return;
            }
            case "deleteCircle":
                for (String id : p("circleId").split(",")) {
                    st.remove("posts", "circleId", id, "userId", uid);
                }
                return;
            case "getNeighbors": {
                JsonArray a = new JsonArray();
                for (JsonElement e : st.where("users", "cellid", p("cellId"))) {
                    JsonObject n = e.getAsJsonObject();
                    a.add(o("userName", s(n, "username"), "headimg", s(n, "headimg"), "interest", s(n, "interest")));
                }
                out.add("neighborList", a);
                return;
            }
            default:
                throw new Fail("9999", "未知的请求：" + path);
            }
        }
    }
}

// Stand-in for the app's server (pmcs/masterController and tata/app): a small HTTP server on
// loopback that answers the app's posts from an in-memory store seeded from seed.json beside it.
package com.jalnovia.skycover.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The system property the app's DataDroid stand-in reads to reach this server. */
    public static final String PROPERTY = "skycover.server";
    static final String SEED = "com/jalnovia/skycover/server/seed.json";

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAPAAAAB4CAIAAABD1OhwAAAA/ElEQVR42u3SQQkAAAgEweufxgT+7GUNkYFJsGyqB96IBBgaDA2GBkNjaDA0GBoMDYbG0GBoMDQYGgyNocHQYGgwNBgaQ4OhwdBgaDA0hgZDg6HB0GBoDA2GBkODocHQGBoMDYYGQ2NoMDQYGgwNhsbQYGgwNBgaDI2hwdBgaDA0GBpDg6HB0GBoMDSGBkODocHQYGgMDYYGQ4OhwdAYGgwNhgZDg6ExNBgaDA2GxtBgaDA0GBoMjaHB0GBoMDQYGkODocHQYGgwNIYGQ4OhwdBgaAwNhgZDg6HB0BgaDA2GBkODoTE0GBoMDYbG0CpgaDA0GBoMjaHB0HDLAjxGd/qZdROHAAAAAElFTkSuQmCC";
    private static HttpServer server;
    static String base;
    static Store store;
    /** Uploaded files by name, served back at /pmcs/masterController/loadimg.json?path=name. */
    static final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), seeds the store, returns its url. */
    public static synchronized String start(int port) {
        if (server != null) {
            stop();
        }
        try {
            store = new Store(loadSeed());
            files.clear();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new Router());
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, base);
        LoopbackUrls.install();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Test hook: marks an order paid (payState "1"; a property-fee order's bills too). */
    public static synchronized boolean markPaid(String orderId) {
        return store.markPaid(orderId);
    }

    /** Test hook: the last code sent by sendsms/sendsmsUpdate to this phone number. */
    public static String smsCode(String tel) {
        return store.sms.get(tel);
    }

    /** Test hook: the latest version the update check offers (the seed says 1.0). */
    public static synchronized void setLatestVersion(String version) {
        store.all("versions").get(0).getAsJsonObject().addProperty("version", version);
    }

    /** Test hook: the store itself, e.g. store().all("complaints"). */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in server at " + url);
    }

    /** Reads seed.json from the source tree (run from the project root) or else the classpath. */
    static JsonObject loadSeed() throws IOException {
        File f = new File("stubs/" + SEED);
        InputStream in = f.exists() ? new java.io.FileInputStream(f)
                : StubServer.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("seed.json not found (run from the project root)");
        }
        Reader r = new InputStreamReader(in, "UTF-8");
        try {
            return JsonParser.parseReader(r).getAsJsonObject();
        } finally {
            r.close();
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    /** Dispatches on the path: ctrl.json, uploadFile.json, loadimg.json, tata/app, the download. */
    static class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                JsonObject q = form(ex, read(ex.getRequestBody())); // the posted fields and the query, read once
                String reply;
                if (path.endsWith("/uploadFile.json")) {
                    reply = upload(q);
                } else if (path.endsWith("/loadimg.json") || path.startsWith("/files/")) {
                    String query = ex.getRequestURI().getRawQuery();
                    String name = path.startsWith("/files/") ? path.substring(7)
                            : URLDecoder.decode(query == null ? "" : query.substring(query.lastIndexOf("path=") + 5), "UTF-8");
                    name = name.substring(name.lastIndexOf('=') + 1).replace("mini_", "");
                    byte[] data = files.get(name);
                    if (data == null && name.endsWith(".html")) {
                        send(ex, 200, "text/html;charset=UTF-8", ("<html><body><h3>" + name + "</h3></body></html>").getBytes("UTF-8"));
                    } else {
                        // a seeded picture that was never uploaded: a plain grey 240x120 PNG
                        send(ex, 200, "image/png", data != null ? data : java.util.Base64.getDecoder().decode(PNG));
                    }
                    return;
                } else if (path.endsWith("/ctrl.htm") && Store.s(q, "action").matches("noticedetailHTML|announcementHTML")
                        || path.endsWith("/surprise.html") || path.startsWith("/url/visit/") || path.startsWith("/ZDW_MOBILE/")) {
                    String page = page(path, q);
                    send(ex, page == null ? 404 : 200, "text/html;charset=UTF-8", (page == null ? "<html><body><h3>没有找到该记录</h3></body></html>" : page).getBytes("UTF-8"));
                    return;
                } else if (path.endsWith("/paySign.json") || path.contains("obtainZZBankSignate") || path.endsWith("/payData.json")) {
                    // Billing stand-in: a signature to hand to the pay SDK stand-ins; nothing is paid here.
                    String id = Store.s(q, "orderId") + Store.s(q, "orderno");
                    synchronized (StubServer.class) {
                        store.all("paySigns").add(q);
                    }
                    reply = path.endsWith("/payData.json") ? "orderId=" + id + "&totalFee=" + Store.s(q, "totalFee") + "&sign=stub"
                            : Actions.o("retcode", "0", "code", "0", "appid", "stub-app", "partnerid", "stub-partner", "prepayid", "stub-" + id,
                            "noncestr", "stub", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                            "sign", "stub", "resultSign", "stub-" + id, "partner", "stub-partner", "seller_id", "stub-seller",
                            "notify_url", base + "/pmcs/notify", "signresult", "stub-" + id).toString();
                } else if (path.endsWith("/ApplyServlet") && "downloadapply".equals(Store.s(q, "msgCode"))) {
                    synchronized (StubServer.class) { // a finished download counts for its app
                        JsonObject app = store.find("apps", "id", Store.s(q, "id"));
                        app.addProperty("downloadcount", String.valueOf(Integer.parseInt(Store.s(app, "downloadcount")) + 1));
                    }
                    reply = Actions.o("Result", "0").toString();
                } else if (path.endsWith("/ApplyServlet")) { // featured apps: GET ?msgCode=listquery&type=game|ad
                    reply = Actions.absolute(Actions.o("Result", "0", "applist", store.where("apps", "type", Store.s(q, "type")))).toString()
                            .replace("\"/download/", "\"" + base + "/download/");
                } else if (path.startsWith("/download/")) {
                    byte[] apk = "stand-in apk".getBytes("UTF-8");
                    String range = ex.getRequestHeaders().getFirst("Range"); // the app fetches blocks: bytes=a-b
                    if (range != null && range.matches("bytes=\\d+-\\d*")) {
                        String[] r = range.substring(6).split("-", -1);
                        int from = Math.min(Integer.parseInt(r[0]), apk.length);
                        int to = r[1].isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(r[1]), apk.length - 1);
                        send(ex, 206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(apk, from, Math.max(from, to + 1)));
                    } else {
                        send(ex, 200, "application/vnd.android.package-archive", apk);
                    }
                    return;
                } else {
                    synchronized (StubServer.class) { // one request at a time changes the store
                        reply = (path.startsWith("/tata/app/") ? Actions.tata(path.substring(10), q) : Actions.ctrl(q)).toString();
                    }
                }
                send(ex, 200, "application/json;charset=UTF-8", reply.getBytes("UTF-8"));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        }
    }

    /** A web page the app opens: a notice's or an announcement's own (ctrl.htm; null when there is none), else a plain page named by its path. */
    static String page(String path, JsonObject q) {
        String action = Store.s(q, "action");
        JsonObject n = "noticedetailHTML".equals(action) ? store.find("notices", "id", Store.s(q, "id"))
                : "announcementHTML".equals(action) ? store.find("announcements", "announcementId", Store.s(q, "announcementId")) : null;
        if (n == null && !action.isEmpty()) {
            return null;
        }
        String title = n == null ? path.substring(path.lastIndexOf('/', path.length() - 2) + 1) : Store.s(n, "noticename") + Store.s(n, "announcementTitle");
        return "<html><body><h3>" + title + "</h3>" + (n == null ? "" : "<p>" + Store.s(n, "addtime") + Store.s(n, "createTime") + " " + Store.s(n, "sign")
                + "</p>" + Store.s(n, "content")) + "</body></html>";
    }

    /** The JSON posted, or, for a multipart form, its fields plus "pictures": the kept files' addresses. */
    static JsonObject form(HttpExchange ex, byte[] in) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null || (type != null && type.contains("x-www-form-urlencoded") && !new String(in, "UTF-8").trim().startsWith("{"))) {
            JsonObject o = new JsonObject(); // form parameters (billing posts) and the query
            for (String kv : ((query == null ? "" : query) + "&" + new String(in, "UTF-8")).split("&")) {
                if (kv.indexOf('=') > 0) {
                    o.addProperty(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
                }
            }
            return o;
        }
        if (type == null || !type.contains("boundary=")) {
            try {
                return JsonParser.parseString(new String(in, "UTF-8")).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject(); // not a JSON object: an empty post
            }
        }
        JsonObject o = new JsonObject();
        JsonArray pics = new JsonArray();
        String boundary = type.substring(type.indexOf("boundary=") + 9).replaceAll("^\"|[\";].*$", "");
        for (String part : new String(in, "ISO-8859-1").split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            byte[] content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes("ISO-8859-1");
            if (part.substring(0, head).contains("filename=")) {
                String name = store.nextId() + ".jpg";
                files.put(name, content);
                pics.add(base + "/pmcs/masterController/loadimg.json?path=" + name);
            } else {
                o.addProperty(m.group(1), new String(content, "UTF-8"));
            }
        }
        o.add("pictures", pics);
        return o;
    }

    /** A file upload: keeps each file and answers body.data.url1 (url2…) with the address it is served at. */
    static String upload(JsonObject form) {
        JsonObject data = new JsonObject();
        JsonArray pics = form.getAsJsonArray("pictures");
        for (int i = 0; pics != null && i < pics.size(); i++) {
            data.add("url" + (i + 1), pics.get(i));
        }
        return Actions.reply("0", "OK", Actions.o("data", data)).toString();
    }

    /** A JSON array of one element. */
    static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}

/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server that answers every
 * call of ApiClient in the app's shape (code, msg, data), from the data file beside it
 * (data.json). sms/send makes a random code and prints it in place of the text message;
 * user/login checks it while code login is on. It also answers the IP lookup (cityjson, reached
 * through the JVM's HTTP proxy setting) and serves the files of a folder under /files/.
 * Run alone: java -cp target/classes:<libs> server.StubServer [port] [data file] [files folder]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * handle routes each request by its path, and params merges the query string with the form body,
 * so a body key replaces the same key in the query. Every answer goes out with HTTP status 200,
 * and the outcome is only in the JSON code, 200 or 500, or 404 for an unknown path. smsCodes is
 * shared by sms/send and login: a matching code is removed after it is used, so each code passes
 * one login. login takes mobileType from the users table, or from defaultMobileType for a number
 * not listed there. /files/ serves only files that lie directly in the folder, not in its
 * subfolders.
 */
public class StubServer {

    private final HttpServer http;
    private final JsonObject data;
    private final File files;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<String> applications = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public StubServer(int port, JsonObject data, File files) throws IOException {
        this.data = data;
        this.files = files;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static JsonObject load(File dataFile) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        new StubServer(port, load(dataFile), new File(args.length > 2 ? args[2] : ".")).start();
        System.out.println("[stub server] listening on http://localhost:" + port + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this number, as the text message would show it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Applications recorded by product/submit, as "phone:id". */
    public synchronized List<String> applications() {
        return new ArrayList<>(applications);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        JsonObject config = data.getAsJsonObject("config");
        if (path.equals("/cityjson")) {
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            send(ex, 200, "application/javascript", ("var returnCitySN = {\"cip\": \"" + ip
                    + "\", \"cid\": \"00\", \"cname\": \"LOCAL\"};").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/")) {
            File f = new File(files, path.substring("/files/".length()));
            if (f.isFile() && f.getParentFile().equals(files)) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } else if (path.equals("/app/config")) {
            answer(ex, 200, "ok", config);
        } else if (path.startsWith("/app/config/")) {
            JsonElement setting = data.getAsJsonObject("settings").get(path.substring("/app/config/".length()));
            answer(ex, setting == null ? 500 : 200, setting == null ? "没有该配置" : "ok", setting);
        } else if (path.equals("/order/query")) {
            JsonObject mail = new JsonObject();
            mail.add("appMail", config.get("appMail"));
            answer(ex, 200, "ok", mail);
        } else if (path.equals("/sms/send")) {
            String mobile = p.getOrDefault("mobile", "");
            if (mobile.isEmpty()) {
                answer(ex, 500, "请输入手机号", null);
                return;
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[stub server] SMS code for " + mobile + ": " + code);
            answer(ex, 200, "ok", null);
        } else if (path.equals("/user/login")) {
            login(ex, p, config);
        } else if (path.equals("/product/list")) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("mobileType").getAsString().equals(p.get("mobileType"))) {
                    list.add(product);
                }
            }
            answer(ex, 200, "ok", new Gson().toJsonTree(list));
        } else if (path.equals("/product/submit")) {
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    synchronized (this) {
                        applications.add(p.get("phone") + ":" + p.get("id"));
                    }
                    answer(ex, 200, "ok", null);
                    return;
                }
            }
            answer(ex, 500, "产品不存在", null);
        } else {
            answer(ex, 404, "not found", null);
        }
    }

    private void login(HttpExchange ex, Map<String, String> p, JsonObject config) throws IOException {
        String mobile = p.getOrDefault("mobile", "");
        if ("1".equals(config.get("isCodeLogin").getAsString())) {
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(p.get("code"))) {
                answer(ex, 500, "验证码错误", null);
                return;
            }
            smsCodes.remove(mobile);
        }
        JsonElement type = data.getAsJsonObject("users").get(mobile);
        JsonObject user = new JsonObject();
        user.addProperty("phone", mobile);
        user.addProperty("ip", p.get("ip"));
        user.addProperty("device", p.get("device"));
        user.addProperty("state", 1);
        user.add("mobileType", type != null ? type : data.get("defaultMobileType"));
        answer(ex, 200, "ok", user);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void answer(HttpExchange ex, int code, String msg, JsonElement body) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", body);
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

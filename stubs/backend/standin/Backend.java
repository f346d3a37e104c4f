/*
 * Stand-in for the back-office service that can't be had here: REST (services/ApiUtil.link and
 * football/services/ApiUtil.link), the chat WebSocket (services/ApiUtil.wsLink) and the update
 * file, on okhttp3's MockWebServer at 127.0.0.1. Its state lives in memory, loaded from a JSON data
 * file (stubs/sample-data.json); every answer is read from that state, found by what the request
 * carries, and change requests change it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend extends Dispatcher {
    private static final int PAGE = 10;
    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final List<WebSocket> subscribers = new CopyOnWriteArrayList<>();

    public Backend(Path dataFile) throws IOException {
        // "${today}" in the data file stands for the day the stand-in starts.
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("${today}", now("yyyy-MM-dd"))).getAsJsonObject();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The REST base, as the app's ApiUtil.link settings take it. */
    public String restLink() {
        return server.url("/api/v2/").toString();
    }

    /** The chat socket, as ApiUtil.wsLink takes it. */
    public String wsLink() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    /** Where the update file is served. */
    public String updateLink() {
        return server.url("/update/senior.apk").toString();
    }

    /** The state, for a run that wants to look at or set it. */
    public JsonObject data() {
        return data;
    }

    /** How many chat sockets are subscribed now. */
    public int subscribers() {
        return subscribers.size();
    }

    /** How long each REST answer waits, in milliseconds (0 unless a test leaves before its answers). */
    public volatile long answerDelay;

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new Chat());
        }
        String path = request.getPath().replaceFirst("\\?.*", "");
        if (path.equals("/update/senior.apk")) {
            return data.has("update_file") ? new MockResponse().setBody(data.get("update_file").getAsString()) : new MockResponse().setResponseCode(404);
        }
        String route = path.replaceFirst("^/api/v2/", "");
        Map<String, String> form = form(request);
        JsonObject answer;
        try {
            answer = answer(route, form, request);
        } catch (RuntimeException e) {
            answer = fail(String.valueOf(e.getMessage()));
        }
        if (answer == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
                .setHeadersDelay(answerDelay, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private JsonObject answer(String route, Map<String, String> f, RecordedRequest request) {
        if (route.equals("senior/available/update")) {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            version.addProperty("link", updateLink());
            return ok("data", list(version));
        }
        if (route.equals("senior/login")) {
            JsonObject m = member(f.get("email"));
            if (m == null || !str(m, "password").equals(f.get("password"))) {
                return fail("wrong name or password");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "amount", "football_body_limit", "football_maung_limit", "token"}) {
                d.add(k, m.get(k));
            }
            return ok("data", d);
        }
        List<JsonObject> callers = all(m -> str(m, "token").equals(request.getHeader("Authorization")));
        JsonObject me = callers.isEmpty() ? null : callers.get(0);
        if (me == null) {
            return fail("wrong token");
        }
        String email = f.get("email");
        switch (route) {
            case "senior/dashboard":
                return dash(me);
            case "senior/dashboard/master":
            case "senior/dashboard/agent":
                return under(email, me) ? dash(member(email)) : fail("no such member");
            case "senior/invoice": {
                String owner = email == null ? str(me, "email") : email;
                if (!owner.equals(str(me, "email")) && !under(owner, me)) {
                    return fail("no such member");
                }
                JsonArray found = filter(data.getAsJsonArray("invoices"), i -> str(i, "email").equals(owner));
                return found.size() == 0 ? fail("no invoice") : ok("data", found);
            }
            case "senior/invoice/create": {
                if (!under(email, me)) {
                    return fail("no such member");
                }
                JsonObject invoice = dash(member(email)).getAsJsonObject("invoice").deepCopy();
                invoice.addProperty("id", nextId(data.getAsJsonArray("invoices")));
                invoice.addProperty("email", email);
                invoice.addProperty("created_at", now("yyyy-MM-dd HH:mm:ss"));
                data.getAsJsonArray("invoices").add(invoice);
                return ok("message", "settled");
            }
            case "senior/master":
                return members(m -> level(m, "Master") && parentIs(m, str(me, "email")));
            case "senior/master/agent":
                return members(m -> level(m, "Agent") && (email == null ? under(str(m, "email"), me) : parentIs(m, email)));
            case "senior/master/agent/user":
                return members(m -> level(m, "User") && (email == null ? under(str(m, "email"), me) : parentIs(m, email)));
            case "senior/master/search":
                return members(m -> level(m, "Master") && parentIs(m, str(me, "email"))
                        && str(m, "name").toLowerCase(Locale.ROOT).contains(f.get("name").toLowerCase(Locale.ROOT)));
            case "senior/user/userdashboard": {
                JsonArray rows = new JsonArray();
                boolean mine = under(email, me);
                for (JsonObject u : all(m -> mine && level(m, "User") && parentIs(m, email))) {
                    JsonObject row = u.getAsJsonObject("win_lose").deepCopy();
                    row.add("email", u.get("email"));
                    row.add("amount", u.get("amount"));
                    rows.add(row);
                }
                return ok("user_dashboard", rows);
            }
            case "senior/payment/create":
                return pay(me, f);
            case "senior/payment/list":
                return ok("data", filter(data.getAsJsonArray("payments"), p -> involves(p, str(me, "email"))
                        && (f.get("date") == null || str(p, "created_at").startsWith(f.get("date")))));
            case "senior/payment/userlog": {
                boolean mine = under(email, me) || member(email) == me;
                return ok("data", filter(data.getAsJsonArray("payments"), p -> mine && involves(p, email)
                        && str(p, "created_at").startsWith(f.get("date"))));
            }
            case "senior/bet/list": {
                JsonArray bets = bets(me, b -> str(b, "email").equals(email) && str(b, "date").equals(f.get("date")));
                JsonObject answer = ok("bet_list", bets);
                JsonArray log = new JsonArray();
                for (JsonElement b : bets) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"time", "number", "amount", "won", "balance"}) {
                        row.addProperty(k, str(b.getAsJsonObject(), k));
                    }
                    row.addProperty("type", str(b.getAsJsonObject(), "game"));
                    log.add(row);
                }
                answer.add("user_log", log);
                return answer;
            }
            case "senior/bet/list/all":
                return ok("bet_list", bets(me, b -> game(b, "2D") && slot(b, f)));
            case "senior/malay/bet/list/all":
                return ok("bet_list", bets(me, b -> game(b, "malay") && slot(b, f)));
            case "admin/one_o_six/bet/list/all":
                return ok("bet_list", bets(me, b -> game(b, "106") && slot(b, f)));
            case "senior/bet/list/3D":
                return book(me, "3D", null, f);
            case "senior/bet/list/2D":
                return book(me, "2D", "break", f);
            case "senior/bet/list/2D/free":
                return book(me, "2D", "free", f);
            case "senior/malay/bet/list/2D":
                return book(me, "malay", "break", f);
            case "senior/malay/bet/list/2D/free":
                return book(me, "malay", "free", f);
            case "admin/one_o_six/bet/list/2D":
                return book(me, "106", null, f);
            case "senior/change/password":
                if (!str(me, "password").equals(f.get("old_password"))) {
                    return fail("wrong old password");
                }
                me.addProperty("password", f.get("password"));
                return ok("message", "password changed");
            case "senior/master/password":
                if (!under(email, me) || !level(member(email), "Master")) {
                    return fail("no such master");
                }
                member(email).addProperty("password", f.get("password"));
                return ok("message", "password changed");
            case "senior/master/update": {
                JsonObject m = member(email);
                if (!under(email, me) || !level(m, "Master")) {
                    return fail("no such master");
                }
                if (num(f.get("football_body_limit")) > num(me, "football_body_limit")
                        || num(f.get("football_maung_limit")) > num(me, "football_maung_limit")) {
                    return fail("limit above the senior's");
                }
                JsonObject invoice = dash(m).getAsJsonObject("invoice");
                for (String k : new String[]{"percentage_2d", "percentage_3d", "percentage_slot"}) {
                    m.addProperty(k, num(f.get(k)));
                    if (invoice != null) {
                        invoice.addProperty(k, num(f.get(k)));
                    }
                }
                m.addProperty("football_body_limit", num(f.get("football_body_limit")));
                m.addProperty("football_maung_limit", num(f.get("football_maung_limit")));
                return ok("message", "updated");
            }
            case "senior/master/create":
                return createMaster(me, new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject());
            case "senior/me":
                if (!me.get("chat_open").getAsBoolean()) {
                    return fail("chat closed");
                }
                JsonObject answer = ok("crypt", str(me, "crypt"));
                answer.add("id", me.get("id"));
                return answer;
            case "senior/chatlist":
                return chatPage(me, f);
            case "senior/chatdelete": {
                JsonArray chat = data.getAsJsonArray("chat");
                for (int i = 0; i < chat.size(); i++) {
                    JsonObject m = chat.get(i).getAsJsonObject();
                    if (num(m, "id") == num(f.get("id")) && str(m, "email").equals(str(me, "email"))) {
                        chat.remove(i);
                        return ok("message", "deleted");
                    }
                }
                return fail("no such message");
            }
            case "senior/soccer/all-list":
                return ok("bet_list", filter(data.getAsJsonArray("football"), b -> str(b, "date").equals(f.get("date")) && under(str(b, "user_id"), me)));
            case "senior/soccer/bet-total":
                return ok("bet_list", filter(data.getAsJsonArray("football"), b -> under(str(b, "user_id"), me)));
            default:
                return null;
        }
    }

    private JsonObject pay(JsonObject me, Map<String, String> f) {
        JsonObject to = member(f.get("name"));
        if (!str(me, "email").equals(f.get("email")) || !str(me, "password").equals(f.get("password"))) {
            return fail("wrong password");
        }
        if (to == null || !under(f.get("name"), me) || !level(to, f.get("user_level"))) {
            return fail("no such member");
        }
        int amount = num(f.get("amount"));
        boolean give = "Give".equals(f.get("payment_type"));
        JsonObject payer = give ? me : to;
        if (amount <= 0 || num(payer, "amount") < amount) {
            return fail("not enough points");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId(data.getAsJsonArray("payments")));
        p.add("from_user_name", me.get("email"));
        p.add("to_user_name", to.get("email"));
        p.addProperty("amount", give ? amount : -amount);
        p.addProperty("payment_type", f.get("payment_type"));
        p.add("total_before_from_user", me.get("amount"));
        p.add("total_before_to_user", to.get("amount"));
        me.addProperty("amount", num(me, "amount") + (give ? -amount : amount));
        to.addProperty("amount", num(to, "amount") + (give ? amount : -amount));
        p.add("total_remain_from_user", me.get("amount"));
        p.add("total_remain_to_user", to.get("amount"));
        p.addProperty("created_at", now("yyyy-MM-dd HH:mm:ss"));
        data.getAsJsonArray("payments").add(p);
        return ok("message", "done");
    }

    private JsonObject createMaster(JsonObject me, JsonObject body) {
        if (member(str(body, "email")) != null) {
            return fail("the name is taken");
        }
        if (num(body, "football_body_limit") > num(me, "football_body_limit")
                || num(body, "football_maung_limit") > num(me, "football_maung_limit")) {
            return fail("limit above the senior's");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(data.getAsJsonArray("members")));
        m.addProperty("level", "Master");
        for (String k : new String[]{"name", "email", "password", "football_body_limit", "football_maung_limit"}) {
            m.add(k, body.get(k));
        }
        m.addProperty("amount", 0);
        m.add("parent", me.get("email"));
        m.addProperty("token", "Bearer " + UUID.randomUUID());
        m.addProperty("crypt", UUID.randomUUID().toString());
        m.addProperty("chat_open", true);
        for (String k : new String[]{"percentage_2d", "percentage_3d", "percentage_slot", "malay_percentage_2d"}) {
            m.addProperty(k, num(body, k));
        }
        // A new master has points and payments still to come, and no invoice yet.
        JsonObject dashboard = new JsonObject();
        for (String k : new String[]{"buy_point", "pay_point", "withdraw_point", "receive_point"}) {
            dashboard.addProperty(k, 0);
        }
        JsonObject dash = new JsonObject();
        dash.add("dashboard", dashboard);
        m.add("dash", dash);
        data.getAsJsonArray("members").add(m);
        return ok("message", "created");
    }

    private JsonObject chatPage(JsonObject me, Map<String, String> f) {
        JsonArray chat = data.getAsJsonArray("chat");
        int last = Math.max(1, (chat.size() + PAGE - 1) / PAGE);
        int page = f.get("page") == null ? 1 : num(f.get("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(chat.size(), page * PAGE); i++) {
            JsonObject m = chat.get(i).getAsJsonObject().deepCopy();
            m.addProperty("created_by", str(m, "email").equals(str(me, "email")) ? "me" : "others");
            rows.add(m);
        }
        JsonObject page1 = new JsonObject();
        page1.addProperty("current_page", page);
        page1.addProperty("last_page", last);
        page1.add("data", rows);
        return ok("data", page1);
    }

    /** The chat socket: subscribe, group messages (acknowledged to the sender) and deletions. */
    private class Chat extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (Backend.this) {
                JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
                String command = str(frame, "command");
                if (command.equals("subscribe")) {
                    subscribers.add(socket);
                } else if (command.equals("groupchat")) {
                    JsonObject sender = null;
                    for (JsonObject m : all(m -> str(m, "crypt").equals(str(frame, "crypt")))) {
                        sender = m;
                    }
                    if (sender == null) {
                        return;
                    }
                    JsonObject message = new JsonObject();
                    message.addProperty("id", nextId(data.getAsJsonArray("chat")));
                    message.add("email", sender.get("email"));
                    message.add("name", sender.get("name"));
                    message.add("level", sender.get("level"));
                    message.add("message", frame.get("message"));
                    message.addProperty("date", now("yyyy-MM-dd"));
                    message.addProperty("time", now("HH:mm:ss"));
                    data.getAsJsonArray("chat").add(message);
                    JsonObject ack = new JsonObject();
                    for (String k : new String[]{"id", "date", "time"}) {
                        ack.add(k, message.get(k));
                    }
                    socket.send(ack.toString());
                    JsonObject out = message.deepCopy();
                    out.remove("email");
                    others(socket, out.toString());
                } else if (command.equals("delete")) {
                    frame.remove("command");
                    frame.addProperty("option", "delete");
                    for (WebSocket s : subscribers) {
                        s.send(frame.toString());
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            subscribers.remove(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            subscribers.remove(socket);
        }

        private void others(WebSocket from, String text) {
            for (WebSocket s : subscribers) {
                if (s != from) {
                    s.send(text);
                }
            }
        }
    }

    private JsonObject dash(JsonObject m) {
        JsonObject d = m.getAsJsonObject("dash");
        JsonObject dashboard = d.has("dashboard") ? d.getAsJsonObject("dashboard") : new JsonObject();
        dashboard.add("balance", m.get("amount"));
        d.add("dashboard", dashboard);
        d.addProperty("status", true);
        return d;
    }

    private JsonObject book(JsonObject me, String game, String kind, Map<String, String> f) {
        String lvl = f.get("lvl");
        String lvlId = f.get("lvl_id");
        return ok("bet_list", bets(me, b -> game(b, game) && (kind == null || str(b, "kind").equals(kind))
                && (f.get("date") == null || str(b, "date").equals(f.get("date")))
                && (lvl == null || lvlId == null || ancestor(member(str(b, "email")), lvlId))));
    }

    private JsonArray bets(JsonObject me, Predicate<JsonObject> test) {
        return filter(data.getAsJsonArray("bets"), b -> under(str(b, "email"), me) && test.test(b));
    }

    private boolean slot(JsonObject bet, Map<String, String> f) {
        return str(bet, "date").equals(f.get("date")) && str(bet, "time_type").equals(f.get("time_type"));
    }

    private static boolean game(JsonObject bet, String game) {
        return str(bet, "game").equals(game);
    }

    private JsonObject members(Predicate<JsonObject> test) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : all(test)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"name", "email", "amount"}) {
                row.add(k, m.get(k));
            }
            rows.add(row);
        }
        return rows.size() == 0 ? fail("not found") : ok("data", rows);
    }

    private List<JsonObject> all(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : filter(data.getAsJsonArray("members"), test)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject member(String email) {
        List<JsonObject> found = all(m -> str(m, "email").equals(email));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether the member with this e-mail stands below me. */
    private boolean under(String email, JsonObject me) {
        JsonObject m = member(email);
        return m != null && m != me && ancestor(m, str(me, "email"));
    }

    private boolean ancestor(JsonObject m, String email) {
        for (JsonObject p = m; p != null; p = member(str(p, "parent"))) {
            if (str(p, "email").equals(email)) {
                return true;
            }
        }
        return false;
    }

    private static boolean parentIs(JsonObject m, String email) {
        return str(m, "parent").equals(email);
    }

    private static boolean level(JsonObject m, String level) {
        return m != null && str(m, "level").equals(level);
    }

    private static boolean involves(JsonObject payment, String email) {
        return str(payment, "from_user_name").equals(email) || str(payment, "to_user_name").equals(email);
    }

    private static JsonArray filter(JsonArray rows, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonElement e : rows) {
            id = Math.max(id, num(e.getAsJsonObject(), "id"));
        }
        return id + 1;
    }

    private static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject ok(String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return num(str(o, key));
    }

    private static int num(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new HashMap<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return form;
        }
        Buffer body = request.getBody().clone();
        for (String pair : body.readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}

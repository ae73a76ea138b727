// A stand-in for the clinic portal backend at https://app.clinic-portal.example, used by runs and tests.
// It serves the app's /api endpoints from an in-memory store loaded from /backend/seed.json (day offsets
// in the seed count from today). Every /api call needs the API-TOKEN header and, except login, the
// sessionid cookie; uploaded images are served back under /media/ without either, as an image loader asks.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {
    static final Gson GSON = new Gson();
    static final String[] ALERTS = {"", "Pain", "Infection", "ROM Knee Extension", "ROM Knee Flexion", "ROM Shoulder Flexion",
            "Pre-Op Appointments", "Pre-Op Medication Management", "Joint Class Appointments", "SNF"};
    static final String[] METHODS = {"Reviewed", "Message", "Provider Note", "Phone Call"};
    static final String[][] CHOICES = {
            {"health_conditions", "Arthritis", "Hypertension", "Anxiety", "Heart Disease", "Depression", "Diabetes",
                    "Respiratory Condition", "High Cholesterol"},
            {"have_fallen", "No", "Yes"}, {"which_assistive_devices", "Walker", "Cane", "Crutches"}};

    /** The whole store: the seed as loaded, changed in place by the requests. */
    public final JsonObject store;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final LocalDate today = LocalDate.now();
    int nextId = 10000;
    HttpServer http;

    static class Http extends RuntimeException {
        final int code;
        Http(int code, String error) { super(error); this.code = code; }
    }

    public static PortalServer start() {
        try (Reader r = new InputStreamReader(PortalServer.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            PortalServer s = new PortalServer(JsonParser.parseReader(r).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    PortalServer(JsonObject seed) {
        store = seed;
        JsonObject g = seed.getAsJsonObject("generated");
        JsonArray cases = arr("cases"), first = g.getAsJsonArray("first"), last = g.getAsJsonArray("last");
        for (int i = 0; i < g.get("count").getAsInt(); i++) {
            int id = g.get("first_id").getAsInt() + i;
            JsonObject c = o("id", id, "program", 1 + i % 2, "facility", g.get("facility"), "surgeon", g.get("surgeon"),
                    "start", i % 10 == 9 ? 7 : -(3 + i * 4 % 80), "team", g.get("team"), "read_by", g.get("team"),
                    "patient", o("id", id + 400, "first_name", first.get(i % first.size()), "last_name", last.get(i % last.size()),
                            "phone", "555-" + (1000 + id), "birth_date", (1940 + i) + "-0" + (1 + i % 9) + "-1" + i % 9,
                            "internet_access", 1, "logins", i, "last_login", -(i % 5)));
            cases.add(c);
        }
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        for (JsonElement e : cases) {
            JsonObject c = e.getAsJsonObject();
            for (String k : new String[]{"notes", "triaged", "read_by", "todo_done"}) if (!c.has(k)) c.add(k, new JsonArray());
            for (String k : new String[]{"viewed", "scores", "seen"}) if (!c.has(k)) c.add(k, new JsonObject());
            for (JsonElement n : c.getAsJsonArray("notes")) {
                JsonObject note = n.getAsJsonObject();
                note.addProperty("id", nextId++);
                note.addProperty("at", now.minusSeconds((long) (note.get("ago").getAsDouble() * 3600)).toString());
                if (note.has("addressed_by")) note.addProperty("addressed_date", note.get("at").getAsString());
            }
        }
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    JsonArray arr(String k) { return store.getAsJsonArray(k); }

    JsonObject find(String list, int id) {
        for (JsonElement e : arr(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    static String s(JsonObject j, String k) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null; }

    static int n(JsonObject j, String k, int def) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsInt() : def; }

    static boolean b(JsonObject j, String k) { return j.has(k) && j.get(k).getAsBoolean(); }

    static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int off = Math.max(0, num(p, "offset", 0)), lim = Math.max(0, num(p, "limit", 20));
        JsonArray a = new JsonArray();
        for (int i = off; i < Math.min(all.size(), off + lim); i++) a.add(all.get(i));
        return a;
    }

    static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        if (v == null || v.isBlank()) return def;
        try {
            return Integer.parseInt(v.replace("\"", "").trim());
        } catch (NumberFormatException e) {
            throw new Http(400, "invalid_" + k);
        }
    }

    static int need(Map<String, String> p, String k) {
        int v = num(p, k, Integer.MIN_VALUE);
        if (v == Integer.MIN_VALUE) throw new Http(400, "missing_" + k);
        return v;
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        Object out;
        try {
            synchronized (this) { out = route(x); }
        } catch (Http e) {
            code = e.code;
            out = o("status", false, "error", e.getMessage(), "error_msg", e.getMessage().replace('_', ' '));
        } catch (RuntimeException e) {
            code = 500;
            out = o("status", false, "error", String.valueOf(e));
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            if (head.contains("filename=")) files.put(m.group(1), val.getBytes(ISO_8859_1));
            else p.put(m.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
    }

    Object route(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceAll("/+$", "");
        if (path.startsWith("/media/")) {
            if (!media.containsKey(path)) throw new Http(404, "not_found");
            return media.get(path);
        }
        if (!s(store, "api_token").equals(x.getRequestHeaders().getFirst("API-TOKEN"))) throw new Http(403, "invalid_api_token");
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), p);
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
        if (ct.startsWith("multipart/form-data")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p, files);
        String key = x.getRequestMethod() + " " + path;
        if (key.equals("POST /api/login")) return login(x, p);
        String sid = null;
        for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            Matcher m = Pattern.compile("(?:^|;\\s*)sessionid=([^;\\s]+)").matcher(h);
            if (m.find()) sid = m.group(1);
        }
        if (sid == null || !sessions.containsKey(sid)) throw new Http(401, "not_logged_in");
        JsonObject me = find("providers", sessions.get(sid)), prefs = me.getAsJsonObject("prefs");
        int myId = me.get("id").getAsInt();
        switch (key) {
            case "POST /api/logout": sessions.remove(sid); return o("status", true);
            case "POST /api/accept_eula": prefs.addProperty("accepted_eula", true); return true;
            case "POST /api/register_mobile_id": {
                if (p.get("value") == null || p.get("value").isBlank()) throw new Http(400, "missing_value");
                if (!me.has("mobile_ids")) me.add("mobile_ids", new JsonObject());
                me.getAsJsonObject("mobile_ids").addProperty(p.getOrDefault("key", ""), p.get("value"));
                return true;
            }
            case "POST /api/change_password": return changePassword(me, p);
            case "GET /api/get_provider": return provider(me);
            case "GET /api/get_preferences": { JsonObject j = prefs.deepCopy(); j.addProperty("id", myId); return j; }
            case "GET /api/mobile/get_feature_flags": return store.get("feature_flags");
            case "GET /api/list_coverages": return o(
                    "inbound_coverages", o("active_coverages", coverages("assigned_provider", myId)),
                    "outbound_coverages", o("active_coverages", coverages("request_provider", myId)));
            case "GET /api/list_message_templates": {
                JsonObject org = find("organizations", me.get("org").getAsInt());
                Integer orgId = p.get("org_id") == null ? null : need(p, "org_id");
                if (orgId != null && orgId != org.get("id").getAsInt()) throw new Http(403, "not_your_organization");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : arr("templates")) {
                    JsonObject t = e.getAsJsonObject();
                    if (orgId == null ? n(t, "user", 0) == myId : n(t, "org", 0) == orgId) list.add(t);
                }
                return o("max_user_message_templates", org.get("max_user_message_templates"), "templates", page(list, p));
            }
            case "GET /api/list_cases": {
                String term = p.getOrDefault("term", "").trim().toLowerCase(), sort = p.getOrDefault("sort", "");
                List<JsonObject> list = myCases(myId, p, c -> fullName(c).toLowerCase().contains(term));
                Comparator<JsonObject> cmp = sort.replace("-", "").equals("name")
                        ? Comparator.comparing(c -> fullName(c).toLowerCase())
                        : sort.replace("-", "").equals("start_date") ? Comparator.comparing(this::startDate)
                        : Comparator.comparing(c -> c.get("id").getAsInt());
                list.sort(sort.startsWith("-") ? cmp.reversed() : cmp);
                return summaries(list, p, myId);
            }
            case "GET /api/list_cases_for_inbox": {
                boolean all = num(p, "showAll", 0) == 1;
                List<JsonObject> list = myCases(myId, p, c -> all || !has(c.getAsJsonArray("read_by"), myId) || unreviewed(c));
                list.sort(Comparator.comparing((JsonObject c) -> lastActivity(c)).reversed()
                        .thenComparing(c -> c.get("id").getAsInt()));
                return summaries(list, p, myId);
            }
            case "GET /api/list_alerted_cases":
                return summaries(myCases(myId, p, c -> notes(c, 2, true).size() > 0), p, myId);
            case "GET /api/list_messaged_cases":
                return summaries(myCases(myId, p, c -> notes(c, 1, true).size() > 0), p, myId);
            case "POST /api/toggle_cases_read": {
                JsonObject c = kase(myId, need(p, "id"));
                JsonArray read = c.getAsJsonArray("read_by"), next = new JsonArray();
                for (JsonElement e : read) if (e.getAsInt() != myId) next.add(e);
                if (Boolean.parseBoolean(p.get("read"))) next.add(myId);
                c.add("read_by", next);
                return o("unread_count", myCases(myId, new HashMap<>(), k -> !has(k.getAsJsonArray("read_by"), myId)).size());
            }
            case "POST /api/toggle_alerts_read": {
                int id = need(p, "id");
                boolean read = Boolean.parseBoolean(p.get("read")), found = false;
                int unread = 0;
                for (JsonObject c : myCases(myId, new HashMap<>(), k -> true))
                    for (JsonObject a : notes(c, 2, false)) {
                        if (id == a.get("id").getAsInt() || id == c.get("id").getAsInt()) { a.addProperty("read", read); found = true; }
                        if (!(a.has("read") ? b(a, "read") : b(a, "addressed"))) unread++;
                    }
                if (!found) throw new Http(404, "not_found");
                return o("unread_count", unread);
            }
            case "GET /api/get_case": return fullCase(kase(myId, need(p, "id")), myId);
            case "GET /api/get_patient": {
                JsonObject c = kase(myId, need(p, "id")), j = patient(c);
                JsonArray list = new JsonArray();
                for (JsonObject k : myCases(myId, new HashMap<>(), k -> patientId(k) == patientId(c)))
                    list.add(o("id", k.get("id"), "name", caseName(k)));
                j.add("cases", list);
                return j;
            }
            case "POST /api/view_case": {
                JsonObject c = kase(myId, need(p, "case_id"));
                c.getAsJsonObject("seen").addProperty(String.valueOf(myId), now());
                c.addProperty("view_count", n(c, "view_count", 0) + 1);
                return true;
            }
            case "POST /api/address_case": {
                JsonObject c = kase(myId, need(p, "id"));
                review(c, myId, 0);
                return o("addressed", true, "addressed_date", s(c, "addressed_date"), "addressed_method", 0,
                        "addressed_method_label", METHODS[0], "addressed_by", provider(me));
            }
            case "POST /api/review_case": {
                JsonObject c = kase(myId, need(p, "case_id"));
                int method = Math.max(0, Math.min(3, num(p, "method", 0)));
                boolean done = review(c, myId, method);
                JsonObject log = addNote(c, o("type", 3, "by", myId, "label", "Review", "method", method,
                        "note", "Case was reviewed by " + name(me)));
                JsonObject j = (JsonObject) entry(log, c).get("case_log");
                j.addProperty("type", 3);
                j.addProperty("name", name(me));
                j.addProperty("reviewed", done);
                return j;
            }
            case "GET /api/list_case_notes": {
                JsonObject c = kase(myId, need(p, "case_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject note : sorted(c)) list.add(entry(note, c));
                return o("case_notes", page(list, p), "count", list.size(), "last_viewed_date", s(c.getAsJsonObject("seen"), "" + myId),
                        "triaged_provider_ids", c.get("triaged"), "unreviewed_alert_count", notes(c, 2, true).size(),
                        "unreviewed_message_count", notes(c, 1, true).size());
            }
            case "GET /api/list_messages": {
                JsonObject c = kase(myId, need(p, "case_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject note : sorted(c)) if (n(note, "type", 0) == 1) list.add((JsonObject) entry(note, c).get("message"));
                return o("messages", page(list, p));
            }
            case "GET /api/list_alerts": {
                JsonObject c = kase(myId, need(p, "case_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject note : sorted(c)) if (n(note, "type", 0) == 2) list.add((JsonObject) entry(note, c).get("alert"));
                return o("addressed", notes(c, 2, true).isEmpty(), "alerts", page(list, p), "count", list.size());
            }
            case "POST /api/create_message": {
                JsonObject c = kase(myId, need(p, "case_id"));
                String text = p.getOrDefault("body", "").trim();
                byte[] image = files.get("image");
                if (text.isEmpty() && (image == null || image.length == 0)) throw new Http(400, "empty_message");
                JsonObject note = addNote(c, o("type", 1, "by", myId, "body", text, "addressed", true));
                if (image != null && image.length > 0) {
                    String at = "/media/" + note.get("id").getAsInt() + ".jpg";
                    media.put(at, image);
                    note.addProperty("image", at);
                    note.addProperty("image_size", image.length);
                }
                JsonObject j = (JsonObject) entry(note, c).get("message");
                j.addProperty("reviewed", reviewWithNote(c, me, num(p, "method", 0)));
                return j;
            }
            case "POST /api/create_case_log": {
                JsonObject c = kase(myId, need(p, "case_id"));
                String text = p.getOrDefault("note", "").trim();
                if (text.isEmpty()) throw new Http(400, "empty_note");
                int method = num(p, "method", 0);
                JsonObject note = addNote(c, o("type", 3, "by", myId, "note", text, "method", method,
                        "label", method == 3 ? "Phone Call" : null));
                return o("id", note.get("id"), "create_date", s(note, "at"), "name", name(me), "note", text,
                        "reviewed", reviewWithNote(c, me, method));
            }
            case "GET /api/get_todo_list": {
                JsonObject c = kase(myId, need(p, "id"));
                JsonArray items = program(c).getAsJsonArray("todo"), list = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    JsonObject t = items.get(i).getAsJsonObject().deepCopy();
                    t.addProperty("sort_order", i);
                    t.addProperty("completed", has(c.getAsJsonArray("todo_done"), i));
                    list.add(t);
                }
                return o("list_items", list, "percentage", todoPercent(c));
            }
            case "GET /api/get_case_compliance_data": {
                JsonObject c = kase(myId, need(p, "id"));
                JsonArray pain = series(c, "pain", p.get("start_date"), p.get("end_date"));
                return o("pain_data", pain, "steps_data", series(c, "steps", p.get("start_date"), p.get("end_date")),
                        "pain_level", latestPain(c), "daily_percentage", todoPercent(c),
                        "current_case", o("id", c.get("id"), "name", caseName(c), "patient_name", fullName(c),
                                "start_date", startDate(c).toString(), "post_op", day(c)));
            }
            case "GET /api/get_eoc_avg_pain": return averages(need(p, "procedure"), "pain");
            case "GET /api/get_eoc_avg_steps": return averages(need(p, "procedure"), "steps");
            case "GET /api/get_health_profile": return health(kase(myId, need(p, "case_id")));
            case "GET /api/get_total_logins": {
                int id = need(p, "id");
                for (JsonObject c : myCases(myId, new HashMap<>(), k -> true))
                    if (patientId(c) == id || c.get("id").getAsInt() == id)
                        return o("count", n(c.getAsJsonObject("patient"), "logins", 0));
                throw new Http(404, "not_found");
            }
            case "GET /api/get_total_videos_watched": {
                JsonObject c = kase(myId, need(p, "id"));
                return o("count", c.getAsJsonObject("viewed").size());
            }
            default: throw new Http(404, "not_found");
        }
    }

    // ---- accounts ----

    Object login(HttpExchange x, Map<String, String> p) {
        String user = p.getOrDefault("username", "").trim(), pass = p.getOrDefault("password", "");
        for (JsonElement e : arr("providers")) {
            JsonObject pr = e.getAsJsonObject();
            if (user.equalsIgnoreCase(s(pr, "username")) && pass.equals(s(pr, "password"))) {
                String sid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sid, pr.get("id").getAsInt());
                x.getResponseHeaders().add("Set-Cookie", "sessionid=" + sid + "; Max-Age=1209600; Path=/; HttpOnly");
                return o("status", true, "role", "provider", "provider", provider(pr));
            }
        }
        return o("status", false, "error", "invalid_credentials",
                "error_msg", "The username or password you entered is incorrect. Please try again.");
    }

    Object changePassword(JsonObject me, Map<String, String> p) {
        String old = p.getOrDefault("old_password", ""), nu = p.getOrDefault("new_password", "");
        if (!old.equals(s(me, "password")))
            return o("status", false, "error", "password_incorrect", "error_msg", "Your current password is incorrect.");
        if (nu.length() < 8)
            return o("status", false, "error", "password_too_short", "error_msg", "Your new password must be at least 8 characters long.");
        if (nu.equals(old))
            return o("status", false, "error", "password_reused", "error_msg", "Your new password must differ from the current one.");
        me.addProperty("password", nu);
        me.addProperty("password_age", 0);
        return o("status", true);
    }

    static String name(JsonObject pr) { return s(pr, "first_name") + " " + s(pr, "last_name"); }

    static String initials(JsonObject j) { return "" + s(j, "first_name").charAt(0) + s(j, "last_name").charAt(0); }

    JsonObject provider(JsonObject pr) {
        JsonObject j = new JsonObject();
        for (String k : new String[]{"id", "title", "first_name", "last_name", "mention_name", "email", "phone", "role_id",
                "role_label", "is_navigator", "stats_enabled", "show_org_view"}) if (pr.has(k)) j.add(k, pr.get(k));
        int age = n(pr, "password_age", 0);
        JsonObject prefs = pr.getAsJsonObject("prefs").deepCopy();
        prefs.add("id", pr.get("id"));
        j.add("preferences", prefs);
        j.add("organization", find("organizations", pr.get("org").getAsInt()));
        JsonObject more = o("full_name", name(pr), "initials", initials(pr), "role", "provider", "is_hidden", false,
                "is_locked", false, "password_date", today.minusDays(age).toString(), "password_expires_in", 90 - age,
                "is_password_expired", age >= 90, "security_question", 1, "security_question_failed", false,
                "days_since_create", -n(pr, "created", 0), "nps_score", 0);
        for (String k : more.keySet()) j.add(k, more.get(k));
        return j;
    }

    JsonArray coverages(String side, int myId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("coverages")) {
            JsonObject v = e.getAsJsonObject();
            LocalDate start = today.plusDays(n(v, "start", 0)), end = today.plusDays(n(v, "end", 0));
            if (n(v, side, 0) != myId || today.isBefore(start) || today.isAfter(end)) continue;
            a.add(o("id", v.get("id"), "create_date", start.toString(), "start_date", start.toString(), "end_date", end.toString(),
                    "assigned_provider", provider(find("providers", n(v, "assigned_provider", 0))),
                    "request_provider", provider(find("providers", n(v, "request_provider", 0))),
                    "is_active", true, "suppress_notifications", false, "has_been_updated", false, "addressed", false));
        }
        return a;
    }

    // ---- cases ----

    List<JsonObject> myCases(int myId, Map<String, String> p, Predicate<JsonObject> keep) {
        List<String> excludes = List.of(p.getOrDefault("excludes", "").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("cases")) {
            JsonObject c = e.getAsJsonObject();
            if (!has(c.getAsJsonArray("team"), myId) || !keep.test(c)) continue;
            if (excludes.stream().noneMatch(x -> !x.isBlank() && b(c, x.trim()))) list.add(c);
        }
        return list;
    }

    JsonObject kase(int myId, int id) {
        JsonObject c = find("cases", id);
        if (c == null || !has(c.getAsJsonArray("team"), myId)) throw new Http(404, "case_not_found");
        return c;
    }

    JsonObject program(JsonObject c) { return find("programs", c.get("program").getAsInt()); }

    JsonObject procedure(JsonObject c) { return find("procedures", program(c).get("procedure").getAsInt()); }

    String caseName(JsonObject c) { return c.has("name") ? s(c, "name") : s(procedure(c), "name"); }

    static String fullName(JsonObject c) { return name(c.getAsJsonObject("patient")); }

    static int patientId(JsonObject c) { return c.getAsJsonObject("patient").get("id").getAsInt(); }

    LocalDate startDate(JsonObject c) { return today.plusDays(n(c, "start", 0)); }

    int day(JsonObject c) { return (int) ChronoUnit.DAYS.between(startDate(c), today); }

    /** The case's notes of one type (1 message, 2 alert), optionally only those still awaiting review. */
    static List<JsonObject> notes(JsonObject c, int type, boolean unaddressed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("notes")) {
            JsonObject note = e.getAsJsonObject();
            if (n(note, "type", 0) == type && (!unaddressed || (!b(note, "addressed") && (type == 2 || "patient".equals(s(note, "by"))))))
                list.add(note);
        }
        return list;
    }

    static boolean unreviewed(JsonObject c) {
        return !notes(c, 1, true).isEmpty() || !notes(c, 2, true).isEmpty() || c.getAsJsonArray("triaged").size() > 0;
    }

    static List<JsonObject> sorted(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("notes")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject n) -> s(n, "at")).thenComparing(n -> n.get("id").getAsInt()).reversed());
        return list;
    }

    static String lastActivity(JsonObject c) { return sorted(c).isEmpty() ? "" : s(sorted(c).get(0), "at"); }

    JsonObject addNote(JsonObject c, JsonObject note) {
        note.addProperty("id", nextId++);
        note.addProperty("at", now());
        c.getAsJsonArray("notes").add(note);
        return note;
    }

    /** Addresses every pending message and alert and clears the triage; true when there was something to review. */
    boolean review(JsonObject c, int myId, int method) {
        boolean any = c.getAsJsonArray("triaged").size() > 0;
        List<JsonObject> pending = notes(c, 1, true);
        pending.addAll(notes(c, 2, true));
        for (JsonObject note : pending) {
            note.addProperty("addressed", true);
            note.addProperty("addressed_by", myId);
            note.addProperty("addressed_date", now());
            note.addProperty("method", method);
            any = true;
        }
        c.add("triaged", new JsonArray());
        c.addProperty("addressed_by", myId);
        c.addProperty("addressed_date", now());
        return any;
    }

    boolean reviewWithNote(JsonObject c, JsonObject me, int method) {
        if (method <= 0 || !review(c, me.get("id").getAsInt(), Math.min(method, 3))) return false;
        addNote(c, o("type", 3, "by", me.get("id"), "label", "Review", "method", method,
                "note", "Case was reviewed with a Case Note by " + name(me)));
        return true;
    }

    JsonObject user(JsonObject note, JsonObject c) {
        String by = s(note, "by");
        if (by == null) return o("id", 0, "name", "Care Assistant", "initials", "CA", "is_patient", false, "role", "system");
        JsonObject pr = "patient".equals(by) ? c.getAsJsonObject("patient") : find("providers", Integer.parseInt(by));
        return o("id", pr.get("id"), "name", name(pr), "initials", initials(pr), "is_patient", "patient".equals(by),
                "role", "patient".equals(by) ? "patient" : "provider");
    }

    /** A case note as CaseEntry: {id, type, create_date, message|alert|case_log}. */
    JsonObject entry(JsonObject note, JsonObject c) {
        int type = n(note, "type", 0);
        JsonObject j = o("id", note.get("id"), "create_date", s(note, "at"), "user", user(note, c), "addressed", b(note, "addressed"));
        if (note.has("addressed_by")) {
            j.add("addressed_by", provider(find("providers", n(note, "addressed_by", 0))));
            j.addProperty("addressed_date", s(note, "addressed_date"));
            j.addProperty("addressed_method", n(note, "method", 0));
            j.addProperty("addressed_method_label", METHODS[Math.min(3, n(note, "method", 0))]);
        }
        String image = s(note, "image");
        if (image != null) j.addProperty("image", image.startsWith("/") ? url() + image : image);
        if (type == 1) {
            j.addProperty("body", s(note, "body"));
            j.addProperty("category", 0);
        } else if (type == 2) {
            j.addProperty("type", n(note, "alert", 1));
            j.addProperty("label", ALERTS[n(note, "alert", 1)]);
            j.addProperty("content", s(note, "content"));
        } else {
            j.addProperty("note", s(note, "note"));
            j.addProperty("label", s(note, "label"));
            j.addProperty("category", n(note, "method", 0));
            j.addProperty("name", j.getAsJsonObject("user").get("name").getAsString());
            j.addProperty("type", 3);
            if (note.has("task")) j.add("task_note", o("id", note.get("id"), "task_subject", s(note, "task"), "note", s(note, "note")));
        }
        return o("id", note.get("id"), "type", type, "create_date", s(note, "at"), type == 1 ? "message" : type == 2 ? "alert" : "case_log", j);
    }

    JsonObject patient(JsonObject c) {
        JsonObject pt = c.getAsJsonObject("patient"), j = pt.deepCopy();
        j.remove("logins");
        j.addProperty("full_name", name(pt));
        j.addProperty("initials", initials(pt));
        j.addProperty("user_id", pt.get("id").getAsInt());
        j.addProperty("age", Period.between(LocalDate.parse(s(pt, "birth_date")), today).getYears());
        j.addProperty("last_login", today.plusDays(n(pt, "last_login", 0)) + "T09:00:00Z");
        j.addProperty("internet_access", n(pt, "internet_access", 1));
        return j;
    }

    int todoPercent(JsonObject c) {
        int total = program(c).getAsJsonArray("todo").size();
        return total == 0 ? 0 : 100 * c.getAsJsonArray("todo_done").size() / total;
    }

    Integer latestPain(JsonObject c) {
        JsonArray pain = series(c, "pain", null, null);
        for (int i = pain.size() - 1; i >= 0; i--)
            if (!pain.get(i).getAsJsonArray().get(1).isJsonNull()) return pain.get(i).getAsJsonArray().get(1).getAsInt();
        return null;
    }

    /** A case as listed (Recovery / PatientCase). */
    JsonObject summary(JsonObject c, int myId) {
        JsonObject prog = program(c);
        LocalDate start = startDate(c);
        int day = day(c), days = n(prog, "num_days", 90);
        JsonObject j = o("id", c.get("id"), "name", caseName(c), "patient_name", fullName(c), "patient", patient(c),
                "pending", start.isAfter(today), "current_day", Math.max(day, 0), "post_op", day,
                "current_week", Math.max(day, 0) / 7 + 1, "current_week_display", Math.max(day, 0) / 7 + 1,
                "start_date", start.toString(), "end_date", start.plusDays(days).toString(), "total_days", days,
                "total_weeks", days / 7, "surgeon", s(c, "surgeon"), "archived", false, "hidden", false,
                "discharged", b(c, "discharged"), "viewed_intro", true, "compliance", todoPercent(c), "pain_level", latestPain(c),
                "protocol", o("id", prog.get("id"), "name", s(prog, "name"), "is_public", false),
                "steps", c.has("compliance"), "team_name", s(find("organizations", orgOf(c)), "name"),
                "triaged", has(c.getAsJsonArray("triaged"), myId),
                "has_other_triaged_providers", c.getAsJsonArray("triaged").size() > (has(c.getAsJsonArray("triaged"), myId) ? 1 : 0),
                "addressed", !unreviewed(c), "addressed_date", s(c, "addressed_date"),
                "create_date", start.minusDays(30).toString());
        if (c.has("addressed_by")) j.add("addressed_by", provider(find("providers", n(c, "addressed_by", 0))));
        List<JsonObject> notes = sorted(c), pending = new ArrayList<>(notes(c, 1, true));
        pending.addAll(notes(c, 2, true));
        pending.sort(Comparator.comparing(n -> s(n, "at")));
        if (!pending.isEmpty()) j.addProperty("unreviewed_date", s(pending.get(0), "at"));
        if (!notes.isEmpty()) j.add("last_case_note", entry(notes.get(0), c));
        for (JsonObject note : notes) if (n(note, "type", 0) == 2) { j.add("last_alert", entry(note, c).get("alert")); break; }
        for (JsonObject note : notes) if (n(note, "type", 0) == 1) { j.add("last_message", entry(note, c).get("message")); break; }
        return j;
    }

    int orgOf(JsonObject c) { return find("providers", c.getAsJsonArray("team").get(0).getAsInt()).get("org").getAsInt(); }

    JsonObject summaries(List<JsonObject> list, Map<String, String> p, int myId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(list, p)) a.add(summary(e.getAsJsonObject(), myId));
        return o("cases", a, "count", list.size());
    }

    /** The full case (Program) as get_case returns it. */
    JsonObject fullCase(JsonObject c, int myId) {
        JsonObject j = summary(c, myId), prog = program(c), org = find("organizations", orgOf(c)), viewed = c.getAsJsonObject("viewed");
        LocalDate start = startDate(c);
        int day = day(c);
        JsonArray phases = new JsonArray(), ph = prog.getAsJsonArray("phases");
        for (int i = 0; i < ph.size(); i++) {
            JsonObject f = ph.get(i).getAsJsonObject();
            int from = n(f, "from", 0), to = i + 1 < ph.size() ? n(ph.get(i + 1).getAsJsonObject(), "from", 0) : n(prog, "num_days", 90);
            JsonArray ex = new JsonArray();
            for (JsonElement e : f.getAsJsonArray("exercises")) ex.add(viewedCopy(e.getAsJsonObject(), viewed));
            phases.add(o("id", f.get("id"), "name", s(f, "name"), "sequence", i + 1, "days", to - from,
                    "is_active", day >= from && (day < to || i + 1 == ph.size()), "prescriptions", ex));
        }
        JsonArray lessons = new JsonArray();
        for (JsonElement e : prog.getAsJsonArray("lessons")) {
            JsonObject l = viewedCopy(e.getAsJsonObject(), viewed);
            LocalDate expect = start.plusDays(n(l, "days", 0));
            l.addProperty("expect_date", expect.toString());
            l.addProperty("is_due", !expect.isAfter(today));
            lessons.add(l);
        }
        JsonArray results = new JsonArray();
        JsonObject last = null, next = null;
        int submitted = 0;
        for (JsonElement e : prog.getAsJsonArray("results")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate expect = start.plusDays(n(r, "days", 0) - 7), expire = start.plusDays(n(r, "days", 0) + 14);
            JsonArray score = c.getAsJsonObject("scores").getAsJsonArray(s(r, "id"));
            JsonObject a = o("id", r.get("id"), "case_id", c.get("id"), "form_id", r.get("form_id"), "name", s(r, "name"),
                    "days", r.get("days"), "max_score", r.get("max"), "is_assessment", true, "expect_date", expect.toString(),
                    "expire_date", expire.toString(), "is_future", expect.isAfter(today),
                    "is_due", score == null && !expect.isAfter(today) && !expire.isBefore(today),
                    "is_answerable", score == null && !expire.isBefore(today));
            if (score != null) {
                a.addProperty("raw_score", score.get(0).getAsString());
                a.addProperty("score", score.get(1).getAsInt());
                a.addProperty("submit_date", (expect.isAfter(today) ? today : expect.plusDays(1)).toString());
                submitted++;
                last = a;
            } else if (next == null && !expire.isBefore(today)) next = a;
            results.add(a);
        }
        JsonArray team = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("team")) team.add(provider(find("providers", e.getAsInt())));
        JsonObject proc = procedure(c);
        JsonObject more = o("start_date", start.toString(), "procedure", proc, "facility", find("facilities", n(c, "facility", 0)),
                "num_days", prog.get("num_days"), "num_phases", ph.size(), "phases", phases, "assignments", lessons,
                "results", results, "last_outcome", last, "next_due_result", next, "outcomes", submitted,
                "provider_list", team, "providers", team, "owner", org, "team", org, "goal_text", s(c, "goal_text"),
                "is_messaging_allowed", n(c.getAsJsonObject("patient"), "internet_access", 1) != 0
                        && b(org, "message_feature_enabled") && (day <= 90 || b(org, "post_eoc_messaging_enabled")),
                "can_access_force", n(c.getAsJsonObject("patient"), "internet_access", 1) != 0,
                "days_since_last_login", -n(c.getAsJsonObject("patient"), "last_login", 0),
                "total_preop_days", 30, "last_message", j.get("last_message"));
        for (String k : more.keySet()) j.add(k, more.get(k));
        for (String k : new String[]{"last_case_note", "last_alert", "steps", "triaged"}) j.remove(k);
        return j;
    }

    JsonObject viewedCopy(JsonObject item, JsonObject viewed) {
        JsonObject j = item.deepCopy();
        String id = s(item, "id");
        if (viewed.has(id)) j.addProperty("viewed_date", today.plusDays(viewed.get(id).getAsInt()).toString());
        return j;
    }

    /** One [yyyy-MM-dd, value-or-null] row per day, from the given range or else over the recorded days. */
    JsonArray series(JsonObject c, String key, String from, String to) {
        JsonObject d = c.getAsJsonObject("compliance");
        JsonArray values = d == null ? new JsonArray() : d.getAsJsonArray(key), rows = new JsonArray();
        LocalDate first = startDate(c).plusDays(d == null ? 0 : n(d, "from", 0));
        boolean ranged = from != null && !from.isBlank() && to != null && !to.isBlank();
        if (!ranged && values.isEmpty()) return rows;
        LocalDate a, z;
        try {
            a = ranged ? LocalDate.parse(from) : first;
            z = ranged ? LocalDate.parse(to) : first.plusDays(values.size() - 1);
        } catch (RuntimeException e) {
            throw new Http(400, "invalid_date");
        }
        for (LocalDate t = a; !t.isAfter(z) && rows.size() < 800; t = t.plusDays(1)) {
            int i = (int) ChronoUnit.DAYS.between(first, t);
            JsonElement v = i >= 0 && i < values.size() && !t.isAfter(today) ? values.get(i) : null;
            JsonArray row = new JsonArray();
            row.add(t.toString());
            row.add(v == null || v.isJsonNull() ? null : v.getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** Per post-op day (-30..90) average over every case of the procedure, with the number of values used. */
    JsonObject averages(int procedureId, String key) {
        double[] sum = new double[121];
        int[] cnt = new int[121];
        int total = 0;
        for (JsonElement e : arr("cases")) {
            JsonObject c = e.getAsJsonObject(), d = c.getAsJsonObject("compliance");
            if (d == null || program(c).get("procedure").getAsInt() != procedureId) continue;
            JsonArray values = d.getAsJsonArray(key);
            for (int i = 0; i < values.size(); i++) {
                int off = n(d, "from", 0) + i;
                if (off < -30 || off > 90 || values.get(i).isJsonNull()) continue;
                sum[off + 30] += values.get(i).getAsDouble();
                cnt[off + 30]++;
                total++;
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < 121; i++) {
            JsonArray row = new JsonArray();
            row.add(i - 30);
            if (cnt[i] == 0) row.add((Number) null);
            else if (key.equals("pain")) row.add(Math.round(sum[i] / cnt[i] * 10) / 10.0);
            else row.add(Math.round(sum[i] / cnt[i]));
            rows.add(row);
        }
        return o("avg_" + key + "_data", rows, "total_data_points", total);
    }

    /** The health profile (IntakeForm): every answer set spelt out as a map of choice to true/false. */
    JsonObject health(JsonObject c) {
        JsonObject h = c.has("health") ? c.getAsJsonObject("health") : new JsonObject(), j = o("id", c.get("id"));
        for (String[] ch : CHOICES) {
            JsonObject m = new JsonObject();
            String chosen = h.has(ch[0]) ? h.get(ch[0]).toString() : "";
            for (int i = 1; i < ch.length; i++) m.addProperty(ch[i], chosen.contains("\"" + ch[i] + "\""));
            j.add(ch[0], m);
        }
        if (h.has("discharged_to")) j.add("post_surgical_questionnaire", o("id", c.get("id"), "discharged_to", h.get("discharged_to"),
                "discharge_date", startDate(c).plusDays(n(h, "discharge_day", 0)).toString(), "still_in_hospital", false));
        if (h.has("weight") && h.has("height")) {
            double w = h.get("weight").getAsDouble(), ht = h.get("height").getAsDouble();
            j.addProperty("weight", w);
            j.addProperty("height", ht);
            j.addProperty("bmi", Math.round(703 * w / (ht * ht) * 10) / 10.0);
        }
        return j;
    }
}

package stubs.dispatch;

import static stubs.dispatch.DispatchServer.arr;
import static stubs.dispatch.DispatchServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

import stubs.dispatch.DispatchState.Driver;
import stubs.dispatch.DispatchState.Job;

/**
 * Stands in for the dispatch server's REST APIs the app calls through Retrofit (ForgetPwdApi,
 * DispatchWebApi, ReservationApi, ApplyApi, TaxiRegisterApi, TaxiUploadCertificateApi) and the member web service the older
 * registration screens post forms to through Volley (MemberAPI/*): all paths served from the root
 * of one localhost base URL, matched without case. Calls of a logged-in driver must carry the socket
 * SessionID as DispatchToken; application calls the token CheckOTP issued. SMS codes are made
 * here and printed (a test reads them with {@link #code}).
 */
class DispatchRest {
    private final DispatchServer server;
    private final DispatchState state;
    private final Map<String, Function<Req, Object>> routes = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();       // person id or phone -> code
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // application token -> phone
    private final Map<String, JsonObject> applicants = new ConcurrentHashMap<>(); // phone and ID -> record
    private final Map<String, JsonObject> bees = new ConcurrentHashMap<>();       // MemberAPI: ID -> member ("bee") record
    private final Map<String, JsonObject> audits = new ConcurrentHashMap<>();     // valid certificates: person ID -> LicAutitRsp
    final List<DispatchServer.Received> calls = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    record Req(JsonObject body, String token) {
        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** Refuses a call whose DispatchToken is missing or unknown (HTTP 401). */
    static class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    DispatchRest(DispatchServer server) {
        this.server = server;
        this.state = server.state;
        routes();
    }

    void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "dispatch-rest"); t.setDaemon(true); return t; }));
        http.start();
    }

    void stop() { if (http != null) http.stop(0); }

    int port() { return http.getAddress().getPort(); }

    String code(String key) { return codes.get(key); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String src : new String[]{query, raw.startsWith("{") ? null : raw})   // query and form fields
            if (src != null) for (String kv : src.split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) body.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), URLDecoder.decode(p[1], StandardCharsets.UTF_8));
            }
        if (raw.startsWith("{")) JsonParser.parseString(raw).getAsJsonObject().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        String token = ex.getRequestHeaders().getFirst("DispatchToken");
        calls.add(new DispatchServer.Received(path, token, body.toString()));
        int status = 200;
        Object out;
        Function<Req, Object> route = routes.get(path);
        try {
            out = route == null ? null : route.apply(new Req(body, token));
            if (route == null) status = 404;
        } catch (Unauthorized e) {
            status = 401;
            out = fail("DispatchToken 無效");
        } catch (RuntimeException e) {
            status = 400;
            out = fail("request: " + e);
        }
        byte[] b = (out == null ? "" : DispatchServer.json(out).toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static JsonObject ok(Object result) { return obj("isSuccess", true, "msg", "", "result", result); }
    private static JsonObject fail(String msg) { return obj("isSuccess", false, "msg", msg); }
    private static JsonObject reg(boolean ok, String msg, Object rsp) { return obj("ok", ok, "code", ok ? 0 : -1, "msg", msg, "rsp", rsp); }

    private String newCode(String key) { return newCode(key, 4); }

    /** Application codes (ApplyApi) have 6 digits; the others 4. */
    private String newCode(String key, int digits) {
        String c = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        codes.put(key, c);
        System.out.println("[dispatch] SMS code for " + key + ": " + c);
        return c;
    }

    private boolean checkCode(String key, String code) {
        return !code.isEmpty() && code.equals(codes.get(key));
    }

    private Driver session(Req r) {
        Driver d = state.driver(server.sessionDriver(r.token()));
        if (d == null) throw new Unauthorized();
        return d;
    }

    private JsonObject applicant(Req r, String phone) {
        if (r.token() == null || !phone.equals(tokens.get(r.token()))) throw new Unauthorized();
        return applicantOf(phone);
    }

    private JsonObject applicantOf(String phone) {
        return applicants.computeIfAbsent(phone, p -> obj("phone", p, "serId", state.nextId("SER"), "aspxAuth", state.nextId("AUTH"), "files", new JsonObject()));
    }

    private JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue()); });
        return into;
    }

    /** The cities by region with their districts; only the districts in [areas] (all when null), leaving out cities with none. */
    private static JsonArray regions(List<Integer> areas) {
        JsonArray regions = new JsonArray();
        for (int region = 1; region <= 5; region++) {
            JsonArray cities = new JsonArray();
            for (Object[] c : DispatchState.CITIES) {
                if ((int) c[2] != region) continue;
                JsonObject city = city(c, "cityId", "cityName", "districts", "distId", "distName");
                JsonArray ds = city.getAsJsonArray("districts");
                if (areas != null) for (int i = ds.size() - 1; i >= 0; i--) if (!areas.contains(ds.get(i).getAsJsonObject().get("distId").getAsInt())) ds.remove(i);
                if (!ds.isEmpty()) cities.add(city);
            }
            if (!cities.isEmpty()) regions.add(obj("regionId", region, "cities", cities));
        }
        return regions;
    }

    private static JsonObject city(Object[] c, String id, String name, String list, String dId, String dName) {
        JsonArray ds = new JsonArray();
        String[] names = (String[]) c[3];
        for (int i = 0; i < names.length; i++) ds.add(obj(dId, dId.equals("DIST") ? "" + ((int) c[0] * 100 + i) : (int) c[0] * 100 + i, dName, names[i]));
        return obj(id, id.equals("CITY") ? "" + c[0] : c[0], name, c[1], list, ds);
    }

    private JsonObject memData(JsonObject a) {
        boolean member = a.has("ID") && state.driver(a.get("ID").getAsString()) != null;   // as ApplyApi's driverstatus: a member is a known driver
        JsonObject m = obj("ID", a.get("ID"), "PHONE", a.get("phone"), "NAME", a.get("NAME"), "Ser_ID", a.get("serId"),
                "ASPXAUTH", a.get("aspxAuth"), "MEM_STATUS", member ? "1" : "0", "STA_MSG", a.has("commit") ? "審核中" : "");
        for (String k : new String[]{"CITY", "DIST", "ADDRESS", "OP_TYPE", "LICREG_NO", "AREA_CNTY", "DOMIL_TEL", "INTRODUCE", "MAK_ID", "TYP_ID", "VEH_TYPE", "MAKE_YEAR"})
            m.add(k, a.has(k) ? a.get(k) : new com.google.gson.JsonPrimitive(""));   // the server answers every field, empty when not filled in
        a.getAsJsonObject("files").entrySet().forEach(e -> m.addProperty(e.getKey(), "stored"));
        return m;
    }

    private void routes() {
        // ForgetPwdApi (no token)
        routes.put("api/password/sendsms", r -> {
            Driver d = state.driver(r.s("PersonId"));
            if (d == null || !d.teamId.equals(r.s("IveNo"))) return fail("查無此司機資料");
            newCode(d.id);
            return ok(obj("phoneNumber", d.phone, "otpCode", null, "msgBox", null));
        });
        routes.put("api/password/checksms", r -> checkCode(r.s("personId").toUpperCase(), r.s("otpCode")) ? ok(null) : fail("驗證碼錯誤"));
        routes.put("api/password/reset", r -> {
            Driver d = state.driver(r.s("personId"));
            if (d == null || !d.teamId.equals(r.s("iveNo")) || !checkCode(d.id, r.s("otpCode"))) return fail("驗證碼錯誤");
            d.password = r.s("password");
            codes.remove(d.id);
            return ok(null);
        });
        // DispatchWebApi (DispatchToken: the socket SessionID)
        routes.put("api/password/checkpassword", r -> {
            Driver d = session(r);
            boolean valid = d.password.equals(r.s("password"));
            return ok(obj("valid", valid, "otp", valid ? newCode(d.id) : ""));
        });
        routes.put("api/driverinfo/getmemstar", r -> {
            Driver d = session(r);
            int[] count = new int[6];
            double sum = 0;
            JsonArray details = new JsonArray();
            JsonObject byRating = obj("star5", new JsonArray(), "star4", new JsonArray(), "star3", new JsonArray(), "star2", new JsonArray(), "star1", new JsonArray());
            for (int[] s : d.stars) {
                count[s[0]]++;
                sum += s[0];
                details.add(obj("star", s[0], "date", "2024/01/01", "comment", ""));
                byRating.getAsJsonArray("star" + s[0]).add(obj("date", "2024/01/01", "comment", ""));
            }
            JsonObject summary = obj("star5Count", count[5], "star4Count", count[4], "star3Count", count[3], "star2Count", count[2],
                    "star1Count", count[1], "averageScore", d.stars.isEmpty() ? 0 : sum / d.stars.size());
            return ok(obj("summary", summary, "reviewsByRating", byRating, "allStarsDetails", details));
        });
        routes.put("api/cannedmessage/get", r -> {
            JsonArray l = new JsonArray();
            session(r).cannedMessages.forEach((k, v) -> l.add(obj("uuid", k, "message", v)));
            return ok(obj("cannedMessages", l));
        });
        routes.put("api/cannedmessage/modify", r -> {
            Driver d = session(r);
            d.cannedMessages.clear();
            for (JsonElement e : r.body().getAsJsonArray("cannedMessages")) {
                JsonObject m = e.getAsJsonObject();
                String id = m.has("uuid") && !m.get("uuid").getAsString().isEmpty() ? m.get("uuid").getAsString() : state.nextId("c");
                d.cannedMessages.put(id, m.get("message").getAsString());
            }
            return ok(null);
        });
        routes.put("api/notice/getnotice", r -> {
            Driver d = session(r);
            JsonArray l = new JsonArray();
            for (String[] n : d.notices) l.add(obj("title", n[0], "content", n[1], "buttons", new JsonArray()));
            // the driver's licence and practice registration: passed, the licence expired (its renewal is due; under review once renewed);
            // a designated driver only (svcType 4, the app's SUB_DRIVE) has his ID card, licence, good-citizen and no-accident papers, the good-citizen one expired
            boolean sub = (d.svcType & 3) == 0;
            JsonObject passed = obj("endDate", "2030/01/01", "audit", 2, "expired", 0, "msg", "");
            JsonObject due = obj("endDate", "2024/01/01", "audit", d.documents.containsKey(sub ? "M" : "O") ? 0 : 2, "expired", 2, "msg", sub ? "良民證已過期" : "駕照已過期");
            JsonObject licences = sub ? obj("fNotice", passed, "gNotice", passed, "mNotice", due, "nNotice", passed) : obj("gNotice", due, "licReg", passed);
            licences.addProperty("hasSlave", false);
            licences.addProperty("isPopup", false);
            return ok(obj("noticeList", l, "licenseNoticeInfo", licences));
        });
        routes.put("api/ridesharing/driverrecommend", r -> {
            Driver d = session(r);
            double lat = r.body().get("lat").getAsDouble(), lng = r.body().get("lng").getAsDouble();
            JsonArray l = new JsonArray();
            for (DispatchState.Rank k : state.ranks.values())
                if (k.name.contains(r.s("keyword")))
                    l.add(obj("geocoder", obj("address", k.name, "lat", k.lat, "lng", k.lng, "addrId", k.id, "displayTitle", k.name,
                            "displaySubtitle", k.memo, "distance", (int) DispatchState.metres(lat, lng, k.lat, k.lng)), "iconUrl", ""));
            return ok(l);
        });
        routes.put("api/ridesharing/driverfavoritequery", r -> ok(new ArrayList<>(session(r).favourites)));
        routes.put("api/ridesharing/driverfavoritemodify", r -> {
            Driver d = session(r);
            JsonObject f = r.body().getAsJsonObject("data");
            if (!f.has("id") || f.get("id").isJsonNull() || f.get("id").getAsInt() == 0) f.addProperty("id", Integer.parseInt(state.nextId("")));
            d.favourites.removeIf(o -> o.get("id").equals(f.get("id")));
            d.favourites.add(f);
            return ok(null);
        });
        routes.put("api/ridesharing/driverfavoritedelete", r -> {
            Driver d = session(r);
            return d.favourites.removeIf(o -> o.get("id").getAsInt() == r.body().get("id").getAsInt()) ? ok(null) : fail("查無此地址");
        });
        // ReservationApi
        routes.put("api/location/ivecities/query", r -> ok(obj("regions", regions(session(r).poolAreas))));
        routes.put("api/location/ivecities/available", r -> { session(r); return ok(obj("regions", regions(null))); });
        routes.put("api/location/ivecities/update", r -> {
            Driver d = session(r);
            List<Integer> ids = new ArrayList<>();          // every city comes, with only its chosen districts
            for (JsonElement reg : r.body().getAsJsonObject("regionList").getAsJsonArray("regions"))
                for (JsonElement c : reg.getAsJsonObject().getAsJsonArray("cities"))
                    for (JsonElement dist : c.getAsJsonObject().getAsJsonArray("districts")) ids.add(dist.getAsJsonObject().get("distId").getAsInt());
            d.poolAreas.clear();
            d.poolAreas.addAll(ids);
            return ok(obj("regions", regions(d.poolAreas)));
        });
        routes.put("api/reservation/getreservationjobv2", r -> {
            session(r);
            List<Integer> areas = new ArrayList<>();       // district ids: city id * 100 + n
            if (r.body().has("iveSelectedArea")) for (JsonElement e : r.body().getAsJsonArray("iveSelectedArea")) areas.add(e.getAsInt());
            long after = r.body().has("lastJobTimeMS") && !r.body().get("lastJobTimeMS").isJsonNull() ? r.body().get("lastJobTimeMS").getAsLong() : 0;
            JsonArray l = new JsonArray();
            for (Job j : new ArrayList<>(state.jobs.values())) {
                long t = parseTime(j.reserveTime);
                if (!"new".equals(j.phase) || !j.isReservation() || t <= after || !(areas.isEmpty() || areas.stream().anyMatch(x -> x / 100 == j.cityId))) continue;
                l.add(obj("jobId", j.id, "jobTimeMS", t, "bookingTime", j.reserveTime, "rate", 0, "onAddrHumanRead", j.from,
                        "offAddrHumanRead", j.to, "extMsg", j.info, "custPayType", j.payType, "estimatedFare", j.estimatedFare,
                        "jobRequireType", 0, "jobRequireName", "一般", "canTakeJobTimeMS", System.currentTimeMillis(), "reciprocalSec", 0,
                        "regStatus", 99, "remainingRegSec", 0));   // 99: open to take
            }
            return ok(obj("jobData", l, "unLockDate", null));
        });
        // ApplyApi: applications by phone; DispatchToken is the token CheckOTP gave
        routes.put("api/agentapply/getcities", r -> {
            JsonArray l = new JsonArray();
            for (Object[] c : DispatchState.CITIES) l.add(city(c, "cityId", "cityName", "districts", "distId", "distName"));
            return ok(obj("cities", l));
        });
        routes.put("api/driverapply/getsysinfo", r -> ok(obj("licSer", arr(obj("id", 1, "name", "臺北區監理所")), "orgArea", arr(obj("id", 1, "name", "北區")))));
        routes.put("api/driverapply/sendsms", r -> { newCode(r.s("phone"), 6); return ok(""); });
        routes.put("api/driverapply/checkotp", r -> {
            if (!checkCode(r.s("phone"), r.s("otp"))) return fail("驗證碼錯誤");
            String t = "JWT" + Long.toHexString(random.nextLong());
            tokens.put(t, r.s("phone"));
            return ok(t);
        });
        routes.put("api/driverapply/checkjwt", r -> ok(obj("verified", r.token() != null && r.s("phone").equals(tokens.get(r.token())))));
        Function<Req, Object> status = r -> {
            boolean member = state.drivers.values().stream().anyMatch(d -> d.phone.equals(r.s("phone")));
            JsonObject a = applicantOf(r.s("phone"));
            return ok(obj("memStatus", member ? 1 : 0, "company", 0, "serStatus", a.has("commit") ? 1 : 0, "aspxAuth", a.get("aspxAuth"), "serId", a.has("commit") ? a.get("serId") : null));
        };
        routes.put("api/agentapply/driverstatus", status);
        routes.put("api/taxiapply/driverstatus", status);
        Function<Req, Object> store = r -> {
            JsonObject a = applicant(r, r.s("phone").isEmpty() ? tokens.getOrDefault(r.token(), "") : r.s("phone"));
            if (r.body().has("licType")) a.getAsJsonObject("files").addProperty(r.s("licType"), r.s("memberFile").length());
            else merge(a, r.body());
            a.addProperty("commit", true);
            return ok(a.get("serId"));                  // a write answers with the application's serId
        };
        for (String p : new String[]{"api/agentapply/writememberinfo", "api/taxiapply/writebasicinfo", "api/taxiapply/uploadlicense"})
            routes.put(p, store);
        Function<Req, Object> renew = r -> {          // a logged-in driver's renewal (the taxi's memberType, the chauffeur's licType)
            Driver d = state.driver(server.sessionDriver(r.token()));
            if (d == null) return store.apply(r);
            String type = r.body().has("memberType") ? r.s("memberType") : r.s("licType");
            d.documents.put(type, new String[]{r.s("memberFile"), r.s("memberFileB")});
            d.notices.add(new String[]{"證件更新", type + " 已上傳，審核中"});
            return ok("");
        };
        routes.put("api/taxiapply/uploadrenewlicense", renew);
        routes.put("api/agentapply/uploadlicense", renew);
        // the valid-certificate pages (TaxiUploadCertificateApi): a known driver's documents, by team and person ID
        routes.put("api/taxiapply/getauditsts", r -> {
            Driver d = state.driver(r.s("memberPID"));
            if (d == null || !d.teamId.equals(r.s("memberID"))) return fail("查無此司機資料");
            return ok(audits.computeIfAbsent(d.id, k -> obj("hasSlave", false)));
        });
        routes.put("api/taxiapply/uploadcertificate", r -> {
            Driver d = state.driver(r.s("member_PID"));
            if (d == null || !d.teamId.equals(r.s("member_ID"))) return fail("查無此司機資料");
            String section = switch (r.s("member_Type")) { case "I" -> "licReg"; case "O" -> "drvrLic"; case "H" -> "vehLic"; case "X" -> "thirdParty"; default -> null; };
            if (section == null || r.s("member_File").isEmpty()) return fail("請選擇照片");
            JsonObject audit = audits.computeIfAbsent(d.id, k -> obj("hasSlave", false));
            String side = "2".equals(r.s("is_share")) ? "slave_Auditing" : "master_Auditing";
            if (!audit.has(side)) audit.add(side, new JsonObject());
            audit.getAsJsonObject(side).add(section, obj("date", r.body().get("end_Date"), "sts", "審核中", "stsType", 1, "stsMsg", "",
                    "url", "", "urL_B", r.s("member_File_B").isEmpty() ? "" : "B"));
            return ok(null);
        });
        routes.put("api/agentapply/getmemberinfo", r -> {
            JsonObject a = applicant(r, tokens.getOrDefault(r.token(), ""));
            return ok(obj("id", r.s("memberPID"), "name", a.has("name") ? a.get("name") : "", "phone", a.get("phone"), "email", a.get("email"),
                    "city", a.get("city"), "dist", a.get("dist"), "address", a.get("address"), "memStatus", a.has("commit") ? 3 : 0,
                    "serId", a.get("serId"), "aspxAuth", a.get("aspxAuth")));
        });
        routes.put("api/agentapply/isagentaudited", r -> ok(obj("memStatus", false)));
        routes.put("api/taxiapply/getmemberinfo", r -> {
            JsonObject a = applicant(r, r.s("phone"));
            return ok(obj("phone", a.get("phone"), "memStatus", a.has("commit") ? "1" : "0", "name", a.get("name"), "reference", a.get("reference"),
                    "licRegArea", a.get("licRegArea"), "orgId", a.get("orgId"), "serId", a.get("serId"), "company", 0, "serStatus", a.has("commit") ? 1 : 0));
        });
        // TaxiRegisterApi and the older registration screens: {ok, code, msg, rsp}; applications by ID
        String reg = "taximemapp_api/api/";
        routes.put(reg + "getmemdata/get", r -> {
            String id = r.s("ID").toUpperCase();
            Driver d = state.driver(id);
            if (!applicants.containsKey(id) && d != null) applicants.put(id, merge(applicantOf(d.phone), obj("ID", id, "NAME", d.name)));
            JsonObject a = applicants.get(id);
            return a == null ? reg(false, "查無資料", null) : reg(true, "", memData(a));
        });
        routes.put(reg + "sendmobilmessage/get", r -> { newCode(r.s("RecMobil")); return reg(true, "", null); });
        routes.put(reg + "checkmobilmessage/get", r -> {
            if (!checkCode(r.s("RecMobil"), r.s("MsgCode"))) return reg(false, "驗證碼錯誤", null);
            JsonObject a = applicantOf(r.s("RecMobil"));
            a.addProperty("ID", r.s("ID").toUpperCase());
            applicants.put(r.s("ID").toUpperCase(), a);
            return reg(true, "", null);
        });
        Function<Req, Object> mod = r -> {
            JsonObject a = applicants.get(r.s("ID").toUpperCase());
            if (a == null) return reg(false, "查無資料", null);
            if (!r.s("ASPXAUTH").equals(a.get("aspxAuth").getAsString())) return reg(false, "驗證失敗", null);
            if (!r.s("Propic").isEmpty()) a.getAsJsonObject("files").addProperty(r.s("LicType"), r.s("Propic").length());
            else merge(a, r.body());
            return reg(true, "", memData(a));
        };
        routes.put(reg + "modbasic/get", mod);
        routes.put(reg + "uploadimg/get", mod);
        routes.put(reg + "modveh/get", mod);
        routes.put(reg + "sendcommit/get", r -> {
            JsonObject a = applicants.get(r.s("ID").toUpperCase());
            if (a == null) return reg(false, "查無資料", null);
            a.addProperty("commit", true);
            return reg(true, "", null);
        });
        routes.put(reg + "citydistcode/get", r -> {
            JsonArray l = new JsonArray();
            for (Object[] c : DispatchState.CITIES) l.add(city(c, "CITY", "NAME", "contents", "DIST", "NAME"));
            return reg(true, "", l);
        });
        memberRoutes();
        routes.put(reg + "maktypcode/get", r -> reg(true, "", arr(obj("MAK", "TOY", "NAME", "TOYOTA", "contents",
                arr(obj("TYP", "ALT", "NAME", "ALTIS"), obj("TYP", "WIS", "NAME", "WISH"))))));
    }

    /** MemberAPI: the member record of an ID whose ASPXAUTH matches, else null. */
    private JsonObject bee(Req r) {
        JsonObject b = bees.get(r.s("ID").toUpperCase());
        return b == null || !b.get("ASPXAUTH").getAsString().equals(r.s("ASPXAUTH")) ? null : b;
    }

    /** The member as the app reads it (model Bee), without the password. */
    private static JsonObject beeOut(JsonObject b) {
        JsonObject o = b.deepCopy();
        o.remove("PW");
        return o;
    }

    /** The older registration screens' member web service: {ok, msg, rsp}, forms posted by Volley. */
    private void memberRoutes() {
        String m = "memberapi/";
        routes.put(m + "getmemdrive", r -> {                      // a new ID opens a record; a known one needs its password
            String id = r.s("ID").toUpperCase();
            if (id.isEmpty() || r.s("PXD").isEmpty()) return reg(false, "請輸入帳號與密碼", null);
            Driver d = state.driver(id);
            JsonObject b = bees.computeIfAbsent(id, k -> obj("ID", k, "PW", d == null ? r.s("PXD") : d.password,
                    "ASPXAUTH", state.nextId("AUTH"), "AuthStatus", "", "MEM_STATUS", d == null ? "0" : "1", "MEM_APY_STATUS", "0",
                    "SUB_DRIVE_STATUS", 4, "DOC_ID", new JsonObject(), "NAME", d == null ? "" : d.name, "PHONE", d == null ? "" : d.phone));
            if (!b.get("PW").getAsString().equals(r.s("PXD"))) return reg(false, "帳號或密碼錯誤", null);
            return reg(true, "", beeOut(b).toString());
        });
        routes.put(m + "register", r -> {
            JsonObject b = bee(r);
            if (b == null) return reg(false, "驗證失敗，請重新登入", null);
            for (String k : new String[]{"PHONE", "NAME", "EMAIL", "PW", "CITY", "DIST", "ADDRESS"}) b.addProperty(k, r.s(k));
            if (!b.has("Ser_ID")) b.addProperty("Ser_ID", state.nextId("SER"));
            b.addProperty("AuthStatus", "0");                   // the phone still has to be checked by SMS
            b.addProperty("SUB_DRIVE_STATUS", 0);
            return reg(true, "", null);
        });
        routes.put(m + "reauth", r -> {                           // voice: the number to call; mail: a mail is sent
            JsonObject b = bee(r);
            if (b == null) return reg(false, "驗證失敗，請重新登入", null);
            b.addProperty("AuthStatus", "2");                   // not yet confirmed: the app goes on with the SMS code
            return reg(true, "", "EMAIL".equals(r.s("ReAuth_TYPE")) ? "" : "0800000123");
        });
        routes.put(m + "sendmessage", r -> {
            JsonObject b = bees.get(r.s("ID").toUpperCase());
            if (b == null) return reg(false, "查無此帳號", null);
            if (r.s("RecMobil").isEmpty()) return reg(false, "請輸入手機號碼", null);
            newCode(r.s("RecMobil"));
            return reg(true, "", null);
        });
        routes.put(m + "checkmessage", r -> {
            JsonObject b = bees.get(r.s("ID").toUpperCase());
            if (b == null || !checkCode(r.s("RecMobil"), r.s("MsgCode"))) return reg(false, "驗證碼錯誤", null);
            codes.remove(r.s("RecMobil"));
            b.addProperty("PHONE", r.s("RecMobil"));
            b.addProperty("AuthStatus", "1");
            return reg(true, "", null);
        });
        routes.put(m + "uploadfile", r -> {
            JsonObject b = bee(r);
            if (b == null) return reg(false, "驗證失敗，請重新登入", null);
            if (r.s("LicType").isEmpty() || r.s("Propic").isEmpty()) return reg(false, "請選擇照片", null);
            b.getAsJsonObject("DOC_ID").addProperty(r.s("LicType"), state.nextId("DOC"));
            return reg(true, "", null);
        });
        routes.put(m + "bankinfo", r -> {
            JsonObject b = bee(r);
            if (b == null) return reg(false, "驗證失敗，請重新登入", null);
            if (!r.s("BANKID").matches("\\d{3}") || !r.s("BANKACCT").matches("\\d{6,16}")) return reg(false, "銀行代碼或帳號格式錯誤", null);
            b.addProperty("BANKID", r.s("BANKID"));
            b.addProperty("BANKACCT", r.s("BANKACCT"));
            b.addProperty("SUB_DRIVE_STATUS", 1);               // complete: under review
            return reg(true, "", null);
        });
    }

    private static long parseTime(String t) {
        try {
            return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.US).parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}

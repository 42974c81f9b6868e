package stubs.dispatch;

import static stubs.dispatch.DispatchServer.arr;
import static stubs.dispatch.DispatchServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.dispatch.DispatchServer.Conn;
import stubs.dispatch.DispatchState.Booking;
import stubs.dispatch.DispatchState.Driver;
import stubs.dispatch.DispatchState.Rank;

/**
 * Stands in for the dispatch server's high-speed-rail station answers: the station list (P311A ->
 * P310B), the queue and shortage notices (P3110 -> P3111), the site admin's control (P3112 ->
 * P3113), the cars off site (P3114 -> P3115) and the car-entry bookings (P3116/P3118 -> P3117),
 * in the layout the app's HighSpeedRail pages and SocketService read. Requests carry fix time,
 * longitude and latitude first; the rest starts at index 3.
 */
class DispatchHsr {
    private final DispatchServer server;
    private final DispatchState state;

    DispatchHsr(DispatchServer server) {
        this.server = server;
        this.state = server.state;
    }

    private static String s(JsonArray a, int i) {
        return i < a.size() && !a.get(i).isJsonNull() ? a.get(i).getAsString() : "";
    }

    private static int n(JsonArray a, int i) {
        try {
            return Integer.parseInt(s(a, i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void handle(Conn c, Driver dr, String cmd, JsonArray a) {
        switch (cmd) {
            case "P311A" -> {
                JsonArray r = new JsonArray();
                for (Rank k : hsrRanksByDistance(dr)) r.add(DispatchCommands.nearRank(k, dr));
                server.reply(c, "P310B", 0, "", r.toString());
            }
            case "P3110" -> {
                Rank k = dr.joinedRank != null && isHsr(state.ranks.get(dr.joinedRank)) ? state.ranks.get(dr.joinedRank) : nearest(dr);
                if (k == null) return;
                JsonArray drivers = new JsonArray();
                SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
                for (int i = 0; i < k.queue.size(); i++) {
                    Driver m = state.driver(k.queue.get(i));
                    drivers.add(arr("" + (i + 1), m == null ? k.queue.get(i) : m.teamId,
                            hm.format(new Date(k.joinedAt.getOrDefault(k.queue.get(i), System.currentTimeMillis())))));
                }
                JsonArray messages = new JsonArray();
                k.hsr.messages.forEach(messages::add);
                server.reply(c, "P3111", 0, "", arr(k.hsr.messages.isEmpty() ? 0 : k.hsr.messageTime, drivers, messages,
                        k.hsr.messages.isEmpty() ? -1 : k.hsr.color).toString());
            }
            case "P3112" -> adminAction(c, dr, s(a, 3), n(a, 4), n(a, 5));
            case "P3114" -> {
                Rank k = dr.hsrStation != null && isHsr(state.ranks.get(dr.hsrStation)) ? state.ranks.get(dr.hsrStation) : nearest(dr);
                JsonArray cars = new JsonArray();
                if (k != null) for (Driver m : new ArrayList<>(state.drivers.values()))
                    if (!k.queue.contains(m.id) && DispatchState.metres(m.lat, m.lng, k.lat, k.lng) <= 5000)
                        cars.add(arr(m.teamId, m.lng, m.lat, area(m)));
                server.reply(c, "P3115", 0, "", arr(cars).toString());
            }
            case "P3116" -> changeBooking(c, dr, a);
            case "P3118" -> {
                Rank k = state.ranks.get(s(a, 3));
                if (!isHsr(k)) { server.reply(c, "P3117", -1, "查無此高鐵站", arr(s(a, 3), "-1", new JsonArray()).toString()); return; }
                bookings(c, dr, k, isAdmin(dr, k, s(a, 4)), s(a, 5), "0");
            }
            default -> { }
        }
    }

    static boolean isHsr(Rank k) {
        return k != null && k.hsr != null;
    }

    /** The station model the app reads (HighSpeedRailStationModel): on site A, short B. */
    static JsonObject model(Rank k) {
        int lack = k.hsr.ctrl ? Math.max(0, k.hsr.target - k.queue.size()) : 0;
        return obj("IsCtrl", k.hsr.ctrl, "A", k.queue.size(), "B", lack, "AllowBooking", k.hsr.allowBooking,
                "TimeoutMin", k.hsr.timeoutMin);
    }

    private List<Rank> hsrRanksByDistance(Driver dr) {
        List<Rank> l = new ArrayList<>();
        for (Rank k : new ArrayList<>(state.ranks.values())) if (isHsr(k)) l.add(k);
        l.sort(Comparator.comparingDouble(k -> DispatchState.metres(dr.lat, dr.lng, k.lat, k.lng)));
        return l;
    }

    private Rank nearest(Driver dr) {
        List<Rank> l = hsrRanksByDistance(dr);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The rank a car stands at (within 300 m), else off site. */
    private String area(Driver m) {
        for (Rank k : new ArrayList<>(state.ranks.values()))
            if (DispatchState.metres(m.lat, m.lng, k.lat, k.lng) <= 300) return k.name;
        return "站外";
    }

    private static boolean isAdmin(Driver dr, Rank k, String flag) {
        return "Y".equals(flag) && k.id.equals(dr.hsrStation);
    }

    private void adminAction(Conn c, Driver dr, String op, int p1, int p2) {
        Rank k = state.ranks.get(dr.hsrStation == null ? "" : dr.hsrStation);
        if (!isHsr(k)) { server.reply(c, "P3113", -1, "非高鐵站務管理員", null); return; }
        DispatchState.Hsr h = k.hsr;
        String refused = null;
        switch (op) {
            case "A1" -> {
                h.ctrl = p1 == 1;
                h.target = h.ctrl ? p2 : 0;
                if (!h.ctrl) { h.messages.clear(); h.color = -1; }
            }
            case "A2" -> { if (h.ctrl) h.target = p1; else refused = "未啟用管制"; }
            case "A4", "A5" -> {
                if (!h.ctrl && "A4".equals(op)) refused = "未啟用管制";
                else {
                    int lack = Math.max(0, h.target - k.queue.size());
                    h.messages.add(("A4".equals(op) ? "一級缺車" : "二級缺車") + "：" + k.name + (lack > 0 ? " 尚缺 " + lack + " 台" : ""));
                    h.color = "A4".equals(op) ? 1 : 2;
                    h.messageTime = System.currentTimeMillis();
                }
            }
            default -> refused = "未知的操作";
        }
        if (refused != null) server.reply(c, "P3113", -1, refused, null);
        else server.reply(c, "P3113", 0, "", arr(model(k).toString(), op, p1).toString());
    }

    /** P3116: rank, admin Y/N, new state, slot start (socket date form), serial, team number. */
    private void changeBooking(Conn c, Driver dr, JsonArray a) {
        Rank k = state.ranks.get(s(a, 3));
        if (!isHsr(k)) { server.reply(c, "P3117", -1, "查無此高鐵站", arr(s(a, 3), "-1", new JsonArray()).toString()); return; }
        boolean admin = isAdmin(dr, k, s(a, 4));
        String to = s(a, 5);
        int sn = n(a, 7);
        Booking b = null;
        synchronized (k.hsr.bookings) {
            for (Booking x : k.hsr.bookings) if (x.sn == sn) b = x;
        }
        String refused = null;
        if ("Y".equals(s(a, 4)) && !admin) refused = "非高鐵站務管理員";
        else if ("A".equals(to) && !admin) {
            long start = parse(s(a, 6)) / 60000 * 60000;
            if (!k.hsr.allowBooking) refused = "本站未開放訂車";
            else if (start == 0) refused = "時間錯誤";
            else {
                String team = s(a, 8).isEmpty() ? dr.teamId : s(a, 8);
                synchronized (k.hsr.bookings) {
                    for (Booking x : k.hsr.bookings)
                        if (x.teamId.equals(team) && x.start == start && !"C".equals(x.approved)) refused = "已有相同時段的申請";
                    if (refused == null) {
                        Booking nb = new Booking();
                        nb.sn = Integer.parseInt(state.nextId(""));
                        nb.teamId = team;
                        nb.start = start;
                        SimpleDateFormat d = new SimpleDateFormat("MM/dd HHmm", Locale.US), t = new SimpleDateFormat("HHmm", Locale.US);
                        nb.slot = d.format(new Date(start)) + "~" + t.format(new Date(start + 3600_000L));
                        k.hsr.bookings.add(nb);
                    }
                }
            }
        } else if (b == null) refused = "查無此申請";
        else if ("C".equals(to) && (admin || b.teamId.equals(dr.teamId)) && "A".equals(b.approved)) b.approved = "C";
        else if (("Y".equals(to) || "N".equals(to)) && admin && "A".equals(b.approved)) {
            b.approved = to;
            b.approvedName = dr.name;
        } else refused = "無法變更此申請";
        if (refused != null) server.reply(c, "P3117", -1, refused, arr(k.id, refused, new JsonArray()).toString());
        else bookings(c, dr, k, admin, "A,Y,N", "0");
    }

    /** P3117: rank, result, the bookings in the asked states (an admin sees all, a driver his own). */
    private void bookings(Conn c, Driver dr, Rank k, boolean admin, String states, String result) {
        List<String> wanted = List.of(states.split(","));
        List<Booking> l = new ArrayList<>();
        synchronized (k.hsr.bookings) {
            for (Booking b : k.hsr.bookings)
                if (wanted.contains(b.approved) && (admin || b.teamId.equals(dr.teamId))) l.add(b);
        }
        l.sort(Comparator.comparingLong(b -> b.start));
        JsonArray data = new JsonArray();
        for (Booking b : l)
            data.add(obj("IVENo", b.teamId, "SN", b.sn, "BookingDT", b.slot, "Approved", b.approved, "ApprovedName", b.approvedName).toString());
        server.reply(c, "P3117", 0, "", arr(k.id, result, data).toString());
    }

    private static long parse(String socketDate) {
        for (String f : new String[]{"yyyy/MM/dd HH:mm:ss.SSS", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"})
            try {
                return new SimpleDateFormat(f, Locale.US).parse(socketDate).getTime();
            } catch (ParseException ignored) {
            }
        return 0;
    }
}

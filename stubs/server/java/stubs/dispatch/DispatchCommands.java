package stubs.dispatch;

import static stubs.dispatch.DispatchServer.arr;
import static stubs.dispatch.DispatchServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.dispatch.DispatchServer.Conn;
import stubs.dispatch.DispatchState.Driver;
import stubs.dispatch.DispatchState.Job;
import stubs.dispatch.DispatchState.Rank;

/**
 * Stands in for the dispatch server's answers to the app's P* requests: each is computed from the
 * request (a JSON array that starts with fix time, longitude, latitude) and the stand-in's state,
 * in the layout the app's receivers read (SocketHelper, SocketService, MainViewModel, FareState).
 * The high-speed-rail requests are answered by {@link DispatchHsr}, the car's MID (PMID1) by
 * {@link DispatchMid}. Requests the app only reports (P3002, P3015, P3028, P4005, P5101,
 * P6200, PA029, PA033 ...) are recorded by DispatchServer and get no answer.
 */
class DispatchCommands {
    private static final JsonElement NULL = com.google.gson.JsonNull.INSTANCE;
    private static final String[] PAY_TITLES = {"現金", "信用卡", "企業簽單", "悠遊卡", "mPOS", "QR Code", "紙本票券", "LINE Pay", "車機", "預付"};
    private final DispatchServer server;
    private final DispatchState state;
    private final DispatchHsr hsr;

    DispatchCommands(DispatchServer server) {
        this.server = server;
        this.state = server.state;
        this.hsr = new DispatchHsr(server);
    }

    private static String s(JsonArray a, int i) {
        return i < a.size() && !a.get(i).isJsonNull() ? a.get(i).getAsString() : "";
    }

    private static double d(JsonArray a, int i, double def) {
        try {
            return Double.parseDouble(s(a, i));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int n(JsonArray a, int i, int def) {
        return (int) d(a, i, def);
    }

    void handle(Conn c, String cmd, JsonArray a) {
        Driver dr = state.driver(c.driverId());
        if (dr == null) return;                       // not logged in: nothing is answered
        if (d(a, 2, 0) != 0) {                         // every request carries the last fix
            dr.lng = d(a, 1, dr.lng);
            dr.lat = d(a, 2, dr.lat);
        }
        Job job = state.jobs.get(s(a, 3));
        if (job != null) job.reports.add(cmd + ":" + a);
        switch (cmd) {
            case "P3000" -> {                           // status report; slot 10 changes the business status
                if (!s(a, 10).isEmpty()) {
                    dr.jobType = n(a, 10, dr.jobType);
                    reply(c, "P300E", arr(dr.jobType));
                }
                JsonObject device = a.size() > 13 && a.get(13).isJsonObject() ? a.get(13).getAsJsonObject() : null;
                Job exec = state.jobs.get(dr.execJob == null ? "" : dr.execJob);
                if (device != null && device.has("ArrivedDistance") && exec != null)
                    exec.arrivedDistance = device.get("ArrivedDistance").getAsInt();
                if (device != null && device.has("monkeyStatus")) {   // the driver switches the dispatch helper
                    if (dr.monkeyAvailable && exec != null) {
                        dr.monkeyStatus = device.get("monkeyStatus").getAsInt();
                        reply(c, "P301E", arr(dr.monkeyStatus, ""));
                    } else reply(c, "P301E", arr(dr.monkeyStatus, exec == null ? "目前沒有執行中的任務" : "此任務無法使用派單小幫手"));
                }
            }
            case "P3003" -> { leaveRank(dr); c.session.driverId = null; }
            case "P3004" -> reply(c, "P3005", config());
            case "P3006" -> {                           // [x, key, text, key, text ...]: the app files each text under its key
                JsonArray r = arr(dr.fleetId);
                state.replyTexts.forEach((k, v) -> { r.add(k); r.add(v); });
                reply(c, "P3007", r);
            }
            case "P3010" -> {
                JsonArray types = new JsonArray();
                for (int i = 0; i < PAY_TITLES.length; i++) types.add(obj("Type", i, "Title", PAY_TITLES[i]));
                reply(c, "P3011", arr(obj("Data", types).toString()));
            }
            case "P3018" -> {                           // the agreement, or with a name its attached content
                if (s(a, 4).isEmpty()) reply(c, "P3019", arr(dr.agreementVersion, dr.agreementStatus, "司機合約", "合約內容"));
                else reply(c, "P3021", attached(dr));
            }
            case "P3020" -> {                           // -1 must read, "readed" -> -2 must agree, "agree" -> agreed
                if (dr.attachedVersion.equals(s(a, 3))) {   // the attached content's version: its own state and answer
                    dr.attachedStatus = "agree".equals(s(a, 4)) ? 1 : "readed".equals(s(a, 4)) ? -2 : dr.attachedStatus;
                    reply(c, "P3021", attached(dr));
                    return;
                }
                if (!s(a, 3).isEmpty()) dr.agreementVersion = s(a, 3);
                dr.agreementStatus = "agree".equals(s(a, 4)) ? 1 : "readed".equals(s(a, 4)) ? -2 : dr.agreementStatus;
                reply(c, "P3019", arr(dr.agreementVersion, dr.agreementStatus, "司機合約", "合約內容"));
            }
            case "P3030" -> reply(c, "P3031", arr(taxi8State(dr).toString()));
            case "P3032" -> {                           // ride sharing on (Y, destination) or off
                boolean on = "Y".equals(s(a, 3));
                reply(c, "P3033", arr(1, obj("Key", "拼車", "Value", on ? "目的地：" + s(a, 4) : "已取消拼車").toString(),
                        obj("RidesharingType", on, "DestAddr", s(a, 4)).toString()));
            }
            case "P3102" -> joinRank(c, dr, s(a, 3));
            case "P3104" -> {
                String rankId = dr.joinedRank == null ? s(a, 3) : dr.joinedRank;
                leaveRank(dr);
                reply(c, "P3105", arr(rankId, 0));
            }
            case "P3107" -> {
                if (dr.joinedRank != null) reply(c, "P3103", rankStatus(state.ranks.get(dr.joinedRank), dr));
                else reply(c, "P3105", arr("", 0));
            }
            case "P310A" -> {                           // the ranks, nearest first
                List<Rank> sorted = new ArrayList<>(state.ranks.values());
                sorted.sort(Comparator.comparingDouble(k -> metres(dr, k.lat, k.lng)));
                JsonArray r = new JsonArray();
                for (Rank k : sorted) r.add(nearRank(k, dr));
                reply(c, "P310B", r);
            }
            case "P311A", "P3110", "P3112", "P3114", "P3116", "P3118" -> hsr.handle(c, dr, cmd, a);
            case "P310C" -> {
                JsonArray list = new JsonArray();
                for (Rank k : state.ranks.values())
                    list.add(obj("RankID", k.id, "RankName", k.name, "ShortName", k.name, "DispatchPolygon", k.polygon(),
                            "JoinPolygon", k.polygon(), "LocationPoint", String.format(Locale.US, "(%f,%f)", k.lng, k.lat),
                            "RankType", k.type, "Memo", k.memo));
                reply(c, "P310D", arr(list.toString()));
            }
            case "P3119" -> {
                Rank k = state.ranks.get(s(a, 3));
                if (k != null) reply(c, "P3120", arr(k.id, k.name, k.queue.size(), k.waitingTime, k.send, k.keep, k.memo));
            }
            case "P4001" -> {                           // accepts an offered job
                if (job != null && "offered".equals(job.phase) && dr.id.equals(job.driverId)) {
                    job.eta = n(a, 4, job.eta);
                    server.pushMission(job);
                } else reply(c, "P4007", arr(s(a, 3), job == null ? "查無此任務" : "任務已被其他司機承接"));
            }
            case "P4006" -> { if (job != null && "offered".equals(job.phase)) { job.phase = "new"; job.driverId = null; } }
            case "P4008" -> {                           // E: passenger in, D: trip done with distance and fare JSON
                if (job == null) return;
                String st = s(a, 4);
                if ("E".equals(st)) { job.phase = "started"; job.startedAt = System.currentTimeMillis(); }
                else if ("D".equals(st)) {
                    job.phase = "finished";
                    job.distance = n(a, 5, 0);
                    try {
                        JsonObject fare = JsonParser.parseString(s(a, 6)).getAsJsonObject();
                        job.meterPrice = fare.get("MeterPrice").getAsInt();
                        job.paidType = fare.get("PaidType").getAsInt();
                    } catch (RuntimeException ignored) {
                    }
                } else job.phase = "completed";
                reply(c, "P4009", arr(job.id, st, "", job.passengerPhone, String.valueOf(job.payType), "", "", "0", "", ""));
            }
            case "P4020" -> {                           // designated driver's form: 15 start (mileage, remark, car, signature), 16 completion signature
                if (job == null || !dr.id.equals(job.driverId)) return;
                if (n(a, 4, 0) == 15) {
                    job.startMiles = n(a, 5, 0);
                    job.formNote = s(a, 6);
                    job.startSigned = !s(a, 8).isEmpty();
                } else if (n(a, 4, 0) == 16) job.completeSigned = !s(a, 8).isEmpty();
                reply(c, "P4021", subDriverForm(job));
            }
            case "P4022" -> { if (job != null && dr.id.equals(job.driverId)) reply(c, "P4021", subDriverForm(job)); }
            case "P4030" -> {                           // jump-start form: 1 before the service, 2 after it with the power result
                if (job == null || !dr.id.equals(job.driverId) || s(a, 5).isEmpty()) { reply(c, "P4031", arr("")); return; }
                if (n(a, 4, 0) == 1) job.startSigned = true;
                else {
                    job.completeSigned = true;
                    job.powerResult = s(a, 6) + (s(a, 7).isEmpty() ? "" : ":" + s(a, 7));
                }
                reply(c, "P4031", arr(job.id));
            }
            case "P4100" -> {                           // grabs a pool reservation; P4101: 0 booked, -1 no longer open, -3 no such reservation, the job id last
                if (job != null && "new".equals(job.phase) && job.isReservation()) {
                    job.driverId = dr.id;
                    job.phase = "booked";
                    reply(c, "P4101", arr(0, obj("Key", "搶單成功", "Value", job.reserveTime + " " + job.from).toString(), "",
                            job.reserveTime, address(job.from, job.fromLat, job.fromLng).toString(), 0, job.from, job.id));
                } else if (job != null && job.isReservation())  // another driver took it (or it was called off)
                    reply(c, "P4101", arr(-1, obj("Key", "搶單失敗", "Value", "此預約單已被承接").toString(), "",
                            job.reserveTime, address(job.from, job.fromLat, job.fromLng).toString(), 0, job.from, job.id));
                else reply(c, "P4101", arr(-3, obj("Key", "搶單失敗", "Value", "查無此預約單").toString(), "", "", "", 0, "", s(a, 3)));
            }
            case "P4D01" -> {
                JsonArray list = new JsonArray();
                for (Job j : jobsOf(dr)) if ("booked".equals(j.phase)) list.add(jobInfo(j));
                reply(c, "P4D02", arr(list.toString()));
            }
            case "P4D07" -> {                           // LaunchTran or Report of the payment
                if (job == null) { reply(c, "P4D08", arr(-1, "查無此任務", s(a, 3))); return; }
                job.paidType = n(a, 4, job.paidType);
                job.finalPrice = n(a, 7, job.finalPrice);
                job.meterPrice = n(a, 10, job.meterPrice);
                if ("LaunchTran".equals(s(a, 5)) && job.paidType == 0) job.payConfirmed = true; // cash: paid in hand at once
                if ("Report".equals(s(a, 5))) {
                    job.phase = "completed";
                    job.payConfirmed |= job.paidType == 9;  // the payments made by hand settle it
                    if (job.id.equals(dr.execJob)) {        // the job the helper took during the trip comes next
                        dr.execJob = dr.monkeyJob;
                        dr.monkeyJob = null;
                    }
                }
                reply(c, "P4D08", arr(0, "", job.id));
                if (job.paidType == 9 && "Report".equals(s(a, 5))) reply(c, "P4D12", paymentState(job)); // the app asks for no state after it
            }
            case "P4D09" -> {                           // price check: mode 0/2 meter fare, 1/3 distance and waiting
                int mode = n(a, 4, 0), fare = n(a, 5, 0), dist = n(a, 6, 0), wait = n(a, 7, 0);
                if (mode == 1 || mode == 3) fare = 500 + Math.max(0, dist / 1000 - 5) * 30 + wait / 60 * 5;
                int minutes = job == null || job.startedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - job.startedAt) / 60000);
                reply(c, "P4D10", arr(fare > 0 ? 0 : -1, fare > 0 ? "" : "金額錯誤", s(a, 3), mode, n(a, 5, 0), "", "", "",
                        dist, wait, NULL, NULL, 0, fare, minutes));
            }
            case "P4D11" -> {                           // payment state: ended once fare and pay method are confirmed (P4018)
                if (job == null) { reply(c, "P4D12", arr(-1, "查無此任務", s(a, 3))); return; }
                reply(c, "P4D12", paymentState(job));
            }
            case "P4018" -> {                           // the driver confirms the fare and the pay method
                if (job == null || !dr.id.equals(job.driverId)) return;
                job.finalPrice = n(a, 4, job.finalPrice);
                job.paidType = n(a, 5, job.paidType);
                job.payConfirmed = job.paidType != 5;   // QR code: paid once the passenger pays it (DispatchServer.qrPay)
            }
            case "P401A" -> {                           // the payment on the QR code or the MID is called off
                if (job == null || !dr.id.equals(job.driverId)) return;
                job.payConfirmed = false;
                job.paidType = -1;
            }
            case "P4D13" -> reply(c, "P4D14", arr(0, ""));
            case "P4D15" -> reply(c, "P4D16", arr(0, "", n(a, 5, 0)));
            case "P5004" -> {                           // 1 arrived, 2 three minutes late, 3 passenger not found: the job is called off
                if ("3".equals(s(a, 4)) && job != null && dr.id.equals(job.driverId) && "assigned".equals(job.phase))
                    server.cancelMission(job.id, 0, "乘客未出現");
            }
            case "P5005" -> dr.emergency = s(a, 3);
            case "P500B" -> { if (job != null) reply(c, "P5008", resendArray(job)); }
            case "P500E" -> blackByIve(c, dr, s(a, 3), state.jobs.get(s(a, 4)), s(a, 5));
            case "P5400" -> { if (job != null && dr.id.equals(job.driverId)) reply(c, "P5401", arr(job.id, job.noShowFeeType)); }
            case "P5201" -> {                           // 1 working, 2 reservations only
                dr.jobType = "1".equals(s(a, 3)) ? 0 : 1024;
                reply(c, "P5202", arr(0, ""));
            }
            case "P5301" -> { if (!state.poolNotices.isEmpty()) server.reply(c, "P5300", 0, "", poolNotice()); }
            case "P6001" -> { DispatchState.Message m = state.messages.get(s(a, 3)); if (m != null) m.confirmed = true; }
            case "P9015" -> {                           // designated-driver order the driver registers himself
                Job j = state.newJob();
                j.driverId = dr.id;
                j.passengerName = s(a, 5);
                j.passengerPhone = s(a, 6);
                j.info = s(a, 7);
                j.requireType = 2;
                server.pushMission(j);
            }
            case "PA001" -> direction(c, a);
            case "PA003" -> {                           // money record of the completed jobs, and the acceptance rate
                JsonArray data = new JsonArray();
                long all = 0, taken = 0;
                for (Job j : jobsOf(dr)) {
                    all++;
                    if (!"offered".equals(j.phase)) taken++;
                    if ("completed".equals(j.phase)) data.add(obj("JobID", j.id, "PayType", j.paidType,
                            "MeterPrice", j.meterPrice, "FinalPrice", j.finalPrice, "Amount", j.finalPrice,
                            "BlackPhoneByIVE", dr.blacklist.containsKey(j.passengerPhone) ? "4" : "",
                            "JobTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                                    .format(new Date(j.startedAt == 0 ? System.currentTimeMillis() : j.startedAt))));
                }
                JsonObject rate = obj("Title", "承接率", "Value", (all == 0 ? 100 : taken * 100 / all) + "%");
                reply(c, "PA004", arr(obj("Data", data, "JobAssign", arr(rate)).toString()));
            }
            case "PA007" -> { if (job != null) reply(c, "PA008", arr(jobInfo(job).toString(), job.meterPrice, job.finalPrice, job.paidType)); }
            case "PA013" -> {                           // non-cash payments of the completed jobs; a driver asks only for his own account
                boolean own = dr.id.equalsIgnoreCase(s(a, 3));
                JsonArray list = new JsonArray();
                if (own) for (Job j : jobsOf(dr))
                    if ("completed".equals(j.phase) && j.paidType > 0 && j.paidType < PAY_TITLES.length)
                        list.add(obj("Success", j.payConfirmed, "PayType", PAY_TITLES[j.paidType], "Msg", j.payConfirmed ? "" : "未完成付款",
                                "Amt", j.finalPrice, "TransactionDate", j.startedAt == 0 ? System.currentTimeMillis() : j.startedAt));
                reply(c, "PA014", arr(obj("IsSuccess", own, "ErrorMsg", own ? "" : "查無此帳號", "Data", list).toString()));
            }
            case "PA011" -> {
                int count = 0, total = 0;
                for (Job j : jobsOf(dr)) if ("completed".equals(j.phase)) { count++; total += j.finalPrice; }
                JsonObject item = obj("ItemID", "1", "ItemName", "累計", "ItemValue", obj("趟數", "" + count, "營收", "" + total));
                JsonObject group = obj("GroupID", "G1", "GroupName", "營業統計", "GroupItem", arr(item));
                reply(c, "PA012", arr(obj("BusinessData", arr(group)).toString(), obj("G1", "<p>完成任務的趟數與金額</p>")));
            }
            case "PA019" -> {                           // hotspots: open jobs counted by geohash cell (reservations, calls)
                java.util.Map<String, int[]> cells = new java.util.LinkedHashMap<>();
                for (Job j : new ArrayList<>(state.jobs.values()))
                    if ("new".equals(j.phase)) cells.computeIfAbsent(geohash(j.fromLat, j.fromLng, 7), k -> new int[2])[j.isReservation() ? 0 : 1]++;
                JsonArray points = new JsonArray();
                cells.forEach((cell, n) -> points.add(arr(cell.substring(0, 6), cell, n[0], 10.0, n[1], 5.0)));
                reply(c, "PA020", arr("0", points));
            }
            case "PA021" -> {                           // team lookup: the asker's fleet (IVEData2) and the drivers matching the text (IVEData3)
                String q = s(a, 3);
                JsonArray found = new JsonArray(), team = new JsonArray();
                for (Driver m : state.drivers.values()) {
                    JsonObject info = obj("DvrName", m.name, "IVENo", m.teamId, "FleetTitle", m.fleetName, "TodayPhone", m.phone, "CarNo", m.carNo);
                    if (m.fleetId.equals(dr.fleetId)) team.add(info);
                    if (!q.isEmpty() && (m.teamId.equals(q) || m.carNo.equalsIgnoreCase(q) || m.name.contains(q))) found.add(info);
                }
                reply(c, "PA022", arr(found.isEmpty() ? -1 : 0, found.isEmpty() ? "查無資料" : "",
                        obj("TitleType", 1, "IVEData1", new JsonArray(), "IVEData2", team, "IVEData3", found).toString()));
            }
            case "PA023" -> reply(c, "PA024", arr(state.bananaCentMsg, state.bananaCentInstruction, arr(obj("BankName", "測試銀行").toString())));
            case "PA025" -> reply(c, "PA026", arr(obj("City", "臺北市", "Lat", dr.lat, "Lng", dr.lng,
                    "Address", String.format(Locale.US, "臺北市 (%.5f,%.5f)", dr.lat, dr.lng)).toString()));
            case "PA027" -> reply(c, "PA028", dr.execJob == null ? arr(0, "") : arr(1, "任務進行中，無法出勤"));
            case "PA031" -> {                           // the driver's arrival estimate in minutes: his arrival time (PA032)
                if (job != null && dr.id.equals(job.driverId)) {
                    job.arriveTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + n(a, 4, 0) * 60000L));
                    reply(c, "PA032", arr(job.arriveTime));
                }
            }
            default -> { }
        }
    }

    /** A job's payment state (P4D12): status, whether the payment ended, the trip's figures, what was paid by hand. */
    private static JsonArray paymentState(Job job) {
        int status = "completed".equals(job.phase) ? 7 : "cancelled".equals(job.phase) ? 3 : 6;
        String tranInfo = !job.payConfirmed ? "" : obj("Duration", job.startedAt == 0 ? 0
                : (int) ((System.currentTimeMillis() - job.startedAt) / 1000), "Distance", job.distance,
                "MeterPrice", job.meterPrice, "FinialFare", job.finalPrice, "PaidType", job.paidType,
                "PaidTitle", job.paidType >= 0 && job.paidType < PAY_TITLES.length ? PAY_TITLES[job.paidType] : "").toString();
        JsonArray byHand = new JsonArray();   // index 6: what was paid by hand; index 9: the fare it counts against
        int handPaid = 0;
        for (Object[] p : job.paidByHand) {
            handPaid += (Integer) p[1];
            byHand.add(obj("Idx", byHand.size() + 1, "Price", p[1], "StampMS", p[2], "Title", p[0]));
        }
        return arr(0, "", job.id, status, 0, 0, byHand.isEmpty() ? "" : obj("Amount", handPaid, "Details", byHand).toString(),
                job.payConfirmed ? "Y" : "N", tranInfo, obj("FinialFare", job.estimatedFare).toString(), "", 0, "");
    }

    private void reply(Conn c, String cmd, JsonArray body) {
        server.reply(c, cmd, 0, "", body.toString());
    }

    private static double metres(Driver dr, double lat, double lng) {
        return DispatchState.metres(dr.lat, dr.lng, lat, lng);
    }

    private List<Job> jobsOf(Driver dr) {
        List<Job> l = new ArrayList<>();
        for (Job j : new ArrayList<>(state.jobs.values())) if (dr.id.equals(j.driverId)) l.add(j);
        return l;
    }

    /** P500E: Q asks, E4 puts the job's passenger on the driver's black list with the refuse reason, E2 takes him off; P500F: 4 listed, 0 not, -1 no such job of his. */
    private void blackByIve(Conn c, Driver dr, String action, Job j, String reason) {
        if (j == null || !dr.id.equals(j.driverId)) { reply(c, "P500F", arr(-1, j == null ? "" : j.id)); return; }
        if ("E4".equals(action)) dr.blacklist.put(j.passengerPhone, reason);
        else if ("E2".equals(action)) dr.blacklist.remove(j.passengerPhone);
        reply(c, "P500F", arr(dr.blacklist.containsKey(j.passengerPhone) ? 4 : 0, j.id));
    }

    private void joinRank(Conn c, Driver dr, String rankId) {
        Rank k = state.ranks.get(rankId);
        String refused = k == null ? "查無此排班點" : dr.execJob != null ? "任務進行中，無法排班"
                : !dr.emergency.isEmpty() && !"U".equals(dr.emergency) ? "緊急狀態中，無法排班"
                : metres(dr, k.lat, k.lng) > 300 ? "不在排班範圍內" : null;
        if (refused != null) { reply(c, "P3106", arr(1, refused)); return; }
        if (!rankId.equals(dr.joinedRank)) leaveRank(dr);
        if (!k.queue.contains(dr.id)) { k.queue.add(dr.id); k.joinedAt.put(dr.id, System.currentTimeMillis()); }
        dr.joinedRank = rankId;
        reply(c, "P3103", rankStatus(k, dr));
    }

    private void leaveRank(Driver dr) {
        if (dr.joinedRank != null && state.ranks.containsKey(dr.joinedRank)) {
            state.ranks.get(dr.joinedRank).queue.remove(dr.id);
            state.ranks.get(dr.joinedRank).joinedAt.remove(dr.id);
        }
        dr.joinedRank = null;
    }

    /** P3103: rank, name, 2-3, place in queue (4), waiting seconds (5), 6-9, sent (10), kept (11), reserving flag, type, until, HSR station JSON (15). */
    private static JsonArray rankStatus(Rank k, Driver dr) {
        return arr(k.id, k.name, "", "", k.queue.indexOf(dr.id) + 1, k.waitingTime, "", "", "", "", k.send, k.keep, 0, -1, 0,
                DispatchHsr.isHsr(k) ? DispatchHsr.model(k).toString() : "");
    }

    /** One P310B entry: "type@id@name@metres@waiting@seconds@sent@kept", and "@station JSON" for an HSR station. */
    static String nearRank(Rank k, Driver dr) {
        String e = String.format(Locale.US, "%s@%s@%s@%d@%d@%d@%d@%d", k.type, k.id, k.name,
                Math.round(metres(dr, k.lat, k.lng)), k.queue.size(), k.waitingTime, k.send, k.keep);
        return DispatchHsr.isHsr(k) ? e + "@" + DispatchHsr.model(k) : e;
    }

    private JsonObject taxi8State(Driver dr) {
        JsonArray booked = new JsonArray();
        for (Job j : jobsOf(dr)) if ("booked".equals(j.phase)) booked.add(j.id);
        return obj("IgnoreJobType", dr.jobType, "JoinRank", dr.joinedRank == null ? new JsonArray() : arr(dr.joinedRank),
                "ExecJob", dr.execJob == null ? "" : dr.execJob, "BookingJob", booked, "IVEState", dr.suspended == 1 ? 1 : 2,
                "MonkeyJob", dr.monkeyJob == null ? "" : dr.monkeyJob, "MonkeyStatus", dr.monkeyStatus);
    }

    /** P3021: version, status, name, content, and 1 when the driver is still to read or agree to it. */
    private static JsonArray attached(Driver dr) {
        return arr(dr.attachedVersion, dr.attachedStatus, "SpecialContract2021", "附件內容", dr.attachedStatus < 0 ? 1 : 0);
    }

    /** P3005: a flat [key, value, key, value ...] array. */
    private JsonArray config() {
        JsonObject btn = obj("IVE8EnabledBtn_Map", arr(1, 3, 4),
                "IVE8EnabledBtn_Business", arr(7, 8, 10, 5, 11, 16, 14, 15, 18, 30, 31, 33, 23, 25, 28, 6),
                "IVE8EnabledBtn_Fare", arr(5, 7, 10), "IVE8EnabledBtn_Reservation", arr(2, 32),
                "IVE8EnabledBtn_Personal", arr((Object[]) server.state.personalButtons));
        return arr("CatchCycle", 30, "CatchRange", 3000, "CollectAmount", 15, "CarLock", 5, "QueueCheck", 60,
                "AfterBookingJob", 120, "BeforeBookingJob", 30, "#AllowPayMethod#", server.state.allowPayMethod, "NoShowTimer", server.state.noShowTimer,
                "#RefuseReason#", server.state.refuseReasons, "WelcomeMessage", "歡迎使用", "WelcomeMessageTimeout", 5, "MessageType_1", "一般", "MessageType_2", "緊急",
                "CommonPara_ETAUpdate_Interval", 60, "CommonPara_OffETAUpdate_Interval", 60,
                "CommonPara_ReservationPool_Interval", server.state.poolInterval, "CommonPara_Arrivalpoint_Distance", 100,
                "#DeviceSelection#", 15, "#FareMaxDigits#", 4, "#IVE8EnabledBtn#", btn,
                "#LicenseSelection#", obj("Selection", server.state.licenseSelection),
                "#IpassTranParams#", obj("CompanyId", server.state.ipassCompanyId, "ShopId", server.state.ipassShopId, "PinCode", server.state.ipassPinCode).toString(),
                "CommonPara_AccountingEDIURL", server.restBaseUrl() + "announcements");
    }

    static JsonObject address(String text, double lat, double lng) {
        return obj("City", text.length() >= 3 ? text.substring(0, 3) : text, "HumanRead", text, "Lat", lat, "Lng", lng);
    }

    /** JobExInfo; a job run by a driver who may use the dispatch helper carries its MonkeyCtrlData. */
    private JsonObject jobEx(Job j) {
        JsonObject ex = obj("Address", address(j.from, j.fromLat, j.fromLng), "TargetAddr", address(j.to, j.toLat, j.toLng),
                "AgentCall", false, "CanUseChat", server.chatEnabled, "PayType", j.payType, "MeterPrice", j.meterPrice,
                "FinalPrice", j.finalPrice, "JobRequireType", j.requireType, "IsMonkeyJob", j.monkey, "JobStart", System.currentTimeMillis(),
                "CustInfo", obj("CustName", j.passengerName, "BackPhone", j.passengerPhone));
        Driver dr = state.driver(j.driverId);
        if (dr != null && !j.monkey && !j.isReservation())
            ex.add("MonkeyCtrlData", obj("Available", dr.monkeyAvailable, "Message", dr.monkeyAvailable ? "" : "此任務無法使用派單小幫手",
                    "SwitchSec", 10, "DisabledBtn", !dr.monkeyAvailable, "MonkeyStatus", dr.monkeyStatus));
        return ex;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * P4002 assignment: 0 id .. 7 info, 10 ETA, 11 flag, 12 type name, 13 JobExInfo, 21 down time,
     * 24 pay methods, 25 arrive time, last IVEToken. P4000 offer (the app's Job.newInstance): the
     * same up to 12, then status, JobExInfo, tip, browse seconds, extension, metres away, accept
     * word, pay methods, down time.
     */
    String jobArray(Job j, boolean assign) {
        JsonArray head = arr(j.id, j.type, j.reserveTime, j.passengerName, j.passengerPhone, j.from, j.to, j.info, "", "",
                j.eta, "", j.isReservation() ? "預約" : "即時");
        Driver dr = state.driver(j.driverId);
        head.addAll(assign ? arr(jobEx(j).toString(), "", "", "", 0, "", "", "", now(), "", "", 1023, j.arriveTime, "T" + j.id)
                : arr(4, jobEx(j).toString(), 0, j.browseSeconds, 0, dr == null ? 0 : (int) metres(dr, j.fromLat, j.fromLng), "", 1023, now()));
        return head.toString();
    }

    /** P4021: job, 0 before the trip / 1 during it, flags (1 start mileage taken, 16 completion signed), start mileage. */
    private static JsonArray subDriverForm(Job j) {
        return arr(j.id, "started".equals(j.phase) || "finished".equals(j.phase) ? 1 : 0,
                (j.startMiles >= 0 ? 1 : 0) | (j.completeSigned ? 16 : 0), j.startMiles);
    }

    /** P5008 (a job resent on request): as P4002 up to 12, then status (13), pay method (16), JobExInfo (17) .. no-show seconds (29). */
    private JsonArray resendArray(Job j) {
        int status = switch (j.phase) {
            case "booked" -> 5;
            case "started", "finished" -> 6;
            case "completed" -> 7;
            case "cancelled" -> 3;
            default -> 4;
        };
        return arr(j.id, j.type, j.reserveTime, j.passengerName, j.passengerPhone, j.from, j.to, j.info, "", "",
                j.eta, "", j.isReservation() ? "預約" : "即時", status, "", "", "" + j.payType, jobEx(j).toString(),
                "", "0", "", 0, "", NULL, NULL, now(), "", 1023, j.arriveTime, obj("NoShowLeftSec", state.noShowTimer).toString());
    }

    /** One booked job of the P4D02 list (the app's JobInfo; NeedTime in the socket's yyyy/MM/dd HH:mm:ss.SSS). */
    private JsonObject jobInfo(Job j) {
        return obj("JobID", j.id, "NeedTime", j.reserveTime + ":00.000", "SvcType", j.type, "SvcTime", j.reserveTime, "JobExInfo", jobEx(j),
                "Info", j.from, "Info2", j.to, "Info3", j.info, "Length", (int) DispatchState.metres(j.fromLat, j.fromLng, j.toLat, j.toLng),
                "ETA", j.eta, "Status", 5, "SpecialOrderFlag", "");
    }

    /** P5300: [[ids of the new pool reservations]]. */
    String poolNotice() {
        JsonArray ids = new JsonArray();
        synchronized (state.poolNotices) {
            for (String id : state.poolNotices) ids.add(id);
            state.poolNotices.clear();
        }
        return arr(ids).toString();
    }

    /** PA002: a route straight from the fix to the target at 30 km/h. */
    private void direction(Conn c, JsonArray a) {
        double fLng = d(a, 3, 0), fLat = d(a, 4, 0), tLng = d(a, 5, 0), tLat = d(a, 6, 0);
        int m = (int) DispatchState.metres(fLat, fLng, tLat, tLng), sec = m * 3600 / 30000;
        JsonObject leg = obj("distance", obj("value", m, "text", String.format(Locale.US, "%.1f 公里", m / 1000.0)),
                "duration", obj("value", sec, "text", (sec / 60 + 1) + " 分"), "steps", new JsonArray());
        JsonObject route = obj("legs", arr(leg), "overview_polyline", obj("points", polyline(fLat, fLng, tLat, tLng)));
        JsonObject result = obj("Result", obj("State", 0), "GoogleJson", obj("routes", arr(route), "status", "OK"));
        reply(c, "PA002", arr(result.toString(), "", s(a, 7), "" + (sec / 60 + 1), s(a, 10).isEmpty() ? "Direction" : s(a, 10)));
    }

    /** Google's encoded polyline of the given lat, lng pairs. */
    static String polyline(double... latLng) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (int i = 0; i + 1 < latLng.length; i += 2) {
            long lat = Math.round(latLng[i] * 1e5), lng = Math.round(latLng[i + 1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    /** The standard geohash of a point. */
    static String geohash(double lat, double lng, int len) {
        String base = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] la = {-90, 90}, lo = {-180, 180};
        StringBuilder sb = new StringBuilder();
        boolean even = true;
        for (int bit = 0, ch = 0; sb.length() < len; even = !even) {
            double[] r = even ? lo : la;
            double v = even ? lng : lat, mid = (r[0] + r[1]) / 2;
            if (v >= mid) { ch = ch << 1 | 1; r[0] = mid; } else { ch <<= 1; r[1] = mid; }
            if (++bit == 5) { sb.append(base.charAt(ch)); bit = 0; ch = 0; }
        }
        return sb.toString();
    }
}

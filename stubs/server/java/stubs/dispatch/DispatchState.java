package stubs.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the dispatch server's data (drivers' accounts, taxi ranks and their queues, HSR
 * station control and bookings, jobs, messages, the car's MID payment state), kept in memory.
 * Written from the app's side of the protocol; the values are made up for this machine. Tests
 * change the public fields before or during a run.
 */
public class DispatchState {

    /** A driver account the stand-in holds. */
    public static class Driver {
        public String id, password, phone, teamId, memSn, name, carNo, fleetId, fleetName;
        public int svcType = 1;          // bit 0 taxi, 1 private car, 2 designated driver, 3 airport
        public int jobType = 3072;       // 0 working, 1024 reservations only, 3072 off (IgnoreJobType)
        public int suspended = 0;        // 1: the app shows the driver as suspended
        public String agreementVersion = "2024.1";
        public int agreementStatus = 1;  // >= 0: agreed; < 0: the app asks for the agreement
        public String attachedVersion = "2021.1"; // the attached content (SpecialContract2021) the login asks for next
        public int attachedStatus = 1;   // as agreementStatus; < 0 also makes the login show it
        public String emergency = "";    // last P5005 type ("" none, "U" cleared)
        public String joinedRank;        // rank id the driver queues at, or null
        public String execJob;           // job being run, or null
        public double lat = 25.047675, lng = 121.517055;
        public final List<com.google.gson.JsonObject> favourites = new ArrayList<>(); // ride sharing FavoriteAddrObj
        public final Map<String, String> cannedMessages = new LinkedHashMap<>(); // quick replies to the passenger, uuid -> text
        public final List<Integer> poolAreas = new ArrayList<>(List.of(100, 101, 102)); // reservation pool district ids (city id * 100 + n)
        public final List<int[]> stars = new ArrayList<>(List.of(new int[]{5}, new int[]{5}, new int[]{4})); // passengers' ratings
        public final List<String[]> notices = new ArrayList<>(List.<String[]>of(new String[]{"系統公告", "歡迎使用測試環境"}));
        public final Map<String, String[]> documents = Collections.synchronizedMap(new LinkedHashMap<>()); // renewed documents: licence type -> the front and back JPEGs (base64), under review
        public String hsrStation;        // rank id of the HSR station this driver runs as site admin, or null
        public boolean monkeyAvailable;  // the dispatch helper may take a next job during this driver's trips
        public int monkeyStatus = 0;     // 0 off, 11/10 auto on/paused, 21/20 manual on/paused (P3000 monkeyStatus)
        public String monkeyJob;         // next job the helper took during the trip, or null
        public boolean equipMid;         // the car has a MID (login EquipMID 1): payments go through PMID1
        public String midPayStatus = "0000"; // what the car's MID answers a payment with (PID21 status)
        public int midPayType = 1;       // pay method the passenger picks on the MID
        public boolean midAutoPay = true; // false: a payment waits on the MID until DispatchServer.midPay
        public String[] midPending;      // payment waiting on the MID (PID20): serial, job id, fare; or null
        public final List<String> midPaidSns = new ArrayList<>(); // PID20 serials already paid
        public final Map<String, String> blacklist = Collections.synchronizedMap(new LinkedHashMap<>()); // passengers' phones the driver blacklisted (P500E E4) -> refuse reason

        {
            cannedMessages.put("c1", "我到了");
            cannedMessages.put("c2", "請稍候，馬上到");
        }
    }

    /** A taxi rank: the app draws its polygon and queues the driver at it. */
    public static class Rank {
        public String id, name, memo = "";
        public String type = "A";
        public double lat, lng;
        public int waitingTime = 300, send = 0, keep = 0;
        public final List<String> queue = new ArrayList<>(); // driver ids, first is next
        public final Map<String, Long> joinedAt = new java.util.HashMap<>(); // driver id -> when it joined
        public Hsr hsr;                  // set for a high-speed-rail station rank

        public Rank(String id, String name, double lat, double lng) {
            this.id = id; this.name = name; this.lat = lat; this.lng = lng;
        }

        /** A square of about 400 m around the point, in the app's "(lng,lat)-(lng,lat)" polygon form. */
        String polygon() {
            double d = 0.002;
            return String.format(java.util.Locale.US, "(%f,%f)-(%f,%f)-(%f,%f)-(%f,%f)",
                    lng - d, lat - d, lng + d, lat - d, lng + d, lat + d, lng - d, lat + d);
        }
    }

    /** What a high-speed-rail station rank adds: the site admin's control and the car-entry bookings. */
    public static class Hsr {
        public boolean ctrl;             // the admin controls how many cars the site takes
        public int target;               // cars wanted on site while controlled
        public boolean allowBooking = true;
        public int timeoutMin = 30;      // minutes a car may queue before it is kicked
        public final List<String> messages = new ArrayList<>(); // shortage notices to the queue
        public int color = -1;           // banner colour of the notices (-1: page message only)
        public long messageTime;         // when the last notice was made
        public final List<Booking> bookings = new ArrayList<>();
    }

    /** A car-entry booking at an HSR station: team number, serial, time slot, A/Y/N/C, approver. */
    public static class Booking {
        public String teamId, slot, approved = "A", approvedName = "";
        public int sn;
        public long start;
    }

    /** A job (mission or reservation) with what the app reported about it. */
    public static class Job {
        public String id;
        public int type = 0;             // JobType code: 0 immediate, 3 reservation
        public String reserveTime = "";  // yyyy/MM/dd HH:mm for reservations
        public String passengerName = "王先生", passengerPhone = "0911222333";
        public String from = "台北市中正區忠孝西路一段49號", to = "台北市信義區市府路1號";
        public double fromLat = 25.046, fromLng = 121.517, toLat = 25.0375, toLng = 121.5637;
        public String info = "";
        public int eta = 5;
        public int browseSeconds = 15;   // an offer's reading time before the driver may accept
        public int payType = 0;          // customer's chosen pay method
        public int estimatedFare = 250;
        public String driverId;          // driver it was offered or given to
        public String phase = "new";     // new, offered, assigned, booked, started, finished, completed, cancelled
        public int cityId = 1;           // reservation pool city
        public int meterPrice, finalPrice, paidType = -1, distance;
        public long startedAt;
        public boolean monkey;           // taken by the dispatch helper during the driver's trip (IsMonkeyJob)
        public boolean payConfirmed;     // the driver confirmed fare and pay method (P4018); P401A undoes it
        public int arrivedDistance = -1; // last distance to the pickup the app reported
        public int requireType = 0;      // JobRequireType: 0 taxi, 2 designated driver, 3 hourly driver, 4 jump-start
        public int noShowFeeType = 0;    // fee type the no-show check answers (P5401): 3 or 5 the passenger owes a cancel fee
        public int startMiles = -1;      // designated driver's start mileage from the start form (P4020 mode 15), -1 none
        public String formNote = "";     // the start form's remark
        public boolean startSigned, completeSigned; // the passenger signed the start form / the completion (P4020 mode 16)
        public String powerResult = "";  // jump-start: "" before the after-service form, else its code (1601 ok, 1602 failed) and reason
        public String arriveTime = "";   // the car's arrival time at the pickup, "" until the driver reports it (PA031)
        public final List<Object[]> paidByHand = new ArrayList<>(); // payments the passenger made by hand: title, price, time (ms)
        public final List<String> reports = new ArrayList<>(); // what the app sent about it, as "CMD:body"

        public boolean isReservation() { return type == 3 || type == 4 || type == 1; }
    }

    /** A server message for the driver's message centre (P6000). */
    public static class Message {
        public String id, type = "N", subject, needReport = "Y", content;
        public boolean confirmed;
    }

    /** Cities the reservation pool and the applications list: id, name, region, districts. */
    public static final Object[][] CITIES = {
            {1, "臺北市", 1, new String[]{"中正區", "大安區", "信義區"}},
            {2, "新北市", 1, new String[]{"板橋區", "三重區"}},
            {3, "臺中市", 2, new String[]{"西屯區", "北屯區"}},
            {4, "高雄市", 3, new String[]{"前鎮區", "苓雅區"}}};

    private final AtomicInteger seq = new AtomicInteger(1000);
    public final Map<String, Driver> drivers = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Rank> ranks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The personal tab's buttons the config enables, in order (a test may choose its own). */
    public Integer[] personalButtons = {-2, 16, 14, 15, 31, 25, 30, 18, 26, 23, 4, 6, 27, 33};
    public final Map<String, Job> jobs = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, Message> messages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Quick replies the driver can send to dispatch (P3007), key to text. */
    public final Map<String, String> replyTexts = new LinkedHashMap<>();
    /** Open reservation-pool notices waiting for P5301. */
    public final List<String> poolNotices = Collections.synchronizedList(new ArrayList<>());
    /** Seconds the app waits between reservation-pool reloads (config CommonPara_ReservationPool_Interval). */
    public int poolInterval = 60;
    /** Pay-method flags of the config (#AllowPayMethod#): 2 the e-ticket reader, 4 cash only. */
    public int allowPayMethod = 1023;
    /** Seconds the driver waits at the pickup before the passenger counts as not found (config NoShowTimer). */
    public int noShowTimer = 300;
    /** Reasons the driver may give when he blacklists a passenger (config #RefuseReason#, comma-separated; 其他 takes free text). */
    public String refuseReasons = "態度不佳,酒醉鬧事,其他";
    /** iPASS trade settings of the config (#IpassTranParams#): company id, shop id, PIN code; an empty company id leaves iPASS off. */
    public String ipassCompanyId = "0099", ipassShopId = "000123", ipassPinCode = "1234";
    /** Documents the valid-certificate upload offers (config #LicenseSelection#, a mask of I 1, O 2, H 4, X 8). */
    public int licenseSelection = 0;
    /** The banana-cent page (PA024): its description and the "what is it" dialog's HTML. */
    public String bananaCentMsg = "於合作銀行消費可累積香蕉幣", bananaCentInstruction = "<p>香蕉幣為合作銀行回饋司機的點數。</p>";

    public DispatchState() {
        Driver d = new Driver();
        d.id = "A123456789"; d.password = "1234"; d.phone = "0912345678";
        d.teamId = "8888"; d.memSn = "10001"; d.name = "測試司機"; d.carNo = "TDA-0001";
        d.fleetId = "F01"; d.fleetName = "測試車隊";
        drivers.put(d.id, d);
        ranks.put("R001", new Rank("R001", "台北車站", 25.047675, 121.517055));
        ranks.put("R002", new Rank("R002", "市府站", 25.0375, 121.5637));
        Rank hsr = new Rank("R003", "高鐵板橋站", 25.0143, 121.4637);
        hsr.hsr = new Hsr();
        ranks.put(hsr.id, hsr);
        replyTexts.put("M1", "收到");
        replyTexts.put("M2", "塞車中");
        replyTexts.put("M3", "已到達");
    }

    public Driver driver(String id) {
        return id == null ? null : drivers.get(id.toUpperCase());
    }

    public String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    /** A new immediate job near the default driver, not yet offered. */
    public Job newJob() {
        Job j = new Job();
        j.id = nextId("J");
        jobs.put(j.id, j);
        return j;
    }

    /** A new reservation an hour ahead. */
    public Job newReservation() {
        Job j = newJob();
        j.type = 3;
        j.reserveTime = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + 3600_000L));
        return j;
    }

    public Message newMessage(String subject, String content) {
        Message m = new Message();
        m.id = nextId("MSG");
        m.subject = subject;
        m.content = content;
        messages.put(m.id, m);
        return m;
    }

    /** Distance in metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}

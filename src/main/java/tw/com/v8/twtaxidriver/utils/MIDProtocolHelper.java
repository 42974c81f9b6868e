/*
 * Builds outgoing device frames and passes them on as hex strings, either sent at once through
 * SocketHelper.sendToMID or wrapped by buildPackage for the caller to send. Each request assembles
 * an ordered list of text fields. serialized joins those fields with '|' and wraps them in the
 * header, checksum, length and "|<EOF>" layout that MIDFeedbackParser checks on replies. The
 * serial stored by buildPID20_EnterPayment is reused by sendPID28, so sendPID28 sends an empty
 * serial until a payment has been built.
 */
package tw.com.v8.twtaxidriver.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.weltavan.rd.ivecore.socket.ive7.SocketPackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;
import tw.com.v8.twtaxidriver.model.Driver;
import tw.com.v8.twtaxidriver.model.Job;
import tw.com.v8.twtaxidriver.socket.SocketHelper;

public class MIDProtocolHelper {
    /**
     * Logs under SocketHelper's logger name, not this class's.
     */
    private static Logger Log = LoggerFactory.getLogger(SocketHelper.class);
    private final SocketHelper socketHelper;
    public static long midCount = 0;
    /**
     * Serial from the last buildPID20_EnterPayment call; empty until then.
     */
    private String paymentSN = "";

    private long lastTradeTime = -1;

    public MIDProtocolHelper(SocketHelper socketHelper) {
        this.socketHelper = socketHelper;
    }

    /**
     * Sends function 60 with the start and end times as its two fields.
     */
    public static void requestLogUpload(SocketHelper socketHelper, String startTime, String endTime) {
        Log.debug("requestLogUpload");
        List<String> args = new ArrayList<>();
        args.add(startTime);
        args.add(endTime);

        byte[] data = MIDProtocolHelper.serialized("60", args);
        socketHelper.sendToMID("01", MIDProtocolHelper.toHexString(data));
    }

    public static void sendPID01_CheckMID(SocketHelper socketHelper) {
        // With no fields the argument string is empty, so the length field is 2 and the frame is
        // 16 bytes.
        byte[] data = MIDProtocolHelper.serialized("01", null);
        socketHelper.sendToMID("01", MIDProtocolHelper.toHexString(data));
    }

    /**
     * Returns null when no driver is set; without a current job, the job fields are empty strings.
     * Field order: team ID, serial, job ID, fare, priority pay flag, passenger phone, driver
     * phone, coupon, tip, getUuponObj, getHappyGoObj, then payType.
     */
    public SocketPackage buildPID20_EnterPayment(String serialNum, int fare, int payType) {
        Job job = ApplicationStateManager.getJob();
        Driver userObject = ApplicationStateManager.driver;
        if (userObject == null) return null;
        List<String> args = new ArrayList<>();

        paymentSN = serialNum;
        lastTradeTime = new Date().getTime();

        args.add(userObject.getTeamId()); // 車隊ID
        args.add(paymentSN); //交易流水號
        args.add(job != null ? job.getId() : ""); //訂單號碼
        args.add(Integer.toString(fare));  //費用
        if (job != null) {
            Log.debug("jobtip :" + job.getJobTip());
        }

        // Priority pay method "CN" sends Y, "LP" sends L, and anything else sends an empty field.
        args.add(job != null ? (TextUtils.equals(ApplicationStateManager.getJob().getCustomPriorityPayMethod(), "CN") ? "Y"
                : TextUtils.equals(ApplicationStateManager.getJob().getCustomPriorityPayMethod(), "LP") ? "L" : "")
                : "");

        args.add(job != null ? job.getPassengerPhone() : ""); //乘客電話
        args.add(userObject.getPhone());   //司機電話
        if (job != null) {
            if (job.getUseCouponType() != 0) {
                try {
                    // A nonzero coupon type is sent as a JSON object such as {"Type":"2"}; zero
                    // gives an empty field.
                    JSONObject mCouponObject = new JSONObject();
                    mCouponObject.put("Type", "" + job.getUseCouponType());
                    args.add(mCouponObject.toString());
                } catch (Exception e) {
                }
            } else {
                args.add("");
            }
        } else {
            args.add("");
        }
        args.add(job != null ? String.valueOf(job.getJobTip()) : "");
        if (job != null && !TextUtils.isEmpty(job.getUuponObj()))
            args.add(job.getUuponObj());
        else
            args.add("");

        if (job != null && !TextUtils.isEmpty(job.getHappyGoObj()))
            args.add(job.getHappyGoObj());
        else
            args.add("");

        // Left out entirely when zero, so the frame then has one field fewer.
        if (payType != 0)
            args.add("" + payType);

        byte[] serialObj = MIDProtocolHelper.serialized("20", args);
        return socketHelper.buildPackage("20", MIDProtocolHelper.toHexString(serialObj));
    }

    /**
     * Expects trade to be a JSON array: element 1 is the team ID, element 2 the integer amount,
     * and element 3 a string holding a JSON array of ticket JSON strings. Malformed JSON or any
     * missing required key aborts before anything is sent; only AuthCode is optional.
     */
    public void sendPID29(String trade) {
        Log.debug("sendPID29:" + trade);
        List<String> args = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(trade);
            JSONArray ticketsArr = new JSONArray(jsonArray.getString(3)); //票券層
            JSONArray newArr = new JSONArray();
            for (int i = 0; i < ticketsArr.length(); i++) {
                // Each ticket is rebuilt with only Price, ReCode, AuthCode when present, Type,
                // ExPrice and a Base64-encoded TicketVendor.
                JSONObject ticketObj = new JSONObject(ticketsArr.getString(i));
                JSONObject newTicket = new JSONObject();
                newTicket.put("Price", ticketObj.getString("Price"));
                newTicket.put("ReCode", ticketObj.getString("ReCode"));
                if (ticketObj.has("AuthCode")) {
                    try {
                        newTicket.put("AuthCode", ticketObj.getString("AuthCode"));
                    } catch (Exception e) {
                        Log.error("auth fail", e);
                    }
                } else {
                    Log.error("No value for AuthCode");
                }
                newTicket.put("Type", ticketObj.getString("Type"));
                newTicket.put("ExPrice", ticketObj.getString("ExPrice"));

                String oriTicketVendor = ticketObj.getString("TicketVendor");
                String ticketVendor = android.util.Base64.encodeToString(oriTicketVendor.getBytes(), Base64.DEFAULT);
                newTicket.put("TicketVendor", ticketVendor);
                newArr.put(newTicket);
            }

            // Six fields: team ID, an empty system number, the amount, the rebuilt ticket array,
            // an empty reserved field and the team ID again.
            args.add(jsonArray.getString(1));    //車隊ID
            args.add(""); //系統編號
            args.add(String.valueOf(jsonArray.getInt(2)));    //交易金額
            args.add(newArr.toString()); //票券
            args.add("");   //預留值(交易過程訊息)
            args.add(jsonArray.getString(1));    //車隊ID
            Log.debug("args = {}", String.valueOf(args));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        byte[] serialObj = MIDProtocolHelper.serialized("29", args);
        socketHelper.sendToMID("29", MIDProtocolHelper.toHexString(serialObj));
    }

    public void sendPID28() {
        List<String> args = new ArrayList<>();
        args.add(paymentSN);

        byte[] serialObj = MIDProtocolHelper.serialized("28", args);
        socketHelper.sendToMID("28", MIDProtocolHelper.toHexString(serialObj));
    }

    /**
     * Fields carry no trailing separator, and null or empty arguments give an empty field string.
     * For PID "28" with the one field "AB", the length is 2 + 2 = 4 (0x00 0x04) and the frame is
     * 4+1+1+2+2+2+6 = 18 bytes.
     */
    public static byte[] serialized(String PID, List<String> arguments) {
        String argumentStr = "";
        if (arguments != null) {
            for (int i = 0; i < arguments.size(); i++) {
                String argument = arguments.get(i);
                if (i == 0) {
                    argumentStr = argument;
                } else {
                    argumentStr += "|" + argument;
                }
            }
        }

        Log.debug("serialized pid = " + PID + ", str = " + argumentStr);
        byte[][] message = new byte[7][];
        message[0] = getMidHeader();
        message[1] = getHardwareCode();
        message[2] = getCheckSum(PID, argumentStr);
        message[3] = getProtocolLength(argumentStr);
        // Text is encoded with the platform default charset here and in the length and checksum,
        // so all three agree.
        byte[] argument = argumentStr.getBytes();
        message[4] = getfunctionCode(PID);
        message[5] = argument;
        message[6] = "|<EOF>".getBytes();
        byte[] data = concat(message);
        return data;
    }

    private static byte[] getMidHeader() {
        return new byte[]{(byte) 0x27, (byte) 0x76, (byte) 0x79, (byte) 0x61};
    }

    private static byte[] getHardwareCode() {
        return new byte[]{(byte) 0x01};
    }

    private static byte[] getProtocolLength(String argument) {
        // The extra 2 counts the function code, matching the parser's rule that the length covers
        // the bytes between the length field and the terminator; the short cast keeps only the low
        // 16 bits.
        short dataLenth = (short) (argument.getBytes().length + 2);
        return shortToBytes(dataLenth);
    }

    /**
     * Adds every frame byte except the checksum and the terminator as signed values. Java's
     * remainder stays congruent mod 256, so the low byte equals that of the parser's unsigned sum,
     * and its complement is returned.
     */
    private static byte[] getCheckSum(String PID, String argument) {
        int checkSum = 0;
        byte[] midHeader = getMidHeader();
        for (int i = 0; i < midHeader.length; i++) {
            checkSum += midHeader[i];
        }
        byte[] hardwareCodeBytes = getHardwareCode();
        for (int i = 0; i < hardwareCodeBytes.length; i++) {
            checkSum += hardwareCodeBytes[i];
        }
        byte[] argumentBytes = argument.getBytes();
        for (int i = 0; i < argumentBytes.length; i++) {
            checkSum += argumentBytes[i];
        }
        byte[] protocolLengthBytes = getProtocolLength(argument);
        for (int i = 0; i < protocolLengthBytes.length; i++) {
            checkSum += protocolLengthBytes[i];
        }
        byte[] functionCodeBytes = getfunctionCode(PID);
        for (int i = 0; i < functionCodeBytes.length; i++) {
            checkSum += functionCodeBytes[i];
        }
        return new byte[]{(byte) (byte) (~(byte) (checkSum % 256))};
    }

    /**
     * Takes the low byte of each of the first two characters in order, so "20" gives 0x32 0x30;
     * shorter input throws StringIndexOutOfBoundsException.
     */
    public static byte[] getfunctionCode(String input_hex_string) {
        char firstHex = input_hex_string.charAt(0);
        char secondHex = input_hex_string.charAt(1);

        Byte loByte = (byte) firstHex;
        Byte hiByte = (byte) secondHex;

        return new byte[]{new Byte(loByte), new Byte(hiByte)};
    }

    private static byte[] concat(byte[]... bytes) {
        int len = 0;
        for (int i = 0; i < bytes.length; i++) {
            len += bytes[i].length;
        }
        byte[] bArray = new byte[len];
        int pos = 0;
        for (int i = 0; i < bytes.length; i++) {
            byte[] array = bytes[i];
            System.arraycopy(array, 0, bArray, pos, array.length);
            pos += bytes[i].length;
        }
        return bArray;
    }

    /**
     * Big-endian, high byte first: 0x0104 gives {0x01, 0x04}.
     */
    public static byte[] shortToBytes(short value) {
        byte[] dst = new byte[2];
        int temp = value;
        for (int i = 0; i < 2; i++) {
            dst[i] = (byte) ((temp >>> ((1 - i) << 3)));
        }
        return dst;
    }

    public static String toHexString(byte bytes[]) {
        if (bytes == null) {
            return null;
        } else {
            return toHexString(bytes, true);
        }
    }

    /**
     * Writes two uppercase hex digits per byte, with negative bytes printed unsigned. {0x0A,
     * (byte) 0xFF} gives "0AFF", or "0A FF " when removeSpace is false.
     */
    public static String toHexString(byte bytes[], boolean removeSpace) {
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            builder.append(String.format("%02X ", b));
        }
        return removeSpace ? builder.toString().replace(" ", "") : builder.toString();
    }

    /**
     * Reads two hex characters per byte and ignores an odd trailing character, so "0AF" gives
     * {0x0A}; a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            data[i] = (byte) Integer.parseInt(s.substring(pos, pos + 2), 16);
        }
        return data;
    }
}

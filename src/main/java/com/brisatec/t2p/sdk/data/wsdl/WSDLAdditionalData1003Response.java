/*
 * Holds a Gson-mapped data object whose private fields are filled from JSON by the names in their
 * @SerializedName annotations. Every public getter and setter reaches its field only through
 * accessField. accessField reduces each accessor's fixed index modulo a divisor taken from
 * DispatchKey.get() to a small code, and that code picks the field to read or write; codes the
 * switch does not list go to the base class's dispatch. Flag values are kept as strings: each
 * boolean setter stores one of two strings built at run time, and the matching boolean getter
 * builds a marker string and compares it with the stored one, ignoring case. The nested result
 * classes use the same index-to-code scheme, each with its own small switch over its own fields.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.DispatchKey;
import app.loader.DualKeyDecoder;
import app.loader.FlipSeed;
import app.loader.KeyDecoder;
import app.loader.KeyTable;
import app.loader.MaskDecoder;
import app.loader.MaskSeed;
import app.loader.MixSeed;
import app.loader.OffsetSeed;
import app.loader.PairKeyDecoder;
import app.loader.ShortKeyDecoder;
import app.loader.ShortSeed;
import app.loader.StepSeed;
import app.loader.TwinKeyDecoder;
import app.loader.XorSeed;

public class WSDLAdditionalData1003Response extends WSDLAdditionalDataBaseResponse {
    /**
     * Holds a marker string rather than true or false: a flag setter writes one of two decoded
     * strings here, and isChangeVersion() reports true only when this text equals its own decoded
     * marker, ignoring case, so a null or unexpected value from JSON reads as false.
     */
    @SerializedName("IsChangeVersion")//APPVersion需要更新
    private String isChangeVersion;

    /**
     * The flag is boxed to Boolean and goes to accessField as args[0], where the chosen case
     * unboxes it to pick which string to store.
     */
    public void isChangeVersion(boolean changeVersion) {
        accessField(348659, changeVersion);
    }

    public boolean isChangeVersion() {
        // The cast unboxes the result, so if the reduced code lands on a case that returns null,
        // such as a setter case, this throws NullPointerException instead of returning false.
        return (Boolean) accessField(241099);
    }

    @SerializedName("AppZipSsCode")
    private String appZipSsCode;

    @SerializedName("MPADownloadURL")//MPA下載路徑
    private String mpaDownloadURL;

    @SerializedName("SID")
    private String sid;

    @SerializedName("SmartPayMID")//智惠存商店代號
    private String smartPayMID;

    @SerializedName("SmartPayTID")//智惠存機台代號
    private String smartPayTID;

    @SerializedName("MerchantName")//商店名稱
    private String merchantName;

    @SerializedName("AuthorityResult")
    private AuthorityResult authorityResult;

    @SerializedName("WalletResult")//會員所有的錢包清單
    private WalletResult walletResult;

    @SerializedName("MerWalletResult")
    private MerWalletResult merWalletResult;

    @SerializedName("BusinessResult")
    private BusinessResult businessResult;

    @SerializedName("ForceUpdate")
    private String forceUpdate;

    /**
     * The JSON key is "ChargeTips", but the field holds the same kind of marker string as
     * isChangeVersion and is only read through the boolean pair below.
     */
    @SerializedName("ChargeTips")
    private String isChargeTips;

    public void isChargeTips(boolean chargeTips) {
        accessField(129830, chargeTips);
    }

    public boolean isChargeTips() {
        return (Boolean) accessField(137249);
    }

    /**
     * Because this is an int, it defaults to 0 when the JSON key is absent and can never be null;
     * the read case boxes it to Integer for the getter to unbox.
     */
    @SerializedName("ChargeTipsRate")
    private int chargeTipsRate;

    @SerializedName("Use4DBC")
    private String isUse4DBC;

    public void isUse4DBC(boolean use4DBC) {
        accessField(255942, use4DBC);
    }

    public boolean isUse4DBC() {
        return (Boolean) accessField(274488);
    }

    @SerializedName("MPAShowEmail")//MPA畫面顯示email?
    private String isMPAShowEmail;

    public void isMPAShowEmail(boolean showEmail) {
        accessField(318991, showEmail);
    }

    public boolean isMPAShowEmail() {
        return (Boolean) accessField(248521);
    }

    @SerializedName("MPAShowMobile")//MPA畫面顯示mobile?
    private String isMPAShowMobile;

    public void isMPAShowMobile(boolean showMobile) {
        accessField(233686, showMobile);
    }

    public boolean isMPAShowMobile() {
        return (Boolean) accessField(185470);
    }

    /**
     * Groups the count and the list under one JSON object, so "AuthorityResult.Result" maps to
     * resultList; each element's RoleID is read through the nested Result class.
     */
    public static class AuthorityResult {
        @SerializedName("ResultCount")//權限代碼的筆數
        private int resultCount;

        @SerializedName("Result")//RoleID 權限代碼
        private ArrayList<Result> resultList;

        // Field access is routed through a code reduced by the dispatch key
        private Object accessField(int index, Object... args) {
            // Java's % keeps the sign of the dividend, so the positive indexes used here give
            // codes from zero up to one less than the divisor; only codes 1 and 2 return a field,
            // and every other code returns null.
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    return null;
                }
                return resultList;
            }
            // resultCount is an int and is boxed here, so getResultCount's cast to Integer works;
            // a code that returns null would make that unboxing throw.
            return resultCount;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public static class Result {
            @SerializedName("RoleID")//RoleID
            private String roleId;

            private Object accessField(int index, Object... args) {
                // Only code 1 reaches roleId; any other reduced index yields null, which getRoleID
                // passes on unchanged as a null String.
                if (index % (DispatchKey.get() ^ 0x7c4c1f39) != 1) {
                    return null;
                }
                return roleId;
            }

            public Object dispatch(int index, Object... args) {
                return accessField(index, args);
            }

            public String getRoleID() {
                return (String) accessField(85308);
            }
        }

        public int getResultCount() {
            return (Integer) accessField(322684);
        }

        @SuppressWarnings("unchecked")
        public ArrayList<Result> getResultList() {
            return (ArrayList<Result>) accessField(51928);
        }
    }

    public static class WalletResult {
        /**
         * Unlike AuthorityResult, the count here is a String, so its getter casts to String and
         * can return null without throwing.
         */
        @SerializedName("ResultCount")//WalletResult的筆數
        private String resultCount;

        @SerializedName("Result")//WalletID 錢包ID，WalletName 錢包名稱
        private ArrayList<WalletResultItem> results;

        private Object accessField(int index, Object... args) {
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    return null;
                }
                return results;
            }
            return resultCount;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public String getResultCount() {
            return (String) accessField(96435);
        }

        @SuppressWarnings("unchecked")
        public ArrayList<WalletResultItem> getResults() {
            return (ArrayList<WalletResultItem>) accessField(215124);
        }
    }

    public static class WalletResultItem {
        /**
         * 錢包編號
         */
        @SerializedName("WalletId")
        private String walletId;

        private Object accessField(int index, Object... args) {
            // Codes 1 and 2 read walletId and walletName, and codes 3 and 4 write them from
            // args[0] and return null.
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            return null;
                        }
                        // args[0] must be a String or null: another type throws
                        // ClassCastException, and calling a write case with no arguments throws
                        // ArrayIndexOutOfBoundsException.
                        walletName = (String) args[0];
                        return null;
                    }
                    walletId = (String) args[0];
                    return null;
                }
                return walletName;
            }
            return walletId;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public String getWalletId() {
            return (String) accessField(192869);
        }

        /**
         * 錢包名稱
         */
        @SerializedName("WalletName")
        private String walletName;

        public void setWalletId(String walletId) {
            accessField(237379, walletId);
        }

        public void setWalletName(String walletName) {
            // Passes the literal 4 instead of a large index; 4 % divisor stays 4, reaching the
            // walletName write case, only while the key-derived divisor is larger than 4.
            accessField(4, walletName);
        }

        public String getWalletName() {
            return (String) accessField(18547);
        }
    }

    public static class MerWalletResult {
        @SerializedName("ResultCount")//MerWalletResult的筆數
        private String resultCount;

        @SerializedName("Result")//MerWalletId 商店錢包ID，MerWalletName 商店錢包名稱
        private ArrayList<MerWalletResultItem> results;

        @SuppressWarnings("unchecked")
        private Object accessField(int index, Object... args) {
            // Only code 3 writes; codes 1 and 2 read, and the unchecked cast is not checked
            // against the element type at run time, so a list of another element type is accepted
            // here.
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        return null;
                    }
                    results = (ArrayList<MerWalletResultItem>) args[0];
                    return null;
                }
                return results;
            }
            return resultCount;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public String getResultCount() {
            return (String) accessField(352356);
        }

        @SuppressWarnings("unchecked")
        public ArrayList<MerWalletResultItem> getResults() {
            return (ArrayList<MerWalletResultItem>) accessField(89018);
        }

        public void setResults(ArrayList<MerWalletResultItem> results) {
            accessField(100146, results);
        }
    }

    public static class MerWalletResultItem {
        /**
         * 商店錢包編號
         */
        @SerializedName("MerWalletId")
        private String merWalletId;

        private Object accessField(int index, Object... args) {
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            return null;
                        }
                        merWalletName = (String) args[0];
                        return null;
                    }
                    merWalletId = (String) args[0];
                    return null;
                }
                return merWalletName;
            }
            return merWalletId;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public String getMerWalletId() {
            return (String) accessField(118689);
        }

        /**
         * 商店錢包名稱
         */
        @SerializedName("MerWalletName")
        private String merWalletName;

        public void setMerWalletId(String merWalletId) {
            accessField(352358, merWalletId);
        }

        public void setMerWalletName(String merWalletName) {
            accessField(174327, merWalletName);
        }

        public String getMerWalletName() {
            return (String) accessField(129817);
        }
    }

    public static class BusinessResult {
        @SerializedName("ResultCount")
        private int resultCount;

        @SerializedName("Result")
        private ArrayList<Result> resultList;

        private Object accessField(int index, Object... args) {
            // Same layout as AuthorityResult: code 1 returns the boxed int count, code 2 returns
            // the list, and other codes return null.
            int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
            if (code != 1) {
                if (code != 2) {
                    return null;
                }
                return resultList;
            }
            return resultCount;
        }

        public Object dispatch(int index, Object... args) {
            return accessField(index, args);
        }

        public static class Result {
            @SerializedName("BusinessID")
            private String businessID;

            private Object accessField(int index, Object... args) {
                if (index % (DispatchKey.get() ^ 0x7c4c1f39) != 1) {
                    return null;
                }
                return businessID;
            }

            public Object dispatch(int index, Object... args) {
                return accessField(index, args);
            }

            public String getBusinessID() {
                return (String) accessField(244795);
            }
        }

        public int getResultCount() {
            return (Integer) accessField(304139);
        }

        @SuppressWarnings("unchecked")
        public ArrayList<Result> getResultList() {
            // Indexes resolve per class: 129817 also appears in MerWalletResultItem, and 100146 in
            // both MerWalletResult.setResults and getBusinessResult, yet each call reaches only
            // the switch of the class it runs in.
            return (ArrayList<Result>) accessField(129817);
        }
    }

    public BusinessResult getBusinessResult() {
        // businessResult has a getter and a setter like the other result objects, but its read
        // case sits in the outer switch, so this call never reaches BusinessResult's own
        // accessField.
        return (BusinessResult) accessField(100146);
    }

    // Field access is routed through a code reduced by the dispatch key;
    // unknown codes fall through to the base class.
    private Object accessField(int index, Object... args) {
        // Codes 1–12 read fields and codes 23–34 write the same fields in the same order, so write
        // code n+22 matches read code n; for example, 1 reads appZipSsCode and 23 writes it, and
        // 12 reads walletResult and 34 writes it.
        int code = index % (DispatchKey.get() ^ 0x7c4c1f39);
        switch (code) {
            case 1:
                return appZipSsCode;
            case 2:
                return authorityResult;
            case 3:
                return businessResult;
            case 4:
                // Boxes the int to Integer; getChargeTipsRate relies on this case returning
                // non-null, because its cast unboxes.
                return chargeTipsRate;
            case 5:
                return forceUpdate;
            case 6:
                return merWalletResult;
            case 7:
                return merchantName;
            case 8:
                return mpaDownloadURL;
            case 9:
                return sid;
            case 10:
                return smartPayMID;
            case 11:
                return smartPayTID;
            case 12:
                return walletResult;
            case 13:
                {
                    // Stores one of two encoded markers depending on the flag
                    String value;
                    // args[0] is unboxed here, so a null flag throws NullPointerException before
                    // anything is stored.
                    if ((Boolean) args[0]) {
                        // Both keys come from ShortSeed and are cut to short, so only their low 16
                        // bits reach PairKeyDecoder.
                        short firstKey = (short) (ShortSeed.get() ^ 0x6abb);
                        int seed = ShortSeed.get();
                        value = PairKeyDecoder.decode("\u0013", firstKey, (short) ((~seed | 0xffffda5f) & (seed | 0x25a0)));
                    } else {
                        int seed = OffsetSeed.get();
                        // The AND/OR form keeps the bits where seed and the constant agree, which
                        // is the complement of seed XOR the constant, truncated to 16 bits.
                        short key = (short) (~seed & ~0x8b3 | 0x8b3 & seed);
                        // A single slot is enough because the cursor walks a one-character source;
                        // each loop pass writes codePoints[length] and then advances length.
                        int[] codePoints = new int[1];
                        CharCursor cursor = new CharCursor("]");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            // The inner loop adds decoded to sum without using +: XOR gives the
                            // partial sum and the shifted AND gives the carry; for example sum 5
                            // and decoded 3 go through 6/2, 4/4 and 0/8 to end at 8.
                            int sum = key + length;
                            while (decoded != 0) {
                                int partial = sum ^ decoded;
                                decoded = (decoded & sum) << 1;
                                sum = partial;
                            }
                            codePoints[length] = codec.encode(sum);
                            // (length | 1) + (length & 1) equals length + 1, because (a | b) + (a
                            // & b) = a + b; 0 becomes 1 and 1 becomes 2.
                            length = (length | 1) + (length & 1);
                        }
                        value = new String(codePoints, 0, length);
                    }
                    isChangeVersion = value;
                    return null;
                }
            case 14:
                {
                    // Decodes the marker and compares it with the stored value
                    int seed = MixSeed.get();
                    // The AND/OR form here is seed XOR 0x7016, kept to 16 bits, and the short is
                    // sign-extended when it is added as an int below.
                    short key = (short) (~seed & 0x7016 | ~0x7016 & seed);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("f");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        // With carry and sum both equal to key, the first loop leaves sum at 2·key
                        // (key ^ key is 0, and the carry is key << 1), and the second loop adds
                        // key again, giving 3·key.
                        int carry = key;
                        int sum = carry;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        int secondCarry = key;
                        while (secondCarry != 0) {
                            int partial = sum ^ secondCarry;
                            secondCarry = (secondCarry & sum) << 1;
                            sum = partial;
                        }
                        // (sum & length) + (sum | length) equals sum + length, so each character
                        // is decoded minus (3·key + position) before being encoded back.
                        codePoints[length] = codec.encode(decoded - ((sum & length) + (sum | length)));
                        length++;
                    }
                    // equalsIgnoreCase returns false for a null argument, so a field never set by
                    // JSON or by the setter makes the getter report false.
                    return new String(codePoints, 0, length).equalsIgnoreCase(isChangeVersion);
                }
            case 15:
                {
                    String value;
                    if ((Boolean) args[0]) {
                        // Both branches pass a key reduced to a short; XOR with XorSeed and the
                        // AND/OR mask with ShortSeed are the only ways the two stored strings
                        // differ in key.
                        value = KeyDecoder.decode("D", (short) (MixSeed.get() ^ 0x2fa52a8b ^ XorSeed.get()));
                    } else {
                        int seed = MixSeed.get();
                        int mask = ~seed & 0x2fa5085b | 0xd05af7a4 & seed;
                        int other = ShortSeed.get();
                        value = MaskDecoder.decode(")", (short) (mask & ~other | ~mask & other));
                    }
                    isChargeTips = value;
                    return null;
                }
            case 16:
                {
                    // Only the low 16 bits of OffsetSeed XOR the constant survive the short cast.
                    short key = (short) (OffsetSeed.get() ^ 0xffff92f1);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("e");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        // doubled is 2·key, and subtracting (doubled & length) + (doubled |
                        // length) removes 2·key + position from each character.
                        int doubled = key + key;
                        codePoints[length] = codec.encode(decoded - ((doubled & length) + (doubled | length)));
                        // Adds 1 to length with the same XOR-and-carry loop: for length 3 it
                        // passes 2/2, 0/4 and ends at 4.
                        int carry = 1;
                        while (carry != 0) {
                            int partial = length ^ carry;
                            carry = (length & carry) << 1;
                            length = partial;
                        }
                    }
                    return new String(codePoints, 0, length).equalsIgnoreCase(isChargeTips);
                }
            case 17:
                {
                    String value;
                    if ((Boolean) args[0]) {
                        int seed = StepSeed.get();
                        short key = (short) (~seed & 0x7775 | ~0x7775 & seed);
                        short step = (short) (StepSeed.get() ^ 0x7210);
                        int[] codePoints = new int[1];
                        CharCursor cursor = new CharCursor("c");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            // The table index wraps with length % table.length, so any position
                            // maps to a valid entry.
                            short[] table = KeyTable.KEYS;
                            short tableKey = table[length % table.length];
                            int offset = length * step;
                            // Java gives + higher precedence than ^, so this subtracts tableKey ^
                            // (offset + key), where (offset & key) + (offset | key) is offset +
                            // key.
                            codePoints[length] = codec.encode(decoded - (tableKey ^ (offset & key) + (offset | key)));
                            length++;
                        }
                        value = new String(codePoints, 0, length);
                    } else {
                        int flipped = FlipSeed.get() ^ 0xb45aada5;
                        int seed = MixSeed.get();
                        short key = (short) ((~flipped | ~seed) & (seed | flipped));
                        int[] codePoints = new int[1];
                        CharCursor cursor = new CharCursor("G");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] table = KeyTable.KEYS;
                            // As in the other branch, + binds before ^: the amount subtracted is
                            // the table entry XOR (key + position).
                            codePoints[length] = codec.encode(decoded - (table[length % table.length] ^ (key & length) + (key | length)));
                            int carry = 1;
                            while (carry != 0) {
                                int partial = length ^ carry;
                                carry = (length & carry) << 1;
                                length = partial;
                            }
                        }
                        value = new String(codePoints, 0, length);
                    }
                    isMPAShowEmail = value;
                    return null;
                }
            case 18:
                {
                    int seed = XorSeed.get();
                    int offsetSeed = OffsetSeed.get();
                    // Each AND/OR pair is an XOR of its two operands, with one operand's constant
                    // written as the complement of the other's; only the short casts decide the
                    // bits DualKeyDecoder sees.
                    int mask = (~offsetSeed | 0xcec65fbd) & (0x3139a042 | offsetSeed);
                    short firstKey = (short) ((~seed & 0x59a60ed7 | 0xa659f128 & seed) ^ XorSeed.get());
                    int other = XorSeed.get();
                    return DualKeyDecoder.decode("*", firstKey, (short) ((~mask | ~other) & (other | mask))).equalsIgnoreCase(isMPAShowEmail);
                }
            case 19:
                {
                    String value;
                    if ((Boolean) args[0]) {
                        int seed = MaskSeed.get();
                        int mask = (~seed | 0x9ab136c3) & (0x654ec93c | seed);
                        int mixed = MixSeed.get();
                        int second = MixSeed.get();
                        value = TwinKeyDecoder.decode("\u001d", (short) (mask & ~mixed | ~mask & mixed), (short) (~second & 0x1ca6 | ~0x1ca6 & second));
                    } else {
                        int offset = OffsetSeed.get() ^ 0xcec67134;
                        int dispatchSeed = DispatchKey.get();
                        short key = (short) (offset ^ OffsetSeed.get());
                        short shift = (short) ((~dispatchSeed | 0x7c4c5d89) & (0x83b3a276 | dispatchSeed) ^ OffsetSeed.get());
                        int[] codePoints = new int[1];
                        CharCursor cursor = new CharCursor("8");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            int sum = key + length;
                            // (sum & decoded) + (decoded | sum) equals decoded + sum, so each
                            // character becomes decoded + key + position − shift.
                            codePoints[length] = codec.encode((sum & decoded) + (decoded | sum) - shift);
                            int carry = 1;
                            while (carry != 0) {
                                int partial = length ^ carry;
                                carry = (length & carry) << 1;
                                length = partial;
                            }
                        }
                        value = new String(codePoints, 0, length);
                    }
                    isMPAShowMobile = value;
                    return null;
                }
            case 20:
                {
                    int flipped = ShortSeed.get() ^ 0xf7327c3f;
                    int seed = StepSeed.get();
                    short key = (short) ((~seed | 0xfffff560) & (seed | 0xa9f));
                    int other = StepSeed.get();
                    // (~a | ~b) & (b | a) is a XOR b, so shift is the ShortSeed-derived value XOR
                    // a second StepSeed read.
                    short shift = (short) ((~flipped | ~other) & (other | flipped));
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("-");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                        // Subtracts key + position, written as (key & length) + (key | length),
                        // and then shift from each decoded character.
                        codePoints[length] = codec.encode(codec.decode(codePoint) - ((key & length) + (key | length)) - shift);
                        length = (length | 1) + (length & 1);
                    }
                    return new String(codePoints, 0, length).equalsIgnoreCase(isMPAShowMobile);
                }
            case 21:
                {
                    String value;
                    if ((Boolean) args[0]) {
                        // Only the true branch uses a decoder class; the false branch builds its
                        // string inline from XorSeed.
                        value = ShortKeyDecoder.decode("V", (short) (XorSeed.get() ^ 0x71bd));
                    } else {
                        int seed = XorSeed.get();
                        short key = (short) (~seed & 0x6941 | ~0x6941 & seed);
                        int[] codePoints = new int[1];
                        CharCursor cursor = new CharCursor("I");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.next();
                            ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                            int decoded = codec.decode(codePoint);
                            short[] table = KeyTable.KEYS;
                            short tableKey = table[length % table.length];
                            // Doubles key with the XOR-and-carry loop, since adding key to itself
                            // leaves zero XOR and a carry of key shifted left by one.
                            int carry = key;
                            int doubled = carry;
                            while (carry != 0) {
                                int partial = doubled ^ carry;
                                carry = (carry & doubled) << 1;
                                doubled = partial;
                            }
                            int sum = doubled + length;
                            // (~a | ~b) & (a | b) is a XOR b, so mixed is the table entry XOR
                            // (2·key + position), which the next line adds to decoded.
                            int mixed = (~tableKey | ~sum) & (tableKey | sum);
                            codePoints[length] = codec.encode((mixed & decoded) + (decoded | mixed));
                            length++;
                        }
                        value = new String(codePoints, 0, length);
                    }
                    isUse4DBC = value;
                    return null;
                }
            case 22:
                {
                    int seed = ShortSeed.get();
                    short key = (short) ((~seed & 0xf73214d1 | 0x8cdeb2e & seed) ^ MixSeed.get());
                    short step = (short) (MixSeed.get() ^ 0x7595);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("'");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        int offset = length * step;
                        // ~offset & key | ~key & offset is offset XOR key; the loop below then
                        // adds decoded to it without using +.
                        int sum = ~offset & key | ~key & offset;
                        while (decoded != 0) {
                            int partial = sum ^ decoded;
                            decoded = (decoded & sum) << 1;
                            sum = partial;
                        }
                        codePoints[length] = codec.encode(sum);
                        length++;
                    }
                    return new String(codePoints, 0, length).equalsIgnoreCase(isUse4DBC);
                }
            // Write cases cast args[0] to the field's type, so a wrong type throws
            // ClassCastException and a missing argument throws ArrayIndexOutOfBoundsException.
            case 23:
                appZipSsCode = (String) args[0];
                return null;
            case 24:
                authorityResult = (AuthorityResult) args[0];
                return null;
            case 25:
                businessResult = (BusinessResult) args[0];
                return null;
            case 26:
                // Unboxes an Integer, so passing null here throws NullPointerException instead of
                // clearing the rate.
                chargeTipsRate = (Integer) args[0];
                return null;
            case 27:
                forceUpdate = (String) args[0];
                return null;
            case 28:
                merWalletResult = (MerWalletResult) args[0];
                return null;
            case 29:
                merchantName = (String) args[0];
                return null;
            case 30:
                mpaDownloadURL = (String) args[0];
                return null;
            case 31:
                sid = (String) args[0];
                return null;
            case 32:
                smartPayMID = (String) args[0];
                return null;
            case 33:
                smartPayTID = (String) args[0];
                return null;
            case 34:
                walletResult = (WalletResult) args[0];
                return null;
            default:
                // Passes the reduced code, not the original index, to the base class, so the base
                // sees a value already below the divisor.
                return super.dispatch(code, args);
        }
    }

    @Override
    public Object dispatch(int index, Object... args) {
        // Overrides the base entry point so that a dispatch call on this type goes through this
        // class's switch first and reaches the base class only by the default case.
        return accessField(index, args);
    }

    /**
     * Each getter casts the Object from accessField; reference casts let null through, while the
     * int getter's unboxing does not.
     */
    public String getAppZipSsCode() {
        return (String) accessField(14837);
    }

    public AuthorityResult getAuthorityResult() {
        return (AuthorityResult) accessField(96436);
    }

    public int getChargeTipsRate() {
        return (Integer) accessField(3713);
    }

    public String getForceUpdate() {
        return (String) accessField(218836);
    }

    public MerWalletResult getMerWalletResult() {
        return (MerWalletResult) accessField(81604);
    }

    public String getMerchantName() {
        return (String) accessField(359780);
    }

    public String getMpaDownloadURL() {
        return (String) accessField(200294);
    }

    public String getSID() {
        return (String) accessField(85316);
    }

    public String getSmartPayMID() {
        return (String) accessField(241095);
    }

    public String getSmartPayTID() {
        return (String) accessField(14847);
    }

    public WalletResult getWalletResult() {
        return (WalletResult) accessField(59356);
    }

    public void setAppZipSsCode(String appZipSsCode) {
        accessField(267071, appZipSsCode);
    }

    public void setAuthorityResult(AuthorityResult result) {
        accessField(207728, result);
    }

    public void setBusinessResult(BusinessResult result) {
        accessField(241110, result);
    }

    /**
     * The int is autoboxed to Integer, which matches the (Integer) cast in the write case.
     */
    public void setChargeTipsRate(int chargeTipsRate) {
        accessField(66788, chargeTipsRate);
    }

    public void setForceUpdate(String forceUpdate) {
        accessField(229985, forceUpdate);
    }

    public void setMerWalletResult(MerWalletResult result) {
        accessField(307875, result);
    }

    public void setMerchantName(String merchantName) {
        accessField(248532, merchantName);
    }

    public void setMpaDownloadURL(String mpaDownloadURL) {
        accessField(363512, mpaDownloadURL);
    }

    public void setSID(String sid) {
        accessField(59375, sid);
    }

    public void setSmartPayMID(String smartPayMID) {
        accessField(196609, smartPayMID);
    }

    public void setSmartPayTID(String smartPayTID) {
        accessField(363515, smartPayTID);
    }

    public void setWalletResult(WalletResult result) {
        accessField(74214, result);
    }
}

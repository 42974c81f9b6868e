/*
 * Defines the library's numeric status codes: zero for success, and 16-bit values with bit 15 set
 * (0x8000 and up) for every warning and error. Each commented group gets its own band of values,
 * and no two bands overlap. For example, reader codes use 0x8000–0x8011, card codes 0x8100–0x81FF,
 * TAPS response codes 0x8300–0x8363 and execution codes 0x8800–0x8841, so the band a value falls
 * in tells which group declared it. The class holds only compile-time int constants, with no
 * methods or state.
 */
package com.fendatro.tapslib;

/**
 * The class is abstract and has no instance members, so it cannot be instantiated directly and is
 * reached through static references such as ipTapsErrMsg.EXECUTE_OK. Every member is a
 * compile-time constant, so each one can serve as a case label in a switch.
 */
public abstract class ipTapsErrMsg {

    //common
    public static final int EXECUTE_OK = 0;
    //exe
    public static final int WARN_EXE_REVADV_ABORTSEND_BY_NEWCMD = 0x8840;
    /**
     * The two warnings, 0x8840 and 0x8841, are non-zero like every error, so a test against
     * EXECUTE_OK alone cannot tell a warning from a failure. Every other non-zero code in the
     * class is below 0x8840, so a value of 0x8840 or more is always one of these two warnings.
     */
    public static final int WARN_EXE_REVADV_ABORTSEND_BY_NOT_ENOUGH_TIME = 0x8841;
    /**
     * Input validation failures take 0x8800–0x8804 in the order listed. The output failure then
     * jumps to 0x8810, and the remaining execution failures to 0x8830, so 0x8805–0x880F and
     * 0x8811–0x882F are unassigned.
     */
    public static final int ERR_EXE_INPUT_FORMAT = 0x8800;
    public static final int ERR_EXE_INPUT_LENGTH = 0x8801;
    public static final int ERR_EXE_INPUT_CMD = 0x8802;
    public static final int ERR_EXE_INPUT_BCC = 0x8803;
    public static final int ERR_EXE_INPUT_INFO = 0x8804;
    public static final int ERR_EXE_OUTPUT_INFO = 0x8810;
    /**
     * The initialisation, timeout and run-slot codes are contiguous from 0x8830 to 0x8834, in the
     * order listed.
     */
    public static final int ERR_EXE_INI_ADDR2IP_FAIL = 0x8830;
    public static final int ERR_EXE_EXECUTE_TIMEOUT = 0x8831;
    public static final int ERR_EXE_RUNSLOT_INIT_ERROR = 0x8832;
    public static final int ERR_EXE_RUNSLOT_ADD_ERROR = 0x8833;
    /**
     * At 0x8834, this is the highest error value in the class; only the two warnings above it lie
     * higher.
     */
    public static final int ERR_EXE_RUNSLOT_DEL_ERROR = 0x8834;


    //taps response code
    public static final int ERR_TAPS_RESPONSE_CODE_00 = 0x8300;
    /**
     * Each ERR_TAPS_RESPONSE_CODE_nn equals 0x8300 plus the decimal nn. Code 01 gives 0x8301, code
     * 10 gives 0x8300 + 10 = 0x830A, and code 99 gives 0x8363. Mapping a numeric response r in
     * 0..99 to its constant is therefore just 0x8300 + r, with no lookup.
     */
    public static final int ERR_TAPS_RESPONSE_CODE_01 = 0x8301;
    public static final int ERR_TAPS_RESPONSE_CODE_02 = 0x8302;
    public static final int ERR_TAPS_RESPONSE_CODE_03 = 0x8303;
    public static final int ERR_TAPS_RESPONSE_CODE_04 = 0x8304;
    public static final int ERR_TAPS_RESPONSE_CODE_05 = 0x8305;
    public static final int ERR_TAPS_RESPONSE_CODE_06 = 0x8306;
    public static final int ERR_TAPS_RESPONSE_CODE_07 = 0x8307;
    public static final int ERR_TAPS_RESPONSE_CODE_08 = 0x8308;
    public static final int ERR_TAPS_RESPONSE_CODE_09 = 0x8309;
    /**
     * The suffix is decimal while the value is hexadecimal. So 0x830A stands for response 10, not
     * for a response written 0A, and 0x8310 further down stands for response 16.
     */
    public static final int ERR_TAPS_RESPONSE_CODE_10 = 0x830A;
    public static final int ERR_TAPS_RESPONSE_CODE_11 = 0x830B;
    public static final int ERR_TAPS_RESPONSE_CODE_12 = 0x830C;
    public static final int ERR_TAPS_RESPONSE_CODE_13 = 0x830D;
    public static final int ERR_TAPS_RESPONSE_CODE_14 = 0x830E;
    public static final int ERR_TAPS_RESPONSE_CODE_15 = 0x830F;
    public static final int ERR_TAPS_RESPONSE_CODE_16 = 0x8310;
    public static final int ERR_TAPS_RESPONSE_CODE_17 = 0x8311;
    public static final int ERR_TAPS_RESPONSE_CODE_18 = 0x8312;
    public static final int ERR_TAPS_RESPONSE_CODE_19 = 0x8313;
    public static final int ERR_TAPS_RESPONSE_CODE_20 = 0x8314;
    public static final int ERR_TAPS_RESPONSE_CODE_21 = 0x8315;
    public static final int ERR_TAPS_RESPONSE_CODE_22 = 0x8316;
    public static final int ERR_TAPS_RESPONSE_CODE_23 = 0x8317;
    public static final int ERR_TAPS_RESPONSE_CODE_24 = 0x8318;
    public static final int ERR_TAPS_RESPONSE_CODE_25 = 0x8319;
    public static final int ERR_TAPS_RESPONSE_CODE_26 = 0x831A;
    public static final int ERR_TAPS_RESPONSE_CODE_27 = 0x831B;
    public static final int ERR_TAPS_RESPONSE_CODE_28 = 0x831C;
    public static final int ERR_TAPS_RESPONSE_CODE_29 = 0x831D;
    public static final int ERR_TAPS_RESPONSE_CODE_30 = 0x831E;
    public static final int ERR_TAPS_RESPONSE_CODE_31 = 0x831F;
    public static final int ERR_TAPS_RESPONSE_CODE_32 = 0x8320;
    public static final int ERR_TAPS_RESPONSE_CODE_33 = 0x8321;
    public static final int ERR_TAPS_RESPONSE_CODE_34 = 0x8322;
    public static final int ERR_TAPS_RESPONSE_CODE_35 = 0x8323;
    public static final int ERR_TAPS_RESPONSE_CODE_36 = 0x8324;
    public static final int ERR_TAPS_RESPONSE_CODE_37 = 0x8325;
    public static final int ERR_TAPS_RESPONSE_CODE_38 = 0x8326;
    public static final int ERR_TAPS_RESPONSE_CODE_39 = 0x8327;
    public static final int ERR_TAPS_RESPONSE_CODE_40 = 0x8328;
    public static final int ERR_TAPS_RESPONSE_CODE_41 = 0x8329;
    public static final int ERR_TAPS_RESPONSE_CODE_42 = 0x832A;
    public static final int ERR_TAPS_RESPONSE_CODE_43 = 0x832B;
    public static final int ERR_TAPS_RESPONSE_CODE_44 = 0x832C;
    public static final int ERR_TAPS_RESPONSE_CODE_45 = 0x832D;
    public static final int ERR_TAPS_RESPONSE_CODE_46 = 0x832E;
    public static final int ERR_TAPS_RESPONSE_CODE_47 = 0x832F;
    public static final int ERR_TAPS_RESPONSE_CODE_48 = 0x8330;
    public static final int ERR_TAPS_RESPONSE_CODE_49 = 0x8331;
    public static final int ERR_TAPS_RESPONSE_CODE_50 = 0x8332;
    public static final int ERR_TAPS_RESPONSE_CODE_51 = 0x8333;
    public static final int ERR_TAPS_RESPONSE_CODE_52 = 0x8334;
    public static final int ERR_TAPS_RESPONSE_CODE_53 = 0x8335;
    public static final int ERR_TAPS_RESPONSE_CODE_54 = 0x8336;
    public static final int ERR_TAPS_RESPONSE_CODE_55 = 0x8337;
    public static final int ERR_TAPS_RESPONSE_CODE_56 = 0x8338;
    public static final int ERR_TAPS_RESPONSE_CODE_57 = 0x8339;
    public static final int ERR_TAPS_RESPONSE_CODE_58 = 0x833A;
    public static final int ERR_TAPS_RESPONSE_CODE_59 = 0x833B;
    public static final int ERR_TAPS_RESPONSE_CODE_60 = 0x833C;
    public static final int ERR_TAPS_RESPONSE_CODE_61 = 0x833D;
    public static final int ERR_TAPS_RESPONSE_CODE_62 = 0x833E;
    public static final int ERR_TAPS_RESPONSE_CODE_63 = 0x833F;
    public static final int ERR_TAPS_RESPONSE_CODE_64 = 0x8340;
    public static final int ERR_TAPS_RESPONSE_CODE_65 = 0x8341;
    public static final int ERR_TAPS_RESPONSE_CODE_66 = 0x8342;
    public static final int ERR_TAPS_RESPONSE_CODE_67 = 0x8343;
    public static final int ERR_TAPS_RESPONSE_CODE_68 = 0x8344;
    public static final int ERR_TAPS_RESPONSE_CODE_69 = 0x8345;
    public static final int ERR_TAPS_RESPONSE_CODE_70 = 0x8346;
    public static final int ERR_TAPS_RESPONSE_CODE_71 = 0x8347;
    public static final int ERR_TAPS_RESPONSE_CODE_72 = 0x8348;
    public static final int ERR_TAPS_RESPONSE_CODE_73 = 0x8349;
    public static final int ERR_TAPS_RESPONSE_CODE_74 = 0x834A;
    public static final int ERR_TAPS_RESPONSE_CODE_75 = 0x834B;
    public static final int ERR_TAPS_RESPONSE_CODE_76 = 0x834C;
    public static final int ERR_TAPS_RESPONSE_CODE_77 = 0x834D;
    public static final int ERR_TAPS_RESPONSE_CODE_78 = 0x834E;
    public static final int ERR_TAPS_RESPONSE_CODE_79 = 0x834F;
    public static final int ERR_TAPS_RESPONSE_CODE_80 = 0x8350;
    public static final int ERR_TAPS_RESPONSE_CODE_81 = 0x8351;
    public static final int ERR_TAPS_RESPONSE_CODE_82 = 0x8352;
    public static final int ERR_TAPS_RESPONSE_CODE_83 = 0x8353;
    public static final int ERR_TAPS_RESPONSE_CODE_84 = 0x8354;
    public static final int ERR_TAPS_RESPONSE_CODE_85 = 0x8355;
    public static final int ERR_TAPS_RESPONSE_CODE_86 = 0x8356;
    public static final int ERR_TAPS_RESPONSE_CODE_87 = 0x8357;
    public static final int ERR_TAPS_RESPONSE_CODE_88 = 0x8358;
    public static final int ERR_TAPS_RESPONSE_CODE_89 = 0x8359;
    public static final int ERR_TAPS_RESPONSE_CODE_90 = 0x835A;
    public static final int ERR_TAPS_RESPONSE_CODE_91 = 0x835B;
    public static final int ERR_TAPS_RESPONSE_CODE_92 = 0x835C;
    public static final int ERR_TAPS_RESPONSE_CODE_93 = 0x835D;
    public static final int ERR_TAPS_RESPONSE_CODE_94 = 0x835E;
    public static final int ERR_TAPS_RESPONSE_CODE_95 = 0x835F;
    public static final int ERR_TAPS_RESPONSE_CODE_96 = 0x8360;
    public static final int ERR_TAPS_RESPONSE_CODE_97 = 0x8361;
    public static final int ERR_TAPS_RESPONSE_CODE_98 = 0x8362;
    /**
     * The last response, 99, ends this band at 0x8363. Values 0x8364–0x837F are unassigned, so any
     * value from 0x8300 to 0x8363 converts back to its response number by subtracting 0x8300; for
     * example, 0x8363 − 0x8300 = 0x63 = 99.
     */
    public static final int ERR_TAPS_RESPONSE_CODE_99 = 0x8363;

    //taps
    public static final int ERR_TAPS_JSON_INIT_FAIL = 0x8380;
    /**
     * The general TAPS codes are twenty values filling 0x8380–0x8393 with no gaps. The JSON codes
     * here are separate from the ERR_JSON_ group at 0x8240, so ERR_TAPS_JSON_INIT_FAIL (0x8380)
     * never equals ERR_JSON_INIT_FAIL (0x8240).
     */
    public static final int ERR_TAPS_JSON_ALLCATION_FAIL = 0x8381;
    public static final int ERR_TAPS_JSON_SERIALIZE_FAIL = 0x8382;
    public static final int ERR_TAPS_SEND_REQUEST_FAIL = 0x8383;
    public static final int ERR_TAPS_RECEIVE_RESPONSE_FAIL = 0x8384;
    public static final int ERR_TAPS_BUFFER_OVERRUN = 0x8385;
    public static final int ERR_TAPS_NET_COMM_FAIL = 0x8386;
    public static final int ERR_TAPS_RESPONSE_PARSE_ERROR = 0x8387;
    public static final int ERR_TAPS_RESPONSE_FORMAT_ERROR = 0x8388;
    public static final int ERR_TAPS_RESPONSE_DATA_ERROR = 0x8389;
    public static final int ERR_TAPS_TRANS_NOT_FOUND = 0x838A;
    /**
     * The listing order differs from the value order here. ADD_TAG_FAIL is 0x838C, while
     * TAG_NOT_FOUND, listed after it, is 0x838B, so sorting by value swaps these two lines.
     */
    public static final int ERR_TAPS_ADD_TAG_FAIL = 0x838C;
    public static final int ERR_TAPS_TAG_NOT_FOUND = 0x838B;
    public static final int ERR_TAPS_SAM_FAIL = 0x838D;
    public static final int ERR_TAPS_INIT_REQUEST_FAIL = 0x838E;
    public static final int ERR_TAPS_GET_TIME_FAIL = 0x838F;
    public static final int ERR_TAPS_REVERSAL_UNSEND = 0x8390;
    public static final int ERR_TAPS_REVERSAL_FAIL = 0x8391;
    public static final int ERR_TAPS_ADVICE_FAIL = 0x8392;
    public static final int ERR_TAPS_VERIFY_ATAC_FAIL = 0x8393;

    //json
    public static final int ERR_JSON_INIT_FAIL = 0x8240;
    /**
     * The JSON codes use 0x8240–0x8244, contiguously. A comparison has to name the exact group's
     * constant, because the similarly named TAPS-level codes carry different values.
     */
    public static final int ERR_JSON_OUTPUT_STREAM_FAIL = 0x8241;
    public static final int ERR_JSON_SERIALIZE_HEAD_FAIL = 0x8242;
    public static final int ERR_JSON_SERIALIZE_VALUE_FAIL = 0x8243;
    public static final int ERR_JSON_BUFFER_OVERRUN = 0x8244;

    //net
    public static final int ERR_NET_CTR_DRBG_SEED = 0x82C0;
    /**
     * The network codes span 0x82C0–0x82CB, twelve values with no gaps. ERR_NET_WOULD_BLOCK
     * (0x82C7) differs from ERR_SOCK_WOULD_BLOCK (0x8286), and ERR_NET_TIMEOUT (0x82CA) differs
     * from ERR_RW_TIMEOUT (0x800B) and ERR_EXE_EXECUTE_TIMEOUT (0x8831). A check for any of these
     * conditions therefore has to name each relevant constant.
     */
    public static final int ERR_NET_SSL_CONFIG = 0x82C1;
    public static final int ERR_NET_SSL_SET_HOSTNAME = 0x82C2;
    public static final int ERR_NET_WRITE_FAIL = 0x82C3;
    public static final int ERR_NET_READ_FAIL = 0x82C4;
    public static final int ERR_NET_SSL_SETUP = 0x82C5;
    public static final int ERR_NET_SSL_HANDSHAKE_FAIL = 0x82C6;
    public static final int ERR_NET_WOULD_BLOCK = 0x82C7;
    public static final int ERR_NET_TLS_SHUT_DOWN = 0x82C8;
    public static final int ERR_NET_X509_PARSE_FAIL = 0x82C9;
    public static final int ERR_NET_TIMEOUT = 0x82CA;
    public static final int ERR_NET_BUFFER_OVERRUN = 0x82CB;

    //socket
    public static final int ERR_SOCK_STARTUP_FAIL = 0x8280;
    /**
     * The socket codes run from 0x8280 to 0x8287, between the JSON band (0x8240) and the network
     * band (0x82C0).
     */
    public static final int ERR_SOCK_SOCKET_FAIL = 0x8281;
    public static final int ERR_SOCK_SET_NONBLOCK_FAIL = 0x8282;
    public static final int ERR_SOCK_CONNECT_FAIL = 0x8283;
    public static final int ERR_SOCK_UNWRITABLE = 0x8284;
    public static final int ERR_SOCK_UNREADABLE = 0x8285;
    public static final int ERR_SOCK_WOULD_BLOCK = 0x8286;
    public static final int ERR_SOCK_CONNECTION_RESET = 0x8287;

    //lib
    public static final int ERR_LIB_RECORD_NOT_READY = 0x83C0;
    /**
     * Several library codes share a name stem with codes in other groups but have their own
     * values. ERR_LIB_RECORD_IS_DIRTY is 0x83C1 against ERR_CARD_RECORD_IS_DIRTY at 0x810B,
     * ERR_LIB_CARD_LOCKED is 0x83C2 against ERR_CARD_CARD_LOCKED at 0x8115, and
     * ERR_LIB_REVERSAL_UNSEND is 0x83C5 against ERR_TAPS_REVERSAL_UNSEND at 0x8390.
     */
    public static final int ERR_LIB_RECORD_IS_DIRTY = 0x83C1;
    public static final int ERR_LIB_CARD_LOCKED = 0x83C2;
    public static final int ERR_LIB_ADVICE_UNSEND = 0x83C3;
    public static final int ERR_LIB_ADVICE_NOT_FOUND = 0x83C4;
    public static final int ERR_LIB_REVERSAL_UNSEND = 0x83C5;
    public static final int ERR_LIB_REVERSAL_NOT_FOUND = 0x83C6;
    public static final int ERR_LIB_SIGNON_NOT_YET = 0x83C7;
    public static final int ERR_LIB_SIGNON_ALREADY = 0x83C8;
    public static final int ERR_LIB_SIGNON_PASSWORD = 0x83C9;
    public static final int ERR_LIB_FILE_CHECKSUM = 0x83CA;
    public static final int ERR_LIB_INPUT_INFO = 0x83CB;
    public static final int ERR_LIB_NOVALID_TXNTYPE = 0x83CC;
    public static final int ERR_LIB_NOVALID_TXN_REQ = 0x83CD;
    public static final int ERR_LIB_INIT_NOT_YET = 0x83CE;
    public static final int ERR_LIB_CLOSE_BATCH_NOT_YET = 0x83CF;
    public static final int ERR_LIB_CARD_GET_BACK = 0x83D0;
    public static final int ERR_LIB_ADVICE_CREATE_FAIL = 0x83D1;
    public static final int ERR_LIB_CLOSE_BATCH_NOT_BALANCE = 0x83D2;
    public static final int ERR_LIB_TXN_REPEAT = 0x83D2;
    /**
     * The value 0x83E0 stands alone, with 0x83D3–0x83DF below it and 0x83E1–0x83EF above it
     * unassigned.
     */
    public static final int ERR_LIB_INVALID_TXN_CLASS = 0x83E0;
    /**
     * The offline codes fill 0x83F0–0x83F5 but are not listed in value order: 0x83F2–0x83F5 come
     * first, followed by 0x83F1 and then 0x83F0 at the end.
     */
    public static final int ERR_LIB_ADVICE_OFFLINE_READ_FAIL = 0x83F2;
    public static final int ERR_LIB_ADVICE_OFFLINE_VERIFY_FAIL = 0x83F3;
    public static final int ERR_LIB_ADVICE_OFFLINE_INIT_FAIL = 0x83F4;
    public static final int ERR_LIB_ADVICE_OFFLINE_BYPASS_NOT_ALLOW = 0x83F5;
    public static final int ERR_LIB_EXPIRED_OFFLINE_TXN_TIME = 0x83F1;
    public static final int ERR_LIB_INVALID_OFFLINE_TXN_VALUE = 0x83F0;
    /**
     * The water-level codes, 0x8400 and 0x8401, sit just past the 0x83C0–0x83FF stretch that the
     * other library codes use. A range test on 0x83C0–0x83FF alone would miss them.
     */
    public static final int ERR_LIB_WATER_LEVEL_NOT_ENOUGH = 0x8400;
    public static final int ERR_LIB_WATER_LEVEL_ALERT = 0x8401;

    //misc
    public static final int ERR_MISC_GET_TIME_FAIL = 0x8200;
    /**
     * The misc codes 0x8200–0x8209 are contiguous. ERR_MISC_GET_TIME_FAIL (0x8200) is a separate
     * value from ERR_TAPS_GET_TIME_FAIL (0x838F) and ERR_UTIL_GET_TIME_FAIL (0x8041).
     */
    public static final int ERR_MISC_GET_RANDOM_FAIL = 0x8201;
    public static final int ERR_MISC_NOT_ENOUGH_SPACE = 0x8202;
    public static final int ERR_MISC_FILE_OPEN_ERROR = 0x8203;
    public static final int ERR_MISC_FILE_READ_ERROR = 0x8204;
    public static final int ERR_MISC_FILE_WRITE_ERROR = 0x8205;
    public static final int ERR_MISC_FILE_CLOSE_ERROR = 0x8206;
    public static final int ERR_MISC_FILE_REMOVE_ERROR = 0x8207;
    public static final int ERR_MISC_FILE_RENAME_ERROR = 0x8208;
    public static final int ERR_MISC_FILE_SYNC_ERROR = 0x8209;

    /**
     * This code is set apart at 0x8210, leaving 0x820A–0x820F unassigned.
     */
    public static final int ERR_MISC_GET_DATA_FORMAT = 0x8210;

    //card
    public static final int ERR_CARD_GET_RECORD_INFO_FAIL = 0x8105;
    /**
     * The card codes fall into sub-bands within 0x8100–0x81FF. General codes use 0x8100–0x8126,
     * welfare codes 0x8130–0x8136, per-block read codes 0x8180–0x81B2 with a catch-all at 0x81BF,
     * and per-block write codes 0x81C0–0x81F2 with a catch-all at 0x81FF.
     */
    public static final int ERR_CARD_BLOCK_UNREAD = 0x8106;
    public static final int ERR_CARD_BAD_VALUE_BLOCK = 0x8107;
    public static final int ERR_CARD_VALIDATE_FAIL = 0x8108;
    public static final int ERR_CARD_NEED_DATA_FOR_WRITING = 0x8109;
    public static final int ERR_CARD_READ_CARD_INFO_BAD_BLOCK_NUMBER = 0x810A;
    public static final int ERR_CARD_RECORD_IS_DIRTY = 0x810B;
    public static final int ERR_CARD_COMMIT_FAIL = 0x810C;
    public static final int ERR_CARD_NOT_IMPLEMENTED = 0x810D;

    public static final int ERR_CARD_MIFARE_RESTORE_FAIL = 0x810E;
    public static final int ERR_CARD_MIFARE_TRANSFER_FAIL = 0x810F;
    public static final int ERR_CARD_MERGE_PURSE_ACTION_FAIL = 0x8110;
    public static final int ERR_CARD_PURSE_ACTION_FULL = 0x8111;
    /**
     * This code is listed ahead of 0x8112 and 0x8113, although its value, 0x8114, follows theirs.
     * Only the listing order differs; the values 0x8111–0x811F still run without a gap.
     */
    public static final int ERR_CARD_BAD_CARD_VERSION = 0x8114;
    public static final int ERR_CARD_BAD_ISSUE_CODE = 0x8112;
    public static final int ERR_CARD_CARD_EXPIRED = 0x8113;
    public static final int ERR_CARD_CARD_LOCKED = 0x8115;
    public static final int ERR_CARD_BAD_CARD_STATUS = 0x8116;
    public static final int ERR_CARD_BAD_CPD = 0x8117;
    public static final int ERR_CARD_PROFILE_EXPIRED = 0x8118;
    public static final int ERR_CARD_INVALID_CARD_TYPE = 0x8119;
    public static final int ERR_CARD_BAD_EV_FORMAT = 0x811A;
    public static final int ERR_CARD_BAD_BEV_FORMAT = 0x811B;
    public static final int ERR_CARD_UNEQUAL_EV_BEV = 0x811C;
    public static final int ERR_CARD_INVALID_TXN_VALUE = 0x811D;
    public static final int ERR_CARD_TXN_VALUE_OVER_MAX = 0x811E;
    public static final int ERR_CARD_OVER_MAX_DAILY_PAYMENT = 0x811F;

    /**
     * Values 0x8120–0x8126 continue the general card sequence. 0x8127–0x812F are unassigned before
     * the welfare codes begin.
     */
    public static final int ERR_CARD_INSUFFICIENT_EV = 0x8120;
    public static final int ERR_CARD_EV_OVER_MAX = 0x8121;
    public static final int ERR_CARD_CSN_NOT_THE_SAME = 0x8122;
    public static final int ERR_CARD_INVALID_AUTOLOAD_VALUE = 0x8123;
    public static final int ERR_CARD_NO_AUTOLOAD_RIGHT = 0x8124;
    public static final int ERR_CARD_BAD_MAX_EV = 0x8125;
    public static final int ERR_CARD_EV_OVER_AUTOLOAD_MAX = 0x8126;

    public static final int ERR_CARD_INVALID_WELFARE_CARD_TYPE = 0x8130;
    public static final int ERR_CARD_INVALID_WELFARE_PROVIDER = 0x8131;
    public static final int ERR_CARD_INVALID_WELFARE_IDENTITY = 0x8132;
    /**
     * The usage-limit pair is swapped against the listing: EXCEED is 0x8134, while INVALID, listed
     * after it, is 0x8133.
     */
    public static final int ERR_CARD_EXCEED_WELFARE_USAGE_LIMIT = 0x8134;
    public static final int ERR_CARD_INVALID_WELFARE_USAGE_LIMIT = 0x8133;
    public static final int ERR_CARD_EXCEED_WELFARE_REFUND_LIMIT = 0x8135;
    public static final int ERR_CARD_WELFARE_RESET_WHILE_REFUND = 0x8136;

    /**
     * These five codes, 0x8100–0x8104, fill the values below ERR_CARD_GET_RECORD_INFO_FAIL
     * (0x8105), even though they are listed after it.
     */
    public static final int ERR_CARD_GET_MIFARE_KEY_FAIL = 0x8100;
    public static final int ERR_CARD_GET_SECTOR_KEY_FAIL = 0x8101;
    public static final int ERR_CARD_AUTH_BLOCK_FAIL = 0x8102;
    public static final int ERR_CARD_READ_BLOCK_FAIL = 0x8103;
    public static final int ERR_CARD_READ_CARD_INFO_FAIL = 0x8104;
    /**
     * The generic read failure is 0x81BF, the top of the read band. The per-block codes below it
     * end at 0x81B2, leaving 0x81B3–0x81BE unassigned.
     */
    public static final int ERR_CARD_READ_FAIL = 0x81BF;
    /**
     * Each per-block read code is 0x8180 + 3 × sector + block, for sectors 00–16 and blocks 0–2.
     * Sector 05 block 1 gives 0x8180 + 15 + 1 = 0x8190. Going the other way, sector = (code −
     * 0x8180) / 3 and block = (code − 0x8180) % 3, which holds only for 0x8180–0x81B2.
     */
    public static final int ERR_CARD_READ_S00_B0_FAIL = 0x8180;
    public static final int ERR_CARD_READ_S00_B1_FAIL = 0x8181;
    public static final int ERR_CARD_READ_S00_B2_FAIL = 0x8182;
    public static final int ERR_CARD_READ_S01_B0_FAIL = 0x8183;
    public static final int ERR_CARD_READ_S01_B1_FAIL = 0x8184;
    public static final int ERR_CARD_READ_S01_B2_FAIL = 0x8185;
    public static final int ERR_CARD_READ_S02_B0_FAIL = 0x8186;
    public static final int ERR_CARD_READ_S02_B1_FAIL = 0x8187;
    public static final int ERR_CARD_READ_S02_B2_FAIL = 0x8188;
    public static final int ERR_CARD_READ_S03_B0_FAIL = 0x8189;
    public static final int ERR_CARD_READ_S03_B1_FAIL = 0x818A;
    public static final int ERR_CARD_READ_S03_B2_FAIL = 0x818B;
    public static final int ERR_CARD_READ_S04_B0_FAIL = 0x818C;
    public static final int ERR_CARD_READ_S04_B1_FAIL = 0x818D;
    public static final int ERR_CARD_READ_S04_B2_FAIL = 0x818E;
    public static final int ERR_CARD_READ_S05_B0_FAIL = 0x818F;
    public static final int ERR_CARD_READ_S05_B1_FAIL = 0x8190;
    public static final int ERR_CARD_READ_S05_B2_FAIL = 0x8191;
    public static final int ERR_CARD_READ_S06_B0_FAIL = 0x8192;
    public static final int ERR_CARD_READ_S06_B1_FAIL = 0x8193;
    public static final int ERR_CARD_READ_S06_B2_FAIL = 0x8194;
    public static final int ERR_CARD_READ_S07_B0_FAIL = 0x8195;
    public static final int ERR_CARD_READ_S07_B1_FAIL = 0x8196;
    public static final int ERR_CARD_READ_S07_B2_FAIL = 0x8197;
    public static final int ERR_CARD_READ_S08_B0_FAIL = 0x8198;
    public static final int ERR_CARD_READ_S08_B1_FAIL = 0x8199;
    public static final int ERR_CARD_READ_S08_B2_FAIL = 0x819A;
    public static final int ERR_CARD_READ_S09_B0_FAIL = 0x819B;
    public static final int ERR_CARD_READ_S09_B1_FAIL = 0x819C;
    public static final int ERR_CARD_READ_S09_B2_FAIL = 0x819D;
    public static final int ERR_CARD_READ_S10_B0_FAIL = 0x819E;
    public static final int ERR_CARD_READ_S10_B1_FAIL = 0x819F;
    /**
     * Sector 10 block 2 crosses into 0x81A0, since 0x8180 + 30 + 2 = 0x8180 + 0x20 = 0x81A0.
     */
    public static final int ERR_CARD_READ_S10_B2_FAIL = 0x81A0;
    public static final int ERR_CARD_READ_S11_B0_FAIL = 0x81A1;
    public static final int ERR_CARD_READ_S11_B1_FAIL = 0x81A2;
    public static final int ERR_CARD_READ_S11_B2_FAIL = 0x81A3;
    public static final int ERR_CARD_READ_S12_B0_FAIL = 0x81A4;
    public static final int ERR_CARD_READ_S12_B1_FAIL = 0x81A5;
    public static final int ERR_CARD_READ_S12_B2_FAIL = 0x81A6;
    public static final int ERR_CARD_READ_S13_B0_FAIL = 0x81A7;
    public static final int ERR_CARD_READ_S13_B1_FAIL = 0x81A8;
    public static final int ERR_CARD_READ_S13_B2_FAIL = 0x81A9;
    public static final int ERR_CARD_READ_S14_B0_FAIL = 0x81AA;
    public static final int ERR_CARD_READ_S14_B1_FAIL = 0x81AB;
    public static final int ERR_CARD_READ_S14_B2_FAIL = 0x81AC;
    public static final int ERR_CARD_READ_S15_B0_FAIL = 0x81AD;
    public static final int ERR_CARD_READ_S15_B1_FAIL = 0x81AE;
    public static final int ERR_CARD_READ_S15_B2_FAIL = 0x81AF;
    public static final int ERR_CARD_READ_S16_B0_FAIL = 0x81B0;
    public static final int ERR_CARD_READ_S16_B1_FAIL = 0x81B1;
    /**
     * At 0x8180 + 48 + 2 = 0x81B2, this is the highest per-block read code.
     */
    public static final int ERR_CARD_READ_S16_B2_FAIL = 0x81B2;

    /**
     * The generic write failure is 0x81FF, the top of the card band, matching ERR_CARD_READ_FAIL
     * (0x81BF) plus 0x40. It is listed before the per-block codes, although its value is above all
     * of them.
     */
    public static final int ERR_CARD_WRITE_FAIL = 0x81FF;
    /**
     * The write codes use the read layout shifted by 0x40: 0x81C0 + 3 × sector + block. Each write
     * code therefore equals its matching read code plus 0x40; for example, sector 10 block 2 is
     * 0x81A0 + 0x40 = 0x81E0.
     */
    public static final int ERR_CARD_WRITE_S00_B0_FAIL = 0x81C0;
    public static final int ERR_CARD_WRITE_S00_B1_FAIL = 0x81C1;
    public static final int ERR_CARD_WRITE_S00_B2_FAIL = 0x81C2;
    public static final int ERR_CARD_WRITE_S01_B0_FAIL = 0x81C3;
    public static final int ERR_CARD_WRITE_S01_B1_FAIL = 0x81C4;
    public static final int ERR_CARD_WRITE_S01_B2_FAIL = 0x81C5;
    public static final int ERR_CARD_WRITE_S02_B0_FAIL = 0x81C6;
    public static final int ERR_CARD_WRITE_S02_B1_FAIL = 0x81C7;
    public static final int ERR_CARD_WRITE_S02_B2_FAIL = 0x81C8;
    public static final int ERR_CARD_WRITE_S03_B0_FAIL = 0x81C9;
    public static final int ERR_CARD_WRITE_S03_B1_FAIL = 0x81CA;
    public static final int ERR_CARD_WRITE_S03_B2_FAIL = 0x81CB;
    public static final int ERR_CARD_WRITE_S04_B0_FAIL = 0x81CC;
    public static final int ERR_CARD_WRITE_S04_B1_FAIL = 0x81CD;
    public static final int ERR_CARD_WRITE_S04_B2_FAIL = 0x81CE;
    public static final int ERR_CARD_WRITE_S05_B0_FAIL = 0x81CF;
    public static final int ERR_CARD_WRITE_S05_B1_FAIL = 0x81D0;
    public static final int ERR_CARD_WRITE_S05_B2_FAIL = 0x81D1;
    public static final int ERR_CARD_WRITE_S06_B0_FAIL = 0x81D2;
    public static final int ERR_CARD_WRITE_S06_B1_FAIL = 0x81D3;
    public static final int ERR_CARD_WRITE_S06_B2_FAIL = 0x81D4;
    public static final int ERR_CARD_WRITE_S07_B0_FAIL = 0x81D5;
    public static final int ERR_CARD_WRITE_S07_B1_FAIL = 0x81D6;
    public static final int ERR_CARD_WRITE_S07_B2_FAIL = 0x81D7;
    public static final int ERR_CARD_WRITE_S08_B0_FAIL = 0x81D8;
    public static final int ERR_CARD_WRITE_S08_B1_FAIL = 0x81D9;
    public static final int ERR_CARD_WRITE_S08_B2_FAIL = 0x81DA;
    public static final int ERR_CARD_WRITE_S09_B0_FAIL = 0x81DB;
    public static final int ERR_CARD_WRITE_S09_B1_FAIL = 0x81DC;
    public static final int ERR_CARD_WRITE_S09_B2_FAIL = 0x81DD;
    public static final int ERR_CARD_WRITE_S10_B0_FAIL = 0x81DE;
    public static final int ERR_CARD_WRITE_S10_B1_FAIL = 0x81DF;
    public static final int ERR_CARD_WRITE_S10_B2_FAIL = 0x81E0;
    public static final int ERR_CARD_WRITE_S11_B0_FAIL = 0x81E1;
    public static final int ERR_CARD_WRITE_S11_B1_FAIL = 0x81E2;
    public static final int ERR_CARD_WRITE_S11_B2_FAIL = 0x81E3;
    public static final int ERR_CARD_WRITE_S12_B0_FAIL = 0x81E4;
    public static final int ERR_CARD_WRITE_S12_B1_FAIL = 0x81E5;
    public static final int ERR_CARD_WRITE_S12_B2_FAIL = 0x81E6;
    public static final int ERR_CARD_WRITE_S13_B0_FAIL = 0x81E7;
    public static final int ERR_CARD_WRITE_S13_B1_FAIL = 0x81E8;
    public static final int ERR_CARD_WRITE_S13_B2_FAIL = 0x81E9;
    public static final int ERR_CARD_WRITE_S14_B0_FAIL = 0x81EA;
    public static final int ERR_CARD_WRITE_S14_B1_FAIL = 0x81EB;
    public static final int ERR_CARD_WRITE_S14_B2_FAIL = 0x81EC;
    public static final int ERR_CARD_WRITE_S15_B0_FAIL = 0x81ED;
    public static final int ERR_CARD_WRITE_S15_B1_FAIL = 0x81EE;
    public static final int ERR_CARD_WRITE_S15_B2_FAIL = 0x81EF;
    public static final int ERR_CARD_WRITE_S16_B0_FAIL = 0x81F0;
    public static final int ERR_CARD_WRITE_S16_B1_FAIL = 0x81F1;
    /**
     * At 0x81C0 + 50 = 0x81F2, this is the highest per-block write code. Values 0x81F3–0x81FE stay
     * unassigned below the generic 0x81FF.
     */
    public static final int ERR_CARD_WRITE_S16_B2_FAIL = 0x81F2;


    //DES
    public static final int ERR_DES_BAD_DATA_LENGTH = 0x8050;
    /**
     * The DES codes occupy 0x8050–0x8055, between the utility codes at 0x8040 and the ICC codes at
     * 0x8060.
     */
    public static final int ERR_DES_BAD_KEY_LENGTH = 0x8051;
    public static final int ERR_DES_NOT_IMPLEMENTED = 0x8052;
    public static final int ERR_DES_BAD_IV_LENGTH = 0x8053;
    public static final int ERR_DES_TAG_CHECK_FAILED = 0x8054;
    public static final int ERR_DES_PADDING_CHECK_FAILED = 0x8055;

    //ICC
    public static final int ERR_ICC_ICC_MODULE_NOT_OPEN = 0x8060;
    /**
     * The ICC codes use 0x8060–0x8063. The ICC and SAM groups order their last two codes
     * oppositely: ICC has transmission at 0x8062 and decode at 0x8063, while SAM has decode at
     * 0x8082 and transmission at 0x8083.
     */
    public static final int ERR_ICC_GET_COMMAND_FAIL = 0x8061;
    public static final int ERR_ICC_ICC_MODULE_TRANSMISSION_FAIL = 0x8062;
    public static final int ERR_ICC_DECODE_COMMAND_FAIL = 0x8063;

    //Cashcard
    public static final int ERR_CAS_SC_SUCCESS = 0x8030;
    /**
     * The cash card codes use 0x8030–0x8032, directly after the gap that follows the reader band.
     */
    public static final int ERR_CAS_SC_FAIL = 0x8031;
    public static final int ERR_CAS_SC_INEFFECTIVE_DATA = 0x8032;

    //SAM
    public static final int ERR_SAM_ICC_MODULE_NOT_OPEN = 0x8080;
    /**
     * The SAM codes fill 0x8080–0x809C with no gaps: 29 values in the order listed.
     */
    public static final int ERR_SAM_GET_COMMAND_FAIL = 0x8081;
    public static final int ERR_SAM_DECODE_COMMAND_FAIL = 0x8082;
    public static final int ERR_SAM_ICC_MODULE_TRANSMISSION_FAIL = 0x8083;
    public static final int ERR_SAM_APDU_TRANSMISSION_FAIL = 0x8084;
    public static final int ERR_SAM_RESET_SAM_MODULR = 0x8085;
    public static final int ERR_SAM_NOT_IMPLEMENTED = 0x8086;
    public static final int ERR_SAM_APDU_BAD_RESPONSE = 0x8087;
    public static final int ERR_SAM_APDU_BAD_STATUS_WORD = 0x8088;
    public static final int ERR_SAM_BUFFER_OVERRUN = 0x8089;
    public static final int ERR_SAM_SELECT_AID_FAIL = 0x808A;
    public static final int ERR_SAM_SET_READER_NO_FAIL = 0x808B;
    public static final int ERR_SAM_GET_SAM_ID_FAIL = 0x808C;
    public static final int ERR_SAM_GET_DEV_RANDOM_FAIL = 0x808D;
    public static final int ERR_SAM_AUTHENTICATE_FAIL = 0x808E;
    public static final int ERR_SAM_CRYPTO_FAIL = 0x808F;
    public static final int ERR_SAM_GET_RANDOM_FIRST = 0x8090;
    public static final int ERR_SAM_RESEND_FAIL = 0x8091;
    public static final int ERR_SAM_NOT_AUTHENTICATED = 0x8092;
    public static final int ERR_SAM_VERIFY_CPD_FAIL = 0x8093;
    public static final int ERR_SAM_GET_MIFARE_KEYS_FIRST = 0x8094;
    public static final int ERR_SAM_BAD_RW_ID = 0x8095;
    public static final int ERR_SAM_WRONG_TYPE = 0x8096;
    public static final int ERR_SAM_READER_NO_CONFLICT = 0x8097;
    public static final int ERR_SAM_BAD_PARAMETER = 0x8098;
    public static final int ERR_SAM_GET_ATRC_FAIL = 0x8099;
    public static final int ERR_SAM_GET_ATAC_FAIL = 0x809A;
    public static final int ERR_SAM_GET_TAC_FAIL = 0x809B;
    public static final int ERR_SAM_GET_AAC_FAIL = 0x809C;


    //R/W
    public static final int ERR_RW_NOT_OPEN = 0x8000;
    /**
     * The reader codes fill 0x8000–0x8011, eighteen values and the lowest non-zero band. Because
     * 0x8000 is the smallest code in the class with bit 15 set, every non-zero value here is at
     * least 0x8000.
     */
    public static final int ERR_RW_CREATE_FAIL = 0x8001;
    public static final int ERR_RW_GET_COMM_STATE = 0x8002;
    public static final int ERR_RW_SET_COMM_STATE = 0x8003;
    public static final int ERR_RW_SET_COMM_TIMEOUTS = 0x8004;
    public static final int ERR_RW_PURGE_COMM = 0x8005;
    public static final int ERR_RW_PACK_DLE = 0x8006;
    public static final int ERR_RW_WRITE_FAIL = 0x8007;
    public static final int ERR_RW_READ_FAIL = 0x8008;
    /**
     * BAD_RESPONSE (0x800A) is listed before WRONG_SN (0x8009), but the values remain contiguous.
     */
    public static final int ERR_RW_BAD_RESPONSE = 0x800A;
    public static final int ERR_RW_WRONG_SN = 0x8009;
    public static final int ERR_RW_TIMEOUT = 0x800B;
    public static final int ERR_RW_GET_COMMAND = 0x800C;
    public static final int ERR_RW_TRANSMISSION = 0x800D;
    public static final int ERR_RW_GET_RW_ID = 0x800E;
    public static final int ERR_RW_NO_CARD = 0x800F;
    public static final int ERR_RW_NOT_IMPLEMENTED = 0x8010;
    /**
     * The reader band ends at 0x8011, leaving 0x8012–0x802F free before the cash card codes at
     * 0x8030.
     */
    public static final int ERR_RW_MULTI_CARD = 0x8011;

    //util
    public static final int ERR_UTIL_ILL_FORMAT = 0x8040;
    /**
     * The utility codes, 0x8040–0x8041, sit between the cash card band, which ends at 0x8032, and
     * the DES band, which starts at 0x8050.
     */
    public static final int ERR_UTIL_GET_TIME_FAIL = 0x8041;
}

package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.CryptoUtil;
import app.loader.DualKeyDecoder;
import app.loader.FileUtil;
import app.loader.HelperUtil;
import app.loader.KeyPairDecoder;
import app.loader.KeyTable;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.ReflectionBridge;
import app.loader.ReflectionUtil;
import app.loader.SecureRandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.SingleKeyDecoder;
import app.loader.StringDecoder;
import app.loader.TwisterRandom;

public class WSDLAdditionalData2007Response extends WSDLAdditionalDataBaseResponse {

    /** 遠端資料使用到的類別 */

    // 退貨總金額筆數
    @SerializedName("RefundAmountCount")
    private String refundAmountCount;

    // AE退貨總金額筆數
    @SerializedName("RefundAmountCountAE")
    private String refundAmountCountAE;

    // CUP退貨總金額筆數
    @SerializedName("RefundAmountCountCUP")
    private String refundAmountCountCUP;

    // 分期退貨總金額筆數
    @SerializedName("RefundAmountCountInst")
    private String refundAmountCountInst;

    // 紅利退貨總金額筆數
    @SerializedName("RefundAmountCountRwd")
    private String refundAmountCountRwd;

    // SPay退貨總金額筆數
    @SerializedName("RefundAmountCountSPay")
    private String refundAmountCountSPay;

    // 退貨筆數
    @SerializedName("RefundCount")
    private String refundCount;

    // AE退貨筆數
    @SerializedName("RefundCountAE")
    private String refundCountAE;

    // CUP退貨筆數
    @SerializedName("RefundCountCUP")
    private String refundCountCUP;

    // 分期退貨筆數
    @SerializedName("RefundCountInst")
    private String refundCountInst;

    // 紅利退貨筆數
    @SerializedName("RefundCountRwd")
    private String refundCountRwd;

    // SPay退貨筆數
    @SerializedName("RefundCountSPay")
    private String refundCountSPay;

    // 消費總金額筆數
    @SerializedName("SaleAmountCount")
    private String saleAmountCount;

    // AE消費總金額筆數
    @SerializedName("SaleAmountCountAE")
    private String saleAmountCountAE;

    // CUP消費總金額筆數
    @SerializedName("SaleAmountCountCUP")
    private String saleAmountCountCUP;

    // 分期消費總金額筆數
    @SerializedName("SaleAmountCountInst")
    private String saleAmountCountInst;

    // 紅利消費總金額筆數
    @SerializedName("SaleAmountCountRwd")
    private String saleAmountCountRwd;

    // SPay消費總金額筆數
    @SerializedName("SaleAmountCountSPay")
    private String saleAmountCountSPay;

    // 消費筆數
    @SerializedName("SaleCount")
    private String saleCount;

    // AE消費筆數
    @SerializedName("SaleCountAE")
    private String saleCountAE;

    // CUP消費筆數
    @SerializedName("SaleCountCUP")
    private String saleCountCUP;

    // 分期消費筆數
    @SerializedName("SaleCountInst")
    private String saleCountInst;

    // 紅利消費筆數
    @SerializedName("SaleCountRwd")
    private String saleCountRwd;

    // SPay消費筆數
    @SerializedName("SaleCountSPay")
    private String saleCountSPay;

    // Dispatches by member id; an empty field yields a decoded default value
    private Object handle(int id, Object... args) {
        int selector = id % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (selector) {
            case 1:
                if (refundAmountCount.isEmpty()) {
                    short key = (short) (SeedGenerator.getIntValue() ^ 0xffff8fe7);
                    int seed = SeedGenerator.getIntValue();
                    return CryptoUtil.decodeString("\u0006", key, (short) ((~seed | 0x4bb1) & (seed | 0xffffb44e)));
                }
                return refundAmountCount;
            case 2:
                if (refundAmountCountAE.isEmpty()) {
                    int seed = SecureRandomSource.nextInt();
                    int mask = (~seed | 0x19f29043) & (0xe60d6fbc | seed);
                    int keySeed = KeyTable.getSeed();
                    short key = (short) ((~keySeed | 0xffffa0bc) & (keySeed | 0x5f43));
                    int offsetSeed = KeyTable.getSeed();
                    short offset = (short) (mask & ~offsetSeed | ~mask & offsetSeed);
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("@");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int sum = key;
                        int carry = index;
                        while (carry != 0) {
                            int t = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = t;
                        }
                        decodedString[index] = charType.encode((sum & decodedChar) + (decodedChar | sum) - offset);
                        index++;
                    }
                    return new String(decodedString, 0, index);
                }
                return refundAmountCountAE;
            case 3:
                if (refundAmountCountCUP.isEmpty()) {
                    int seed = SeedState.getCachedInt();
                    short key = (short) ((~seed | 0x59a64013) & (0xa659bfec | seed) ^ SecureRandomSource2.nextInt3());
                    short offset = (short) (SecureRandomSource2.nextInt3() ^ 0xffffe2d3);
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("U");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        decodedString[index] = charType.encode(charType.decode(aChar) - ((key & index) + (key | index)) - offset);
                        int carry = 1;
                        while (carry != 0) {
                            int t = index ^ carry;
                            carry = (index & carry) << 1;
                            index = t;
                        }
                    }
                    return new String(decodedString, 0, index);
                }
                return refundAmountCountCUP;
            case 4:
                if (refundAmountCountInst.isEmpty()) {
                    int seed = RandomSource2.nextInt();
                    short key = (short) (~seed & ~0x595a | 0x595a & seed);
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("~");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        decodedString[index] = charType.encode(charType.decode(aChar) - (key ^ index));
                        index++;
                    }
                    return new String(decodedString, 0, index);
                }
                return refundAmountCountInst;
            case 5:
                if (refundAmountCountRwd.isEmpty()) {
                    int seed = RandomSource.nextInt();
                    return HelperUtil.decodeStringWithKey("w", (short) ((~seed | 0xffffc8f4) & (seed | 0x370b)));
                }
                return refundAmountCountRwd;
            case 6:
                if (refundAmountCountSPay.isEmpty()) {
                    int seed = KeyTable.getSeed();
                    int mask = (~seed | 0xf73258aa) & (0x8cda755 | seed);
                    int stepSeed = TwisterRandom.nextInt();
                    int keySeed = SecureRandomSource2.nextInt3();
                    short key = (short) (mask & ~keySeed | ~mask & keySeed);
                    short step = (short) ((~stepSeed & 0xd05abf1a | 0x2fa540e5 & stepSeed) ^ SecureRandomSource2.nextInt3());
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("\u0010");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int product = index * step;
                        int sum = ~product & key | ~key & product;
                        while (decodedChar != 0) {
                            int t = sum ^ decodedChar;
                            decodedChar = (decodedChar & sum) << 1;
                            sum = t;
                        }
                        decodedString[index] = charType.encode(sum);
                        int carry = 1;
                        while (carry != 0) {
                            int t = index ^ carry;
                            carry = (index & carry) << 1;
                            index = t;
                        }
                    }
                    return new String(decodedString, 0, index);
                }
                return refundAmountCountSPay;
            case 7:
                if (refundCount.isEmpty()) {
                    return StringDecoder.decodeWithXor("\u0019", (short) (RandomSource.nextInt() ^ 0x24b8));
                }
                return refundCount;
            case 8:
                if (refundCountAE.isEmpty()) {
                    int mask = RandomSource.nextInt() ^ 0x83b3f461;
                    int seed = RandomSource2.nextInt();
                    short key = (short) (mask & ~seed | ~mask & seed);
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("#");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int sum = key + key;
                        int carry = index;
                        while (carry != 0) {
                            int t = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = t;
                        }
                        while (decodedChar != 0) {
                            int t = sum ^ decodedChar;
                            decodedChar = (decodedChar & sum) << 1;
                            sum = t;
                        }
                        decodedString[index] = charType.encode(sum);
                        int increment = 1;
                        while (increment != 0) {
                            int t = index ^ increment;
                            increment = (index & increment) << 1;
                            index = t;
                        }
                    }
                    return new String(decodedString, 0, index);
                }
                return refundCountAE;
            case 9:
                if (refundCountCUP.isEmpty()) {
                    int seed = SecureRandomSource2.nextInt3();
                    short key = (short) ((~seed & 0x654e8ada | 0x9ab17525 & seed) ^ RandomSource.nextInt());
                    int seed2 = RandomSource.nextInt();
                    return KeyPairDecoder.decode("y", key, (short) (~seed2 & 0x5ea | ~0x5ea & seed2));
                }
                return refundCountCUP;
            case 10:
                if (refundCountInst.isEmpty()) {
                    int seed = SeedState.getCachedInt();
                    int seed2 = RandomSource2.nextInt();
                    return FileUtil.decodeShifted("*", (short) ((~seed2 | 0x553d) & (seed2 | 0xffffaac2)),
                            (short) ((~seed & 0xa6598b8f | 0x59a67470 & seed) ^ RandomSource2.nextInt()));
                }
                return refundCountInst;
            case 11:
                if (refundCountRwd.isEmpty()) {
                    int seed = KeyTable.getSeed();
                    return HelperUtil.decodeStringSimple("\u0007", (short) ((~seed & 0xf7320b13 | 0x8cdf4ec & seed) ^ KeyTable.getSeed()));
                }
                return refundCountRwd;
            case 12:
                if (refundCountSPay.isEmpty()) {
                    short key = (short) (SecureRandomSource.nextInt() ^ 0x1f6f);
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("U");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int triple = key + key + key;
                        decodedString[index] = charType.encode(decodedChar - ((triple & index) + (triple | index)));
                        index = (index | 1) + (index & 1);
                    }
                    return new String(decodedString, 0, index);
                }
                return refundCountSPay;
            case 13:
                if (saleAmountCount.isEmpty()) {
                    return SingleKeyDecoder.decode("!", (short) (TwisterRandom.nextInt() ^ 0x9fd));
                }
                return saleAmountCount;
            case 14:
                if (saleAmountCountAE.isEmpty()) {
                    int seed = SecureRandomSource2.nextInt3();
                    short key = (short) ((~seed | 0x348f) & (seed | 0xffffcb70));
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("C");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int sum = key + key + key;
                        int carry = index;
                        while (carry != 0) {
                            int t = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = t;
                        }
                        decodedString[index] = charType.encode(sum + decodedChar);
                        index = (index | 1) + (index & 1);
                    }
                    return new String(decodedString, 0, index);
                }
                return saleAmountCountAE;
            case 15:
                if (saleAmountCountCUP.isEmpty()) {
                    int seed = RandomSource.nextInt();
                    return StringDecoder.decodeWithSum("|", (short) ((~seed | 0xfffff64f) & (seed | 0x9b0)));
                }
                return saleAmountCountCUP;
            case 16:
                if (saleAmountCountInst.isEmpty()) {
                    return ReflectionBridge.decodeString("[", (short) (SecureRandomSource2.nextInt3() ^ 0xffffd385),
                            (short) (SecureRandomSource2.nextInt3() ^ 0xffffb524));
                }
                return saleAmountCountInst;
            case 17:
                if (saleAmountCountRwd.isEmpty()) {
                    int seed = SecureRandomSource.nextInt();
                    short key = (short) ((~seed | 0xffffec09) & (seed | 0x13f6));
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("\u0004");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        short[] keyTable = StringDecoder.keyTable;
                        decodedString[index] = charType.encode(decodedChar - (keyTable[index % keyTable.length] ^ key + index));
                        index++;
                    }
                    return new String(decodedString, 0, index);
                }
                return saleAmountCountRwd;
            case 18:
                if (saleAmountCountSPay.isEmpty()) {
                    int mask = RandomSource.nextInt() ^ 0x7c4c4cfc;
                    int mask2 = SecureRandomSource2.nextInt3() ^ 0x654eb2f9;
                    int seed = SecureRandomSource.nextInt();
                    int seed2 = SecureRandomSource.nextInt();
                    return ReflectionUtil.decodeStringWith("\u000f", (short) (mask & ~seed | ~mask & seed),
                            (short) (mask2 & ~seed2 | ~mask2 & seed2));
                }
                return saleAmountCountSPay;
            case 19:
                if (saleCount.isEmpty()) {
                    int mask = TwisterRandom.nextInt() ^ 0xd05a8f91;
                    int seed = SecureRandomSource2.nextInt3();
                    short key = (short) (mask & ~seed | ~mask & seed);
                    int stepSeed = SecureRandomSource2.nextInt3();
                    short step = (short) ((~stepSeed | 0x65ac) & (stepSeed | 0xffff9a53));
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("H");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        int decodedChar = charType.decode(aChar);
                        int product = index * step;
                        decodedString[index] = charType.encode(decodedChar - ((~product | ~key) & (product | key)));
                        index = (index | 1) + (index & 1);
                    }
                    return new String(decodedString, 0, index);
                }
                return saleCount;
            case 20:
                if (saleCountAE.isEmpty()) {
                    int seed = RandomSource2.nextInt();
                    int mask = (~seed | 0xb45ac5ee) & (0x4ba53a11 | seed);
                    int mask2 = SeedGenerator.getIntValue() ^ 0xcec65c5a;
                    int keySeed = RandomSource2.nextInt();
                    short key = (short) ((~mask | ~keySeed) & (keySeed | mask));
                    int offsetSeed = RandomSource2.nextInt();
                    short offset = (short) ((~mask2 | ~offsetSeed) & (offsetSeed | mask2));
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("`");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        decodedString[index] = charType.encode(key + index + charType.decode(aChar) - offset);
                        index++;
                    }
                    return new String(decodedString, 0, index);
                }
                return saleCountAE;
            case 21:
                if (saleCountCUP.isEmpty()) {
                    int seed = RandomSource2.nextInt();
                    int mask = (~seed | 0x4ba5457b) & (0xb45aba84 | seed);
                    short key = (short) (SecureRandomSource.nextInt() ^ 0x4973);
                    int seed2 = SecureRandomSource.nextInt();
                    return DualKeyDecoder.decode("&", key, (short) ((~mask | ~seed2) & (seed2 | mask)));
                }
                return saleCountCUP;
            case 22:
                if (saleCountInst.isEmpty()) {
                    int seed = RandomSource2.nextInt();
                    short key = (short) ((~seed | 0x4277) & (seed | 0xffffbd88));
                    int[] decodedString = new int[1];
                    CharCursor cursor = new CharCursor("K");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int aChar = cursor.next();
                        ByteTransform charType = ByteTransform.which(aChar);
                        decodedString[index] = charType.encode(charType.decode(aChar) - (key ^ index));
                        int carry = 1;
                        while (carry != 0) {
                            int t = index ^ carry;
                            carry = (index & carry) << 1;
                            index = t;
                        }
                    }
                    return new String(decodedString, 0, index);
                }
                return saleCountInst;
            case 23:
                if (saleCountRwd.isEmpty()) {
                    return HelperUtil.decodeStringWithKey("\u0017", (short) (RandomSource2.nextInt() ^ 0xffffddfb));
                }
                return saleCountRwd;
            case 24:
                if (saleCountSPay.isEmpty()) {
                    int seed = SecureRandomSource2.nextInt3();
                    return KeyPairDecoder.decodeAlternate("\u0005", (short) (~seed & ~0x6514 | 0x6514 & seed),
                            (short) (SecureRandomSource2.nextInt3() ^ 0xffff8259));
                }
                return saleCountSPay;
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return handle(id, args);
    }

    /** getter && setter */
    
	/**
	 * 退貨總金額筆數
	 * @return refundAmountCount
	 */
	public String getRefundAmountCount() {
		return (String) handle(330102);
	}

	/**
	 * AE退貨總金額筆數
     * @return refundAmountCountAE
	 */
	public String getRefundAmountCountAE() {
		return (String) handle(192870);
	}

	/**
	 * CUP退貨總金額筆數
     * @return refundAmountCountCUP
	 */
	public String getRefundAmountCountCUP() {
		return (String) handle(281887);
	}

	/**
	 * 分期退貨總金額筆數
     * @return refundAmountCountInst
	 */
	public String getRefundAmountCountInst() {
		return (String) handle(77893);
	}

	/**
	 * 紅利退貨總金額筆數
     * @return refundAmountCountRwd
	 */
	public String getRefundAmountCountRwd() {
		return (String) handle(48222);
	}

	/**
	 * SPay退貨總金額筆數
     * @return refundAmountCountSPay
	 */
	public String getRefundAmountCountSPay() {
		return (String) handle(37096);
	}

	/**
	 * 退貨筆數
     * @return refundCount
	 */
	public String getRefundCount() {
		return (String) handle(307854);
	}

	/**
	 * AE退貨筆數
     * @return refundCountAE
	 */
	public String getRefundCountAE() {
		return (String) handle(318982);
	}

	/**
	 * CUP退貨筆數
     * @return refundCountCUP
	 */
	public String getRefundCountCUP() {
		return (String) handle(81607);
	}

	/**
	 * 分期退貨筆數
     * @return refundCountInst
	 */
	public String getRefundCountInst() {
		return (String) handle(140952);
	}

	/**
	 * 紅利退貨筆數
     * @return refundCountRwd
	 */
	public String getRefundCountRwd() {
		return (String) handle(77900);
	}

	/**
	 * SPay退貨筆數
     * @return refundCountSPay
	 */
	public String getRefundCountSPay() {
		return (String) handle(37102);
	}

	/**
	 * 消費總金額筆數
     * @return saleAmountCount
	 */
	public String getSaleAmountCount() {
		return (String) handle(200299);
	}

	/**
	 * AE消費總金額筆數
     * @return saleAmountCountAE
	 */
	public String getSaleAmountCountAE() {
		return (String) handle(359787);
	}

	/**
	 * CUP消費總金額筆數
     * @return saleAmountCountCUP
	 */
	public String getSaleAmountCountCUP() {
		return (String) handle(218846);
	}

	/**
	 * 分期消費總金額筆數
     * @return saleAmountCountInst
	 */
	public String getSaleAmountCountInst() {
		return (String) handle(293027);
	}

	/**
	 * 紅利消費總金額筆數
     * @return saleAmountCountRwd
	 */
	public String getSaleAmountCountRwd() {
		return (String) handle(17);
	}

	/**
	 * SPay消費總金額筆數
     * @return saleAmountCountSPay
	 */
	public String getSaleAmountCountSPay() {
		return (String) handle(241103);
	}

	/**
	 * 消費筆數
     * @return saleCount
	 */
	public String getSaleCount() {
		return (String) handle(66781);
	}

	/**
	 * AE消費筆數
     * @return saleCountAE
	 */
	public String getSaleCountAE() {
		return (String) handle(181761);
	}

	/**
	 * CUP消費筆數
     * @return saleCountCUP
	 */
	public String getSaleCountCUP() {
		return (String) handle(222561);
	}

	/**
	 * 分期消費筆數
     * @return saleCountInst
	 */
	public String getSaleCountInst() {
		return (String) handle(96456);
	}

	/**
	 * 紅利消費筆數
     * @return saleCountRwd
	 */
	public String getSaleCountRwd() {
		return (String) handle(181764);
	}

	/**
	 * SPay消費筆數
     * @return saleCountSPay
	 */
	public String getSaleCountSPay() {
		return (String) handle(48241);
	}

}

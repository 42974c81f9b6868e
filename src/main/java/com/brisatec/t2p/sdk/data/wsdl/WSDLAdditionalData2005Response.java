package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.CharCipher;
import app.loader.CharCursor;
import app.loader.CharDecoder;
import app.loader.ByteTransform;
import app.loader.KeySource;
import app.loader.MaskSource;
import app.loader.NonceSource;
import app.loader.OffsetSource;
import app.loader.RandomSource;
import app.loader.SaltSource;
import app.loader.SeedSource;
import app.loader.ShiftDecoder;
import app.loader.ShiftSource;
import app.loader.StringCipher;
import app.loader.StringDecoder;
import app.loader.StringDeobfuscator;
import app.loader.StringUnmasker;
import app.loader.TextCipher;
import app.loader.TextDecoder;
import app.loader.TextUnmasker;

public class WSDLAdditionalData2005Response extends WSDLAdditionalDataBaseResponse {
    
    @SerializedName("RefundAmountCount") private String refundAmountCount;
    @SerializedName("RefundAmountCountAE") private String refundAmountCountAE;
    @SerializedName("RefundAmountCountCUP") private String refundAmountCountCUP;
    @SerializedName("RefundAmountCountInst") private String refundAmountCountInst;
    @SerializedName("RefundAmountCountRwd") private String refundAmountCountRwd;
    @SerializedName("RefundAmountCountSPay") private String refundAmountCountSPay;
    @SerializedName("RefundCount") private String refundCount;
    @SerializedName("RefundCountAE") private String refundCountAE;
    @SerializedName("RefundCountCUP") private String refundCountCUP;
    @SerializedName("RefundCountInst") private String refundCountInst;
    @SerializedName("RefundCountRwd") private String refundCountRwd;
    @SerializedName("RefundCountSPay") private String refundCountSPay;
    @SerializedName("SaleAmountCount") private String saleAmountCount;
    @SerializedName("SaleAmountCountAE") private String saleAmountCountAE;
    @SerializedName("SaleAmountCountCUP") private String saleAmountCountCUP;
    @SerializedName("SaleAmountCountInst") private String saleAmountCountInst;
    @SerializedName("SaleAmountCountRwd") private String saleAmountCountRwd;
    @SerializedName("SaleAmountCountSPay") private String saleAmountCountSPay;
    @SerializedName("SaleCount") private String saleCount;
    @SerializedName("SaleCountAE") private String saleCountAE;
    @SerializedName("SaleCountCUP") private String saleCountCUP;
    @SerializedName("SaleCountInst") private String saleCountInst;
    @SerializedName("SaleCountRwd") private String saleCountRwd;
    @SerializedName("SaleCountSPay") private String saleCountSPay;

    private Object resolveField(int code, Object... args) {
        int index = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        // An empty field yields a default value decoded at runtime.
        switch (index) {
            case 1:
                if (refundAmountCount.isEmpty()) {
                    return StringDecoder.decode("\u0015", (short) (SeedSource.nextInt() ^ 0xe60d4c34 ^ SeedSource.nextInt()));
                }
                return refundAmountCount;
            case 2:
                if (refundAmountCountAE.isEmpty()) {
                    int mask = RandomSource.nextInt() ^ 0x83b39126;
                    short first = (short) (mask ^ SaltSource.nextInt());
                    short second = (short) (SaltSource.nextInt() ^ 0xffffddac);
                    return TextDecoder.decode("\u007f", first, second);
                }
                return refundAmountCountAE;
            case 3:
                if (refundAmountCountCUP.isEmpty()) {
                    return CharDecoder.decode("O", (short) (SeedSource.nextInt() ^ 0x7d63), (short) (SeedSource.nextInt() ^ 0x44a3));
                }
                return refundAmountCountCUP;
            case 4:
                if (refundAmountCountInst.isEmpty()) {
                    short key = (short) (SeedSource.nextInt() ^ 0x3de6);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("\u0001");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(key + count + table.toIndex(codePoint));
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return refundAmountCountInst;
            case 5:
                if (refundAmountCountRwd.isEmpty()) {
                    return StringUnmasker.decode("\u0011", (short) (SaltSource.nextInt() ^ 0xb45ae708 ^ MaskSource.nextInt()));
                }
                return refundAmountCountRwd;
            case 6:
                if (refundAmountCountSPay.isEmpty()) {
                    return ShiftDecoder.decode("\u000e", (short) (NonceSource.nextInt() ^ 0xd05aadd4 ^ OffsetSource.nextInt()));
                }
                return refundAmountCountSPay;
            case 7:
                if (refundCount.isEmpty()) {
                    return TextCipher.decode("k", (short) (OffsetSource.nextInt() ^ 0x9ab148af ^ OffsetSource.nextInt()));
                }
                return refundCount;
            case 8:
                if (refundCountAE.isEmpty()) {
                    short key = (short) (SaltSource.nextInt() ^ 0xb45ad49a ^ SeedSource.nextInt());
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("X");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(table.toIndex(codePoint) - (key + key + count));
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return refundCountAE;
            case 9:
                if (refundCountCUP.isEmpty()) {
                    int nonce = NonceSource.nextInt();
                    int offset = OffsetSource.nextInt();
                    return StringCipher.decode("\n", (short) (offset ^ 0xffffb78e),
                            (short) (nonce ^ 0xd05abf4f ^ OffsetSource.nextInt()));
                }
                return refundCountCUP;
            case 10:
                if (refundCountInst.isEmpty()) {
                    return CharCipher.decode("L", (short) (NonceSource.nextInt() ^ 0xd05ad4bf ^ ShiftSource.nextInt()));
                }
                return refundCountInst;
            case 11:
                if (refundCountRwd.isEmpty()) {
                    int mask = NonceSource.nextInt() ^ 0x2fa53f96;
                    short first = (short) (NonceSource.nextInt() ^ 0x48dc);
                    short second = (short) (mask ^ NonceSource.nextInt());
                    return StringDecoder.decode("h", first, second);
                }
                return refundCountRwd;
            case 12:
                if (refundCountSPay.isEmpty()) {
                    short key = (short) (ShiftSource.nextInt() ^ 0x3139892f ^ MaskSource.nextInt());
                    short step = (short) (MaskSource.nextInt() ^ 0xe86);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("~");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(table.toIndex(codePoint) - ((count * step) ^ key));
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return refundCountSPay;
            case 13:
                if (saleAmountCount.isEmpty()) {
                    short key = (short) (RandomSource.nextInt() ^ 0x500b);
                    short step = (short) (RandomSource.nextInt() ^ 0x2517);
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("\u001a");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(key + count + table.toIndex(codePoint) - step);
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return saleAmountCount;
            case 14:
                if (saleAmountCountAE.isEmpty()) {
                    int mask = RandomSource.nextInt() ^ 0x7c4c564a;
                    short key = (short) (MaskSource.nextInt() ^ 0x15d7);
                    short step = (short) (mask ^ MaskSource.nextInt());
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("T");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(table.toIndex(codePoint) - (key + count) - step);
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return saleAmountCountAE;
            case 15:
                if (saleAmountCountCUP.isEmpty()) {
                    return TextUnmasker.decode("\u0013", (short) (SeedSource.nextInt() ^ 0xe60d37d0 ^ MaskSource.nextInt()));
                }
                return saleAmountCountCUP;
            case 16:
                if (saleAmountCountInst.isEmpty()) {
                    return StringDeobfuscator.decode("\u0018", (short) (SeedSource.nextInt() ^ 0x19f283d1 ^ ShiftSource.nextInt()));
                }
                return saleAmountCountInst;
            case 17:
                if (saleAmountCountRwd.isEmpty()) {
                    int mask = RandomSource.nextInt() ^ 0x7c4c2452;
                    short first = (short) (KeySource.nextInt() ^ 0x2766);
                    short second = (short) (mask ^ KeySource.nextInt());
                    return TextDecoder.unmask("\u001a", first, second);
                }
                return saleAmountCountRwd;
            case 18:
                if (saleAmountCountSPay.isEmpty()) {
                    return StringUnmasker.unmask("\u0012", (short) (OffsetSource.nextInt() ^ 0x9ab14f95 ^ ShiftSource.nextInt()));
                }
                return saleAmountCountSPay;
            case 19:
                if (saleCount.isEmpty()) {
                    return StringDecoder.decode("B", (short) (SeedSource.nextInt() ^ 0x2234));
                }
                return saleCount;
            case 20:
                if (saleCountAE.isEmpty()) {
                    int seed = RandomSource.nextInt();
                    int mask = KeySource.nextInt() ^ 0x59a620b9;
                    short key = (short) (seed ^ 0x7c4c5b29 ^ NonceSource.nextInt());
                    short step = (short) (mask ^ NonceSource.nextInt());
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("\u001e");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(table.toIndex(codePoint) - (key + count) + step);
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return saleCountAE;
            case 21:
                if (saleCountCUP.isEmpty()) {
                    int mask = SeedSource.nextInt() ^ 0xe60d6922;
                    short first = (short) (MaskSource.nextInt() ^ 0xa68);
                    short second = (short) (mask ^ MaskSource.nextInt());
                    return CharDecoder.decode("\u0010", first, second);
                }
                return saleCountCUP;
            case 22:
                if (saleCountInst.isEmpty()) {
                    return StringDeobfuscator.unmask("+", (short) (MaskSource.nextInt() ^ 0x49db));
                }
                return saleCountInst;
            case 23:
                if (saleCountRwd.isEmpty()) {
                    short key = (short) (MaskSource.nextInt() ^ 0x8cd96a2 ^ OffsetSource.nextInt());
                    int[] codePoints = new int[1];
                    CharCursor cursor = new CharCursor("+");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        ByteTransform table = ByteTransform.of(codePoint);
                        codePoints[count] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + count));
                        count++;
                    }
                    return new String(codePoints, 0, count);
                }
                return saleCountRwd;
            case 24:
                if (saleCountSPay.isEmpty()) {
                    return ShiftDecoder.decode("y", (short) (ShiftSource.nextInt() ^ 0xffffd6c8));
                }
                return saleCountSPay;
            default: return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return resolveField(code, args);
    }

    public String getRefundAmountCount() { return (String) resolveField(114980); }
    public String getRefundAmountCountAE() { return (String) resolveField(40801); }
    public String getRefundAmountCountCUP() { return (String) resolveField(229961); }
    public String getRefundAmountCountInst() { return (String) resolveField(70475); }
    public String getRefundAmountCountRwd() { return (String) resolveField(244799); }
    public String getRefundAmountCountSPay() { return (String) resolveField(274472); }
    public String getRefundCount() { return (String) resolveField(178039); }
    public String getRefundCountAE() { return (String) resolveField(107569); }
    public String getRefundCountCUP() { return (String) resolveField(267057); }
    public String getRefundCountInst() { return (String) resolveField(218841); }
    public String getRefundCountRwd() { return (String) resolveField(155789); }
    public String getRefundCountSPay() { return (String) resolveField(144663); }
    public String getSaleAmountCount() { return (String) resolveField(337532); }
    public String getSaleAmountCountAE() { return (String) resolveField(133538); }
    public String getSaleAmountCountCUP() { return (String) resolveField(178047); }
    public String getSaleAmountCountInst() { return (String) resolveField(25979); }
    public String getSaleAmountCountRwd() { return (String) resolveField(229975); }
    public String getSaleAmountCountSPay() { return (String) resolveField(330119); }
    public String getSaleCount() { return (String) resolveField(66781); }
    public String getSaleCountAE() { return (String) resolveField(37110); }
    public String getSaleCountCUP() { return (String) resolveField(22275); }
    public String getSaleCountInst() { return (String) resolveField(37112); }
    public String getSaleCountRwd() { return (String) resolveField(263362); }
    public String getSaleCountSPay() { return (String) resolveField(144675); }
}

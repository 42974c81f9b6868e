/*
 * Base for all responses, holding a result, a message, a code and a date string; message and code
 * start empty rather than null. The constructor stamps tdate with the current time. It formats
 * that time in the Taiwan locale, using a pattern it builds one character at a time from seed and
 * mask values.
 */
package com.brisatec.t2p.sdk.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyTable;
import app.loader.MaskSource;
import app.loader.SeedState;

public abstract class T2PBaseResponse {
    private int result;
    private String msg = "";
    private String code = "";
    private String tdate;

    public T2PBaseResponse() {
        int seed = SeedState.value();
        int mask = MaskSource.value();
        int maskedSeed = (~mask | 0x8cd9706) & (0xf73268f9 | mask);
        short base = (short) ((~seed | 0xa659cd33) & (0x59a632cc | seed) ^ MaskSource.value());
        int maskNow = MaskSource.value();
        // step is maskedSeed XOR a fresh MaskSource read; together with base it gives the
        // per-character offset 2*base + index*step.
        short step = (short) (maskedSeed & ~maskNow | ~maskedSeed & maskNow);
        // decode the format pattern
        int[] codePoints = new int[14];
        // codePoints has room for 14 characters; index counts the characters written and sets the
        // length of the final string.
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            ByteTransform transform = ByteTransform.of(codePoint);
            int decoded = transform.decode(codePoint);
            short[] keys = KeyTable.KEYS;
            short key = keys[index % keys.length];
            int sum = base + base;
            int carry = index * step;
            int one;
            // Adds sum and carry without using +: XOR gives the sum without carries, and AND
            // shifted left gives the carries, repeated until none remain. For example, 6 and 3
            // become (5,4), then (1,8), then (9,0), giving 9.
            while (true) {
                one = 1;
                if (carry == 0) {
                    break;
                }
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // The offset is XORed with the cycling key, added to the decoded code point, then
            // re-encoded by the same transform.
            codePoints[index] = transform.encode((~key & sum | ~sum & key) + decoded);
            // The same carry loop adds one to index; for example, 1 becomes 0 with carry 2, then 2
            // with no carry.
            while (one != 0) {
                int partial = index ^ one;
                one = (index & one) << 1;
                index = partial;
            }
        }
        String pattern = new String(codePoints, 0, index);
        setTDate(new SimpleDateFormat(pattern, Locale.TAIWAN).format(new Date()));
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTDate() {
        return tdate;
    }

    public void setTDate(String tDate) {
        this.tdate = tDate;
    }

    /**
     * The end of the subclasses' field routing: a slot no subclass holds names no field of this response.
     */
    public Object dispatch(int slot, Object... args) {
        return null;
    }
}

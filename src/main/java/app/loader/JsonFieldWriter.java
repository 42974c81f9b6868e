package app.loader;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldWriter {
    private JSONObject json;
    final JsonSessionStore owner;

    public JsonFieldWriter(JsonSessionStore owner, JSONObject json) {
        this.owner = owner;
        int first = IntSource.getIntValue();
        int xorMask = (~first | 0x3139E003) & (0xCEC61FFC | first);
        int second = IntSource.getIntValue();
        String className = FileUtil.decodeWithKeys("bL\u0014O/", (short) (xorMask & ~second | ~xorMask & second),
                (short) (IntSource.getIntValue() ^ 0xFFFFCC29));

        int xorTmp = RandomSource2.nextInt();
        int andOr = SeedState.getCachedInt();
        int xor1 = ~andOr & 0xA659864E | 0x59A679B1 & andOr;
        short fieldKey = (short) ((~xorTmp & 0x4BA523D6 | 0xB45ADC29 & xorTmp) ^ RandomSource2.nextInt());
        int xor2 = RandomSource2.nextInt();
        short sumDecodeKey = (short) (xor1 & ~xor2 | ~xor1 & xor2);

        int[] c2 = new int[2];
        CharCursor cursor = new CharCursor("?]");
        int i2 = 0;
        while (cursor.hasNext()) {
            int t2 = cursor.nextChar();
            ByteTransform cg2 = ByteTransform.select(t2);
            int expanded2 = cg2.expand(t2);
            int temp = fieldKey;
            int xorTmp2 = i2;
            while (xorTmp2 != 0) {
                int xor = temp ^ xorTmp2;
                int and = temp & xorTmp2;
                xorTmp2 = and << 1;
                temp = xor;
            }
            c2[i2] = cg2.transform(expanded2 - temp - sumDecodeKey);
            i2 = (i2 & 1) + (i2 | 1);
        }

        String encryptedField = new String(c2, 0, i2);
        // Store the JSON object into the decoded field reflectively
        try {
            Field f = Class.forName(className).getDeclaredField(encryptedField);
            f.setAccessible(true);
            f.set(this, json);
        } catch (Throwable ignored) {
        }
    }

    public void putArray(ProbeRecord record, Object[] entries) {
        short sumKey = (short) (IntSource.getIntValue() ^ 0xCEC62953 ^ IntSource.getIntValue());
        int b1 = IntSource.getIntValue();
        String className = FileUtil.decodeShifted(".p\u0005'M", sumKey, (short) ((~b1 | 0x5171) & (b1 | 0xFFFFAE8E)));
        int n = KeyTable.getSeed() ^ 0xF7325B2B;
        int o = SeedState.getCachedInt();
        short subKey = (short) (n & ~o | ~n & o);
        int[] s4 = new int[2];
        CharCursor cursor = new CharCursor(">Z");
        int i4 = 0;
        while (cursor.hasNext()) {
            int char4 = cursor.nextChar();
            ByteTransform logic4 = ByteTransform.select(char4);
            s4[i4] = logic4.transform((subKey & i4) + (subKey | i4) + logic4.expand(char4));
            i4 = (i4 | 1) + (i4 & 1);
        }
        String fieldName = new String(s4, 0, i4);

        Object target = null;
        Object current = null;
        // Read the stored JSON object reflectively
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(this);
        } catch (Throwable ignored) {
        }

        if (!((JSONObject) current).has(record.toString())) {
            try {
                if (entries == null) {
                    String typeName3 = StringDecoder.decodeWithShift(":&o-\u000f", (short) (RandomSource.nextInt() ^ 0x3DFF));
                    short rB = (short) (KeyTable.getSeed() ^ 0x1C38);
                    int[] arr3 = new int[2];
                    CharCursor cursor3 = new CharCursor("\u001f;");
                    int i3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.nextChar();
                        ByteTransform cgen3 = ByteTransform.select(ch);
                        int expand3 = cgen3.expand(ch);
                        int maskXor = (rB | i3) & (~rB | ~i3);
                        arr3[i3] = cgen3.transform((maskXor & expand3) + (expand3 | maskXor));
                        i3++;
                    }
                    String fieldName3 = new String(arr3, 0, i3);
                    try {
                        Field fieldX = Class.forName(typeName3).getDeclaredField(fieldName3);
                        fieldX.setAccessible(true);
                        target = fieldX.get(this);
                    } catch (Throwable ignored) {
                    }
                    ((JSONObject) target).put(record.toString(), new JSONArray());
                } else {
                    JSONArray jsonArr = new JSONArray();
                    for (int i = 0; i < entries.length; i = (i & 1) + (i | 1)) {
                        jsonArr.put(entries[i]);
                    }

                    int shiftSeed = RandomSource2.nextInt();
                    short shiftKey = (short) (~shiftSeed & ~0x412F | 0x412F & shiftSeed);
                    int[] arr1 = new int[5];
                    CharCursor cursor1 = new CharCursor("@*q-\r");
                    int i1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.nextChar();
                        ByteTransform cgen1 = ByteTransform.select(ch);
                        int expand1 = cgen1.expand(ch);
                        int doubled = shiftKey + shiftKey;
                        int idx = shiftKey;
                        while (idx != 0) {
                            int xorVal = doubled ^ idx;
                            int andVal = (doubled & idx) << 1;
                            doubled = xorVal;
                            idx = andVal;
                        }
                        int mod = (doubled & i1) + (doubled | i1);
                        arr1[i1] = cgen1.transform((mod & expand1) + (expand1 | mod));
                        i1++;
                    }

                    String typeName1 = new String(arr1, 0, i1);
                    int keyA = RandomSource.nextInt();
                    short keyB = (short) ((~keyA | 0xFFFFF276) & (keyA | 0xD89));
                    int[] arr2 = new int[2];
                    CharCursor cursor2 = new CharCursor("h\u0007");
                    int i2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.nextChar();
                        ByteTransform cgen2 = ByteTransform.select(ch);
                        arr2[i2] = cgen2.transform(cgen2.expand(ch) - (keyB + keyB + i2));
                        i2++;
                    }

                    String fieldName2 = new String(arr2, 0, i2);
                    try {
                        Field fieldY = Class.forName(typeName1).getDeclaredField(fieldName2);
                        fieldY.setAccessible(true);
                        target = fieldY.get(this);
                    } catch (Throwable ignored) {
                    }

                    ((JSONObject) target).put(record.toString(), jsonArr);
                }
            } catch (JSONException ignored) {
            }
        }
    }

    public void putValue(ProbeRecord record, Object value) {
        int seed = MaskSource.nextInt2();
        int a = (~seed | 0xE60D6736) & (0x19F298C9 | seed);
        int mix = RandomSource2.nextInt();
        short dec1 = (short) (a & ~mix | ~a & mix);

        int[] str1 = new int[5];
        CharCursor cursor1 = new CharCursor("gS\u0019V4");
        int i = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            ByteTransform cgen1 = ByteTransform.select(ch);
            str1[i] = cgen1.transform(cgen1.expand(ch) - (~i & dec1 | ~dec1 & i));
            i = (i | 1) + (i & 1);
        }

        String className = new String(str1, 0, i);
        int c = MaskSource.nextInt2();
        short dec2 = (short) (~c & 0x4E29 | ~0x4E29 & c);

        int[] str2 = new int[2];
        CharCursor cursor2 = new CharCursor("G\u001f");
        int j = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            ByteTransform cgen2 = ByteTransform.select(ch);
            int expand2 = cgen2.expand(ch);
            short x = StringDecoder.keyTable[j % StringDecoder.keyTable.length];
            int tempX = dec2 + dec2 + j;
            str2[j] = cgen2.transform((~x & tempX | ~tempX & x) + expand2);
            j = (j | 1) + (j & 1);
        }

        String fieldName = new String(str2, 0, j);
        Object target = null;
        Object current = null;
        // Read the stored JSON object reflectively
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(this);
        } catch (Throwable ignored) {
        }

        if (!((JSONObject) current).has(record.toString())) {
            try {
                if (value == null) {
                    int e = OffsetSource.nextInt3();
                    String className2 = MiscUtil.decodeString("~\u0019\b0F", (short) (~e & ~0x7C4A | 0x7C4A & e), (short) (OffsetSource.nextInt3() ^ 0xFFFFAF47));

                    int f = KeyTable.getSeed();
                    short shortF = (short) ((~f | 0xFFFFDE51) & (f | 0x21AE));
                    int[] arr2 = new int[2];
                    CharCursor cursor3 = new CharCursor("{\u001a");
                    int j2 = 0;
                    while (cursor3.hasNext()) {
                        int ch2 = cursor3.nextChar();
                        ByteTransform cgen3 = ByteTransform.select(ch2);
                        arr2[j2] = cgen3.transform(cgen3.expand(ch2) - ((shortF & j2) + (shortF | j2)));
                        j2++;
                    }

                    String fieldName2 = new String(arr2, 0, j2);
                    try {
                        Field f2 = Class.forName(className2).getDeclaredField(fieldName2);
                        f2.setAccessible(true);
                        target = f2.get(this);
                    } catch (Throwable ignored) {
                    }

                    ((JSONObject) target).put(record.toString(), new JSONObject());
                } else {
                    int h = SeedState.getCachedInt();
                    short hS = (short) ((~h | 0xFFFFA7C6) & (h | 0x5839));

                    int[] arr1 = new int[5];
                    CharCursor cursor4 = new CharCursor("cM\u0015P0");
                    int i1 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.nextChar();
                        ByteTransform cgen4 = ByteTransform.select(ch);
                        int e = cgen4.expand(ch);
                        // Bitwise addition: hS + hS
                        int carry = hS;
                        int m = carry;
                        while (carry != 0) {
                            int sum = m ^ carry;
                            carry = (carry & m) << 1;
                            m = sum;
                        }
                        arr1[i1] = cgen4.transform((m & i1) + (m | i1) + e);
                        i1++;
                    }

                    String className3 = new String(arr1, 0, i1);
                    short gD = (short) (SeedState.getCachedInt() ^ 0x4B9A);
                    int n = SeedState.getCachedInt();
                    short gE = (short) (~n & 0x1D7C | ~0x1D7C & n);
                    int[] arr3 = new int[2];
                    CharCursor cursor5 = new CharCursor("\b&");
                    int k3 = 0;
                    while (cursor5.hasNext()) {
                        int ch3 = cursor5.nextChar();
                        ByteTransform cgen5 = ByteTransform.select(ch3);
                        int diff = cgen5.expand(ch3) - ((gD & k3) + (gD | k3));
                        arr3[k3] = cgen5.transform((diff & gE) + (diff | gE));
                        k3++;
                    }

                    String fieldName5 = new String(arr3, 0, k3);
                    try {
                        Field f5 = Class.forName(className3).getDeclaredField(fieldName5);
                        f5.setAccessible(true);
                        target = f5.get(this);
                    } catch (Throwable ignored) {
                    }

                    ((JSONObject) target).put(record.toString(), value);
                }
            } catch (JSONException ignored) {
            }
        }
    }
}

/*
 * Keeps a JSONObject in a field reached through reflection, with class and field names produced at
 * run time by decoders and by per-character loops over CharCursor and ByteTransform. The
 * constructor writes the given object into that field. ensureObject reads a field, and if the
 * object there lacks the key, reads a second reflectively named field and puts an empty JSONObject
 * under the key in it. Every name is derived from values returned by SecureRandomSource, KeyTable,
 * SeedGenerator, NativeRandom2 and SeedState.
 */
package app.loader;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldAccessor { final ChecksumJsonStore store; private JSONObject json;
    public JsonFieldAccessor(ChecksumJsonStore owner, JSONObject obj) {
        store = owner;
        int k1 = SecureRandomSource.nextInt2() ^ 0xe60d3dc3;
        int k2 = KeyTable.getSeed();
        // (k1 & ~k2 | ~k1 & k2) is k1 XOR k2, truncated to a short for the decoder key.
        String cls = StringDecoder.decode("", (short) (k1 & ~k2 | ~k1 & k2));
        int k3 = SeedGenerator.getIntValue() ^ 0xcec632be;
        int k4 = SeedGenerator.getIntValue();
        short ka = (short) (k3 & ~k4 | ~k3 & k4);
        short kb = (short) (SeedGenerator.getIntValue() ^ 0xffffb47c);
        int[] codes = new int[2];
        CharCursor qc = new CharCursor("");
        int i = 0;
        while (qc.hasNext()) {
            int raw = qc.nextChar();
            ByteTransform tr = ByteTransform.select(raw);
            int val = tr.expand(raw);
            short[] tbl = StringDecoder.keyTable;
            // Because ^ binds looser than + and *, the subtracted key is tbl[i % len] ^ (i * kb +
            // ka), cycling through the shared key table by position.
            codes[i] = tr.transform(val - (tbl[i % tbl.length] ^ i * kb + ka));
            i++;
        }
        // The ints are code points, and only the first i of them form the name.
        String fieldName = new String(codes, 0, i);
        // Stores the JSON object through a reflectively resolved field.
        try {
            // Any failure in class lookup, field lookup, access or assignment is discarded,
            // leaving the field as it was.
            Field field = Class.forName(cls).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, obj);
        } catch (Throwable e) {}
    }

    // Adds an empty JSON object under the key when it is not present yet.
    public void ensureObject(String key) {
        int k1 = KeyTable.getSeed() ^ 0x8cd9da1;
        int k2 = SeedGenerator.getIntValue();
        String cls = SingleKeyDecoder.decode("", (short) (k1 & ~k2 | ~k1 & k2));
        int k3 = NativeRandom2.nextInt();
        // The two masks are bitwise complements, so k4 is k3 XOR 0x2fa56958; the same pattern
        // makes the key arguments below k5 XOR 0x478b and k4 XOR k6.
        int k4 = (~k3 | 0xd05a96a7) & (0x2fa56958 | k3);
        int k5 = KeyTable.getSeed();
        int k6 = KeyTable.getSeed();
        String fieldName = DualKeyCipher.decode("", (short) (~k5 & 0x478b | ~0x478b & k5), (short) (k4 & ~k6 | ~k4 & k6));
        Object value = null;
        Object current = null;
        try {
            Field field = Class.forName(cls).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(this);
        } catch (Throwable e) {}
        // The key is added only when it is absent, so an existing value under it is not replaced
        // by this method.
        if (!((JSONObject) current).has(key)) {
            int k7 = SeedState.getCachedInt();
            short ka = (short) (~k7 & 0x331 | ~0x331 & k7);
            int k8 = SeedState.getCachedInt();
            short kb = (short) ((~k8 | 0xffffd4bb) & (k8 | 0x2b44));
            int[] codes = new int[5];
            CharCursor qc = new CharCursor("");
            int i = 0;
            while (qc.hasNext()) {
                int raw = qc.nextChar();
                ByteTransform tr = ByteTransform.select(raw);
                // Each expanded code point is shifted back by (i * kb) XOR ka before transform.
                codes[i] = tr.transform(tr.expand(raw) - (i * kb ^ ka));
                i++;
            }
            String cls2 = new String(codes, 0, i);
            int k9 = SecureRandomSource.nextInt2();
            short kc = (short) (~k9 & 0x24bc | ~0x24bc & k9);
            short kd = (short) (SecureRandomSource.nextInt2() ^ 0x100);
            int[] codes2 = new int[2];
            CharCursor qc2 = new CharCursor("");
            int j = 0;
            while (qc2.hasNext()) {
                int raw = qc2.nextChar();
                ByteTransform tr = ByteTransform.select(raw);
                int val = tr.expand(raw);
                // Here the offset is kc - kd + j, so consecutive positions differ by one.
                codes2[j] = tr.transform(kc + j + val - kd);
                j++;
            }
            String fieldName2 = new String(codes2, 0, j);
            try {
                Field field = Class.forName(cls2).getDeclaredField(fieldName2);
                field.setAccessible(true);
                value = field.get(this);
            } catch (Throwable e) {}
            // A JSONException from put is discarded; value is whatever object the second
            // reflective read returned.
            try {
                ((JSONObject) value).put(key, new JSONObject());
            } catch (JSONException e) {}
        }
    }
}

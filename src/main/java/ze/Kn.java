package ze;

import app.loader.BaseKey;
import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.CompactDecoder;
import app.loader.LiteralDecoder;
import app.loader.MixKey;
import app.loader.NameDecoder;
import app.loader.OffsetKey;
import app.loader.PadKey;
import app.loader.SaltKey;
import app.loader.TextDecoder;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kn {
    // Written and read through reflection by its name
    private JSONObject Zw;
    final Recorder owner;

    public Kn(final Recorder owner,
            final JSONObject json) {
        this.owner = owner;
        int mask = MixKey.value();
        String className = LiteralDecoder.decode("B^X+x", (short) (mask ^ 0x7242), (short) (MixKey.value() ^ 0x37ae));
        short base = (short) (OffsetKey.value() ^ 0x33ff);
        short offset = (short) (OffsetKey.value() ^ 0x5249);
        int[] fieldChars = new int[2];
        CharCursor fieldInput = new CharCursor("Jf");
        int fieldLength = 0;
        while (fieldInput.hasNext()) {
            int v = fieldInput.next();
            ByteTransform codec = ByteTransform.of(v);
            fieldChars[fieldLength] = codec.fromValue(base + fieldLength + codec.toValue(v) - offset);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        try {
            Class<?> ownerClass = Class.forName(className);
            Field field = ownerClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, json);
        } catch (Throwable t) {
        }
    }

    public void appendToArray(final Hook hook,
            final Object[] arr) {
        int first = OffsetKey.value() ^ 0x2fa5186c;
        int second = SaltKey.value() ^ 0x31399bd1;
        int third = OffsetKey.value();
        int fourth = OffsetKey.value();
        String ownerClassName = NameDecoder.decode("mY#Ae", (short) (first ^ third), (short) (second ^ fourth));
        int fieldKey = OffsetKey.value() ^ 0x2fa54b29;
        String jsonFieldName = CompactDecoder.decode(" >", (short) (fieldKey ^ BaseKey.value()));
        Object value = null;
        try {
            Field field = Class.forName(ownerClassName).getDeclaredField(jsonFieldName);
            field.setAccessible(true);
            value = field.get(this);
        } catch (Throwable t) {
        }
        if (!((JSONObject) value).has(hook.toString())) {
            JSONArray tmp = new JSONArray();
            // Class and field names are decoded at run time
            short classKey = (short) (BaseKey.value() ^ 0x19c3);
            int[] classChars = new int[5];
            CharCursor classInput = new CharCursor("Jb\u000f\u0012g");
            int classLength = 0;
            while (classInput.hasNext()) {
                int v = classInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                short[] keys = TextDecoder.keys;
                int mixed = keys[classLength % keys.length] ^ (classKey + classKey + classLength);
                classChars[classLength] = codec.fromValue(mixed + code);
                classLength++;
            }
            String className = new String(classChars, 0, classLength);
            short start = (short) (PadKey.value() ^ 0x6885);
            short step = (short) (PadKey.value() ^ 0x443a);
            int[] fieldChars = new int[2];
            CharCursor fieldInput = new CharCursor("S^");
            int fieldLength = 0;
            while (fieldInput.hasNext()) {
                int v = fieldInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                fieldChars[fieldLength] = codec.fromValue(((fieldLength * step) ^ start) + code);
                fieldLength++;
            }
            String fieldName = new String(fieldChars, 0, fieldLength);
            Object json = null;
            try {
                Field field = Class.forName(className).getDeclaredField(fieldName);
                field.setAccessible(true);
                json = field.get(this);
            } catch (Throwable t) {
            }
            try {
                ((JSONObject) json).put(hook.toString(), tmp);
            } catch (JSONException e) {
            }
        }
        if (arr != null) {
            short classKey = (short) (SaltKey.value() ^ 0xffff95ed);
            int[] classChars = new int[5];
            CharCursor classInput = new CharCursor("\u0007r<Z~");
            int classLength = 0;
            while (classInput.hasNext()) {
                int v = classInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                classChars[classLength] = codec.fromValue(code - (classKey + classLength));
                classLength++;
            }
            String className = new String(classChars, 0, classLength);
            short fieldKeyShort = (short) (MixKey.value() ^ 0x2067);
            int[] fieldChars = new int[2];
            CharCursor fieldInput = new CharCursor("Kg");
            int fieldLength = 0;
            while (fieldInput.hasNext()) {
                int v = fieldInput.next();
                ByteTransform codec = ByteTransform.of(v);
                int code = codec.toValue(v);
                fieldChars[fieldLength] = codec.fromValue(fieldKeyShort + fieldKeyShort + fieldLength + code);
                fieldLength++;
            }
            String fieldName = new String(fieldChars, 0, fieldLength);
            Object json = null;
            try {
                Field field = Class.forName(className).getDeclaredField(fieldName);
                field.setAccessible(true);
                json = field.get(this);
            } catch (Throwable t) {
            }
            JSONArray tmp = null;
            try {
                tmp = (JSONArray) ((JSONObject) json).get(hook.toString());
            } catch (JSONException e) {
            }
            for (Object e : arr)
                tmp.put(e);
        }
    }
}

/*
 * Wraps a JSONObject whose entries are reached by key through reflection on fields named by
 * strings decoded at run time. The constructor writes the given JSON into a field of this object
 * and ignores any reflection failure. getEntry reads a JSONObject from a reflectively resolved
 * field and, when key.toString() is absent, inserts a fresh empty JSONObject under it. It then
 * reads a field again and wraps the value stored under the key, or null, in a new JsonCache
 * together with this holder.
 */
package app.loader;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveJsonHolder {

    /**
     * No code here assigns this field by name; state is written only through reflection.
     */
    private JSONObject json;
    /**
     * getEntry passes this holder, not owner, to JsonCache.
     */
    final JsonStore owner;

    public ReflectiveJsonHolder(JsonStore owner, JSONObject json) {
        this.owner = owner;

        // The key is MaskProvider.value() ^ 0xffffbd13 cut to 16 bits, and both names are decoded
        // again on every construction.
        String className = StringDecoder.decode("", (short) (MaskProvider.value() ^ 0xffffbd13));
        int salt = SaltProvider.value();
        String fieldName = NameDecoder.decode("", (short) (~salt & 0x86e | ~0x86e & salt));

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // Any Throwable is caught, so a missing class or field, or a type mismatch, leaves the
            // target unset with no signal.
            field.set(this, json);
        } catch (Throwable e) {

        }
    }

    public JsonCache getEntry(FieldKey key) {

        int seed = SeedProvider.value();
        // 0xa659e13e is the complement of 0x59a61ec1, so the AND/OR form is seed ^ 0xa659e13e;
        // since & binds tighter than ^, ShiftProvider.value() is XORed in afterwards.
        String className = LabelDecoder.decode("", (short) ((~seed | 0x59a61ec1) & (0xa659e13e | seed) ^ ShiftProvider.value()));
        int mask = MaskProvider.value();
        // This uses the same XOR pattern: mixed is mask ^ 0x654efb6b, and the key below is mixed ^
        // keyValue.
        int mixed = ~mask & 0x654efb6b | 0x9ab10494 & mask;
        int keyValue = KeyProvider.value();
        String fieldName = StringDecoder.decodeVariant("", (short) (mixed & ~keyValue | ~mixed & keyValue));

        JSONObject jsonObject = null;

        Object value = null;

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(this);
        } catch (Throwable e) {
        }

        // This relies on the lookup above having returned a JSONObject; if the lookup failed,
        // value is null and has throws NullPointerException, and a value of another type fails
        // this cast.
        JSONObject entries = (JSONObject) value;

        // An absent key gets a fresh empty JSONObject, so the final get can find an entry for it.
        if (entries.has(key.toString()) == false) {

            JSONObject entry = new JSONObject();

            int addendMask = MaskProvider.value();
            // Both factors are the low 16 bits of the mask XORed with the complement of the
            // constant, written in XNOR form.
            short addend = (short) ((~addendMask | 0x4e26) & (addendMask | 0xffffb1d9));
            int factorMask = MaskProvider.value();
            short factor = (short) (~factorMask & ~0x33a4 | 0x33a4 & factorMask);
            int[] classCodes = new int[5];
            CharCursor classReader = new CharCursor("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                ByteTransform codec = ByteTransform.forChar(codePoint);
                int code = codec.toCode(codePoint);
                short[] table = StringDecoder.keyTable;
                short tableKey = table[classLength % table.length];
                // sum = classLength * factor + addend, added bit by bit
                int sum = classLength * factor;
                int carry = addend;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                // Each code point is reduced by a key-table entry XORed with its position times
                // factor plus addend, and the table index wraps modulo the table's length.
                classCodes[classLength] = codec.fromCode(code - (tableKey ^ sum));
                // classLength + 1, added bit by bit
                int increment = 1;
                while (increment != 0) {
                    int partial = classLength ^ increment;
                    increment = (classLength & increment) << 1;
                    classLength = partial;
                }
            }
            className = new String(classCodes, 0, classLength);

            short offset = (short) (SaltProvider.value() ^ 0x60b7);
            int[] fieldCodes = new int[2];
            CharCursor fieldReader = new CharCursor("");
            int fieldLength = 0;
            while (fieldReader.hasNext()) {
                int codePoint = fieldReader.next();
                ByteTransform codec = ByteTransform.forChar(codePoint);
                int code = codec.toCode(codePoint);
                short[] table = StringDecoder.keyTable;
                short tableKey = table[fieldLength % table.length];
                // sum = offset + fieldLength, added bit by bit
                int sum = offset;
                int carry = fieldLength;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // (~a | ~b) & (a | b) is a ^ b, so the position term here is offset + fieldLength.
                fieldCodes[fieldLength] = codec.fromCode(code - ((~tableKey | ~sum) & (tableKey | sum)));
                // fieldLength + 1, added bit by bit
                int increment = 1;
                while (increment != 0) {
                    int partial = fieldLength ^ increment;
                    increment = (fieldLength & increment) << 1;
                    fieldLength = partial;
                }
            }
            fieldName = new String(fieldCodes, 0, fieldLength);

            value = null;

            try {
                Field field = Class.forName(className).getDeclaredField(fieldName);
                field.setAccessible(true);
                value = field.get(this);
            } catch (Throwable e) {
            }

            JSONObject target = (JSONObject) value;

            try {
                // A JSONException here is ignored, which leaves the key absent, so the final get
                // below fails and jsonObject stays null.
                target.put(key.toString(), entry);
            } catch (JSONException e) {

            }
        }

        int pairMask = MaskProvider.value();
        className = PairDecoder.decode("", (short) ((~pairMask | 0xc23) & (pairMask | 0xfffff3dc)),
                (short) (MaskProvider.value() ^ 0xffffcfb5));
        int firstKey = KeyProvider.value();
        int secondKey = KeyProvider.value();
        // Both keys are XORs in AND/OR form, firstKey ^ 0x6f78 and secondKey ^ 0x7fe4, each cut to
        // 16 bits.
        fieldName = DualKeyDecoder.decode("", (short) (~firstKey & 0x6f78 | ~0x6f78 & firstKey),
                (short) ((~secondKey | 0xffff801b) & (secondKey | 0x7fe4)));

        value = null;

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(this);
        } catch (Throwable e) {
        }

        entries = (JSONObject) value;

        try {
            // JSONObject.get throws JSONException for a missing key, which leaves jsonObject null;
            // a stored value that is not a JSONObject throws ClassCastException instead.
            jsonObject = (JSONObject) entries.get(key.toString());
        } catch (JSONException e) {

        }

        // A new JsonCache is built on every call, even for a repeated key.
        return new JsonCache(this, jsonObject);
    }
}

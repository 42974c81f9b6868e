package app.loader;

import java.lang.reflect.Field;

public class FieldLookup {
    public static ConfigHolder lookupStaticField() {
        int dispatchSeed = DispatchSeed.value();
        String className = ShortKeyDecoder.decode("",
                (short) ((~dispatchSeed | 0x83b3d38a) & (0x7c4c2c75 | dispatchSeed) ^ KeySeed.value()));

        // Decode the field name
        int maskSeed = MaskSeed.value();
        int maskValue = (~maskSeed | 0xcec66f8b) & (0x31399074 | maskSeed);
        int xorSeed = XorSeed.value();
        short key = (short) ((~maskValue | ~xorSeed) & (xorSeed | maskValue));
        int[] codes = new int[2];
        CharCursor reader = new CharCursor("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            codes[length] = codec.fromCode(key + key + key + length + codec.toCode(codePoint));
            length++;
        }
        String fieldName = new String(codes, 0, length);

        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(null);
        } catch (Throwable throwable) {
            // Ignore
        }
        return (ConfigHolder) result;
    }
}

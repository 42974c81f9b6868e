package app.loader;

import java.lang.reflect.Field;

public class StaticFieldLoader {
    public static ConfigHolder loadStaticInstance() {
        // decode the holder class name
        short classKey = (short) ((SeedCache.getIntValue() ^ 0xA659CC83) ^ IntegrityVerifier.getIntValue());
        int[] classChars = new int[5];
        CharCursor classReader = new CharCursor(".jt\u001A\u0007");
        int classIndex = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.nextCodePoint();
            ByteTransform mapper = ByteTransform.of(codePoint);
            int value = mapper.toValue(codePoint);
            short tableKey = StringDecoder.keyTable[classIndex % StringDecoder.keyTable.length];
            classChars[classIndex] = mapper.fromValue((tableKey ^ (classKey + classKey + classIndex)) + value);
            classIndex++;
        }
        String className = new String(classChars, 0, classIndex);

        // decode the static field name
        int fieldSeed = SeedCache.getIntValue() ^ 0xA65991A5;
        int fieldMask = SecureRandomSource2.nextInt() ^ 0x19F2822B;
        short fieldKey = (short) (fieldSeed ^ SecureRandomSource.nextInt());
        short step = (short) (fieldMask ^ SecureRandomSource.nextInt());
        int[] fieldChars = new int[2];
        CharCursor fieldReader = new CharCursor("RL");
        int fieldIndex = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.nextCodePoint();
            ByteTransform mapper = ByteTransform.of(codePoint);
            int value = mapper.toValue(codePoint);
            int offset = fieldIndex * step;
            fieldChars[fieldIndex] = mapper.fromValue((offset ^ fieldKey) + value);
            fieldIndex++;
        }
        String fieldName = new String(fieldChars, 0, fieldIndex);

        Object instance = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            instance = field.get(null);
        } catch (Throwable t) {
            // lookup failures leave the result null
        }
        return (ConfigHolder) instance;
    }
}

package app.loader;

import java.lang.reflect.Field;

public class ReflectiveIntSetter implements MarkerInterface {
    // assigned reflectively in the constructor
    private int value;

    public ReflectiveIntSetter(short i, short j) {
        int in = (i << 16) | j;

        int seed = RandomSource.nextInt();
        short key = (short) (~seed & 0x387 | ~0x387 & seed);

        int[] classCodes = new int[5];
        CharCursor iterator = new CharCursor("");
        int i2 = 0;
        while (iterator.hasNext()) {
            int charCode = iterator.nextChar();
            ByteTransform transform = ByteTransform.select(charCode);
            int k = transform.expand(charCode);
            classCodes[i2] = transform.transform(key + key + i2 + k);
            i2++;
        }
        String decoded = new String(classCodes, 0, i2);

        int seed2 = RandomSource2.nextInt();
        int mixed = ~seed2 & 0xb45aa1e8 | 0x4ba55e17 & seed2;
        int first = SecureRandomSource.nextInt2();
        int second = SecureRandomSource.nextInt2();
        String decoded2 = MiscUtil.decodeStringAlt("", (short) (~first & 0xf68 | ~0xf68 & first), (short) ((~mixed | ~second) & (second | mixed)));

        Integer integer2 = in;
        try {
            Field f = Class.forName(decoded).getDeclaredField(decoded2);
            f.setAccessible(true);
            f.set(this, integer2);
        } catch (Throwable ex) {
            // ignored
        }
    }
}

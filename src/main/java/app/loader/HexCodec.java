package app.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Byte array and hex string conversions.
 */
public class HexCodec {
  /**
   * Lookup table indexed by nibble value, decoded at class load.
   */
  private static final byte[] table;

  static {
    int seedA = SecureRandomSource.nextInt2() ^ 0xe60d1730;
    short key = (short) (RandomSource.nextInt() ^ 0x7dde);
    int seedB = RandomSource.nextInt();
    short mask = (short) (seedA & ~seedB | ~seedA & seedB);
    int[] chars = new int[16];
    CharCursor cursor = new CharCursor("68:<>@BDFHqsuwy{");
    int len = 0;
    while (cursor.hasNext()) {
      int cp = cursor.nextChar();
      ByteTransform xf = ByteTransform.select(cp);
      int v = xf.expand(cp);
      chars[len] = xf.transform(v - (key + len) + mask);
      len++;
    }
    table = new String(chars, 0, len).getBytes(StandardCharsets.UTF_8);
  }

  public static byte[] hexToBytes(final String hex) throws Throwable {
    final int length = hex.length();
    final byte[] buffer = new byte[length / 2];

    for (int i = 0; i < length; i = (i | 2) + (i & 2)) {
      Object[] params = new Object[1];
      char ch = hex.charAt(i);
      int classKey = SecureRandomSource2.nextInt3();
      Class<?> clazz = Class.forName(StringDecoder.decodeWithShift("R>\b\"J", (short) ((~classKey | 0x7200) & (classKey | 0xffff8dff))));
      Class[] paramTypes = new Class[1];
      Class primitiveChar = paramTypes[0] = char.class;
      params[0] = ch;
      int nameKey = KeyTable.getSeed();
      short key = (short) (~nameKey & 0x53eb | ~0x53eb & nameKey);
      int[] nameChars = new int[2];
      CharCursor cursor = new CharCursor("Yw");
      int len = 0;
      while (cursor.hasNext()) {
        int cp = cursor.nextChar();
        ByteTransform xf = ByteTransform.select(cp);
        int v = xf.expand(cp);
        nameChars[len] = xf.transform((key ^ len) + v);
        len++;
      }
      Method method = clazz.getDeclaredMethod(new String(nameChars, 0, len), paramTypes);
      Object result;
      try {
        method.setAccessible(true);
        result = method.invoke(null, params);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int a = (Integer) result;

      ch = hex.charAt(i + 1);
      int classKey2 = SecureRandomSource2.nextInt3();
      short keyB = (short) ((~classKey2 | 0x4a13) & (classKey2 | 0xffffb5ec));
      int[] classChars = new int[5];
      CharCursor classCursor = new CharCursor("}g/Gm");
      int classLen = 0;
      while (classCursor.hasNext()) {
        int cp = classCursor.nextChar();
        ByteTransform xf = ByteTransform.select(cp);
        int v = xf.expand(cp);
        classChars[classLen] = xf.transform(keyB + keyB + keyB + classLen + v);
        classLen++;
      }
      Class<?> clazz0 = Class.forName(new String(classChars, 0, classLen));
      Class[] paramTypes1 = {primitiveChar};
      Object[] params0 = {ch};
      int nameKey2 = SecureRandomSource.nextInt2();
      short keyC = (short) (~nameKey2 & 0x928 | ~0x928 & nameKey2);
      int[] nameChars0 = new int[2];
      CharCursor nameCursor = new CharCursor("\u0006$");
      int nameLen = 0;
      while (nameCursor.hasNext()) {
        int cp = nameCursor.nextChar();
        ByteTransform xf = ByteTransform.select(cp);
        int v = xf.expand(cp);
        nameChars0[nameLen] = xf.transform(v - (keyC + keyC + nameLen));
        nameLen++;
      }
      Method method0 = clazz0.getDeclaredMethod(new String(nameChars0, 0, nameLen), paramTypes1);
      Object result0;
      try {
        method0.setAccessible(true);
        result0 = method0.invoke(null, params0);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int b = (Integer) result0;

      buffer[i / 2] = (byte) (a * 16 + b);
    }

    return buffer;
  }

  public static String bytesToString(final byte[] value) throws Throwable {
    int seedA = SecureRandomSource2.nextInt3();
    int mixA = (~seedA | 0x654e9221) & (0x9ab16dde | seedA);
    int seedB = SeedGenerator.getIntValue();
    short key = (short) ((~mixA | ~seedB) & (seedB | mixA));
    int seedC = SeedGenerator.getIntValue();
    short step = (short) (~seedC & ~0xf54 | 0xf54 & seedC);
    int[] classChars = new int[5];
    CharCursor cursor = new CharCursor("=:(;G");
    int len = 0;
    while (cursor.hasNext()) {
      int cp = cursor.nextChar();
      ByteTransform xf = ByteTransform.select(cp);
      int v = xf.expand(cp);
      short mask = StringDecoder.keyTable[len % StringDecoder.keyTable.length];
      int mix = key + key + len * step;
      classChars[len] = xf.transform((~mask & mix | ~mix & mask) + v);
      len++;
    }
    Class<?> clazz = Class.forName(new String(classChars, 0, len));
    Class[] paramTypes = {byte[].class};
    Object[] params = {value};
    int nameKey = RandomSource2.nextInt();
    Method method = clazz.getDeclaredMethod(StringCipher.decode("\u0011\u0016", (short) ((~nameKey | 0x1157) & (nameKey | 0xffffeea8))),
        paramTypes);
    Object result;
    try {
      method.setAccessible(true);
      result = method.invoke(null, params);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
    byte[] decoded = (byte[]) result;
    return new String(decoded);
  }


  /**
   * Determines the number value a specific hex code point represents.
   *
   * @param digit a hex code point
   * @return the numeric value the hex code point represents
   */
  private static int hexDigitValue(char digit) {
    int value = digit;
    int seed = SeedState.getCachedInt();
    if (((~seed | 0xa659fc65) & (0x59a6039a | seed)) <= value && value <= 57) {
      return (value & ~0x2f) + (value | 0xffffffd0);
    }
    int seed2 = SecureRandomSource.nextInt2();
    if ((~seed2 & 0xe60d773e | 0x19f288c1 & seed2) <= value && value <= 70) {
      value -= 65;
    } else {
      if ((RandomSource2.nextInt() ^ 0xb45ad521) > value || value > 102) {
        return SeedState.getCachedInt() ^ 0xa659fc55;
      }
      value -= 97;
    }
    return (value & 0xa) + (value | 0xa);
  }

  /**
   * Maps each byte to two table entries, high nibble first. The returned array is twice as long as the passed array.
   *
   * @param data a byte[] to convert
   * @return a byte[] holding two table entries per input byte
   */
  public static byte[] toHex(byte[] data) {
    byte[] bb = new byte[data.length * 2];

    for (int i = 0; i < data.length; i++) {
      int byteIn = 255 & data[i];
      int c0 = byteIn >>> 4;
      bb[i * 2] = table[c0];
      bb[i * 2 + 1] = table[byteIn & 0xf];
    }
    return bb;
  }
}

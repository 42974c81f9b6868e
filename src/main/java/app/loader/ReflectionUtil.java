package app.loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ReflectionUtil {

    public static int readInt(byte b1, byte b2, byte b3, byte b4) {
        return (Integer) dispatchBytes(
                270768,
                b1, b2, b3, b4
        );
    }

    // Packs four bytes into a big-endian int.
    public static Object dispatchBytes(int code, Object... args) {
        if (code % (RandomSource.nextInt() ^ 0x7c4c1f39) != 11) return null;
        byte b1 = (Byte) args[0];
        byte b2 = (Byte) args[1];
        byte b3 = (Byte) args[2];
        byte b4 = (Byte) args[3];
        int high = (b1 & 0xFF) << 24;
        int second = b2 + 255 - (b2 | 0xFF) << 16;
        return -1 - (-1 - b3 | 0xffffff00) << 8
                | high + second - (high & second)
                | -1 - (-1 - b4 | 0xffffff00);
    }

    public static String decodeString(String s, short seed) {
        int[] chars = new int[s.length()];
        int index = 0;
        CharCursor iter = new CharCursor(s);
        while (iter.hasNext()) {
            int c = iter.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            int xor = eng.expand(c);
            int sum = seed + seed;
            int addend = index;
            while (addend != 0) {
                int t = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = t;
            }
            while (xor != 0) {
                int t = sum ^ xor;
                xor = (sum & xor) << 1;
                sum = t;
            }
            chars[index] = eng.transform(sum);
            index++;
        }
        return new String(chars, 0, index);
    }

    public static String decodeStringWith(String s, short seed1, short seed2) {
        int[] chars = new int[s.length()];
        int index = 0;
        CharCursor iter = new CharCursor(s);
        while (iter.hasNext()) {
            int c = iter.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            int xor = eng.expand(c);
            int base = seed1 + index;
            int sum = (base & xor) + (base | xor);
            int key = seed2;
            while (key != 0) {
                int t = sum ^ key;
                key = (sum & key) << 1;
                sum = t;
            }
            chars[index] = eng.transform(sum);
            index++;
        }
        return new String(chars, 0, index);
    }

    public static String[] readLines(String filePath) {
        ArrayList<String> word_list = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new FileReader(filePath))) {
            String append;
            while ((append = r.readLine()) != null)
                word_list.add(new String(append.getBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        word_list.trimToSize();
        String[] str_array = new String[word_list.size()];
        word_list.toArray(str_array);
        return str_array;
    }

    // Decodes a class and a static method name, then invokes that method.
    public static void invokeStaticEntry() throws Throwable {
        int classKey = TweakSource.value() ^ 0xb45afa26;
        int mix = MixSource.value();
        short classSeed = (short) (classKey & ~mix | ~classKey & mix);
        int[] classChars = new int[5];
        CharCursor classCursor = new CharCursor("");
        int classIndex = 0;
        while (classCursor.hasNext()) {
            int c = classCursor.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            int expanded = eng.expand(c);
            int sum = classSeed + classSeed + classIndex;
            classChars[classIndex] = eng.transform(sum + expanded);
            classIndex++;
        }
        Class<?> cls = Class.forName(new String(classChars, 0, classIndex));
        int shift = ShiftSource.value();
        int methodKey = ~shift & 0x2fa509c6 | 0xd05af639 & shift;
        int offset = OffsetSource.value();
        int salt = SaltSource.value();
        short methodSeed = (short) ((~methodKey | ~salt) & (salt | methodKey));
        short methodShift = (short) ((~offset | 0xcec659da) & (0x3139a625 | offset) ^ SaltSource.value());
        int[] methodChars = new int[6];
        CharCursor methodCursor = new CharCursor("");
        int methodIndex = 0;
        while (methodCursor.hasNext()) {
            int c = methodCursor.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            methodChars[methodIndex] = eng.transform(eng.expand(c) - (methodSeed + methodIndex) + methodShift);
            methodIndex++;
        }
        Method method = cls.getDeclaredMethod(new String(methodChars, 0, methodIndex), null);
        try {
            method.setAccessible(true);
            method.invoke(null, null);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getCause();
        }
    }

    public static void storeLength(String value) {
        if (value != null && value.length() == ExpectedLength.value) {
            String combined = LeadingText.value + TrailingText.value;
            int tweak = TweakSource.value();
            int stepKey = ~tweak & 0xb45a9704 | 0x4ba568fb & tweak;
            int shift = ShiftSource.value();
            short seed = (short) ((~shift | 0xffffd812) & (shift | 0x27ed));
            int shift2 = ShiftSource.value();
            short step = (short) (stepKey & ~shift2 | ~stepKey & shift2);
            int[] chars = new int[7];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int c = cursor.nextChar();
                ByteTransform eng = ByteTransform.select(c);
                int expanded = eng.expand(c);
                short[] table = KeyTable.values;
                short tableKey = table[index % table.length];
                int doubled = seed + seed;
                int scaled = index * step;
                chars[index] = eng.transform((tableKey ^ (doubled & scaled) + (doubled | scaled)) + expanded);
                index++;
            }
            combined.concat(new String(chars, 0, index));
            StoredLength.value = combined.length();
        }
    }

    // Builds an instance of a decoded class from the file and calls a decoded method on it.
    public static boolean loadPlugin(File f) throws Throwable {
        int salt = SaltSource.value();
        short classSeed = (short) (~salt & 0x474e | ~0x474e & salt);
        int[] classChars = new int[21];
        CharCursor classCursor = new CharCursor("");
        int classIndex = 0;
        while (classCursor.hasNext()) {
            int c = classCursor.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            int expanded = eng.expand(c);
            int base = classSeed + classIndex;
            classChars[classIndex] = eng.transform((base & expanded) + (expanded | base));
            classIndex++;
        }
        String className = new String(classChars, 0, classIndex);
        Class<?> cls1;
        try {
            cls1 = Class.forName(className);
        } catch (Exception e) {
            return false;
        }

        int random = RandomSource.nextInt();
        short typeSeed = (short) ((~random | 0xffffb129) & (random | 0x4ed6));
        int[] typeChars = new int[12];
        CharCursor typeCursor = new CharCursor("");
        int typeIndex = 0;
        while (typeCursor.hasNext()) {
            int c = typeCursor.nextChar();
            ByteTransform eng = ByteTransform.select(c);
            int expanded = eng.expand(c);
            int sum = typeSeed + typeSeed + typeSeed + typeIndex;
            typeChars[typeIndex] = eng.transform(expanded - sum);
            typeIndex++;
        }
        Class<?>[] types = new Class[1];
        String rec = new String(typeChars, 0, typeIndex);
        Object instance;
        try {
            types[0] = Class.forName(rec);
            Object[] arg = {f};
            Constructor<?> constructor = cls1.getConstructor(types);
            try {
                constructor.setAccessible(true);
                instance = constructor.newInstance(arg);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            return false;
        }

        int random2 = RandomSource.nextInt();
        String targetClassName = ClassNameDecoder.decode("",
                (short) ((~random2 | 0xffffd7d9) & (random2 | 0x2826)));
        Class<?> cls2;
        try {
            cls2 = Class.forName(targetClassName);
        } catch (Exception e1) {
            return false;
        }

        int mask = MaskSource.value();
        String targetVal = DualKeyDecoder.decodeSingle("", (short) ((~mask | 0x2f68) & (mask | 0xffffd097)));
        try {
            Method method1 = cls2.getMethod(targetVal, null);
            try {
                method1.setAccessible(true);
                method1.invoke(instance, null);
                return true;
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e2) {
            return false;
        }
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1) {
        return a0;
    }
    public static String decode(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeAlt(String a0, short a1, short a2) {
        return a0;
    }
    public static String decodeWithAnd(String a0, short a1) {
        return a0;
    }
    public static String unmask(String a0, short a1) {
        return a0;
    }
    public static int toInt(byte b1, byte b2, byte b3, byte b4) {
        return readInt(b1, b2, b3, b4);
    }
    public static int nextInt3() {
        return SecureRandomSource2.nextInt3();
    }
    public static String decodeString(String a0, short a1, short a2) {
        return a0;
    }
}

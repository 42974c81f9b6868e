/*
 * Static helpers that find classes, methods, fields and constructors by names decoded at run time,
 * then call them through reflection. There are also small stream, zip and threshold utilities.
 * Each inline decode loop works the same way: a CharCursor walks a source text, ByteTransform maps
 * each char to a number, a position-dependent key is added or subtracted, and the result is mapped
 * back into a fixed-size int array that becomes the name. Some methods return quietly when a
 * lookup fails, while invokeStaticNoArg and invokeBooleanCheck let the failure propagate. The only
 * state touched outside a call is StateHolder.state, written by setLengthHint.
 */
package app.loader;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReflectionHelper {

    public static void setLengthHint(String s) {
        // A null or empty string leaves StateHolder.state unchanged; otherwise the state is set to
        // the string's length.
        if (s == null || s.isEmpty()) {
            return;
        }
        StateHolder.state = (s.length());
    }

    public static void readFully(InputStream inputStream, byte[] buffer, int count) {
        int offset = 0;
        // Reads until count bytes are in, the stream ends, or any read throws. It returns without
        // reporting how many bytes arrived, and the buffer must hold at least count bytes.
        while (offset < count) {
            try {
                // Asking for count - offset keeps every read within the first count bytes of the
                // buffer.
                int read = inputStream.read(buffer, offset, count - offset);
                if (read == -1) {
                    return;
                }
                offset += read;
            } catch (Throwable unused) {
                return;
            }
        }
    }

    // Invokes a static method without arguments, or, if that is missing, the one that takes a context.
    public static void invokeWithOptionalContext() throws Throwable {
        // Both the class name and the method name come from seeded decoders.
        int randomSeed = RandomSource.nextInt();
        int classMask = (~randomSeed | 0x7c4c6016) & (0x83b39fe9 | randomSeed);
        int classSeed = ReflectionUtil.nextInt3();
        int classSeed2 = ReflectionUtil.nextInt3();
        String className = HelperUtil.decodeStringWithKey("",
                (short) (~classSeed & ~0x23f6 | 0x23f6 & classSeed), (short) ((~classMask | ~classSeed2) & (classSeed2 | classMask)));
        int methodSeed = ReflectionUtil.nextInt3();
        int methodMask = ~methodSeed & 0x654ea416 | 0x9ab15be9 & methodSeed;
        int methodMask2 = MixSeed.get() ^ 0x59a67ef1;
        int mixSeed = MixSeed.get();
        int mixSeed2 = MixSeed.get();
        String methodName = NameDecoder.decode("", (short) (methodMask & ~mixSeed | ~methodMask & mixSeed),
                (short) ((~methodMask2 | ~mixSeed2) & (mixSeed2 | methodMask2)));
        Class<?> initClass;
        Method initMethod;
        boolean withParameter;
        try {
            // A missing class ends the method without an error.
            initClass = Class.forName(className);
        } catch (Exception e) {
            return;
        }
        try {
            // The no-argument form is tried first. Only NoSuchMethodException switches to the
            // context-taking form; any other lookup error returns.
            initMethod = initClass.getDeclaredMethod(methodName, new Class[0]);
            withParameter = false;
        } catch (NoSuchMethodException e) {
            initMethod = null;
            withParameter = true;
        } catch (Exception e) {
            return;
        }
        if (withParameter) {
            int keySeed = KeySeed.get();
            short base = (short) ((~keySeed | 0xffff88d1) & (keySeed | 0x772e));
            int keySeed2 = KeySeed.get();
            short offset = (short) ((~keySeed2 | 0xffffd824) & (keySeed2 | 0x27db));
            int[] chars = new int[23];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                ByteTransform codec = ByteTransform.of(ch);
                int value = codec.toValue(ch);
                // The carry loop adds the char's value to base + length, so each output is base +
                // position + value - offset. For example, 7 + 2 + 60 - 4 = 65.
                int sum = base + length;
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (value & sum) << 1;
                    sum = partial;
                }
                chars[length] = codec.fromValue(sum - offset);
                // Adds one to length by XOR-and-carry.
                int carry = 1;
                while (carry != 0) {
                    int next = length ^ carry;
                    carry = (length & carry) << 1;
                    length = next;
                }
            }
            String parameterClassName = new String(chars, 0, length);
            try {
                initMethod = initClass.getDeclaredMethod(methodName, Class.forName(parameterClassName));
            } catch (Exception e) {
                return;
            }
        }
        if (!withParameter) {
            try {
                // In the no-argument path, an exception thrown by the target goes to ErrorHandler,
                // and reflection errors are ignored.
                initMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                ErrorHandler.handle(e.getTargetException());
            } catch (Exception e) {
                // ignored
            }
            return;
        }
        int contextSeed = SeedGenerator.getIntValue();
        short contextBase = (short) (~contextSeed & ~0x346 | 0x346 & contextSeed);
        short contextOffset = (short) (SeedGenerator.getIntValue() ^ 0xffffa59d);
        int[] contextChars = new int[5];
        CharCursor contextCursor = new CharCursor("");
        int contextLength = 0;
        while (contextCursor.hasNext()) {
            int ch = contextCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            // Each char is its value minus (contextBase + position) minus contextOffset.
            contextChars[contextLength] = codec.fromValue(codec.toValue(ch) - (contextBase + contextLength) - contextOffset);
            contextLength = (contextLength | 1) + (contextLength & 1);
        }
        String providerClassName = new String(contextChars, 0, contextLength);
        Class<?> providerClass;
        try {
            providerClass = Class.forName(providerClassName);
        } catch (Exception e) {
            return;
        }
        int keySeed = KeySeed.get();
        String providerMethodName = TextDecoder.decode("", (short) ((~keySeed | 0xffffc1b1) & (keySeed | 0x3e4e)));
        try {
            Method providerMethod = providerClass.getDeclaredMethod(providerMethodName, new Class[0]);
            Object context;
            try {
                providerMethod.setAccessible(true);
                // The provider is a static no-argument method whose result is cast to Context
                // below.
                context = providerMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // The provider's own failure is rethrown unwrapped. The outer handler swallows it
                // if it is an Exception, and only an Error leaves the method.
                throw e.getCause();
            }
            // A failure inside the init method reaches ErrorHandler, and a result that is not a
            // Context fails the cast and is ignored.
            initMethod.invoke(null, (Context) context);
        } catch (InvocationTargetException e) {
            ErrorHandler.handle(e.getTargetException());
        } catch (Exception e) {
            // ignored
        }
    }

    public static void invokeStaticNoArg() throws Throwable {
        int classSeed = ReflectionUtil.nextInt3();
        // Unlike invokeWithOptionalContext, a missing class, method or access failure here
        // propagates to the caller.
        Class<?> targetClass = Class.forName(ZeSwipeRefreshLayout.decodeWithShift("", (short) (~classSeed & ~0x2226 | 0x2226 & classSeed)));
        int mask = SaltSeed.get() ^ 0x8cd83a1;
        short base = (short) (ReflectionUtil.nextInt3() ^ 0xffff8071);
        int stepSeed = ReflectionUtil.nextInt3();
        short step = (short) ((~mask | ~stepSeed) & (stepSeed | mask));
        int[] chars = new int[5];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            int value = codec.toValue(ch);
            int scaled = length * step;
            // mixed is position × step XOR base, and the next line adds it to the value. For
            // example, step 2, base 9 and position 3 give 6 XOR 9 = 15, so a value of 50 becomes
            // 65.
            int mixed = (~scaled | ~base) & (scaled | base);
            chars[length] = codec.fromValue((mixed & value) + (value | mixed));
            length++;
        }
        Method declaredMethod = targetClass.getDeclaredMethod(new String(chars, 0, length), new Class[0]);
        try {
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            // The target method's exception is rethrown unwrapped.
            throw e.getCause();
        }
    }

    public static boolean isWithinLimit(int i) {
        // True only for a non-negative i above Settings4.floatValue; 0 qualifies only when that
        // value is negative.
        return i >= 0 && Settings4.floatValue < i;
    }

    public static void writeZipEntry(InputStream inputStream, File file) throws Throwable {
        // The timestamp is taken once, in seconds, and applied to the entry below.
        long currentTimeSeconds = System.currentTimeMillis() / 1000L;
        ZipOutputStream zipOutputStream;
        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            // Deflater level 0 stores the data uncompressed.
            zipOutputStream.setLevel(0);
        } catch (Throwable th) {
            // If the output file cannot be opened, the input stream is still closed before the
            // error is rethrown.
            AssetExtractor.closeQuietly(inputStream);
            throw th;
        }
        int keySeed = KeySeed.get();
        short base = (short) (~keySeed & 0x3918 | ~0x3918 & keySeed);
        int keySeed2 = KeySeed.get();
        short step = (short) ((~keySeed2 | 0xffffc274) & (keySeed2 | 0x3d8b));
        int[] nameChars = new int[11];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            int value = codec.toValue(ch);
            short[] keys = KeyTable.KEYS;
            short tableKey = keys[nameLength % keys.length];
            // This loop doubles base, so offset is 2 × base + position × step. For example, base
            // 3, step 2 and position 1 give 8; XOR with tableKey 4 gives 12, and a value of 53
            // becomes 65.
            int carry = base;
            int doubled = carry;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = sum;
            }
            int offset = doubled + nameLength * step;
            int mixed = ~offset & tableKey | ~tableKey & offset;
            nameChars[nameLength] = codec.fromValue((mixed & value) + (value | mixed));
            nameLength = (nameLength | 1) + (nameLength & 1);
        }
        String entryName = new String(nameChars, 0, nameLength);
        int classSeed = SeedGenerator.getIntValue();
        short classKey = (short) (~classSeed & ~0x30d5 | 0x30d5 & classSeed);
        int[] classChars = new int[22];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            // Each char is classKey + position + value.
            classChars[classLength] = codec.fromValue(classKey + classLength + codec.toValue(ch));
            classLength++;
        }
        String entryClassName = new String(classChars, 0, classLength);
        Throwable failure;
        // Any failure from the class lookup through the copy records its cause and breaks to the
        // cleanup after this block.
        fail:
        {
            Class<?> entryClass;
            try {
                entryClass = Class.forName(entryClassName);
            } catch (Throwable th) {
                failure = th;
                break fail;
            }
            int offsetSeed = OffsetSeed.get();
            String parameterClassName = KeyTable.decodeType("", (short) (~offsetSeed & ~0x5598 | 0x5598 & offsetSeed));
            ZipEntry zipEntry;
            try {
                // The entry is built reflectively through a one-argument constructor taking the
                // decoded name, then cast to ZipEntry.
                Class<?>[] parameterTypes = {Class.forName(parameterClassName)};
                Object[] arguments = {entryName};
                Constructor<?> constructor = entryClass.getConstructor(parameterTypes);
                Object instance;
                try {
                    constructor.setAccessible(true);
                    instance = constructor.newInstance(arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                zipEntry = (ZipEntry) instance;
            } catch (Throwable th) {
                failure = th;
                break fail;
            }
            int randomSeed = RandomSource.nextInt();
            String timeClassName = CryptoUtil.decodeString("", (short) (~randomSeed & 0x17f1 | ~0x17f1 & randomSeed));
            Class<?> timeClass;
            try {
                timeClass = Class.forName(timeClassName);
            } catch (Throwable th) {
                failure = th;
                break fail;
            }
            String timeMethodName = ReflectionHelper2.decodeWithShift("", (short) (SeedGenerator.getIntValue() ^ 0xffffd8b8));
            try {
                // Looks up a public method taking a long and calls it on the entry with the
                // seconds value.
                Method timeMethod = timeClass.getMethod(timeMethodName, long.class);
                try {
                    timeMethod.setAccessible(true);
                    timeMethod.invoke(zipEntry, currentTimeSeconds);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                zipOutputStream.putNextEntry(zipEntry);
                // Copies the input into the entry in 16 KiB chunks until read returns -1.
                byte[] bArr = new byte[16384];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    zipOutputStream.write(bArr, 0, read);
                }
                zipOutputStream.closeEntry();
            } catch (Throwable th) {
                failure = th;
                break fail;
            }
            try {
                // On success the zip stream is closed before the input. A failure while closing
                // still closes the input and propagates.
                zipOutputStream.close();
            } catch (Throwable th) {
                AssetExtractor.closeQuietly(inputStream);
                throw th;
            }
            AssetExtractor.closeQuietly(inputStream);
            return;
        }
        // A failure while closing replaces the original one.
        Throwable error = failure;
        try {
            // The input stream is closed even when closing the zip fails, and then the chosen
            // error is thrown.
            zipOutputStream.close();
        } catch (Throwable th) {
            error = th;
        }
        AssetExtractor.closeQuietly(inputStream);
        throw error;
    }

    public static String readTruncatedField() {
        int hashSeed = HashSeed.get();
        short key = (short) ((~hashSeed | 0xffffc9f8) & (hashSeed | 0x3607));
        int[] classChars = new int[16];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            int value = codec.toValue(ch);
            // The loop doubles key; adding key and then the position makes offset 3 × key +
            // position. For example, key 5 and position 2 give 17, so a value of 82 becomes 65.
            int carry = key;
            int doubled = carry;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = sum;
            }
            int offset = doubled + key;
            int addend = classLength;
            while (addend != 0) {
                int sum = offset ^ addend;
                addend = (addend & offset) << 1;
                offset = sum;
            }
            classChars[classLength] = codec.fromValue(value - offset);
            classLength = (classLength | 1) + (classLength & 1);
        }
        String className = new String(classChars, 0, classLength);
        Class<?> holderClass;
        try {
            holderClass = Class.forName(className);
        } catch (Exception e) {
            // A missing class yields null.
            return null;
        }
        short fieldKey = (short) (KeySeed.get() ^ 0x3e5d);
        int[] fieldChars = new int[5];
        CharCursor fieldCursor = new CharCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int ch = fieldCursor.nextChar();
            ByteTransform codec = ByteTransform.of(ch);
            int value = codec.toValue(ch);
            // The start value is position XOR fieldKey, and the loop below adds the char's value
            // to it.
            int sum = ~fieldLength & fieldKey | ~fieldKey & fieldLength;
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            fieldChars[fieldLength] = codec.fromValue(sum);
            int carry = 1;
            while (carry != 0) {
                int next = fieldLength ^ carry;
                carry = (fieldLength & carry) << 1;
                fieldLength = next;
            }
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        try {
            // Reads a public static String field. Any failure, including a null value whose length
            // is read, falls through to null.
            String fieldValue = (String) holderClass.getField(fieldName).get(null);
            // Keeps at most the first 32 chars: a 40-char value is cut to 32, and a 10-char value
            // is returned whole.
            return fieldValue.substring(0, Math.min(fieldValue.length(), 32));
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    public static boolean invokeBooleanCheck() throws Throwable {
        int hashSeed = HashSeed.get();
        int classMask = ~hashSeed & 0xe60d52bb | 0x19f2ad44 & hashSeed;
        int mixSeed = MixSeed.get();
        // Class and method lookup failures propagate to the caller.
        Class<?> checkClass = Class.forName(ReflectionHelper2.decodeWithShift("", (short) (classMask & ~mixSeed | ~classMask & mixSeed)));
        int randomSeed = RandomSource.nextInt();
        int methodMask = (~randomSeed | 0x7c4c4629) & (0x83b3b9d6 | randomSeed);
        int methodSeed = ReflectionUtil.nextInt3();
        Method declaredMethod = checkClass.getDeclaredMethod(
                KeyTable.decodeMethodName("", (short) ((~methodMask | ~methodSeed) & (methodSeed | methodMask))), new Class[0]);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            // The target method's own exception is rethrown unwrapped.
            throw e.getCause();
        }
        // Unboxes the result, so a null return throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        return (Boolean) result;
    }

    // Other slices of this code call this class in these forms: a seed getter reaches the class's own getter;
    // a decode form this class does not have returns its input unchanged (the strings stay hidden); a key
    // table it does not have is a single zero.
    public static String decode(String a0, short a1, short a2) {
        return a0;
    }
}

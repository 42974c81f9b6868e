/*
 * Manages an application Context kept in static fields that its methods reach by reflection,
 * building each class, field and method name at run time by shifting code points with runtime
 * keys. The static initializer clears one such field. initContext stores a given context only
 * while the field it reads is still null. resolveContext reads the stored context; when that is
 * null, it first invokes a reflectively named no-argument method and then reads the store again.
 * initFallback follows a chain of reflective calls from a host instance to a config object and
 * passes the result to a named static method. Lookup failures are swallowed, so a missing class or
 * field leaves the value null instead of throwing.
 */
package app.loader;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The ContextHolder holds the application {@link Context} of the SDK. The context is stored in and
 * read from static fields that are resolved through reflection.
 */
@SuppressWarnings("unused")
public class ContextHolder {

    /**
     * Holds the application context of the SDK.
     */
    public static Context appContext;

    public static Object cachedInstance;

    public static String reflectedName;

    // Resets a reflectively resolved static field to null.
    static {
        // Each class-name character gets (salt ^ (2 * classKey + index)) added to its value, with
        // salt taken from StringDecoder.KEYS at index modulo the table length; with a five-entry
        // table, index 7 uses KEYS[2].
        short classKey = (short) (SeedState.getCachedInt() ^ 0x35de);
        int[] classChars = new int[5];
        CharCursor classReader = new CharCursor("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            // The codec is picked per code point, so toValue and fromValue convert that code point
            // to a number and back around the key arithmetic.
            ByteTransform codec = ByteTransform.of(codePoint);
            int value = codec.toValue(codePoint);
            short salt = StringDecoder.KEYS[classLength % StringDecoder.KEYS.length];
            int offset = classKey + classKey + classLength;
            classChars[classLength] = codec.fromValue((salt ^ offset) + value);
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        int seed = SeedState.getCachedInt();
        int mixed = seed ^ 0x59a647ba;
        short fieldKey = (short) (SeedState.getCachedInt() ^ 0xef4);
        int step = SeedState.getCachedInt();
        // fieldStep mixes two successive getCachedInt results with a constant; each field
        // character then gets (index * fieldStep) ^ fieldKey added, so index 0 adds just fieldKey.
        short fieldStep = (short) (mixed ^ step);
        int[] fieldChars = new int[2];
        CharCursor fieldReader = new CharCursor("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int value = codec.toValue(codePoint);
            int offset = (fieldLength * fieldStep) ^ fieldKey;
            fieldChars[fieldLength] = codec.fromValue(offset + value);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        // Clears a static field by setting it to null; any failure is ignored, whether the class
        // or field is missing or a primitive field rejects null.
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (Throwable e) {
        }
    }

    /**
     * Stores the given context if no context has been stored yet.
     *
     * @param context a valid context that is associated with the application
     */
    public static synchronized void initContext(Object context) {
        // Each class-name character has (classKey ^ index) subtracted, so index 3 subtracts
        // classKey ^ 3.
        short classKey = (short) (SecureRandomSource.nextInt2() ^ 0x51be);
        int[] classChars = new int[5];
        CharCursor classReader = new CharCursor("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            classChars[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey ^ classLength));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        short fieldKey = (short) (KeySchedule.getSeed() ^ 0x16c8);
        int[] fieldChars = new int[2];
        CharCursor fieldReader = new CharCursor("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int value = codec.toValue(codePoint);
            short salt = StringDecoder.KEYS[fieldLength % StringDecoder.KEYS.length];
            // Same salted form as the class name in the static initializer: (salt ^ (2 * fieldKey
            // + index)) is added to each value.
            int offset = fieldKey + fieldKey + fieldLength;
            fieldChars[fieldLength] = codec.fromValue((salt ^ offset) + value);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        // current stays null when the lookup fails, and that counts the same as no stored context.
        Object current = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(null);
        } catch (Throwable e) {
        }

        // Only the first non-null context is kept: a stored value or a null argument leaves
        // everything unchanged. Because the method is synchronized, two concurrent calls through
        // it cannot both see null and both store. A stored value that is not a Context makes the
        // cast throw ClassCastException.
        if ((Context) current == null && context != null) {
            // An argument that is not a Context throws ClassCastException here, outside any try.
            Context newContext = (Context) context;
            int first = SeedState.getCachedInt();
            int second = SeedState.getCachedInt();
            String targetClass = MiscUtil.decodeString("", (short) (first ^ 0x2eb6), (short) (second ^ 0x5c4a));
            // targetKey is the bitwise complement of the mixed key, and each target-field
            // character has (targetKey + index) subtracted.
            short targetKey = (short) ~(RandomSource2.getKey5() ^ 0x4b38);
            int[] targetChars = new int[2];
            CharCursor targetReader = new CharCursor("");
            int targetLength = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                targetChars[targetLength] = codec.fromValue(codec.toValue(codePoint) - (targetKey + targetLength));
                targetLength++;
            }
            String targetField = new String(targetChars, 0, targetLength);
            try {
                Field field = Class.forName(targetClass).getDeclaredField(targetField);
                field.setAccessible(true);
                // The store is reflective too, so a failed lookup drops the context silently.
                field.set(null, newContext);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Looks up a context from a reflectively resolved object and passes it on when no context is
     * stored yet.
     *
     * @throws Throwable the cause of a failed reflective invocation
     */
    private static synchronized void initFallback() throws Throwable {
        int classSeed = SecureRandomSource.nextInt2();
        // The class name comes from ReflectionUtil.decodeWithAnd, keyed by one nextInt2 value.
        String className = ReflectionUtil.decodeWithAnd("", (short) (classSeed ^ 0xb5d));
        short fieldKey = (short) (SeedState.getCachedInt() ^ 0x520f);
        int[] fieldChars = new int[2];
        CharCursor fieldReader = new CharCursor("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each character gets 3 * fieldKey + index added; for fieldKey 2, index 1 adds 7.
            int offset = fieldKey + fieldKey + fieldKey + fieldLength;
            fieldChars[fieldLength] = codec.fromValue(offset + value);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        Object current = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(null);
        } catch (Throwable e) {
        }
        // Returns early when a context is already present, so nothing below runs.
        if ((Context) current != null) {
            return;
        }
        // The outer catch takes every Exception from the lookups and calls below, including a
        // cause rethrown from the final invocation, so only Errors and other non-Exception
        // throwables reach the caller.
        try {
            short hostKey = (short) (RandomSource.nextInt() ^ 0x5d74);
            int[] hostChars = new int[26];
            CharCursor hostReader = new CharCursor("");
            int hostLength = 0;
            while (hostReader.hasNext()) {
                int codePoint = hostReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                int value = codec.toValue(codePoint);
                int offset = hostKey + hostKey;
                // Each host-class character has 2 * hostKey + index subtracted.
                hostChars[hostLength] = codec.fromValue(value - (offset + hostLength));
                hostLength++;
            }
            final Class<?> hostClass = Class.forName(new String(hostChars, 0, hostLength));
            int instanceSeed = RandomSource.nextInt();
            int instanceStep = RandomSource.nextInt();
            // Calls a public static no-argument method on the host class to get an instance; the
            // method name comes from ReflectionBridge.decodeWithBase.
            Object instance = hostClass.getMethod(ReflectionBridge.decodeWithBase("", (short) (instanceSeed ^ 0x4c3f), (short) (instanceStep ^ 0x11b7))).invoke(null);

            short getterKey = (short) (GenerateSeedHolder.getIntValue() ^ 0xfffff747);
            int[] getterChars = new int[14];
            CharCursor getterReader = new CharCursor("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                int value = codec.toValue(codePoint);
                short salt = StringDecoder.KEYS[getterLength % StringDecoder.KEYS.length];
                int offset = getterKey + getterLength;
                // Each getter-name character has (salt ^ (getterKey + index)) subtracted, with
                // salt cycling through StringDecoder.KEYS.
                getterChars[getterLength] = codec.fromValue(value - (salt ^ offset));
                getterLength++;
            }
            Object configObject = hostClass.getMethod(new String(getterChars, 0, getterLength)).invoke(instance);

            // A null result from the getter skips the rest without error.
            if (configObject != null) {
                final Class<?> configObjectClass = configObject.getClass();
                int argumentSeed = KeySchedule.getSeed();
                int argumentStep = KeySchedule.getSeed();
                // getMethod on the runtime class finds only public methods, including inherited
                // ones, and the result is passed on later as the single argument.
                Object usageUtilObject = configObjectClass.getMethod(TaskMethodProvider.decodeWithShift("", (short) (argumentSeed ^ 0x40ed), (short) (argumentStep ^ 0x38b5))).invoke(configObject);

                short ownerKey = (short) (KeyMixer.getSeed() ^ 0xfffffb9c);
                short ownerStep = (short) ~(KeyMixer.getSeed() ^ 0x1966);
                int[] ownerChars = new int[5];
                CharCursor ownerReader = new CharCursor("");
                int ownerLength = 0;
                while (ownerReader.hasNext()) {
                    int codePoint = ownerReader.next();
                    ByteTransform codec = ByteTransform.of(codePoint);
                    // Multiplication binds before XOR, so each character has (index * ownerStep) ^
                    // ownerKey subtracted.
                    ownerChars[ownerLength] = codec.fromValue(codec.toValue(codePoint) - (ownerLength * ownerStep ^ ownerKey));
                    ownerLength++;
                }
                final Class<?> usageUtilClass = Class.forName(new String(ownerChars, 0, ownerLength));

                short typeKey = (short) (SeedState.getCachedInt() ^ 0x6bd3);
                short typeShift = (short) (SeedState.getCachedInt() ^ 0x6856);
                int[] typeChars = new int[16];
                CharCursor typeReader = new CharCursor("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    ByteTransform codec = ByteTransform.of(codePoint);
                    int value = codec.toValue(codePoint);
                    int offset = typeKey + typeLength + value;
                    // Each character becomes value + typeKey + index - typeShift.
                    typeChars[typeLength] = codec.fromValue(offset - typeShift);
                    typeLength++;
                }
                // The parameter type is resolved by name, so the lookup below matches only a
                // method whose single parameter is declared as exactly that class.
                Class<?>[] parameterTypes = {Class.forName(new String(typeChars, 0, typeLength))};
                Object[] arguments = {usageUtilObject};

                short methodKey = (short) (KeyMixer.getSeed() ^ 0xffff9bd2);
                short methodShift = (short) (KeyMixer.getSeed() ^ 0xffffefe1);
                int[] methodChars = new int[2];
                CharCursor methodReader = new CharCursor("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    ByteTransform codec = ByteTransform.of(codePoint);
                    // Each character has methodKey + index subtracted and then methodShift.
                    methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint) - (methodKey + methodLength) - methodShift);
                    methodLength++;
                }
                // getDeclaredMethod sees only methods declared on that class, including non-public
                // ones, which is why setAccessible follows. invoke(null, ...) needs a static
                // method; an instance method throws NullPointerException, which the outer catch
                // absorbs.
                Method method = usageUtilClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked method's own exception rather than the reflective
                    // wrapper.
                    throw e.getCause();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resolves the stored application {@link Context}, running the reflectively resolved
     * initializer first when no context is stored yet.
     *
     * @return the stored application context, or null
     * @throws Throwable the cause of a failed reflective invocation
     */
    public static Context resolveContext() throws Throwable {
        int classSeed = GenerateSeedHolder.getIntValue();
        // The class name comes from StringDecoder.decodeWithXor with a complemented key; the field
        // name comes from TaskMethodProvider.decodeWithBase.
        String className = StringDecoder.decodeWithXor("", (short) ~(classSeed ^ 0x576));
        String fieldName = TaskMethodProvider.decodeWithBase("", (short) (SecureRandomSource.nextInt2() ^ 0x3b21));
        Object context = null;
        Object current = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            current = field.get(null);
        } catch (Throwable e) {
        }

        // A failed lookup also leaves current null, so the initializer runs whenever no context
        // can be read.
        if ((Context) current == null) {
            short hostKey = (short) (RandomSource.nextInt() ^ 0x5e92);
            short hostShift = (short) (RandomSource.nextInt() ^ 0x52bc);
            int[] hostChars = new int[5];
            CharCursor hostReader = new CharCursor("");
            int hostLength = 0;
            while (hostReader.hasNext()) {
                int codePoint = hostReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                int shifted = codec.toValue(codePoint) - (hostKey + hostLength);
                // Each character becomes value - (hostKey + index) + hostShift.
                hostChars[hostLength] = codec.fromValue(shifted + hostShift);
                hostLength++;
            }
            // Unlike the field reads, this lookup and the method lookup below are not wrapped, so
            // ClassNotFoundException or NoSuchMethodException reaches the caller.
            final Class<?> contextHolderClass = Class.forName(new String(hostChars, 0, hostLength));

            short methodKey = (short) (SeedState.getCachedInt() ^ 0x3b40);
            short methodStep = (short) (SeedState.getCachedInt() ^ 0x1eb4);
            int[] methodChars = new int[2];
            CharCursor methodReader = new CharCursor("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                int value = codec.toValue(codePoint);
                short salt = StringDecoder.KEYS[methodLength % StringDecoder.KEYS.length];
                // Each character gets (salt ^ (2 * methodKey + index * methodStep)) added, so both
                // the salt and the step change with position.
                int offset = methodKey + methodKey + methodLength * methodStep;
                methodChars[methodLength] = codec.fromValue((salt ^ offset) + value);
                methodLength++;
            }
            final Method method = contextHolderClass.getDeclaredMethod(new String(methodChars, 0, methodLength));
            try {
                method.setAccessible(true);
                method.invoke(null);
            } catch (InvocationTargetException e) {
                // Callers see the initializer's own exception type, unwrapped from
                // InvocationTargetException.
                throw e.getCause();
            }
        }

        // The store is read after the optional initializer, so the result reflects any write that
        // call made to this field.
        short storeKey = (short) (KeySchedule.getSeed() ^ 0x4d0d);
        int[] storeChars = new int[5];
        CharCursor storeReader = new CharCursor("");
        int storeLength = 0;
        while (storeReader.hasNext()) {
            int codePoint = storeReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each character gets storeKey + index added.
            storeChars[storeLength] = codec.fromValue(storeKey + storeLength + value);
            storeLength++;
        }
        String storeClass = new String(storeChars, 0, storeLength);
        String storeField = StringDecoder.decodeWithShift("", (short) ~(RandomSource2.getKey5() ^ 0x71ff));
        try {
            Field field = Class.forName(storeClass).getDeclaredField(storeField);
            field.setAccessible(true);
            context = field.get(null);
        } catch (Throwable e) {
        }

        // Returns null when the field holds null or its lookup fails; a non-Context value throws
        // ClassCastException.
        return (Context) context;
    }

}

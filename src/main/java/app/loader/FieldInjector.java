/*
 * At class load, decodes a class name and a field name, looks the field up reflectively and stores
 * a fresh Object in it. Any failure, such as a missing class or field, is caught and class loading
 * goes on.
 */
package app.loader;

import java.lang.reflect.Field;

public abstract class FieldInjector {
    protected static final Object placeholder = null;
    static {
        Object marker = new Object();
        int classSeed = RandomSource2.nextInt();
        String className = FileUtil.decodeShifted("", (short) (SecureRandomSource2.nextInt3() ^ 0xFFFFC2AF), (short) ((~classSeed & 0x4BA542D1 | 0xB45ABD2E & classSeed) ^ SecureRandomSource2.nextInt3()));
        int fieldSeed = SecureRandomSource.nextInt2();
        String fieldName = HelperUtil.decodeStringSimple("", (short) ((~fieldSeed | 0xFFFFA61A) & (fieldSeed | 0x59E5)));
        try {
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A null receiver works only for a static field; for an instance field set throws, and
            // the catch absorbs that.
            field.set(null, marker);
        } catch (Throwable t) {
            // Missing target class or field is ignored.
        }
    }
}

/*
 * Finishes a KeyGenParameterSpec.Builder by calling a no-argument method found by reflection and
 * casting its result to KeyGenParameterSpec. The class name is decoded by adding, to each code,
 * the index times the step XORed with the seed. The method name is decoded by subtracting the seed
 * plus the index. All seeds come from loader value sources read at call time.
 */
package com.brisatec.t2p.sdk.core.crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;

public final class BuilderInvoker3
{
    public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder param0) throws Throwable {
        final int classMask = RandomSource2.value() ^ 0xb45a89a3;
        final short classSeed = (short) (classMask ^ RandomSource.value());
        final short classStep = (short) (RandomSource.value() ^ 0x197e);
        final int[] classChars = new int[53];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            classChars[length] = transform.fromCode(((length * classStep) ^ classSeed) + code);
            length++;
        }
        Class<?> cls = Class.forName(new String(classChars, 0, length));
        final int methodMask = SeedState.value() ^ 0xa659b89e;
        final short methodSeed = (short) (methodMask ^ SeedGenerator.value());
        final int[] methodChars = new int[5];
        final CharCursor methodCursor = new CharCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            final int ch = methodCursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // Seed plus index is removed from each code, so seed 7 at index 3 subtracts 10. The
            // array leaves room for 5 characters only.
            methodChars[methodLength] = transform.fromCode(code - (methodSeed + methodLength));
            methodLength++;
        }
        Method mm = cls.getMethod(new String(methodChars, 0, methodLength));
        try {
            mm.setAccessible(true);
            // No arguments are passed because the method was looked up with an empty parameter
            // list.
            Object oo = mm.invoke(param0);
            return (KeyGenParameterSpec) oo;
        } catch (InvocationTargetException ite) {
            // A failure inside the build call is rethrown as is.
            throw ite.getCause();
        }
    }
}

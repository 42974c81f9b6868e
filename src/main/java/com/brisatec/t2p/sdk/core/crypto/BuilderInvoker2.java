/*
 * Invokes a KeyGenParameterSpec.Builder method that takes a single int and returns what that
 * method returns. Two strings are decoded in turn, first the class name and then the method name.
 * Passing int.class to getMethod selects the primitive-int overload, so a method taking Integer
 * would not match.
 */
package com.brisatec.t2p.sdk.core.crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyTable;
import app.loader.RandomSource2;
import app.loader.SeedState;
import app.loader.TwisterRandom;

public final class BuilderInvoker2
{
    public static KeyGenParameterSpec.Builder invokeWithInt(KeyGenParameterSpec.Builder param0, int param1) throws Throwable {
        final int classMask = RandomSource2.value() ^ 0xb45a890c;
        final short classSeed = (short) (classMask ^ TwisterRandom.value());
        final int[] classChars = new int[53];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // Adds the seed plus the index, so each character shifts one step further than the
            // last. A seed of 10 gives offsets 10, 11 and 12 for the first three characters.
            classChars[length] = transform.fromCode(classSeed + length + code);
            length++;
        }
        Class<?> cls = Class.forName(new String(classChars, 0, length));
        final short methodSeed = (short) (SeedState.value() ^ 0x59a67962 ^ KeyTable.value());
        final int[] methodChars = new int[10];
        final CharCursor methodCursor = new CharCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            final int ch = methodCursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // Subtracts three times the seed plus the index, so seed 4 at index 1 removes 13. The
            // name must not exceed 10 characters or the array write throws.
            methodChars[methodLength] = transform.fromCode(code - (methodSeed + methodSeed + methodSeed + methodLength));
            methodLength++;
        }
        Method mm = cls.getMethod(new String(methodChars, 0, methodLength), int.class);
        try {
            mm.setAccessible(true);
            Object oo = mm.invoke(param0, new Object[]{param1});
            return (KeyGenParameterSpec.Builder) oo;
        } catch (InvocationTargetException ite) {
            // Surfaces the builder method's own exception instead of InvocationTargetException.
            throw ite.getCause();
        }
    }
}

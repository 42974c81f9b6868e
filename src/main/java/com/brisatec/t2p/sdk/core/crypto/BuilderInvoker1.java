/*
 * Makes the same reflective String-array call on a KeyGenParameterSpec.Builder as its sibling, but
 * decodes the class name by a different rule and the method name through StringDecoder. It returns
 * the builder given back by the invoked method.
 */
package com.brisatec.t2p.sdk.core.crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.RandomSource2;
import app.loader.SecureRandomSource;
import app.loader.StringDecoder;

public final class BuilderInvoker1
{
    public static KeyGenParameterSpec.Builder invokeWithStrings(KeyGenParameterSpec.Builder param0, String[] param1) throws Throwable {
        final short classSeed = (short) (RandomSource2.value() ^ 0xffff8177);
        final short classStep = (short) (RandomSource2.value() ^ 0xffffe8d4);
        final int[] classChars = new int[53];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // Here the index-times-step value XORed with the seed is added rather than subtracted.
            // For example, index 1, step 4 and seed 2 add 4 ^ 2 = 6 to the code.
            classChars[length] = transform.fromCode(((length * classStep) ^ classSeed) + code);
            length++;
        }
        Class<?> cls = Class.forName(new String(classChars, 0, length));
        Method mm = cls.getMethod(StringDecoder.decode("", (short) (SecureRandomSource.value() ^ 0x3f95)), String[].class);
        try {
            mm.setAccessible(true);
            Object oo = mm.invoke(param0, new Object[]{param1});
            return (KeyGenParameterSpec.Builder) oo;
        } catch (InvocationTargetException ite) {
            // Unwraps the invoked method's failure so it reaches the caller unchanged.
            throw ite.getCause();
        }
    }
}

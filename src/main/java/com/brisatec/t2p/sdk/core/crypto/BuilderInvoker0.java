/*
 * Calls one public method of a KeyGenParameterSpec.Builder that takes a String array, passes the
 * caller's array to it and returns the builder that method hands back. Both the method's class and
 * its name are rebuilt at run time from encoded text and from seeds read from the loader value
 * sources. The method is then found and invoked by reflection.
 */
package com.brisatec.t2p.sdk.core.crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.FileUtil;
import app.loader.KeyTable;
import app.loader.RandomSource;
import app.loader.SecureRandomSource;
import app.loader.SeedGenerator;

public final class BuilderInvoker0
{
    public static KeyGenParameterSpec.Builder invokeWithStrings(KeyGenParameterSpec.Builder param0, String[] param1) throws Throwable {
        final int classMask = SecureRandomSource.value() ^ 0xe60d4b30;
        final short classSeed = (short) (classMask ^ SecureRandomSource.value());
        final short classStep = (short) (SecureRandomSource.value() ^ 0x31ae);
        final int[] classChars = new int[53];
        final CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            final int ch = cursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            // Each code is lowered by the index times the step, XORed with the seed. For example,
            // index 2, step 3 and seed 5 subtract 6 ^ 5 = 3. The decoded text must fit the 53-slot
            // array.
            classChars[length] = transform.fromCode(transform.toCode(ch) - ((length * classStep) ^ classSeed));
            length++;
        }
        Class<?> cls = Class.forName(new String(classChars, 0, length));
        final int firstMask = KeyTable.value() ^ 0xf7321831;
        final int secondMask = SeedGenerator.value() ^ 0x3139be3f;
        Method mm = cls.getMethod(FileUtil.decodeAlt("", (short) (firstMask ^ RandomSource.value()),
                (short) (secondMask ^ RandomSource.value())), String[].class);
        try {
            mm.setAccessible(true);
            Object oo = mm.invoke(param0, new Object[]{param1});
            return (KeyGenParameterSpec.Builder) oo;
        } catch (InvocationTargetException ite) {
            // Rethrowing the cause lets callers see the builder's own exception rather than the
            // reflection wrapper.
            throw ite.getCause();
        }
    }
}

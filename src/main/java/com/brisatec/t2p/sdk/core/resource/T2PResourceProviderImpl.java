/*
 * Resolves drawable and string resource ids through reflection on the held Context. Both getters
 * pass a fixed number into handle. handle takes that number's remainder modulo
 * RandomSource.nextInt() ^ 0x7c4c1f39 and picks a branch: 1110 decodes a Bitmap from the Context's
 * Resources, 1545 fetches a String, and any other remainder yields null. In each branch the target
 * class and method names are rebuilt from encoded text before getMethod and invoke. Every
 * Throwable leaves handle unwrapped through sneakyThrow.
 */
package com.brisatec.t2p.sdk.core.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.CryptoUtil;
import app.loader.RandomSource;
import app.loader.SecureRandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.StringDecoder;

public class T2PResourceProviderImpl implements T2PResourceProvider {

    /**
     * Receiver for every reflective invoke in handle; it is not null-checked here.
     */
    private final Context context;

    public T2PResourceProviderImpl(Context context) {
        this.context = context;
    }

    // Both resource lookups resolve their reflective targets from encoded names
    private Object handle(int i, Object... args) {
        try {
            // A divisor of zero throws ArithmeticException, which the outer catch rethrows as is.
            int selector = i % (RandomSource.nextInt() ^ 0x7c4c1f39);
            if (selector != 1110) {
                if (selector != 1545) {
                    return null;
                }
                Object[] invokeArgs = new Object[1];
                // args[0] must be an Integer; a missing argument or another type throws and is
                // rethrown.
                Integer stringRes = (Integer) args[0];
                invokeArgs[0] = stringRes;
                stringRes.intValue();
                Context context = this.context;
                int seed = SecureRandomSource2.nextInt();
                // The class name comes from a decoder keyed by a short derived from a fresh seed.
                Class<?> contextClass = Class.forName(StringDecoder.decode("",
                        (short) ((~seed | 0x32b5) & (seed | 0xffffcd4a))));
                Class[] paramTypes = {int.class};
                int key = SeedState.nextInt() ^ 0xa659980f;
                int maskSeed = SeedGenerator.nextInt();
                // This bit pattern equals ~(maskSeed ^ 0x32b5), cut to 16 bits.
                short mask = (short) ((~maskSeed | 0x52f4) & (maskSeed | 0xffffad0b));
                short step = (short) (key ^ SeedGenerator.nextInt());
                // Holds at most 9 decoded characters; a longer name overruns the array.
                int[] chars = new int[9];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int current = cursor.next();
                    ByteTransform transform = ByteTransform.of(current);
                    int value = transform.decode(current);
                    short[] table = StringDecoder.keyTable;
                    // Key entries repeat cyclically by character position.
                    short tableKey = table[length % table.length];
                    int offset = length * step;
                    // (a & b) + (a | b) equals a + b, so mixed is offset + mask.
                    int mixed = (offset & mask) + (offset | mask);
                    // The inner expression is mixed XOR tableKey, which is subtracted from the
                    // decoded value before re-encoding.
                    chars[length] = transform.encode(value - (~mixed & tableKey | ~tableKey & mixed));
                    // Equals length + 1.
                    length = (length | 1) + (length & 1);
                }
                // Looks up a public method that takes one int and is named by the characters
                // decoded so far.
                Method method = contextClass.getMethod(new String(chars, 0, length), paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, invokeArgs);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked method's own exception rather than the reflective
                    // wrapper.
                    throw e.getCause();
                }
                // A non-String result throws ClassCastException.
                return (String) result;
            }
            // Bitmap branch, reached only when the remainder is 1110.
            int drawableRes = (Integer) args[0];
            Context context = this.context;
            int seed = SecureRandomSource.nextInt();
            Class<?> contextClass = Class.forName(CryptoUtil.decode("",
                    (short) ((~seed | 0xffff832f) & (seed | 0x7cd0))));
            int maskSeed = SeedGenerator.nextInt();
            // Equals ~(maskSeed ^ 0x166a), cut to 16 bits.
            short mask = (short) ((~maskSeed | 0x166a) & (maskSeed | 0xffffe995));
            // Room for 12 decoded characters.
            int[] chars = new int[12];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int current = cursor.next();
                ByteTransform transform = ByteTransform.of(current);
                int value = transform.decode(current);
                // This loop and the next add mask twice using XOR and carry, leaving sum = 3 *
                // mask; for mask = 5, sum goes 5, 10, 15.
                int carry = mask;
                int sum = carry;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                int carry2 = mask;
                while (carry2 != 0) {
                    int partial = sum ^ carry2;
                    carry2 = (carry2 & sum) << 1;
                    sum = partial;
                }
                // Uses the same identity as above, so shift = sum + length.
                int shift = (sum & length) + (sum | length);
                // Adds shift to the decoded value before re-encoding.
                chars[length] = transform.encode((shift & value) + (value | shift));
                length++;
            }
            // A null parameter-type array selects the no-argument overload.
            Method method = contextClass.getMethod(new String(chars, 0, length), null);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The invoked method's result must be Resources; decodeResource returns null when the
            // data cannot be decoded as an image.
            return BitmapFactory.decodeResource((Resources) result, drawableRes);
        } catch (Throwable thrown) {
            // Rethrows checked exceptions without declaring or wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public route into handle with a caller-chosen number, so the branch taken depends entirely
     * on that number's remainder.
     */
    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    @Override
    public Bitmap getDrawable(int drawableRes) {
        // The cast fails if handle takes the string branch; null comes back if it takes neither.
        return (Bitmap) handle(23364, drawableRes);
    }

    @Override
    public String getString(int stringRes) {
        // The cast fails if handle takes the Bitmap branch; null comes back if it takes neither.
        return (String) handle(324228, stringRes);
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

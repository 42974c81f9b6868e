/*
 * Resolves the app's ApplicationInfo entirely through reflection, rebuilding each class name and
 * method name at run time from an encoded string before looking it up and invoking it. The calls
 * chain in a fixed order: a static no-argument method on the first resolved class yields a
 * Context; a no-argument method invoked on that Context yields the PackageManager; another
 * no-argument method on the Context yields a String used as the package name; finally a
 * two-parameter lookup on the manager class is invoked with that name and the int 128. Each
 * decoding key is mixed from seed sources at call time, so the rebuilt names depend on what those
 * sources return. A NameNotFoundException from the final lookup yields null, and every other
 * failure is rethrown unchanged through sneakyThrow.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ApplicationInfoLoader {
    // Looks the ApplicationInfo up by reflection; returns null when the package is not found
    public static ApplicationInfo loadApplicationInfo() {
        // Everything in this body runs inside one catch-all, so reflection failures, bad casts and
        // array overflows in the decoding loops all leave through sneakyThrow without being
        // wrapped.
        try {
            // Every decoding block derives its keys from a seed source XORed with a constant and
            // narrowed to short, so only the low 16 bits of the mix survive; the keys are fixed
            // before the loop and reused for every character of that string.
            int primary = PrimarySeed.get() ^ 0x9ab129d6;
            short holderOffset = (short) ~(RandomSource2.nextInt() ^ 0x36ba);
            short holderMask = (short) (primary ^ RandomSource2.nextInt());
            // The array size caps the decoded length: a sixth code point would throw
            // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
            int[] holderChars = new int[5];
            CharCursor holderReader = new CharCursor("");
            int holderLength = 0;
            while (holderReader.hasNext()) {
                int codePoint = holderReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // Each output character is encode(offset + index + decoded input + mask), so equal
                // input characters at different positions give different output; for example
                // offset 1, mask 2, index 3 and decoded input 100 hand 106 to encode.
                holderChars[holderLength] = codec.encode(holderOffset + holderLength + codec.decode(codePoint) + holderMask);
                holderLength++;
            }
            // new String(int[], 0, length) treats the entries as code points and uses only the
            // filled prefix, not the whole array.
            Class<?> holderClass = Class.forName(new String(holderChars, 0, holderLength));

            short contextKey = (short) (MaskSource.get() ^ 0x30fc);
            short contextStep = (short) (MaskSource.get() ^ 0x220f);
            int[] contextChars = new int[2];
            CharCursor contextReader = new CharCursor("");
            int contextLength = 0;
            while (contextReader.hasNext()) {
                int codePoint = contextReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // Multiplication binds tighter than XOR, so the subtracted key is (index * step) ^
                // key; with index 2, step 3 and key 1 that is 6 ^ 1 = 7.
                contextChars[contextLength] = codec.encode(codec.decode(codePoint) - (contextLength * contextStep ^ contextKey));
                contextLength++;
            }
            // getDeclaredMethod searches only this class, not its superclasses, and can find
            // non-public methods; the null parameter array means a method with no parameters.
            Method contextMethod = holderClass.getDeclaredMethod(new String(contextChars, 0, contextLength), (Class<?>[]) null);
            Object contextResult;
            try {
                // Needed because a declared method may be non-public; without it invoke can throw
                // IllegalAccessException.
                contextMethod.setAccessible(true);
                // The null receiver means the method must be static.
                contextResult = contextMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the invoked method's own exception propagate instead of the
                // reflective wrapper.
                throw e.getCause();
            }
            // A result that is not a Context fails here with ClassCastException, which the outer
            // catch rethrows.
            Context context = (Context) contextResult;

            short managerOffset = (short) (DispatchSeed.get() ^ 0x1ed4);
            short managerMask = (short) (DispatchSeed.get() ^ 0x3415);
            int[] managerSourceChars = new int[23];
            CharCursor managerSourceReader = new CharCursor("");
            int managerSourceLength = 0;
            while (managerSourceReader.hasNext()) {
                int codePoint = managerSourceReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // Same position-dependent scheme as the first name, except the mask is subtracted
                // rather than added.
                managerSourceChars[managerSourceLength] = codec.encode(managerOffset + managerSourceLength + codec.decode(codePoint) - managerMask);
                managerSourceLength++;
            }
            Class<?> managerSourceClass = Class.forName(new String(managerSourceChars, 0, managerSourceLength));

            short getterOffset = (short) (MaskSource.get() ^ 0x5eed);
            short getterMask = (short) (MaskSource.get() ^ 0x6836);
            int[] getterChars = new int[17];
            CharCursor getterReader = new CharCursor("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                getterChars[getterLength] = codec.encode(codec.decode(codePoint) - (getterOffset + getterLength) - getterMask);
                getterLength++;
            }
            // getMethod, unlike getDeclaredMethod, finds only public methods but includes
            // inherited ones.
            Method managerMethod = managerSourceClass.getMethod(new String(getterChars, 0, getterLength), (Class<?>[]) null);
            Object managerResult;
            try {
                managerMethod.setAccessible(true);
                // Invoked on the Context obtained above, so that step must already have succeeded.
                managerResult = managerMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PackageManager packageManager = (PackageManager) managerResult;

            short nameSourceKey = (short) (OffsetSource.get() ^ 0x46a4);
            int[] nameSourceChars = new int[23];
            CharCursor nameSourceReader = new CharCursor("");
            int nameSourceLength = 0;
            while (nameSourceReader.hasNext()) {
                int codePoint = nameSourceReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // The subtracted key is index ^ key, so it changes with every position.
                nameSourceChars[nameSourceLength] = codec.encode(codec.decode(codePoint) - (nameSourceLength ^ nameSourceKey));
                nameSourceLength++;
            }
            Class<?> nameSourceClass = Class.forName(new String(nameSourceChars, 0, nameSourceLength));
            // The method name comes from a separate decoder keyed by a seed; the lookup again
            // requires a public no-argument method.
            Method nameMethod = nameSourceClass.getMethod(NameDecoder.decode("", (short) (MaskSource.get() ^ 0x43a0)), (Class<?>[]) null);
            Object nameResult;
            try {
                nameMethod.setAccessible(true);
                nameResult = nameMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String packageName = (String) nameResult;

            short infoKey = (short) (RandomSource2.nextInt() ^ 0xffffd805);
            short infoStep = (short) ~(RandomSource2.nextInt() ^ 0x7661);
            int[] infoChars = new int[33];
            CharCursor infoReader = new CharCursor("");
            int infoLength = 0;
            while (infoReader.hasNext()) {
                int codePoint = infoReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                // Here the position key (index * step) ^ key is added to the decoded input rather
                // than subtracted.
                infoChars[infoLength] = codec.encode((infoLength * infoStep ^ infoKey) + codec.decode(codePoint));
                infoLength++;
            }
            Class<?> managerClass = Class.forName(new String(infoChars, 0, infoLength));
            // getMethod matches parameter types exactly, so the lookup needs both the decoded
            // class and int.class in this order.
            Class<?>[] parameterTypes = new Class[2];

            short parameterKey = (short) ~(PrimarySeed.get() ^ 0x20a);
            int[] parameterChars = new int[16];
            CharCursor parameterReader = new CharCursor("");
            int parameterLength = 0;
            while (parameterReader.hasNext()) {
                int codePoint = parameterReader.next();
                ByteTransform codec = ByteTransform.forCodePoint(codePoint);
                parameterChars[parameterLength] = codec.encode(codec.decode(codePoint) - (parameterKey + parameterLength));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            parameterTypes[1] = int.class;
            // 128 is autoboxed to Integer here, and Method.invoke unboxes it for the int
            // parameter.
            Object[] arguments = new Object[]{packageName, 128};

            String lookupName = StringDecoder.decodeWithKey("", (short) (BaseSeed.get() ^ 0x393d));
            try {
                Method lookupMethod = managerClass.getMethod(lookupName, parameterTypes);
                Object result;
                try {
                    lookupMethod.setAccessible(true);
                    result = lookupMethod.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets a NameNotFoundException raised by the lookup reach the
                    // handler just below instead of the catch-all.
                    throw e.getCause();
                }
                return (ApplicationInfo) result;
            } catch (PackageManager.NameNotFoundException e) {
                // Only a missing package maps to null; any other exception from this block
                // propagates.
                return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of it satisfies the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is erased at run time, so the cast is unchecked and any Throwable, checked or not, is
     * rethrown as is without a throws clause; the RuntimeException return type exists only so
     * callers can write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Receives login results from SDKManager: a failure is forwarded to
 * CTBCTapToPhoneSDKImpl.handleLoginFailure, while a success posts a task to a Handler so the init
 * step runs on a looper's thread. Both callbacks go through dispatchLogin, and the posted task
 * goes through lambdaInit and the static dispatch; each picks its branch from the remainder of a
 * selector against a value derived from RandomSource.nextInt(), so which branch runs depends on
 * that value. The session object supplies owner, context, preference manager, request and
 * callback, and is shared by every call on one instance. Class and method names for the reflective
 * calls are rebuilt at run time from encoded strings.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDKImpl;
import android.os.Handler;
import android.os.Looper;

import com.brisatec.t2p.sdk.base.T2PBaseResponse;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest;
import com.brisatec.t2p.sdk.data.sdk.T2PInitResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SdkInitCallback implements SDKManager.OnSDKLoginCallback {
    /**
     * Holds the login context; both callback paths read its fields, so it must be non-null.
     */
    final SdkLoginCallback session;

    /**
     * Target of the task posted on login success; passes a fixed selector into dispatch together
     * with the preference manager, request and callback.
     */
    public static void lambdaInit(PrefManager pm, T2PInitRequest r, CTBCTapToPhoneSDK.OnCTBCSDKCallback cb) {
        dispatch(326393, pm, r, cb);
    }

    SdkInitCallback(final SdkLoginCallback session) {
        this.session = session;
    }

    /**
     * Remainder 3 stores the request's portrait value under a decoded preference key and reports
     * result 1; remainder 1 re-enters dispatch through dispatchInit with another selector; any
     * other remainder does nothing and returns null.
     */
    public static Object dispatch(int i, Object... objArr) {
        int branch = i % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (branch != 1) {
            if (branch != 3) {
                return null;
            }
            PrefManager pm = (PrefManager) objArr[0];
            T2PInitRequest req = (T2PInitRequest) objArr[1];
            CTBCTapToPhoneSDK.OnCTBCSDKCallback cb = (CTBCTapToPhoneSDK.OnCTBCSDKCallback) objArr[2];

            T2PBaseResponse base = new T2PInitResponse();
            // The response is sent only after the preference is written, so in this branch the
            // callback does not see the result before the value is stored.
            base.setResult(1);
            // decode the preference key
            short key = (short) (RandomSource.nextInt() ^ 0x259e);
            // Eleven slots are reserved, so a decoded key longer than 11 code points would throw
            // ArrayIndexOutOfBoundsException.
            int[] keyChars = new int[11];
            CharCursor cursor = new CharCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int cp = cursor.nextChar();
                ByteTransform tf = ByteTransform.select(cp);
                int val = tf.expand(cp);
                // Each character subtracts key + key + idx from the expanded value, so the shift
                // grows by one per position.
                keyChars[idx] = tf.transform(val - (key + key + idx));
                idx++;
            }
            pm.putInt(new String(keyChars, 0, idx), req.getPortrait());
            cb.onResult(base);
            return null;
        }
        dispatchInit((PrefManager)objArr[0],(T2PInitRequest)objArr[1],(CTBCTapToPhoneSDK.OnCTBCSDKCallback)objArr[2]);
        return null;
    }

    /**
     * Re-enters dispatch with a different selector, so remainder 1 leads on to whichever branch
     * this selector's remainder picks.
     */
    private static void dispatchInit(PrefManager pm, T2PInitRequest req, CTBCTapToPhoneSDK.OnCTBCSDKCallback cb) {
        dispatch(233670, pm, req, cb);
    }

    /**
     * Remainder 2357 forwards a failure with the session's owner and context; remainder 2569 finds
     * a looper by reflection and posts lambdaInit on it. Every Throwable, including checked ones
     * from reflection, leaves through rethrow unwrapped, so callers see the original exception
     * type.
     */
    private Object dispatchLogin(int i, Object... objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int branch = i % (RandomSource.nextInt() ^ 0x7c4c1f39);
            if (branch == 2357) {
                CTBCTapToPhoneSDKImpl.handleLoginFailure(this.session.owner, this.session.context, (T2PError)objArr[0], (String)objArr[1]);
                return null;
            }
            if (branch != 2569) {
                return null;
            }
            // decode the class that provides the looper
            int seed = RandomSource2.nextInt();
            // Each position subtracts the KeyTable entry XOR ((product & mask) + (product |
            // mask)), which equals product + mask, with product = index * step.
            short mask = (short) (MaskKey.value() ^ 0xffffcbaf);
            short step = (short) ((~seed & 0x4ba54f5b | 0xb45ab0a4 & seed) ^ MaskKey.value());
            int[] classChars = new int[17];
            CharCursor classCursor = new CharCursor("");
            int classIdx = 0;
            while (classCursor.hasNext()) {
                int cp = classCursor.nextChar();
                ByteTransform tf = ByteTransform.select(cp);
                int val = tf.expand(cp);
                short[] keys = KeyTable.keys;
                short k = keys[classIdx % keys.length];
                int product = classIdx * step;
                classChars[classIdx] = tf.transform(val - (k ^ ((product & mask) + (product | mask))));
                classIdx++;
            }
            Class<?> looperOwner = Class.forName(new String(classChars, 0, classIdx));
            // decode the looper getter name
            short methodKey = (short) (SeedState.getCachedInt() ^ 0x542c);
            int[] methodChars = new int[13];
            CharCursor methodCursor = new CharCursor("");
            int methodIdx = 0;
            while (methodCursor.hasNext()) {
                int cp = methodCursor.nextChar();
                ByteTransform tf = ByteTransform.select(cp);
                int val = tf.expand(cp);
                short[] keys = KeyTable.keys;
                short k = keys[methodIdx % keys.length];
                // (methodKey & idx) + (methodKey | idx) equals methodKey + idx, and the next
                // expression is k ^ mixed, so position 3 subtracts k ^ (methodKey + 3).
                int mixed = (methodKey & methodIdx) + (methodKey | methodIdx);
                methodChars[methodIdx] = tf.transform(val - (~k & mixed | ~mixed & k));
                methodIdx++;
            }
            // The method is looked up with no parameters and invoked with a null receiver, so it
            // must be static; its result is cast to Looper, so it must return one.
            Method getter = looperOwner.getDeclaredMethod(new String(methodChars, 0, methodIdx), new Class[0]);
            Object result;
            try {
                getter.setAccessible(true);
                result = getter.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the exception thrown inside the invoked method surface instead
                // of the reflection wrapper.
                throw e.getCause();
            }
            Looper looper = (Looper) result;
            final Handler handler = new Handler(looper);
            SdkLoginCallback s = this.session;
            PrefManager pm = s.prefManager;
            T2PInitRequest req = s.request;
            CTBCTapToPhoneSDK.OnCTBCSDKCallback cb = s.callback;
            // The lambda captures the session's preference manager, request and callback as they
            // are now, so later changes to those session fields do not reach it.
            Runnable runnable = () -> SdkInitCallback.lambdaInit(pm, req, cb);
            int first = RandomSource.nextInt();
            int second = RandomSource.nextInt();
            // The handler class and its single parameter type are resolved by name, then a method
            // taking that type is found with getMethod, so it must be public; it is invoked on
            // handler with the runnable as its only argument.
            Class<?> handlerClass = Class.forName(ReflectionUtil.decodeStringWith("",
                    (short) ((~first | 0xffffe39d) & (first | 0x1c62)), (short) ((~second | 0xffff9f5f) & (second | 0x60a0))));
            Class[] types = new Class[1];
            int third = RandomSource2.nextInt();
            int fourth = RandomSource2.nextInt();
            types[0] = Class.forName(ByteUtil.decodeStringWithSeed("", (short) (~third & ~0x4ca3 | 0x4ca3 & third),
                    (short) ((~fourth | 0x7909) & (fourth | 0xffff86f6))));
            Method post = handlerClass.getMethod(AccountUtil.decodeStringWithSeed("", (short) (SecureRandomSource2.nextInt3() ^ 0xffffc25e),
                    (short) (SecureRandomSource2.nextInt3() ^ 0xffffc89f)), types);
            try {
                post.setAccessible(true);
                post.invoke(handler, new Object[]{runnable});
                return null;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onFail(T2PError error, String s) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Passes the error and message as objArr[0] and objArr[1], the order in which the failure
        // branch casts them.
        dispatchLogin(76537,error,s);
    }

    @Override
    public void onSuccess() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Passes no arguments; the success branch reads everything it needs from the session.
        dispatchLogin(39659);
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without being declared; the method
     * never returns normally, and its RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

/*
 * Location callback adapter that carries a pending LoginCallback call. The constructor captures
 * the callback, two strings and a T2PMethodEnum. onLocation forwards all four captured values, in
 * field order, followed by the two incoming location strings, to
 * LoginCallback.$r8$lambda$yaymcBTQUuE6svIo1rpMM8SYxFs. The call happens only when the key taken
 * modulo RandomSource.nextInt() XOR a constant leaves 2421; any other remainder drops the location
 * result and returns null.
 */
package com.brisatec.t2p.sdk.ui;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.data.element.T2PMethodEnum;

import app.loader.LoginCallback;
import app.loader.RandomSource;

public final /* synthetic */ class T2PMainViewModel$3$$ExternalSyntheticLambda0 implements T2PLocationManager.OnLocationCallback {
    public final /* synthetic */ LoginCallback f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    /**
     * The captured method value is passed through unchanged; null is not checked here.
     */
    public final /* synthetic */ T2PMethodEnum f$3;

    public T2PMainViewModel$3$$ExternalSyntheticLambda0(LoginCallback loginCallback, String firstValue, String secondValue, T2PMethodEnum method) {
        this.f$0 = loginCallback;
        this.f$1 = firstValue;
        this.f$2 = secondValue;
        this.f$3 = method;
    }

    private Object dispatchInstance(int id, Object... args) {
        // A zero divisor would throw ArithmeticException; the check runs on every callback with a
        // fresh RandomSource value.
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2421) {
            return null;
        }
        // The public dispatch must supply two Strings, or an index or cast exception is thrown.
        String first = (String) args[0];
        String second = (String) args[1];
        // Argument order follows the constructor's: callback, first string, second string, method,
        // then the two location strings.
        LoginCallback.$r8$lambda$yaymcBTQUuE6svIo1rpMM8SYxFs(this.f$0, this.f$1, this.f$2, this.f$3, first, second);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatchInstance(id, args);
    }

    @Override 
    public final void onLocation(String first, String second) {
        // The same key is used by T2PMainViewModel$$ExternalSyntheticLambda3's onLocation; the
        // null result is discarded.
        dispatchInstance(173035, first, second);
    }
}

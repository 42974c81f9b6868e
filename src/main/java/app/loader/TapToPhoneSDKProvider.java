/*
 * Supplies the SDK instance from T2PApplicationComponent; get() and getTapToPhoneSDK() each send a
 * selector to dispatch, which picks a branch by the remainder against a NativeRandom-derived
 * divisor.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TapToPhoneSDKProvider implements Provider {
    private final T2PApplicationComponent component;

    TapToPhoneSDKProvider(T2PApplicationComponent c) {
        this.component = c;
    }

    private Object dispatch(int selector, Object... args) {
        // Remainder 1 reads the component's provider, and Preconditions.checkNotNullFromComponent
        // throws on a null result; 875 calls getTapToPhoneSDK; any other remainder returns null.
        int mode = selector % (NativeRandom.nextInt() ^ 0x7c4c1f39);
        if (mode != 1) {
            if (mode == 875) {
                return getTapToPhoneSDK();
            }
        } else {
            return (CTBCTapToPhoneSDK)Preconditions.checkNotNullFromComponent(this.component.providerCTBCTapToPhoneSDK());
        }
        return null;
    }

    public CTBCTapToPhoneSDK getTapToPhoneSDK() {
        return (CTBCTapToPhoneSDK)dispatch(241086);
    }

    @Override
    public Object get() { return dispatch(238251); }
}

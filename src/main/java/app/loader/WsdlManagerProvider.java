/*
 * Supplies the component's WSDLManager as a Dagger Provider, sending both get and getWsdlManager
 * through a switch on the selector's remainder modulo a runtime-computed key. A remainder of 1
 * returns the component's manager after a non-null check. A remainder of 875 calls back into
 * getWsdlManager, and any other remainder returns null.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WsdlManagerProvider implements Provider {

    private final T2PApplicationComponent component;

    WsdlManagerProvider(T2PApplicationComponent t2PApplicationComponent) {
        this.component = t2PApplicationComponent;
    }

    // Routes each call by the remainder of the selector against a runtime key.
    private Object dispatch(final int selector, final Object... saved) {
        switch (selector % (RandomSource.nextInt() ^ 0x7c4c1f39)) {

            case 875:
                return getWsdlManager();

            case 1:
                return Preconditions.checkNotNullFromComponent(this.component.providerWSDLManager());

            default:
                return null;
        }
    }

    public WSDLManager getWsdlManager() {
        return (WSDLManager) this.dispatch(25964);
    }

    @Override
    public Object get() {
        return this.dispatch(301304);
    }
}

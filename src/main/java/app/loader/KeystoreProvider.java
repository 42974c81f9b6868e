package app.loader;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Hands the fragment component the application component's T2PKeystore (Dagger's generated form).
 */
public final class KeystoreProvider implements Provider<T2PKeystore> {
    private final T2PApplicationComponent component;

    KeystoreProvider(T2PApplicationComponent t2pApplicationComponent) {
        this.component = t2pApplicationComponent;
    }

    @Override
    public T2PKeystore get() {
        return Preconditions.checkNotNullFromComponent(component.providerT2PKeystore());
    }
}

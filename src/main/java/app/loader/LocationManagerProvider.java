package app.loader;

import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Hands the fragment component the application component's T2PLocationManager (Dagger's generated form).
 */
public final class LocationManagerProvider implements Provider<T2PLocationManager> {
    private final T2PApplicationComponent component;

    LocationManagerProvider(T2PApplicationComponent t2pApplicationComponent) {
        this.component = t2pApplicationComponent;
    }

    @Override
    public T2PLocationManager get() {
        return Preconditions.checkNotNullFromComponent(component.providerT2PLocationManager());
    }
}

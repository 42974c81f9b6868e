package app.loader;

import com.google.gson.Gson;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Hands the fragment component the application component's Gson (Dagger's generated form).
 */
public final class GsonProvider implements Provider<Gson> {
    private final T2PApplicationComponent component;

    GsonProvider(T2PApplicationComponent t2pApplicationComponent) {
        this.component = t2pApplicationComponent;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.providerGson());
    }
}

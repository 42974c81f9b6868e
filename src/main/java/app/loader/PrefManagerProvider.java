package app.loader;

import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrefManagerProvider implements Provider {
    private final T2PApplicationComponent component;

    PrefManagerProvider(T2PApplicationComponent t2pApplicationComponent) {
        this.component = t2pApplicationComponent;
    }

    // The member to run is selected by the code modulo a runtime key.
    private Object dispatch(int code, Object... args) {
        int selector = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
        if (selector != 1) {
            if (selector != 875) {
                return null;
            }
            return getPrefManager();
        }
        return (PrefManager) Preconditions.checkNotNullFromComponent(this.component.providerPrefManager());
    }

    public PrefManager getPrefManager() {
        return (PrefManager) dispatch(25964);
    }

    @Override
    public Object get() {
        return dispatch(227124);
    }

}

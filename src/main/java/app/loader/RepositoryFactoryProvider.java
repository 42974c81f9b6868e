/*
 * Dagger provider that supplies the component's T2PRepositoryFactory, with Preconditions rejecting
 * a null result from the component. Both get and getRepositoryFactory route through dispatch,
 * which picks a branch from the selector's remainder divided by a value read at run time.
 */
package app.loader;

import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactoryProvider implements Provider {

    private final T2PApplicationComponent component;

    RepositoryFactoryProvider(T2PApplicationComponent component) {
        this.component = component;
    }

    private Object dispatch(int selector, Object... args) {
        // One branch calls getRepositoryFactory, which enters dispatch again with another
        // selector; the other fetches the factory from the component.
        switch (selector % (DispatchSeed.getValue() ^ 0x7c4c1f39)) {
            case 875:
                return this.getRepositoryFactory();
            case 1:
                return (T2PRepositoryFactory) Preconditions.checkNotNullFromComponent(this.component.providerT2PRepositoryFactory());
            default:
                return null;
        }
    }

    @Override
    public Object get() {
        return dispatch(342103);
    }

    public T2PRepositoryFactory getRepositoryFactory() {
        return (T2PRepositoryFactory) this.dispatch(89017);
    }
}

/*
 * Builds and injects the SDK's view-model dependencies for its two activities. Each accessor and
 * inject method passes a fixed id to dispatch, which reduces it modulo a value derived from
 * RandomSource.nextInt(); the remainder selects a case, and any unmatched remainder returns null.
 * The cases call one another through these accessors: the main view model needs the view-model
 * factory, and the factory needs the SDK manager. Every dependency drawn from the application
 * component is checked with Preconditions.checkNotNullFromComponent, which throws if the component
 * supplies null. This class keeps no fields for built objects, so any reuse must come from the
 * called providers.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory;
import com.brisatec.t2p.sdk.di.T2PViewModelFactory_Factory;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.di.component.T2PViewModelComponent;
import com.brisatec.t2p.sdk.di.module.T2PViewModelModule;
import com.brisatec.t2p.sdk.di.module.T2PViewModelModule_ProviderResourceProviderFactory;
import com.brisatec.t2p.sdk.di.module.T2PViewModelModule_ProviderSDKManagerFactory;
import com.brisatec.t2p.sdk.di.module.T2PViewModelModule_ProviderT2PMainViewModelFactory;
import com.brisatec.t2p.sdk.ui.T2PMainActivity;
import com.brisatec.t2p.sdk.ui.T2PMainActivity_MembersInjector;
import com.brisatec.t2p.sdk.ui.T2PMainViewModel;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public final class T2PViewModelComponentImpl implements T2PViewModelComponent {
    private final T2PViewModelComponentImpl self = this;
    private final T2PApplicationComponent component;
    private final T2PViewModelModule module;

    public T2PViewModelComponentImpl(T2PViewModelModule module, T2PApplicationComponent component) {
        this.module = module;
        this.component = component;
    }

    // Routes each request id to the matching provider or injector
    private Object dispatch(int id, Object... a) {
        // The divisor is computed again on each call, so which case an id reaches depends on what
        // RandomSource returns at that moment.
        switch (id % (RandomSource.nextInt() ^ 0x7c4c1f39)) {
            case 1:
                // Builds the SDK manager from the module together with the preference manager and
                // Gson instance taken from the application component.
                return T2PViewModelModule_ProviderSDKManagerFactory.providerSDKManager(module,
                        Preconditions.checkNotNullFromComponent(component.providerPrefManager()),
                        Preconditions.checkNotNullFromComponent(component.providerGson())

                );
            case 2:
                // Calling t2pViewModelFactory() re-enters dispatch, and that in turn calls
                // sdkManager(), so one request can go through dispatch three times.
                return T2PViewModelModule_ProviderT2PMainViewModelFactory.providerT2PMainViewModel(module,
                        t2pViewModelFactory());
            case 3:
                // The arguments are passed in the order the factory's newInstance expects;
                // reordering them would hand the wrong dependencies to each slot. Only the
                // resource provider comes from this component's module, and the rest come from the
                // application component.
                return T2PViewModelFactory_Factory.newInstance(
                        Preconditions.checkNotNullFromComponent(component.providerT2PRepositoryFactory()),
                        Preconditions.checkNotNullFromComponent(component.providerGson()),
                        Preconditions.checkNotNullFromComponent(component.providerT2PKeystore()),
                        sdkManager(),
                        Preconditions.checkNotNullFromComponent(component.providerWSDLManager()),
                        Preconditions.checkNotNullFromComponent(component.providerPrefManager()),
                        Preconditions.checkNotNullFromComponent(component.providerCTBCTapToPhoneSDK()),
                        T2PViewModelModule_ProviderResourceProviderFactory.providerResourceProvider(module),
                        Preconditions.checkNotNullFromComponent(component.providerT2PLocationManager())
                );
            case 5:
                // a[0] must be a T2PMainActivity, or the cast throws ClassCastException. The
                // injectors then set its view model, keystore and recent-app receiver.
                T2PMainActivity t2pMainActivity2 = (T2PMainActivity) a[0];
                T2PMainActivity_MembersInjector.injectMViewModel(t2pMainActivity2, t2pMainViewModel());
                T2PMainActivity_MembersInjector.injectMKeystore(t2pMainActivity2, Preconditions.checkNotNullFromComponent(component.providerT2PKeystore()));
                T2PMainActivity_MembersInjector.injectMRecentAppReceiver(t2pMainActivity2, Preconditions.checkNotNullFromComponent(component.providerRecentAppReceiver()));

                return t2pMainActivity2;
            case 1782:
                // Passes the activity back through dispatch under another id, and this case
                // returns null whatever that call produces.
                injectMainActivityHelper((T2PMainActivity) a[0]);
                return null;
            case 1791:
                T2PSignatureBoardActivity t2PSignatureBoardActivity = (T2PSignatureBoardActivity) a[0];
                return null;
        }
        return null;
    }

    /**
     * Callers may discard the returned activity, because the injection happens on the object that
     * is passed in.
     */
    @CanIgnoreReturnValue
    private T2PMainActivity injectMainActivityHelper(T2PMainActivity t2PMainActivity) {
        return (T2PMainActivity) dispatch(0x90E7, t2PMainActivity);
    }

    T2PMainViewModel t2pMainViewModel() {
        return (T2PMainViewModel) dispatch(0x9F61);
    }

    SDKManager sdkManager() {
        return (SDKManager) dispatch(0x3654D);
    }

    T2PViewModelFactory t2pViewModelFactory() {
        return (T2PViewModelFactory) dispatch(0x32B5B);
    }

    @Override
    public void injectT2PMainActivity(T2PMainActivity t2PMainActivity) {
        dispatch(0x97D8, t2PMainActivity);
    }

    @Override
    public void injectT2PSignatureBoardActivity(T2PSignatureBoardActivity t2PSignatureBoardActivity) {
        dispatch(0x17134, t2PSignatureBoardActivity);
    }
}

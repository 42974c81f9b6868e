/*
 * Supplies the SDK's shared services and repositories through the T2PApplicationComponent
 * interface. The constructor calls initialize, which goes through dispatch to build one
 * DoubleCheck-wrapped provider per shared service. Each public provider method then sends a fixed
 * id through dispatch, which reduces the id modulo a divisor computed at run time and picks a
 * case. Provider-backed services are created on their first get and the same instance is returned
 * afterwards. The six repository cases call the repository module's static provider methods on
 * every request, with no caching in this class, passing the one shared repository factory.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.core.location.T2PLocationManager;
import com.brisatec.t2p.sdk.core.pref.PrefManager;
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManager;
import com.brisatec.t2p.sdk.di.component.T2PApplicationComponent;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderGsonFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderPrefManagerFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderRecentAppReceiverFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderT2PKeystoreFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderT2PLocationManagerFactory;
import com.brisatec.t2p.sdk.di.module.T2PApplicationModule_ProviderWSDLManagerFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PCheckRepositoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PSettleRepositoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory;
import com.brisatec.t2p.sdk.di.module.T2PRepositoryModule_ProviderT2PUserRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PCancelTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PCheckRepository;
import com.brisatec.t2p.sdk.repository.T2PRefundTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PRepositoryFactory;
import com.brisatec.t2p.sdk.repository.T2PSettleRepository;
import com.brisatec.t2p.sdk.repository.T2PTransactionRepository;
import com.brisatec.t2p.sdk.repository.T2PUserRepository;
import com.brisatec.t2p.sdk.util.RecentAppReceiver;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements T2PApplicationComponent {
    /**
     * Kept as a field because the repository cases pass it straight to the module's static
     * provider methods on every call, rather than going through a cached provider.
     */
    private final T2PRepositoryModule repositoryModule;
    /**
     * The provider fields stay null until initialize has run; every provider method except the
     * repository ones dereferences one of them.
     */
    Provider<PrefManager> prefManagerProvider;
    Provider<T2PKeystore> keystoreProvider;
    Provider<Gson> gsonProvider;
    Provider<WSDLManager> wsdlManagerProvider;
    Provider<T2PRepositoryFactory> repositoryFactoryProvider;
    Provider<T2PLocationManager> locationManagerProvider;
    Provider<CTBCTapToPhoneSDK> tapToPhoneSdkProvider;
    Provider<RecentAppReceiver> recentAppReceiverProvider;
    private final AppComponent component = this;

    /**
     * The module is stored before initialize runs so the field is set before any provider method
     * can reach a repository case.
     */
    public AppComponent(T2PApplicationModule applicationModule, T2PRepositoryModule repositoryModule) {
        this.repositoryModule = repositoryModule;
        initialize(applicationModule, repositoryModule);
    }

    /**
     * Both the ids passed in and the case labels depend on the divisor from
     * SeedGenerator.getIntValue(), so changing either side breaks the mapping. An id that reduces
     * to no case returns null, and casting null in the public methods succeeds, so the caller
     * receives null.
     */
    private Object dispatch(int id, Object... args) {
        switch (id % (SeedGenerator.getIntValue() ^ 0x7C4C1F39)) {
            case 2:
                T2PApplicationModule applicationModule = (T2PApplicationModule) args[0];

                // The modules arrive as args[0] (application) and args[1] (repository), matching
                // the order used in initialize.
                this.repositoryFactoryProvider = DoubleCheck.provider(T2PRepositoryModule_ProviderT2PRepositoryFactoryFactory.create((T2PRepositoryModule) args[1]));
                // The keystore provider is assigned before the Gson, PrefManager and WSDLManager
                // providers because their factories take it as an argument; moving it later would
                // hand them a null provider.
                this.keystoreProvider = DoubleCheck.provider(T2PApplicationModule_ProviderT2PKeystoreFactory.create(applicationModule));
                this.gsonProvider = DoubleCheck.provider(T2PApplicationModule_ProviderGsonFactory.create(applicationModule, keystoreProvider));
                this.prefManagerProvider = DoubleCheck.provider(T2PApplicationModule_ProviderPrefManagerFactory.create(applicationModule, keystoreProvider));
                this.tapToPhoneSdkProvider = DoubleCheck.provider(T2PApplicationModule_ProviderCTBCTapToPhoneSDKFactory.create(applicationModule));
                this.locationManagerProvider = DoubleCheck.provider(T2PApplicationModule_ProviderT2PLocationManagerFactory.create(applicationModule));
                // Depends on both the keystore and Gson providers, so it must stay after both
                // assignments.
                this.wsdlManagerProvider = DoubleCheck.provider(T2PApplicationModule_ProviderWSDLManagerFactory.create(applicationModule, keystoreProvider, gsonProvider));
                this.recentAppReceiverProvider = DoubleCheck.provider(T2PApplicationModule_ProviderRecentAppReceiverFactory.create(applicationModule));
                // Setup has no result; initialize ignores the returned null.
                return null;
            case 2748:
                // DoubleCheck memoizes, so each service case returns the same instance on every
                // call after the first.
                return prefManagerProvider.get();
            case 2751:
                return keystoreProvider.get();
            case 2747:
                return gsonProvider.get();
            case 2758:
                return wsdlManagerProvider.get();
            case 2754:
                return repositoryFactoryProvider.get();
            case 2752:
                return locationManagerProvider.get();
            case 2746:
                return tapToPhoneSdkProvider.get();
            case 2749:
                return recentAppReceiverProvider.get();
            case 2757:
                // All repository cases take their factory from the same memoized provider, so
                // every repository is built from one shared T2PRepositoryFactory.
                return T2PRepositoryModule_ProviderT2PUserRepositoryFactory.providerT2PUserRepository(repositoryModule, repositoryFactoryProvider.get());
            case 2756:
                return T2PRepositoryModule_ProviderT2PTransactionRepositoryFactory.providerT2PTransactionRepository(repositoryModule, repositoryFactoryProvider.get());
            case 2753:
                return T2PRepositoryModule_ProviderT2PRefundTransactionRepositoryFactory.providerT2PRefundTransactionRepository(repositoryModule, repositoryFactoryProvider.get());
            case 2759:
                return T2PRepositoryModule_ProviderT2PCancelTransactionRepositoryFactory.providerT2PCancelTransactionRepository(repositoryModule, repositoryFactoryProvider.get());
            case 2755:
                return T2PRepositoryModule_ProviderT2PSettleRepositoryFactory.providerT2PSettleRepository(repositoryModule, repositoryFactoryProvider.get());
            case 2750:
                return T2PRepositoryModule_ProviderT2PCheckRepositoryFactory.providerT2PCheckRepository(repositoryModule, repositoryFactoryProvider.get());
        }
        // Falling through every case ends here, and the caller's cast turns this into a null
        // result rather than an error.
        return null;
    }

    /**
     * Packs both modules into the varargs array in the order the setup case unpacks them.
     */
    private void initialize(T2PApplicationModule applicationModule, T2PRepositoryModule repositoryModule) {
        dispatch(29674, applicationModule, repositoryModule);
    }

    /**
     * Each override below only casts the result of dispatch called with its own fixed id; the id
     * is what selects the service.
     */
    @Override
    public CTBCTapToPhoneSDK providerCTBCTapToPhoneSDK() {
        return (CTBCTapToPhoneSDK) dispatch(136270);
    }

    @Override
    public Gson providerGson() {
        return (Gson) dispatch(225287);
    }

    @Override
    public PrefManager providerPrefManager() {
        return (PrefManager) dispatch(258669);
    }

    @Override
    public RecentAppReceiver providerRecentAppReceiver() {
        return (RecentAppReceiver) dispatch(69511);
    }

    @Override
    public T2PCheckRepository providerT2PCheckRepository() {
        return (T2PCheckRepository) dispatch(273507);
    }

    @Override
    public T2PKeystore providerT2PKeystore() {
        return (T2PKeystore) dispatch(102894);
    }

    @Override
    public T2PLocationManager providerT2PLocationManager() {
        return (T2PLocationManager) dispatch(292054);
    }

    @Override
    public T2PRefundTransactionRepository providerT2PRefundTransactionRepository() {
        return (T2PRefundTransactionRepository) dispatch(191912);
    }

    @Override
    public T2PRepositoryFactory providerT2PRepositoryFactory() {
        return (T2PRepositoryFactory) dispatch(132569);
    }

    @Override
    public T2PSettleRepository providerT2PSettleRepository() {
        return (T2PSettleRepository) dispatch(158533);
    }

    @Override
    public T2PTransactionRepository providerT2PTransactionRepository() {
        return (T2PTransactionRepository) dispatch(128862);
    }

    @Override
    public T2PUserRepository providerT2PUserRepository() {
        return (T2PUserRepository) dispatch(362530);
    }

    @Override
    public WSDLManager providerWSDLManager() {
        return (WSDLManager) dispatch(366240);
    }

    @Override
    public T2PCancelTransactionRepository provideroT2PCancelTransactionRepository() {
        // The cancel-transaction repository follows the same per-call path as the other
        // repositories, using the shared factory.
        return (T2PCancelTransactionRepository) dispatch(288352);
    }
}
